/*
 * Gives typed access to the profile screen's twelve views and the static creators for
 * fragment_profile. The views include the notification icon and badge, the mail-verification
 * warning, the two alternative blocks with their menu entries, a switch and a version label. The
 * layout has no variables, so the class is only the view fields and the inflate and bind paths.
 * All of these end in inflateInternal or bind with R.layout.fragment_profile.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Binding for R.layout.fragment_profile: the logged-out block (viewLoginLayout) and the menu of a
 * logged-in user (viewProfile).
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final ImageView notifIcon;

  @NonNull
  public final SwitchCompat testerSwitch;

  @NonNull
  public final LinearLayout verifyMailWarning;

  @NonNull
  public final TextView verifyNow;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView viewInvite;

  @NonNull
  public final LinearLayout viewLoginLayout;

  @NonNull
  public final TextView viewLogout;

  @NonNull
  public final TextView viewMyProfile;

  @NonNull
  public final LinearLayout viewProfile;

  @NonNull
  public final TextView viewSupport;

  /**
   * Parameters are in alphabetical order of field name, which the subclass's casts must follow;
   * each final field is set exactly once here.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBadge, ImageView notifIcon, SwitchCompat testerSwitch,
      LinearLayout verifyMailWarning, TextView verifyNow, TextView versionText, TextView viewInvite,
      LinearLayout viewLoginLayout, TextView viewLogout, TextView viewMyProfile,
      LinearLayout viewProfile, TextView viewSupport) {
    // _localFieldCount is handed on unchanged; the profile subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBadge = imageBadge;
    this.notifIcon = notifIcon;
    this.testerSwitch = testerSwitch;
    this.verifyMailWarning = verifyMailWarning;
    this.verifyNow = verifyNow;
    this.versionText = versionText;
    this.viewInvite = viewInvite;
    this.viewLoginLayout = viewLoginLayout;
    this.viewLogout = viewLogout;
    this.viewMyProfile = viewMyProfile;
    this.viewProfile = viewProfile;
    this.viewSupport = viewSupport;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the profile tree is added to root; with false root only provides
    // layout params.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no container layout params are applied to the root.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    // Binds a tree already inflated from fragment_profile rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for this view before the cast.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
