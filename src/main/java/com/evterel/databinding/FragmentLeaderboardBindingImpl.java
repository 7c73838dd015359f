/*
 * Connects the leaderboard screen's inflated view tree to the fields of
 * FragmentLeaderboardBinding. The constructor finds sixteen views by id and puts them in a slot
 * array. It passes them to the superclass in that class's parameter order, then tags the root and
 * marks the binding dirty. The layout has no variables or expressions, so the dirty flag is the
 * only state: invalidateAll sets it and schedules a rebind, hasPendingBindings reads it, and
 * executeBindings clears it.
 */
package com.evterel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public class FragmentLeaderboardBindingImpl extends FragmentLeaderboardBinding {

    /**
     * Null because no included layout brings a binding of its own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is kept for the root, so the
        // highest slot, 16, sets the array length of 17 used in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvSpinGame, 1);
        sViewsWithIds.put(R.id.clSpinCount, 2);
        sViewsWithIds.put(R.id.tvSpinCount, 3);
        sViewsWithIds.put(R.id.cvPunchGame, 4);
        sViewsWithIds.put(R.id.clPunchCount, 5);
        sViewsWithIds.put(R.id.tvPunchCount, 6);
        sViewsWithIds.put(R.id.cvPuzzleGame, 7);
        sViewsWithIds.put(R.id.clPuzzleCount, 8);
        sViewsWithIds.put(R.id.tvPuzzleCount, 9);
        sViewsWithIds.put(R.id.clLeaderboard, 10);
        sViewsWithIds.put(R.id.llTabs, 11);
        sViewsWithIds.put(R.id.clWeekly, 12);
        sViewsWithIds.put(R.id.tvWeekly, 13);
        sViewsWithIds.put(R.id.clMonthly, 14);
        sViewsWithIds.put(R.id.tvMonthly, 15);
        sViewsWithIds.put(R.id.rvItems, 16);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentLeaderboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills the array. It is called inside this(...)
        // because a constructor can run no statement before delegating.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentLeaderboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, not slot order. For
        // example, the first argument takes slot 10 (clLeaderboard) and the last takes slot 13
        // (tvWeekly), so any renumbering in sViewsWithIds must be mirrored here. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 always holds the root, so the cast throws ClassCastException if the layout's root
        // stops being a ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting dirty means one executeBindings pass is scheduled for the new binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value would do, since executeBindings never tests single bits and
                // only clears them; requestRebind runs outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, neither argument is looked at and nothing is stored; every id gets
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0), so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views. Clearing the flag makes hasPendingBindings
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
