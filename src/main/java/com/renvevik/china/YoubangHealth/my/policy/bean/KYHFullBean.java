/*
 * Holds a serializable result: a code, a message, role and level identifiers, a product list and a
 * list of FMessages policy records. Every field is public except the isUpdate flag, which is read
 * and set through its accessors.
 */
package com.renvevik.china.YoubangHealth.my.policy.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KYHFullBean implements Serializable {

    public String code;
    private boolean isUpdate;

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public String levelId;
    public String roleId;
    public String roleGradeType;
    public List<AiaFriendProductBean>productList;
    public static class FMessages{
        public String   agentName;
        public String   polStatus;
        public String   createTime;
        public String   statusFlg;
        public String   looked;
        public String   planName;
        public String   polEffDate;
        public String   polNum;
        public String   updateTime;
        public String   batchId;
        public String   agentCode;
        public String   alphaId;
    }

    public String   message;
    /**
     * Starts as an empty list, so callers can add to it or iterate over it without a null check
     * unless the field is reassigned.
     */
    public ArrayList<FMessages> kyhPolList=new ArrayList<>();
}
