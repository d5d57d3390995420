/*
 * Public-field record for one client in an invite list; isChecked starts false and account starts
 * empty, not null.
 */
package com.renvevik.china.YoubangHealth.my.client.bean;

import java.io.Serializable;

public class EcmClient implements Serializable {
    public String id;
    public String name;
    public String content1;
    public String content2;
    public String account="";
    public boolean isChecked = false;
}
