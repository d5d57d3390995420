/*
 * Label text plus a status string, both null until set.
 */
package com.renvevik.china.YoubangHealth.my.client.bean;

/**
 * 客户详情页的一个标签：内容与状态（"1" 高亮）
 */
public class ClientLabelBean {
    private String content;
    /**
     * Status is text, so it is matched as the string "1", not the number 1.
     */
    private String status;

    public ClientLabelBean() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
