/*
 * Wraps the dialog_reward_won layout and exposes its header text, its two prize texts and its back
 * button as final fields. Static factories either inflate R.layout.dialog_reward_won through
 * ViewDataBinding.inflateInternal or look up a binding on an existing root, then cast the result
 * to this type. The short overloads fill in DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated ones that take a component explicitly.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Binding for R.layout.dialog_reward_won: the header, the prize texts and the back button.
 */
public abstract class DialogRewardWonBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView giftAmount;

  @NonNull
  public final TextView giftText;

  @NonNull
  public final TextView headerText;

  /**
   * The concrete subclass finds the four views and passes them in alphabetical field order. The
   * fields are final and are never reassigned.
   */
  protected DialogRewardWonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, TextView giftAmount, TextView giftText, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.giftAmount = giftAmount;
    this.giftText = giftText;
    this.headerText = headerText;
  }

  @NonNull
  public static DialogRewardWonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRewardWonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root becomes a child of root. With false, root only
    // supplies layout parameters.
    return ViewDataBinding.<DialogRewardWonBinding>inflateInternal(inflater, R.layout.dialog_reward_won, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRewardWonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRewardWonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag return an unattached tree. The caller decides where the root
    // goes, and the root's layout_ attributes are not resolved here.
    return ViewDataBinding.<DialogRewardWonBinding>inflateInternal(inflater, R.layout.dialog_reward_won, null, false, component);
  }

  public static DialogRewardWonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRewardWonBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding stored for R.layout.dialog_reward_won on this view and casts it. The view
    // should be the root of that layout.
    return (DialogRewardWonBinding)bind(component, view, R.layout.dialog_reward_won);
  }
}
