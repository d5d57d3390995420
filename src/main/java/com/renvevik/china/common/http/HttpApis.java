/*
 * Declares the backend calls for Retrofit. Each method maps to one path under
 * BaseModelInter.SERVER and returns a cold Observable, so no request is sent until it is
 * subscribed, normally through toSubscribe. Bodies are BaseParameters serialised to JSON by the
 * Gson converter. Replies are parsed into BaseHttpResponse, with data typed as JsonObject or
 * JsonArray. Every call goes through the shared client, so the HeaderInterceptor headers go with
 * each one. That includes downloadApp, the only GET: @Url takes a full address in place of a
 * relative path, and @Streaming leaves the body unbuffered for the caller to read.
 */
package com.renvevik.china.common.http;

import com.renvevik.china.common.base.BaseParameters;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit 接口（BaseHttpModel 通过 mApis 调用）
 * 地址相对于服务器地址（BaseModelInter.SERVER），请求体为 BaseParameters：{"content": AES 加密的 JSON}，
 * 返回 {"code","msg","data"}。
 */
public interface HttpApis {

    @POST("app/getPrivateAgreement")
    Observable<BaseHttpResponse<JsonObject>> getPrivateAgreement();

    @POST("app/appVersionUpdate")
    Observable<BaseHttpResponse<JsonObject>> appVersionUpdate(@Body BaseParameters parameters);

    /**
     * data is typed as JsonArray, so if the server puts an object under data, Gson parsing fails
     * and the failure reaches BaseObserver.onError.
     */
    @POST("app/getCustomers")
    Observable<BaseHttpResponse<JsonArray>> getCustomers(@Body BaseParameters parameters);

    /**
     * Uses the same array-typed data as getCustomers.
     */
    @POST("app/getFriends")
    Observable<BaseHttpResponse<JsonArray>> getFriends(@Body BaseParameters parameters);

    @POST("app/groupTaskProcess")
    Observable<BaseHttpResponse<JsonObject>> groupTaskProcess(@Body BaseParameters parameters);

    @POST("app/existHandpwd")
    Observable<BaseHttpResponse<JsonObject>> existHandpwd(@Body BaseParameters parameters);

    @POST("app/uploadLocation")
    Observable<BaseHttpResponse<JsonObject>> uploadLocation(@Body BaseParameters parameters);

    @POST("app/getGroupTaskDetail")
    Observable<BaseHttpResponse<JsonObject>> getGroupTaskDetail(@Body BaseParameters parameters);

    /**
     * Another call without a body, like getPrivateAgreement, so it depends on the headers alone.
     */
    @POST("app/getMETaskDes")
    Observable<BaseHttpResponse<JsonObject>> getMETaskDes();

    /**
     * Raw envelope: with no type argument, Gson fills data with generic maps, lists, strings or
     * doubles, so any number arrives as a Double.
     */
    @POST("app/uploadStep")
    Observable<BaseHttpResponse> uploadStep(@Body BaseParameters parameters);

    @POST("app/result")
    Observable<BaseHttpResponse<JsonObject>> result(@Body BaseParameters parameters);

    @POST("app/getTeamInviteState")
    Observable<BaseHttpResponse<JsonObject>> getTeamInviteState(@Body BaseParameters parameters);

    @POST("app/getGroupTaskRewardRule")
    Observable<BaseHttpResponse<JsonObject>> getGroupTaskRewardRule(@Body BaseParameters parameters);

    @POST("app/getAppSystemTime")
    Observable<BaseHttpResponse<JsonObject>> getAppSystemTime(@Body BaseParameters parameters);

    @POST("app/modifyGroupTaskPetName")
    Observable<BaseHttpResponse<JsonObject>> modifyGroupTaskPetName(@Body BaseParameters parameters);

    @POST("app/receiveReward")
    Observable<BaseHttpResponse<JsonObject>> receiveReward(@Body BaseParameters parameters);

    @POST("app/receiveGroupTaskAuth")
    Observable<BaseHttpResponse<JsonObject>> receiveGroupTaskAuth(@Body BaseParameters parameters);

    @POST("app/receiveGroupTask")
    Observable<BaseHttpResponse<JsonObject>> receiveGroupTask(@Body BaseParameters parameters);

    @POST("app/getGroupTaskStrategy")
    Observable<BaseHttpResponse<JsonObject>> getGroupTaskStrategy(@Body BaseParameters parameters);

    @POST("app/joinRequest")
    Observable<BaseHttpResponse<JsonObject>> joinRequest(@Body BaseParameters parameters);

    @POST("app/getInvitePageInfo")
    Observable<BaseHttpResponse<JsonObject>> getInvitePageInfo(@Body BaseParameters parameters);

    @POST("app/inviteHealthPartner")
    Observable<BaseHttpResponse<JsonObject>> inviteHealthPartner(@Body BaseParameters parameters);

    @POST("app/applyDetail")
    Observable<BaseHttpResponse<JsonObject>> applyDetail(@Body BaseParameters parameters);

    @POST("app/acceptUserJoinGroupTask")
    Observable<BaseHttpResponse<JsonObject>> acceptUserJoinGroupTask(@Body BaseParameters parameters);

    @POST("app/getGrowthPlanSupernatant")
    Observable<BaseHttpResponse<JsonObject>> getGrowthPlanSupernatant(@Body BaseParameters parameters);

    @POST("app/saveGroupTaskAnswerResult")
    Observable<BaseHttpResponse<JsonObject>> saveGroupTaskAnswerResult(@Body BaseParameters parameters);

    @POST("app/userUnlockQuestion")
    Observable<BaseHttpResponse<JsonObject>> userUnlockQuestion(@Body BaseParameters parameters);

    @POST("app/getMsgGrouptask")
    Observable<BaseHttpResponse<JsonObject>> getMsgGrouptask(@Body BaseParameters parameters);

    @POST("app/getApplyFriend")
    Observable<BaseHttpResponse<JsonObject>> getApplyFriend(@Body BaseParameters parameters);

    @POST("app/getUploadStatus")
    Observable<BaseHttpResponse<JsonObject>> getUploadStatus(@Body BaseParameters parameters);

    /**
     * getMyPageInfo, checkToken, getProductList and isAnyVersionDiff send no body; invite is the
     * only call in this group that takes parameters.
     */
    @POST("app/getMyPageInfo")
    Observable<BaseHttpResponse<JsonObject>> getMyPageInfo();

    @POST("app/checkToken")
    Observable<BaseHttpResponse<JsonObject>> checkToken();

    @POST("app/invite")
    Observable<BaseHttpResponse<JsonObject>> invite(@Body BaseParameters parameters);

    @POST("app/getProductList")
    Observable<BaseHttpResponse<JsonObject>> getProductList();

    /**
     * Another raw envelope, so data has no fixed shape here either.
     */
    @POST("app/isAnyVersionDiff")
    Observable<BaseHttpResponse> isAnyVersionDiff();

    @POST("app/perfectIdentitInfo")
    Observable<BaseHttpResponse<JsonObject>> perfectIdentitInfo(@Body BaseParameters parameters);

    // 下载 app 文件（完整地址）
    @Streaming
    @GET
    Observable<ResponseBody> downloadApp(@Url String url);

    /**
     * After downloadApp the calls go back to relative POST paths under the server address and
     * envelope replies.
     */
    @POST("app/getTaskList")
    Observable<BaseHttpResponse<JsonObject>> getTaskList(@Body BaseParameters parameters);

    @POST("app/receiveTask")
    Observable<BaseHttpResponse<JsonObject>> receiveTask(@Body BaseParameters parameters);

    @POST("app/experienceTask")
    Observable<BaseHttpResponse<JsonObject>> experienceTask(@Body BaseParameters parameters);

    @POST("app/experienceTaskPresents")
    Observable<BaseHttpResponse<JsonObject>> experienceTaskPresents(@Body BaseParameters parameters);

    @POST("app/appExperienceTask")
    Observable<BaseHttpResponse<JsonObject>> appExperienceTask(@Body BaseParameters parameters);

    @POST("app/getNewPresents")
    Observable<BaseHttpResponse<JsonObject>> getNewPresents(@Body BaseParameters parameters);

    @POST("app/getTodayTaskReward")
    Observable<BaseHttpResponse<JsonObject>> getTodayTaskReward(@Body BaseParameters parameters);

    /**
     * The path is taken from the annotation, not the method name, and is sent exactly as written,
     * capital E included.
     */
    @POST("app/ExclusiveTaskReward")
    Observable<BaseHttpResponse<JsonObject>> ExclusiveTaskReward(@Body BaseParameters parameters);

    @POST("app/receiveNewTask")
    Observable<BaseHttpResponse<JsonObject>> receiveNewTask(@Body BaseParameters parameters);

    @POST("app/receiveNewReward")
    Observable<BaseHttpResponse<JsonObject>> receiveNewReward(@Body BaseParameters parameters);

    @POST("app/shareTaskPic")
    Observable<BaseHttpResponse<JsonObject>> shareTaskPic(@Body BaseParameters parameters);

    @POST("app/shareTaskStatusPic")
    Observable<BaseHttpResponse<JsonObject>> shareTaskStatusPic(@Body BaseParameters parameters);

    @POST("app/shareExperienceTaskPic")
    Observable<BaseHttpResponse<JsonObject>> shareExperienceTaskPic(@Body BaseParameters parameters);

    @POST("app/shareExperienceTaskStatusPic")
    Observable<BaseHttpResponse<JsonObject>> shareExperienceTaskStatusPic(@Body BaseParameters parameters);

    @POST("app/updatePetName")
    Observable<BaseHttpResponse<JsonObject>> updatePetName(@Body BaseParameters parameters);

    @POST("app/getMouthsTask")
    Observable<BaseHttpResponse<JsonObject>> getMouthsTask(@Body BaseParameters parameters);

    @POST("app/getLookMyPageInfo")
    Observable<BaseHttpResponse<JsonObject>> getLookMyPageInfo();

    @POST("app/getHisTabs")
    Observable<BaseHttpResponse<JsonObject>> getHisTabs(@Body BaseParameters parameters);

    @POST("app/getHisTasks")
    Observable<BaseHttpResponse<JsonObject>> getHisTasks(@Body BaseParameters parameters);

    @POST("app/getRightsPackage")
    Observable<BaseHttpResponse<JsonObject>> getRightsPackage(@Body BaseParameters parameters);

    @POST("app/postSelectedRightPackage")
    Observable<BaseHttpResponse<JsonObject>> postSelectedRightPackage(@Body BaseParameters parameters);

    @POST("app/updateUserLevelInfo")
    Observable<BaseHttpResponse<JsonObject>> updateUserLevelInfo();

    /**
     * getHistoryMonthStars and getHistoryMonthStarsBill take parameters; the other star and bill
     * calls here send no body.
     */
    @POST("app/getMyStar")
    Observable<BaseHttpResponse<JsonObject>> getMyStar();

    @POST("app/getThisMonthStarsRecords")
    Observable<BaseHttpResponse<JsonObject>> getThisMonthStarsRecords();

    @POST("app/getHistoryMonthStarsLists")
    Observable<BaseHttpResponse<JsonObject>> getHistoryMonthStarsLists();

    @POST("app/getHistoryMonthStars")
    Observable<BaseHttpResponse<JsonObject>> getHistoryMonthStars(@Body BaseParameters parameters);

    @POST("app/getThisMonthStarsBill")
    Observable<BaseHttpResponse<JsonObject>> getThisMonthStarsBill();

    @POST("app/getHistoryMonthStarsBillLists")
    Observable<BaseHttpResponse<JsonObject>> getHistoryMonthStarsBillLists();

    @POST("app/getHistoryMonthStarsBill")
    Observable<BaseHttpResponse<JsonObject>> getHistoryMonthStarsBill(@Body BaseParameters parameters);

    @POST("app/getMyPolicyList")
    Observable<BaseHttpResponse<JsonObject>> getMyPolicyList();

    /**
     * Array-typed and without a body: the whole list comes back in data with no request
     * parameters.
     */
    @POST("app/getCustomerScreen")
    Observable<BaseHttpResponse<JsonArray>> getCustomerScreen();

    @POST("app/getCustomersOfAgent")
    Observable<BaseHttpResponse<JsonObject>> getCustomersOfAgent(@Body BaseParameters parameters);

    @POST("app/getCustomerList")
    Observable<BaseHttpResponse<JsonObject>> getCustomerList(@Body BaseParameters parameters);

    @POST("app/getMyUnRegisterCustomerlist")
    Observable<BaseHttpResponse<JsonObject>> getMyUnRegisterCustomerlist(@Body BaseParameters parameters);

    @POST("app/getSmsCode")
    Observable<BaseHttpResponse<JsonObject>> getSmsCode(@Body BaseParameters parameters);

    @POST("app/getMycustomerlist")
    Observable<BaseHttpResponse<JsonObject>> getMycustomerlist(@Body BaseParameters parameters);

    /**
     * Array-typed like getCustomerScreen and also sent without a body.
     */
    @POST("app/getGoodFriendListData")
    Observable<BaseHttpResponse<JsonArray>> getGoodFriendListData();

    @POST("app/getMyHealthFriendInfo")
    Observable<BaseHttpResponse<JsonObject>> getMyHealthFriendInfo(@Body BaseParameters parameters);

    @POST("app/getProviceCityInfo")
    Observable<BaseHttpResponse<JsonObject>> getProviceCityInfo();

    @POST("app/getMyInfo")
    Observable<BaseHttpResponse<JsonObject>> getMyInfo();

    @POST("app/saveMyInfo")
    Observable<BaseHttpResponse<JsonObject>> saveMyInfo(@Body BaseParameters parameters);

    @POST("app/uploadHeadImg")
    Observable<BaseHttpResponse<JsonObject>> uploadHeadImg(@Body BaseParameters parameters);

    @POST("app/getMyIntroduceInfo")
    Observable<BaseHttpResponse<JsonObject>> getMyIntroduceInfo(@Body BaseParameters parameters);

    @POST("app/submitStepNumInfo")
    Observable<BaseHttpResponse<JsonObject>> submitStepNumInfo(@Body BaseParameters parameters);

    @POST("app/querySuccessDetailed")
    Observable<BaseHttpResponse<JsonObject>> querySuccessDetailed(@Body BaseParameters parameters);

    @POST("app/sendTpushMessageByAgent")
    Observable<BaseHttpResponse<JsonObject>> sendTpushMessageByAgent(@Body BaseParameters parameters);

    /**
     * Like most calls here, it posts BaseParameters and expects an object under data.
     */
    @POST("app/getMyUnRegisterQueryConditions")
    Observable<BaseHttpResponse<JsonObject>> getMyUnRegisterQueryConditions(@Body BaseParameters parameters);
}
