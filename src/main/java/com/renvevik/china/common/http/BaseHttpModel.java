/*
 * Provides one shared entry point for the app's server calls. Each method is a thin wrapper over a
 * single request taken from the inherited mApis field. A typical call wraps the caller's map in a
 * BaseParameters, asks mApis for the matching request, and passes that request with the caller's
 * observer to the inherited toSubscribe. Results therefore arrive only through the observer, never
 * as a return value. Callers reach the object through getInstance because the constructor is
 * private. getMyPageInfo and checkToken send their request only when SaveManager holds a non-blank
 * token.
 */
package com.renvevik.china.common.http;

import com.renvevik.china.common.base.BaseModelInter;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BaseParameters;
import com.renvevik.china.common.utils.SaveManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.lang.StringUtils;

/**
 * Keeps no request state of its own beyond the shared instance. Every wrapper reads mApis from
 * BaseModelInter, so whatever that field holds decides the requests for all methods here.
 */
public class BaseHttpModel extends BaseModelInter {

    /**
     * Private so outside code must go through getInstance, which means callers share one object
     * and its inherited mApis.
     */
    private BaseHttpModel() {
    }

    /**
     * Null until the first getInstance call creates the object, and reused after that.
     */
    private static BaseHttpModel instance;


    /**
     * Creates the instance lazily on the first call; later calls find it set and return that
     * stored object.
     */
    public static BaseHttpModel getInstance() {
        if (instance == null) {
            instance = new BaseHttpModel();
        }
        return instance;
    }


    /**
     * 获取隐私协议
     */
    public void getPrivateAgreement(Observer<BaseHttpResponse<JsonObject>> responseObserver) {
        // This method has no try block, unlike the wrappers below. An exception thrown by
        // mApis.getPrivateAgreement or by toSubscribe therefore propagates to the caller instead
        // of being printed.
        toSubscribe(mApis.getPrivateAgreement(), responseObserver);
    }

    /**
     * 获取更新情况
     */
    public void appVersionUpdate(Map<String, String> maps, Observer<BaseHttpResponse<JsonObject>> responseObserver) {
        // The caller's map becomes a BaseParameters, which is the type mApis.appVersionUpdate
        // takes. Exceptions from building it or from subscribing stay inside this method.
        try {
            BaseParameters baseParameters = new BaseParameters(maps);
            toSubscribe(mApis.appVersionUpdate(baseParameters), responseObserver);
        } catch (Exception e) {
        }
    }

    /**
     * 获取组队任务 客户信息
     */
    public void loadCustomInfo(Map<String, String> maps, Observer<BaseHttpResponse<JsonArray>> responseObserver) {
        // Delegates to mApis.getCustomers rather than a same-named request. The observer is typed
        // for a JsonArray payload, so the reply is a list and not an object.
        try {
            BaseParameters baseParameters = new BaseParameters(maps);
            toSubscribe(mApis.getCustomers(baseParameters), responseObserver);
        } catch (Exception e) {
            // Prints the stack trace and returns normally, so the failure shows only in the log
            // and never reaches the caller. The same pattern repeats in the wrappers below.
            e.printStackTrace();
        }
    }
    
    /**
     * 获取组队任务 好友信息
     */
    public void loadFriends(Map<String, String> maps, Observer<BaseHttpResponse<JsonArray>> responseObserver) {
        // Like loadCustomInfo, the observer expects a JsonArray payload, here from
        // mApis.getFriends.
        try {
            BaseParameters baseParameters = new BaseParameters(maps);
            toSubscribe(mApis.getFriends(baseParameters), responseObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     *  组队任务审核结果
     */
    public void groupTaskProcess(Map<String, String> maps, Observer<BaseHttpResponse<JsonObject>> responseObserver) {
        // Any io.reactivex Observer is accepted here. From joinRequest onward, the wrappers narrow
        // the callback type to BaseObserver.
        try {
            BaseParameters baseParameters = new BaseParameters(maps);
            toSubscribe(mApis.groupTaskProcess(baseParameters), responseObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 是否配置手势密码
     */
    public void existHandpwd(Map<String, String> maps, Observer<BaseHttpResponse<JsonObject>> responseObserver) {
        // Follows the same map-to-BaseParameters path as groupTaskProcess. This method passes the
        // JsonObject payload to the observer without touching it.
        try {
            BaseParameters baseParameters = new BaseParameters(maps);
            toSubscribe(mApis.existHandpwd(baseParameters), responseObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 上传位置
     */
    public void uploadLocation(Map<String, String> maps, Observer<BaseHttpResponse<JsonObject>> responseObserver) {
        // Returns as soon as toSubscribe returns, so the outcome of the location upload is
        // reported only through the observer.
        try {
            BaseParameters baseParameters = new BaseParameters(maps);
            toSubscribe(mApis.uploadLocation(baseParameters), responseObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取组队任务详情
     */
    public void getGroupTaskDetail(Map<String, String> maps, Observer<BaseHttpResponse<JsonObject>> responseObserver) {
        try {
            BaseParameters baseParameters = new BaseParameters(maps);
            toSubscribe(mApis.getGroupTaskDetail(baseParameters), responseObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取行为体检任务说明
     */
    public void getMETaskDes(Observer<BaseHttpResponse<JsonObject>> responseObserver) {
        // Takes no map, so no BaseParameters is built. The try guards only the mApis call and
        // toSubscribe.
        try {
            toSubscribe(mApis.getMETaskDes(), responseObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 上报步数
     */
    public void uploadStep(BaseParameters baseParameters, Observer<BaseHttpResponse> responseObserver) {
        // Takes an already built BaseParameters instead of a map, so the caller controls how it is
        // constructed. The observer uses the raw BaseHttpResponse type with no declared payload
        // type.
        try {
            toSubscribe(mApis.uploadStep(baseParameters), responseObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取行为体检 体检结果
     */
    public void result(Map<String, String> maps, Observer<BaseHttpResponse<JsonObject>> responseObserver) {
        // Builds parameters from the map in the same way as getGroupTaskDetail and delivers the
        // reply as a JsonObject.
        try {
            BaseParameters baseParameters = new BaseParameters(maps);
            toSubscribe(mApis.result(baseParameters), responseObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取组队邀请状态
     */
    public void getTeamInviteState(Map<String, String> params, Observer<BaseHttpResponse<JsonObject>> callBack) {
        // The observer parameter is named callBack from here on, but it is handled exactly like
        // responseObserver above.
        try {
            BaseParameters baseParameters = new BaseParameters(params);
            toSubscribe(mApis.getTeamInviteState(baseParameters), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取组队任务积分规则
     */
    public void getGroupTaskRewardRule(Map<String, String> params, Observer<BaseHttpResponse<JsonObject>> callBack) {
        try {
            BaseParameters baseParameters = new BaseParameters(params);
            toSubscribe(mApis.getGroupTaskRewardRule(baseParameters), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取app和系统时间 接口
     */
    public void getAppSystemTime(Map<String, String> params, Observer<BaseHttpResponse<JsonObject>> callBack) {
        // Any values the request needs must be entries in the caller's map; this method adds none
        // itself.
        try {
            BaseParameters baseParameters = new BaseParameters(params);
            toSubscribe(mApis.getAppSystemTime(baseParameters), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 修改昵称
     */
    public void modifyGroupTaskPetName(Map<String, String> params, Observer<BaseHttpResponse<JsonObject>> callBack) {
        // Calls mApis.modifyGroupTaskPetName. updatePetName further down goes through a separate
        // request, mApis.updatePetName.
        try {
            BaseParameters baseParameters = new BaseParameters(params);
            toSubscribe(mApis.modifyGroupTaskPetName(baseParameters), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 领取奖励
     */
    public void receiveReward(Map<String, String> params, Observer<BaseHttpResponse<JsonObject>> callBack) {
        // Separate from receiveNewReward, getTodayTaskReward and ExclusiveTaskReward below, each
        // of which calls its own mApis request.
        try {
            BaseParameters baseParameters = new BaseParameters(params);
            toSubscribe(mApis.receiveReward(baseParameters), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  领取组队任务达人
     */
    public void receiveGroupTaskAuth(Map<String, String> params, Observer<BaseHttpResponse<JsonObject>> callBack) {
        // Calls mApis.receiveGroupTaskAuth. receiveGroupTask just below targets a different
        // request with the same parameter handling.
        try {
            BaseParameters baseParameters = new BaseParameters(params);
            toSubscribe(mApis.receiveGroupTaskAuth(baseParameters), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     *  领取组队任务
     */
    public void receiveGroupTask(Map<String, String> params, Observer<BaseHttpResponse<JsonObject>> callBack) {
        try {
            BaseParameters baseParameters = new BaseParameters(params);
            toSubscribe(mApis.receiveGroupTask(baseParameters), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取组队任务攻略
     */
    public void getGroupTaskStrategy(Map<String, String> params, Observer<BaseHttpResponse<JsonObject>> callBack) {
        try {
            BaseParameters baseParameters = new BaseParameters(params);
            toSubscribe(mApis.getGroupTaskStrategy(baseParameters), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 申请入组邀请
     */
    public void joinRequest(Map<String, Object> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        // Accepts Map<String, Object> instead of Map<String, String>, so values that are not
        // strings can go into the BaseParameters. The callback must be a BaseObserver.
        try {
            BaseParameters baseParameters = new BaseParameters(params);
            toSubscribe(mApis.joinRequest(baseParameters), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取组队邀请页面信息
     */
    public void loadGroupTaskRequestInfo(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            BaseParameters baseParameters = new BaseParameters(params);
            // Delegates to mApis.getInvitePageInfo, whose name differs from this method's.
            toSubscribe(mApis.getInvitePageInfo(baseParameters), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 邀请健康伙伴
     */
    public void inviteHealthPartner(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            BaseParameters baseParameters = new BaseParameters(params);
            toSubscribe(mApis.inviteHealthPartner(baseParameters), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 获取可人工审核的申请列表
     */
    public void applyDetail(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            BaseParameters baseParameters = new BaseParameters(params);
            toSubscribe(mApis.applyDetail(baseParameters), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 审批入组请求
     */
    public void acceptUserJoinGroupTask(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            BaseParameters baseParameters = new BaseParameters(params);
            // Passes the map through BaseParameters without checking or changing its entries.
            toSubscribe(mApis.acceptUserJoinGroupTask(baseParameters), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取主页弹窗
     */
    public void getGrowthPlanSupernatant(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            BaseParameters baseParameters = new BaseParameters(params);
            toSubscribe(mApis.getGrowthPlanSupernatant(baseParameters), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 组队任务邀请，回答并提交
     */
    public void saveGroupTaskAnswerResult(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            BaseParameters baseParameters = new BaseParameters(params);
            toSubscribe(mApis.saveGroupTaskAnswerResult(baseParameters), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * 学习 答案分享 
     */
    public void userUnlockQuestion(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            BaseParameters baseParameters = new BaseParameters(params);
            toSubscribe(mApis.userUnlockQuestion(baseParameters), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 信息中心 邀请信息 
     */
    public void msgGroupTask(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            BaseParameters baseParameters = new BaseParameters(params);
            // Delegates to mApis.getMsgGrouptask; note the lower-case t when searching for that
            // request.
            toSubscribe(mApis.getMsgGrouptask(baseParameters), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 好友申请状态查询
     */
    public void applyFriend(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            BaseParameters baseParameters = new BaseParameters(params);
            // Delegates to mApis.getApplyFriend, whose name differs from this method's.
            toSubscribe(mApis.getApplyFriend(baseParameters), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 健康档案 获取上传状态
     */
    public void getUploadStatus(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            BaseParameters baseParameters = new BaseParameters(params);
            toSubscribe(mApis.getUploadStatus(baseParameters), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询我的个人信息
     */
    public void getMyPageInfo() {
        // StringUtils.isNotBlank treats a null, empty or whitespace-only token as missing. Without
        // a usable token, for example one made only of spaces, no request is sent at all.
        if (StringUtils.isNotBlank(SaveManager.getInstance().getToken())) {
            try {
                // Subscribes a raw anonymous BaseObserver whose _onNext and _onError are both
                // empty, so this method does nothing with the reply or any error. Any further
                // effect depends on BaseObserver and toSubscribe.
                toSubscribe(mApis.getMyPageInfo(), new BaseObserver(){
                    @Override
                    protected void _onNext(Object o) {

                    }

                    @Override
                    protected void _onError(Throwable e) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 校验token
     */
    public void checkToken() {
        // Applies the same token guard as getMyPageInfo: nothing is requested unless SaveManager
        // holds a non-blank token.
        if (StringUtils.isNotBlank(SaveManager.getInstance().getToken())) {
            try {
                // The caller passes no observer, so this method gives the caller no word on
                // whether the token check passed.
                toSubscribe(mApis.checkToken(), new BaseObserver(){
                    @Override
                    protected void _onNext(Object o) {

                    }

                    @Override
                    protected void _onError(Throwable e) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 成长计划-好友邀请
     */
    public void invite(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            BaseParameters baseParameters = new BaseParameters(params);
            toSubscribe(mApis.invite(baseParameters), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs no parameters and delivers the reply to the BaseObserver as a JsonObject.
     */
    public void getProductList(BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            toSubscribe(mApis.getProductList(), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求是否有版本更新
     */
    public void isAnyVersionDiff(BaseObserver<BaseHttpResponse> callBack) {
        // The observer is typed for a raw BaseHttpResponse, so the caller reads any body without a
        // declared payload type. Compare appVersionUpdate, which sends a parameter map.
        try {
            toSubscribe(mApis.isAnyVersionDiff(), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 内容中心 完善用户身份信息
     */
    public void perfectIdentitInfo(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            BaseParameters baseParameters = new BaseParameters(params);
            toSubscribe(mApis.perfectIdentitInfo(baseParameters), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载app文件
     */
    public void downloadAppFile(String url, BaseObserver<ResponseBody> callBack) {
        // Passes the url straight to mApis.downloadApp without wrapping it in BaseParameters. The
        // observer receives the OkHttp ResponseBody itself, so the consumer reads the bytes and,
        // as OkHttp requires, closes the body.
        try {
            toSubscribe(mApis.downloadApp(url), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取任务列表
     */
    public void getTaskList(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            // From here the BaseParameters is built inline inside the call, which has the same
            // effect as the local variable used above.
            toSubscribe(mApis.getTaskList(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 领取任务
     */
    public void receiveTask(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            toSubscribe(mApis.receiveTask(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 保健体检获取礼包信息
     */
    public void experienceTask(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            // Follows the same map-driven path as receiveTask. experienceTaskPresents below calls
            // a separate mApis request.
            toSubscribe(mApis.experienceTask(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 体验任务领取
     */
    public void experienceTaskPresents(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            toSubscribe(mApis.experienceTaskPresents(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 健康安心体验任务
     */
    public void appExperienceTask(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            toSubscribe(mApis.appExperienceTask(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取新礼包
     */
    public void getNewPresents(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            toSubscribe(mApis.getNewPresents(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 今日任务奖励
     */
    public void getTodayTaskReward(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            toSubscribe(mApis.getTodayTaskReward(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 任务达人任务奖励
     */
    public void ExclusiveTaskReward(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            // The method name starts with a capital letter to match mApis.ExclusiveTaskReward;
            // renaming this method does not rename the request.
            toSubscribe(mApis.ExclusiveTaskReward(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新健康管理开启新的任务周期
     */
    public void receiveNewTask(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            toSubscribe(mApis.receiveNewTask(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 新健康管理领取新的奖励
     */
    public void receiveNewReward(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            // A separate request from receiveReward above, even though both pass a parameter map
            // and expect a JsonObject.
            toSubscribe(mApis.receiveNewReward(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享任务图片
     */
    public void shareTaskPic(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            // shareTaskPic, shareTaskStatusPic and the two shareExperience variants each call
            // their own mApis request with identical parameter handling, so a change to one does
            // not carry over to the others.
            toSubscribe(mApis.shareTaskPic(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 任务达人分享
     */
    public void shareTaskStatusPic(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            toSubscribe(mApis.shareTaskStatusPic(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 保健分享任务图片
     */
    public void shareExperienceTaskPic(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            toSubscribe(mApis.shareExperienceTaskPic(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 保健分享任务达人图片
     */
    public void shareExperienceTaskStatusPic(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            toSubscribe(mApis.shareExperienceTaskStatusPic(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置尊称
     */
    public void updatePetName(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            toSubscribe(mApis.updatePetName(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 三个月养成计划任务表
     */
    public void getMouthsTask(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            // The spelling Mouths matches mApis.getMouthsTask.
            toSubscribe(mApis.getMouthsTask(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我被其他用户查看的个人主页（习惯养成）
     */
    public void getLookMyPageInfo(BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            // Unlike getMyPageInfo, this method has no token check and reports to the caller's
            // observer.
            toSubscribe(mApis.getLookMyPageInfo(), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我查看的其他用户的个人主页（习惯养成）
     */
    public void getHisTabs(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            toSubscribe(mApis.getHisTabs(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 习惯养成我查看的其他用户的个人主页任务列表
     */
    public void getHisTasks(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            // Uses the same map-driven call as getHisTabs; the two differ only in which mApis
            // request they use.
            toSubscribe(mApis.getHisTasks(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /////////////////////////////////////////////健康好运星/////////////////////////////////////////////////////

    /**
     * 健康好运星 获取权益包列表
     */
    public void getRightsPackage(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            toSubscribe(mApis.getRightsPackage(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 健康好运星 用户选择权益包
     */
    public void postSelectedRightPackage(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            // The caller's choice travels only as map entries; this method does not check them
            // before building the BaseParameters.
            toSubscribe(mApis.postSelectedRightPackage(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 健康好运星 用户等级数据更新
     */
    public void updateUserLevelInfo( BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            // Sends no parameters, so the request built by mApis.updateUserLevelInfo is the whole
            // input.
            toSubscribe(mApis.updateUserLevelInfo(), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 健康好运星 获取我的健康好运星主页数据
     */
    public void getMyStar(BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            toSubscribe(mApis.getMyStar(), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 健康好运星 查询本月获取好运星记录
     */
    public void getThisMonthStarsRecords(BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            // This and the other no-argument star queries get nothing from the caller but the
            // callback, so no BaseParameters is built for them.
            toSubscribe(mApis.getThisMonthStarsRecords(), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 健康好运星 查询历史月份好运星列表
     */
    public void getHistoryMonthStarsLists( BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            toSubscribe(mApis.getHistoryMonthStarsLists(), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 健康好运星 查询历史月份好运星
     */
    public void getHistoryMonthStars( Map<String, String> params,BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            // Unlike the list query above it, this one takes a map, which becomes the request's
            // BaseParameters.
            toSubscribe(mApis.getHistoryMonthStars(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 健康好运星 查询本月购买好运星记录
     */
    public void getThisMonthStarsBill(BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            toSubscribe(mApis.getThisMonthStarsBill(), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 健康好运星 查询历史月份购买好运星列表
     */
    public void getHistoryMonthStarsBillLists(BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            toSubscribe(mApis.getHistoryMonthStarsBillLists(), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 健康好运星 查询历史月份购买好运星记录
     */
    public void getHistoryMonthStarsBill( Map<String, String> params,BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            // Pairs with getHistoryMonthStarsBillLists in the same way that getHistoryMonthStars
            // pairs with getHistoryMonthStarsLists; it is the map-taking half of the pair.
            toSubscribe(mApis.getHistoryMonthStarsBill(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 健康好运星 查询我的保单
     */
    public void getMyPolicyList(BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            toSubscribe(mApis.getMyPolicyList(), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 健康好运星 获取带星号的客户名称
     */
    public void getCustomerScreen( BaseObserver<BaseHttpResponse<JsonArray>> callBack) {
        try {
            // The observer expects a JsonArray payload, not a JsonObject.
            toSubscribe(mApis.getCustomerScreen(), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 健康好运星 查询当前代理人下的客户
     */
    public void getCustomersOfAgent( Map<String, List> params,BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            // Takes Map<String, List>, so entries carry raw lists. This method passes them to
            // BaseParameters unchanged.
            toSubscribe(mApis.getCustomersOfAgent(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 健康好运星 获取客户是否已注册和客户映射关系
     */
    public void getCustomerList(ClientFilterBean params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            // Hands a ClientFilterBean, not a map, to BaseParameters, so the request values come
            // from that object.
            toSubscribe(mApis.getCustomerList(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /////////////////////////////////////////////客户中心/////////////////////////////////////////////////////

    /**
     * 获取当前代理人下未注册APP的客户列表
     */
    public void getMyUnRegisterCustomerlist(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            toSubscribe(mApis.getMyUnRegisterCustomerlist(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取验证码
     */
    public void getSmsCode(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            // Only the caller's map shapes this request. Any rule on how often it may be sent is
            // not enforced in this method.
            toSubscribe(mApis.getSmsCode(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取当前代理人下的客户列表
     */
    public void getMycustomerlist(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            toSubscribe(mApis.getMycustomerlist(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 好友分组列表
     */
    public void postGoodFriendListDataReq(BaseObserver<BaseHttpResponse<JsonArray>> callBack) {
        try {
            // Despite the post prefix, this calls mApis.getGoodFriendListData with no parameters
            // and expects a JsonArray.
            toSubscribe(mApis.getGoodFriendListData(), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 请求健康伴侣信息
     */
    public void postHealthPartnersReq(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> callBack) {
        try {
            // Delegates to mApis.getMyHealthFriendInfo, whose name differs from this method's.
            toSubscribe(mApis.getMyHealthFriendInfo(new BaseParameters(params)), callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取省市信息
     */
    public void postCitysReq(BaseObserver<BaseHttpResponse<JsonObject>> observer) {
        try {
            // Delegates to mApis.getProviceCityInfo, spelled as shown. The observer parameter is
            // named observer from here on.
            toSubscribe(mApis.getProviceCityInfo(), observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    
    /**
     * 查询我的信息数据
     */
    public void getMyInfo(BaseObserver<BaseHttpResponse<JsonObject>> observer) {
        try {
            // Reports to the caller's observer, unlike getMyPageInfo, which discards its reply.
            toSubscribe(mApis.getMyInfo(), observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存个人信息
     */
    public void saveMyInfo(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> observer) {
        try {
            toSubscribe(mApis.saveMyInfo(new BaseParameters(params)), observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 上传头像
     */
    public void uploadHeadImg(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> observer) {
        try {
            // All content travels as string map entries through BaseParameters; this method has no
            // file or multipart handling.
            toSubscribe(mApis.uploadHeadImg(new BaseParameters(params)), observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取我的邀请信息
     */
    public void getMyIntroduceInfo(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> observer) {
        try {
            toSubscribe(mApis.getMyIntroduceInfo(new BaseParameters(params)), observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     *  提交步数
     */
    public void submitStepNumInfo(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> observer) {
        try {
            // A separate request from uploadStep above, which takes a prebuilt BaseParameters and
            // a raw BaseHttpResponse observer.
            toSubscribe(mApis.submitStepNumInfo(new BaseParameters(params)), observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 我邀请的组队任务列表详情
     */
    public void querySuccessDetailed(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> observer) {
        try {
            toSubscribe(mApis.querySuccessDetailed(new BaseParameters(params)), observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 代理人给客户发消息
     */
    public void sendTpushMessageByAgent(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> observer) {
        try {
            // Sends whatever the map holds, unchanged by this method, and reports the reply as a
            // JsonObject.
            toSubscribe(mApis.sendTpushMessageByAgent(new BaseParameters(params)), observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 客户中心 门槛查询
     */
    public void getMyUnRegisterQueryConditions(Map<String, String> params, BaseObserver<BaseHttpResponse<JsonObject>> observer) {
        try {
            // Follows the same map path as getMyUnRegisterCustomerlist but calls a different mApis
            // request.
            toSubscribe(mApis.getMyUnRegisterQueryConditions(new BaseParameters(params)), observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
}
