/*
 * Provides the concrete spin screen binding. Eight view ids map to slots 1 to 8, with the root in
 * slot 0, and mapBindings fills a nine-slot array from the root view. The private constructor
 * casts each slot, hands the views to the base in the base's parameter order and keeps the root
 * ConstraintLayout privately. The layout has no variables, so the binding holds only a dirty flag,
 * set by invalidateAll and cleared by executeBindings.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public class FragmentSpinBindingImpl extends FragmentSpinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The table order fixes the slots: wheel takes slot 1 and arrow takes slot 8.
        sViewsWithIds.put(R.id.wheel, 1);
        sViewsWithIds.put(R.id.circleBackGround, 2);
        sViewsWithIds.put(R.id.innerCircleBackground, 3);
        sViewsWithIds.put(R.id.circleInnerLines, 4);
        sViewsWithIds.put(R.id.circleInnerText, 5);
        sViewsWithIds.put(R.id.circleHeaderText, 6);
        sViewsWithIds.put(R.id.whiteCircles, 7);
        sViewsWithIds.put(R.id.arrow, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSpinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the root slot plus the eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSpinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base's parameter order, not the slot numbers. arrow is first
        // but comes from slot 8, and wheel, the only ConstraintLayout, comes from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            );
        // The root is kept here because the base exposes no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping is done with it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requested last, so the first pass sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock so it cannot interleave with executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction or invalidateAll until the next executeBindings
            // clears the flag.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
