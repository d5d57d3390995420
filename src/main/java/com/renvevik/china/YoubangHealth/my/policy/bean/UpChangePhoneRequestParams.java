/*
 * Carries a new phone number and an SMS verification code as request parameters, extending
 * BaseRequestParam.
 */
package com.renvevik.china.YoubangHealth.my.policy.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class UpChangePhoneRequestParams extends BaseRequestParam {
    //changePhoneNo 需要绑定的手机号码
    private String changePhoneNo;
    //smsCd 短信验证码
   private String smsCd;
   /**
    * Both values must be given here because there is no no-argument constructor; the setters can
    * overwrite them later.
    */
   public  UpChangePhoneRequestParams(String changePhoneNo,String smsCd){
       this.changePhoneNo=changePhoneNo;
       this.smsCd=smsCd;

   }
    public String getChangePhoneNo() {
        return changePhoneNo;
    }

    public void setChangePhoneNo(String changePhoneNo) {
        this.changePhoneNo = changePhoneNo;
    }

    public String getSmsCd() {
        return smsCd;
    }

    public void setSmsCd(String smsCd) {
        this.smsCd = smsCd;
    }
}
