/*
 * Binds the dialog_real_name_hint layout, a ConstraintLayout root holding a ScrollView and two
 * UiTextViews, to typed fields. Views come either from inflate, which always ends in bind, or from
 * bind directly. bind checks scroll_content, tv_hint and tv_sure in that order and throws a
 * NullPointerException naming the first one missing.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalmeza.cloud.R;
import com.dalmeza.cloud.views.view.textview.UiTextView;

public final class DialogRealNameHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final UiTextView tvHint;

  @NonNull
  public final UiTextView tvSure;

  private DialogRealNameHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollContent, @NonNull UiTextView tvHint, @NonNull UiTextView tvSure) {
    this.rootView = rootView;
    this.scrollContent = scrollContent;
    this.tvHint = tvHint;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRealNameHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRealNameHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root; when attachToParent is true, parent
    // must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_real_name_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRealNameHintBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // For example, if only tv_sure is absent, two lookups succeed, id ends at R.id.tv_sure, and
    // the message ends with that ID's resource name.
    missingId: {
      id = R.id.scroll_content;
      ScrollView scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      UiTextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      UiTextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a root of the wrong type fails only after all
      // three lookups have succeeded.
      return new DialogRealNameHintBinding((ConstraintLayout) rootView, scrollContent, tvHint,
          tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
