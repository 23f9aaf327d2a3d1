/*
 * Gives typed access to the views of the layout_bus_ads layout: two buttons, two RelativeLayouts
 * and two included sub-layouts, each wrapped in its own AdContainerLightBinding. A caller either
 * calls inflate, which builds the view tree and passes its root to bind, or calls bind directly on
 * a tree inflated elsewhere. bind looks up the required IDs in a fixed order and throws a
 * NullPointerException naming the first one not found. An instance therefore exists only when
 * every field refers to a real view.
 */
package com.dalmeza.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalmeza.cloud.R;

public final class LayoutBusAdsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btBanner;

    @NonNull
    public final Button btImg;

    @NonNull
    public final AdContainerLightBinding includeBannerAd;

    @NonNull
    public final AdContainerLightBinding includeImgAd;

    @NonNull
    public final RelativeLayout rlBannerAd;

    @NonNull
    public final RelativeLayout rlImgAd;

    /**
     * Private, so bind is the only way to get an instance, and it calls this only after every
     * lookup has succeeded.
     */
    private LayoutBusAdsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btBanner,
            @NonNull Button btImg, @NonNull AdContainerLightBinding includeBannerAd,
            @NonNull AdContainerLightBinding includeImgAd, @NonNull RelativeLayout rlBannerAd,
            @NonNull RelativeLayout rlImgAd) {
        this.rootView = rootView;
        this.btBanner = btBanner;
        this.btImg = btImg;
        this.includeBannerAd = includeBannerAd;
        this.includeImgAd = includeImgAd;
        this.rlBannerAd = rlBannerAd;
        this.rlImgAd = rlImgAd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBusAdsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false gives a root with no layout params taken from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBusAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and adds the view by hand, so the parent only supplies
        // layout params here. If attachToParent is true and parent is null, addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_bus_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBusAdsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block, and id still holds the ID that
        // failed. Success returns from inside the block, so the code after it runs only on
        // failure.
        missingId: {
            id = R.id.bt_banner;
            Button btBanner = rootView.findViewById(id);
            if (btBanner == null) {
                break missingId;
            }

            id = R.id.bt_img;
            Button btImg = rootView.findViewById(id);
            if (btImg == null) {
                break missingId;
            }

            id = R.id.include_banner_ad;
            View includeBannerAd = rootView.findViewById(id);
            if (includeBannerAd == null) {
                break missingId;
            }
            // The nested bind works on the included root and throws in the same way if one of that
            // sub-layout's own IDs is missing.
            AdContainerLightBinding binding_includeBannerAd = AdContainerLightBinding.bind(includeBannerAd);

            id = R.id.include_img_ad;
            View includeImgAd = rootView.findViewById(id);
            if (includeImgAd == null) {
                break missingId;
            }
            AdContainerLightBinding binding_includeImgAd = AdContainerLightBinding.bind(includeImgAd);

            id = R.id.rl_banner_ad;
            RelativeLayout rlBannerAd = rootView.findViewById(id);
            if (rlBannerAd == null) {
                break missingId;
            }

            id = R.id.rl_img_ad;
            RelativeLayout rlImgAd = rootView.findViewById(id);
            if (rlImgAd == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout. Any other root type
            // throws ClassCastException.
            return new LayoutBusAdsBinding((ConstraintLayout) rootView, btBanner, btImg,
                    binding_includeBannerAd, binding_includeImgAd, rlBannerAd, rlImgAd);
        }
        // id is the last ID assigned before the break, so the message names exactly the view that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
