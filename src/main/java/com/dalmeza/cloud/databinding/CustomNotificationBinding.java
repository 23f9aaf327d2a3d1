/*
 * Binds the custom_notification layout, a RelativeLayout root holding three ImageViews and a
 * LinearLayout, so code can reach them as typed fields. Both inflate variants end in bind. bind
 * also accepts a view inflated elsewhere, provided it carries all four IDs, and stops at the first
 * absent one with a NullPointerException naming it.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalmeza.cloud.R;

public final class CustomNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNotifyBtn;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final ImageView notificationIcon;

  /**
   * Typed as ImageView, and bind assigns to it the view with ID notification_title, so that view
   * must be an ImageView or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView notificationTitle;

  private CustomNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNotifyBtn, @NonNull LinearLayout llIcon,
      @NonNull ImageView notificationIcon, @NonNull ImageView notificationTitle) {
    this.rootView = rootView;
    this.ivNotifyBtn = ivNotifyBtn;
    this.llIcon = llIcon;
    this.notificationIcon = notificationIcon;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root; attaching to parent happens
    // right after, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.custom_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id tracks the current lookup so the thrown message names the exact missing view; for
    // example, with ll_icon absent the method breaks on the second check, with id at R.id.ll_icon.
    missingId: {
      id = R.id.iv_notify_btn;
      ImageView ivNotifyBtn = rootView.findViewById(id);
      if (ivNotifyBtn == null) {
        break missingId;
      }

      id = R.id.ll_icon;
      LinearLayout llIcon = rootView.findViewById(id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      ImageView notificationIcon = rootView.findViewById(id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notification_title;
      ImageView notificationTitle = rootView.findViewById(id);
      if (notificationTitle == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after all four lookups have succeeded; a
      // root of another type throws ClassCastException at this point.
      return new CustomNotificationBinding((RelativeLayout) rootView, ivNotifyBtn, llIcon,
          notificationIcon, notificationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
