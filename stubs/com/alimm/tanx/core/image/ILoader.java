// Stand-in for the Tanx ad SDK's host image loader.
package com.alimm.tanx.core.image;

import com.alimm.tanx.core.image.util.GifConfig;
import com.alimm.tanx.core.image.util.ImageConfig;

public interface ILoader {
    void loadGif(GifConfig config, ImageConfig.GifCallback callback);
    void load(ImageConfig config, ImageConfig.ImageBitmapCallback callback);
}
