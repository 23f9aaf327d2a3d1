/*
 * Holds the views of the pop_dialogue_style layout, with the same fields and lookup order as
 * PopDialogueMoneyStyleBinding but inflating a different layout resource. Both inflate overloads
 * inflate pop_dialogue_style and pass its root to bind. bind resolves the seven children by id and
 * builds the instance only when all exist, so no field on a built instance is null. getRoot
 * returns the root ConstraintLayout for the caller to show.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.dalmeza.cloud.R;
import com.dalmeza.cloud.views.view.textview.UiTextView;

public final class PopDialogueStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceTitle;

  /**
   * Framework android.widget.Space, whereas space and spaceTitle use the androidx legacy Space;
   * the lookup casts to whichever class the field declares.
   */
  @NonNull
  public final android.widget.Space spaceTop;

  @NonNull
  public final UiTextView title;

  /**
   * Private, so instances come only from bind once every lookup has returned a view.
   */
  private PopDialogueStyleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivTop, @NonNull Space space,
      @NonNull Space spaceTitle, @NonNull android.widget.Space spaceTop,
      @NonNull UiTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.constraintLayout = constraintLayout;
    this.ivTop = ivTop;
    this.space = space;
    this.spaceTitle = spaceTitle;
    this.spaceTop = spaceTop;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDialogueStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is passed as false to the inflater and done by addView afterwards, so a true
   * attachToParent with a null parent throws NullPointerException.
   */
  @NonNull
  public static PopDialogueStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_dialogue_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, so when several views are missing the message names the first in
   * that order. A view found under the right id but of another class fails the typed assignment
   * with ClassCastException instead.
   */
  @NonNull
  public static PopDialogueStyleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_title;
      Space spaceTitle = rootView.findViewById(id);
      if (spaceTitle == null) {
        break missingId;
      }

      id = R.id.space_top;
      android.widget.Space spaceTop = rootView.findViewById(id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.title;
      UiTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new PopDialogueStyleBinding((ConstraintLayout) rootView, close, constraintLayout, ivTop,
          space, spaceTitle, spaceTop, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
