/*
 * Binds the income_index layout to typed fields: an action bar, text views, a swipe-refresh
 * container and a list. inflate creates the layout without attaching it through the inflater and
 * passes the root to bind. bind looks up each child by id and throws with the missing id's name on
 * the first failure. The incomeIndex field needs no lookup, because it is the root view itself.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RecyclerView;
import com.dalmeza.cloud.R;
import com.dalmeza.cloud.bus.view.ActionBarView;

public final class IncomeIndexBinding implements ViewBinding {
  private final RelativeLayout rootView;

  @NonNull
  public final ActionBarView actionbar;

  @NonNull
  public final TextView explain;

  /**
   * Refers to the same object as rootView, so both getRoot and this field return the root
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout incomeIndex;

  @NonNull
  public final RecyclerView incomeIndexRecycler;

  @NonNull
  public final TextView noneTip;

  @NonNull
  public final SwipeRefreshLayout teamIndexSwipe;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final View viewLine;

  private IncomeIndexBinding(RelativeLayout rootView, ActionBarView actionbar, TextView explain,
      RelativeLayout incomeIndex, RecyclerView incomeIndexRecycler, TextView noneTip,
      SwipeRefreshLayout teamIndexSwipe, RelativeLayout title, View viewLine) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.explain = explain;
    this.incomeIndex = incomeIndex;
    this.incomeIndexRecycler = incomeIndexRecycler;
    this.noneTip = noneTip;
    this.teamIndexSwipe = teamIndexSwipe;
    this.title = title;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomeIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root, which bind needs; attaching
    // happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.income_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomeIndexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id before searching, so a break leaves id pointing at the view that
    // was not found.
    missingId: {
      id = R.id.actionbar;
      ActionBarView actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.explain;
      TextView explain = rootView.findViewById(id);
      if (explain == null) {
        break missingId;
      }

      // The root is used directly, without findViewById, so id is not updated here; a failed cast
      // throws ClassCastException instead of reaching the missing-id path.
      RelativeLayout incomeIndex = (RelativeLayout) rootView;

      id = R.id.income_index_recycler;
      RecyclerView incomeIndexRecycler = rootView.findViewById(id);
      if (incomeIndexRecycler == null) {
        break missingId;
      }

      id = R.id.none_tip;
      TextView noneTip = rootView.findViewById(id);
      if (noneTip == null) {
        break missingId;
      }

      id = R.id.team_index_swipe;
      SwipeRefreshLayout teamIndexSwipe = rootView.findViewById(id);
      if (teamIndexSwipe == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Built only after all six lookups succeed; incomeIndex and the cast rootView are the same
      // object.
      return new IncomeIndexBinding((RelativeLayout) rootView, actionbar, explain, incomeIndex,
          incomeIndexRecycler, noneTip, teamIndexSwipe, title, viewLine);
    }
    // Converts the last assigned id into its resource name for the exception text, e.g. the name
    // for none_tip if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
