/*
 * Concrete binding for the virtual card detail layout. mapBindings walks the inflated tree and
 * places each view whose id is in sViewsWithIds into its numbered slot. The private constructor
 * then passes the slots to the parent as typed fields. No variables or observed fields exist, so
 * the only state is a dirty flag that the constructor sets through invalidateAll and
 * executeBindings clears.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public class FragmentVirtualCardDetailBindingImpl extends FragmentVirtualCardDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root ScrollView and the ids use slots 1 to 19, which is why 20 slots
        // are requested; R.id.clCardNumber, for instance, goes to slot 6 and is passed as the
        // first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clTop, 1);
        sViewsWithIds.put(R.id.tvHeader, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.clVirtualCard, 5);
        sViewsWithIds.put(R.id.clCardNumber, 6);
        sViewsWithIds.put(R.id.tvCardNumber, 7);
        sViewsWithIds.put(R.id.ivCopy, 8);
        sViewsWithIds.put(R.id.clHideSee, 9);
        sViewsWithIds.put(R.id.tvSktHeader, 10);
        sViewsWithIds.put(R.id.tvSktValue, 11);
        sViewsWithIds.put(R.id.tvCvcHeader, 12);
        sViewsWithIds.put(R.id.tvCvc, 13);
        sViewsWithIds.put(R.id.ivSeeHide, 14);
        sViewsWithIds.put(R.id.tvHolderName, 15);
        sViewsWithIds.put(R.id.tvAmountHeader, 16);
        sViewsWithIds.put(R.id.tvAmountValue, 17);
        sViewsWithIds.put(R.id.tvAmountCurrency, 18);
        sViewsWithIds.put(R.id.tvAmountBottom, 19);
    }

    public FragmentVirtualCardDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentVirtualCardDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, which is alphabetical by field, so
        // slot numbers appear out of sequence. A wrong index here would fail with
        // ClassCastException or bind the wrong view of the same type.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag the layout left on the root, then setRootTag links the root to this
        // binding so later lookups on that view find it.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, and setting it replaces the all-ones
                // start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock as the writes in invalidateAll and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
