/*
 * Serializable registration state that setData fills from an Intent's extras. It holds invite
 * fields, idNumber, userName, userId, isFromFou, needCheckPhone, an EnterpriseParam and a phone
 * number list parsed from a bracketed string. containPhone then checks a number against that list.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import android.content.Intent;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class RegisterData implements Serializable {


    public RegisterData() {
    }

    public String inviteType = null;
    public String inviteCd= null;
    public String idNumber = "";
    public String userName = null;
    public String userId = null;
    public String isFromFou;
    public  boolean needCheckPhone = false;
    public EnterpriseParam enterpriseParam = null;



    public void setPhoneNumberList(String phoneNumbers){
        // Returns early for null or blank strings and for strings of four characters or fewer,
        // leaving any earlier list in place.
        if (!StringUtils.isNotBlank(phoneNumbers) || phoneNumbers.length() <= 4) {
            return;
        }


        // Example: for ["11","22"] the '[' is at index 0 and the ']' at 10. substring(1,10) with
        // quotes removed gives 11,22, which splits into two entries.
        int st = phoneNumbers.indexOf("[");
        int end = phoneNumbers.indexOf("]");
        if( st == -1 || end == st ||  phoneNumbers.length() <= end )
            return;

           // Entries are not trimmed, so a space after a comma stays in the entry and
           // containPhone's exact equals will not match it.
           phoneNumberList = phoneNumbers.substring(st+1,end).replace("\"","").split(",");


    }

    public String[] phoneNumberList;

    /**
     * Returns false when no list was parsed. Otherwise equals is called on the argument, so a null
     * phoneNumber throws NullPointerException.
     */
    public boolean containPhone(String phoneNumber){
        if (phoneNumberList == null){
            return false;
        }

        for (String item:phoneNumberList){
            if (phoneNumber.equals(item)){
                return  true;
            }
        }

        return  false;
    }

    public  void setData(Intent intent){
        if (intent == null)
            return;
        inviteType = intent.getStringExtra("inviteType");
        inviteCd= intent.getStringExtra("inviteCd");
        // idNumber becomes "" instead of null when the extra is missing, unlike the other string
        // fields.
        idNumber = intent.getStringExtra("idNumber") ==null?"":intent.getStringExtra("idNumber");
        userName = intent.getStringExtra("userName");
        userId = intent.getStringExtra("userId");
        isFromFou = intent.getStringExtra("isFromFou");
        setPhoneNumberList(intent.getStringExtra("phoneNumberList"));
        needCheckPhone = intent.getBooleanExtra("needCheckPhone",false);
        // The cast expects an EnterpriseParam extra; when the extra is missing, the field becomes
        // null.
        enterpriseParam  = (EnterpriseParam) intent.getSerializableExtra("enterpriseParam");
    }
}
