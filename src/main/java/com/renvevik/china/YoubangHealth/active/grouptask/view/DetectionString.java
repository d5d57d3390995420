/*
 * Measures a string's width, counting each character in U+4E00 to U+9FA5 as 1 and any other as
 * 0.5, rounded up.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.view;

public class DetectionString {

    /**
     * Example: "ab中" gives 0.5 + 0.5 + 1 = 2, and "abc" gives 1.5, rounded up to 2.
     */
    public static  double getLength(String value){
        double valueLength = 0;
        String rexpChina ="[\u4e00-\u9fa5]";
        for (int index = 0; index < value.length(); index++) {
            String temp = value.substring(index, index + 1);
            if (temp.matches(rexpChina)) {
                valueLength += 1;
            } else {
                valueLength += 0.5;
            }
        }
        //进位取整
        return  Math.ceil(valueLength);
    }
}
