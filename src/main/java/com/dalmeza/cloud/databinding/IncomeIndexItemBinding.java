/*
 * Binds one row layout, income_index__item, exposing two UiTextView fields, apprenticeIncome and
 * date. inflate builds the row and passes it to bind, which requires both views to exist and
 * throws with the missing id's name otherwise.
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

public final class IncomeIndexItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final UiTextView apprenticeIncome;

  @NonNull
  public final UiTextView date;

  private IncomeIndexItemBinding(ConstraintLayout rootView, UiTextView apprenticeIncome,
      UiTextView date) {
    this.rootView = rootView;
    this.apprenticeIncome = apprenticeIncome;
    this.date = date;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomeIndexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomeIndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name contains a double underscore, and R.layout.income_index__item must match it
    // exactly.
    View root = inflater.inflate(R.layout.income_index__item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomeIndexItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.apprentice_income;
      UiTextView apprenticeIncome = rootView.findViewById(id);
      if (apprenticeIncome == null) {
        break missingId;
      }

      id = R.id.date;
      UiTextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the row's root must be a ConstraintLayout, or the
      // cast throws.
      return new IncomeIndexItemBinding((ConstraintLayout) rootView, apprenticeIncome, date);
    }
    // id holds whichever of the two ids failed, because each is assigned just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
