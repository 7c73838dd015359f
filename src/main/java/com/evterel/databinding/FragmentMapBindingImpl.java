/*
 * Builds FragmentMapBinding from an inflated fragment_map tree. mapBindings collects the root and
 * thirteen id'd views into a 14-slot array. The private constructor casts each slot into its
 * superclass field, and the binding starts dirty. Only the view model variable is accepted.
 * Nothing reads it during executeBindings, which simply resets the dirty flag.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Concrete binding for fragment_map. It evaluates no binding expressions.
 */
public class FragmentMapBindingImpl extends FragmentMapBinding {

    /**
     * Null: no included layout carries a binding of its own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids take slots 1 to 13 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeIcon, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.search_icon, 3);
        sViewsWithIds.put(R.id.notif_icon, 4);
        sViewsWithIds.put(R.id.imageBadge, 5);
        sViewsWithIds.put(R.id.filtered_location, 6);
        sViewsWithIds.put(R.id.search_dialog, 7);
        sViewsWithIds.put(R.id.search_edittext, 8);
        sViewsWithIds.put(R.id.rw_map_search, 9);
        sViewsWithIds.put(R.id.my_location_button, 10);
        sViewsWithIds.put(R.id.bottom_sheet_rw, 11);
        sViewsWithIds.put(R.id.loadingIconMainBG, 12);
        sViewsWithIds.put(R.id.loadingIconMain, 13);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is slot 0 for the CoordinatorLayout root plus slots 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical order, so slots come out of sequence:
        // bottomSheetRw is slot 11 and toolbarTitle is slot 2. Renumbering sViewsWithIds means
        // updating these indices too.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Throws ClassCastException if the layout's root stops being a CoordinatorLayout.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts dirty so a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks it pending; no code reads individual bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock that guards every write of mDirtyFlags.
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
            // A value that is not a MapFragmentVM throws ClassCastException here rather than
            // returning false.
            setVm((com.evterel.map.MapFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. It neither sets a dirty bit nor requests a rebind, so replacing
     * vm changes nothing on screen.
     */
    public void setVm(@Nullable com.evterel.map.MapFragmentVM Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so nothing ever triggers here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views depend on bindings, so the rebind amounts to clearing the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
