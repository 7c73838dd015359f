/*
 * Base binding for the tenant bank info layout. It exposes twenty views as final, non-null fields:
 * text views, copy and warning icons, three ConstraintLayout rows, a plain View and the enclosing
 * ScrollView. The constructor stores each view exactly once, and no bindable variables are
 * declared. Static inflate and bind overloads resolve R.layout.fragment_tenant_bank_info through
 * ViewDataBinding. The short forms fetch DataBindingUtil's default component and forward to the
 * overloads that take one.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public abstract class FragmentTenantBankInfoBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View HrView;

  @NonNull
  public final ConstraintLayout clIban;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final ConstraintLayout clRefCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivCopy2;

  @NonNull
  public final ImageView ivCopy3;

  @NonNull
  public final ImageView ivWarning;

  /**
   * The concrete binding fills this from slot 0, so it is the layout's root view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvIban;

  @NonNull
  public final TextView tvIbanHeader;

  @NonNull
  public final TextView tvMonthlyLimit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameHeader;

  @NonNull
  public final TextView tvRefCode;

  @NonNull
  public final TextView tvRefCodeHeader;

  @NonNull
  public final TextView warning;

  /**
   * Twenty view arguments follow _localFieldCount, each stored in the field of the same name. A
   * subclass must pass them in this sequence, or a cast fails or a view lands in the wrong field.
   */
  protected FragmentTenantBankInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View HrView, ConstraintLayout clIban, ConstraintLayout clName,
      ConstraintLayout clRefCode, ImageView ivClose, ImageView ivCopy, ImageView ivCopy2,
      ImageView ivCopy3, ImageView ivWarning, ScrollView scrollView, TextView tvDescription,
      TextView tvHeader, TextView tvIban, TextView tvIbanHeader, TextView tvMonthlyLimit,
      TextView tvName, TextView tvNameHeader, TextView tvRefCode, TextView tvRefCodeHeader,
      TextView warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.HrView = HrView;
    this.clIban = clIban;
    this.clName = clName;
    this.clRefCode = clRefCode;
    this.ivClose = ivClose;
    this.ivCopy = ivCopy;
    this.ivCopy2 = ivCopy2;
    this.ivCopy3 = ivCopy3;
    this.ivWarning = ivWarning;
    this.scrollView = scrollView;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
    this.tvIban = tvIban;
    this.tvIbanHeader = tvIbanHeader;
    this.tvMonthlyLimit = tvMonthlyLimit;
    this.tvName = tvName;
    this.tvNameHeader = tvNameHeader;
    this.tvRefCode = tvRefCode;
    this.tvRefCodeHeader = tvRefCodeHeader;
    this.warning = warning;
  }

  @NonNull
  public static FragmentTenantBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params. attachToParent decides whether the root is added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTenantBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate call with a parent ends here, keyed by the fragment_tenant_bank_info layout
    // id.
    return ViewDataBinding.<FragmentTenantBankInfoBinding>inflateInternal(inflater, R.layout.fragment_tenant_bank_info, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentTenantBankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTenantBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false leave the inflated root detached, with no parent layout params.
    return ViewDataBinding.<FragmentTenantBankInfoBinding>inflateInternal(inflater, R.layout.fragment_tenant_bank_info, null, false, component);
  }

  public static FragmentTenantBankInfoBinding bind(@NonNull View view) {
    // Uses the default component to wrap a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTenantBankInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id with the view so the matching binding is returned, then casts it to
    // this type.
    return (FragmentTenantBankInfoBinding)bind(component, view, R.layout.fragment_tenant_bank_info);
  }
}
