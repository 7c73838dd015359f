/*
 * Exposes the back image, reward list and empty text of the punch rewards layout. It creates the
 * binding either by inflating R.layout.fragment_punch_rewards or by wrapping a view already
 * inflated from it. The inflate and bind overloads differ only in whether the caller picks the
 * component: the short forms supply DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated long forms. The field values come from whichever subclass calls the protected
 * constructor.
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
 * Binding for R.layout.fragment_punch_rewards: the list of punch cards and its empty text.
 */
public abstract class FragmentPunchRewardsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final TextView tvEmpty;

  protected FragmentPunchRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImageView, RecyclerView rvRewards, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImageView = backImageView;
    this.rvRewards = rvRewards;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static FragmentPunchRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPunchRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPunchRewardsBinding>inflateInternal(inflater, R.layout.fragment_punch_rewards, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPunchRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPunchRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root has no parent, so the caller must add it to
    // the view tree.
    return ViewDataBinding.<FragmentPunchRewardsBinding>inflateInternal(inflater, R.layout.fragment_punch_rewards, null, false, component);
  }

  public static FragmentPunchRewardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPunchRewardsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPunchRewardsBinding)bind(component, view, R.layout.fragment_punch_rewards);
  }
}
