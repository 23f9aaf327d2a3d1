/*
 * Gives typed access to the toast_view layout's two UiTextViews, tvContent and tvTitleToast, under
 * a ConstraintLayout root. Inflation hands the root to bind, which finds both views by ID and
 * builds the immutable binding.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalmeza.cloud.R;
import com.dalmeza.cloud.views.view.textview.UiTextView;

public final class ToastViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UiTextView tvContent;

  @NonNull
  public final UiTextView tvTitleToast;

  private ToastViewBinding(@NonNull ConstraintLayout rootView, @NonNull UiTextView tvContent,
      @NonNull UiTextView tvTitleToast) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitleToast = tvTitleToast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is left unattached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed for attachToRoot, so the returned view is this layout. Attaching is
    // done separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // tv_content is checked before tv_title_toast, so when both are absent the error names
    // tv_content.
    missingId: {
      id = R.id.tv_content;
      UiTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title_toast;
      UiTextView tvTitleToast = rootView.findViewById(id);
      if (tvTitleToast == null) {
        break missingId;
      }

      // This is reached only when both views were found. The root cast throws ClassCastException
      // for a root that is not a ConstraintLayout.
      return new ToastViewBinding((ConstraintLayout) rootView, tvContent, tvTitleToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
