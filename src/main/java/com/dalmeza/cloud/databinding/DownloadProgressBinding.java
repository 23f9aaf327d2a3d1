/*
 * Binds the __download_progress layout, a RelativeLayout root holding a close ImageView, two
 * TextViews, an icon ImageView and a ProgressBar. inflate creates the hierarchy and passes it to
 * bind. bind looks up the five IDs in order and stops at the first missing one with a
 * NullPointerException naming it; otherwise it builds the binding with every field non-null.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalmeza.cloud.R;

public final class DownloadProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeDownload;

  @NonNull
  public final TextView downloadPercent;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressDownload;

  private DownloadProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeDownload, @NonNull TextView downloadPercent,
      @NonNull TextView downloadText, @NonNull ImageView icon,
      @NonNull ProgressBar progressDownload) {
    this.rootView = rootView;
    this.closeDownload = closeDownload;
    this.downloadPercent = downloadPercent;
    this.downloadText = downloadText;
    this.icon = icon;
    this.progressDownload = progressDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps this layout's root as the return value; if attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.__download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadProgressBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // Each lookup stores its ID first, so after a break the message names that view; for example,
    // with icon missing, close_download, download_percent and download_text pass and id is left at
    // R.id.icon.
    missingId: {
      id = R.id.close_download;
      ImageView closeDownload = rootView.findViewById(id);
      if (closeDownload == null) {
        break missingId;
      }

      id = R.id.download_percent;
      TextView downloadPercent = rootView.findViewById(id);
      if (downloadPercent == null) {
        break missingId;
      }

      id = R.id.download_text;
      TextView downloadText = rootView.findViewById(id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress_download;
      ProgressBar progressDownload = rootView.findViewById(id);
      if (progressDownload == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five views are found; a root of another
      // type throws ClassCastException here instead of the missing-view exception.
      return new DownloadProgressBinding((RelativeLayout) rootView, closeDownload, downloadPercent,
          downloadText, icon, progressDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
