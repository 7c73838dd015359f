/*
 * Declares the binding type for the virtual card detail layout. It holds a final, non-null
 * reference to each view with an id, set once by its constructor. Static factories either inflate
 * the layout or attach to an existing view tree. Every factory ends in a ViewDataBinding call with
 * R.layout.fragment_virtual_card_detail and casts the result, so callers get this type while the
 * concrete subclass does the view lookup. The overloads without a component pass DataBindingUtil's
 * default component.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;

/**
 * Abstract so that a subclass supplies the view references; these fields are how code reaches the
 * views, and they are never reassigned after construction.
 */
public abstract class FragmentVirtualCardDetailBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCardNumber;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clHideSee;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTop;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clVirtualCard;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivCopy;
    @NonNull
    public final android.widget.ImageView ivSeeHide;
    /**
     * Root of the layout; the subclass takes it from slot 0 of the mapped views.
     */
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.TextView tvAmountBottom;
    @NonNull
    public final android.widget.TextView tvAmountCurrency;
    @NonNull
    public final android.widget.TextView tvAmountHeader;
    @NonNull
    public final android.widget.TextView tvAmountValue;
    @NonNull
    public final android.widget.TextView tvCardNumber;
    @NonNull
    public final android.widget.TextView tvCvc;
    @NonNull
    public final android.widget.TextView tvCvcHeader;
    @NonNull
    public final android.widget.TextView tvHeader;
    @NonNull
    public final android.widget.TextView tvHolderName;
    @NonNull
    public final android.widget.TextView tvSktHeader;
    @NonNull
    public final android.widget.TextView tvSktValue;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Called by the binding implementation; use {@link FragmentVirtualCardDetailBinding#bind(View)}
     * to bind a layout to a view hierarchy.
     */
    protected FragmentVirtualCardDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout clCardNumber,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout clHideSee,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout clTop,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout clVirtualCard,
            @NonNull android.widget.ImageView ivClose,
            @NonNull android.widget.ImageView ivCopy,
            @NonNull android.widget.ImageView ivSeeHide,
            @NonNull android.widget.ScrollView scrollView,
            @NonNull android.widget.TextView tvAmountBottom,
            @NonNull android.widget.TextView tvAmountCurrency,
            @NonNull android.widget.TextView tvAmountHeader,
            @NonNull android.widget.TextView tvAmountValue,
            @NonNull android.widget.TextView tvCardNumber,
            @NonNull android.widget.TextView tvCvc,
            @NonNull android.widget.TextView tvCvcHeader,
            @NonNull android.widget.TextView tvHeader,
            @NonNull android.widget.TextView tvHolderName,
            @NonNull android.widget.TextView tvSktHeader,
            @NonNull android.widget.TextView tvSktValue,
            @NonNull android.widget.TextView tvTitle) {
        // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.clCardNumber = clCardNumber;
        this.clHideSee = clHideSee;
        this.clTop = clTop;
        this.clVirtualCard = clVirtualCard;
        this.ivClose = ivClose;
        this.ivCopy = ivCopy;
        this.ivSeeHide = ivSeeHide;
        this.scrollView = scrollView;
        this.tvAmountBottom = tvAmountBottom;
        this.tvAmountCurrency = tvAmountCurrency;
        this.tvAmountHeader = tvAmountHeader;
        this.tvAmountValue = tvAmountValue;
        this.tvCardNumber = tvCardNumber;
        this.tvCvc = tvCvc;
        this.tvCvcHeader = tvCvcHeader;
        this.tvHeader = tvHeader;
        this.tvHolderName = tvHolderName;
        this.tvSktHeader = tvSktHeader;
        this.tvSktValue = tvSktValue;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentVirtualCardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true the inflated view is added to root;
        // with false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentVirtualCardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds only because this layout id maps to this binding type; a different id
        // here would throw ClassCastException.
        return (FragmentVirtualCardDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_virtual_card_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVirtualCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root view gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentVirtualCardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentVirtualCardDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_virtual_card_detail, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentVirtualCardDetailBinding bind(@NonNull View view) {
        // The view must be the root of an inflated fragment_virtual_card_detail tree, since the
        // binding is looked up by that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentVirtualCardDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The component argument comes first here, matching ViewDataBinding.bind, while the public
        // overload takes the view first.
        return (FragmentVirtualCardDetailBinding)bind(bindingComponent, view, R.layout.fragment_virtual_card_detail);
    }
}
