/*
 * Declares the binding type for the withdraw money layout. It has a final, non-null field for each
 * view with an id, filled once by the protected constructor. Static factories inflate
 * R.layout.fragment_withdraw_money or bind an existing tree and cast the result to this type.
 * Besides platform and AppCompat widgets it exposes a ViewPager2 and a CircleIndicator3 from the
 * me.relex circleindicator library, so code using those fields needs both libraries on the
 * classpath.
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

public abstract class FragmentWithdrawMoneyBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.view.View HrView;
    /**
     * IbanInput starts with a capital letter because the view id does; the field name follows
     * R.id.IbanInput as it stands.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText IbanInput;
    @NonNull
    public final android.widget.TextView accountNameHeader;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText accountNameInput;
    /**
     * The three error TextViews, amountError, ibanError and nameError, come from ids written with
     * underscores, such as R.id.amount_error, turned into camel case.
     */
    @NonNull
    public final android.widget.TextView amountError;
    @NonNull
    public final android.widget.TextView amountHeader;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText amountInput;
    @NonNull
    public final android.widget.Button btnContinue;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clIban;
    @NonNull
    public final android.widget.TextView header;
    @NonNull
    public final android.widget.TextView ibanError;
    @NonNull
    public final android.widget.TextView ibanNoHeader;
    @NonNull
    public final android.widget.TextView ibanNoInfo;
    /**
     * Indicator type from the me.relex circleindicator library; the declared type here must match
     * the view in the layout, or the subclass cast fails.
     */
    @NonNull
    public final me.relex.circleindicator.CircleIndicator3 indicator;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView nameError;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.TextView tvDailyLimit;
    @NonNull
    public final android.widget.TextView tvHeader;
    @NonNull
    public final android.widget.TextView tvMax;
    @NonNull
    public final android.widget.TextView tvSymbol;
    /**
     * The only ViewPager2 in the layout; the subclass takes it from slot 6.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vpIban;

    /**
     * Called by the binding implementation; use {@link FragmentWithdrawMoneyBinding#bind(View)}
     * to bind a layout to a view hierarchy.
     */
    protected FragmentWithdrawMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull android.view.View HrView,
            @NonNull androidx.appcompat.widget.AppCompatEditText IbanInput,
            @NonNull android.widget.TextView accountNameHeader,
            @NonNull androidx.appcompat.widget.AppCompatEditText accountNameInput,
            @NonNull android.widget.TextView amountError,
            @NonNull android.widget.TextView amountHeader,
            @NonNull androidx.appcompat.widget.AppCompatEditText amountInput,
            @NonNull android.widget.Button btnContinue,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout clIban,
            @NonNull android.widget.TextView header,
            @NonNull android.widget.TextView ibanError,
            @NonNull android.widget.TextView ibanNoHeader,
            @NonNull android.widget.TextView ibanNoInfo,
            @NonNull me.relex.circleindicator.CircleIndicator3 indicator,
            @NonNull android.widget.ImageView ivClose,
            @NonNull android.widget.TextView nameError,
            @NonNull android.widget.ScrollView scrollView,
            @NonNull android.widget.TextView tvDailyLimit,
            @NonNull android.widget.TextView tvHeader,
            @NonNull android.widget.TextView tvMax,
            @NonNull android.widget.TextView tvSymbol,
            @NonNull androidx.viewpager2.widget.ViewPager2 vpIban) {
        // _localFieldCount is passed on to size the observed field table, and the subclass gives
        // 0; the rest of the constructor only stores references.
        super(_bindingComponent, _root, _localFieldCount);
        this.HrView = HrView;
        this.IbanInput = IbanInput;
        this.accountNameHeader = accountNameHeader;
        this.accountNameInput = accountNameInput;
        this.amountError = amountError;
        this.amountHeader = amountHeader;
        this.amountInput = amountInput;
        this.btnContinue = btnContinue;
        this.clIban = clIban;
        this.header = header;
        this.ibanError = ibanError;
        this.ibanNoHeader = ibanNoHeader;
        this.ibanNoInfo = ibanNoInfo;
        this.indicator = indicator;
        this.ivClose = ivClose;
        this.nameError = nameError;
        this.scrollView = scrollView;
        this.tvDailyLimit = tvDailyLimit;
        this.tvHeader = tvHeader;
        this.tvMax = tvMax;
        this.tvSymbol = tvSymbol;
        this.vpIban = vpIban;
    }

    @NonNull
    public static FragmentWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the new tree is added to root
        // or root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on fragment_withdraw_money being bound to this type; it returns the
        // binding whose root is the inflated view.
        return (FragmentWithdrawMoneyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_withdraw_money, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no container layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentWithdrawMoneyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_withdraw_money, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentWithdrawMoneyBinding bind(@NonNull View view) {
        // The view must be the root of a fragment_withdraw_money tree, since the layout id selects
        // how it is mapped.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWithdrawMoneyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // bindingComponent may be null; the base call takes the component first and the view
        // second.
        return (FragmentWithdrawMoneyBinding)bind(bindingComponent, view, R.layout.fragment_withdraw_money);
    }
}
