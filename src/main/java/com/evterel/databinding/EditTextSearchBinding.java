/*
 * Gives typed access to the two views of the edit_text_search layout, the EditText etContent and
 * the ImageView ivClose. It also provides inflate and bind factories that route through
 * ViewDataBinding with R.layout.edit_text_search and cast the result to this type. Overloads
 * without a component add DataBindingUtil.getDefaultComponent() and forward.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Binding for R.layout.edit_text_search: the search field and its close icon.
 */
public abstract class EditTextSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClose;

  /**
   * Receives the views the concrete subclass located. Both references are final once set.
   */
  protected EditTextSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivClose = ivClose;
  }

  @NonNull
  public static EditTextSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditTextSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout parameters and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<EditTextSearchBinding>inflateInternal(inflater, R.layout.edit_text_search, root, attachToRoot, component);
  }

  @NonNull
  public static EditTextSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditTextSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag produce a detached tree, and the caller must add its root.
    return ViewDataBinding.<EditTextSearchBinding>inflateInternal(inflater, R.layout.edit_text_search, null, false, component);
  }

  public static EditTextSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditTextSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it. The view should be
    // the root of an edit_text_search tree.
    return (EditTextSearchBinding)bind(component, view, R.layout.edit_text_search);
  }
}
