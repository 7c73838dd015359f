package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Binding for R.layout.fragment_browser: the toolbar with title and address, the web view and the "I read" bar.
 */
public abstract class FragmentBrowserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final LinearLayout containerIread;

  @NonNull
  public final LinearLayout containerURL;

  @NonNull
  public final ImageView imageSecureIcon;

  @NonNull
  public final TextView textIread;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUrl;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final WebView webBrowser;

  /**
   * The fields are listed alphabetically, not in layout order. The concrete subclass must pass
   * each view in this exact parameter order.
   */
  protected FragmentBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonClose, LinearLayout containerIread, LinearLayout containerURL, ImageView imageSecureIcon, TextView textIread, TextView textTitle, TextView textUrl, ConstraintLayout toolbar, WebView webBrowser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.containerIread = containerIread;
    this.containerURL = containerURL;
    this.imageSecureIcon = imageSecureIcon;
    this.textIread = textIread;
    this.textTitle = textTitle;
    this.textUrl = textUrl;
    this.toolbar = toolbar;
    this.webBrowser = webBrowser;
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new root is added to root. Otherwise root only supplies
    // layout parameters and the caller attaches the view.
    return ViewDataBinding.<FragmentBrowserBinding>inflateInternal(inflater, R.layout.fragment_browser, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so nothing is attached and the root's layout_ attributes are not
    // resolved against a container.
    return ViewDataBinding.<FragmentBrowserBinding>inflateInternal(inflater, R.layout.fragment_browser, null, false, component);
  }

  public static FragmentBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding recorded for R.layout.fragment_browser on this view, cast to this type.
    // The view should be the root of that layout.
    return (FragmentBrowserBinding)bind(component, view, R.layout.fragment_browser);
  }
}
