/*
 * Binds the activity_invite_record layout, whose views include an action bar, two UiTextViews, a
 * RecyclerView next to a SwipeRefreshLayout and an empty-state TextView. inflate turns the layout
 * into a view tree and passes its root to bind, which fetches ten ids in field order and stops at
 * the first one absent; the root view itself fills two fields. An instance exists only if every
 * lookup succeeded, so callers may use the fields without null checks.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RecyclerView;
import com.dalmeza.cloud.R;
import com.dalmeza.cloud.bus.view.ActionBarView;
import com.dalmeza.cloud.views.view.textview.UiTextView;

public final class ActivityInviteRecordBinding implements ViewBinding {
  /**
   * Same object as vRoot; both come from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarView actionbar;

  @NonNull
  public final RelativeLayout card;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final UiTextView dtGongxian;

  @NonNull
  public final UiTextView dtInfo;

  @NonNull
  public final TextView explain;

  @NonNull
  public final TextView noneTip;

  @NonNull
  public final RecyclerView teamIndexRecycler;

  @NonNull
  public final SwipeRefreshLayout teamIndexSwipe;

  /**
   * Not found by id: bind stores the root view here, the same reference that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout vRoot;

  private ActivityInviteRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionbar,
      @NonNull RelativeLayout card, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clTitle,
      @NonNull UiTextView dtGongxian,
      @NonNull UiTextView dtInfo,
      @NonNull TextView explain, @NonNull TextView noneTip,
      @NonNull RecyclerView teamIndexRecycler, @NonNull SwipeRefreshLayout teamIndexSwipe,
      @NonNull ConstraintLayout vRoot) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.card = card;
    this.clRoot = clRoot;
    this.clTitle = clTitle;
    this.dtGongxian = dtGongxian;
    this.dtInfo = dtInfo;
    this.explain = explain;
    this.noneTip = noneTip;
    this.teamIndexRecycler = teamIndexRecycler;
    this.teamIndexSwipe = teamIndexSwipe;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root, which bind
    // casts; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_invite_record, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before calling findViewById, so a break leaves id naming the view that was
    // missing; for example, if card is absent, the block ends right after actionbar was found and
    // the message names the card id.
    missingId: {
      id = R.id.actionbar;
      ActionBarView actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.card;
      RelativeLayout card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.dt_gongxian;
      UiTextView dtGongxian = rootView.findViewById(id);
      if (dtGongxian == null) {
        break missingId;
      }

      id = R.id.dt_info;
      UiTextView dtInfo = rootView.findViewById(id);
      if (dtInfo == null) {
        break missingId;
      }

      id = R.id.explain;
      TextView explain = rootView.findViewById(id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.none_tip;
      TextView noneTip = rootView.findViewById(id);
      if (noneTip == null) {
        break missingId;
      }

      id = R.id.team_index_recycler;
      RecyclerView teamIndexRecycler = rootView.findViewById(id);
      if (teamIndexRecycler == null) {
        break missingId;
      }

      id = R.id.team_index_swipe;
      SwipeRefreshLayout teamIndexSwipe = rootView.findViewById(id);
      if (teamIndexSwipe == null) {
        break missingId;
      }

      // This cast runs after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout vRoot = (ConstraintLayout) rootView;

      return new ActivityInviteRecordBinding((ConstraintLayout) rootView, actionbar, card, clRoot,
          clTitle, dtGongxian, dtInfo, explain, noneTip, teamIndexRecycler, teamIndexSwipe, vRoot);
    }
    // Reached only via a break out of missingId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
