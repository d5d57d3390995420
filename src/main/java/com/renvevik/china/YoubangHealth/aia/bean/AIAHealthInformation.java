/*
 * Models the home page payload as one object with a nested static class per section: service
 * modules, a featured information item, a training course block, an assessment card and a list of
 * introduction items, next to several int counters. Nothing here computes anything; each getter
 * returns its stored field, so an absent section reads as null and an absent counter as 0, and
 * callers must null-check lists and nested objects before use.
 */
package com.renvevik.china.YoubangHealth.aia.bean;

import java.util.List;

/**
 * 友健康首页数据（GET_AIA_INFORMATION_HOME 的 data）：服务模块、一条资讯、训练课程、健康评估、了解友邦，以及各自的新内容数。
 */
public class AIAHealthInformation {

    private List<AIATopModelBean> clientModuleList;
    private HealthInformationBean healthInformation;
    /**
     * Counter paired with the information section; like every int counter here it reads 0 whenever
     * the data leaves it out.
     */
    private int healthInformationNum;
    private TrainingCoursesBean trainingCourses;
    private int trainingCoursesNum;
    private HealthAssess healthAssess;
    private int healthFinished;
    private List<UnderstandAIABean> understandAIA;
    /**
     * appointmentNum and inquiryNum sit at the top level rather than inside any section object.
     */
    private int appointmentNum;
    private int inquiryNum;

    public List<AIATopModelBean> getClientModuleList() {
        return clientModuleList;
    }

    public HealthInformationBean getHealthInformation() {
        return healthInformation;
    }

    public int getHealthInformationNum() {
        return healthInformationNum;
    }

    public TrainingCoursesBean getTrainingCourses() {
        return trainingCourses;
    }

    public int getTrainingCoursesNum() {
        return trainingCoursesNum;
    }

    public HealthAssess getHealthAssess() {
        return healthAssess;
    }

    public int getHealthFinished() {
        return healthFinished;
    }

    public List<UnderstandAIABean> getUnderstandAIA() {
        return understandAIA;
    }

    public int getAppointmentNum() {
        return appointmentNum;
    }

    public int getInquiryNum() {
        return inquiryNum;
    }

    /**
     * 首页展示的一条健康资讯
     */
    public static class HealthInformationBean {
        /**
         * Same field set as the information-list item type but a separate class, so code that
         * shares views between the two must copy fields by hand.
         */
        private int informationId;
        private String title;
        private String description;
        private String informationImg;
        private String url;
        private int watchCount;
        /**
         * The tag list may be null or empty, and each tag's colour string is not checked here.
         */
        private List<TagsBean> tags;

        public int getInformationId() {
            return informationId;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getInformationImg() {
            return informationImg;
        }

        public String getUrl() {
            return url;
        }

        public int getWatchCount() {
            return watchCount;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        /**
         * 资讯标签：名称和颜色（颜色可不带#）
         */
        public static class TagsBean {
            private String tagName;
            private String tagColor;

            public String getTagName() {
                return tagName;
            }

            public String getTagColor() {
                return tagColor;
            }

            /**
             * The only setter in this file: it replaces the colour in place, so every holder of
             * this same tag object sees the new value.
             */
            public void setTagColor(String tagColor) {
                this.tagColor = tagColor;
            }
        }
    }

    /**
     * 首页的训练课程板块
     */
    public static class TrainingCoursesBean {
        private String title;
        private List<CoursesBean> courses;

        public String getTitle() {
            return title;
        }

        public List<CoursesBean> getCourses() {
            return courses;
        }

        /**
         * 一门课程；state为1时可直接观看，否则先向服务器确认是否下架
         */
        public static class CoursesBean {
            /**
             * Course id is a String here, unlike the int informationId of the information item.
             */
            private String courseId;
            private String title;
            private String description;
            private String courseImg;
            /**
             * time, energy and level are kept as the strings received; any numeric use needs
             * parsing by the caller.
             */
            private String time;
            private String energy;
            private String level;
            private int state;

            public String getCourseId() {
                return courseId;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getCourseImg() {
                return courseImg;
            }

            public String getTime() {
                return time;
            }

            public String getEnergy() {
                return energy;
            }

            public String getLevel() {
                return level;
            }

            public int getState() {
                return state;
            }
        }
    }

    /**
     * “了解友邦”的一项：contentType为1是视频，否则是图片链接
     */
    public static class UnderstandAIABean {
        private int contentType;
        private String title;
        private String showImage;
        private String url;
        private String videoDescription;
        private String videoSize;

        public int getContentType() {
            return contentType;
        }

        public String getTitle() {
            return title;
        }

        public String getShowImage() {
            return showImage;
        }

        public String getUrl() {
            return url;
        }

        public String getVideoDescription() {
            return videoDescription;
        }

        public String getVideoSize() {
            return videoSize;
        }
    }
}
