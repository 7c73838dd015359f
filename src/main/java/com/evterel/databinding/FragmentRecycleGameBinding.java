/*
 * Holds eleven views of the recycle game layout. These are the main container, the close, logo and
 * how-to-play images, the four images ivGlassTaret, ivIronTarget, ivPaperTarget and
 * ivPlasticTarget, the two LinearLayouts llTrashCans and llTrashes, and the header text. Static
 * factories create the binding from R.layout.fragment_recycle_game, either by inflating the layout
 * or by binding an existing root view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind. The fields are written only through the protected
 * constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Binding for R.layout.fragment_recycle_game: the four bins and the rows of items to sort.
 */
public abstract class FragmentRecycleGameBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final ImageView ivGlassTaret;

  @NonNull
  public final ImageView ivHowtoPlay;

  @NonNull
  public final ImageView ivIronTarget;

  @NonNull
  public final ImageView ivPaperTarget;

  @NonNull
  public final ImageView ivPlasticTarget;

  @NonNull
  public final LinearLayout llTrashCans;

  @NonNull
  public final LinearLayout llTrashes;

  @NonNull
  public final TextView twGameHeader;

  /**
   * The eleven views must be passed in the order declared here, which is alphabetical and
   * independent of the subclass's slot numbers. Passing two ImageViews in swapped order still
   * compiles but binds the wrong views.
   */
  protected FragmentRecycleGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, ImageView closeIcon, ImageView ivBrandLogo, ImageView ivGlassTaret, ImageView ivHowtoPlay, ImageView ivIronTarget, ImageView ivPaperTarget, ImageView ivPlasticTarget, LinearLayout llTrashCans, LinearLayout llTrashes, TextView twGameHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.closeIcon = closeIcon;
    this.ivBrandLogo = ivBrandLogo;
    this.ivGlassTaret = ivGlassTaret;
    this.ivHowtoPlay = ivHowtoPlay;
    this.ivIronTarget = ivIronTarget;
    this.ivPaperTarget = ivPaperTarget;
    this.ivPlasticTarget = ivPlasticTarget;
    this.llTrashCans = llTrashCans;
    this.llTrashes = llTrashes;
    this.twGameHeader = twGameHeader;
  }

  @NonNull
  public static FragmentRecycleGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecycleGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecycleGameBinding>inflateInternal(inflater, R.layout.fragment_recycle_game, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecycleGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecycleGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and no parent's layout params are
    // applied.
    return ViewDataBinding.<FragmentRecycleGameBinding>inflateInternal(inflater, R.layout.fragment_recycle_game, null, false, component);
  }

  public static FragmentRecycleGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecycleGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRecycleGameBinding)bind(component, view, R.layout.fragment_recycle_game);
  }
}
