/*
 * Gives screens typed access to the back button and header of the reward_already_won layout. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that layout id.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent().
 * RewardAlreadyWonBindingImpl finds the two views and hands them to the constructor, which stores
 * them once.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Binding for R.layout.reward_already_won: the header and the back button.
 */
public abstract class RewardAlreadyWonBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned, so callers can hold on to it for the
   * binding's lifetime.
   */
  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView headerText;

  /**
   * Called by RewardAlreadyWonBindingImpl after it has looked up both views; the first three
   * arguments go unchanged to ViewDataBinding.
   */
  protected RewardAlreadyWonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.headerText = headerText;
  }

  @NonNull
  public static RewardAlreadyWonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardAlreadyWonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RewardAlreadyWonBinding>inflateInternal(inflater, R.layout.reward_already_won, root, attachToRoot, component);
  }

  @NonNull
  public static RewardAlreadyWonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardAlreadyWonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RewardAlreadyWonBinding>inflateInternal(inflater, R.layout.reward_already_won, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated reward_already_won layout.
   */
  public static RewardAlreadyWonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RewardAlreadyWonBinding bind(@NonNull View view, @Nullable Object component) {
    return (RewardAlreadyWonBinding)bind(component, view, R.layout.reward_already_won);
  }
}
