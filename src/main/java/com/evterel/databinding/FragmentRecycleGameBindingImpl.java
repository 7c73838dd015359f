/*
 * Ties the recycle game screen's inflated views to typed fields. The static table maps each view
 * id to an array slot, mapBindings fills an 11-slot array from the view tree, and the private
 * constructor casts every slot and hands it to the base class. The layout has no variables or
 * expressions, so the only state is the dirty bit. invalidateAll sets that bit and asks for a
 * rebind, and executeBindings clears it, both under the object's lock.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public class FragmentRecycleGameBindingImpl extends FragmentRecycleGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slots in the mapped array. Slot 0 is kept for the root, so
     * the ten ids use slots 1 to 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeIcon, 1);
        sViewsWithIds.put(R.id.ivBrandLogo, 2);
        sViewsWithIds.put(R.id.ivHowtoPlay, 3);
        sViewsWithIds.put(R.id.twGameHeader, 4);
        sViewsWithIds.put(R.id.llTrashCans, 5);
        sViewsWithIds.put(R.id.ivGlassTaret, 6);
        sViewsWithIds.put(R.id.ivIronTarget, 7);
        sViewsWithIds.put(R.id.ivPaperTarget, 8);
        sViewsWithIds.put(R.id.ivPlasticTarget, 9);
        sViewsWithIds.put(R.id.llTrashes, 10);
    }

    public FragmentRecycleGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the root slot plus the ten ids in sViewsWithIds. Adding a view id to the table
        // means raising this count to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRecycleGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is the view cast from its slot, so ivGlassTaret comes from slot 6 and
        // twGameHeader from slot 4. The 0 says no observable fields are tracked. A cast that does
        // not match the view type in the layout throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.clMain.setTag(null);
        // Links the binding to its root view, so later lookups by that view return this instance.
        setRootTag(root);
        // Runs last, once every field is set, because the pass it schedules may touch them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the flag under the lock keeps a concurrent executeBindings from clearing it
        // halfway. The rebind request is made after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true from construction or invalidateAll until the next executeBindings. It is
        // false afterwards, since nothing else sets the flag.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has no expressions to apply, so clearing the flag is all it does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
