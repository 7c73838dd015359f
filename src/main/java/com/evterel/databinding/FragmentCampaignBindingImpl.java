/*
 * Concrete binding for the campaign layout. It maps 25 slots, where slot 0 is the root, slot 1 is
 * the container of an included item_footer_row layout, slot 2 is that footer's own binding, and
 * slots 3 to 24 come from the id table. Invalidation, the pending-bindings check, the lifecycle
 * owner and each binding pass are all forwarded to the footer binding, so both stay in step.
 * Variable id 1 is treated as the view model. setVm only stores it, and executeBindings reads
 * nothing from it: a pass clears the flags and then runs the footer's bindings.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evterel.R;
import com.evterel.campaign.CampaignFragmentVM;

public class FragmentCampaignBindingImpl extends FragmentCampaignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 25 slots as the bindings array. The view in slot 1 holds an include
        // tagged item_footer_row, whose binding goes into slot 2 as R.layout.item_footer_row.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1, 
            new String[] {"item_footer_row"},
            new int[] {2},
            new int[] {R.layout.item_footer_row});
        // The id table starts at slot 3 because slots 0 to 2 are already taken by the root, the
        // include's container and the footer binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.clNotif, 4);
        sViewsWithIds.put(R.id.notif_icon_image, 5);
        sViewsWithIds.put(R.id.ivNotifBadge, 6);
        sViewsWithIds.put(R.id.clCatalog, 7);
        sViewsWithIds.put(R.id.ivCatalog, 8);
        sViewsWithIds.put(R.id.ivCatalogBadge, 9);
        sViewsWithIds.put(R.id.campaigns_text_view, 10);
        sViewsWithIds.put(R.id.clSpin, 11);
        sViewsWithIds.put(R.id.ivSpin, 12);
        sViewsWithIds.put(R.id.ivSpinBadge, 13);
        sViewsWithIds.put(R.id.tvSpinCount, 14);
        sViewsWithIds.put(R.id.clPuzzle, 15);
        sViewsWithIds.put(R.id.ivPuzzle, 16);
        sViewsWithIds.put(R.id.ivPuzzleBadge, 17);
        sViewsWithIds.put(R.id.tvPuzzleCount, 18);
        sViewsWithIds.put(R.id.refreshLayout, 19);
        sViewsWithIds.put(R.id.searchET, 20);
        sViewsWithIds.put(R.id.clStories, 21);
        sViewsWithIds.put(R.id.rvStories, 22);
        sViewsWithIds.put(R.id.rw_campaign_list, 23);
        sViewsWithIds.put(R.id.loadingIconMain, 24);
    }
    /**
     * Container of the included footer. It is not listed in the id table and is reached only
     * through slot 1.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Nested binding for the included footer, taken from slot 2.
     */
    @NonNull
    private final com.evterel.databinding.ItemFooterRowBinding mboundView11;

    public FragmentCampaignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one more than the highest slot index, 24, used in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentCampaignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast slot must match the parent constructor's parameter order. For example, slot 10
        // becomes campaignsTextView and slot 0, the root, becomes containerCampaignFragment.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[5]
            , (com.ajguan.library.EasyRefreshLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.evterel.layout.SearchEditText) bindings[20]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tags on the root and the include container once they have been mapped.
        this.containerCampaignFragment.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.evterel.databinding.ItemFooterRowBinding) bindings[2];
        // Registers the footer binding as contained in this one.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // Sets the dirty flags and schedules the first pass for both this binding and the footer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This binding's dirty state is the single bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // The footer is invalidated as well, so a full refresh also rebinds the included layout.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the footer counts as pending work here.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted, and it is cast to CampaignFragmentVM, so a value of another type
        // throws ClassCastException. Any other id returns false.
        if (1 == variableId) {
            setVm((CampaignFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable CampaignFragmentVM Vm) {
        // Only stores the reference. It sets no dirty flag and requests no rebind.
        this.mVm = Vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is passed to the footer, so the included layout observes the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always reports that no rebind is needed.
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass for this layout, since no expression
            // reads the view model.
            mDirtyFlags = 0;
        }
        // Runs the footer's pending bindings in the same pass as this binding.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
