/*
 * Binds the overaly_income_explain layout, giving typed access to three UiTextView children,
 * button, desc and title, under a ConstraintLayout root. inflate produces the tree and passes it
 * to bind, which is also the entry point for a root that is already inflated.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalmeza.cloud.R;
import com.dalmeza.cloud.views.view.textview.UiTextView;

@SuppressWarnings("all")
public final class OveralyIncomeExplainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UiTextView button;

  @NonNull
  public final UiTextView desc;

  @NonNull
  public final UiTextView title;

  private OveralyIncomeExplainBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiTextView button, @NonNull UiTextView desc, @NonNull UiTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OveralyIncomeExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OveralyIncomeExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overaly_income_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OveralyIncomeExplainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go button, desc, title. A layout lacking both desc and title throws naming desc,
    // because the first null breaks out before title is searched.
    missingId: {
      id = R.id.button;
      UiTextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.desc;
      UiTextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.title;
      UiTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // This line is reached only when all three lookups returned non-null, so the fields are
      // never null; the cast requires the root to be a ConstraintLayout.
      return new OveralyIncomeExplainBinding((ConstraintLayout) rootView, button, desc, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
