/*
 * Links the views of the vertical camera-type dialog to the fields of its binding. mapBindings
 * walks the inflated tree once and fills a 16-slot array, and the constructor hands those slots to
 * the base class. setVm stores vm, but nothing reads it, so a rebind only clears mDirtyFlags. The
 * flags hold the pending-rebind state: invalidateAll raises it and executeBindings clears it.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Concrete binding for dialog_bottom_camera_type_vertical. It evaluates no binding expressions.
 */
public class DialogBottomCameraTypeVerticalBindingImpl extends DialogBottomCameraTypeVerticalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves only the ids listed below.
        sIncludes = null;
        // Slot 0 is the root; the views with ids take slots 1 to 15 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clCamera, 1);
        sViewsWithIds.put(R.id.bgCamera, 2);
        sViewsWithIds.put(R.id.ivCamera, 3);
        sViewsWithIds.put(R.id.clGallery, 4);
        sViewsWithIds.put(R.id.bgGallery, 5);
        sViewsWithIds.put(R.id.ivGallery, 6);
        sViewsWithIds.put(R.id.clQR, 7);
        sViewsWithIds.put(R.id.bgQR, 8);
        sViewsWithIds.put(R.id.ivQR, 9);
        sViewsWithIds.put(R.id.clPdf, 10);
        sViewsWithIds.put(R.id.bgPdf, 11);
        sViewsWithIds.put(R.id.ivPdf, 12);
        sViewsWithIds.put(R.id.clClose, 13);
        sViewsWithIds.put(R.id.bgClose, 14);
        sViewsWithIds.put(R.id.ivClose, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogBottomCameraTypeVerticalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus the fifteen views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogBottomCameraTypeVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order, so bgCamera
        // (slot 2) comes first and ivQR (slot 9) last. The 0 means no observable fields are
        // watched, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            );
        // The root is not in the id table; it always sits in slot 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root, so a later bind call on the same view can find it.
        setRootTag(root);
        // Comes last because it requests a rebind, and that assumes every field is already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value that field initialization set right after super
                // returned. Any non-zero value keeps hasPendingBindings true until executeBindings
                // resets it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is vm. Other ids are rejected with false.
        if (1 == variableId) {
            // The cast throws ClassCastException for an object that is not a CameraTypeDialog.
            setVm((com.evterel.layout.CameraTypeDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.evterel.layout.CameraTypeDialog Vm) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the entire rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
