/*
 * Bounce-style interpolator. It stretches the input by 1.1226 and maps it through four parabolic
 * arcs of 8t². Input 1 becomes 1.1226, giving 8*0.0791² + 0.95 ≈ 1.0.
 */
package com.renvevik.china.common_ui.gifview;

import android.view.animation.Interpolator;

import com.renvevik.china.common.utils.Logger;

/**
 * 自定义差值器
 */
public class BounceTwoInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        float a = 1.1226f;
        if ((input *= a) < 0.3535f) {
            return bounce(input);
        } else if (input < 0.7408f) {
            return bounce(input - 0.54719f) + .7f;
        } else if (input < 0.9644f) {
            return bounce(input - 0.8526f) + .9f;
        } else {
            return bounce(input - 1.0435f) + .95f;
        }
    }

    /**
     * Logs every computed value through Logger.e, once per animation frame.
     */
    private static float bounce(float t) {
        Logger.e("我的差值器结果", "-->" + (8 * (t) * (t)));
        return t * t * 8;
    }
}
