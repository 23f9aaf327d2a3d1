/*
 * Holds the views of the pop_hint_style2 layout: a ConstraintLayout root, a nested
 * constraintLayout, the close and iv_top ImageViews, a UiTextView title and three Spaces. Both
 * inflate overloads inflate pop_hint_style2 and hand the root to bind, which checks each id in
 * turn and constructs the object only after all seven are found. The field set matches
 * PopHintStyleBinding; only the layout resource differs.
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

public final class PopHintStyle2Binding implements ViewBinding {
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
   * Declared as android.widget.Space while space and spaceTitle are androidx legacy Space, so
   * space_top in the layout must be the framework class.
   */
  @NonNull
  public final android.widget.Space spaceTop;

  @NonNull
  public final UiTextView title;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private PopHintStyle2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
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
  public static PopHintStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters to the inflater but is not attached there. addView does
   * that when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static PopHintStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_hint_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if only title is absent, the six earlier lookups pass, id ends as R.id.title, and the
   * thrown message carries that resource's name from getResourceName.
   */
  @NonNull
  public static PopHintStyle2Binding bind(@NonNull View rootView) {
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

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new PopHintStyle2Binding((ConstraintLayout) rootView, close, constraintLayout, ivTop,
          space, spaceTitle, spaceTop, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
