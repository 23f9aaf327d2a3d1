/*
 * Gives typed access to the views of the team_index__item layout: a RadiusImageView avatar, a
 * TextView name and three UiTextViews. The root is a RelativeLayout, and bind casts it to that
 * type. Both inflate overloads end in bind, which checks that all five views exist before the
 * private constructor stores them.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.dalmeza.cloud.R;
import com.dalmeza.cloud.views.view.textview.UiTextView;

public final class TeamIndexItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadiusImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final UiTextView time;

  @NonNull
  public final UiTextView tvGongxian;

  @NonNull
  public final UiTextView tvState;

  private TeamIndexItemBinding(@NonNull RelativeLayout rootView, @NonNull RadiusImageView avatar,
      @NonNull TextView name, @NonNull UiTextView time, @NonNull UiTextView tvGongxian,
      @NonNull UiTextView tvState) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.time = time;
    this.tvGongxian = tvGongxian;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamIndexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamIndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view as this layout's root. The parent, if
    // any, only supplies layout parameters, and attaching is done by hand next. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.team_index__item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamIndexItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Any failed lookup breaks here with id left at that view's ID. The block's return is reached
    // only when avatar, name, time, tv_gongxian and tv_state are all found.
    missingId: {
      id = R.id.avatar;
      RadiusImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      UiTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_gongxian;
      UiTextView tvGongxian = rootView.findViewById(id);
      if (tvGongxian == null) {
        break missingId;
      }

      id = R.id.tv_state;
      UiTextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new TeamIndexItemBinding((RelativeLayout) rootView, avatar, name, time, tvGongxian,
          tvState);
    }
    // The failing ID's resource name is put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
