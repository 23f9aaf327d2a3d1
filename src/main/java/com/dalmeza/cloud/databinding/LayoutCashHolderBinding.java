/*
 * Gives typed access to the sixteen child views of the layout_cash_holder layout: one
 * RadiusImageView, three ImageViews, eleven TextViews and one plain View. inflate creates the tree
 * and hands its root to bind; bind can also be called on any tree that already contains these IDs.
 * bind resolves the IDs one by one in declaration order and stops at the first one that is absent.
 * It throws instead of returning a partly filled binding, so every public field of a returned
 * instance is non-null.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.dalmeza.cloud.R;

/**
 * Holds no state beyond the view references captured at bind time, so the fields go stale if the
 * views are later removed from the tree.
 */
public final class LayoutCashHolderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadiusImageView ivHead;

    @NonNull
    public final ImageView ivIconQian;

    @NonNull
    public final ImageView ivLine2;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv11;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv22;

    @NonNull
    public final TextView tvHint1;

    @NonNull
    public final TextView tvJine;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTt;

    @NonNull
    public final TextView tvTtBei;

    @NonNull
    public final TextView tvXq;

    @NonNull
    public final View viewLine1;

    /**
     * Private, so instances come only from bind, after all sixteen lookups have succeeded.
     */
    private LayoutCashHolderBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadiusImageView ivHead, @NonNull ImageView ivIconQian,
            @NonNull ImageView ivLine2, @NonNull ImageView ivRight, @NonNull TextView tv1,
            @NonNull TextView tv11, @NonNull TextView tv2, @NonNull TextView tv22,
            @NonNull TextView tvHint1, @NonNull TextView tvJine, @NonNull TextView tvMoney,
            @NonNull TextView tvTime, @NonNull TextView tvTt, @NonNull TextView tvTtBei,
            @NonNull TextView tvXq, @NonNull View viewLine1) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.ivIconQian = ivIconQian;
        this.ivLine2 = ivLine2;
        this.ivRight = ivRight;
        this.tv1 = tv1;
        this.tv11 = tv11;
        this.tv2 = tv2;
        this.tv22 = tv22;
        this.tvHint1 = tvHint1;
        this.tvJine = tvJine;
        this.tvMoney = tvMoney;
        this.tvTime = tvTime;
        this.tvTt = tvTt;
        this.tvTtBei = tvTtBei;
        this.tvXq = tvXq;
        this.viewLine1 = viewLine1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCashHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCashHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params. Attaching happens
        // separately, which means a true attachToParent with a null parent fails at addView with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_cash_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCashHolderBinding bind(@NonNull View rootView) {
        int id;
        // The order of the lookups decides which ID is reported. If both tv_1 and tv_xq were
        // missing, tv_1 would be named, because it is checked first.
        missingId: {
            id = R.id.iv_head;
            // The lookup result is assigned straight to RadiusImageView. A view with this ID but a
            // different type fails with ClassCastException here, not with the missing-view error.
            RadiusImageView ivHead = rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_icon_qian;
            ImageView ivIconQian = rootView.findViewById(id);
            if (ivIconQian == null) {
                break missingId;
            }

            id = R.id.iv_line_2;
            ImageView ivLine2 = rootView.findViewById(id);
            if (ivLine2 == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = rootView.findViewById(id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_11;
            TextView tv11 = rootView.findViewById(id);
            if (tv11 == null) {
                break missingId;
            }

            id = R.id.tv_2;
            TextView tv2 = rootView.findViewById(id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv_22;
            TextView tv22 = rootView.findViewById(id);
            if (tv22 == null) {
                break missingId;
            }

            id = R.id.tv_hint1;
            TextView tvHint1 = rootView.findViewById(id);
            if (tvHint1 == null) {
                break missingId;
            }

            id = R.id.tv_jine;
            TextView tvJine = rootView.findViewById(id);
            if (tvJine == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_tt;
            TextView tvTt = rootView.findViewById(id);
            if (tvTt == null) {
                break missingId;
            }

            id = R.id.tv_tt_bei;
            TextView tvTtBei = rootView.findViewById(id);
            if (tvTtBei == null) {
                break missingId;
            }

            id = R.id.tv_xq;
            TextView tvXq = rootView.findViewById(id);
            if (tvXq == null) {
                break missingId;
            }

            id = R.id.view_line_1;
            // Typed as plain View, so any kind of view under view_line_1 satisfies the lookup.
            View viewLine1 = rootView.findViewById(id);
            if (viewLine1 == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout. The cast throws ClassCastException
            // otherwise, even when all sixteen children were found.
            return new LayoutCashHolderBinding((ConstraintLayout) rootView, ivHead, ivIconQian,
                    ivLine2, ivRight, tv1, tv11, tv2, tv22, tvHint1, tvJine, tvMoney, tvTime, tvTt,
                    tvTtBei, tvXq, viewLine1);
        }
        // getResourceName returns the full package:type/entry form, for example
        // "com.dalmeza.cloud:id/tv_xq" when tv_xq is the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so it also propagates out of inflate, and a caller never
        // gets back a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
