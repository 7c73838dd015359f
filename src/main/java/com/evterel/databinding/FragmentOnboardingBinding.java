/*
 * Declares the onboarding fragment's binding: five typed views filled by the constructor, a
 * bindable slot typed as GiftboxFragment, and static inflate and bind factories for
 * fragment_onboarding. Overloads without a component argument add the default binding component
 * and forward to the deprecated overloads, which call the ViewDataBinding helpers with that layout
 * id.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evterel.R;
import com.evterel.gift_box.GiftboxFragment;

import me.relex.circleindicator.CircleIndicator3;

public abstract class FragmentOnboardingBinding extends ViewDataBinding {
  public final ImageView ivBottom;

  public final ImageView ivTopLeft;

  public final TextView tvSkip;

  public final CircleIndicator3 vpIndicator;

  public final ViewPager2 vpOnboard;

  /**
   * Typed as GiftboxFragment and set through the subclass's setVm; stays null until then.
   */
  @Bindable
  protected GiftboxFragment mVm;

  /**
   * Stores the views in final fields, so they are fixed for the binding's life.
   */
  protected FragmentOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBottom, ImageView ivTopLeft, TextView tvSkip, CircleIndicator3 vpIndicator,
      ViewPager2 vpOnboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBottom = ivBottom;
    this.ivTopLeft = ivTopLeft;
    this.tvSkip = tvSkip;
    this.vpIndicator = vpIndicator;
    this.vpOnboard = vpOnboard;
  }

  public abstract void setVm(GiftboxFragment Vm);

  public GiftboxFragment getVm() {
    return mVm;
  }

  public static FragmentOnboardingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The layout id decides which layout is inflated; root and attachToRoot pass through
    // unchanged.
    return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, root, attachToRoot, component);
  }

  public static FragmentOnboardingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingBinding inflate(LayoutInflater inflater, Object component) {
    // Uses no parent and does not attach, so the returned root stands alone.
    return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, null, false, component);
  }

  public static FragmentOnboardingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingBinding bind(View view, Object component) {
    // For an already inflated view; the result is cast to this type.
    return (FragmentOnboardingBinding)bind(component, view, R.layout.fragment_onboarding);
  }
}
