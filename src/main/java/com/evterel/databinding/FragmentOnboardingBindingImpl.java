/*
 * Maps the inflated onboarding layout into the five view fields of FragmentOnboardingBinding and
 * tracks whether a rebind is pending. mapBindings fills a six-slot array, using the id table for
 * slots 1 to 5. The private constructor casts them in superclass parameter order, keeps the root
 * ScrollView from slot 0, tags the root and calls invalidateAll. mDirtyFlags is the only mutable
 * state and is read and written under synchronized (this).
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public class FragmentOnboardingBindingImpl extends FragmentOnboardingBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root at slot 0, kept here because the superclass has no field for it.
     */
    private final ScrollView scrollView;
    private long mDirtyFlags = -1L;
    
    static {
        sIncludes = null;
        
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivTopLeft, 1);
        sViewsWithIds.put(R.id.vpOnboard, 2);
        sViewsWithIds.put(R.id.ivBottom, 3);
        sViewsWithIds.put(R.id.vpIndicator, 4);
        sViewsWithIds.put(R.id.tvSkip, 5);
    }
    
    public FragmentOnboardingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 covers the root at slot 0 and the five ids at slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    
    private FragmentOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the first superclass parameter, ivBottom, comes from slot 3, matching
        // R.id.ivBottom in the table.
        super(/* bindingComponent */bindingComponent, /* root */root, /* localFieldCount */0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (me.relex.circleindicator.CircleIndicator3) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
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
            // The cast fails with ClassCastException for a value that is not a GiftboxFragment.
            setVm((com.evterel.gift_box.GiftboxFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setVm(com.evterel.gift_box.GiftboxFragment Vm) {
        this.mVm = Vm;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags is all a rebind does here, since no view takes a value from the
            // binding.
            mDirtyFlags = 0;
        }
    }
}
