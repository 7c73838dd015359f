/*
 * Holds typed references to the views of the fragment_camera_tutorial layout: a close icon, a
 * ViewPager, an OK text view and three indicator images inside a LinearLayout, all within a
 * RelativeLayout. The static factories either inflate that layout or attach to a view that is
 * already inflated. Both paths go through ViewDataBinding's inflateInternal and bind helpers,
 * which choose the concrete subclass and return it as this type. The overloads without a component
 * pass DataBindingUtil's default component on to the deprecated overloads that take one.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evterel.R;

/**
 * Abstract, so instances only come from the inflate and bind factories, which build a concrete
 * subclass for this layout.
 */
public abstract class FragmentCameraTutorialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout containerIndicator;

  @NonNull
  public final RelativeLayout containerTutorial;

  @NonNull
  public final ImageView indicator1;

  @NonNull
  public final ImageView indicator2;

  @NonNull
  public final ImageView indicator3;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final ViewPager pagerCamera;

  /**
   * Stores the views exactly as the caller passes them, already cast. _localFieldCount goes to the
   * superclass and sets how many observable local fields the binding tracks.
   */
  protected FragmentCameraTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, LinearLayout containerIndicator, RelativeLayout containerTutorial,
      ImageView indicator1, ImageView indicator2, ImageView indicator3, TextView okButton,
      ViewPager pagerCamera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.containerIndicator = containerIndicator;
    this.containerTutorial = containerTutorial;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.okButton = okButton;
    this.pagerCamera = pagerCamera;
  }

  /**
   * When attachToRoot is true the inflated view is added to root. When false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentCameraTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here ties the result to fragment_camera_tutorial, so the helper's
    // return type must match this class.
    return ViewDataBinding.<FragmentCameraTutorialBinding>inflateInternal(inflater, R.layout.fragment_camera_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCameraTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<FragmentCameraTutorialBinding>inflateInternal(inflater, R.layout.fragment_camera_tutorial, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static FragmentCameraTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns a general ViewDataBinding, so the result is cast down to this
    // type.
    return (FragmentCameraTutorialBinding)bind(component, view, R.layout.fragment_camera_tutorial);
  }
}
