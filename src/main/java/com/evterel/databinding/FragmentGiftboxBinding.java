/*
 * Holds the two id-bearing views of fragment_giftbox, ivClose and rvBoxes, as final fields. It
 * offers inflate and bind entry points that forward to ViewDataBinding with
 * R.layout.fragment_giftbox. The concrete FragmentGiftboxBindingImpl supplies the views to the
 * constructor.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evterel.R;

/**
 * Binding for R.layout.fragment_giftbox: the grid of gift boxes.
 */
public abstract class FragmentGiftboxBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; the binding never replaces its views.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvBoxes;

  /**
   * FragmentGiftboxBindingImpl passes ivClose first and rvBoxes second. The two types differ, so
   * swapping them would fail to compile.
   */
  protected FragmentGiftboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView rvBoxes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvBoxes = rvBoxes;
  }

  @NonNull
  public static FragmentGiftboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever DataBindingUtil holds as the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the library creates for this layout id. attachToRoot decides whether the
    // root view is added to root.
    return ViewDataBinding.<FragmentGiftboxBinding>inflateInternal(inflater, R.layout.fragment_giftbox, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiftboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and not attached.
    return ViewDataBinding.<FragmentGiftboxBinding>inflateInternal(inflater, R.layout.fragment_giftbox, null, false, component);
  }

  public static FragmentGiftboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_giftbox layout, or the cast does not hold.
    return (FragmentGiftboxBinding)bind(component, view, R.layout.fragment_giftbox);
  }
}
