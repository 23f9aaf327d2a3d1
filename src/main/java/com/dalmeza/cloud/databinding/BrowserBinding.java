/*
 * Binds the browser layout: a LinearLayout root, also exposed as browser, holding an
 * ActionBarView, a RelativeLayout body, a ProgressBar and a BaseWebView. The inflate methods
 * create the views and always finish in bind, and bind can also wrap a hierarchy built elsewhere.
 * bind resolves the four IDs in order and throws a NullPointerException naming the first one that
 * is missing.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.base.webview.BaseWebView;
import com.dalmeza.cloud.R;
import com.dalmeza.cloud.bus.view.ActionBarView;

public final class BrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  /**
   * Same view as the root, taken by a cast instead of a lookup.
   */
  @NonNull
  public final LinearLayout browser;

  @NonNull
  public final RelativeLayout browserBody;

  @NonNull
  public final ProgressBar browserProgress;

  @NonNull
  public final BaseWebView browserWeb;

  private BrowserBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
      @NonNull LinearLayout browser, @NonNull RelativeLayout browserBody,
      @NonNull ProgressBar browserProgress, @NonNull BaseWebView browserWeb) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.browser = browser;
    this.browserBody = browserBody;
    this.browserProgress = browserProgress;
    this.browserWeb = browserWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, not parent; the parent only
    // supplies layout parameters, and the addView below needs it non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.action_bar;
      ActionBarView actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      // Nothing is checked before this cast; a root of any other type fails with
      // ClassCastException once action_bar has been found.
      LinearLayout browser = (LinearLayout) rootView;

      id = R.id.browser_body;
      RelativeLayout browserBody = rootView.findViewById(id);
      if (browserBody == null) {
        break missingId;
      }

      id = R.id.browser_progress;
      ProgressBar browserProgress = rootView.findViewById(id);
      if (browserProgress == null) {
        break missingId;
      }

      id = R.id.browser_web;
      BaseWebView browserWeb = rootView.findViewById(id);
      if (browserWeb == null) {
        break missingId;
      }

      return new BrowserBinding((LinearLayout) rootView, actionBar, browser, browserBody,
          browserProgress, browserWeb);
    }
    // If browser_web is the one missing, the first three lookups pass, id stays at
    // R.id.browser_web, and that ID's resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
