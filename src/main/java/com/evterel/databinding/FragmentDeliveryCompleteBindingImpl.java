/*
 * Fills a FragmentDeliveryCompleteBinding from a view tree whose root is a ScrollView holding 27
 * views with ids. These are cityInput, provinceInput, neighInput and addressInput with their
 * header texts, a second set of the same fields suffixed Invoice, a checkbox with its label, a
 * warning block and btnContinue. The public constructor has mapBindings collect these views into a
 * 28-slot array. The private constructor casts each slot, passes it to the parent constructor,
 * clears the root tag, registers the binding on the root and invalidates. No expressions are
 * evaluated, so executeBindings only resets the dirty flags.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * The parent exposes the root as scrollView, so this class keeps no private field for it.
 */
public class FragmentDeliveryCompleteBindingImpl extends FragmentDeliveryCompleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        // Slots run from 1 to 27 in layout order, and the private constructor reads these same
        // numbers, so any change here needs the matching cast moved too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHeader, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.tvDeliveryHeader, 3);
        sViewsWithIds.put(R.id.tvCityHeader, 4);
        sViewsWithIds.put(R.id.cityInput, 5);
        sViewsWithIds.put(R.id.tvProvinceHeader, 6);
        sViewsWithIds.put(R.id.provinceInput, 7);
        sViewsWithIds.put(R.id.tvNeighHeader, 8);
        sViewsWithIds.put(R.id.neighInput, 9);
        sViewsWithIds.put(R.id.tvAddress, 10);
        sViewsWithIds.put(R.id.addressInput, 11);
        sViewsWithIds.put(R.id.llInvoice, 12);
        sViewsWithIds.put(R.id.checkbox_cookie, 13);
        sViewsWithIds.put(R.id.tvCookie, 14);
        sViewsWithIds.put(R.id.clInvoice, 15);
        sViewsWithIds.put(R.id.tvInvoiceHeader, 16);
        sViewsWithIds.put(R.id.tvCityHeaderInvoice, 17);
        sViewsWithIds.put(R.id.cityInputInvoice, 18);
        sViewsWithIds.put(R.id.tvProvinceHeaderInvoice, 19);
        sViewsWithIds.put(R.id.provinceInputInvoice, 20);
        sViewsWithIds.put(R.id.tvNeighHeaderInvoice, 21);
        sViewsWithIds.put(R.id.neighInputInvoice, 22);
        sViewsWithIds.put(R.id.tvAddressInvoice, 23);
        sViewsWithIds.put(R.id.addressInputInvoice, 24);
        sViewsWithIds.put(R.id.clWarning, 25);
        sViewsWithIds.put(R.id.ivWarning, 26);
        sViewsWithIds.put(R.id.btnContinue, 27);
    }

    public FragmentDeliveryCompleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is slot 0 for the root plus the 27 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentDeliveryCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the parent's parameter order, not slot order. For example, slot 27, the
        // btnContinue Button, is the third argument, and slot 0, the ScrollView root, is the
        // sixteenth. Each cast must match the view class in the layout, or building the binding
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[24]
            , (android.widget.Button) bindings[27]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[22]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[20]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            );
        // scrollView is the same object as slot 0, the root. Clearing its tag frees the view tag
        // before setRootTag records this binding there.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Called last so the pending rebind follows a complete setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value marks pending work for hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are checked; there are no child bindings.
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
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all that runs, since the layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
