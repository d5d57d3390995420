package com.renvevik.china.YoubangHealth.my.mine.bean;

/**
 * 权益包中的一项权益
 */
public class RightsListBean {
    private String name;
    private String desc;
    private String icon;
    /**
     * Nested action object. It is left null when the source has none, and this bean does no
     * checking.
     */
    private RightActionBean rightActionDto;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public RightActionBean getRightActionDto() {
        return rightActionDto;
    }

    public void setRightActionDto(RightActionBean rightActionDto) {
        this.rightActionDto = rightActionDto;
    }

}
