/*
 * Declares the typed view handles and the view-model slot for the login screen, plus the static
 * ways to get one. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_login, and bind attaches to a view tree that already exists. The subclass that
 * fills these fields from the tree also implements setVm.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;
import com.evterel.login.LoginFragmentVM;

/**
 * Binding for R.layout.fragment_login. The three steps are included layouts inside
 * layoutContainer; only the first one has a field here.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final FrameLayout layoutContainer;

  /**
   * Typed only as View, so views inside that step have to be looked up on it directly.
   */
  @NonNull
  public final View loginStep1;

  @NonNull
  public final Button sendButton;

  @Bindable
  protected LoginFragmentVM mVm;

  /**
   * Every field is final and set once here, from views the subclass has already resolved;
   * _localFieldCount goes to the superclass unchanged.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, FrameLayout layoutContainer, View loginStep1, Button sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.layoutContainer = layoutContainer;
    this.loginStep1 = loginStep1;
    this.sendButton = sendButton;
  }

  public abstract void setVm(@Nullable LoginFragmentVM vm);

  @Nullable
  public LoginFragmentVM getVm() {
    // Null until setVm is called with a value.
    return mVm;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless one was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true, the new view is added to root; when false,
    // root only supplies layout params.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new root gets no container layout params and is not attached anywhere.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    // Reuses a view tree already inflated from fragment_login instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class for that view before the cast.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
