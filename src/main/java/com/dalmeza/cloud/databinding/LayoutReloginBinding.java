/*
 * Holds typed references to the views of the layout_relogin layout: a ConstraintLayout root and
 * two UiTextView children. Either inflate overload builds the view tree and passes it to bind,
 * which looks up each child by id and builds the instance; a caller that already has the inflated
 * root can call bind directly.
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
public final class LayoutReloginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UiTextView btRelogin;

  @NonNull
  public final UiTextView tvContent;

  private LayoutReloginBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiTextView btRelogin, @NonNull UiTextView tvContent) {
    this.rootView = rootView;
    this.btRelogin = btRelogin;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot still lets parent supply layout params during inflation,
    // while attaching stays under the flag below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_relogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReloginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first view
    // that was not found.
    missingId: {
      id = R.id.bt_relogin;
      UiTextView btRelogin = rootView.findViewById(id);
      if (btRelogin == null) {
        break missingId;
      }

      id = R.id.tv_content;
      UiTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new LayoutReloginBinding((ConstraintLayout) rootView, btRelogin, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
