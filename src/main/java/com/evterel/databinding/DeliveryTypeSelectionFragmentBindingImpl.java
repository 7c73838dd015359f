/*
 * Builds the binding object for the delivery-type selection layout. Seventeen view ids map to
 * slots 1–17, mapBindings fills an 18-slot array with the root ScrollView in slot 0, and the
 * private constructor hands the slots to the base class in its alphabetical parameter order. No
 * variable ids or observable fields are handled. Binding work therefore comes down to the
 * mDirtyFlags bookkeeping shared by invalidateAll, hasPendingBindings and executeBindings.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public class DeliveryTypeSelectionFragmentBindingImpl extends DeliveryTypeSelectionFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHeader, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.clAccumulationType, 3);
        sViewsWithIds.put(R.id.tvType, 4);
        sViewsWithIds.put(R.id.btnAccumulation, 5);
        sViewsWithIds.put(R.id.ivArrow, 6);
        sViewsWithIds.put(R.id.clPaymentStepMethod, 7);
        sViewsWithIds.put(R.id.amountHeader, 8);
        sViewsWithIds.put(R.id.clAmount, 9);
        sViewsWithIds.put(R.id.clDecreaseAmount, 10);
        sViewsWithIds.put(R.id.amountInput, 11);
        sViewsWithIds.put(R.id.tvMax, 12);
        sViewsWithIds.put(R.id.clIncreaseAmount, 13);
        // This id is written with an underscore, unlike the others; its slot 14 is cast to
        // TextView and becomes the base field amountError.
        sViewsWithIds.put(R.id.amount_error, 14);
        sViewsWithIds.put(R.id.tvDailyLimit, 15);
        sViewsWithIds.put(R.id.tvMinLimit, 16);
        sViewsWithIds.put(R.id.btnContinue, 17);
    }

    public DeliveryTypeSelectionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 equals the root slot plus the seventeen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DeliveryTypeSelectionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to follow the base constructor's parameter list: slot 14
        // goes first as amountError, and slot 0, the root, goes to scrollView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            );
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets the dirty flags so the first scheduled pass runs executeBindings even though no
        // variable was set.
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
            // True from construction until the next executeBindings; for example, flags of 0x1
            // after invalidateAll give true, and 0 after the pass gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view values are written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
