/*
 * Wires the my-evterel fragment's inflated view tree into typed fields and tracks whether a rebind
 * is pending. The static id table tells mapBindings which slot each id-bearing view goes into. The
 * public constructor runs that mapping over the root, and the private one casts each slot into the
 * superclass fields, keeps the root scroll view, tags the root and schedules a first rebind. The
 * one piece of mutable state is mDirtyFlags: invalidateAll and executeBindings write it and
 * hasPendingBindings reads it, always under the monitor of this object. setVm only stores the view
 * model.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Binding for the my-evterel fragment layout: it only exposes the layout's id-bearing views as
 * fields and binds no expressions, so every rebind simply clears the dirty flags.
 */
public class FragmentMyEvterelBindingImpl extends FragmentMyEvterelBinding {
    
    /**
     * Stays null because the layout declares no included layouts for mapBindings to bind
     * separately.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 1 through 106 come
     * from this table, while slot 0 holds the root view, which no id here maps to.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root view from slot 0; the superclass has no field for it, so it is held here.
     */
    private final NestedScrollView scrollView;
    /**
     * Starts at -1L, every bit set, so the binding reports pending work from the moment it exists.
     * Every read and write of it happens inside synchronized (this).
     */
    private long mDirtyFlags = -1L;
    
    static {
        sIncludes = null;
        
        // Slot numbers here must match the indices the private constructor reads. For example,
        // R.id.toolbar goes to slot 2 and the constructor casts bindings[2] to Toolbar, so
        // renumbering an entry means changing the matching bindings index too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootContainer, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.notif_icon, 3);
        sViewsWithIds.put(R.id.notif_icon_image, 4);
        sViewsWithIds.put(R.id.imageBadge, 5);
        sViewsWithIds.put(R.id.llWalletTab, 6);
        sViewsWithIds.put(R.id.clQumBalance, 7);
        sViewsWithIds.put(R.id.tvTabBalance, 8);
        sViewsWithIds.put(R.id.hrTabBalance, 9);
        sViewsWithIds.put(R.id.clWallet, 10);
        sViewsWithIds.put(R.id.tvTabTLBalance, 11);
        sViewsWithIds.put(R.id.hrTabDetails, 12);
        sViewsWithIds.put(R.id.clGold, 13);
        sViewsWithIds.put(R.id.tvGold, 14);
        sViewsWithIds.put(R.id.hrGold, 15);
        sViewsWithIds.put(R.id.createWallet, 16);
        sViewsWithIds.put(R.id.tvCreateWalletInfo, 17);
        sViewsWithIds.put(R.id.btnCreateWallet, 18);
        sViewsWithIds.put(R.id.clTransactionHistory, 19);
        sViewsWithIds.put(R.id.tvTransactionHistory, 20);
        sViewsWithIds.put(R.id.rvTransactionHistory, 21);
        sViewsWithIds.put(R.id.clWalletExistsViewPager, 22);
        sViewsWithIds.put(R.id.viewPagerWalletExists, 23);
        sViewsWithIds.put(R.id.indicator2, 24);
        sViewsWithIds.put(R.id.clViewPager, 25);
        sViewsWithIds.put(R.id.viewPagerInfo, 26);
        sViewsWithIds.put(R.id.indicator, 27);
        sViewsWithIds.put(R.id.verifyMailWarning, 28);
        sViewsWithIds.put(R.id.text_view_info, 29);
        sViewsWithIds.put(R.id.verifyNow, 30);
        sViewsWithIds.put(R.id.clWalletBalance, 31);
        sViewsWithIds.put(R.id.clDetailsWalletBalance, 32);
        sViewsWithIds.put(R.id.tvWalletBalanceHeader, 33);
        sViewsWithIds.put(R.id.tvBalanceWallet, 34);
        sViewsWithIds.put(R.id.tvQumWallet, 35);
        sViewsWithIds.put(R.id.tvSpendableAmountBalanceHeader, 36);
        sViewsWithIds.put(R.id.tvSpendableAmountBalance, 37);
        sViewsWithIds.put(R.id.tvSpendableCurrency, 38);
        sViewsWithIds.put(R.id.clDetailsWallet, 39);
        sViewsWithIds.put(R.id.ivWalletDetail, 40);
        sViewsWithIds.put(R.id.btnSendCard, 41);
        sViewsWithIds.put(R.id.btnAddMoneyToCard, 42);
        sViewsWithIds.put(R.id.btnPayQrCode, 43);
        sViewsWithIds.put(R.id.btnVirtualCard, 44);
        sViewsWithIds.put(R.id.clBalance, 45);
        sViewsWithIds.put(R.id.llBalanceTop, 46);
        sViewsWithIds.put(R.id.tvBalanceHeader, 47);
        sViewsWithIds.put(R.id.tvBalance, 48);
        sViewsWithIds.put(R.id.tvQum, 49);
        sViewsWithIds.put(R.id.clWarningIcon, 50);
        sViewsWithIds.put(R.id.ivLoadCode, 51);
        sViewsWithIds.put(R.id.ivDetails, 52);
        sViewsWithIds.put(R.id.tvDetails, 53);
        sViewsWithIds.put(R.id.linearLayout, 54);
        sViewsWithIds.put(R.id.btnConvertPrize, 55);
        sViewsWithIds.put(R.id.btnSendToWallet, 56);
        sViewsWithIds.put(R.id.clGoldTabUI, 57);
        sViewsWithIds.put(R.id.clCreateGoldAccount, 58);
        sViewsWithIds.put(R.id.clCreateGoldHeader, 59);
        sViewsWithIds.put(R.id.ivGold, 60);
        sViewsWithIds.put(R.id.tvConvertToGoldInfo, 61);
        sViewsWithIds.put(R.id.btnCreateMintedAccount, 62);
        sViewsWithIds.put(R.id.ivGoldTrade, 63);
        sViewsWithIds.put(R.id.ivGoldMoney, 64);
        sViewsWithIds.put(R.id.clGoldAccountExists, 65);
        sViewsWithIds.put(R.id.clGoldAccountHeader, 66);
        sViewsWithIds.put(R.id.tvUsageableTLHeader, 67);
        sViewsWithIds.put(R.id.tvTLGoldUsagableAmount, 68);
        sViewsWithIds.put(R.id.tvUsageableQumHeader, 69);
        sViewsWithIds.put(R.id.tvQumGoldUsegableAmount, 70);
        sViewsWithIds.put(R.id.tvAccumulationsHeader, 71);
        sViewsWithIds.put(R.id.ivGeneralInfo, 72);
        sViewsWithIds.put(R.id.clGoldAccumulation, 73);
        sViewsWithIds.put(R.id.ivGoldTop, 74);
        sViewsWithIds.put(R.id.tvGoldAccumulationTitle, 75);
        sViewsWithIds.put(R.id.tvGoldAccumulationBalance, 76);
        sViewsWithIds.put(R.id.tvSecondHeaderGold, 77);
        sViewsWithIds.put(R.id.ivGoldInfo, 78);
        sViewsWithIds.put(R.id.tvGoldBuyPriceText, 79);
        sViewsWithIds.put(R.id.tvGoldBuyPrice, 80);
        sViewsWithIds.put(R.id.btnBuyGold, 81);
        sViewsWithIds.put(R.id.tvGoldSellPriceText, 82);
        sViewsWithIds.put(R.id.tvGoldSellPrice, 83);
        sViewsWithIds.put(R.id.btnSellGold, 84);
        sViewsWithIds.put(R.id.clSilverAccumulation, 85);
        sViewsWithIds.put(R.id.ivSilverTop, 86);
        sViewsWithIds.put(R.id.tvSilverAccumulationText, 87);
        sViewsWithIds.put(R.id.tvSilverAccumulationBalance, 88);
        sViewsWithIds.put(R.id.tvSecondHeaderSilver, 89);
        sViewsWithIds.put(R.id.ivSilverInfo, 90);
        sViewsWithIds.put(R.id.tvSilverBuyPriceText, 91);
        sViewsWithIds.put(R.id.tvSilverBuyPrice, 92);
        sViewsWithIds.put(R.id.btnBuySilver, 93);
        sViewsWithIds.put(R.id.tvSilverSellPriceText, 94);
        sViewsWithIds.put(R.id.tvSilverSellPrice, 95);
        sViewsWithIds.put(R.id.btnSellSilver, 96);
        sViewsWithIds.put(R.id.clDelivery, 97);
        sViewsWithIds.put(R.id.tvAccumulationTransaction, 98);
        sViewsWithIds.put(R.id.rvAccumulationTransactionHistory, 99);
        sViewsWithIds.put(R.id.refreshLayout, 100);
        sViewsWithIds.put(R.id.rwRewardList, 101);
        sViewsWithIds.put(R.id.containerEmptyEvterel, 102);
        sViewsWithIds.put(R.id.emptyIcon, 103);
        sViewsWithIds.put(R.id.emptyEvterelText, 104);
        sViewsWithIds.put(R.id.loginButton, 105);
        // The highest slot is 106, which is why the public constructor asks mapBindings for 107
        // slots.
        sViewsWithIds.put(R.id.loadingIconMain, 106);
    }
    
    /**
     * Entry point used when the layout is inflated: it maps the whole view tree into a slot array
     * and hands that array to the private constructor.
     */
    public FragmentMyEvterelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 107 is the array size: slot 0 for the root plus slots 1 to 106 from the table, so a new
        // table entry needs this count raised to cover it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 107, sIncludes, sViewsWithIds));
    }
    
    /**
     * The argument order must match the parameter order of the FragmentMyEvterelBinding
     * constructor, not the slot numbers; each cast must match the view type at that slot, or it
     * throws ClassCastException at inflation.
     */
    private FragmentMyEvterelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange has nothing to react to. The arguments jump around the slots; the first is
        // bindings[42] and the second bindings[81].
        super(/* bindingComponent */bindingComponent, /* root */root, /* localFieldCount */0
            , (android.widget.Button) bindings[42]
            , (android.widget.Button) bindings[81]
            , (android.widget.Button) bindings[93]
            , (android.widget.Button) bindings[55]
            , (android.widget.Button) bindings[62]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[43]
            , (android.widget.Button) bindings[84]
            , (android.widget.Button) bindings[96]
            , (android.widget.Button) bindings[41]
            , (android.widget.Button) bindings[56]
            , (android.widget.Button) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[97]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[73]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[85]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[102]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[103]
            , (android.widget.TextView) bindings[104]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (me.relex.circleindicator.CircleIndicator3) bindings[27]
            , (me.relex.circleindicator.CircleIndicator3) bindings[24]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[90]
            , (android.widget.ImageView) bindings[86]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[106]
            , (android.widget.TextView) bindings[105]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.ajguan.library.EasyRefreshLayout) bindings[100]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[99]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[101]
            , (android.widget.TextView) bindings[29]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.Button) bindings[30]
            , (androidx.viewpager2.widget.ViewPager2) bindings[26]
            , (androidx.viewpager2.widget.ViewPager2) bindings[23]
            );
        // Slot 0 is filled by mapBindings with the root, not through the id table, and holds a
        // NestedScrollView.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag mapBindings used to locate this view; once the slot is filled the tag is
        // no longer needed.
        this.scrollView.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Runs last, after every field is set, because it requests a rebind that may run
        // executeBindings.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // The lock also keeps the 64-bit write from being seen half-done by another thread, which
        // Java allows for unsynchronized long fields.
        synchronized (this) {
            // Any nonzero value marks a rebind as pending. executeBindings reads no individual
            // bits, so this bit matters only in being nonzero.
            mDirtyFlags = 0x2L;
        }
        // Requested after the lock is released; the flags are already set by then, so
        // hasPendingBindings reports true until the rebind runs.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use. With no included bindings, pending
        // work means only that the flags are nonzero.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Starts as true and is cleared only in the else branch, so the result reports whether the
        // id matched.
        boolean variableSet = true;
        // Only variable id 1 is handled; it routes to setVm.
        if (1 == variableId) {
            // The cast throws ClassCastException when the value is not a MyEvterelFragmentVM.
            setVm((com.evterel.qumparam.MyEvterelFragmentVM) variable);
        } else {
            // Returning false tells the caller this layout has no variable with that id, so
            // nothing was stored.
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setVm(com.evterel.qumparam.MyEvterelFragmentVM Vm) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so
        // hasPendingBindings does not change.
        this.mVm = Vm;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observed fields, no change can require a rebind.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        // Takes the same lock as invalidateAll and hasPendingBindings.
        synchronized (this) {
            // Resets to 0, after which hasPendingBindings returns false until invalidateAll runs
            // again; no view is touched.
            mDirtyFlags = 0;
        }
    }
}
