/*
 * Request parameter for one page of publish history, with the page number and page size held as
 * strings rather than ints.
 */
package com.renvevik.china.YoubangHealth.active.exam.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class PublicHistoryRequestParam extends BaseRequestParam {
    /**
     * pageNum : String：（页数） (number)
     * pageSize : String：（每页条数） (number)
     */

    private String pageNum;
    private String pageSize;


    /**
     * Both values are stored unparsed and unchecked.
     */
    public PublicHistoryRequestParam(String pageNum, String pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

}
