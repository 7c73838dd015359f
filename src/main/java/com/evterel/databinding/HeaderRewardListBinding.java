/*
 * Declares the binding type for the header_reward_list layout, which exposes no view fields. The
 * inflate overloads create the header from the layout, and the bind overloads wrap an existing
 * root. The short overloads add DataBindingUtil's default component and forward to the deprecated
 * ones, which pass this layout's id to ViewDataBinding.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Binding for R.layout.header_reward_list, which has no views with ids.
 */
public abstract class HeaderRewardListBinding extends ViewDataBinding {
  /**
   * Only the root is involved, so the constructor forwards the component, root and field count and
   * stores nothing.
   */
  protected HeaderRewardListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HeaderRewardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds only the default component before forwarding.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderRewardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only lends layout parameters, and the caller attaches the
    // returned root.
    return ViewDataBinding.<HeaderRewardListBinding>inflateInternal(inflater, R.layout.header_reward_list, parent, attachToParent, component);
  }

  @NonNull
  public static HeaderRewardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderRewardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate a detached root with no parent layout parameters.
    return ViewDataBinding.<HeaderRewardListBinding>inflateInternal(inflater, R.layout.header_reward_list, null, false, component);
  }

  public static HeaderRewardListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderRewardListBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only when view is the root of a header_reward_list hierarchy, since the result is
    // cast.
    return (HeaderRewardListBinding)bind(component, view, R.layout.header_reward_list);
  }
}
