/*
 * Binds the activity_cash_result layout: inflate builds the view tree from that layout and
 * optionally attaches it, and bind resolves the four child ids into final fields under the
 * ConstraintLayout root. A built instance therefore has every field set; any failed lookup throws
 * instead.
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

import com.android.base.view.RecyclerView;
import com.dalmeza.cloud.R;

public final class ActivityCashResultBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final RecyclerView recyclerCash;

  @NonNull
  public final ImageView top;

  private ActivityCashResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBottom, @NonNull RecyclerView recyclerCash, @NonNull ImageView top) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBottom = ivBottom;
    this.recyclerCash = recyclerCash;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the layout root, not the parent, comes back to bind;
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_cash_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in field order, and the first null stops the checks. For example, if iv_bottom
   * is absent, the message ends with a name like "com.dalmeza.cloud:id/iv_bottom".
   */
  @NonNull
  public static ActivityCashResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.recycler_cash;
      RecyclerView recyclerCash = rootView.findViewById(id);
      if (recyclerCash == null) {
        break missingId;
      }

      id = R.id.top;
      ImageView top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // rootView is cast, not looked up, so the root itself must be a ConstraintLayout or a
      // ClassCastException follows.
      return new ActivityCashResultBinding((ConstraintLayout) rootView, ivBack, ivBottom,
          recyclerCash, top);
    }
    // Reached only through a break, so id holds the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
