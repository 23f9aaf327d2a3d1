/*
 * Binds overlay_baishi: a RelativeLayout root with an ImageView, ivBg, and four UiTextView fields,
 * amount, text2, textView and withdrawBtn. bind resolves all five by id and either returns a fully
 * populated instance or throws naming the first id it could not find.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalmeza.cloud.R;
import com.dalmeza.cloud.views.view.textview.UiTextView;

@SuppressWarnings("all")
public final class OverlayBaishiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UiTextView amount;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final UiTextView text2;

  @NonNull
  public final UiTextView textView;

  @NonNull
  public final UiTextView withdrawBtn;

  private OverlayBaishiBinding(@NonNull RelativeLayout rootView, @NonNull UiTextView amount,
      @NonNull ImageView ivBg, @NonNull UiTextView text2, @NonNull UiTextView textView,
      @NonNull UiTextView withdrawBtn) {
    this.rootView = rootView;
    this.amount = amount;
    this.ivBg = ivBg;
    this.text2 = text2;
    this.textView = textView;
    this.withdrawBtn = withdrawBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // After the one-argument inflate, which leaves the tree detached, this RelativeLayout is the
    // view a caller must add to a container.
    return rootView;
  }

  @NonNull
  public static OverlayBaishiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayBaishiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_baishi, parent, false);
    if (attachToParent) {
      // addView is called without layout params, so the root keeps the params it received from
      // inflating against parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayBaishiBinding bind(@NonNull View rootView) {
    int id;
    // findViewById also matches the root and descends through the whole tree, so each id only has
    // to appear somewhere under rootView, not as a direct child.
    missingId: {
      id = R.id.amount;
      UiTextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.text2;
      UiTextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.textView;
      UiTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.withdraw_btn;
      UiTextView withdrawBtn = rootView.findViewById(id);
      if (withdrawBtn == null) {
        break missingId;
      }

      return new OverlayBaishiBinding((RelativeLayout) rootView, amount, ivBg, text2, textView,
          withdrawBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
