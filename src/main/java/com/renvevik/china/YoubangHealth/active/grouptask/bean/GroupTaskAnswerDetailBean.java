/*
 * Bundles a GroupTaskDetailUserDtoBean, a QueDtoBean, a QueMemberDtoBean and two int values into
 * one Parcelable. The three beans are nested with writeParcelable, so the whole graph crosses a
 * Parcel in one write and one read. writeToParcel and the Parcel constructor must list the five
 * fields in the same order.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupTaskAnswerDetailBean implements Parcelable {

    private GroupTaskDetailUserDtoBean groupTaskDetailUserDto;
    private int isShowNoticeRedDot;
    private QueDtoBean queDto; //问题信息
    private QueMemberDtoBean queMemberDto; //成员个人信息
    /**
     * Plain int; only its raw value is carried, and nothing here checks its range.
     */
    private int teamLeaderSingleRewardType;

    /**
     * Leaves every object field null and every int 0; callers fill it through the setters.
     */
    public GroupTaskAnswerDetailBean() {
    }

    /**
     * Order here must match writeToParcel: user detail, red-dot flag, question, member, leader
     * reward type. Each nested read uses that bean's own class loader, because the default loader
     * may not resolve app classes when unparcelling.
     */
    protected GroupTaskAnswerDetailBean(Parcel in) {
        groupTaskDetailUserDto = in.readParcelable(GroupTaskDetailUserDtoBean.class.getClassLoader());
        isShowNoticeRedDot = in.readInt();
        queDto = in.readParcelable(QueDtoBean.class.getClassLoader());
        queMemberDto = in.readParcelable(QueMemberDtoBean.class.getClassLoader());
        teamLeaderSingleRewardType = in.readInt();
    }

    public GroupTaskDetailUserDtoBean getGroupTaskDetailUserDto() {
        return groupTaskDetailUserDto;
    }

    public void setGroupTaskDetailUserDto(GroupTaskDetailUserDtoBean groupTaskDetailUserDto) {
        this.groupTaskDetailUserDto = groupTaskDetailUserDto;
    }

    public int getIsShowNoticeRedDot() {
        return isShowNoticeRedDot;
    }

    public void setIsShowNoticeRedDot(int isShowNoticeRedDot) {
        this.isShowNoticeRedDot = isShowNoticeRedDot;
    }

    public QueDtoBean getQueDto() {
        return queDto;
    }

    public void setQueDto(QueDtoBean queDto) {
        this.queDto = queDto;
    }

    public QueMemberDtoBean getQueMemberDto() {
        return queMemberDto;
    }

    public void setQueMemberDto(QueMemberDtoBean queMemberDto) {
        this.queMemberDto = queMemberDto;
    }

    public int getTeamLeaderSingleRewardType() {
        return teamLeaderSingleRewardType;
    }

    public void setTeamLeaderSingleRewardType(int teamLeaderSingleRewardType) {
        this.teamLeaderSingleRewardType = teamLeaderSingleRewardType;
    }

    /**
     * writeParcelable records each nested bean's class name before its contents and writes a null
     * marker for a null field, which readParcelable turns back into null; flags is passed down
     * unchanged to the nested beans.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(groupTaskDetailUserDto, flags);
        dest.writeInt(isShowNoticeRedDot);
        dest.writeParcelable(queDto, flags);
        dest.writeParcelable(queMemberDto, flags);
        dest.writeInt(teamLeaderSingleRewardType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor, and newArray
     * only allocates an empty array of the given size.
     */
    public static final Creator<GroupTaskAnswerDetailBean> CREATOR = new Creator<GroupTaskAnswerDetailBean>() {
        @Override
        public GroupTaskAnswerDetailBean createFromParcel(Parcel in) {
            return new GroupTaskAnswerDetailBean(in);
        }

        @Override
        public GroupTaskAnswerDetailBean[] newArray(int size) {
            return new GroupTaskAnswerDetailBean[size];
        }
    };
}
