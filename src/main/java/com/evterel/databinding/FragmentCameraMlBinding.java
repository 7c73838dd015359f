/*
 * Gives typed access to the fragment_camera_ml layout, which exposes no view fields and no
 * variables. A caller therefore gets only the root view and the binding lifecycle from
 * ViewDataBinding. The static inflate and bind overloads all forward to ViewDataBinding with
 * R.layout.fragment_camera_ml. The overloads without a component pass DataBindingUtil's default
 * component.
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
 * Binding for R.layout.fragment_camera_ml. It has no views with ids.
 */
public abstract class FragmentCameraMlBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; FragmentCameraMlBindingImpl passes 0 as the local field
   * count.
   */
  protected FragmentCameraMlBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCameraMlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraMlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the concrete binding the library creates for this layout id.
    return ViewDataBinding.<FragmentCameraMlBinding>inflateInternal(inflater, R.layout.fragment_camera_ml, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCameraMlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraMlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentCameraMlBinding>inflateInternal(inflater, R.layout.fragment_camera_ml, null, false, component);
  }

  public static FragmentCameraMlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraMlBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_camera_ml layout for the cast to succeed.
    return (FragmentCameraMlBinding)bind(component, view, R.layout.fragment_camera_ml);
  }
}
