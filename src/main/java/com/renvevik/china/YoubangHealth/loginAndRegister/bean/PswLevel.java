/*
 * Rates a password and paints a three-cell strength bar with a text label. changeUIByLevel calls
 * getLevel, which returns 0 for blank input or input shorter than 8 characters. It returns 1 when
 * the whole string is only digits, only letters, or only non-word characters, and otherwise
 * returns 3 or 2 depending on checkPasswordRule. checkPasswordRule counts how many of four
 * character classes appear and passes at three or more.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;

import org.apache.commons.lang.StringUtils;

/**
 * @Notes:密码强度校验
 * 密码至少包含小写（qwerty）,大写（QWERTY）,数字（12345）,特殊符号（#$%^）中的三个时为强。
 */
public class PswLevel {
    //等级设置规则
    private static String regexS = "[a-zA-Z]+";
    /**
     * Matches strings made only of digits; getLevel uses it only on input of 8 or more characters.
     */
    private String regexZ = "\\d*";
    /**
     * String.matches must cover the whole string, so this holds only when every character is
     * something other than a letter, digit or underscore.
     */
    private String regexT = "\\W+$";
    private String regexZT = "\\D*";
    private String regexST = "[\\d\\W]*";
    private String regexZS = "\\w*";
    private String regexZST = "[\\w\\W]*";

    /**
     * Each REG_ pattern is wrapped in .* so that matches, which needs a full-string match,
     * succeeds when at least one such character appears anywhere.
     */
    public final String REG_NUMBER = ".*\\d+.*";
    public final String REG_UPPERCASE = ".*[A-Z]+.*";
    public final String REG_LOWERCASE = ".*[a-z]+.*";
    /**
     * The symbol set is explicit; characters outside it, such as a space or a hyphen, do not count
     * as symbols.
     */
    public final String REG_SYMBOL = ".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*";


    /**
     * 1为弱
     * 2为中
     * 3为强
     *
     * @param pswStr 密码的字符串
     * @return 返回强度等级
     */
    private int getLevel(String pswStr) {
        int Level = 0;
        // StringUtils.isBlank treats null, empty and whitespace-only strings as blank, so a null
        // input never reaches length().
        if (StringUtils.isBlank(pswStr) || pswStr.length() < 8) {
            Level = 0;
        } else {
            // Examples: "12345678" matches regexZ and "abcdefgh" matches regexS, so both get 1.
            // "abcd1234" matches neither and scores only 2 classes, so it gets level 2.
            if (pswStr.matches(regexZ) || (pswStr.matches(regexS)) || (pswStr.matches(regexT))) {
                Level = 1;
            } else {
                // Example: "Abcd1234" has a digit, a lowercase and an uppercase letter, scores 3,
                // and gets level 3.
                if (checkPasswordRule(pswStr)) {
                    Level = 3;
                } else {
                    Level = 2;
                }
            }
        }
        return Level;
    }

    /**
     * 检查密码规则
     *
     * @param text
     * @return
     */
    public boolean checkPasswordRule(String text) {
        boolean result = false;
        int totalScore = 0;
        // Repeats the null and length-8 guard, so a direct caller gets false for null or short
        // text instead of an exception.
        if (text != null && text.length() >= 8) {
            //包含数字
            if (text.matches(REG_NUMBER)) {
                totalScore++;
            }
            //包含小写
            if (text.matches(REG_LOWERCASE)) {
                totalScore++;
            }
            //包含大写
            if (text.matches(REG_UPPERCASE)) {
                totalScore++;
            }
            //包含特殊符号
            if (text.matches(REG_SYMBOL)) {
                totalScore++;
            }

            // Any three of the four classes are enough; for example "abc12!@#" has a digit,
            // lowercase letters and symbols, and passes with no uppercase letter.
            if (totalScore >= 3) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 根据强度更改ui
     *
     * @param pswStr   密码的字符串
     * @param span_1_1 第一格的span
     * @param span_1_2 第二个格的span
     * @param span_1_3 第三个格的span
     * @param textView 上面字的提示
     */
    public void changeUIByLevel(String pswStr, TextView span_1_1, TextView span_1_2, TextView span_1_3, TextView textView, Context activity) {

        // getLevel only returns 0 to 3, so one of the cases always runs.
        switch (getLevel(pswStr)) {
            case 0:
                // Level 0 resets all three cells to one shared background value and clears the
                // label text, leaving its color as the previous level set it.
                span_1_1.setBackgroundColor(Color.parseColor("#ebebec"));
                span_1_2.setBackgroundColor(Color.parseColor("#ebebec"));
                span_1_3.setBackgroundColor(Color.parseColor("#ebebec"));
                textView.setText("");
                break;
            case 1:
                // Each case sets all three cells, so dropping from a higher level repaints cells
                // that were lit before.
                span_1_1.setBackgroundColor(Color.parseColor("#F3000A"));
                span_1_2.setBackgroundColor(Color.parseColor("#ebebec"));
                span_1_3.setBackgroundColor(Color.parseColor("#ebebec"));
                textView.setText(activity.getString(R.string.weak));
                textView.setTextColor(Color.parseColor("#d31244"));
                break;
            case 2:
                span_1_1.setBackgroundColor(Color.parseColor("#FD8507"));
                span_1_2.setBackgroundColor(Color.parseColor("#FC4E05"));
                span_1_3.setBackgroundColor(Color.parseColor("#ebebec"));
                // The label text comes from string resources through the passed Context, so it
                // follows the app's resource locale.
                textView.setText(activity.getString(R.string.middle));
                textView.setTextColor(Color.parseColor("#fac24e"));
                break;
            case 3:
                span_1_1.setBackgroundColor(Color.parseColor("#1AC552"));
                span_1_2.setBackgroundColor(Color.parseColor("#1AC528"));
                span_1_3.setBackgroundColor(Color.parseColor("#128B04"));
                textView.setText(activity.getString(R.string.strong));
                textView.setTextColor(Color.parseColor("#95cd58"));
                break;
        }
    }
}
