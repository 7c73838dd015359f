/*
 * Typed access to the vk_dialog_message layout. inflate creates the view tree and passes it to
 * bind. bind finds the button and the two text views by id and fails at once if any is missing.
 * The root is held as the LinearLayout it must be.
 */
package com.evtetra.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtetra.sdk.R;

public final class VkDialogMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final TextView tvDialogDescription;

  @NonNull
  public final TextView tvDialogTitle;

  private VkDialogMessageBinding(@NonNull LinearLayout rootView, @NonNull Button btnPositive,
      @NonNull TextView tvDialogDescription, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.tvDialogDescription = tvDialogDescription;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VkDialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; attaching happens
    // below, and attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.vk_dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VkDialogMessageBinding bind(@NonNull View rootView) {
    Button btnPositive = ViewBindings.findChildViewById(rootView, R.id.btn_positive);
    TextView tvDialogDescription = ViewBindings.findChildViewById(rootView, R.id.tv_dialog_description);
    TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, R.id.tv_dialog_title);
    // A missing child throws at bind time rather than when first used.
    if (btnPositive == null || tvDialogDescription == null || tvDialogTitle == null) {
      throw new NullPointerException("Missing required view in vk_dialog_message");
    }
    // A root that is not a LinearLayout throws ClassCastException.
    return new VkDialogMessageBinding((LinearLayout) rootView, btnPositive, tvDialogDescription, tvDialogTitle);
  }
}
