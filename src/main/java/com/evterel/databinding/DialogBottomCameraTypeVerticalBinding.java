/*
 * Declares typed view references and the bindable vm variable for
 * R.layout.dialog_bottom_camera_type_vertical. It has the same fifteen view fields, the same
 * CameraTypeDialog variable and the same constructor parameter order as
 * DialogBottomCameraTypeBinding. It is still a separate class, so a binding of one cannot be cast
 * to the other. Subclass constructors supply the cast views, and setVm is left abstract for the
 * subclass. The static inflate and bind methods obtain instances for the vertical layout, filling
 * in the default component when none is given.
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

public abstract class DialogBottomCameraTypeVerticalBinding extends ViewDataBinding {

    /**
     * Fields come in three groups of five, bg, cl and iv, each with the suffixes Camera, Close,
     * Gallery, Pdf and QR.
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
     * Shared with the subclass, which writes it through setVm; getVm returns it, and it is null
     * before any vm is set.
     */
    @Bindable
    protected CameraTypeDialog mVm;

    /**
     * Each argument must already be cast to its field type, and the order bg, cl, iv, alphabetical
     * within each group, must match what the subclass passes.
     */
    protected DialogBottomCameraTypeVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount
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
        // _localFieldCount tells the superclass how many observable fields to track; the
        // superclass is set up first, as Java requires.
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
        return mVm;
    }

    @NonNull
    public static DialogBottomCameraTypeVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; attachToRoot true adds the new view to root, while
        // false only uses root for layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBottomCameraTypeVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogBottomCameraTypeVerticalBinding>inflateInternal(inflater, R.layout.dialog_bottom_camera_type_vertical, root, attachToRoot, component);
    }
    @NonNull
    public static DialogBottomCameraTypeVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBottomCameraTypeVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view is detached and gets no parent layout params.
        return androidx.databinding.ViewDataBinding.<DialogBottomCameraTypeVerticalBinding>inflateInternal(inflater, R.layout.dialog_bottom_camera_type_vertical, null, false, component);
    }

    public static DialogBottomCameraTypeVerticalBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBottomCameraTypeVerticalBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for an already inflated view under the vertical layout id and casts
        // it to this class.
        return (DialogBottomCameraTypeVerticalBinding)bind(component, view, R.layout.dialog_bottom_camera_type_vertical);
    }
}
