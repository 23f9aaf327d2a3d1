/*
 * Gives typed access to the views of the pop_real_account layout: two EditText inputs, two
 * ImageView icons and four UiTextView labels. Both inflate overloads end in bind, which looks each
 * view up by ID once and passes the views to the private constructor. As a result, every instance
 * holds non-null final references that never change. The root must be a ConstraintLayout because
 * bind casts it to that type.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalmeza.cloud.R;
import com.dalmeza.cloud.views.view.textview.UiTextView;

public final class PopRealAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInputId;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final ImageView ivIdClear;

  @NonNull
  public final ImageView ivNameClear;

  @NonNull
  public final UiTextView tvBtPush;

  @NonNull
  public final UiTextView tvErrorId;

  @NonNull
  public final UiTextView tvErrorName;

  @NonNull
  public final UiTextView tvHint;

  private PopRealAccountBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInputId,
      @NonNull EditText etInputName, @NonNull ImageView ivIdClear, @NonNull ImageView ivNameClear,
      @NonNull UiTextView tvBtPush, @NonNull UiTextView tvErrorId,
      @NonNull UiTextView tvErrorName, @NonNull UiTextView tvHint) {
    this.rootView = rootView;
    this.etInputId = etInputId;
    this.etInputName = etInputName;
    this.ivIdClear = ivIdClear;
    this.ivNameClear = ivNameClear;
    this.tvBtPush = tvBtPush;
    this.tvErrorId = tvErrorId;
    this.tvErrorName = tvErrorName;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRealAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRealAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachToRoot, so the returned view is the layout's own
    // root rather than the parent. The parent only supplies layout parameters, and attaching is
    // done by hand below. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.pop_real_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRealAccountBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the absent view's
    // ID. Falling through to the return means all eight views were found.
    missingId: {
      id = R.id.et_input_id;
      EditText etInputId = rootView.findViewById(id);
      if (etInputId == null) {
        break missingId;
      }

      id = R.id.et_input_name;
      EditText etInputName = rootView.findViewById(id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.iv_id_clear;
      ImageView ivIdClear = rootView.findViewById(id);
      if (ivIdClear == null) {
        break missingId;
      }

      id = R.id.iv_name_clear;
      ImageView ivNameClear = rootView.findViewById(id);
      if (ivNameClear == null) {
        break missingId;
      }

      id = R.id.tv_bt_push;
      UiTextView tvBtPush = rootView.findViewById(id);
      if (tvBtPush == null) {
        break missingId;
      }

      id = R.id.tv_error_id;
      UiTextView tvErrorId = rootView.findViewById(id);
      if (tvErrorId == null) {
        break missingId;
      }

      id = R.id.tv_error_name;
      UiTextView tvErrorName = rootView.findViewById(id);
      if (tvErrorName == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      UiTextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view whose class is not
      // ConstraintLayout, such as a child of this layout.
      return new PopRealAccountBinding((ConstraintLayout) rootView, etInputId, etInputName,
          ivIdClear, ivNameClear, tvBtPush, tvErrorId, tvErrorName, tvHint);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. So a root lacking
    // both et_input_id and tv_hint reports only et_input_id, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
