/*
 * Gives typed access to the five children of the layout_invite_item layout: a background
 * ImageView, a RadiusImageView and three UiTextViews. inflate builds the tree and passes its root
 * to bind, and bind checks the IDs in declaration order. It throws a NullPointerException naming
 * the first one missing, so a returned binding never holds a null field.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.dalmeza.cloud.R;
import com.dalmeza.cloud.views.view.textview.UiTextView;

public final class LayoutInviteItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icBg;

    @NonNull
    public final UiTextView ivBtn;

    @NonNull
    public final RadiusImageView riImg1;

    @NonNull
    public final UiTextView tvMoney;

    @NonNull
    public final UiTextView tvTitle;

    /**
     * Private, so bind is the only caller, once all five lookups have succeeded.
     */
    private LayoutInviteItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icBg,
            @NonNull UiTextView ivBtn, @NonNull RadiusImageView riImg1,
            @NonNull UiTextView tvMoney, @NonNull UiTextView tvTitle) {
        this.rootView = rootView;
        this.icBg = icBg;
        this.ivBtn = ivBtn;
        this.riImg1 = riImg1;
        this.tvMoney = tvMoney;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInviteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInviteItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params during inflation. addView runs separately, and it
        // throws if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.layout_invite_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInviteItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id set to that view's ID. A complete set of lookups
        // returns from inside the block and never reaches the throw.
        missingId: {
            id = R.id.ic_bg;
            ImageView icBg = rootView.findViewById(id);
            if (icBg == null) {
                break missingId;
            }

            id = R.id.iv_btn;
            // iv_btn is typed as UiTextView, so the view under that ID must be a UiTextView, or
            // the assignment throws ClassCastException.
            UiTextView ivBtn = rootView.findViewById(id);
            if (ivBtn == null) {
                break missingId;
            }

            id = R.id.ri_img_1;
            RadiusImageView riImg1 = rootView.findViewById(id);
            if (riImg1 == null) {
                break missingId;
            }

            id = R.id.tv_money;
            // The tv_money ID also appears in LayoutCashHolderBinding, typed as TextView there.
            // Each bind searches only its own tree, so the two never clash.
            UiTextView tvMoney = rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_title;
            UiTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the root of the layout to be a ConstraintLayout.
            return new LayoutInviteItemBinding((ConstraintLayout) rootView, icBg, ivBtn, riImg1,
                    tvMoney, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
