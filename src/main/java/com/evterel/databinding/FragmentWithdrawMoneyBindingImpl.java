/*
 * Concrete binding for the withdraw money layout. A static table gives each view id a slot, and
 * mapBindings fills an array of 22 slots from the inflated tree. The private constructor then
 * casts each slot to the type its parent field declares. No variables or observed fields are
 * present, so beyond the views the only state is a dirty flag set on construction and cleared by
 * executeBindings.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public class FragmentWithdrawMoneyBindingImpl extends FragmentWithdrawMoneyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root ScrollView takes slot 0 and the 21 ids take slots 1 to 21; R.id.iban_error goes
        // to slot 11 and is passed as ibanError, the eleventh view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHeader, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.HrView, 3);
        sViewsWithIds.put(R.id.clIban, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.vpIban, 6);
        sViewsWithIds.put(R.id.indicator, 7);
        sViewsWithIds.put(R.id.ibanNoHeader, 8);
        sViewsWithIds.put(R.id.ibanNoInfo, 9);
        sViewsWithIds.put(R.id.IbanInput, 10);
        sViewsWithIds.put(R.id.iban_error, 11);
        sViewsWithIds.put(R.id.accountNameHeader, 12);
        sViewsWithIds.put(R.id.accountNameInput, 13);
        sViewsWithIds.put(R.id.name_error, 14);
        sViewsWithIds.put(R.id.amountHeader, 15);
        sViewsWithIds.put(R.id.amountInput, 16);
        sViewsWithIds.put(R.id.tvMax, 17);
        sViewsWithIds.put(R.id.tvSymbol, 18);
        sViewsWithIds.put(R.id.amount_error, 19);
        sViewsWithIds.put(R.id.tvDailyLimit, 20);
        sViewsWithIds.put(R.id.btnContinue, 21);
    }

    public FragmentWithdrawMoneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 must be one more than the highest slot in sViewsWithIds so that slot 21 fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentWithdrawMoneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order because the parent lists its fields
        // alphabetically, with capitalised names such as HrView and IbanInput first.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (android.widget.Button) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (me.relex.circleindicator.CircleIndicator3) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.scrollView.setTag(null);
        setRootTag(root);
        // Runs last, after the fields are set, so a rebind sees every view; the initial all-ones
        // flag is narrowed to bit 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so no change is ever reported.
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
            // No expressions are evaluated, so clearing the flag is all a pass does, which ends
            // the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
