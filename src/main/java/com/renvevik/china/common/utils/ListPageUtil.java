/*
 * Slices a list into pages of fixed size and remembers the last page fetched; a null list becomes
 * empty, and a page size of zero or less becomes 1.
 */
package com.renvevik.china.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 把一个列表按固定条数分页，页码从 1 开始
 */
public class ListPageUtil<T> {

    private final List<T> list;
    private final int pageSize;
    private int nowPage = 1;

    public ListPageUtil(List<T> list, int pageSize) {
        this.list = list == null ? new ArrayList<T>() : list;
        this.pageSize = pageSize <= 0 ? 1 : pageSize;
    }

    public int getTotalPage() {
        // Ceiling division: 25 items with pageSize 10 give (25 + 9) / 10 = 3 pages; an empty list
        // gives 0.
        return (list.size() + pageSize - 1) / pageSize;
    }

    public int getNowPage() {
        return nowPage;
    }

    public int getNextPage() {
        // Not capped by getTotalPage, so it can point past the last page.
        return nowPage + 1;
    }

    /**
     * 取第 page 页（并把它记为当前页）；页码越界时取最近的一页
     */
    public List<T> getPagedList(int page) {
        int total = getTotalPage();
        // For an empty list the total is 0, so page becomes 0 and then 1, and an empty page is
        // returned.
        if (page > total) {
            page = total;
        }
        if (page < 1) {
            page = 1;
        }
        nowPage = page;
        int from = (page - 1) * pageSize;
        int to = Math.min(from + pageSize, list.size());
        if (from >= to) {
            return new ArrayList<>();
        }
        // Copied, so later changes to the source list do not affect the returned page and the
        // reverse.
        return new ArrayList<>(list.subList(from, to));
    }
}
