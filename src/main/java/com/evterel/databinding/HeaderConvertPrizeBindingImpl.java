/*
 * Concrete binding for the header_convert_prize layout. mapBindings fills six slots from the
 * inflated tree using sViewsWithIds, and the private constructor casts them into the parent's
 * fields. A dirty flag tracks whether a rebind is pending.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public class HeaderConvertPrizeBindingImpl extends HeaderConvertPrizeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root ConstraintLayout is slot 0 and needs no entry; the five other ids take slots 1
        // to 5, so R.id.liveBalance in slot 3 becomes the liveBalance field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerTopParent, 1);
        sViewsWithIds.put(R.id.containerTop, 2);
        sViewsWithIds.put(R.id.liveBalance, 3);
        sViewsWithIds.put(R.id.textLabel, 4);
        sViewsWithIds.put(R.id.textLabel2, 5);
    }

    public HeaderConvertPrizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HeaderConvertPrizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root comes first here because containerEvterelHeader is the parent's first
        // parameter; unlike the other layouts, the root is a ConstraintLayout, not a ScrollView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the root's layout tag before setRootTag attaches this binding to it.
        this.containerEvterelHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the constructor reported 0 observed fields, so none can change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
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
