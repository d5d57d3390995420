/*
 * Serializable name-and-number pair whose two fields start as empty strings, so the getters return
 * non-null values until a setter stores null. setData ignores the receiver's own fields and
 * returns a new list of three fresh instances, filled with fixed names and numbers in insertion
 * order.
 */
package com.renvevik.china.YoubangHealth.active.moveprotect.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoveProtectBean implements Serializable {
    private String Name="";
    private String nowPortectNum="";

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNowPortectNum() {
        return nowPortectNum;
    }

    public void setNowPortectNum(String nowPortectNum) {
        this.nowPortectNum = nowPortectNum;
    }

    /**
     * Each call builds a new ArrayList, so a caller may change the result without affecting later
     * calls; the numbers stay strings and are never parsed.
     */
    public List<MoveProtectBean> setData(){
        List<MoveProtectBean> moveProtectBeans=new ArrayList<>();
        MoveProtectBean moveProtectBean=new MoveProtectBean();
        moveProtectBean.setName("sssssssssssssssssss");
        moveProtectBean.setNowPortectNum("55555555");
        moveProtectBeans.add(moveProtectBean);
        MoveProtectBean moveProtectBean1=new MoveProtectBean();
        moveProtectBean1.setName("因为使用了https协议下载导致的问题");
        moveProtectBean1.setNowPortectNum("66666666");
        moveProtectBeans.add(moveProtectBean1);

        MoveProtectBean moveProtectBean2=new MoveProtectBean();
        moveProtectBean2.setName("则每张保单都增加保额");
        moveProtectBean2.setNowPortectNum("2222222");
        moveProtectBeans.add(moveProtectBean2);

        return moveProtectBeans;
    }
}
