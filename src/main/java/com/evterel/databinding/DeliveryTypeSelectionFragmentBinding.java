/*
 * Declares the typed view references for the delivery-type selection layout and the static ways to
 * obtain them. A subclass constructor receives each view already cast and stores it in a public
 * final field, so callers reach views by field instead of by id lookup. The inflate overloads
 * create the layout from R.layout.delivery_type_selection_fragment and return its binding, and
 * bind attaches to a view already inflated from that layout. Overloads without a component
 * argument fill it in from DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * ones.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

public abstract class DeliveryTypeSelectionFragmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView amountError;

    @NonNull
    public final android.widget.TextView amountHeader;

    /**
     * Typed as AppCompatEditText rather than TextView, so callers can read and change the entered
     * text through this field.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText amountInput;

    @NonNull
    public final android.widget.Button btnAccumulation;

    @NonNull
    public final android.widget.Button btnContinue;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clAccumulationType;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clAmount;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clDecreaseAmount;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clIncreaseAmount;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPaymentStepMethod;

    @NonNull
    public final android.widget.ImageView ivArrow;

    @NonNull
    public final android.widget.ImageView ivClose;

    /**
     * The layout's root; the subclass fills it from slot 0 of the mapped view array rather than
     * from an id lookup.
     */
    @NonNull
    public final android.widget.ScrollView scrollView;

    @NonNull
    public final android.widget.TextView tvDailyLimit;

    @NonNull
    public final android.widget.TextView tvHeader;

    @NonNull
    public final android.widget.TextView tvMax;

    @NonNull
    public final android.widget.TextView tvMinLimit;

    @NonNull
    public final android.widget.TextView tvType;

    /**
     * Each view parameter arrives already cast by the subclass, and the parameter order is the
     * contract with that caller. Reordering fields here without reordering the casts there puts
     * the wrong view in a field; for example, swapping tvMax and tvMinLimit would swap two
     * TextViews with no cast error.
     */
    protected DeliveryTypeSelectionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView amountError
        , android.widget.TextView amountHeader
        , androidx.appcompat.widget.AppCompatEditText amountInput
        , android.widget.Button btnAccumulation
        , android.widget.Button btnContinue
        , androidx.constraintlayout.widget.ConstraintLayout clAccumulationType
        , androidx.constraintlayout.widget.ConstraintLayout clAmount
        , androidx.constraintlayout.widget.ConstraintLayout clDecreaseAmount
        , androidx.constraintlayout.widget.ConstraintLayout clIncreaseAmount
        , androidx.constraintlayout.widget.ConstraintLayout clPaymentStepMethod
        , android.widget.ImageView ivArrow
        , android.widget.ImageView ivClose
        , android.widget.ScrollView scrollView
        , android.widget.TextView tvDailyLimit
        , android.widget.TextView tvHeader
        , android.widget.TextView tvMax
        , android.widget.TextView tvMinLimit
        , android.widget.TextView tvType
    ) {
        // The superclass is set up before any field is stored; the shown subclass passes 0 for
        // _localFieldCount, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountError = amountError;
        this.amountHeader = amountHeader;
        this.amountInput = amountInput;
        this.btnAccumulation = btnAccumulation;
        this.btnContinue = btnContinue;
        this.clAccumulationType = clAccumulationType;
        this.clAmount = clAmount;
        this.clDecreaseAmount = clDecreaseAmount;
        this.clIncreaseAmount = clIncreaseAmount;
        this.clPaymentStepMethod = clPaymentStepMethod;
        this.ivArrow = ivArrow;
        this.ivClose = ivClose;
        this.scrollView = scrollView;
        this.tvDailyLimit = tvDailyLimit;
        this.tvHeader = tvHeader;
        this.tvMax = tvMax;
        this.tvMinLimit = tvMinLimit;
        this.tvType = tvType;
    }

    @NonNull
    public static DeliveryTypeSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DeliveryTypeSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DeliveryTypeSelectionFragmentBinding>inflateInternal(inflater, R.layout.delivery_type_selection_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static DeliveryTypeSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DeliveryTypeSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the root view is inflated detached and
        // without parent layout params.
        return androidx.databinding.ViewDataBinding.<DeliveryTypeSelectionFragmentBinding>inflateInternal(inflater, R.layout.delivery_type_selection_fragment, null, false, component);
    }

    public static DeliveryTypeSelectionFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeliveryTypeSelectionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from this layout; a binding of another class would
        // fail here with ClassCastException.
        return (DeliveryTypeSelectionFragmentBinding)bind(component, view, R.layout.delivery_type_selection_fragment);
    }
}
