/*
 * Concrete binding that maps the dialog_products tree into the parent's three fields and keeps the
 * root ConstraintLayout as mboundView0. Construction runs in a set order: mapBindings fills a
 * 4-slot array, the parent constructor receives the cast views, the root's tag is cleared, the
 * binding is stored on the root, and a rebind is requested. The only state is one dirty-flag long
 * guarded by synchronized(this). That flag is set by invalidateAll, tested by hasPendingBindings
 * and cleared by executeBindings.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Concrete binding for dialog_products. It evaluates no binding expressions.
 */
public class DialogProductsBindingImpl extends DialogProductsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids take slots 1 to 3 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCloseProducts, 1);
        sViewsWithIds.put(R.id.etProducts, 2);
        sViewsWithIds.put(R.id.rvProducts, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogProductsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 covers the root plus the three views in sViewsWithIds. The table must list every
        // view the constructor reads, or its slot stays unset.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogProductsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order is etProducts, ivCloseProducts, rvProducts, which reads slots 2, 1,
        // 3. This is not slot order. The 0 declares no observable fields.
        super(bindingComponent, root, 0
            , (com.evterel.layout.SearchEditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag once mapping has read it. The binding reference is then
        // attached by setRootTag on the next line.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass. Because executeBindings sets no view
        // values, that pass only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initializer's all-ones value with 0x1. Any non-zero value makes
                // hasPendingBindings report true.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This layout declares no variables.
        variableSet = false;
            // Returning false tells the caller that no variable id was taken.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the whole binding pass, so hasPendingBindings returns false from
            // here until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
