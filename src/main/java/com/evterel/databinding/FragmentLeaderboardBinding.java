/*
 * Exposes sixteen views of fragment_leaderboard as final fields. They are three cards, three count
 * containers with their texts, the clWeekly and clMonthly containers with their texts, the llTabs
 * strip, clLeaderboard and the rvItems list. Instances come only from the static inflate and bind
 * methods, which forward to ViewDataBinding with R.layout.fragment_leaderboard and return the
 * concrete binding the library creates. That concrete binding fills the fields through the
 * constructor. No variable is declared, so the class carries views only.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evterel.R;

/**
 * Binding for R.layout.fragment_leaderboard: the game cards with their reward badges and the week/month leaderboard.
 */
public abstract class FragmentLeaderboardBinding extends ViewDataBinding {
  /**
   * Each field is set once by the constructor and refers to the same view for the binding's
   * lifetime.
   */
  @NonNull
  public final ConstraintLayout clLeaderboard;

  @NonNull
  public final ConstraintLayout clMonthly;

  @NonNull
  public final ConstraintLayout clPunchCount;

  @NonNull
  public final ConstraintLayout clPuzzleCount;

  @NonNull
  public final ConstraintLayout clSpinCount;

  @NonNull
  public final ConstraintLayout clWeekly;

  @NonNull
  public final CardView cvPunchGame;

  @NonNull
  public final CardView cvPuzzleGame;

  @NonNull
  public final CardView cvSpinGame;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final TextView tvPunchCount;

  @NonNull
  public final TextView tvPuzzleCount;

  @NonNull
  public final TextView tvSpinCount;

  @NonNull
  public final TextView tvWeekly;

  /**
   * Parameters follow alphabetical field order, and the six ConstraintLayout parameters come first
   * in a row. Passing two of them in the wrong order still compiles but puts one view in the
   * other's field; clMonthly and clWeekly, for example, are indistinguishable to the compiler.
   */
  protected FragmentLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLeaderboard, ConstraintLayout clMonthly, ConstraintLayout clPunchCount, ConstraintLayout clPuzzleCount, ConstraintLayout clSpinCount, ConstraintLayout clWeekly, CardView cvPunchGame, CardView cvPuzzleGame, CardView cvSpinGame, LinearLayout llTabs, RecyclerView rvItems, TextView tvMonthly, TextView tvPunchCount, TextView tvPuzzleCount, TextView tvSpinCount, TextView tvWeekly) {
    // Parent setup runs before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clLeaderboard = clLeaderboard;
    this.clMonthly = clMonthly;
    this.clPunchCount = clPunchCount;
    this.clPuzzleCount = clPuzzleCount;
    this.clSpinCount = clSpinCount;
    this.clWeekly = clWeekly;
    this.cvPunchGame = cvPunchGame;
    this.cvPuzzleGame = cvPuzzleGame;
    this.cvSpinGame = cvSpinGame;
    this.llTabs = llTabs;
    this.rvItems = rvItems;
    this.tvMonthly = tvMonthly;
    this.tvPunchCount = tvPunchCount;
    this.tvPuzzleCount = tvPuzzleCount;
    this.tvSpinCount = tvSpinCount;
    this.tvWeekly = tvWeekly;
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only given layout
    // parameters from it.
    return ViewDataBinding.<FragmentLeaderboardBinding>inflateInternal(inflater, R.layout.fragment_leaderboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the root detached.
    return ViewDataBinding.<FragmentLeaderboardBinding>inflateInternal(inflater, R.layout.fragment_leaderboard, null, false, component);
  }

  public static FragmentLeaderboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLeaderboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_leaderboard layout, because the cast relies on the
    // binding created for that layout id.
    return (FragmentLeaderboardBinding)bind(component, view, R.layout.fragment_leaderboard);
  }
}
