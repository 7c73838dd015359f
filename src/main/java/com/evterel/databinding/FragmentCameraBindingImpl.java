/*
 * Fills the FragmentCameraBinding fields from an inflated view tree and keeps the dirty-flag state
 * that the data binding runtime polls. The public constructor lets mapBindings walk the tree once
 * into a 14-entry array. The private constructor then casts each slot to its view type and passes
 * the views on. The layout evaluates no expressions, so the flag cycle is simple: invalidateAll
 * sets a nonzero value and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it. The vm is only stored, so changing it never touches a view.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Concrete binding for fragment_camera. It evaluates no binding expressions.
 */
public class FragmentCameraBindingImpl extends FragmentCameraBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids take slots 1 to 13 in layout order.
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids and values are array slots, and the private constructor reads these
        // same slot numbers. Reordering here needs the matching cast changed as well; for example,
        // moving cameraView off slot 1 breaks the CameraView cast of bindings[1].
        sViewsWithIds.put(R.id.cameraView, 1);
        sViewsWithIds.put(R.id.topEdgeBg, 2);
        sViewsWithIds.put(R.id.buttonCloseCamera, 3);
        sViewsWithIds.put(R.id.buttonFlash, 4);
        sViewsWithIds.put(R.id.imageReceipt, 5);
        sViewsWithIds.put(R.id.containerStatus, 6);
        sViewsWithIds.put(R.id.containerStatus2, 7);
        sViewsWithIds.put(R.id.containerPreviousPicture, 8);
        sViewsWithIds.put(R.id.previousPicture, 9);
        sViewsWithIds.put(R.id.dashPreviousPicture, 10);
        sViewsWithIds.put(R.id.buttonRetakePicture, 11);
        sViewsWithIds.put(R.id.buttonTakePicture, 12);
        sViewsWithIds.put(R.id.buttonSendPicture, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size must be one more than the largest slot number: the root takes slot 0, and
        // 13 + 1 gives 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched, which is why
        // onFieldChange has no work to do. Arguments follow the parent's parameter order, so the
        // slot numbers jump around; for example, buttonRetakePicture is slot 11 but the third
        // argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (com.otaliastudios.cameraview.CameraView) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            );
        // The root RelativeLayout sits in slot 0 and is kept privately because the parent exposes
        // no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root carried for mapping. setRootTag then stores this binding on the
        // root, so later lookups of the binding for that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the first pending rebind sees a fully built
        // binding. It also replaces the all-ones flag value that the field initializer set right
        // after super returned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // runs.
                mDirtyFlags = 0x2L;
        }
        // Asks the runtime to call executeBindings later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks only this binding's own flags, since there are no included child bindings to ask.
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
            // The cast throws ClassCastException for an object of another type. A null passes
            // through and clears vm.
            setVm((com.evterel.camera.CameraFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.evterel.camera.CameraFragmentVM Vm) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, because no
        // view reads vm.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable objects are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole job, since there are no expressions whose results
            // would be written to views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
