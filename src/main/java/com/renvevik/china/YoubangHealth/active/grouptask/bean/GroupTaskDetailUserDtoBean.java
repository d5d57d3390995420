/*
 * Holds one group task's detail: ids and names, team leader fields, day counts, status values, six
 * long date values and a nested reward object. It is Parcelable, and the Parcel constructor and
 * writeToParcel mirror each other field by field. The reward object is the one field that goes
 * through the shared Gson instance from GsonUtil as a JSON string instead of native Parcel types.
 * The only declared constructor is the protected one that takes a Parcel.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvevik.china.common.utils.GsonUtil;

public class GroupTaskDetailUserDtoBean implements Parcelable {

    /**
     * Kept and parcelled as a String; a null id survives the writeString and readString round
     * trip.
     */
    private String groupTaskId;
    /**
     * Pairs with taskTarget; both are carried as raw ints, and nothing here checks their values.
     */
    private int taskTagetType;
    private int taskTarget;
    private String name;
    private String description;
    private String detailLogo;
    private String teamLeaderId;
    private String teamLeaderUserId;
    private String teamLeaderName;
    /**
     * Kept as an int, not a boolean, so it crosses the Parcel with writeInt like the fields around
     * it.
     */
    private int isTeamLeader;
    private int executeDayNum;
    private int executeDayRealNum;
    private int joinIdentityType;
    private String groupPetName;
    /**
     * Raw ints, adjacent in the Parcel; nothing here maps them to named states.
     */
    private int status;
    private int timeNode;
    /**
     * Unlike the six date fields below, this one is a String written with writeString, so it may
     * also be null.
     */
    private String completeDate;
    /**
     * Six long values in start and end pairs for the execute, settlement and publicity stages;
     * each pair is written and read with writeLong and readLong in that order.
     */
    private long executeStartDate;
    private long executeEndDate;
    private long settlementStartDate;
    private long settlementEndDate;
    private long publicityStartDate;
    private long publicityEndDate;
    /**
     * Not parcelled natively: it is turned into JSON text on write and parsed back on read, so
     * what comes back is a new object rebuilt from that text.
     */
    private GroupTaskRewardDtoBean groupTaskRewardDto;

    /**
     * Twenty-four values are read here in exactly the order writeToParcel writes them. A Parcel
     * stores no names, so moving or dropping one line shifts every later field onto the wrong
     * value.
     */
    protected GroupTaskDetailUserDtoBean(Parcel in) {
        groupTaskId = in.readString();
        taskTagetType = in.readInt();
        taskTarget = in.readInt();
        name = in.readString();
        description = in.readString();
        detailLogo = in.readString();
        teamLeaderId = in.readString();
        teamLeaderUserId = in.readString();
        teamLeaderName = in.readString();
        isTeamLeader = in.readInt();
        executeDayNum = in.readInt();
        executeDayRealNum = in.readInt();
        joinIdentityType = in.readInt();
        groupPetName = in.readString();
        status = in.readInt();
        timeNode = in.readInt();
        completeDate = in.readString();
        executeStartDate = in.readLong();
        executeEndDate = in.readLong();
        settlementStartDate = in.readLong();
        settlementEndDate = in.readLong();
        publicityStartDate = in.readLong();
        publicityEndDate = in.readLong();
        // The reward bean is not Parcelable, so it travels as its JSON text, the form the server
        // sends it in; a missing reward is written as "null" and read back as null.
        groupTaskRewardDto = GsonUtil.getGson().fromJson(in.readString(), GroupTaskRewardDtoBean.class);
    }

    public String getGroupTaskId() {
        return groupTaskId;
    }

    public void setGroupTaskId(String groupTaskId) {
        this.groupTaskId = groupTaskId;
    }

    public int getTaskTagetType() {
        return taskTagetType;
    }

    public void setTaskTagetType(int taskTagetType) {
        this.taskTagetType = taskTagetType;
    }

    public int getTaskTarget() {
        return taskTarget;
    }

    public void setTaskTarget(int taskTarget) {
        this.taskTarget = taskTarget;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetailLogo() {
        return detailLogo;
    }

    public void setDetailLogo(String detailLogo) {
        this.detailLogo = detailLogo;
    }

    public String getTeamLeaderId() {
        return teamLeaderId;
    }

    public void setTeamLeaderId(String teamLeaderId) {
        this.teamLeaderId = teamLeaderId;
    }

    public String getTeamLeaderUserId() {
        return teamLeaderUserId;
    }

    public void setTeamLeaderUserId(String teamLeaderUserId) {
        this.teamLeaderUserId = teamLeaderUserId;
    }

    public String getTeamLeaderName() {
        return teamLeaderName;
    }

    public void setTeamLeaderName(String teamLeaderName) {
        this.teamLeaderName = teamLeaderName;
    }

    public int getIsTeamLeader() {
        return isTeamLeader;
    }

    public void setIsTeamLeader(int isTeamLeader) {
        this.isTeamLeader = isTeamLeader;
    }

    public int getExecuteDayNum() {
        return executeDayNum;
    }

    public void setExecuteDayNum(int executeDayNum) {
        this.executeDayNum = executeDayNum;
    }

    public int getExecuteDayRealNum() {
        return executeDayRealNum;
    }

    public void setExecuteDayRealNum(int executeDayRealNum) {
        this.executeDayRealNum = executeDayRealNum;
    }

    public int getJoinIdentityType() {
        return joinIdentityType;
    }

    public void setJoinIdentityType(int joinIdentityType) {
        this.joinIdentityType = joinIdentityType;
    }

    public String getGroupPetName() {
        return groupPetName;
    }

    public void setGroupPetName(String groupPetName) {
        this.groupPetName = groupPetName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTimeNode() {
        return timeNode;
    }

    public void setTimeNode(int timeNode) {
        this.timeNode = timeNode;
    }

    public String getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }

    public long getExecuteStartDate() {
        return executeStartDate;
    }

    public void setExecuteStartDate(long executeStartDate) {
        this.executeStartDate = executeStartDate;
    }

    public long getExecuteEndDate() {
        return executeEndDate;
    }

    public void setExecuteEndDate(long executeEndDate) {
        this.executeEndDate = executeEndDate;
    }

    public long getSettlementStartDate() {
        return settlementStartDate;
    }

    public void setSettlementStartDate(long settlementStartDate) {
        this.settlementStartDate = settlementStartDate;
    }

    public long getSettlementEndDate() {
        return settlementEndDate;
    }

    public void setSettlementEndDate(long settlementEndDate) {
        this.settlementEndDate = settlementEndDate;
    }

    public long getPublicityStartDate() {
        return publicityStartDate;
    }

    public void setPublicityStartDate(long publicityStartDate) {
        this.publicityStartDate = publicityStartDate;
    }

    public long getPublicityEndDate() {
        return publicityEndDate;
    }

    public void setPublicityEndDate(long publicityEndDate) {
        this.publicityEndDate = publicityEndDate;
    }

    /**
     * After a Parcel round trip this returns the object Gson parsed from the JSON text, not the
     * sender's own instance.
     */
    public GroupTaskRewardDtoBean getGroupTaskRewardDto() {
        return groupTaskRewardDto;
    }

    /**
     * The object set here is only serialized when writeToParcel runs, so later changes to it still
     * reach the Parcel if they are made before that call.
     */
    public void setGroupTaskRewardDto(GroupTaskRewardDtoBean groupTaskRewardDto) {
        this.groupTaskRewardDto = groupTaskRewardDto;
    }

    /**
     * Zero: none of the contents is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every value in the constructor's read order: strings and ints go straight in, the six
     * longs follow completeDate, and the reward bean goes last as one JSON string. flags is unused
     * because no nested Parcelable is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupTaskId);
        dest.writeInt(taskTagetType);
        dest.writeInt(taskTarget);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(detailLogo);
        dest.writeString(teamLeaderId);
        dest.writeString(teamLeaderUserId);
        dest.writeString(teamLeaderName);
        dest.writeInt(isTeamLeader);
        dest.writeInt(executeDayNum);
        dest.writeInt(executeDayRealNum);
        dest.writeInt(joinIdentityType);
        dest.writeString(groupPetName);
        dest.writeInt(status);
        dest.writeInt(timeNode);
        dest.writeString(completeDate);
        dest.writeLong(executeStartDate);
        dest.writeLong(executeEndDate);
        dest.writeLong(settlementStartDate);
        dest.writeLong(settlementEndDate);
        dest.writeLong(publicityStartDate);
        dest.writeLong(publicityEndDate);
        // Must stay last, matching the Gson read at the end of the constructor.
        dest.writeString(GsonUtil.getGson().toJson(groupTaskRewardDto));
    }

    /**
     * Android finds this public static field by name when unparcelling; createFromParcel simply
     * calls the protected Parcel constructor.
     */
    public static final Creator<GroupTaskDetailUserDtoBean> CREATOR = new Creator<GroupTaskDetailUserDtoBean>() {
        @Override
        public GroupTaskDetailUserDtoBean createFromParcel(Parcel in) {
            return new GroupTaskDetailUserDtoBean(in);
        }

        @Override
        public GroupTaskDetailUserDtoBean[] newArray(int size) {
            return new GroupTaskDetailUserDtoBean[size];
        }
    };

}
