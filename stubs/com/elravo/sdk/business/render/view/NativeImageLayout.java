// Stand-in for the ad mediation SDK's native image layout (an empty frame).
package com.elravo.sdk.business.render.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.elravo.api.INativeAdImageLayout;
import com.elravo.common.Image;

import java.util.List;

public class NativeImageLayout extends FrameLayout implements INativeAdImageLayout {
    public NativeImageLayout(Context context, List<Image> images, int width, int height) {
        super(context);
    }

    @Override
    public void destroy() {}
}
