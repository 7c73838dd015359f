/*
 * Concrete binding for fragment_campaign_for_catalog. Its root LinearLayout fills slot 0 and
 * becomes containerCampaignFragment, and four ids map to slots 1 to 4. setVariable routes id 1 to
 * setVm, which only stores the reference, so setting vm neither marks flags nor schedules a
 * rebind. invalidateAll sets flag 0x2, and executeBindings clears the flags without reading vm.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public class FragmentCampaignForCatalogBindingImpl extends FragmentCampaignForCatalogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The size 5 passed to mapBindings is the highest slot, 4, plus slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back_image_view, 2);
        sViewsWithIds.put(R.id.campaigns_text_view, 3);
        sViewsWithIds.put(R.id.rw_campaign_list, 4);
    }

    public FragmentCampaignForCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCampaignForCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mDirtyFlags = -1L;
        // Here the root view is also a public field, so its inflation tag is cleared through that
        // field before setRootTag stores this binding on the root.
        this.containerCampaignFragment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
        // 1 is the only variable id this binding accepts; any other id returns false and leaves
        // mVm unchanged.
        if (1 == variableId) {
            setVm((com.evterel.campaign.CampaignFragmentForCatalog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.evterel.campaign.CampaignFragmentForCatalog Vm) {
        // A plain assignment with no change notification and no update to the dirty flags.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
