/*
 * Concrete binding for fragment_catalogs. The public constructor collects the layout's views into
 * a 14-slot array using sViewsWithIds and passes them, cast to their types, to the parent. It tags
 * the root with this binding and then calls invalidateAll so a rebind is queued. Afterward
 * mDirtyFlags records pending work, executeBindings only clears it, and setVm only stores the
 * fragment.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public class FragmentCatalogsBindingImpl extends FragmentCatalogsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the bindings array is the root, so the thirteen ids here take slots 1 through
        // 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.notif_icon, 2);
        sViewsWithIds.put(R.id.closeIcon, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.searchET, 5);
        sViewsWithIds.put(R.id.category_layout, 6);
        sViewsWithIds.put(R.id.categoriesTitle, 7);
        sViewsWithIds.put(R.id.text_view_selected_city, 8);
        sViewsWithIds.put(R.id.see_all, 9);
        sViewsWithIds.put(R.id.cities_rv, 10);
        sViewsWithIds.put(R.id.rwCatalogList, 11);
        sViewsWithIds.put(R.id.catalogLoadingIcon, 12);
        sViewsWithIds.put(R.id.llCatalogBanner, 13);
    }

    public FragmentCatalogsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root plus the thirteen ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentCatalogsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters. For example, catalogLoadingIcon is
        // bindings[12] because R.id.catalogLoadingIcon maps to 12, and rootContainer is
        // bindings[0], the root itself.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.ajguan.library.EasyRefreshLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.evterel.layout.SearchEditText) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // setRootTag links root to this binding so that DataBindingUtil can find it from the view.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the whole flag word with a nonzero value; requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This reads under the same lock that executeBindings and invalidateAll use to write,
            // so the check sees their latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is routed to setVm; any other id returns false and leaves mVm
        // untouched. A non-null value that is not a CatalogsFragment fails the cast.
        if (1 == variableId) {
            setVm((com.evterel.catalog.CatalogsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.evterel.catalog.CatalogsFragment Vm) {
        // Stores the reference only, with no rebind request.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
