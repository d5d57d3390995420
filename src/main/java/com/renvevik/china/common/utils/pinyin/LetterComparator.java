/*
 * Orders index letters with String.compareTo, except that "#" sorts after everything else.
 */
package com.renvevik.china.common.utils.pinyin;

import java.util.Comparator;

/**
 * 索引字母排序：A–Z 按字母序，"#"（非字母开头）排在最后
 */
public class LetterComparator implements Comparator<String> {

    @Override
    public int compare(String o1, String o2) {
        // Checking equality first keeps two "#" values equal; a null first argument throws here.
        if (o1.equals(o2)) {
            return 0;
        }
        if ("#".equals(o1)) {
            return 1;
        }
        if ("#".equals(o2)) {
            return -1;
        }
        return o1.compareTo(o2);
    }
}
