/*
 * Maps the inflated notifications layout into the four view fields of FragmentNotificationsBinding
 * and tracks a pending-rebind flag. The id table places three views in slots 1 to 3, and the root
 * RelativeLayout fills slot 0. The private constructor casts the slots, tags the root and
 * schedules a first rebind, while executeBindings only resets mDirtyFlags, which every method
 * touches under synchronized (this).
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public class FragmentNotificationsBindingImpl extends FragmentNotificationsBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    
    static {
        sIncludes = null;
        
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_tablayout, 1);
        sViewsWithIds.put(R.id.closeIcon, 2);
        sViewsWithIds.put(R.id.container_notification_pager, 3);
    }
    
    public FragmentNotificationsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the slot count: the root at 0 plus ids at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    
    private FragmentNotificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the root at slot 0 is the third
        // argument, not the first.
        super(/* bindingComponent */bindingComponent, /* root */root, /* localFieldCount */0
            , (android.widget.ImageView) bindings[2]
            , (com.evterel.util.CustomViewPager) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            );
        // The root is exposed as a superclass field here, so its tag is cleared through that field
        // rather than a private one.
        this.rootNotification.setTag(null);
        setRootTag(root);
        // Comes after setRootTag so the first rebind is requested on a fully wired binding.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setVm((com.evterel.notification.NotificationsFragmentVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setVm(com.evterel.notification.NotificationsFragmentVM Vm) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mVm = Vm;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
