/*
 * Exposes the back image, list and empty text of the puzzle reward layout. It creates the binding
 * from R.layout.fragment_puzzle_reward, either by inflating it or by binding a view already
 * inflated from it. The short overloads supply DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated overloads that take a component, which call inflateInternal or bind on
 * ViewDataBinding. The fields are final and set once, from the views a subclass casts out of its
 * mapped array.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evterel.R;

/**
 * Binding for R.layout.fragment_puzzle_reward: the list of won puzzles and its empty text.
 */
public abstract class FragmentPuzzleRewardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final TextView tvEmpty;

  /**
   * The three views must be passed in this order; FragmentPuzzleRewardBindingImpl supplies them
   * from slots 1, 3 and 2.
   */
  protected FragmentPuzzleRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImageView, RecyclerView rvRewards, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImageView = backImageView;
    this.rvRewards = rvRewards;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static FragmentPuzzleRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating with a parent lets root supply layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPuzzleRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPuzzleRewardBinding>inflateInternal(inflater, R.layout.fragment_puzzle_reward, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPuzzleRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPuzzleRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPuzzleRewardBinding>inflateInternal(inflater, R.layout.fragment_puzzle_reward, null, false, component);
  }

  public static FragmentPuzzleRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPuzzleRewardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPuzzleRewardBinding)bind(component, view, R.layout.fragment_puzzle_reward);
  }
}
