/*
 * Exposes a punch box's CardView root and its ImageView as final fields set once by the subclass,
 * and supplies inflate and bind overloads fixed to R.layout.punch_box. Overloads without a
 * component add DataBindingUtil's default component and forward to the deprecated versions. Those
 * end in ViewDataBinding.inflateInternal or bind.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Binding for R.layout.punch_box: one punch of a punch card.
 */
public abstract class PunchBoxBinding extends ViewDataBinding {
  /**
   * The root view, from mapping slot 0.
   */
  @NonNull
  public final CardView cvPunch;

  /**
   * The ImageView with id ivPunch, from mapping slot 1.
   */
  @NonNull
  public final ImageView ivPunch;

  protected PunchBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvPunch, ImageView ivPunch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvPunch = cvPunch;
    this.ivPunch = ivPunch;
  }

  @NonNull
  public static PunchBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the card is added to root or only takes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PunchBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PunchBoxBinding>inflateInternal(inflater, R.layout.punch_box, root, attachToRoot, component);
  }

  @NonNull
  public static PunchBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PunchBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller adds the card.
    return ViewDataBinding.<PunchBoxBinding>inflateInternal(inflater, R.layout.punch_box, null, false, component);
  }

  public static PunchBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PunchBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of a punch_box inflation.
    return (PunchBoxBinding)bind(component, view, R.layout.punch_box);
  }
}
