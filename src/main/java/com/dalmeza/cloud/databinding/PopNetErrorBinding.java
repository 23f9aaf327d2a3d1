/*
 * Holds the views of the pop_net_error layout: a ConstraintLayout root and three UiTextViews, btn,
 * cancel and dt_content. Both inflate overloads inflate the layout and pass the root to bind,
 * which finds the three children by id and builds the instance only when all are present.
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

public final class PopNetErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UiTextView btn;

  @NonNull
  public final UiTextView cancel;

  @NonNull
  public final UiTextView dtContent;

  private PopNetErrorBinding(@NonNull ConstraintLayout rootView, @NonNull UiTextView btn,
      @NonNull UiTextView cancel, @NonNull UiTextView dtContent) {
    this.rootView = rootView;
    this.btn = btn;
    this.cancel = cancel;
    this.dtContent = dtContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is false at inflation and done by addView, so attachToParent true needs a non-null
   * parent or addView throws NullPointerException.
   */
  @NonNull
  public static PopNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with btn found and cancel missing, id is left at R.id.cancel, so the exception names
   * cancel even if dt_content is also absent. The root cast below throws ClassCastException unless
   * the top view is a ConstraintLayout.
   */
  @NonNull
  public static PopNetErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn;
      UiTextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.cancel;
      UiTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dt_content;
      UiTextView dtContent = rootView.findViewById(id);
      if (dtContent == null) {
        break missingId;
      }

      return new PopNetErrorBinding((ConstraintLayout) rootView, btn, cancel, dtContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
