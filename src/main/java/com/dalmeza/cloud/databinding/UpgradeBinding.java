/*
 * Gives typed access to the __upgrade layout: two UiTextViews, btn and cancel, and two TextViews,
 * upgradeDesc and upgradeTitle, under a RelativeLayout root. Either inflate overload produces the
 * root and passes it to bind. bind resolves all four views by ID before the private constructor
 * stores them, so no field is ever null.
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

import com.dalmeza.cloud.R;
import com.dalmeza.cloud.views.view.textview.UiTextView;

public final class UpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UiTextView btn;

  @NonNull
  public final UiTextView cancel;

  @NonNull
  public final TextView upgradeDesc;

  @NonNull
  public final TextView upgradeTitle;

  private UpgradeBinding(@NonNull RelativeLayout rootView, @NonNull UiTextView btn,
      @NonNull UiTextView cancel, @NonNull TextView upgradeDesc, @NonNull TextView upgradeTitle) {
    this.rootView = rootView;
    this.btn = btn;
    this.cancel = cancel;
    this.upgradeDesc = upgradeDesc;
    this.upgradeTitle = upgradeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is this layout's root. The parent only lends layout
    // parameters, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.__upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in the order btn, cancel, upgrade_desc, upgrade_title. The first one that
    // returns null breaks out with id holding its ID.
    missingId: {
      id = R.id.btn;
      UiTextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.cancel;
      UiTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.upgrade_desc;
      TextView upgradeDesc = rootView.findViewById(id);
      if (upgradeDesc == null) {
        break missingId;
      }

      id = R.id.upgrade_title;
      TextView upgradeTitle = rootView.findViewById(id);
      if (upgradeTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new UpgradeBinding((RelativeLayout) rootView, btn, cancel, upgradeDesc, upgradeTitle);
    }
    // The missing view's resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
