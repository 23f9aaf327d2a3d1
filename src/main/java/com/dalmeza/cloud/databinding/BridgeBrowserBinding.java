/*
 * Binds the bridge_browser layout, a RelativeLayout holding an ActionBarView, a ProgressBar, a
 * BridgeWebView and an included network_none section. bind checks each ID in order and stops at
 * the first missing one with a NullPointerException that names it. The included section is handed
 * to NetworkNoneBinding.bind, so its children are reached through a nested binding. The root also
 * serves as bridgeBrowser.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.base.jsbridge.BridgeWebView;
import com.dalmeza.cloud.R;
import com.dalmeza.cloud.bus.view.ActionBarView;

public final class BridgeBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionBarView actionbar;

  /**
   * Same object as the root; it is assigned from a cast rather than found by ID.
   */
  @NonNull
  public final RelativeLayout bridgeBrowser;

  @NonNull
  public final ProgressBar browserJsProgress;

  @NonNull
  public final BridgeWebView browserJsWeb;

  @NonNull
  public final NetworkNoneBinding networkNone;

  private BridgeBrowserBinding(@NonNull RelativeLayout rootView, @NonNull ActionBarView actionbar,
      @NonNull RelativeLayout bridgeBrowser, @NonNull ProgressBar browserJsProgress,
      @NonNull BridgeWebView browserJsWeb, @NonNull NetworkNoneBinding networkNone) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.bridgeBrowser = bridgeBrowser;
    this.browserJsProgress = browserJsProgress;
    this.browserJsWeb = browserJsWeb;
    this.networkNone = networkNone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root rather than parent; if
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.bridge_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeBrowserBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.actionbar;
      ActionBarView actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of the wrong type throws ClassCastException only
      // after the actionbar lookup has passed.
      RelativeLayout bridgeBrowser = (RelativeLayout) rootView;

      id = R.id.browser_js_progress;
      ProgressBar browserJsProgress = rootView.findViewById(id);
      if (browserJsProgress == null) {
        break missingId;
      }

      id = R.id.browser_js_web;
      BridgeWebView browserJsWeb = rootView.findViewById(id);
      if (browserJsWeb == null) {
        break missingId;
      }

      id = R.id.network_none;
      // Found as a plain View because only its presence is checked here; its typed children come
      // from the nested binding built next.
      View networkNone = rootView.findViewById(id);
      if (networkNone == null) {
        break missingId;
      }
      // Runs only after network_none was found, so a missing include is reported by its own ID
      // before the nested bind is attempted.
      NetworkNoneBinding binding_networkNone = NetworkNoneBinding.bind(networkNone);

      return new BridgeBrowserBinding((RelativeLayout) rootView, actionbar, bridgeBrowser,
          browserJsProgress, browserJsWeb, binding_networkNone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
