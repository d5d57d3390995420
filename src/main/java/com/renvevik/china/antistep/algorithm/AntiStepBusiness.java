/*
 * Decides whether a run of accelerometer samples looks like a mechanical step shaker. It tracks
 * rises and falls of each sample's svm value with a 100-unit margin and collects the
 * peak-to-trough swing sizes. It then tests how uniform those swings are. isStepMachine fills the
 * static spaceList and, once it holds enough swings, passes it to getVariance; both publish their
 * timings and the variance through public static fields.
 */
package com.renvevik.china.antistep.algorithm;

import com.renvevik.china.antistep.model.AntiStepModel;
import com.renvevik.china.common.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AntiStepBusiness {

    /**
     * Cleared at the start of every isStepMachine call, so it holds only the swings from the
     * latest call.
     */
    private static ArrayList<Float> spaceList = new ArrayList<Float>();
    /**
     * Assigned only on the variance path, so it keeps its previous value when a call finds 5 or
     * fewer swings.
     */
    public static float var = 0;
    public static long preTime=0;
    public static long lastTime=0;

    public static boolean isStepMachine(List<AntiStepModel> antiStepModels) {
        spaceList.clear();
        long preStart = System.nanoTime();

        int shortCount = 0;
        int longCount = 0;
        int maxShortCount = 0;
        float up = 0, down = 0;
        for (final AntiStepModel antiStepModel : antiStepModels) {

            float svm = antiStepModel.getSvm();
            //记录上升
            if (up < svm && svm - up > 100) {
                up = svm;
                down = up;
            }
            //记录下降
            else if (down > svm && up - svm > 100) {
                down = svm;
            }
            //记录峰谷
            else if (down <= svm && svm - down > 100) {
                //波谷个数
                longCount++;
                float space = up - down;
                if (longCount > 1 && space > 100) {
                    spaceList.add(space);
                } else if (space < 100) {
                    shortCount++;
                    if (shortCount > maxShortCount) {
                        maxShortCount = shortCount;
                    }
                }
                up = 0;
            }
        }

        preTime=System.nanoTime()-preStart;

        Logger.e("Anti-business-pre",""+preTime);

        // Example: swings 200, 210, 190, 205, 195 and 200 average 200, and their variance is 250/6
        // ≈ 41.7. That is below 150, so the result is true unless the short-swing count reaches a
        // third of the samples.
        if (spaceList.size() > 5) {
            var=getVariance(spaceList);
            Logger.e("Anti-Business-var",""+var);
            if (var < 150) {
                if (maxShortCount < antiStepModels.size()/3) {
                    return true;
                }
            }
        }

        return false;
    }



    //求方差
    private static float  getVariance(ArrayList<Float> samples){
        long lastStart = System.nanoTime();
        float varianceValue = 0.0f;
        int sampleCount = samples.size();
        // 求出数组的总和
        float sum = 0;
        for (int i = 0; i < sampleCount; i++) {
            float values = samples.get(i);
            sum = sum + values;
        }
        // 求出数组的平均值
        float averageValue = sum / sampleCount;
        // 方差公式
        for (int i = 0; i < sampleCount; i++) {
            varianceValue = (float) (varianceValue + Math.pow(samples.get(i) - averageValue, 2));
        }
        lastTime=System.nanoTime()-lastStart;
        Logger.e("Anti-business-last-avg",""+averageValue);
        Logger.e("Anti-business-last",""+lastTime);
        return varianceValue / sampleCount;
    }

}
