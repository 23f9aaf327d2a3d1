/*
 * Binds overlay_insert_code: a ConstraintLayout root with an EditText, two UiTextView fields, an
 * androidx.legacy Space and a plain View. inflate creates the tree and calls bind, which locates
 * all five children by id and throws on the first one missing. All fields are set once in the
 * constructor and never change.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.dalmeza.cloud.R;
import com.dalmeza.cloud.views.view.textview.UiTextView;

@SuppressWarnings("all")
public final class OverlayInsertCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText inputInviteCode;

  @NonNull
  public final UiTextView inviteCodeButton;

  /**
   * spaceB has the androidx.legacy.widget.Space type, so the view under space_b must be that
   * class; a framework Space there would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Space spaceB;

  @NonNull
  public final UiTextView textView;

  @NonNull
  public final View viewBg;

  private OverlayInsertCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText inputInviteCode, @NonNull UiTextView inviteCodeButton,
      @NonNull Space spaceB, @NonNull UiTextView textView, @NonNull View viewBg) {
    this.rootView = rootView;
    this.inputInviteCode = inputInviteCode;
    this.inviteCodeButton = inviteCodeButton;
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
  public static OverlayInsertCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayInsertCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_insert_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayInsertCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup's result is cast to the declared type on assignment. A view with the right id
      // but a different class throws ClassCastException instead of taking the missing-view path.
      id = R.id.inputInviteCode;
      EditText inputInviteCode = rootView.findViewById(id);
      if (inputInviteCode == null) {
        break missingId;
      }

      id = R.id.invite_code_button;
      UiTextView inviteCodeButton = rootView.findViewById(id);
      if (inviteCodeButton == null) {
        break missingId;
      }

      id = R.id.space_b;
      Space spaceB = rootView.findViewById(id);
      if (spaceB == null) {
        break missingId;
      }

      // R.id.textView is one shared constant, also looked up by OverlayBaishiBinding, but the
      // search covers only this rootView's tree, so it finds this layout's view.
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

      return new OverlayInsertCodeBinding((ConstraintLayout) rootView, inputInviteCode,
          inviteCodeButton, spaceB, textView, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
