/*
 * Adapts Universal Image Loader's ImageViewAware so a loaded image becomes the view's background,
 * stretched to the view's bounds, instead of its image content; both delivery paths, drawable and
 * bitmap, are redirected.
 */
package com.renvevik.china.YoubangHealth.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 把ImageLoader加载到的图片设为ImageView的背景（铺满控件），而不是前景图片。
 */
public class BgImageViewAware extends ImageViewAware {

    public BgImageViewAware(ImageView imageView) {
        super(imageView);
    }

    @Override
    protected void setImageDrawableInto(Drawable drawable, View view) {
        view.setBackground(drawable);
    }

    @Override
    protected void setImageBitmapInto(Bitmap bitmap, View view) {
        // Wrapping with the view's Resources gives the drawable the screen density.
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
    }
}
