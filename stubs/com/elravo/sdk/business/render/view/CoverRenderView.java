// Stand-in for the ad mediation SDK's cover image view (draws nothing).
package com.elravo.sdk.business.render.view;

import android.content.Context;
import android.view.View;

import com.elravo.common.Image;

import java.util.List;

public class CoverRenderView extends View {
    public CoverRenderView(Context context, List<Image> images, int width, int height) {
        super(context);
    }

    public void render(float ratio, int createType, int style) {}
}
