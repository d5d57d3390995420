/*
 * Serializable model for one group of choices: a list of TableMode options and the chosen one,
 * which LabelGridLayout replaces through setTab.
 */
package com.renvevik.china.YoubangHealth.aia.view.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选/排序弹窗中的一组标签：组名、当前选中的标签和全部标签。
 */
public class FilterBean implements Serializable {
    private String typeName;
    private TableMode tab;
    private List<TableMode> tabs;

    public FilterBean(TableMode tab, List<TableMode> tabs) {
        // Uses an empty group name when none is given.
        this("", tab, tabs);
    }

    public FilterBean(String typeName, TableMode tab, List<TableMode> tabs) {
        this.typeName = typeName;
        this.tab = tab;
        // The list is kept by reference, not copied.
        this.tabs = tabs;
    }

    public String getTypeName() {
        return typeName;
    }

    public TableMode getTab() {
        return tab;
    }

    public void setTab(TableMode tab) {
        this.tab = tab;
    }

    public List<TableMode> getTabs() {
        return tabs;
    }

    /**
     * 一个标签：显示的名称和提交给服务器的id（字典接口返回）。
     */
    public static class TableMode implements Serializable {
        private String id;
        private String name;

        /**
         * Sets only the name; id stays null for modes built this way.
         */
        public TableMode(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
