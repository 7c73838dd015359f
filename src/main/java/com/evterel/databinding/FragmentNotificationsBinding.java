/*
 * Declares the notifications fragment's binding contract: four typed view fields filled once by
 * the constructor, a bindable view model slot, and static factories that inflate or bind the
 * fragment_notifications layout. Each convenience overload fills in the default binding component
 * and forwards to a deprecated overload that takes an explicit component and calls the
 * ViewDataBinding helpers with that layout id.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.evterel.R;
import com.evterel.notification.NotificationsFragmentVM;
import com.evterel.util.CustomViewPager;

public abstract class FragmentNotificationsBinding extends ViewDataBinding {
  public final ImageView closeIcon;

  public final CustomViewPager containerNotificationPager;

  public final RelativeLayout rootNotification;

  public final TabLayout viewTablayout;

  @Bindable
  protected NotificationsFragmentVM mVm;

  /**
   * The fields are final, so the views are fixed for the life of the binding; the subclass
   * supplies them already cast from its mapped slots.
   */
  protected FragmentNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, CustomViewPager containerNotificationPager,
      RelativeLayout rootNotification, TabLayout viewTablayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.containerNotificationPager = containerNotificationPager;
    this.rootNotification = rootNotification;
    this.viewTablayout = viewTablayout;
  }

  public abstract void setVm(NotificationsFragmentVM Vm);

  public NotificationsFragmentVM getVm() {
    return mVm;
  }

  public static FragmentNotificationsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Passes root and attachToRoot through; the layout id fixes which layout is inflated.
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, root, attachToRoot, component);
  }

  public static FragmentNotificationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the returned root belongs to no hierarchy
    // yet.
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, null, false, component);
  }

  public static FragmentNotificationsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsBinding bind(View view, Object component) {
    // Binds a view that is already inflated; the result is cast to this type.
    return (FragmentNotificationsBinding)bind(component, view, R.layout.fragment_notifications);
  }
}
