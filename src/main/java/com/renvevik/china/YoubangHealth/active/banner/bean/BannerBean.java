/*
 * Holds a banner-list response: a code and message plus a list of Data entries, each made only of
 * String fields for identity, image, link, type, enabled flag and dates.
 */
package com.renvevik.china.YoubangHealth.active.banner.bean;

import java.util.ArrayList;

public class BannerBean {
    public String code;
    public String msg;
    public ArrayList<Data> data;

    public static class Data{

        public String id;

        public String userName;

        public String telephone;

        public String name;

        public String description;

        public String logo;

        public String urlPath;

        public String type;

        public String enabled;

        public String startDate;

        public String endDate;
    }

}
