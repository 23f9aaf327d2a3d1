/*
 * Binds the activity_zhuxiao layout rooted at a RelativeLayout: inflate builds the view tree, and
 * bind looks up nine child views, including an ActionBarView, a CheckBox and four UiTextViews,
 * then stores them with the root. Lookup order follows the fields, and the first absent id aborts
 * with a NullPointerException carrying that id's resource name, so a returned instance never has a
 * null field. Calling bind directly works on any tree that contains these ids under a
 * RelativeLayout root.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalmeza.cloud.R;
import com.dalmeza.cloud.bus.view.ActionBarView;
import com.dalmeza.cloud.views.view.textview.UiTextView;

public final class ActivityZhuxiaoBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Plain View fields: bind only checks that the ids exist and requires no subclass.
   */
  @NonNull
  public final View eggView1;

  @NonNull
  public final View eggView2;

  @NonNull
  public final LinearLayout llShuoming;

  @NonNull
  public final UiTextView tvBt;

  @NonNull
  public final UiTextView tvContent;

  @NonNull
  public final UiTextView tvShuoming;

  @NonNull
  public final UiTextView tvTitle;

  private ActivityZhuxiaoBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull CheckBox checkBox,
      @NonNull View eggView1, @NonNull View eggView2, @NonNull LinearLayout llShuoming,
      @NonNull UiTextView tvBt,
      @NonNull UiTextView tvContent,
      @NonNull UiTextView tvShuoming,
      @NonNull UiTextView tvTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.checkBox = checkBox;
    this.eggView1 = eggView1;
    this.eggView2 = eggView2;
    this.llShuoming = llShuoming;
    this.tvBt = tvBt;
    this.tvContent = tvContent;
    this.tvShuoming = tvShuoming;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZhuxiaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view tree; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZhuxiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the result is the layout's own root for bind; a
    // non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_zhuxiao, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZhuxiaoBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id first, so after a break id holds the id of the first missing view; for
    // example, a missing check_box ends the block right after action_bar was found.
    missingId: {
      id = R.id.action_bar;
      ActionBarView actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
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

      id = R.id.ll_shuoming;
      LinearLayout llShuoming = rootView.findViewById(id);
      if (llShuoming == null) {
        break missingId;
      }

      id = R.id.tv_bt;
      UiTextView tvBt = rootView.findViewById(id);
      if (tvBt == null) {
        break missingId;
      }

      id = R.id.tv_content;
      UiTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_shuoming;
      UiTextView tvShuoming = rootView.findViewById(id);
      if (tvShuoming == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UiTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityZhuxiaoBinding((RelativeLayout) rootView, actionBar, checkBox, eggView1,
          eggView2, llShuoming, tvBt, tvContent, tvShuoming, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
