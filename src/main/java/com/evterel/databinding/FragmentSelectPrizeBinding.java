/*
 * Declares typed view handles for the prize selection layout and the static ways to get a binding.
 * The inflate overloads create the views from fragment_select_prize; the bind overloads attach to
 * a view hierarchy that already exists. The overloads without a component pass DataBindingUtil's
 * default component into the deprecated ones, which call ViewDataBinding with this layout's id.
 * Every path yields a concrete subclass whose final fields are set once in the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evterel.R;

/**
 * Binding for R.layout.fragment_select_prize: the prize list and its send button.
 */
public abstract class FragmentSelectPrizeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBackIcon;

  @NonNull
  public final RecyclerView rwSelectPrize;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final LinearLayout sendButtonLayout;

  @NonNull
  public final TextView textSelectPrizeLabel;

  @NonNull
  public final TextView textToolbar;

  /**
   * Only subclasses call this, with views already cast from the mapped array.
   * FragmentSelectPrizeBindingImpl passes 0 for _localFieldCount, because it tracks no observable
   * fields.
   */
  protected FragmentSelectPrizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBackIcon,
      RecyclerView rwSelectPrize,
      TextView sendButton,
      LinearLayout sendButtonLayout,
      TextView textSelectPrizeLabel,
      TextView textToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBackIcon = imageBackIcon;
    this.rwSelectPrize = rwSelectPrize;
    this.sendButton = sendButton;
    this.sendButtonLayout = sendButtonLayout;
    this.textSelectPrizeLabel = textSelectPrizeLabel;
    this.textToolbar = textToolbar;
  }

  @NonNull
  public static FragmentSelectPrizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds only the default component; the layout id is supplied by the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectPrizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, when attachToRoot is false root only supplies layout parameters. The
    // inflated view is then returned unattached, and the caller has to add it.
    return ViewDataBinding.<FragmentSelectPrizeBinding>inflateInternal(inflater, R.layout.fragment_select_prize, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectPrizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the inflated root gets no layout parameters from a parent and
    // is attached to nothing.
    return ViewDataBinding.<FragmentSelectPrizeBinding>inflateInternal(inflater, R.layout.fragment_select_prize, null, false, component);
  }

  public static FragmentSelectPrizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectPrizeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_select_prize hierarchy. The binding
    // is looked up or created for that layout id.
    return (FragmentSelectPrizeBinding)bind(component, view, R.layout.fragment_select_prize);
  }
}
