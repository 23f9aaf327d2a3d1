/*
 * Binds the a_about layout to typed fields, so callers reach its ten child views without repeated
 * lookups. Either inflate overload builds the view tree and passes its root to bind, which looks
 * up each required id and builds the object. bind can also be called directly on a tree inflated
 * elsewhere. A missing id ends bind with a NullPointerException naming that id, so every field of
 * a built instance is non-null.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.dalmeza.cloud.R;

public final class AAboutBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot with its RelativeLayout type, which bind casts from
   * the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final TextView and;

  @NonNull
  public final View eggView1;

  @NonNull
  public final View eggView2;

  @NonNull
  public final RadiusImageView logo;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView version;

  private AAboutBinding(@NonNull RelativeLayout rootView, @NonNull TextView agreement,
      @NonNull TextView and, @NonNull View eggView1, @NonNull View eggView2,
      @NonNull RadiusImageView logo, @NonNull TextView privacy, @NonNull TextView tip,
      @NonNull TextView tvBack, @NonNull TextView tvTitle, @NonNull TextView version) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.and = and;
    this.eggView1 = eggView1;
    this.eggView2 = eggView2;
    this.logo = logo;
    this.privacy = privacy;
    this.tip = tip;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets a given parent supply layout params, and
    // returns the layout's own root rather than the parent, which bind needs; attaching is then
    // done by addView.
    View root = inflater.inflate(R.layout.a_about, parent, false);
    if (attachToParent) {
      // parent is @Nullable, so passing attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AAboutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the id that was missing.
    missingId: {
      id = R.id.agreement;
      TextView agreement = rootView.findViewById(id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.and;
      TextView and = rootView.findViewById(id);
      if (and == null) {
        break missingId;
      }

      id = R.id.egg_view1;
      View eggView1 = rootView.findViewById(id);
      if (eggView1 == null) {
        break missingId;
      }

      id = R.id.egg_view2;
      View eggView2 = rootView.findViewById(id);
      if (eggView2 == null) {
        break missingId;
      }

      id = R.id.logo;
      RadiusImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new AAboutBinding((RelativeLayout) rootView, agreement, and, eggView1, eggView2, logo,
          privacy, tip, tvBack, tvTitle, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
