/*
 * Sorts a list of star records in place, in descending order, either by their integer sort date or
 * by their star count parsed from a string, with header entries placed ahead of numeric ones.
 */
package com.renvevik.china.YoubangHealth.my.mystar.utils;

import com.renvevik.china.YoubangHealth.my.mystar.bean.StarRecodeBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 排序list
 */

public class ListSortUtil {
    public static void sortList(List<StarRecodeBean> list, final boolean sortDate) {
        Collections.sort(list, new Comparator<StarRecodeBean>() {
            @Override
            public int compare(StarRecodeBean arg0, StarRecodeBean arg1) {
                if (sortDate) {
                    int hits1 = arg1.getSortDate();
                    int hits2 = arg0.getSortDate();
                    // Subtracting arg0 from arg1 puts larger values first; for dates 5 and 3,
                    // comparing the 3-record with the 5-record returns 5 - 3 = 2, so the 5-record
                    // comes first.
                    return hits1 - hits2;
                } else {
                    // Entries whose stars equal "数量" (the header row) are never parsed as numbers
                    // and sort first.
                    if ("数量".equals(arg0.getStars()) || "数量".equals(arg1.getStars())) {
                        boolean first = "数量".equals(arg0.getStars());
                        return first == "数量".equals(arg1.getStars()) ? 0 : (first ? -1 : 1);
                    } else {
                        // Any stars value other than the header text must be a decimal integer, or
                        // parsing throws NumberFormatException and the sort stops.
                        int hits1 = Integer.parseInt(arg1.getStars());
                        int hits2 = Integer.valueOf(arg0.getStars());
                        return hits1 - hits2;
                    }
                }
            }

        });
    }
}
