/*
 * Binds the views of the home_income_2 layout to typed, final fields so callers can reach each
 * view without their own lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or hands an already inflated root to bind. bind
 * looks up all 42 child views by id in a fixed order. It then either builds the instance through
 * the private constructor or throws, naming the first id it could not find. The root is kept
 * privately and returned through getRoot.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * An instance exists only after every lookup in bind has succeeded, so no public field is ever
 * null. Each field keeps the view object found at bind time, and nothing here looks it up again.
 */
public final class HomeIncome2Binding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; it is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the view found under its matching id. The field's declared type
   * is the class the lookup in bind was assigned to.
   */
  @NonNull
  public final ConstraintLayout apprenticeContainer;

  @NonNull
  public final ConstraintLayout clInviteGl;

  @NonNull
  public final UiTextView dtCopy;

  @NonNull
  public final TextView dtName;

  @NonNull
  public final UiTextView etWithdraw;

  @NonNull
  public final UiTextView ibBack;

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
  public final UiTextView ivTitle1;

  @NonNull
  public final UiTextView ivTitle3;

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
   * Holds an ImageView even though the name starts with tv, so TextView methods are not available
   * on it.
   */
  @NonNull
  public final ImageView tvTxt1;

  /**
   * Typed as plain View, so the lookup in bind accepts a view of any class under this id.
   */
  @NonNull
  public final View viewFriend;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to create an instance, and its null checks are what back the
   * NonNull annotations.
   */
  private HomeIncome2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout apprenticeContainer, @NonNull ConstraintLayout clInviteGl,
      @NonNull UiTextView dtCopy, @NonNull TextView dtName, @NonNull UiTextView etWithdraw,
      @NonNull UiTextView ibBack, @NonNull ConstraintLayout incomeContainer,
      @NonNull UiTextView inputInviteCode, @NonNull TextView inviteRewardBroadcastTxt,
      @NonNull InviteFriendView inviteView, @NonNull ImageView ivBox, @NonNull ImageView ivJt,
      @NonNull ImageView ivJt2, @NonNull ImageView ivSets1, @NonNull ImageView ivSets2,
      @NonNull ImageView ivSets3, @NonNull UiTextView ivTitle1, @NonNull UiTextView ivTitle3,
      @NonNull UiTextView jinri, @NonNull UiTextView leji, @NonNull LinearLayout llInviteCode,
      @NonNull RadiusImageView masterAvatar, @NonNull ConstraintLayout masterContainer,
      @NonNull UiTextView masterInfo, @NonNull UiTextView myMaster, @NonNull ImageView right2,
      @NonNull RelativeLayout rlInfo, @NonNull Space sapceTop, @NonNull UiTextView share,
      @NonNull UiTextView text2, @NonNull UiTextView todayIncome, @NonNull UiTextView totalIncome,
      @NonNull UiTextView tvCurrentMoney, @NonNull UiTextView tvInviteDes1,
      @NonNull UiTextView tvInviteDes2, @NonNull UiTextView tvInviteDes3,
      @NonNull UiTextView tvMyFriends, @NonNull UiTextView tvMyInviteCode,
      @NonNull UiTextView tvRuler, @NonNull ImageView tvTxt1, @NonNull View viewFriend,
      @NonNull View viewLine) {
    // The parameters are positional, and many share a type, such as the run of UiTextView ones. A
    // view added or reordered here must also be added or moved in the call at the end of bind, or
    // two views of the same type would be swapped silently.
    this.rootView = rootView;
    this.apprenticeContainer = apprenticeContainer;
    this.clInviteGl = clInviteGl;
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
    this.ivTitle1 = ivTitle1;
    this.ivTitle3 = ivTitle3;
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
    this.viewFriend = viewFriend;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, for example to hand to setContentView or to return
    // from a fragment's onCreateView.
    return rootView;
  }

  @NonNull
  public static HomeIncome2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no LayoutParams from a parent. The caller
    // must attach it, and that container then supplies the params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeIncome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater build LayoutParams of the parent's kind from
    // the root's layout attributes without attaching it. Attaching, if asked for, happens in the
    // next step.
    View root = inflater.inflate(R.layout.home_income_2, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it
      // directly.
      parent.addView(root);
    }
    // The view is already added to the parent before bind runs. If bind throws, that added view
    // stays in the parent.
    return bind(root);
  }

  @NonNull
  public static HomeIncome2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    // Each step assigns id before its lookup, so at a break id holds the id that failed. Lookups
    // run in the listed order and only the first miss is reported. For example, if both dt_name
    // and share are absent, the message names dt_name alone.
    missingId: {
      id = R.id.apprentice_container;
      // findViewById checks rootView itself and then its descendants, returning the first match.
      // If two views share an id, the first one found is used. A view of the wrong class under
      // this id fails the assignment with ClassCastException instead of taking the break path.
      ConstraintLayout apprenticeContainer = rootView.findViewById(id);
      if (apprenticeContainer == null) {
        break missingId;
      }

      id = R.id.cl_invite_gl;
      ConstraintLayout clInviteGl = rootView.findViewById(id);
      if (clInviteGl == null) {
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
      UiTextView ibBack = rootView.findViewById(id);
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
      // As with every lookup here, a view under invite_view whose class is not InviteFriendView or
      // a subclass of it throws ClassCastException at this assignment.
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

      id = R.id.iv_title_1;
      UiTextView ivTitle1 = rootView.findViewById(id);
      if (ivTitle1 == null) {
        break missingId;
      }

      id = R.id.iv_title_3;
      UiTextView ivTitle3 = rootView.findViewById(id);
      if (ivTitle3 == null) {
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
      // The id and the field use this spelling. Renaming one without the other makes the lookup
      // miss or fail to compile.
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
      // The assignment requires an ImageView under tv_txt_1, so a TextView placed there would
      // throw ClassCastException.
      ImageView tvTxt1 = rootView.findViewById(id);
      if (tvTxt1 == null) {
        break missingId;
      }

      id = R.id.view_friend;
      // Only absence can fail this check, since any View subclass satisfies the declared type.
      View viewFriend = rootView.findViewById(id);
      if (viewFriend == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // This return is reached only when all the lookups above found a view. The cast requires the
      // bound root to be a ConstraintLayout itself, not merely to contain one, or it throws
      // ClassCastException.
      return new HomeIncome2Binding((ConstraintLayout) rootView, apprenticeContainer, clInviteGl,
          dtCopy, dtName, etWithdraw, ibBack, incomeContainer, inputInviteCode,
          inviteRewardBroadcastTxt, inviteView, ivBox, ivJt, ivJt2, ivSets1, ivSets2, ivSets3,
          ivTitle1, ivTitle3, jinri, leji, llInviteCode, masterAvatar, masterContainer, masterInfo,
          myMaster, right2, rlInfo, sapceTop, share, text2, todayIncome, totalIncome,
          tvCurrentMoney, tvInviteDes1, tvInviteDes2, tvInviteDes3, tvMyFriends, tvMyInviteCode,
          tvRuler, tvTxt1, viewFriend, viewLine);
    }
    // Turns the numeric id into its full resource name, for example
    // "com.dalmeza.cloud:id/dt_name", so the message names the view instead of a number. An id
    // unknown to these resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // bind has two outcomes: a fully bound instance or this exception. Callers never receive null
    // or a partly filled binding, so they need no null checks on the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
