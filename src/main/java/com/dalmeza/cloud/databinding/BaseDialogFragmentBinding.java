/*
 * Binds the base_dialog_fragment layout, exposing its LinearLayout root both through getRoot and
 * as popRoot, plus a ViewStub that reserves a place for content. bind fails with a
 * NullPointerException naming vs_content if the stub is absent.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalmeza.cloud.R;

public final class BaseDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout popRoot;

  /**
   * Points to the stub as found at bind time; after ViewStub.inflate replaces the stub in the
   * hierarchy, this field still refers to the detached stub.
   */
  @NonNull
  public final ViewStub vsContent;

  private BaseDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout popRoot,
      @NonNull ViewStub vsContent) {
    this.rootView = rootView;
    this.popRoot = popRoot;
    this.vsContent = vsContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; the manual attach that follows needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.base_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException before vs_content is looked up.
      LinearLayout popRoot = (LinearLayout) rootView;

      id = R.id.vs_content;
      ViewStub vsContent = rootView.findViewById(id);
      if (vsContent == null) {
        break missingId;
      }

      return new BaseDialogFragmentBinding((LinearLayout) rootView, popRoot, vsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
