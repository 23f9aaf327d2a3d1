/*
 * Gives typed access to the ViewStub inside the layout_pop_below layout. inflate builds the tree
 * and passes its root to bind, and bind throws a NullPointerException naming view_stub when the
 * stub is absent.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalmeza.cloud.R;

public final class LayoutPopBelowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Inflating a ViewStub replaces it in the hierarchy with the view it creates. After that, this
     * field still refers to the detached stub, and the new view has to be taken from the return
     * value of its inflate.
     */
    @NonNull
    public final ViewStub viewStub;

    private LayoutPopBelowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewStub viewStub) {
        this.rootView = rootView;
        this.viewStub = viewStub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPopBelowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopBelowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_pop_below, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPopBelowBinding bind(@NonNull View rootView) {
        // The stub can be found by this ID only while it has not yet been inflated. Binding a tree
        // in which it was already replaced throws.
        int id = R.id.view_stub;
        ViewStub viewStub = rootView.findViewById(id);
        if (viewStub == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the root to be a ConstraintLayout.
        return new LayoutPopBelowBinding((ConstraintLayout) rootView, viewStub);
    }
}
