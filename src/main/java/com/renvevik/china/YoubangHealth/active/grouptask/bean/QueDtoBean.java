/*
 * Carries an answer team's task state and its questions, and can be passed between Android
 * components as a Parcelable. Scalar fields go through the parcel as strings and ints, while the
 * question list is written as one Serializable value; that is why QuestionBean and OptionBean
 * implement Serializable. writeToParcel and the Parcel constructor must list the fields in the
 * same order, and Android uses CREATOR to rebuild instances.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 答题组队的题目信息：任务、天数、人数、答题进度与题目列表。
 * taskType 2 按答对数、3 按答题数计；taskState 1 进行中，2 成功，3 失败。
 */
public class QueDtoBean implements Parcelable {

    private String taskId;
    private String groupId;
    private String taskName;
    private String taskDes;
    /**
     * Kept as text exactly as received; nothing here parses it.
     */
    private String taskExpiredDate;
    /**
     * Plain int codes; an unset value reads 0, which matches neither counting rule nor any of the
     * three states.
     */
    private int taskType;
    private int taskState;
    /**
     * Day progress as done and total, for example 3 and 7 for day three of seven; nothing here
     * keeps the count below the total.
     */
    private int taskDayNum;
    private int taskDayTotal;
    /**
     * Members joined against team size, in the same done/total form.
     */
    private int taskPeopleNum;
    private int taskPeopleTotal;
    /**
     * Answer progress. Under taskType 2, answerNum counts correct answers; under 3, it counts all
     * answers. For example, 4 answered with 3 right gives 3 or 4.
     */
    private int answerNum;
    private int answerTotal;
    private List<QuestionBean> questionList;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDes() {
        return taskDes;
    }

    public void setTaskDes(String taskDes) {
        this.taskDes = taskDes;
    }

    public String getTaskExpiredDate() {
        return taskExpiredDate;
    }

    public void setTaskExpiredDate(String taskExpiredDate) {
        this.taskExpiredDate = taskExpiredDate;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public int getTaskDayNum() {
        return taskDayNum;
    }

    public void setTaskDayNum(int taskDayNum) {
        this.taskDayNum = taskDayNum;
    }

    public int getTaskDayTotal() {
        return taskDayTotal;
    }

    public void setTaskDayTotal(int taskDayTotal) {
        this.taskDayTotal = taskDayTotal;
    }

    public int getTaskPeopleNum() {
        return taskPeopleNum;
    }

    public void setTaskPeopleNum(int taskPeopleNum) {
        this.taskPeopleNum = taskPeopleNum;
    }

    public int getTaskPeopleTotal() {
        return taskPeopleTotal;
    }

    public void setTaskPeopleTotal(int taskPeopleTotal) {
        this.taskPeopleTotal = taskPeopleTotal;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public int getAnswerTotal() {
        return answerTotal;
    }

    public void setAnswerTotal(int answerTotal) {
        this.answerTotal = answerTotal;
    }

    public List<QuestionBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionBean> questionList) {
        this.questionList = questionList;
    }

    /**
     * Empty constructor for building an instance and filling it through setters.
     */
    public QueDtoBean() {
    }

    /**
     * 读取顺序与 writeToParcel 写入顺序一致。
     */
    @SuppressWarnings("unchecked")
    protected QueDtoBean(Parcel in) {
        taskId = in.readString();
        groupId = in.readString();
        taskName = in.readString();
        taskDes = in.readString();
        taskExpiredDate = in.readString();
        taskType = in.readInt();
        taskState = in.readInt();
        taskDayNum = in.readInt();
        taskDayTotal = in.readInt();
        taskPeopleNum = in.readInt();
        taskPeopleTotal = in.readInt();
        answerNum = in.readInt();
        answerTotal = in.readInt();
        // The cast is unchecked because readSerializable returns Object; the result is whatever
        // list writeToParcel stored, or null.
        questionList = (List<QuestionBean>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeString(groupId);
        dest.writeString(taskName);
        dest.writeString(taskDes);
        dest.writeString(taskExpiredDate);
        dest.writeInt(taskType);
        dest.writeInt(taskState);
        dest.writeInt(taskDayNum);
        dest.writeInt(taskDayTotal);
        dest.writeInt(taskPeopleNum);
        dest.writeInt(taskPeopleTotal);
        dest.writeInt(answerNum);
        dest.writeInt(answerTotal);
        // Copied into an ArrayList because the List type is not itself Serializable while
        // ArrayList is; a null list is written as null and reads back as null.
        dest.writeSerializable(questionList == null ? null : new ArrayList<>(questionList));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances; it simply calls the
     * Parcel constructor.
     */
    public static final Creator<QueDtoBean> CREATOR = new Creator<QueDtoBean>() {
        @Override
        public QueDtoBean createFromParcel(Parcel in) {
            return new QueDtoBean(in);
        }

        @Override
        public QueDtoBean[] newArray(int size) {
            // Used when a parcel holds an array of these beans.
            return new QueDtoBean[size];
        }
    };

    /**
     * 一道题。questionType 3 为分享题；answerState 1 已答，0 未答；isRight 1 答对。
     */
    public static class QuestionBean implements Serializable {

        private String id;
        private String title;
        /**
         * questionType, answerState and isRight are int codes that read 0 when unset, so a missing
         * answerState shows as unanswered.
         */
        private int questionType;
        private int answerState;
        private int isRight;
        /**
         * Kept as text; nothing here parses or compares it.
         */
        private String pushDate;
        private String rightDes;
        /**
         * Null until set; each option is Serializable, so the list can travel inside the parcel
         * with its question.
         */
        private List<OptionBean> options;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getQuestionType() {
            return questionType;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public int getAnswerState() {
            return answerState;
        }

        public void setAnswerState(int answerState) {
            this.answerState = answerState;
        }

        public int getIsRight() {
            return isRight;
        }

        public void setIsRight(int isRight) {
            this.isRight = isRight;
        }

        public String getPushDate() {
            return pushDate;
        }

        public void setPushDate(String pushDate) {
            this.pushDate = pushDate;
        }

        public String getRightDes() {
            return rightDes;
        }

        public void setRightDes(String rightDes) {
            this.rightDes = rightDes;
        }

        public List<OptionBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionBean> options) {
            this.options = options;
        }

        /**
         * 一个选项：标号（A、B…）与内容。
         */
        public static class OptionBean implements Serializable {

            private String id;
            /**
             * Links the option back to its question by id; nothing checks that it matches the
             * enclosing QuestionBean.
             */
            private String questionId;
            private String mark;
            private String description;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getQuestionId() {
                return questionId;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

        }
    }
}
