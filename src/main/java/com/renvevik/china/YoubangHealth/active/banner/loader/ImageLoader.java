/*
 * Base loader that creates a plain ImageView, so subclasses only need to implement displayImage.
 */
package com.renvevik.china.YoubangHealth.active.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
