/*
 * Binds layout_splash, whose RelativeLayout root holds an included sub-layout, an ImageView, a
 * FrameLayout and two TextViews. bind turns the included view into a nested LayoutLoginBinding, so
 * includeSplash exposes that layout's own fields rather than a plain View. The root is exposed
 * twice, through getRoot and through layoutSplashRoot. Both inflate overloads end in bind, which
 * fails on the first required view it cannot find.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalmeza.cloud.R;

@SuppressWarnings("all")
public final class LayoutSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutLoginBinding includeSplash;

  @NonNull
  public final ImageView layoutSplashBottomLogo;

  @NonNull
  public final FrameLayout layoutSplashContainer;

  @NonNull
  public final RelativeLayout layoutSplashRoot;

  @NonNull
  public final TextView skipView;

  @NonNull
  public final TextView tvTitle;

  private LayoutSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutLoginBinding includeSplash, @NonNull ImageView layoutSplashBottomLogo,
      @NonNull FrameLayout layoutSplashContainer, @NonNull RelativeLayout layoutSplashRoot,
      @NonNull TextView skipView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.includeSplash = includeSplash;
    this.layoutSplashBottomLogo = layoutSplashBottomLogo;
    this.layoutSplashContainer = layoutSplashContainer;
    this.layoutSplashRoot = layoutSplashRoot;
    this.skipView = skipView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_splash, parent, false);
    if (attachToParent) {
      // Because inflation used attachToRoot false, the view passed to bind is the inflated
      // layout's own root and not parent, whether or not it is attached here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_splash;
      View includeSplash = rootView.findViewById(id);
      if (includeSplash == null) {
        break missingId;
      }
      // The included view is checked by LayoutLoginBinding.bind against that layout's own required
      // children. A miss in there throws from that call and never reaches the message built at the
      // end of this method.
      LayoutLoginBinding includeSplashBinding = LayoutLoginBinding.bind(includeSplash);

      id = R.id.layout_splash_bottom_logo;
      ImageView layoutSplashBottomLogo = rootView.findViewById(id);
      if (layoutSplashBottomLogo == null) {
        break missingId;
      }

      id = R.id.layout_splash_container;
      FrameLayout layoutSplashContainer = rootView.findViewById(id);
      if (layoutSplashContainer == null) {
        break missingId;
      }

      // layoutSplashRoot is the root view itself, so there is no lookup or null check, and id
      // keeps the value from the previous lookup until skip_view sets it.
      RelativeLayout layoutSplashRoot = (RelativeLayout) rootView;

      id = R.id.skip_view;
      TextView skipView = rootView.findViewById(id);
      if (skipView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutSplashBinding((RelativeLayout) rootView, includeSplashBinding,
          layoutSplashBottomLogo, layoutSplashContainer, layoutSplashRoot, skipView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
