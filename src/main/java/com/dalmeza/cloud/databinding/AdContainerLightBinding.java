/*
 * Holds typed references to the views of the __ad_container_light layout, whose root is a
 * NativeAdContainer, so callers read fields instead of calling findViewById. A binding comes
 * either from one of the inflate methods or from bind on an existing hierarchy, and both paths end
 * in bind. bind looks up each required ID in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find. All fields are final and set once in the private
 * constructor, so a binding never changes which views it points to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.android.base.view.radius.RadiusRelativeLayout;
import com.android.base.view.radius.RadiusTextView;
import com.dalmeza.cloud.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class AdContainerLightBinding implements ViewBinding {
  /**
   * The root view as a NativeAdContainer; bind requires the root to be of that type, and getRoot
   * returns it.
   */
  @NonNull
  private final NativeAdContainer rootView;

  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final TextView adDesc;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final RadiusImageView adImage;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final FrameLayout feedContainer;

  /**
   * Not looked up by ID: bind assigns the root itself here, so this field and getRoot refer to the
   * same view object.
   */
  @NonNull
  public final NativeAdContainer gdtAdContainer;

  @NonNull
  public final MediaView gdtMediaView;

  @NonNull
  public final RadiusRelativeLayout imageContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLook;

  @NonNull
  public final RadiusTextView look;

  @NonNull
  public final RelativeLayout rlTtVideo;

  @NonNull
  public final TextView tvGdtLogo;

  private AdContainerLightBinding(@NonNull NativeAdContainer rootView,
      @NonNull ConstraintLayout adContainer, @NonNull TextView adDesc, @NonNull ImageView adIcon,
      @NonNull RadiusImageView adImage, @NonNull TextView adTitle,
      @NonNull FrameLayout feedContainer, @NonNull NativeAdContainer gdtAdContainer,
      @NonNull MediaView gdtMediaView, @NonNull RadiusRelativeLayout imageContainer,
      @NonNull ImageView ivClose, @NonNull ImageView ivLook, @NonNull RadiusTextView look,
      @NonNull RelativeLayout rlTtVideo, @NonNull TextView tvGdtLogo) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adDesc = adDesc;
    this.adIcon = adIcon;
    this.adImage = adImage;
    this.adTitle = adTitle;
    this.feedContainer = feedContainer;
    this.gdtAdContainer = gdtAdContainer;
    this.gdtMediaView = gdtMediaView;
    this.imageContainer = imageContainer;
    this.ivClose = ivClose;
    this.ivLook = ivLook;
    this.look = look;
    this.rlTtVideo = rlTtVideo;
    this.tvGdtLogo = tvGdtLogo;
  }

  @Override
  @NonNull
  public NativeAdContainer getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build the root's layout parameters from, so the
   * caller must supply them when adding the view.
   */
  @NonNull
  public static AdContainerLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdContainerLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return this layout's root rather than the parent, while
    // the parent still supplies layout parameters; attaching is done by hand below, so root stays
    // the NativeAdContainer that bind expects.
    View root = inflater.inflate(R.layout.__ad_container_light, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdContainerLightBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names exactly the view
    // that was not found; for example, if ad_title is absent, the first four lookups pass and id
    // is left at R.id.ad_title.
    missingId: {
      id = R.id.ad_container;
      ConstraintLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_desc;
      TextView adDesc = rootView.findViewById(id);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = rootView.findViewById(id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_image;
      RadiusImageView adImage = rootView.findViewById(id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = rootView.findViewById(id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.feed_container;
      FrameLayout feedContainer = rootView.findViewById(id);
      if (feedContainer == null) {
        break missingId;
      }

      // The root is cast, not searched; a root of another type throws ClassCastException here,
      // after the six lookups above have succeeded, instead of the missing-view exception.
      NativeAdContainer gdtAdContainer = (NativeAdContainer) rootView;

      id = R.id.gdt_mediaView;
      MediaView gdtMediaView = rootView.findViewById(id);
      if (gdtMediaView == null) {
        break missingId;
      }

      id = R.id.image_container;
      RadiusRelativeLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_look;
      ImageView ivLook = rootView.findViewById(id);
      if (ivLook == null) {
        break missingId;
      }

      id = R.id.look;
      RadiusTextView look = rootView.findViewById(id);
      if (look == null) {
        break missingId;
      }

      id = R.id.rl_tt_video;
      RelativeLayout rlTtVideo = rootView.findViewById(id);
      if (rlTtVideo == null) {
        break missingId;
      }

      id = R.id.tv_gdt_logo;
      TextView tvGdtLogo = rootView.findViewById(id);
      if (tvGdtLogo == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and gdtAdContainer hold the
      // same object.
      return new AdContainerLightBinding((NativeAdContainer) rootView, adContainer, adDesc, adIcon,
          adImage, adTitle, feedContainer, gdtAdContainer, gdtMediaView, imageContainer, ivClose,
          ivLook, look, rlTtVideo, tvGdtLogo);
    }
    // getResourceName turns the numeric ID back into its package:id/entry name for the message,
    // for example one ending in id/ad_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
