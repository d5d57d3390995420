/*
 * Scales each pager page linearly with its distance from the centre: full size when centred,
 * shrinking to 0.8 at one page away or further.
 */
package com.renvevik.china.YoubangHealth.popup.dialog.characteristicrightsdialog;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.8f;

    public ScaleTransformer() {

    }

    /**
     * position 限制在[-1,1]区间内，居中页面为原大小，两侧页面缩小到0.8
     *
     * @param page
     * @param position
     */
    @Override
    public void transformPage(View page, float position) {
        if(position < -1){
            position = -1;
        }else if(position > 1){
            position = 1;
        }

        float scaleFactor = 0.8f;

        if(position < 0){
            // At position -0.5 this gives (1 - 0.5) * 0.2 + 0.8 = 0.9. At ±1 and beyond, after
            // clamping, it gives 0.8.
            scaleFactor = (1+position)*0.2f + 0.8f;
        }else{
            scaleFactor = (1-position)* 0.2f + 0.8f;
        }
        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);

    }

}
