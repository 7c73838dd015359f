/*
 * Declares typed handles for the spin screen and the static ways to get a binding. The views are
 * the wheel ConstraintLayout, the arrow, and the image views named for circles, lines and text.
 * The inflate overloads create views from fragment_spin, and the bind overloads wrap an existing
 * hierarchy. The short overloads supply DataBindingUtil's default component and forward to the
 * deprecated ones, which pass this layout's id to ViewDataBinding. All fields are final and
 * assigned once in the constructor.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Binding for R.layout.fragment_spin: the wheel, its stacked drawing layers and the pointer.
 */
public abstract class FragmentSpinBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView circleBackGround;

  @NonNull
  public final ImageView circleHeaderText;

  @NonNull
  public final ImageView circleInnerLines;

  @NonNull
  public final ImageView circleInnerText;

  @NonNull
  public final ImageView innerCircleBackground;

  @NonNull
  public final ConstraintLayout wheel;

  @NonNull
  public final ImageView whiteCircles;

  /**
   * Subclasses call this with views already cast from the mapped array. FragmentSpinBindingImpl
   * passes 0 for _localFieldCount.
   */
  protected FragmentSpinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, ImageView circleBackGround, ImageView circleHeaderText, ImageView circleInnerLines, ImageView circleInnerText, ImageView innerCircleBackground, ConstraintLayout wheel, ImageView whiteCircles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.circleBackGround = circleBackGround;
    this.circleHeaderText = circleHeaderText;
    this.circleInnerLines = circleInnerLines;
    this.circleInnerText = circleInnerText;
    this.innerCircleBackground = innerCircleBackground;
    this.wheel = wheel;
    this.whiteCircles = whiteCircles;
  }

  @NonNull
  public static FragmentSpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component before forwarding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only gives layout parameters, and the caller attaches the
    // returned view.
    return ViewDataBinding.<FragmentSpinBinding>inflateInternal(inflater, R.layout.fragment_spin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated root unattached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentSpinBinding>inflateInternal(inflater, R.layout.fragment_spin, null, false, component);
  }

  public static FragmentSpinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpinBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for the root of a fragment_spin hierarchy, since the result is cast to this
    // type.
    return (FragmentSpinBinding)bind(component, view, R.layout.fragment_spin);
  }
}
