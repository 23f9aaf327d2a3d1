/*
 * Binds layout_share, exposing a RadiusImageView, an ImageView and three UiTextView fields under a
 * ConstraintLayout root. inflate builds the tree, optionally adds it to a parent, and passes it to
 * bind. bind fills every field or throws, so a returned instance never holds a null field.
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

import com.android.base.view.RadiusImageView;
import com.dalmeza.cloud.R;
import com.dalmeza.cloud.views.view.textview.UiTextView;

@SuppressWarnings("all")
public final class LayoutShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusImageView icAvatar;

  @NonNull
  public final ImageView ivZxing;

  @NonNull
  public final UiTextView tvContent;

  @NonNull
  public final UiTextView tvInviteCode;

  @NonNull
  public final UiTextView tvZxing;

  private LayoutShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusImageView icAvatar, @NonNull ImageView ivZxing,
      @NonNull UiTextView tvContent, @NonNull UiTextView tvInviteCode,
      @NonNull UiTextView tvZxing) {
    this.rootView = rootView;
    this.icAvatar = icAvatar;
    this.ivZxing = ivZxing;
    this.tvContent = tvContent;
    this.tvInviteCode = tvInviteCode;
    this.tvZxing = tvZxing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ic_avatar, iv_zxing, tv_content, tv_invite_code, tv_zxing, and the
    // block exits on the first null. For example, if iv_zxing and tv_zxing are both absent, the
    // exception names iv_zxing and tv_zxing is never searched.
    missingId: {
      id = R.id.ic_avatar;
      RadiusImageView icAvatar = rootView.findViewById(id);
      if (icAvatar == null) {
        break missingId;
      }

      id = R.id.iv_zxing;
      ImageView ivZxing = rootView.findViewById(id);
      if (ivZxing == null) {
        break missingId;
      }

      id = R.id.tv_content;
      UiTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      UiTextView tvInviteCode = rootView.findViewById(id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_zxing;
      UiTextView tvZxing = rootView.findViewById(id);
      if (tvZxing == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, even after all five lookups succeeded.
      return new LayoutShareBinding((ConstraintLayout) rootView, icAvatar, ivZxing, tvContent,
          tvInviteCode, tvZxing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
