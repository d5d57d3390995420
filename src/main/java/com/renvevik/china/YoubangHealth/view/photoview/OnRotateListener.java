package com.renvevik.china.YoubangHealth.view.photoview;

/**
 * Package-private callback for rotation gestures around a focal point.
 */
interface OnRotateListener {

    /**
     * Callback for when a rotation is detected
     *
     * @param rotation  the rotation angle
     * @param focusX    the focal point on X-axis
     * @param focusY    the focal point on Y-axis
     */
    void onRotate(float rotation, float focusX, float focusY);
}
