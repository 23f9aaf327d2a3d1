/*
 * Binds the holder_invite_friend layout, whose ConstraintLayout root contains another
 * ConstraintLayout, a RadiusImageView and four UiTextViews, all required. Both inflate overloads
 * end in bind, which resolves the six IDs in order and throws a NullPointerException naming the
 * first one missing. The private constructor only stores what bind found.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.dalmeza.cloud.R;
import com.dalmeza.cloud.views.view.textview.UiTextView;

public final class HolderInviteFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the ID cl_root_view; findViewById also matches the root itself if the root
   * carries that ID, so this may or may not be the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout clRootView;

  /**
   * Typed as UiTextView; the view with ID iv_btn must be of that class, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final UiTextView ivBtn;

  @NonNull
  public final RadiusImageView riImg1;

  @NonNull
  public final UiTextView tvBigMoney;

  @NonNull
  public final UiTextView tvMoney;

  @NonNull
  public final UiTextView tvTitle;

  private HolderInviteFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootView, @NonNull UiTextView ivBtn,
      @NonNull RadiusImageView riImg1, @NonNull UiTextView tvBigMoney, @NonNull UiTextView tvMoney,
      @NonNull UiTextView tvTitle) {
    this.rootView = rootView;
    this.clRootView = clRootView;
    this.ivBtn = ivBtn;
    this.riImg1 = riImg1;
    this.tvBigMoney = tvBigMoney;
    this.tvMoney = tvMoney;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root for bind; the root is added
    // to the parent only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.holder_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderInviteFriendBinding bind(@NonNull View rootView) {
    int id;
    // If cl_root_view, iv_btn and ri_img_1 are found but tv_big_money is missing, the break leaves
    // id at R.id.tv_big_money and the last two lookups never run.
    missingId: {
      id = R.id.cl_root_view;
      ConstraintLayout clRootView = (ConstraintLayout) rootView.findViewById(id);
      if (clRootView == null) {
        break missingId;
      }

      id = R.id.iv_btn;
      UiTextView ivBtn = (UiTextView) rootView.findViewById(id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.ri_img_1;
      RadiusImageView riImg1 = (RadiusImageView) rootView.findViewById(id);
      if (riImg1 == null) {
        break missingId;
      }

      id = R.id.tv_big_money;
      UiTextView tvBigMoney = (UiTextView) rootView.findViewById(id);
      if (tvBigMoney == null) {
        break missingId;
      }

      id = R.id.tv_money;
      UiTextView tvMoney = (UiTextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UiTextView tvTitle = (UiTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; if it is not,
      // ClassCastException is thrown here.
      return new HolderInviteFriendBinding((ConstraintLayout) rootView, clRootView, ivBtn, riImg1,
          tvBigMoney, tvMoney, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
