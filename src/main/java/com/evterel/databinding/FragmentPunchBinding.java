/*
 * Holds the six views of the punch layout as final fields and offers static factories that either
 * inflate the layout or bind a view that already exists. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_punch, and every bind overload ends in
 * ViewDataBinding.bind with the same layout id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The protected constructor only stores what a subclass
 * passes, so the field values depend entirely on that subclass's slot mapping.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Binding for R.layout.fragment_punch: the punch card, its grid of punches and the complete button.
 */
public abstract class FragmentPunchBinding extends ViewDataBinding {
  @NonNull
  public final Button btnComplete;

  @NonNull
  public final CardView cvPunch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llPunch;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLastUsage;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * FragmentPunchBindingImpl passes 0. The views are taken in the alphabetical order of the field
   * names.
   */
  protected FragmentPunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnComplete, CardView cvPunch, ImageView ivClose, LinearLayout llPunch, TextView tvHeader, TextView tvLastUsage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.cvPunch = cvPunch;
    this.ivClose = ivClose;
    this.llPunch = llPunch;
    this.tvHeader = tvHeader;
    this.tvLastUsage = tvLastUsage;
  }

  @NonNull
  public static FragmentPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPunchBinding>inflateInternal(inflater, R.layout.fragment_punch, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params from a parent are
    // not applied and the caller must add the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPunchBinding>inflateInternal(inflater, R.layout.fragment_punch, null, false, component);
  }

  public static FragmentPunchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPunchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for R.layout.fragment_punch being a
    // FragmentPunchBinding.
    return (FragmentPunchBinding)bind(component, view, R.layout.fragment_punch);
  }
}
