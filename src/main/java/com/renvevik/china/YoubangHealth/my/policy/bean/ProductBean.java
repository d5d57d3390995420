/*
 * Mutable record of one product (id, name, type, picture and url) with plain accessors. Its
 * Serializable marker carries over to AiaFriendProductBean and ProductsRecommendeBean, which add
 * nothing of their own.
 */
package com.renvevik.china.YoubangHealth.my.policy.bean;

import java.io.Serializable;

/**
 * 推荐产品（专属产品 AiaFriendProductBean、推荐页的 ProductsRecommendeBean 字段相同，沿用此类）
 */
public class ProductBean implements Serializable {
    private String id;
    private String name;
    /**
     * The type is kept as a String, and nothing in this class maps it to a fixed set of values.
     */
    private String type;
    private String picture;
    private String url;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
