/*
 * Binds the login layout: a ConstraintLayout root with UiTextView fields, a CheckBox, several
 * ImageView fields, a TextView, two plain Views and an included sub-layout bound as
 * LayoutLoginBinding. bind looks up thirteen children by id in a fixed order and stops at the
 * first one that is missing. The public login field reuses the root instead of a lookup. Every
 * path to an instance goes through bind, so the fields are set once and are final.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalmeza.cloud.R;
import com.dalmeza.cloud.views.view.textview.UiTextView;

@SuppressWarnings("all")
public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UiTextView agreement;

  @NonNull
  public final UiTextView and;

  @NonNull
  public final CheckBox checkboxLogin;

  @NonNull
  public final LayoutLoginBinding includeLogin;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivHint2;

  @NonNull
  public final ConstraintLayout login;

  @NonNull
  public final UiTextView privacy;

  @NonNull
  public final TextView skip;

  /**
   * spaceEnd and view2 are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View spaceEnd;

  @NonNull
  public final UiTextView textView2;

  @NonNull
  public final View view2;

  @NonNull
  public final ImageView wechatLogin;

  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull UiTextView agreement,
      @NonNull UiTextView and, @NonNull CheckBox checkboxLogin,
      @NonNull LayoutLoginBinding includeLogin, @NonNull ImageView ivHand,
      @NonNull ImageView ivHint, @NonNull ImageView ivHint2, @NonNull ConstraintLayout login,
      @NonNull UiTextView privacy, @NonNull TextView skip, @NonNull View spaceEnd,
      @NonNull UiTextView textView2, @NonNull View view2, @NonNull ImageView wechatLogin) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.and = and;
    this.checkboxLogin = checkboxLogin;
    this.includeLogin = includeLogin;
    this.ivHand = ivHand;
    this.ivHint = ivHint;
    this.ivHint2 = ivHint2;
    this.login = login;
    this.privacy = privacy;
    this.skip = skip;
    this.spaceEnd = spaceEnd;
    this.textView2 = textView2;
    this.view2 = view2;
    this.wechatLogin = wechatLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the root's layout attributes resolve
    // against that parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit. For example, if checkbox_login is found but
    // include_login is not, id was set to include_login just before the failed lookup, the break
    // skips the constructor, and the message built below names include_login.
    missingId: {
      id = R.id.agreement;
      UiTextView agreement = rootView.findViewById(id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.and;
      UiTextView and = rootView.findViewById(id);
      if (and == null) {
        break missingId;
      }

      id = R.id.checkbox_login;
      CheckBox checkboxLogin = rootView.findViewById(id);
      if (checkboxLogin == null) {
        break missingId;
      }

      id = R.id.include_login;
      View includeLogin = rootView.findViewById(id);
      if (includeLogin == null) {
        break missingId;
      }
      // Binding the include here checks the nested layout's own children before the remaining
      // lookups run; a failure inside throws from LayoutLoginBinding.bind instead of reaching the
      // message below.
      LayoutLoginBinding includeLoginBinding = LayoutLoginBinding.bind(includeLogin);

      id = R.id.iv_hand;
      ImageView ivHand = rootView.findViewById(id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = rootView.findViewById(id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.iv_hint_2;
      ImageView ivHint2 = rootView.findViewById(id);
      if (ivHint2 == null) {
        break missingId;
      }

      // login needs no lookup because it is the root cast to ConstraintLayout; id stays at
      // iv_hint_2 until the privacy lookup sets it.
      ConstraintLayout login = (ConstraintLayout) rootView;

      id = R.id.privacy;
      UiTextView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.space_end;
      View spaceEnd = rootView.findViewById(id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.textView2;
      UiTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.wechat_login;
      ImageView wechatLogin = rootView.findViewById(id);
      if (wechatLogin == null) {
        break missingId;
      }

      // All fifteen constructor arguments come from this one bind call, so every public field is
      // non-null once bind returns.
      return new LoginBinding((ConstraintLayout) rootView, agreement, and, checkboxLogin,
          includeLoginBinding, ivHand, ivHint, ivHint2, login, privacy, skip, spaceEnd, textView2,
          view2, wechatLogin);
    }
    // getResourceName turns the integer id into its resource name, so the message shows which view
    // was missing rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
