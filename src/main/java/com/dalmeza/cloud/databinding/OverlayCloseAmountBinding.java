/*
 * Binds overlay_close_amount, exposing four UiTextView children, btn, cancel, desc and title,
 * under a ConstraintLayout root. Callers get an instance either from inflate, which creates the
 * tree, or from bind on an existing root. In both cases every field is looked up once and then
 * held as final.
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

@SuppressWarnings("all")
public final class OverlayCloseAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UiTextView btn;

  @NonNull
  public final UiTextView cancel;

  @NonNull
  public final UiTextView desc;

  @NonNull
  public final UiTextView title;

  private OverlayCloseAmountBinding(@NonNull ConstraintLayout rootView, @NonNull UiTextView btn,
      @NonNull UiTextView cancel, @NonNull UiTextView desc, @NonNull UiTextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.cancel = cancel;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayCloseAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayCloseAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; the addView below is the single point where
    // the tree joins parent, and it runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.overlay_close_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayCloseAmountBinding bind(@NonNull View rootView) {
    int id;
    // Checks run btn, cancel, desc, title. For a tree holding only btn and title, cancel is
    // reported, because its lookup is the first to return null.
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

      id = R.id.title;
      UiTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reaching here means all four lookups succeeded; the root must still be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new OverlayCloseAmountBinding((ConstraintLayout) rootView, btn, cancel, desc, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
