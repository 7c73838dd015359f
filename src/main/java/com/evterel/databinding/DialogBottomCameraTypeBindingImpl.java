/*
 * Builds the binding object for the bottom camera-type dialog. Fifteen ids fill slots 1–15 of a
 * 16-slot array, and the root ConstraintLayout sits in slot 0, kept in a private field instead of
 * a public one. The vm variable arrives through setVariable with binding id 1 or through setVm
 * directly; both only store the reference. mDirtyFlags uses the value 0x2 for a full rebind,
 * hasPendingBindings reports any nonzero value, and executeBindings clears it.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public class DialogBottomCameraTypeBindingImpl extends DialogBottomCameraTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are grouped per suffix as container, background and icon, so slots 1–3 are the Pdf
        // group and 13–15 the Close group.
        sViewsWithIds.put(R.id.clPdf, 1);
        sViewsWithIds.put(R.id.bgPdf, 2);
        sViewsWithIds.put(R.id.ivPdf, 3);
        sViewsWithIds.put(R.id.clGallery, 4);
        sViewsWithIds.put(R.id.bgGallery, 5);
        sViewsWithIds.put(R.id.ivGallery, 6);
        sViewsWithIds.put(R.id.clCamera, 7);
        sViewsWithIds.put(R.id.bgCamera, 8);
        sViewsWithIds.put(R.id.ivCamera, 9);
        sViewsWithIds.put(R.id.clQR, 10);
        sViewsWithIds.put(R.id.bgQR, 11);
        sViewsWithIds.put(R.id.ivQR, 12);
        sViewsWithIds.put(R.id.clClose, 13);
        sViewsWithIds.put(R.id.bgClose, 14);
        sViewsWithIds.put(R.id.ivClose, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogBottomCameraTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogBottomCameraTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            );
        // Slot 0 is the root itself; it has no entry in sViewsWithIds, so it is taken by index and
        // stored privately.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This binding sets 0x2 where the delivery bindings set 0x1; any nonzero value
                // makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of the vm variable
        if (1 == variableId) {
            // The cast throws ClassCastException if variable is not a CameraTypeDialog; null
            // passes the cast and clears vm.
            setVm((com.evterel.layout.CameraTypeDialog) variable);
        }
        else {
            // Any other id is reported as not set by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.evterel.layout.CameraTypeDialog Vm) {
        // Stores the reference only; mDirtyFlags is not changed here.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag bit; no view values are written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
