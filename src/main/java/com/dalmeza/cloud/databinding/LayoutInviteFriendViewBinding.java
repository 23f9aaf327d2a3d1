/*
 * Gives typed access to the single list view of the layout_invite_friend_view layout. inflate
 * builds the tree and passes its root to bind, and bind fails with a NullPointerException naming
 * recycler_invite when that view is absent.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RecyclerView;
import com.dalmeza.cloud.R;

public final class LayoutInviteFriendViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerInvite;

    private LayoutInviteFriendViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerInvite) {
        this.rootView = rootView;
        this.recyclerInvite = recyclerInvite;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInviteFriendViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInviteFriendViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_invite_friend_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInviteFriendViewBinding bind(@NonNull View rootView) {
        // With only one required view there is no labeled block; the check throws directly.
        int id = R.id.recycler_invite;
        // The field type is com.android.base.view.RecyclerView. A view with this ID of another
        // class throws ClassCastException on assignment.
        RecyclerView recyclerInvite = rootView.findViewById(id);
        if (recyclerInvite == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires a ConstraintLayout root.
        return new LayoutInviteFriendViewBinding((ConstraintLayout) rootView, recyclerInvite);
    }
}
