/*
 * Binds the create-PIN layout's views to typed fields on FragmentCreatePinBinding; the layout has
 * no data variables. A static table assigns each view id a slot in the array that mapBindings
 * fills. The private constructor reads those slots and passes them by position to the base
 * constructor. mDirtyFlags records whether a rebind is pending: invalidateAll sets it and
 * executeBindings clears it without writing to any view.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public class FragmentCreatePinBindingImpl extends FragmentCreatePinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the array slot that mapBindings uses for that id. Slot 0 is left for the
        // root ScrollView, which has no entry here. For example, R.id.pv_password goes to slot 7,
        // and the constructor casts bindings[7] to Pinview.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHeader, 1);
        sViewsWithIds.put(R.id.tvStep, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.HrView, 4);
        sViewsWithIds.put(R.id.tvHeader2, 5);
        sViewsWithIds.put(R.id.tvInfo, 6);
        sViewsWithIds.put(R.id.pv_password, 7);
        sViewsWithIds.put(R.id.ivInfo1, 8);
        sViewsWithIds.put(R.id.tvInfo1, 9);
        sViewsWithIds.put(R.id.ivInfo2, 10);
        sViewsWithIds.put(R.id.tvInfo2, 11);
        sViewsWithIds.put(R.id.ivInfo3, 12);
        sViewsWithIds.put(R.id.tvInfo3, 13);
        sViewsWithIds.put(R.id.ivInfo4, 14);
        sViewsWithIds.put(R.id.tvInfo4, 15);
        sViewsWithIds.put(R.id.ivWarning, 16);
        sViewsWithIds.put(R.id.btnContinue, 17);
    }

    /**
     * Starts with all bits set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x1. invalidateAll, hasPendingBindings and executeBindings each
     * touch it only while holding this object's lock.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCreatePinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 18 covers the highest slot in sViewsWithIds (17) plus the root at
        // slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentCreatePinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. bindings[4]
        // comes first because that parameter is HrView.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (android.widget.Button) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (com.goodiebag.pinview.Pinview) bindings[7]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root ScrollView's tag before setRootTag records this binding on the root
        // view.
        this.scrollView.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Stores nothing, and reports true for every variableId and value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for every field, so field notifications never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, so hasPendingBindings returns false until invalidateAll runs
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
