package com.renvevik.china.YoubangHealth.loginAndRegister.view;

import com.renvevik.china.YoubangHealth.action.walk.bean.GrowthPlanSupernatantBean;
import com.renvevik.china.YoubangHealth.my.mine.bean.RightSelectedResultBean;
import com.renvevik.china.common.base.BaseViewInter;

/**
 * 登录/注册成功页的视图回调
 */
public interface LoginAndRegisterView extends BaseViewInter {
    /**
     * 邀请结果返回
     */
    void invite();

    /**
     * 成长计划好友突破浮层数据
     */
    void loadFriendBreakthroughData(GrowthPlanSupernatantBean growthPlanSupernatantBean);

    /**
     * 权益包选择结果
     */
    void postSelectedRightPackage(RightSelectedResultBean restrictedBean, String detailId);
}
