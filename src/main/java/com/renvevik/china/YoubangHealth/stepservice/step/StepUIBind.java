/*
 * Contract for attaching and detaching a step listener to a sensor, each reporting success.
 */
package com.renvevik.china.YoubangHealth.stepservice.step;

public interface StepUIBind {
    /**
     * 绑定传感器
     */
    public boolean bindSensor(ISensorEventListener mISensorEventListener);

    /**
     * 注销传感器
     */
    public boolean unBindSensor(ISensorEventListener mISensorEventListener);
}
