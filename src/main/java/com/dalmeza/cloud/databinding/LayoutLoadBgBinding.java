/*
 * Gives typed access to the layout_load_bg layout, whose RelativeLayout root is exposed twice and
 * which includes a sub-layout bound as a LayoutLoginBinding. bind finds the include by its ID and
 * then hands it to LayoutLoginBinding.bind, so a missing view at either level ends in a
 * NullPointerException.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalmeza.cloud.R;

public final class LayoutLoadBgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object as the root, because bind takes it from the root view rather than from a
     * lookup.
     */
    @NonNull
    public final RelativeLayout loadBg;

    @NonNull
    public final LayoutLoginBinding loadBg2;

    private LayoutLoadBgBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout loadBg,
            @NonNull LayoutLoginBinding loadBg2) {
        this.rootView = rootView;
        this.loadBg = loadBg;
        this.loadBg2 = loadBg2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadBgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_load_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoadBgBinding bind(@NonNull View rootView) {
        // No lookup is needed for the root. Casting it to RelativeLayout throws ClassCastException
        // for any other root type.
        RelativeLayout loadBg = (RelativeLayout) rootView;

        int id = R.id.load_bg2;
        View loadBg2 = rootView.findViewById(id);
        if (loadBg2 == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Binding the include checks the included layout's own IDs as well. A missing logo, for
        // example, throws from inside this call and names that ID.
        LayoutLoginBinding binding_loadBg2 = LayoutLoginBinding.bind(loadBg2);

        return new LayoutLoadBgBinding((RelativeLayout) rootView, loadBg, binding_loadBg2);
    }
}
