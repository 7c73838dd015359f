/*
 * Turns an inflated campaign row into a binding object once, then keeps only a one-bit dirty flag,
 * since there are no variables or expressions to evaluate. The public constructor has mapBindings
 * walk the view tree into a 20-slot array. The private constructor passes those slots to the
 * superclass fields, tags the root with this binding and schedules a first rebind. That rebind
 * reaches executeBindings, which only clears the flag. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under this object's lock.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Concrete binding for item_campaign_row. It evaluates no binding expressions.
 */
public class ItemCampaignRowBindingImpl extends ItemCampaignRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids take slots 1 to 19 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_ad, 1);
        sViewsWithIds.put(R.id.cl_campaigns_for_user_layout, 2);
        sViewsWithIds.put(R.id.campaigns_for_user_rv, 3);
        sViewsWithIds.put(R.id.campaignItem, 4);
        sViewsWithIds.put(R.id.containerCampaign, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.textLastDays, 7);
        sViewsWithIds.put(R.id.textTester, 8);
        sViewsWithIds.put(R.id.prizeText, 9);
        sViewsWithIds.put(R.id.conditionText, 10);
        sViewsWithIds.put(R.id.bottomDateLocationContainer, 11);
        sViewsWithIds.put(R.id.formattedDateCampaign, 12);
        sViewsWithIds.put(R.id.channelText, 13);
        sViewsWithIds.put(R.id.containerAdvertorial, 14);
        sViewsWithIds.put(R.id.image2, 15);
        sViewsWithIds.put(R.id.textTester2, 16);
        sViewsWithIds.put(R.id.prizeText2, 17);
        sViewsWithIds.put(R.id.conditionText2, 18);
        sViewsWithIds.put(R.id.lastDayCountCampaign, 19);
    }

    public ItemCampaignRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is slot 0 for the root plus the 19 ids above, so every index put in sViewsWithIds
        // must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemCampaignRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered. The casts follow the
        // superclass parameter order, not slot order: bindings[1] (banner_ad) goes first and
        // bindings[0] goes seventeenth. A wrong index gives a ClassCastException or leaves a field
        // holding the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            );
        // Drops the layout tag left for mapping; setRootTag then records this binding on root so
        // that binding lookups on that view find it.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this layout uses; it replaces the all-ones initializer
                // before the constructor returns.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This layout declares no variables.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write into the views, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
