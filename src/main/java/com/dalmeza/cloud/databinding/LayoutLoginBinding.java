/*
 * Gives typed access to the layout_login layout: four ImageViews plus the ConstraintLayout root,
 * which is exposed a second time as spLoadBg. bind checks the four image IDs in order and throws a
 * NullPointerException naming the first one missing. Because LayoutLoadBgBinding binds its include
 * through this class, the same checks also run when that outer layout is bound.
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

import com.dalmeza.cloud.R;

public final class LayoutLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ImageView logo1;

    @NonNull
    public final ImageView logo2;

    /**
     * Refers to the same object as the root, since bind casts the root instead of looking up a
     * child.
     */
    @NonNull
    public final ConstraintLayout spLoadBg;

    private LayoutLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView3,
            @NonNull ImageView logo, @NonNull ImageView logo1, @NonNull ImageView logo2,
            @NonNull ConstraintLayout spLoadBg) {
        this.rootView = rootView;
        this.imageView3 = imageView3;
        this.logo = logo;
        this.logo1 = logo1;
        this.logo2 = logo2;
        this.spLoadBg = spLoadBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoginBinding bind(@NonNull View rootView) {
        int id;
        // Once all four image lookups succeed, the block returns. Reaching the code after it means
        // id holds the ID that failed.
        missingId: {
            id = R.id.imageView3;
            ImageView imageView3 = rootView.findViewById(id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.logo1;
            ImageView logo1 = rootView.findViewById(id);
            if (logo1 == null) {
                break missingId;
            }

            // The ID here is logo_2, while the previous lookup uses logo1; each is resolved
            // separately.
            id = R.id.logo_2;
            ImageView logo2 = rootView.findViewById(id);
            if (logo2 == null) {
                break missingId;
            }

            // The root serves as spLoadBg, so this layout's root has to be a ConstraintLayout. Any
            // other type throws ClassCastException.
            ConstraintLayout spLoadBg = (ConstraintLayout) rootView;

            return new LayoutLoginBinding((ConstraintLayout) rootView, imageView3, logo, logo1,
                    logo2, spLoadBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
