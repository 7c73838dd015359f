/*
 * Declares the binding type for the header_convert_prize layout, giving direct access to its six
 * views with ids through final fields set by the protected constructor. Static inflate and bind
 * factories route through ViewDataBinding with R.layout.header_convert_prize and cast the result.
 * The overloads without a component use DataBindingUtil's default one.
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

public abstract class HeaderConvertPrizeBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerEvterelHeader;
    @NonNull
    public final android.widget.LinearLayout containerTop;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerTopParent;
    /**
     * liveBalance and the two label TextViews are plain views; any text set on them at runtime
     * comes from calling code, since the binding evaluates no expressions.
     */
    @NonNull
    public final android.widget.TextView liveBalance;
    @NonNull
    public final android.widget.TextView textLabel;
    @NonNull
    public final android.widget.TextView textLabel2;

    /**
     * Called by the binding implementation; use {@link HeaderConvertPrizeBinding#bind(View)}
     * to bind a layout to a view hierarchy.
     */
    protected HeaderConvertPrizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout containerEvterelHeader,
            @NonNull android.widget.LinearLayout containerTop,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout containerTopParent,
            @NonNull android.widget.TextView liveBalance,
            @NonNull android.widget.TextView textLabel,
            @NonNull android.widget.TextView textLabel2) {
        // Passes the observed field count on; the rest only stores references, which the fields
        // keep for the binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerEvterelHeader = containerEvterelHeader;
        this.containerTop = containerTop;
        this.containerTopParent = containerTopParent;
        this.liveBalance = liveBalance;
        this.textLabel = textLabel;
        this.textLabel2 = textLabel2;
    }

    @NonNull
    public static HeaderConvertPrizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated header is added to root; with false, root is used
        // only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HeaderConvertPrizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HeaderConvertPrizeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.header_convert_prize, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderConvertPrizeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the header is inflated detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HeaderConvertPrizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (HeaderConvertPrizeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.header_convert_prize, null, false, bindingComponent);
    }
    @NonNull
    public static HeaderConvertPrizeBinding bind(@NonNull View view) {
        // The view must be the root of an inflated header_convert_prize tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HeaderConvertPrizeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only because this layout id is bound to this type.
        return (HeaderConvertPrizeBinding)bind(bindingComponent, view, R.layout.header_convert_prize);
    }
}
