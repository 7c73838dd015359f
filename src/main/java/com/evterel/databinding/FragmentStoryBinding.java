/*
 * Base binding for the story layout. It holds one final, non-null reference per view, each set
 * once by the constructor, and declares no bindable variables. Static factories either inflate
 * R.layout.fragment_story or wrap a view already inflated from it. Each overload without a
 * component argument fetches DataBindingUtil's default component and forwards to the overload that
 * takes one, which does the work through ViewDataBinding. The concrete subclass supplies the views
 * in constructor order.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.evterel.R;

public abstract class FragmentStoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final ConstraintLayout clStory;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llProgressBars;

  @NonNull
  public final ImageView pageImage;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final CircularProgressIndicator progressBarStory;

  @NonNull
  public final TextView tvHeader;

  /**
   * Each view argument is stored in the field of the same name, so callers must pass them in
   * exactly this order. _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLeft, ConstraintLayout clRight, ConstraintLayout clStory,
      ImageView ivClose, ShapeableImageView ivLogo, ImageView ivShare, LinearLayout llProgressBars,
      ImageView pageImage, PlayerView playerView, CircularProgressIndicator progressBarStory,
      TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.clStory = clStory;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.ivShare = ivShare;
    this.llProgressBars = llProgressBars;
    this.pageImage = pageImage;
    this.playerView = playerView;
    this.progressBarStory = progressBarStory;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the new root. With attachToParent true, the root is
    // also added to the parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate call ends here. The fragment_story layout id selects what is inflated, and the
    // generic call types the result as this binding.
    return ViewDataBinding.<FragmentStoryBinding>inflateInternal(inflater, R.layout.fragment_story, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached
    // until the caller adds it.
    return ViewDataBinding.<FragmentStoryBinding>inflateInternal(inflater, R.layout.fragment_story, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static FragmentStoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes fragment_story's layout id along with the view so the matching binding is produced,
    // then casts it to this type.
    return (FragmentStoryBinding)bind(component, view, R.layout.fragment_story);
  }
}
