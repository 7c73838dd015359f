/*
 * Exposes the views of the fragment_camera layout as final fields and holds the CameraFragmentVM
 * variable for its concrete subclass. Callers get an instance from one of the static inflate or
 * bind methods. Each of them passes R.layout.fragment_camera to ViewDataBinding and returns the
 * concrete binding the library creates for that layout, such as FragmentCameraBindingImpl. That
 * subclass maps the view tree into an array and hands the views to the constructor in argument
 * order, so each field is filled exactly once. The vm is written only by the subclass through
 * setVm and read back through getVm.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;
import com.evterel.camera.CameraFragmentVM;
import com.otaliastudios.cameraview.CameraView;

/**
 * Binding for R.layout.fragment_camera: the camera preview, the receipt preview and the capture buttons.
 */
public abstract class FragmentCameraBinding extends ViewDataBinding {
  /**
   * View fields are final and are assigned once in the constructor below, so each one refers to
   * the same view for the whole life of this binding.
   */
  @NonNull
  public final ImageView buttonCloseCamera;

  @NonNull
  public final ImageView buttonFlash;

  @NonNull
  public final TextView buttonRetakePicture;

  @NonNull
  public final TextView buttonSendPicture;

  @NonNull
  public final ImageView buttonTakePicture;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final RelativeLayout containerPreviousPicture;

  @NonNull
  public final LinearLayout containerStatus;

  @NonNull
  public final LinearLayout containerStatus2;

  @NonNull
  public final ImageView dashPreviousPicture;

  @NonNull
  public final ImageView imageReceipt;

  @NonNull
  public final ImageView previousPicture;

  @NonNull
  public final LinearLayout topEdgeBg;

  @Bindable
  protected CameraFragmentVM mVm;

  /**
   * The parameters come in alphabetical order of the field names, not in layout order. A subclass
   * must pass the views in this order. Parameters of the same type can be swapped without a
   * compile error; for example buttonCloseCamera and buttonFlash are both ImageView.
   */
  protected FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonCloseCamera,
      ImageView buttonFlash,
      TextView buttonRetakePicture,
      TextView buttonSendPicture,
      ImageView buttonTakePicture,
      CameraView cameraView,
      RelativeLayout containerPreviousPicture,
      LinearLayout containerStatus,
      LinearLayout containerStatus2,
      ImageView dashPreviousPicture,
      ImageView imageReceipt,
      ImageView previousPicture,
      LinearLayout topEdgeBg) {
    // The parent constructor runs first and records the binding component, the root view and how
    // many observable local fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCloseCamera = buttonCloseCamera;
    this.buttonFlash = buttonFlash;
    this.buttonRetakePicture = buttonRetakePicture;
    this.buttonSendPicture = buttonSendPicture;
    this.buttonTakePicture = buttonTakePicture;
    this.cameraView = cameraView;
    this.containerPreviousPicture = containerPreviousPicture;
    this.containerStatus = containerStatus;
    this.containerStatus2 = containerStatus2;
    this.dashPreviousPicture = dashPreviousPicture;
    this.imageReceipt = imageReceipt;
    this.previousPicture = previousPicture;
    this.topEdgeBg = topEdgeBg;
  }

  /**
   * Each implementation decides whether setting the vm schedules a rebind;
   * FragmentCameraBindingImpl only stores it.
   */
  public abstract void setVm(@Nullable CameraFragmentVM vm);

  @Nullable
  public CameraFragmentVM getVm() {
    // Returns null until setVm has been called with a model, and null again after setVm(null).
    return mVm;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component that DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself. With true, the inflated view is added to root.
    return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container and stays
    // detached.
    return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, null, false, component);
  }

  public static FragmentCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_camera layout, because the cast assumes
    // the library returns a binding for that layout id.
    return (FragmentCameraBinding)bind(component, view, R.layout.fragment_camera);
  }
}
