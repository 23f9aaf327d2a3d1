/*
 * Holds the views of the pop_login_hint layout: a ConstraintLayout root, an inner cl_content
 * ConstraintLayout, an iv_close ImageView and four UiTextViews. Both inflate overloads inflate
 * pop_login_hint and give its root to bind, which looks up the six children by id and creates the
 * instance only when all exist, so callers can use every field without null checks.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalmeza.cloud.R;
import com.dalmeza.cloud.views.view.textview.UiTextView;

public final class PopLoginHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final UiTextView tvAgree;

  @NonNull
  public final UiTextView tvBtn;

  @NonNull
  public final UiTextView tvPrivacy;

  @NonNull
  public final UiTextView tvTitle;

  /**
   * Private, so the only path to an instance is bind after its six lookups succeed.
   */
  private PopLoginHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose, @NonNull UiTextView tvAgree,
      @NonNull UiTextView tvBtn, @NonNull UiTextView tvPrivacy, @NonNull UiTextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.tvAgree = tvAgree;
    this.tvBtn = tvBtn;
    this.tvPrivacy = tvPrivacy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLoginHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, gives the inflater layout parameters without attaching. Attachment is done
   * here by addView, so attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static PopLoginHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_login_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if cl_content and iv_close are found but tv_agree is not, the break leaves id at
   * R.id.tv_agree and the exception names that resource. A view of the wrong class under a listed
   * id throws ClassCastException at its assignment.
   */
  @NonNull
  public static PopLoginHintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      UiTextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      UiTextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      UiTextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UiTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, else it throws
      // ClassCastException.
      return new PopLoginHintBinding((ConstraintLayout) rootView, clContent, ivClose, tvAgree, tvBtn,
          tvPrivacy, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
