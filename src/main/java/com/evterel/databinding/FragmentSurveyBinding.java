/*
 * Base binding for the survey layout. It exposes no view fields and carries one bindable variable,
 * a SurveyFragment held in mVm. Static inflate and bind overloads resolve R.layout.fragment_survey
 * through ViewDataBinding. The short forms supply DataBindingUtil's default component.
 */
package com.evterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterel.R;
import com.evterel.survey.SurveyFragment;

public abstract class FragmentSurveyBinding extends ViewDataBinding {
  @Bindable
  protected SurveyFragment mVm;

  protected FragmentSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public SurveyFragment getVm() {
    return mVm;
  }

  /**
   * Left to the concrete binding, which decides whether setting the variable schedules a rebind.
   */
  public abstract void setVm(@Nullable SurveyFragment vm);

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // All inflation with a parent ends here, keyed by the fragment_survey layout id.
    return ViewDataBinding.<FragmentSurveyBinding>inflateInternal(inflater, R.layout.fragment_survey, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the new root is detached and gets no parent layout params.
    return ViewDataBinding.<FragmentSurveyBinding>inflateInternal(inflater, R.layout.fragment_survey, null, false, component);
  }

  public static FragmentSurveyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSurveyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view using fragment_survey's layout id, then casts the result to this
    // type.
    return (FragmentSurveyBinding)bind(component, view, R.layout.fragment_survey);
  }
}
