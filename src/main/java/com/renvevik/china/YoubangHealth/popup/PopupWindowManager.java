/*
 * Decides whether server-configured popups may be shown and counts how often each has been shown.
 * The constructor loads two id-keyed JSON maps through PopupDataManager: shown counts
 * (mLocalPopups) and the latest server definitions (mNewPopups). isCanShow checks the time window
 * and the total and daily limits against those counts, and showTimesIncrease records a display
 * afterwards, so a record must exist from isCanShow before counting works. upDate and
 * keepUpDatePopup replace server definitions, and getShowPopupWindows lists ids per scenario. The
 * static SHOWED_POPS is shared by all instances and blocks repeat display within the process.
 */
package com.renvevik.china.YoubangHealth.popup;

import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.YoubangHealth.popup.util.PopupDataManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.commons.lang.StringUtils;

/**
 * 弹窗管理类
 */
public class PopupWindowManager {
    /**
     * 当前已经显示的弹窗集合,key=id, value==1
     */
    public static HashMap<String, String> SHOWED_POPS = new HashMap<>();

    //本地次数缓存,当前已经显示的弹窗控制次数缓存集合,key=id,
    private HashMap<String, PopupWindowBean> mLocalPopups = null;

    //弹窗服务器原始数据缓存,当前最新的服务器弹窗数据集合,key=id,
    private HashMap<String, PopupWindowBean> mNewPopups = new HashMap<>();

    private Gson mGson = null;

    /**
     * When a stored JSON value parses to null, an empty map is used instead, so later containsKey
     * and get calls never hit a null map.
     */
    public PopupWindowManager() {
        mGson = new Gson();
        //本地缓存获取
        mLocalPopups = mGson.fromJson(PopupDataManager.getInstance().getPopUpWinsTimes(), new TypeToken<HashMap<String, PopupWindowBean>>() {
        }.getType());
        if (mLocalPopups == null) {
            mLocalPopups = new HashMap<>();
        }
        //服务器获取最新数据,缓存
        mNewPopups = mGson.fromJson(PopupDataManager.getInstance().getPopUpWinsTimesUpperLimit(), new TypeToken<HashMap<String, PopupWindowBean>>() {
        }.getType());
        if (mNewPopups == null) {
            mNewPopups = new HashMap<>();
        }
    }

    /**
     * 判断指定弹窗是否可以显示
     * <p>
     * 判断的逻辑是：判断次数，时间。
     *
     * @param id 弹窗id
     * @return true:可以显示, false: 不可以显示
     */
    public boolean isCanShow(String id) {
        // A popup missing from the server map is refused even if local counts exist for it.
        if (!mNewPopups.containsKey(id)) {//当前弹窗不存在
            return false;
        }
        //不存在记录，则判断时间逻辑
        PopupWindowBean nextPop = mNewPopups.get(id);
        // With no local record only the server limits apply; with one, the popup must also not be
        // marked in SHOWED_POPS.
        if (!mLocalPopups.containsKey(id)) {
            return isCanShow(nextPop, null);
        } else {
            return isCanShow(nextPop, mLocalPopups.get(id)) && canShowOneMore(id);
        }
    }

    /**
     * 特定场景下检测弹窗是否可以再显示一个
     *
     * @param id 弹窗id
     * @return true:可以显示, false: 不可以显示
     */
    public boolean canShowOneMore(String id) {
        //已标记为显示过的弹窗不再显示
        boolean canShowOneMore = !"1".equals(SHOWED_POPS.get(id));
        return canShowOneMore;
    }

    /**
     * Passes only if the time window is open and both limits allow one more display. Once past the
     * early checks it always rewrites this id's local record, but persists only on a true result.
     * Example: total 5, daily 2, local total 3, daily 2 on the same day gives 3 < 5 but not 2 < 2,
     * so false.
     */
    private boolean isCanShow(PopupWindowBean serverPop, PopupWindowBean localPop) {
        if (serverPop == null) {//服务器数据为null，无法显示弹窗
            return false;
        }
        boolean judgeTime = judeTime(serverPop.getPopEndTime(), serverPop.getPopStartTime());
        if (!judgeTime) {
            return judgeTime;
        }
        //判断当前日期，弹窗次数设置
        //服务器最新, -1 表示不限制
        int pushTimesTotal = serverPop.getPopTimesTotal();
        int pushTimesDaily = serverPop.getPopTimesDaily();
        // -1 means unlimited, and any other value of zero or below blocks the popup outright.
        if (pushTimesTotal != -1 && pushTimesTotal <= 0) {//总次数为小于或等于0
            return false;
        }

        if (pushTimesDaily != -1 && pushTimesDaily <= 0) {//每日小于或等于0
            return false;
        }
        //本地已显示次数
        int localTimesDaily;
        int localTimesTotal;
        if (localPop != null) {
            //本地缓存获取
            localTimesDaily = localPop.getPopTimesDaily();
            localTimesTotal = localPop.getPopTimesTotal();

            // A changed server update time zeroes both counts. The record saved below copies the
            // server bean, so its update time then matches and the counts are kept from the next
            // call on.
            if (serverPop.getUpdateTime() != localPop.getUpdateTime()) {//数据有更新，当前弹窗显示逻辑，历史次数重新计算，
                localTimesTotal = 0;
                localTimesDaily = 0;
            }
            // -2 marks the popup as not eligible. After an update-time reset both counts are 0, so
            // the marker only blocks while the update time matches.
            if (localTimesDaily == -2 || localTimesTotal == -2) {//在标记为没资格的情况下，都直接返回失败，不显示
                return false;
            }
            // 拿到此弹窗历史缓存日期
            String cacheDate = PopupDataManager.getInstance().getCacheDate(localPop.getId());
            //和当前日期对比
            if (!cacheDate.equals(MyApplication.time.substring(0, 10))) {
                PopupDataManager.getInstance().setCacheDate(localPop.getId(), MyApplication.time.substring(0, 10));
                localTimesDaily = 0;
            }
        } else {
            //第一次显示此弹框，需要初始化次数，记录日期
            //拿到时间 设置到缓存里
            PopupDataManager.getInstance().setCacheDate(serverPop.getId(), MyApplication.time.substring(0, 10));
            localTimesTotal = 0;
            localTimesDaily = 0;
        }
        //更新 总弹窗、每天弹窗的次数
        PopupWindowBean saveCache = serverPop.copy();
        saveCache.setPopTimesTotal(localTimesTotal);
        saveCache.setPopTimesDaily(localTimesDaily);
        mLocalPopups.put(saveCache.getId(), saveCache);
        //开始判断是否显示弹框
        boolean pushTimesTotalCanShow = false;
        // Example: total -1 and daily 3 with 2 shown today gives 2 < 3, so true. The total count
        // is ignored.
        if (pushTimesTotal == -1) { //不限制总显示次数
            pushTimesTotalCanShow = pushTimesDaily == -1 || localTimesDaily < pushTimesDaily;
        } else {//如果总显示次数还没超过限制,判断当天
            pushTimesTotalCanShow = localTimesTotal < pushTimesTotal && (pushTimesDaily == -1 || localTimesDaily < pushTimesDaily);
        }

        if (pushTimesTotalCanShow) {
            //更新缓存,记录次数
            upDateLocalCache();
            return true;
        } else {
            return false;
        }
    }

    //判断时间文件, 0 表示不限制
    private boolean judeTime(long endTime, long startTime) {
        if (endTime == 0L && startTime == 0L) {//不限制开始时间、结束时间
            return true;
        }
        if (endTime == 0L && MyApplication.serverTime > startTime) {//endTime等于0，则只需服务器时间大于开始时间
            return true;
        }
        if (startTime == 0L && MyApplication.serverTime < endTime) {//startTime等于0，则只需服务器时间小于结束时间
            return true;
        }
        if ((endTime > MyApplication.serverTime && MyApplication.serverTime > startTime)) {//服务器时间在开始时间、结束时间内
            return true;
        } else {
            return false;
        }
    }

    /**
     * 统计自增当前id显示次数
     *
     * @param id
     */
    public void showTimesIncrease(String id) {
        // Records are created by isCanShow, so counting an id that was never checked does nothing.
        if (!mLocalPopups.containsKey(id)) {//本地没有存这个弹窗，直接返回
            return;
        }
        PopupWindowBean targetPopWin = mLocalPopups.get(id);
        //增加一次
        targetPopWin.setPopTimesDaily(targetPopWin.getPopTimesDaily() + 1);
        targetPopWin.setPopTimesTotal(targetPopWin.getPopTimesTotal() + 1);
        upDateLocalCache();
    }

    /**
     * 本地缓存更新
     */
    private void upDateLocalCache() {
        String resultJson = mGson.toJson(mLocalPopups);//更新本地数据
        PopupDataManager.getInstance().setPopUpWinsTimes(resultJson);
    }

    /**
     * 服务器最新数据缓存更新
     */
    private void upDateNewCache() {
        String resultJson = mGson.toJson(mNewPopups);//更新最新的数据
        PopupDataManager.getInstance().setPopUpWinsTimesUpperLimit(resultJson);
    }

    /**
     * 服务器数据更新,已用于更新服务器最新下发的数据
     *
     * @param serverPops 最新的服务器数据集合
     */
    public void upDate(ArrayList<PopupWindowBean> serverPops) {
        //保留场景为26、27的弹窗，其余替换为服务器最新数据

        PopupWindowBean youbangSpecial = null;
        // Scenario 26 and 27 popups survive the refresh. If several share one scenario, the last
        // one iterated is kept.
        PopupWindowBean youbangCommon = null;
        for (String key : mNewPopups.keySet()) {
            PopupWindowBean newPopupWindowBean = mNewPopups.get(key);
            if (newPopupWindowBean != null && "26".equals(newPopupWindowBean.getBsnisScenario())) {
                //友邦大奖
                youbangSpecial = newPopupWindowBean;
            }
            if (newPopupWindowBean != null && "27".equals(newPopupWindowBean.getBsnisScenario())) {
                //友邦大礼
                youbangCommon = newPopupWindowBean;
            }
        }

        mNewPopups.clear();
        if (youbangSpecial != null) {
            mNewPopups.put(youbangSpecial.getId(), youbangSpecial);
        }
        if (youbangCommon != null) {
            mNewPopups.put(youbangCommon.getId(), youbangCommon);
        }

        // Server entries are put after the kept ones, so an equal id is replaced by the server
        // version.
        for (PopupWindowBean newPopupWindowBean : serverPops) {
            mNewPopups.put(newPopupWindowBean.getId(), newPopupWindowBean);
        }
        //更新最新的数据
        upDateNewCache();
    }

    /**
     * 单独更新本地次数
     *
     * @param popupWindowBean
     */
    public void upDateLocal(PopupWindowBean popupWindowBean) {
        // Replaces the whole record, including counts and update time, and writes it to storage at
        // once.
        mLocalPopups.put(popupWindowBean.getId(), popupWindowBean);
        upDateLocalCache();
    }

    /**
     * 即时更新缓存主要用在友邦险大奖相关，保留最新的集合，
     *
     * @param popupWindowBean
     */
    public void keepUpDatePopup(PopupWindowBean popupWindowBean) {
        if (popupWindowBean == null) {
            return;
        }
        // Only the in-memory map changes here, and nothing is written to storage.
        removeOldAndSet(popupWindowBean);
    }

    /**
     * A scenario 26 or 27 bean first removes every entry of the same scenario, so one popup per
     * scenario remains. Beans of any other scenario simply overwrite by id.
     */
    private void removeOldAndSet(PopupWindowBean popupWindowBean) {
        //移除
        ArrayList<String> removeTarget = new ArrayList<>();
        for (String key : mNewPopups.keySet()) {
            PopupWindowBean newPopupWindowBean = mNewPopups.get(key);
            if (newPopupWindowBean == null) {
                continue;
            }
            if ("26".equals(popupWindowBean.getBsnisScenario()) && "26".equals(newPopupWindowBean.getBsnisScenario())) {
                //友邦大奖
                removeTarget.add(key);
            } else if ("27".equals(popupWindowBean.getBsnisScenario()) && "27".equals(newPopupWindowBean.getBsnisScenario())) {
                //友邦大礼
                removeTarget.add(key);
            }
        }
        // Keys are removed after the loop, because removing during keySet iteration would throw
        // ConcurrentModificationException.
        for (String removeTargetStr : removeTarget) {
            mNewPopups.remove(removeTargetStr);
        }
        mNewPopups.put(popupWindowBean.getId(), popupWindowBean);
    }

    /**
     * 从本地服务器集合中根据ID获取bean
     *
     * @param id 弹窗id
     * @return 弹窗对象
     */
    public PopupWindowBean getPopupWinById(String id) {
        // A blank or null id returns null without a lookup.
        if (StringUtils.isBlank(id)) {
            return null;
        }
        return mNewPopups.get(id);
    }

    /**
     * 获取指定场景需要显示的弹窗集合,并追加客制化弹窗
     *
     * @param scenaries 弹窗展示场景
     * @return 弹窗id集合
     */
    public ArrayList<String> getShowPopupWindows(String[] scenaries) {
        // Ids are grouped by pop type: 10 first, then 11, then 12, and any other type is dropped.
        // Within a group the order follows HashMap iteration. A scenario listed twice adds its ids
        // twice.
        ArrayList<String> result = new ArrayList<>();
        LinkedList<String> popupWindowsTypeTen = new LinkedList<>();
        LinkedList<String> popupWindowsTypeEleven = new LinkedList<>();
        LinkedList<String> popupWindowsTypeTwelve = new LinkedList<>();
        //遍历弹窗查找指定场景的弹窗
        for (String key : mNewPopups.keySet()) {
            PopupWindowBean popupWindowBean = mNewPopups.get(key);
            if (popupWindowBean == null) {
                continue;
            }
            for (String sceneId : scenaries) {
                // Blank scene ids are skipped.
                if (!StringUtils.isNotBlank(sceneId)) {
                    continue;
                }
                if (sceneId.equals(popupWindowBean.getBsnisScenario())) {
                    if ("10".equals(popupWindowBean.getPopType())) {//即时弹窗
                        popupWindowsTypeTen.add(popupWindowBean.getId());
                    } else if ("11".equals(popupWindowBean.getPopType())) {//粘性弹窗
                        popupWindowsTypeEleven.add(popupWindowBean.getId());
                    } else if ("12".equals(popupWindowBean.getPopType())) {//半粘性
                        popupWindowsTypeTwelve.add(popupWindowBean.getId());
                    }
                }
            }
        }
        if (popupWindowsTypeTen.size() > 0) {
            //先  即时
            result.addAll(popupWindowsTypeTen);
        }
        if (popupWindowsTypeEleven.size() > 0) {
            //后  粘性
            result.addAll(popupWindowsTypeEleven);
        }

        if (popupWindowsTypeTwelve.size() > 0) {
            //最后  半粘性
            result.addAll(popupWindowsTypeTwelve);
        }
        //获取客制化弹窗集合
        ArrayList<String> customPopWins = getCustomPopupWins();
        // Custom popups are appended whatever the requested scenarios, so an id can appear twice.
        result.addAll(customPopWins);
        return result;
    }

    /**
     * 获取客制化类型弹窗集合
     *
     * @return 客制化类型弹窗集合
     */
    private ArrayList<String> getCustomPopupWins() {
        ArrayList<String> result = new ArrayList<>();
        for (String key : mNewPopups.keySet()) {
            PopupWindowBean popupWindowBean = mNewPopups.get(key);
            // Category 2 selects custom popups, and scenario 26 is excluded.
            if ("2".equals(popupWindowBean.getPopCategory()) && !"26".equals(popupWindowBean.getBsnisScenario())) { //客制化类型,排除友邦大奖
                result.add(popupWindowBean.getId());
            }
        }
        return result;
    }

    /**
     * 获取指定场景需要显示的弹窗集合
     * <p>此方法与{@link #getShowPopupWindows(String[])}中 scenaries.length = 1,重载方法
     *
     * @param scenaries 弹窗展示场景
     * @return 弹窗id集合
     */
    public ArrayList<String> getShowPopupWindows(String scenaries) {
        ArrayList<String> result = new ArrayList<>();
        //遍历弹窗查找指定场景的弹窗
        for (String key : mNewPopups.keySet()) {
            PopupWindowBean popupWindowBean = mNewPopups.get(key);
            if (popupWindowBean == null) {
                continue;
            }
            // Unlike the array version, this one neither groups by type nor appends custom popups.
            if (StringUtils.isNotBlank(scenaries) && scenaries.equals(popupWindowBean.getBsnisScenario())) {
                result.add(popupWindowBean.getId());
            }
        }
        return result;
    }

    /**
     * 修改会员过期弹窗文本
     */
    public void upDateExperienceExpirationPop(String[] params) {
        //遍历弹窗查找会员过期场景的弹窗
        for (String key : mNewPopups.keySet()) {
            PopupWindowBean popupWindowBean = mNewPopups.get(key);
            if (popupWindowBean == null) {
                continue;
            }
            // The first two "XX" in the content become params[1] and params[2], and params[0] is
            // not read. The text is changed in place, so a second call finds no placeholders left.
            if ("19".equals(popupWindowBean.getBsnisScenario())) {
                String content = popupWindowBean.getContent();
                content = content.replaceFirst("XX", params[1]);
                content = content.replaceFirst("XX", params[2]);
                popupWindowBean.setContent(content);
            }
        }
    }

    /**
     * 将弹窗标记为已显示，下列场景除外
     *
     * @param popWin 弹窗模型
     */
    public void setPopupShowed(PopupWindowBean popWin) {
        // Popups in the listed scenarios are never marked, so canShowOneMore keeps allowing them.
        // A blank scenario is marked.
        boolean isDel;
        String bsnisScenario = popWin.getBsnisScenario();
        if (StringUtils.isNotBlank(bsnisScenario)) {
            switch (bsnisScenario) {
                case "16":
                case "19":    //用户会员过期弹窗
                case "25":
                case "27":
                case "30":
                case "40":
                case "41":
                case "42":
                    isDel = true;
                    break;
                default:
                    isDel = false;
                    break;
            }
        } else {
            isDel = false;
        }
        if (isDel) {
            return;
        }
        SHOWED_POPS.put(popWin.getId(), "1");
    }
}
