/*
 * Describes one package of special benefits with its id, name, selection status and benefit list.
 * The package-total bean holds a list of these packages.
 */
package com.renvevik.china.YoubangHealth.my.mine.bean;

import java.util.List;

/**
 * 一个特色权益包；selectStatus：-1 不可选，0 未选，1 已选
 */
public class RightsPackageBean {
    private String id;
    private String name;
    /**
     * Stored as an int here. The package-total bean keeps its own status as a string with a
     * different meaning.
     */
    private int selectStatus;
    /**
     * The benefit entries shown for this package. The list may be null if the source omits it.
     */
    private List<RightsListBean> rights;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    public List<RightsListBean> getRights() {
        return rights;
    }

    public void setRights(List<RightsListBean> rights) {
        this.rights = rights;
    }

}
