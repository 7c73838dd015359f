/*
 * Abstract binding holder for the create_minted_account layout. It exposes the layout's buttons,
 * checkboxes, images, containers and text views as public final fields, which a subclass fills
 * through the protected constructor. The inflate overloads build the view tree from the layout
 * resource, with or without a parent. The bind overloads wrap a tree that was already inflated.
 * Overloads without a component argument use DataBindingUtil's default component.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public abstract class CreateMintedAccountBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final AppCompatCheckBox checkboxCookie;

  @NonNull
  public final AppCompatCheckBox checkboxOpen;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMinted;

  @NonNull
  public final LinearLayout llCookie;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final TextView openText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCookie;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvInfo;

  /**
   * Parameters follow field order. The subclass in CreateMintedAccountBindingImpl passes 0 for
   * _localFieldCount, since it observes no fields.
   */
  protected CreateMintedAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue, AppCompatCheckBox checkboxCookie, AppCompatCheckBox checkboxOpen,
      ImageView ivClose, ImageView ivMinted, LinearLayout llCookie, LinearLayout llPolicy,
      TextView openText, ScrollView scrollView, TextView tvCookie, TextView tvHeader,
      TextView tvInfo) {
    // The superclass must record the root and the component before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.checkboxCookie = checkboxCookie;
    this.checkboxOpen = checkboxOpen;
    this.ivClose = ivClose;
    this.ivMinted = ivMinted;
    this.llCookie = llCookie;
    this.llPolicy = llPolicy;
    this.openText = openText;
    this.scrollView = scrollView;
    this.tvCookie = tvCookie;
    this.tvHeader = tvHeader;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static CreateMintedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calls the four-argument overload with the default component, and that overload does the
    // inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateMintedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the inflated root is added to parent. Otherwise, parent only
    // supplies layout parameters.
    return ViewDataBinding.<CreateMintedAccountBinding>inflateInternal(inflater, R.layout.create_minted_account, parent, attachToParent, component);
  }

  @NonNull
  public static CreateMintedAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateMintedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the layout_ attributes on the layout's root with no parent to be
    // applied against.
    return ViewDataBinding.<CreateMintedAccountBinding>inflateInternal(inflater, R.layout.create_minted_account, null, false, component);
  }

  @NonNull
  public static CreateMintedAccountBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from create_minted_account.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateMintedAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this layout's
    // type.
    return (CreateMintedAccountBinding)bind(component, view, R.layout.create_minted_account);
  }
}
