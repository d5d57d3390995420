/*
 * Formats a BigDecimal score with one decimal place, so 3.14 gives "3.1" and 0.56 gives "0.6";
 * score must not be null.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.view;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberFormat {

    /**
     * 格式化数字
     */
    public static String formatToNumber(BigDecimal score) {
        DecimalFormat df = new DecimalFormat("0.0");

          // Zero returns the literal "0.0", the same text the format itself would produce.
          if (score.compareTo(new BigDecimal(0)) ==0)
          {
            return  "0.0";
           }else if (score.compareTo(new BigDecimal(0)) > 0 && score.compareTo(new BigDecimal(1))<0){
                return df.format(score).toString();
           }else
            return df.format(score).toString();



    }
}
