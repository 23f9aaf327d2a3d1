/*
 * Gives typed, non-null references to the views of the home_income layout, so callers can use
 * fields instead of repeated id lookups. An instance comes from inflate, which builds the layout
 * and passes its root to bind, or from bind called on a view tree that already exists. bind looks
 * up every child view by id and stops at the first one it cannot find, throwing an exception that
 * names that id. Otherwise it hands all the references to the private constructor. The fields are
 * final, so each instance keeps pointing at the same views for its whole life.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.dalmeza.cloud.R;
import com.dalmeza.cloud.bus.view.InviteFriendView;
import com.dalmeza.cloud.views.view.textview.UiTextView;

public final class HomeIncomeBinding implements ViewBinding {
  /**
   * Holds the same view object that bind received, cast to ConstraintLayout; getRoot returns it,
   * and the layout's root element must be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout apprenticeContainer;

  @NonNull
  public final ConstraintLayout clInvite;

  @NonNull
  public final UiTextView dtCopy;

  @NonNull
  public final TextView dtName;

  /**
   * Declared as UiTextView despite its name, so the layout element with id et_withdraw must be a
   * UiTextView, or bind fails with a ClassCastException.
   */
  @NonNull
  public final UiTextView etWithdraw;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ConstraintLayout incomeContainer;

  @NonNull
  public final UiTextView inputInviteCode;

  @NonNull
  public final TextView inviteRewardBroadcastTxt;

  @NonNull
  public final InviteFriendView inviteView;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ImageView ivJt;

  @NonNull
  public final ImageView ivJt2;

  @NonNull
  public final ImageView ivSets1;

  @NonNull
  public final ImageView ivSets2;

  @NonNull
  public final ImageView ivSets3;

  @NonNull
  public final UiTextView jinri;

  @NonNull
  public final UiTextView leji;

  @NonNull
  public final LinearLayout llInviteCode;

  @NonNull
  public final RadiusImageView masterAvatar;

  @NonNull
  public final ConstraintLayout masterContainer;

  @NonNull
  public final UiTextView masterInfo;

  @NonNull
  public final UiTextView myMaster;

  @NonNull
  public final ImageView right2;

  @NonNull
  public final RelativeLayout rlInfo;

  /**
   * This is the androidx.legacy Space class, not android.widget.Space, so the layout must use that
   * exact class at sapce_top; the field name and the id both carry that spelling.
   */
  @NonNull
  public final Space sapceTop;

  @NonNull
  public final UiTextView share;

  @NonNull
  public final UiTextView text2;

  @NonNull
  public final UiTextView todayIncome;

  @NonNull
  public final UiTextView totalIncome;

  @NonNull
  public final UiTextView tvCurrentMoney;

  @NonNull
  public final UiTextView tvInviteDes1;

  @NonNull
  public final UiTextView tvInviteDes2;

  @NonNull
  public final UiTextView tvInviteDes3;

  @NonNull
  public final UiTextView tvMyFriends;

  @NonNull
  public final UiTextView tvMyInviteCode;

  @NonNull
  public final UiTextView tvRuler;

  /**
   * Declared as ImageView even though its name looks like a text view; the element at tv_txt_1
   * must be an ImageView, or the assignment in bind fails.
   */
  @NonNull
  public final ImageView tvTxt1;

  @NonNull
  public final UiTextView tvYqgl;

  @NonNull
  public final UiTextView tvYue;

  /**
   * Typed as plain View, so any widget placed at view_friend satisfies the lookup; callers get no
   * type-specific methods through this field.
   */
  @NonNull
  public final View viewFriend;

  @NonNull
  public final View viewLine;

  /**
   * Private, so only bind can build an instance; that keeps the rule that every argument has
   * already been checked for null.
   */
  private HomeIncomeBinding(ConstraintLayout rootView, ConstraintLayout apprenticeContainer,
      ConstraintLayout clInvite, UiTextView dtCopy, TextView dtName, UiTextView etWithdraw,
      ImageButton ibBack, ConstraintLayout incomeContainer, UiTextView inputInviteCode,
      TextView inviteRewardBroadcastTxt, InviteFriendView inviteView, ImageView ivBox, ImageView ivJt,
      ImageView ivJt2, ImageView ivSets1, ImageView ivSets2, ImageView ivSets3, UiTextView jinri,
      UiTextView leji, LinearLayout llInviteCode, RadiusImageView masterAvatar,
      ConstraintLayout masterContainer, UiTextView masterInfo, UiTextView myMaster, ImageView right2,
      RelativeLayout rlInfo, Space sapceTop, UiTextView share, UiTextView text2,
      UiTextView todayIncome, UiTextView totalIncome, UiTextView tvCurrentMoney,
      UiTextView tvInviteDes1, UiTextView tvInviteDes2, UiTextView tvInviteDes3,
      UiTextView tvMyFriends, UiTextView tvMyInviteCode, UiTextView tvRuler, ImageView tvTxt1,
      UiTextView tvYqgl, UiTextView tvYue, View viewFriend, View viewLine) {
    this.rootView = rootView;
    this.apprenticeContainer = apprenticeContainer;
    this.clInvite = clInvite;
    this.dtCopy = dtCopy;
    this.dtName = dtName;
    this.etWithdraw = etWithdraw;
    this.ibBack = ibBack;
    this.incomeContainer = incomeContainer;
    this.inputInviteCode = inputInviteCode;
    this.inviteRewardBroadcastTxt = inviteRewardBroadcastTxt;
    this.inviteView = inviteView;
    this.ivBox = ivBox;
    this.ivJt = ivJt;
    this.ivJt2 = ivJt2;
    this.ivSets1 = ivSets1;
    this.ivSets2 = ivSets2;
    this.ivSets3 = ivSets3;
    this.jinri = jinri;
    this.leji = leji;
    this.llInviteCode = llInviteCode;
    this.masterAvatar = masterAvatar;
    this.masterContainer = masterContainer;
    this.masterInfo = masterInfo;
    this.myMaster = myMaster;
    this.right2 = right2;
    this.rlInfo = rlInfo;
    this.sapceTop = sapceTop;
    this.share = share;
    this.text2 = text2;
    this.todayIncome = todayIncome;
    this.totalIncome = totalIncome;
    this.tvCurrentMoney = tvCurrentMoney;
    this.tvInviteDes1 = tvInviteDes1;
    this.tvInviteDes2 = tvInviteDes2;
    this.tvInviteDes3 = tvInviteDes3;
    this.tvMyFriends = tvMyFriends;
    this.tvMyInviteCode = tvMyInviteCode;
    this.tvRuler = tvRuler;
    this.tvTxt1 = tvTxt1;
    this.tvYqgl = tvYqgl;
    this.tvYue = tvYue;
    this.viewFriend = viewFriend;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated or bound root as-is; the binding never adds it to a parent itself
    // unless inflate was asked to attach.
    return rootView;
  }

  @NonNull
  public static HomeIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes are not resolved against a
    // container; the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, because LayoutInflater.inflate with attachToRoot true
    // returns the parent instead of the layout root, and bind would then search the wrong view;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.home_income, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeIncomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with a single
    // break, skipping construction.
    missingId: {
      // The id is stored before each lookup so that, after a break, it still holds the id whose
      // lookup returned null.
      id = R.id.apprentice_container;
      // findViewById searches rootView and all its descendants; a null result means no view with
      // that id exists in the tree, while a view of the wrong class causes a ClassCastException on
      // assignment instead.
      ConstraintLayout apprenticeContainer = rootView.findViewById(id);
      if (apprenticeContainer == null) {
        break missingId;
      }

      id = R.id.cl_invite;
      ConstraintLayout clInvite = rootView.findViewById(id);
      if (clInvite == null) {
        break missingId;
      }

      id = R.id.dt_copy;
      UiTextView dtCopy = rootView.findViewById(id);
      if (dtCopy == null) {
        break missingId;
      }

      id = R.id.dt_name;
      TextView dtName = rootView.findViewById(id);
      if (dtName == null) {
        break missingId;
      }

      id = R.id.et_withdraw;
      UiTextView etWithdraw = rootView.findViewById(id);
      if (etWithdraw == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.income_container;
      ConstraintLayout incomeContainer = rootView.findViewById(id);
      if (incomeContainer == null) {
        break missingId;
      }

      id = R.id.input_invite_code;
      UiTextView inputInviteCode = rootView.findViewById(id);
      if (inputInviteCode == null) {
        break missingId;
      }

      id = R.id.invite_reward_broadcast_txt;
      TextView inviteRewardBroadcastTxt = rootView.findViewById(id);
      if (inviteRewardBroadcastTxt == null) {
        break missingId;
      }

      id = R.id.invite_view;
      InviteFriendView inviteView = rootView.findViewById(id);
      if (inviteView == null) {
        break missingId;
      }

      id = R.id.iv_box;
      ImageView ivBox = rootView.findViewById(id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.iv_jt;
      ImageView ivJt = rootView.findViewById(id);
      if (ivJt == null) {
        break missingId;
      }

      id = R.id.iv_jt_2;
      ImageView ivJt2 = rootView.findViewById(id);
      if (ivJt2 == null) {
        break missingId;
      }

      id = R.id.iv_sets_1;
      ImageView ivSets1 = rootView.findViewById(id);
      if (ivSets1 == null) {
        break missingId;
      }

      id = R.id.iv_sets_2;
      ImageView ivSets2 = rootView.findViewById(id);
      if (ivSets2 == null) {
        break missingId;
      }

      id = R.id.iv_sets_3;
      ImageView ivSets3 = rootView.findViewById(id);
      if (ivSets3 == null) {
        break missingId;
      }

      id = R.id.jinri;
      UiTextView jinri = rootView.findViewById(id);
      if (jinri == null) {
        break missingId;
      }

      id = R.id.leji;
      UiTextView leji = rootView.findViewById(id);
      if (leji == null) {
        break missingId;
      }

      id = R.id.ll_invite_code;
      LinearLayout llInviteCode = rootView.findViewById(id);
      if (llInviteCode == null) {
        break missingId;
      }

      // The view at master_avatar must be a RadiusImageView from com.android.base.view, or the
      // assignment throws.
      id = R.id.master_avatar;
      RadiusImageView masterAvatar = rootView.findViewById(id);
      if (masterAvatar == null) {
        break missingId;
      }

      id = R.id.master_container;
      ConstraintLayout masterContainer = rootView.findViewById(id);
      if (masterContainer == null) {
        break missingId;
      }

      id = R.id.master_info;
      UiTextView masterInfo = rootView.findViewById(id);
      if (masterInfo == null) {
        break missingId;
      }

      id = R.id.my_master;
      UiTextView myMaster = rootView.findViewById(id);
      if (myMaster == null) {
        break missingId;
      }

      id = R.id.right_2;
      ImageView right2 = rootView.findViewById(id);
      if (right2 == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = rootView.findViewById(id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.sapce_top;
      Space sapceTop = rootView.findViewById(id);
      if (sapceTop == null) {
        break missingId;
      }

      id = R.id.share;
      UiTextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.text_2;
      UiTextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.today_income;
      UiTextView todayIncome = rootView.findViewById(id);
      if (todayIncome == null) {
        break missingId;
      }

      id = R.id.total_income;
      UiTextView totalIncome = rootView.findViewById(id);
      if (totalIncome == null) {
        break missingId;
      }

      id = R.id.tv_current_money;
      UiTextView tvCurrentMoney = rootView.findViewById(id);
      if (tvCurrentMoney == null) {
        break missingId;
      }

      id = R.id.tv_invite_des_1;
      UiTextView tvInviteDes1 = rootView.findViewById(id);
      if (tvInviteDes1 == null) {
        break missingId;
      }

      id = R.id.tv_invite_des_2;
      UiTextView tvInviteDes2 = rootView.findViewById(id);
      if (tvInviteDes2 == null) {
        break missingId;
      }

      id = R.id.tv_invite_des_3;
      UiTextView tvInviteDes3 = rootView.findViewById(id);
      if (tvInviteDes3 == null) {
        break missingId;
      }

      id = R.id.tv_my_friends;
      UiTextView tvMyFriends = rootView.findViewById(id);
      if (tvMyFriends == null) {
        break missingId;
      }

      id = R.id.tv_my_invite_code;
      UiTextView tvMyInviteCode = rootView.findViewById(id);
      if (tvMyInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_ruler;
      UiTextView tvRuler = rootView.findViewById(id);
      if (tvRuler == null) {
        break missingId;
      }

      id = R.id.tv_txt_1;
      ImageView tvTxt1 = rootView.findViewById(id);
      if (tvTxt1 == null) {
        break missingId;
      }

      id = R.id.tv_yqgl;
      UiTextView tvYqgl = rootView.findViewById(id);
      if (tvYqgl == null) {
        break missingId;
      }

      id = R.id.tv_yue;
      UiTextView tvYue = rootView.findViewById(id);
      if (tvYue == null) {
        break missingId;
      }

      id = R.id.view_friend;
      View viewFriend = rootView.findViewById(id);
      if (viewFriend == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; rootView is cast to ConstraintLayout
      // here, so calling bind on a tree whose root is a different class throws a
      // ClassCastException.
      return new HomeIncomeBinding((ConstraintLayout) rootView, apprenticeContainer, clInvite,
          dtCopy, dtName, etWithdraw, ibBack, incomeContainer, inputInviteCode,
          inviteRewardBroadcastTxt, inviteView, ivBox, ivJt, ivJt2, ivSets1, ivSets2, ivSets3, jinri,
          leji, llInviteCode, masterAvatar, masterContainer, masterInfo, myMaster, right2, rlInfo,
          sapceTop, share, text2, todayIncome, totalIncome, tvCurrentMoney, tvInviteDes1,
          tvInviteDes2, tvInviteDes3, tvMyFriends, tvMyInviteCode, tvRuler, tvTxt1, tvYqgl, tvYue,
          viewFriend, viewLine);
    }
    // Only reached through a break, so id names the first missing view in lookup order. For
    // example, if dt_name were absent, id would hold R.id.dt_name, and getResourceName would yield
    // the full package:id/dt_name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, which keeps every @NonNull field truly
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
