// Stand-in for the ad mediation SDK's host image loader.
package com.elravo.api;

import android.content.Context;

import com.elravo.api.bean.GifConfig;
import com.elravo.api.delegate.IGlidLoaderListener;

public interface IGlideLoader {
    void preloadGif(Context context, GifConfig config, IGlidLoaderListener listener);

    void loadGif(Context context, GifConfig config, IGlidLoaderListener listener);
}
