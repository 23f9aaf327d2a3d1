/*
 * Wraps the layout_ad_white layout, which exposes no child views, only its ConstraintLayout root
 * through getRoot. inflate creates it and bind just checks and casts the root.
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

public final class LayoutAdWhiteBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private LayoutAdWhiteBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ad_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdWhiteBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null succeeds in Java; without this check the binding
    // could hold a null root despite getRoot being @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root element is not a ConstraintLayout.
    return new LayoutAdWhiteBinding((ConstraintLayout) rootView);
  }
}
