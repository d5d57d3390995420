/*
 * Contract for showing an image in a view: createImageView builds the view, then displayImage
 * fills it.
 */
package com.renvevik.china.YoubangHealth.active.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    /**
     * path is an Object, so each implementation decides which source types it accepts.
     */
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
