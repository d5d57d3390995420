/*
 * Pairs an integer sensor type with the list of samples collected for it.
 */
package com.renvevik.china.antistep.model;

import java.util.List;

public class SensorTypeStepModel {
    public int SensorType;
    public List<AntiStepModel> antiStepModels;
}
