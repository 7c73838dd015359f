/*
 * Concrete binding for fragment_buy_sell_accumulation. It finds 20 views with ids in one walk and
 * evaluates no binding expressions. The root has an id-backed field of its own, so no mboundView0
 * is kept: slot 0 goes straight into scrollView, and its tag is cleared through that field once
 * the parent constructor has assigned it. Construction order is mapBindings, then the parent
 * constructor, then clearing the tag, setRootTag and invalidateAll. After that, the one dirty-flag
 * long is the only state, and it is guarded by synchronized(this).
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public class FragmentBuySellAccumulationBindingImpl extends FragmentBuySellAccumulationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 20 in layout order, and slot 0 is the root. Adding a view means
        // updating this table, the array size and the constructor's indexes together.
        sViewsWithIds.put(R.id.tvHeader, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.llWalletTab, 3);
        sViewsWithIds.put(R.id.clTLMethod, 4);
        sViewsWithIds.put(R.id.tvTLMethod, 5);
        sViewsWithIds.put(R.id.hrTL, 6);
        sViewsWithIds.put(R.id.clQumMethod, 7);
        sViewsWithIds.put(R.id.tvQumMethod, 8);
        sViewsWithIds.put(R.id.hrQum, 9);
        sViewsWithIds.put(R.id.clAmountToBuy, 10);
        sViewsWithIds.put(R.id.amountHeader, 11);
        sViewsWithIds.put(R.id.btnAccumulation, 12);
        sViewsWithIds.put(R.id.clDecreaseAmount, 13);
        sViewsWithIds.put(R.id.amountInput, 14);
        sViewsWithIds.put(R.id.tvMax, 15);
        sViewsWithIds.put(R.id.clIncreaseAmount, 16);
        sViewsWithIds.put(R.id.tvAmountToBuyTitle, 17);
        sViewsWithIds.put(R.id.tvAmountToBuy, 18);
        sViewsWithIds.put(R.id.tvDailyLimit, 19);
        sViewsWithIds.put(R.id.btnContinue, 20);
    }

    public FragmentBuySellAccumulationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root ScrollView plus the twenty views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentBuySellAccumulationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, so slots are read out of order.
        // amountHeader is slot 11 and comes first, the root slot 0 goes to scrollView in
        // fourteenth place, and tvTLMethod is slot 5 and comes last. A shifted index causes a
        // failing cast or a swapped view. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // This runs after super(...), because scrollView is only assigned there. Calling it
        // earlier would find a null field.
        this.scrollView.setTag(null);
        // Stores this binding on the root so that a later bind(root) returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one dirty bit in place of the initializer's all ones. hasPendingBindings
                // reports true until the scheduled pass clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire pass, since there are no expressions to push into
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
