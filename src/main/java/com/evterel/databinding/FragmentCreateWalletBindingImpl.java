/*
 * Binds the 36 views of the create-wallet layout into FragmentCreateWalletBinding's fields; the
 * layout has no data variables. The static id table fixes the slot where mapBindings puts each
 * view. The private constructor pulls those slots out and hands them to the base constructor by
 * position. mDirtyFlags marks a pending rebind between invalidateAll and executeBindings.
 * setVariable and onFieldChange store nothing, so the flag is the only state that changes after
 * construction.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public class FragmentCreateWalletBindingImpl extends FragmentCreateWalletBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 35 because slot 0 holds the root ScrollView, which has no entry. For
        // example, R.id.btnContinue maps to 35, and the constructor reads bindings[35] as the
        // Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHeader, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.clInfo, 3);
        sViewsWithIds.put(R.id.tvFirst, 4);
        sViewsWithIds.put(R.id.tvNameHeader, 5);
        sViewsWithIds.put(R.id.view_name_input, 6);
        sViewsWithIds.put(R.id.ivNameVerified, 7);
        sViewsWithIds.put(R.id.view_name_error, 8);
        sViewsWithIds.put(R.id.tvSurnameHeader, 9);
        sViewsWithIds.put(R.id.view_surname_input, 10);
        sViewsWithIds.put(R.id.ivSurnameVerified, 11);
        sViewsWithIds.put(R.id.view_surname_error, 12);
        sViewsWithIds.put(R.id.tvTCKNHeader, 13);
        sViewsWithIds.put(R.id.view_tckn_input, 14);
        sViewsWithIds.put(R.id.ivTcknVerified, 15);
        sViewsWithIds.put(R.id.view_tckn_error, 16);
        sViewsWithIds.put(R.id.tvBirthDate, 17);
        sViewsWithIds.put(R.id.view_birthdate_input, 18);
        sViewsWithIds.put(R.id.ivBirthDateVerified, 19);
        sViewsWithIds.put(R.id.view_birthdate_error, 20);
        sViewsWithIds.put(R.id.tvEmail, 21);
        sViewsWithIds.put(R.id.view_email_input, 22);
        sViewsWithIds.put(R.id.ivEmailVerified, 23);
        sViewsWithIds.put(R.id.view_email_error, 24);
        sViewsWithIds.put(R.id.llPolicyUserAgreement, 25);
        sViewsWithIds.put(R.id.checkbox_user_agreement, 26);
        sViewsWithIds.put(R.id.user_agreement_text, 27);
        sViewsWithIds.put(R.id.llPolicyClearance, 28);
        sViewsWithIds.put(R.id.checkbox_clearence, 29);
        sViewsWithIds.put(R.id.clearance_text, 30);
        sViewsWithIds.put(R.id.llPolicyOpenAgreement, 31);
        sViewsWithIds.put(R.id.checkbox_open, 32);
        sViewsWithIds.put(R.id.open_text, 33);
        sViewsWithIds.put(R.id.tvInfo, 34);
        sViewsWithIds.put(R.id.btnContinue, 35);
    }

    /**
     * All bits set means pending from the moment the object exists. invalidateAll narrows it to
     * 0x1, and executeBindings resets it to 0. Reads and writes after construction happen under
     * this object's lock.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCreateWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the 35 ids above plus the root at index 0. The count has to exceed the highest
        // slot number in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentCreateWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor's parameters, not the slot numbers. For example,
        // bindings[35] (btnContinue) comes first, then bindings[29] for checkboxClearence and
        // bindings[32] for checkboxOpen.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[35]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[29]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[32]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            );
        // Clears the root ScrollView's tag. setRootTag then stores this binding on the root, where
        // later lookups on that view can find it.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the only thing that can be invalidated is everything
                // at once.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Nothing is stored for any id, and true is returned whatever the variableId or
            // variable.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields passed to the base, this reports no change for every notification.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Writes no views and only marks the binding clean. The next invalidateAll sets the
            // bit again.
            mDirtyFlags = 0;
        }
    }
}
