/*
 * Fills FragmentProfileBinding from an inflated fragment_profile tree. mapBindings gathers the
 * root and twelve id'd views into a 13-slot array. The private constructor casts each slot into
 * the superclass field in that class's parameter order. Setting and clearing the flag is the whole
 * rebind cycle, since nothing is evaluated.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Layout has no variables, so the binding only tracks one "all dirty" bit.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow layout order from 1 to 12; slot 0 is the root, which gives the array length
        // 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notif_icon, 1);
        sViewsWithIds.put(R.id.imageBadge, 2);
        sViewsWithIds.put(R.id.verifyMailWarning, 3);
        sViewsWithIds.put(R.id.verifyNow, 4);
        sViewsWithIds.put(R.id.view_login_layout, 5);
        sViewsWithIds.put(R.id.view_profile, 6);
        sViewsWithIds.put(R.id.view_my_profile, 7);
        sViewsWithIds.put(R.id.view_invite, 8);
        sViewsWithIds.put(R.id.view_support, 9);
        sViewsWithIds.put(R.id.view_logout, 10);
        sViewsWithIds.put(R.id.testerSwitch, 11);
        sViewsWithIds.put(R.id.versionText, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order comes from the superclass's alphabetical parameters, not the slots: imageBadge
        // takes slot 2 before notifIcon's slot 1, and viewSupport, last, takes slot 9.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // Throws ClassCastException if the layout's root stops being a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true; nothing checks which bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock used by invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is checked or stored, so every call returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields means there is never an observed change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The views need no updates, so clearing the flag finishes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
