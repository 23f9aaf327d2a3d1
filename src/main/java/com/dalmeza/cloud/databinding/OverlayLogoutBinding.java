/*
 * Holds the views of the overlay_logout layout: a ConstraintLayout root and three UiTextView
 * children looked up by id. Both inflate overloads inflate the layout and pass its root to bind,
 * which finds each child and only then calls the constructor, so every field is set once an
 * instance exists.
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

public final class OverlayLogoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UiTextView btn;

  @NonNull
  public final UiTextView cancel;

  @NonNull
  public final UiTextView desc;

  /**
   * Private, so bind is the only way to build one, and it does so only after all three lookups
   * succeed.
   */
  private OverlayLogoutBinding(@NonNull ConstraintLayout rootView, @NonNull UiTextView btn,
      @NonNull UiTextView cancel, @NonNull UiTextView desc) {
    this.rootView = rootView;
    this.btn = btn;
    this.cancel = cancel;
    this.desc = desc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout parameters and does not attach to it; addView
   * does the attaching, so attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static OverlayLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if btn is present and cancel is missing, id still holds R.id.cancel at the break, so
   * the message names that resource.
   */
  @NonNull
  public static OverlayLogoutBinding bind(@NonNull View rootView) {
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

      id = R.id.desc;
      UiTextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      return new OverlayLogoutBinding((ConstraintLayout) rootView, btn, cancel, desc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
