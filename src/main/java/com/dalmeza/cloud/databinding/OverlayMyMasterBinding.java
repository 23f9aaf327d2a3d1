/*
 * Holds the views of the overlay_my_master layout: a ConstraintLayout root plus nine children of
 * mixed types, including a RadiusImageView, two plain TextViews, an androidx legacy Space and a
 * bare View. Both inflate overloads inflate the layout and hand its root to bind, which finds each
 * child by id in a fixed order and only then builds the instance, so all fields are non-null on
 * any object callers get. getRoot returns the same root that bind received.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.dalmeza.cloud.R;
import com.dalmeza.cloud.views.view.textview.UiTextView;

public final class OverlayMyMasterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UiTextView btn;

  @NonNull
  public final UiTextView cancel;

  @NonNull
  public final UiTextView dtOne;

  @NonNull
  public final RadiusImageView masterHead;

  @NonNull
  public final TextView myMasterLevel;

  @NonNull
  public final TextView myMasterName;

  @NonNull
  public final Space spaceB;

  @NonNull
  public final UiTextView textView;

  @NonNull
  public final View viewBg;

  /**
   * Private, so bind is the only creator, and it runs this only after all nine lookups return a
   * view.
   */
  private OverlayMyMasterBinding(@NonNull ConstraintLayout rootView, @NonNull UiTextView btn,
      @NonNull UiTextView cancel, @NonNull UiTextView dtOne,
      @NonNull RadiusImageView masterHead, @NonNull TextView myMasterLevel,
      @NonNull TextView myMasterName, @NonNull Space spaceB, @NonNull UiTextView textView,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.btn = btn;
    this.cancel = cancel;
    this.dtOne = dtOne;
    this.masterHead = masterHead;
    this.myMasterLevel = myMasterLevel;
    this.myMasterName = myMasterName;
    this.spaceB = spaceB;
    this.textView = textView;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayMyMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attach false lets the inflater build layout parameters from it without
   * adding the view. The addView call then attaches it, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static OverlayMyMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_my_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is typed by the variable it is assigned to. A view that exists under the right id
   * but has another class throws ClassCastException instead of being reported missing.
   */
  @NonNull
  public static OverlayMyMasterBinding bind(@NonNull View rootView) {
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

      id = R.id.dt_one;
      UiTextView dtOne = rootView.findViewById(id);
      if (dtOne == null) {
        break missingId;
      }

      id = R.id.master_head;
      RadiusImageView masterHead = rootView.findViewById(id);
      if (masterHead == null) {
        break missingId;
      }

      id = R.id.my_master_level;
      TextView myMasterLevel = rootView.findViewById(id);
      if (myMasterLevel == null) {
        break missingId;
      }

      id = R.id.my_master_name;
      TextView myMasterName = rootView.findViewById(id);
      if (myMasterName == null) {
        break missingId;
      }

      id = R.id.space_b;
      // This Space is androidx.legacy.widget.Space, so the layout must use that class for space_b.
      Space spaceB = rootView.findViewById(id);
      if (spaceB == null) {
        break missingId;
      }

      id = R.id.textView;
      UiTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another class fails
      // here with ClassCastException.
      return new OverlayMyMasterBinding((ConstraintLayout) rootView, btn, cancel, dtOne, masterHead,
          myMasterLevel, myMasterName, spaceB, textView, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
