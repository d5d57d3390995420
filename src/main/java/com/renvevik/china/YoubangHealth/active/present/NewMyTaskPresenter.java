/*
 * Loads the "my task" history tabs and the history tasks of one tab, turns the server JSON into
 * rows in lists the caller owns, and then tells the view to refresh. The presenter changes those
 * lists in place and holds no data of its own. loadMyHistoryTab replaces the tab list.
 * loadMyHistoryTasks empties the task list when pageNo is "1" and otherwise appends, so later
 * pages build on earlier ones. The request's taskType picks a converter: some walk the raw "tasks"
 * array with org.json, and others parse the whole payload with Gson into NewTaskSingleBean.
 */
package com.renvevik.china.YoubangHealth.active.present;

import android.text.TextUtils;

import com.renvevik.china.YoubangHealth.active.bean.MyNewTaskBean;
import com.renvevik.china.YoubangHealth.active.bean.NewTaskSingleBean;
import com.renvevik.china.YoubangHealth.active.bean.NewTaskTab;
import com.renvevik.china.YoubangHealth.active.view.NewMyTaskView;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GsonUtil;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewMyTaskPresenter extends BasePresenter<NewMyTaskView> {

    /**
     * 我的任务历史tab切换
     *
     * @param map  请求参数
     */
    public void loadMyHistoryTasks(Map<String, String> map, List<MyNewTaskBean> hisTasks) {
        // A null list ends the call here, so no request is sent and the view gets no callback.
        if (hisTasks == null) {
            return;
        }

        // The list is emptied before the request goes out, so it stays empty until the first
        // page's response arrives. Any other pageNo, such as "2", keeps the existing rows and
        // appends to them.
        if ("1".equals(map.get("pageNo"))) {
            hisTasks.clear();
        }

        // The callback runs later and reads the same map again to get taskType, so the caller must
        // not change the map while the request is in flight.
        BaseHttpModel.getInstance().getHisTasks(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> stringBaseHttpResponse) {
                try {
                    String result = stringBaseHttpResponse.data.toString();
                    // A missing or non-numeric taskType makes parseInt throw
                    // NumberFormatException. The catch block below handles it, and no rows are
                    // added.
                    int taskType = Integer.parseInt(map.get("taskType"));
                    // optJSONArray returns null when "tasks" is absent or is not an array.
                    JSONArray array = new JSONObject(result).optJSONArray("tasks");

                    // Dispatch: 1 and 2 go to setTypeOne, 4 and 9 to setTypeFour, 3 to
                    // setTypeThree, 5 to setTypeFive, and 7 to setNewPerson. Every other value, 6
                    // included, goes to setNormal.
                    if (taskType == 1 || taskType == 2) {
                        setTypeOne(array, hisTasks);
                    } else if (taskType == 4 || taskType == 9) {
                        setTypeFour(array, hisTasks);
                    } else if (taskType == 3) {
                        setTypeThree(array, hisTasks);
                    } else if (taskType == 5) {
                        setTypeFive(array, hisTasks);
                    } else if (taskType == 7) {//新用户任务
                        setNewPerson(result, hisTasks);
                    } else {
                        // For type 6 the list is cleared again when the response arrives, whatever
                        // the page. A pageNo "2" response therefore replaces the page-1 rows
                        // instead of adding to them.
                        if (taskType == 6) {
                            hisTasks.clear();
                        }
                        setNormal(result, hisTasks);
                    }

                    // The view may have detached before the response arrives, so it is checked for
                    // null before each callback.
                    if (getView() != null) {
                        getView().loadTabSelectedSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The list may already be cleared or partly filled, so the view still refreshes.
                    if (getView() != null) {
                        getView().loadTabSelectedSuccess();
                    }
                }
            }

            @Override
            protected void _onError(Throwable e) {
            }
        });
    }

    /**
     * Maps each Gson-parsed task to a row: completeTime becomes the end date, taskDesc the
     * description, and state the result, plus stars.
     */
    private void setNewPerson(String result, List<MyNewTaskBean> hisTasks) {
        NewTaskSingleBean singleBean = GsonUtil.getGson().fromJson(result, NewTaskSingleBean.class);
        List<NewTaskSingleBean.NewTaskInner> tasks = singleBean.getTasks();

        for (NewTaskSingleBean.NewTaskInner task : tasks) {
            MyNewTaskBean bean = new MyNewTaskBean();
            bean.setTaskName(task.getTaskName());
            bean.setReturnEndDate(task.getCompleteTime());
            bean.setTaskDes(task.getTaskDesc());
            bean.setStars(task.getStars());
            bean.setResult(task.getState());
            hisTasks.add(bean);
        }
    }

    /**
     * Rows here get a name, stars, completion time and a letter from monthNum. No description or
     * result is set.
     */
    private void setNormal(String result, List<MyNewTaskBean> hisTasks) {
        NewTaskSingleBean singleBean = GsonUtil.getGson().fromJson(result, NewTaskSingleBean.class);
        List<NewTaskSingleBean.NewTaskInner> tasks = singleBean.getTasks();

        for (NewTaskSingleBean.NewTaskInner task : tasks) {
            MyNewTaskBean bean = new MyNewTaskBean();
            bean.setTaskName(task.getTaskName());
            bean.setStars(task.getStars());
            // Concatenating with "" turns monthNum into text; for example, 3 becomes "3".
            bean.setLetter(task.getMonthNum() + "");
            bean.setReturnEndDate(task.getCompleteTime());
            hisTasks.add(bean);
        }
    }

    /**
     * taskType=5 的历史任务
     *
     * @param array    数据列表
     * @param hisTasks 存储列表
     */
    private void setTypeFive(JSONArray array, List<MyNewTaskBean> hisTasks) {
        // This method has its own catch. If one element fails, the rows added before it stay, and
        // the caller still reports success.
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                MyNewTaskBean bean = new MyNewTaskBean();
                bean.setReturnEndDate(object.optString("finishedDateDf"));
                bean.setTaskName(object.optString("taskName"));
                // The description is the "队长：" label, the leader name, a newline, then taskDes.
                // For example, leaderName "A" and taskDes "B" give "队长：A\nB". optString gives ""
                // for a missing key.
                bean.setTaskDes("队长：" + object.optString("leaderName") + "\n" + object.optString("taskDes"));
                bean.setResult(object.optInt("result"));
                hisTasks.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * taskType=3 的历史任务
     *
     * @param array    数据列表
     * @param hisTasks 存储列表
     */
    private void setTypeThree(JSONArray array, List<MyNewTaskBean> hisTasks) {
        // The month becomes the task name, answerDate the date, and answerWrong the result.
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            MyNewTaskBean bean = new MyNewTaskBean();
            bean.setReturnEndDate(object.optString("answerDate"));
            bean.setTaskName(object.optString("month"));
            String des = object.optString("des");
            String presentName = object.optString("presentName");
            // presentName is added only when des is non-empty and is not the text "null", which
            // optString returns for a JSON null. So des "x" with presentName "y" gives "x\ny",
            // while an empty des stays empty and drops presentName.
            if (!TextUtils.isEmpty(des)&&!"null".equals(des)) {
                des=des+"\n"+presentName;
            }
            bean.setTaskDes(des);
            bean.setResult(object.optInt("answerWrong"));
            hisTasks.add(bean);
        }
    }

    /**
     * taskType=4、9 的历史任务
     *
     * @param array    数据列表
     * @param hisTasks 存储列表
     */
    private void setTypeFour(JSONArray array, List<MyNewTaskBean> hisTasks) {
        // A straight field mapping: rewardDesc becomes the description and endDate the date.
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            MyNewTaskBean bean = new MyNewTaskBean();
            bean.setResult(object.optInt("result"));
            bean.setTaskDes(object.optString("rewardDesc"));
            bean.setTaskName(object.optString("taskName"));
            bean.setReturnEndDate(object.optString("endDate"));
            hisTasks.add(bean);
        }
    }

    /**
     * taskType=1、2 的历史任务
     *
     * @param array    数据列表
     * @param hisTasks 存储列表
     */
    private void setTypeOne(JSONArray array, List<MyNewTaskBean> hisTasks) {
        // Builds a date range from returnStartDate and returnEndDate, takes isComplete as the
        // result, and joins the description with presentName.
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            MyNewTaskBean bean = new MyNewTaskBean();
            String end = object.optString("returnEndDate");
            String start = object.optString("returnStartDate");
            // With start "S" and end "E" the date shown is "S-E". An empty or "null" end leaves
            // just "S".
            if (!TextUtils.isEmpty(end)&&!"null".equals(end)) {
                start+="-"+end;
            }
            bean.setReturnEndDate(start);
            bean.setResult(object.optInt("isComplete"));
            bean.setTaskName(object.optString("name"));
            String presentName = object.optString("presentName");
            String description = object.optString("description");
            // Only the text "null" suppresses the join. An empty presentName still adds a newline,
            // so description "d" gives "d\n".
            if (!"null".equals(presentName)) {
                description=description+"\n"+presentName;
            }
            bean.setTaskDes(description);
            hisTasks.add(bean);
        }
    }

    /**
     * 我的任务历史tab list
     *
     * @param map     请求参数
     */
    public void loadMyHistoryTab(Map<String, String> map, List<NewTaskTab.NewTaskTabBean> tabBeans) {
        // A null tab list ends the call here without sending a request.
        if (tabBeans == null) {
            return;
        }

        BaseHttpModel.getInstance().getHisTabs(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> stringBaseHttpResponse) {
                // The tab list is cleared only once the response has arrived, so the previous tabs
                // stay visible until they are replaced.
                String result = stringBaseHttpResponse.data.toString();
                NewTaskTab tab = GsonUtil.getGson().fromJson(result, NewTaskTab.class);
                tabBeans.clear();
                // The parsed tab objects are added to the caller's list as they are, one by one.
                for (NewTaskTab.NewTaskTabBean newTaskTabBean : tab.getTabs()) {
                    tabBeans.add(newTaskTabBean);
                }
                if (getView() != null) {
                    getView().loadTabSuccess();
                }
            }

            @Override
            protected void _onError(Throwable e) {
                // Unlike the task loader, a failure here is reported to the view through
                // loadTabFailure.
                if (getView() != null) {
                    getView().loadTabFailure();
                }
            }
        });


    }


}
