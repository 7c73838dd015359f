/*
 * Concrete binding for accumulation_checkout_fragment, with no variables and no observed fields.
 * The static sViewsWithIds table gives each view with an id a slot index. mapBindings walks the
 * root and fills a 23-slot array in which slot 0 holds the root ScrollView. The private
 * constructor then casts each slot into the matching superclass field. The dirty flag starts as
 * all ones. invalidateAll narrows it to bit 0 and schedules a rebind, and executeBindings only
 * clears it because there is nothing to bind.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public class AccumulationCheckoutFragmentBindingImpl extends AccumulationCheckoutFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indices run from 1 to 22, and slot 0 is taken by the root. A new view id therefore needs
        // the next free index and a larger count in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHeader, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.HrView, 3);
        sViewsWithIds.put(R.id.tvHeader2, 4);
        sViewsWithIds.put(R.id.clHistory, 5);
        sViewsWithIds.put(R.id.cinsHeader, 6);
        sViewsWithIds.put(R.id.tvCins, 7);
        sViewsWithIds.put(R.id.tvKurHeader, 8);
        sViewsWithIds.put(R.id.tvKur, 9);
        sViewsWithIds.put(R.id.tvAmountHeader, 10);
        sViewsWithIds.put(R.id.tvAmount, 11);
        sViewsWithIds.put(R.id.tvTutarHeader, 12);
        sViewsWithIds.put(R.id.tvTutar, 13);
        sViewsWithIds.put(R.id.tv_timer, 14);
        sViewsWithIds.put(R.id.tvInfo, 15);
        sViewsWithIds.put(R.id.llDistance, 16);
        sViewsWithIds.put(R.id.checkbox_distance, 17);
        sViewsWithIds.put(R.id.tv_distance, 18);
        sViewsWithIds.put(R.id.llPreliminary, 19);
        sViewsWithIds.put(R.id.checkbox_user_agreement, 20);
        sViewsWithIds.put(R.id.tvPreliminary, 21);
        sViewsWithIds.put(R.id.btnContinue, 22);
    }

    public AccumulationCheckoutFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the 22 views with ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private AccumulationCheckoutFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the first
        // view, HrView, comes from slot 3, and the Button from slot 22.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.Button) bindings[22]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[17]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // This clears the tag that the layout put on the root. setRootTag then stores this binding
        // on the root so that a later lookup by view can find it.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0, the only flag in the mapping at the end of the class. It does this
                // under the same lock that hasPendingBindings and executeBindings take.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings next runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
