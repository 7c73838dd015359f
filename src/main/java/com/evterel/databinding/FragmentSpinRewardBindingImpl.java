/*
 * Concrete binding for the spin-reward fragment layout. It finds the layout's id-bearing views in
 * one walk of the inflated tree, casts them, and hands them to the parent binding's fields. A
 * dirty-flag word records whether a rebind is pending. Construction clears the root's tag, links
 * this binding to the root and schedules a first rebind. Executing the bindings then only clears
 * the flags, because no view is given a value here.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public class FragmentSpinRewardBindingImpl extends FragmentSpinRewardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // these ids fill slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back_image_view, 2);
        sViewsWithIds.put(R.id.campaigns_text_view, 3);
        sViewsWithIds.put(R.id.tvEmpty, 4);
        sViewsWithIds.put(R.id.rvSpinRewards, 5);
    }

    public FragmentSpinRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the array size and must be larger than the highest slot (5). For example, the
        // view with id rvSpinRewards lands in slot 5 and is cast to RecyclerView below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSpinRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Drops the tag the root carried before setRootTag links this binding to the root view.
        this.containerCampaignFragment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. setVm sets no bit, so only this method makes
                // bindings pending.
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
        // Only variable id 1 is accepted. Its value must be a CampaignFragmentForCatalog, or the
        // cast throws ClassCastException. Any other id returns false so the caller knows nothing
        // was set.
        if (1 == variableId) {
            setVm((com.evterel.campaign.CampaignFragmentForCatalog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.evterel.campaign.CampaignFragmentForCatalog Vm) {
        // Only stores the reference. No dirty bit or change notification follows, so this call
        // does not refresh any view.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound values, running the bindings is just clearing the flags, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
