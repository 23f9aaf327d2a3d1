/*
 * Binds the fragment_timer_money layout, whose ConstraintLayout root holds a UiTextView, a nested
 * ConstraintLayout, two ImageFilterViews and two ImageViews. inflate creates the layout and passes
 * its root to bind. bind looks up the six IDs in order and stops at the first missing one,
 * reporting it by resource name, so a caller gets either a binding with every field set or an
 * exception.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalmeza.cloud.R;
import com.dalmeza.cloud.views.view.textview.UiTextView;

public final class FragmentTimerMoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UiTextView buTimerStart;

  /**
   * A child ConstraintLayout found by ID, not the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clNoTip;

  @NonNull
  public final ImageFilterView ivFlagCheckright;

  @NonNull
  public final ImageFilterView ivFlagCycle;

  @NonNull
  public final ImageView ivTimerTip;

  @NonNull
  public final ImageView ivTvTip;

  /**
   * Stores references only; bind is its sole caller and has already checked each one for null.
   */
  private FragmentTimerMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiTextView buTimerStart, @NonNull ConstraintLayout clNoTip,
      @NonNull ImageFilterView ivFlagCheckright, @NonNull ImageFilterView ivFlagCycle,
      @NonNull ImageView ivTimerTip, @NonNull ImageView ivTvTip) {
    this.rootView = rootView;
    this.buTimerStart = buTimerStart;
    this.clNoTip = clNoTip;
    this.ivFlagCheckright = ivFlagCheckright;
    this.ivFlagCycle = ivFlagCycle;
    this.ivTimerTip = ivTimerTip;
    this.ivTvTip = ivTvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimerMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimerMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here, because attachToRoot is false; attaching is
    // done on the next lines.
    View root = inflater.inflate(R.layout.fragment_timer_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimerMoneyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and each sets id first; a break at iv_flag_cycle, for example,
    // skips iv_timer_tip and iv_tv_tip and leaves id equal to R.id.iv_flag_cycle for the message.
    missingId: {
      id = R.id.bu_timer_start;
      UiTextView buTimerStart = (UiTextView) rootView.findViewById(id);
      if (buTimerStart == null) {
        break missingId;
      }

      id = R.id.cl_no_tip;
      ConstraintLayout clNoTip = (ConstraintLayout) rootView.findViewById(id);
      if (clNoTip == null) {
        break missingId;
      }

      id = R.id.iv_flag_checkright;
      // If the view with this ID is of another class, the cast throws ClassCastException instead
      // of taking the missing-view path.
      ImageFilterView ivFlagCheckright = (ImageFilterView) rootView.findViewById(id);
      if (ivFlagCheckright == null) {
        break missingId;
      }

      id = R.id.iv_flag_cycle;
      ImageFilterView ivFlagCycle = (ImageFilterView) rootView.findViewById(id);
      if (ivFlagCycle == null) {
        break missingId;
      }

      id = R.id.iv_timer_tip;
      ImageView ivTimerTip = (ImageView) rootView.findViewById(id);
      if (ivTimerTip == null) {
        break missingId;
      }

      id = R.id.iv_tv_tip;
      ImageView ivTvTip = (ImageView) rootView.findViewById(id);
      if (ivTvTip == null) {
        break missingId;
      }

      return new FragmentTimerMoneyBinding((ConstraintLayout) rootView, buTimerStart, clNoTip,
          ivFlagCheckright, ivFlagCycle, ivTimerTip, ivTvTip);
    }
    // getResourceName turns the numeric id held from the failed step into a readable name for the
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
