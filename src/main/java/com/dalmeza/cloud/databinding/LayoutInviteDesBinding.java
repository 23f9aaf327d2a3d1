/*
 * Gives typed access to the two UiTextView children of the layout_invite_des layout. inflate
 * builds the tree and passes its root to bind, and bind looks up both IDs, throwing a
 * NullPointerException that names the first one missing.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalmeza.cloud.R;
import com.dalmeza.cloud.views.view.textview.UiTextView;

public final class LayoutInviteDesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final UiTextView dtButton;

    @NonNull
    public final UiTextView dtContent;

    /**
     * Private, so bind is the only place an instance is built, after both lookups succeed.
     */
    private LayoutInviteDesBinding(@NonNull ConstraintLayout rootView,
            @NonNull UiTextView dtButton, @NonNull UiTextView dtContent) {
        this.rootView = rootView;
        this.dtButton = dtButton;
        this.dtContent = dtContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInviteDesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInviteDesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view only when asked. A true attachToParent
        // with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_invite_des, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInviteDesBinding bind(@NonNull View rootView) {
        int id;
        // dt_button is checked before dt_content. If both are absent, only dt_button appears in
        // the exception message.
        missingId: {
            id = R.id.dt_button;
            UiTextView dtButton = rootView.findViewById(id);
            if (dtButton == null) {
                break missingId;
            }

            id = R.id.dt_content;
            UiTextView dtContent = rootView.findViewById(id);
            if (dtContent == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new LayoutInviteDesBinding((ConstraintLayout) rootView, dtButton, dtContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
