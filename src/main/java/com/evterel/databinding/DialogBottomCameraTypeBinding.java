/*
 * Declares typed references for the bottom camera-type dialog layout, plus one bindable variable,
 * vm, of type CameraTypeDialog. The subclass constructor supplies each view already cast, and the
 * fields keep them. setVm is left abstract so the subclass decides how a new vm is stored, while
 * getVm reads the shared protected mVm field. The static inflate and bind methods obtain a binding
 * for R.layout.dialog_bottom_camera_type; the component-free overloads fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;
import com.evterel.layout.CameraTypeDialog;

public abstract class DialogBottomCameraTypeBinding extends ViewDataBinding {

    /**
     * Views come in three groups of five, bg, cl and iv, each with the suffixes Camera, Close,
     * Gallery, Pdf and QR; the subclass maps each one from its own layout id.
     */
    @NonNull
    public final android.widget.ImageView bgCamera;

    @NonNull
    public final android.widget.ImageView bgClose;

    @NonNull
    public final android.widget.ImageView bgGallery;

    @NonNull
    public final android.widget.ImageView bgPdf;

    @NonNull
    public final android.widget.ImageView bgQR;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCamera;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clClose;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clGallery;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPdf;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clQR;

    @NonNull
    public final android.widget.ImageView ivCamera;

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.ImageView ivGallery;

    @NonNull
    public final android.widget.ImageView ivPdf;

    @NonNull
    public final android.widget.ImageView ivQR;

    /**
     * Written only by the subclass's setVm and read by getVm; null until a vm is set.
     */
    @Bindable
    protected CameraTypeDialog mVm;

    /**
     * Parameter order is the contract with the subclass's casts: bg, then cl, then iv, each group
     * alphabetical by suffix.
     */
    protected DialogBottomCameraTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView bgCamera
        , android.widget.ImageView bgClose
        , android.widget.ImageView bgGallery
        , android.widget.ImageView bgPdf
        , android.widget.ImageView bgQR
        , androidx.constraintlayout.widget.ConstraintLayout clCamera
        , androidx.constraintlayout.widget.ConstraintLayout clClose
        , androidx.constraintlayout.widget.ConstraintLayout clGallery
        , androidx.constraintlayout.widget.ConstraintLayout clPdf
        , androidx.constraintlayout.widget.ConstraintLayout clQR
        , android.widget.ImageView ivCamera
        , android.widget.ImageView ivClose
        , android.widget.ImageView ivGallery
        , android.widget.ImageView ivPdf
        , android.widget.ImageView ivQR
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgCamera = bgCamera;
        this.bgClose = bgClose;
        this.bgGallery = bgGallery;
        this.bgPdf = bgPdf;
        this.bgQR = bgQR;
        this.clCamera = clCamera;
        this.clClose = clClose;
        this.clGallery = clGallery;
        this.clPdf = clPdf;
        this.clQR = clQR;
        this.ivCamera = ivCamera;
        this.ivClose = ivClose;
        this.ivGallery = ivGallery;
        this.ivPdf = ivPdf;
        this.ivQR = ivQR;
    }

    //variables
    public abstract void setVm(@Nullable CameraTypeDialog vm);
    // getters
    public CameraTypeDialog getVm() {
        // Returns the last value handed to setVm, or null if none has been set.
        return mVm;
    }

    @NonNull
    public static DialogBottomCameraTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default-component overload; it forwards to the deprecated four-argument form, which does
        // the inflation.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBottomCameraTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding cast to this type;
        // attachToRoot decides whether the new view is added to root.
        return androidx.databinding.ViewDataBinding.<DialogBottomCameraTypeBinding>inflateInternal(inflater, R.layout.dialog_bottom_camera_type, root, attachToRoot, component);
    }
    @NonNull
    public static DialogBottomCameraTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBottomCameraTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the view is inflated detached and without parent layout params.
        return androidx.databinding.ViewDataBinding.<DialogBottomCameraTypeBinding>inflateInternal(inflater, R.layout.dialog_bottom_camera_type, null, false, component);
    }

    public static DialogBottomCameraTypeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBottomCameraTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding tied to view for this layout id, cast to this class.
        return (DialogBottomCameraTypeBinding)bind(component, view, R.layout.dialog_bottom_camera_type);
    }
}
