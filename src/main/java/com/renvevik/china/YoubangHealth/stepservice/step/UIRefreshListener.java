package com.renvevik.china.YoubangHealth.stepservice.step;

import android.hardware.SensorEvent;

public abstract class UIRefreshListener extends ISensorEventListener {

    private int mLastStepCount = 0;

    private boolean isFirstRecord = true;

    @Override
    protected void countChange(SensorEvent event) {
        int stepCount = (int)event.values[0];
        // The first reading after construction or reset is forwarded with isRefresh true; each
        // later reading that changes the count is forwarded with isRefresh false.
        if (isFirstRecord) {
            isFirstRecord = false;
            this.mLastStepCount = stepCount;
            stepCountChange(stepCount,true);
        } else if (stepCount != mLastStepCount) {
            this.mLastStepCount = stepCount;
            stepCountChange(stepCount,false);
        }
    }

    @Override
    protected void detectorChange(SensorEvent event) {
        float detector = event.values[0];
    }

    protected abstract void stepCountChange(int stepCount,boolean isRefresh);


    @Override
    public void reset(int stepCount) {
        super.reset(stepCount);
        // Re-arms the first-record gate so the next sensor reading is forwarded again.
        isFirstRecord = true;
    }
}
