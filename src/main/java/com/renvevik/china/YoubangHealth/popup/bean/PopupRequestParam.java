package com.renvevik.china.YoubangHealth.popup.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * The scenario type is fixed at construction. No getter or setter is declared for it.
 */
public class PopupRequestParam extends BaseRequestParam {
    //业务场景类型 1:个人中心(myAIA) 2:我的银行卡（myBank） 3:健康服务页（jkfwy）4:任务首页（rwsy）5:体检报告(tjbg) 6:处方(cf) 7:检验报告(jybg) 8:健康证(jkz) 9:商业险理赔结果(sylplc) 10:社保理赔结果(sbplc)
    private String bsnisScenarioType;
    public PopupRequestParam(String bsnisScenarioType){
        this.bsnisScenarioType = bsnisScenarioType;
    }
}
