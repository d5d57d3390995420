package com.renvevik.china.common.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextUtil {
    /**
     * 禁止输入不在允许范围内的特殊字符
     * @param editText
     */
    public static void setEditTextInhibitInputSpaChat(EditText editText){
        // If any character of the inserted chunk matches, the whole chunk is rejected by returning
        // ""; returning null accepts the input unchanged. The pattern is compiled again on every
        // call.
        InputFilter filter = new InputFilter(){
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern emoji = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．\n]|[`^&+=|''\\\\<>/&]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                Matcher emojiMatcher = emoji.matcher(source.toString());
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the view's whole filter array, so any filter set earlier, such as a
        // length limit, is dropped.
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 计算字符串长度，汉字和顿号按 2 计
     * @param c
     */
    public static int charLength(String c) {
        if(TextUtils.isEmpty(c))
            return 0;
        int len = 0;
        for (int l = 0; l < c.length(); l++) {
            String temp = c.substring(l, l + 1);
            // For example, "ab中" counts 1 + 1 + 2 = 4.
            if (temp.matches("[\u4E00-\u9FA5|、]")) {
                len= len+2;
            } else {
                len++;
            }

        }
        return len;
    }

    /**
     * 获取字符串截取位置
     * @param index
     * @param c
     */
    public static int getIndex(int index,String c){
        if(TextUtils.isEmpty(c))
            return 0;
        int len = 0;
        for (int l = 0; l < c.length(); l++) {
            String temp = c.substring(l, l + 1);
            // Returns the first char index where the running width equals index, so index 3 on
            // "a中b" gives 2 (widths 0, 1, 3). A wide character that would start at width 39
            // returns its own index instead of being counted, and if the width never lands exactly
            // on index the full length is returned.
            if (len == index){
                return l;
            } else {
                if (temp.matches("[\u4E00-\u9FA5|、]")) {
                    if(len == 39)
                        return l;
                    len= len+2;
                } else {
                    len++;
                }
            }

        }

        return c.length();
    }
}
