/*
 * Holds the six views of the puzzle layout, including two ConstraintLayouts, and supplies inflate
 * and bind factories tied to R.layout.fragment_puzzle. The default-component overloads forward to
 * the deprecated ones, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * layout id. In FragmentPuzzleBindingImpl, rootContainer is the layout's root view: it is taken
 * from slot 0, and no separate root field is kept.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evterel.R;

/**
 * Binding for R.layout.fragment_puzzle: the score, the faded full picture and the grid of pieces.
 */
public abstract class FragmentPuzzleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView ivPuzzleBg;

  /**
   * puzzleRootContainer is a container inside the layout, in slot 3; rootContainer is the
   * outermost view.
   */
  @NonNull
  public final ConstraintLayout puzzleRootContainer;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RecyclerView rvPuzzleChunks;

  @NonNull
  public final TextView scoreText;

  /**
   * The parameters follow the alphabetical order of the field names, so subclasses must pass views
   * in this order, not in slot order.
   */
  protected FragmentPuzzleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, ImageView ivPuzzleBg, ConstraintLayout puzzleRootContainer, ConstraintLayout rootContainer, RecyclerView rvPuzzleChunks, TextView scoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.ivPuzzleBg = ivPuzzleBg;
    this.puzzleRootContainer = puzzleRootContainer;
    this.rootContainer = rootContainer;
    this.rvPuzzleChunks = rvPuzzleChunks;
    this.scoreText = scoreText;
  }

  @NonNull
  public static FragmentPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPuzzleBinding>inflateInternal(inflater, R.layout.fragment_puzzle, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a root with no parent; the caller must add it to a parent.
    return ViewDataBinding.<FragmentPuzzleBinding>inflateInternal(inflater, R.layout.fragment_puzzle, null, false, component);
  }

  public static FragmentPuzzleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPuzzleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPuzzleBinding)bind(component, view, R.layout.fragment_puzzle);
  }
}
