/*
 * Holds typed handles to the views of R.layout.fragment_create_wallet and provides static
 * factories that inflate that layout or bind an existing view. Each public final field is set once
 * in the protected constructor. Subclasses call that constructor with views in a fixed positional
 * order. Every inflate overload ends in ViewDataBinding.inflateInternal, and bind wraps a view
 * that has already been inflated. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which take the
 * component as a plain Object.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public abstract class FragmentCreateWalletBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  /**
   * checkboxClearence, clearanceText and llPolicyClearance take consecutive slots (29, 30, 28) in
   * the table that the shown subclass uses. The same pattern holds for the open and user-agreement
   * groups.
   */
  @NonNull
  public final AppCompatCheckBox checkboxClearence;

  @NonNull
  public final AppCompatCheckBox checkboxOpen;

  @NonNull
  public final AppCompatCheckBox checkboxUserAgreement;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final TextView clearanceText;

  /**
   * Each ivXVerified image shares a stem with an input and an error TextView. For example,
   * ivNameVerified sits between view_name_input and view_name_error in the shown subclass's slot
   * numbering (6, 7, 8).
   */
  @NonNull
  public final ImageView ivBirthDateVerified;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmailVerified;

  @NonNull
  public final ImageView ivNameVerified;

  @NonNull
  public final ImageView ivSurnameVerified;

  @NonNull
  public final ImageView ivTcknVerified;

  @NonNull
  public final LinearLayout llPolicyClearance;

  @NonNull
  public final LinearLayout llPolicyOpenAgreement;

  @NonNull
  public final LinearLayout llPolicyUserAgreement;

  @NonNull
  public final TextView openText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBirthDate;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNameHeader;

  @NonNull
  public final TextView tvSurnameHeader;

  @NonNull
  public final TextView tvTCKNHeader;

  @NonNull
  public final TextView userAgreementText;

  @NonNull
  public final TextView viewBirthdateError;

  /**
   * The five AppCompatEditText inputs each have a TextView field of the same stem ending in Error.
   * Which one a caller shows or hides is decided outside this class, because no binding expression
   * touches them.
   */
  @NonNull
  public final AppCompatEditText viewBirthdateInput;

  @NonNull
  public final TextView viewEmailError;

  @NonNull
  public final AppCompatEditText viewEmailInput;

  @NonNull
  public final TextView viewNameError;

  @NonNull
  public final AppCompatEditText viewNameInput;

  @NonNull
  public final TextView viewSurnameError;

  @NonNull
  public final AppCompatEditText viewSurnameInput;

  @NonNull
  public final TextView viewTcknError;

  @NonNull
  public final AppCompatEditText viewTcknInput;

  /**
   * Parameters are matched by position, not by name. Inserting or reordering one would shift every
   * later view into the wrong field. Because so many parameters are TextView, such a shift would
   * still compile and would silently mix up the views.
   */
  protected FragmentCreateWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue, AppCompatCheckBox checkboxClearence, AppCompatCheckBox checkboxOpen,
      AppCompatCheckBox checkboxUserAgreement, ConstraintLayout clInfo, TextView clearanceText,
      ImageView ivBirthDateVerified, ImageView ivClose, ImageView ivEmailVerified,
      ImageView ivNameVerified, ImageView ivSurnameVerified, ImageView ivTcknVerified,
      LinearLayout llPolicyClearance, LinearLayout llPolicyOpenAgreement,
      LinearLayout llPolicyUserAgreement, TextView openText, ScrollView scrollView,
      TextView tvBirthDate, TextView tvEmail, TextView tvFirst, TextView tvHeader, TextView tvInfo,
      TextView tvNameHeader, TextView tvSurnameHeader, TextView tvTCKNHeader,
      TextView userAgreementText, TextView viewBirthdateError,
      AppCompatEditText viewBirthdateInput, TextView viewEmailError, AppCompatEditText viewEmailInput,
      TextView viewNameError, AppCompatEditText viewNameInput, TextView viewSurnameError,
      AppCompatEditText viewSurnameInput, TextView viewTcknError, AppCompatEditText viewTcknInput) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track. The shown
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.checkboxClearence = checkboxClearence;
    this.checkboxOpen = checkboxOpen;
    this.checkboxUserAgreement = checkboxUserAgreement;
    this.clInfo = clInfo;
    this.clearanceText = clearanceText;
    this.ivBirthDateVerified = ivBirthDateVerified;
    this.ivClose = ivClose;
    this.ivEmailVerified = ivEmailVerified;
    this.ivNameVerified = ivNameVerified;
    this.ivSurnameVerified = ivSurnameVerified;
    this.ivTcknVerified = ivTcknVerified;
    this.llPolicyClearance = llPolicyClearance;
    this.llPolicyOpenAgreement = llPolicyOpenAgreement;
    this.llPolicyUserAgreement = llPolicyUserAgreement;
    this.openText = openText;
    this.scrollView = scrollView;
    this.tvBirthDate = tvBirthDate;
    this.tvEmail = tvEmail;
    this.tvFirst = tvFirst;
    this.tvHeader = tvHeader;
    this.tvInfo = tvInfo;
    this.tvNameHeader = tvNameHeader;
    this.tvSurnameHeader = tvSurnameHeader;
    this.tvTCKNHeader = tvTCKNHeader;
    this.userAgreementText = userAgreementText;
    this.viewBirthdateError = viewBirthdateError;
    this.viewBirthdateInput = viewBirthdateInput;
    this.viewEmailError = viewEmailError;
    this.viewEmailInput = viewEmailInput;
    this.viewNameError = viewNameError;
    this.viewNameInput = viewNameInput;
    this.viewSurnameError = viewSurnameError;
    this.viewSurnameInput = viewSurnameInput;
    this.viewTcknError = viewTcknError;
    this.viewTcknInput = viewTcknInput;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root. When it is false, root only
   * supplies layout parameters for the top view.
   */
  @NonNull
  public static FragmentCreateWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_create_wallet and returns the binding built for
    // it, cast to this type.
    return ViewDataBinding.<FragmentCreateWalletBinding>inflateInternal(inflater, R.layout.fragment_create_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent to the overload below, which is fine when the caller attaches the returned
    // root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the top view gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentCreateWalletBinding>inflateInternal(inflater, R.layout.fragment_create_wallet, null, false, component);
  }

  @NonNull
  public static FragmentCreateWalletBinding bind(@NonNull View view) {
    // Wraps a view that is already the root of an inflated fragment_create_wallet layout, instead
    // of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built for view. The result is cast to this
    // type.
    return (FragmentCreateWalletBinding)bind(component, view, R.layout.fragment_create_wallet);
  }
}
