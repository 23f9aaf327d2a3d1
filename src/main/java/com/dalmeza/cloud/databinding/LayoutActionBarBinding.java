/*
 * Binds the layout_action_bar layout, exposing a title, an up control and two ConstraintLayouts.
 * inflate creates the layout and passes it to bind. bind requires the title, the up control and
 * cl_content_bar to be present, and takes clBar from the root itself. Any missing id ends in an
 * exception naming that id.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalmeza.cloud.R;
import com.dalmeza.cloud.views.view.textview.UiTextView;

public final class LayoutActionBarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final UiTextView baseActionbarTitle;

  /**
   * Typed as TextView, so the up control at base_actionbar_up must be a TextView or a subclass of
   * it.
   */
  @NonNull
  public final TextView baseActionbarUp;

  /**
   * The same object as rootView; bind takes it from the root rather than looking it up by id.
   */
  @NonNull
  public final ConstraintLayout clBar;

  @NonNull
  public final ConstraintLayout clContentBar;

  private LayoutActionBarBinding(ConstraintLayout rootView, UiTextView baseActionbarTitle,
      TextView baseActionbarUp, ConstraintLayout clBar, ConstraintLayout clContentBar) {
    this.rootView = rootView;
    this.baseActionbarTitle = baseActionbarTitle;
    this.baseActionbarUp = baseActionbarUp;
    this.clBar = clBar;
    this.clContentBar = clContentBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as the layout root, not the parent; attaching, when
    // asked for, is done with addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.base_actionbar_title;
      UiTextView baseActionbarTitle = rootView.findViewById(id);
      if (baseActionbarTitle == null) {
        break missingId;
      }

      id = R.id.base_actionbar_up;
      TextView baseActionbarUp = rootView.findViewById(id);
      if (baseActionbarUp == null) {
        break missingId;
      }

      // The root cast needs no id, so a root of the wrong type throws ClassCastException rather
      // than the missing-view exception.
      ConstraintLayout clBar = (ConstraintLayout) rootView;

      id = R.id.cl_content_bar;
      ConstraintLayout clContentBar = rootView.findViewById(id);
      if (clContentBar == null) {
        break missingId;
      }

      // Both the root and clBar arguments are the same cast view.
      return new LayoutActionBarBinding((ConstraintLayout) rootView, baseActionbarTitle,
          baseActionbarUp, clBar, clContentBar);
    }
    // After a break, id is the first of the three looked-up ids whose view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
