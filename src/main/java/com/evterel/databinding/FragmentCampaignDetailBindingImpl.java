/*
 * Concrete binding for fragment_campaign_detail that fills the parent's view fields in one pass
 * over the view tree. A static table maps each view id to a slot number. mapBindings walks the
 * root's descendants and puts each matching view into a 56-slot array. The private constructor
 * then casts the slots into the parent's fields and keeps slot 0, the top CoordinatorLayout, for
 * itself. The layout has no variables or observable fields, so mDirtyFlags is the only state:
 * invalidateAll sets it and requests a rebind, hasPendingBindings tests it, and executeBindings
 * clears it without touching any view.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public class FragmentCampaignDetailBindingImpl extends FragmentCampaignDetailBinding {

    /**
     * Null because no included layout has views that need to be mapped into this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so ids are numbered 1 to 55, and the size passed to
        // mapBindings is 56, one past the highest slot. For example R.id.image maps to 3, and the
        // constructor then reads bindings[3] as the ImageView stored in image. A new view needs an
        // entry here, a larger size and a matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_appbar, 1);
        sViewsWithIds.put(R.id.main_collapsing, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.filter, 4);
        sViewsWithIds.put(R.id.view_share_convert_prize, 5);
        sViewsWithIds.put(R.id.view_last_days, 6);
        sViewsWithIds.put(R.id.toolbar_android, 7);
        sViewsWithIds.put(R.id.toolbarConvertPrize, 8);
        sViewsWithIds.put(R.id.view_icon_back_reward, 9);
        sViewsWithIds.put(R.id.textBalance, 10);
        sViewsWithIds.put(R.id.textBalanceLabel, 11);
        sViewsWithIds.put(R.id.toolbarShare, 12);
        sViewsWithIds.put(R.id.view_share_icon, 13);
        sViewsWithIds.put(R.id.view_icon_back, 14);
        sViewsWithIds.put(R.id.containerTopDetail, 15);
        sViewsWithIds.put(R.id.llRecycleGame, 16);
        sViewsWithIds.put(R.id.view_detail_title, 17);
        sViewsWithIds.put(R.id.image_open_recycle_game, 18);
        sViewsWithIds.put(R.id.container_date, 19);
        sViewsWithIds.put(R.id.view_calendar_icon, 20);
        sViewsWithIds.put(R.id.view_date, 21);
        sViewsWithIds.put(R.id.container_location, 22);
        sViewsWithIds.put(R.id.view_location_icon, 23);
        sViewsWithIds.put(R.id.checkbox_is_used, 24);
        sViewsWithIds.put(R.id.view_location, 25);
        sViewsWithIds.put(R.id.see_locations_container, 26);
        sViewsWithIds.put(R.id.see_locations_button, 27);
        sViewsWithIds.put(R.id.container_products, 28);
        sViewsWithIds.put(R.id.view_product_icon, 29);
        sViewsWithIds.put(R.id.view_products, 30);
        sViewsWithIds.put(R.id.see_products_container, 31);
        sViewsWithIds.put(R.id.see_products_button, 32);
        sViewsWithIds.put(R.id.container_notice, 33);
        sViewsWithIds.put(R.id.checkbox_notice, 34);
        sViewsWithIds.put(R.id.text_notice, 35);
        sViewsWithIds.put(R.id.rwTitle, 36);
        sViewsWithIds.put(R.id.see_all, 37);
        sViewsWithIds.put(R.id.rw_offerwall_prices, 38);
        sViewsWithIds.put(R.id.view_campaign_conditions, 39);
        sViewsWithIds.put(R.id.view_detail_text, 40);
        sViewsWithIds.put(R.id.llSeeAll, 41);
        sViewsWithIds.put(R.id.loadingIcon, 42);
        sViewsWithIds.put(R.id.containerConvertPrizeBottom, 43);
        sViewsWithIds.put(R.id.textPrizeAmount, 44);
        sViewsWithIds.put(R.id.buttonConvertToPrize, 45);
        sViewsWithIds.put(R.id.container_promo_code, 46);
        sViewsWithIds.put(R.id.barcodeImageSmall, 47);
        sViewsWithIds.put(R.id.containerPromocodeText, 48);
        sViewsWithIds.put(R.id.containerCodeBackground, 49);
        sViewsWithIds.put(R.id.view_promocode_label, 50);
        sViewsWithIds.put(R.id.view_promocode_input, 51);
        sViewsWithIds.put(R.id.view_coupon_code, 52);
        sViewsWithIds.put(R.id.bottomLine, 53);
        sViewsWithIds.put(R.id.buttonAction, 54);
        sViewsWithIds.put(R.id.menu_camera, 55);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Runs mapBindings once and hands the filled array to the private constructor, so the array
     * exists before super has to be called with its contents.
     */
    public FragmentCampaignDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast has to match the real class of the view under that id; a mismatch throws
     * ClassCastException while the binding is being built.
     */
    private FragmentCampaignDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields. The casts follow the parent constructor's
        // parameter order, not slot order: the first view argument, barcodeImageSmall, comes from
        // slot 47.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[47]
            , (android.view.View) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[24]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[34]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[41]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[42]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.ImageView) bindings[55]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[44]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[21]
            , (android.webkit.WebView) bindings[40]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[51]
            , (android.widget.TextView) bindings[50]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            );
        // Sets every bit, the same value the field starts with, until invalidateAll below narrows
        // it to 0x1.
        this.mDirtyFlags = -1L;
        // The parent has no public field for the root view, so it is kept here.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag the top view carried from inflation. setRootTag then stores this binding
        // on the root, so later lookups from that view find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on this because the flags can be read and written from different threads;
        // requestRebind runs after the lock is released.
        synchronized(this) {
                // A single bit is enough because no variable needs a flag of its own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports true for every id, since this binding has no variable
        // to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever leads to a rebind from
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, because there are no expressions to apply to the
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
