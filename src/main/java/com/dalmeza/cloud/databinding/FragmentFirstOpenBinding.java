/*
 * Binds the fragment_first_open layout, which has a ConstraintLayout root with a ScrollView, six
 * UiTextViews and a plain divider View, all of them required. Callers either use inflate, which
 * creates the layout and passes its root to bind, or call bind on a root they already have. bind
 * checks the eight IDs in field order and throws on the first one it cannot find, naming it by its
 * resource name.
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

public final class FragmentFirstOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final UiTextView tvAgain;

  @NonNull
  public final UiTextView tvContent;

  @NonNull
  public final UiTextView tvContentHint;

  @NonNull
  public final UiTextView tvNoAgree;

  @NonNull
  public final UiTextView tvOk;

  @NonNull
  public final UiTextView tvOutApp;

  @NonNull
  public final View viewLine1;

  private FragmentFirstOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollView, @NonNull UiTextView tvAgain, @NonNull UiTextView tvContent,
      @NonNull UiTextView tvContentHint, @NonNull UiTextView tvNoAgree, @NonNull UiTextView tvOk,
      @NonNull UiTextView tvOutApp, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tvAgain = tvAgain;
    this.tvContent = tvContent;
    this.tvContentHint = tvContentHint;
    this.tvNoAgree = tvNoAgree;
    this.tvOk = tvOk;
    this.tvOutApp = tvOutApp;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching off, so the returned root stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_first_open, parent, false);
    // The root is attached by hand, not by the inflater, so the returned view is always this
    // layout's root; with attachToParent true, a null parent causes a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstOpenBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves id set to the view that failed: if tv_ok is missing, id is R.id.tv_ok,
    // tv_out_app and view_line_1 are never looked up, and the exception names tv_ok.
    missingId: {
      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_again;
      UiTextView tvAgain = (UiTextView) rootView.findViewById(id);
      if (tvAgain == null) {
        break missingId;
      }

      id = R.id.tv_content;
      UiTextView tvContent = (UiTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_hint;
      UiTextView tvContentHint = (UiTextView) rootView.findViewById(id);
      if (tvContentHint == null) {
        break missingId;
      }

      id = R.id.tv_no_agree;
      UiTextView tvNoAgree = (UiTextView) rootView.findViewById(id);
      if (tvNoAgree == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      UiTextView tvOk = (UiTextView) rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_out_app;
      UiTextView tvOutApp = (UiTextView) rootView.findViewById(id);
      if (tvOutApp == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      // No cast is needed because the field is a plain View, so a view of any class with this ID
      // is accepted.
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      return new FragmentFirstOpenBinding((ConstraintLayout) rootView, scrollView, tvAgain,
          tvContent, tvContentHint, tvNoAgree, tvOk, tvOutApp, viewLine1);
    }
    // The resource name is appended to a fixed prefix, so the message shows which layout ID the
    // bound view lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
