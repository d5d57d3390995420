/*
 * Models a response made of a code, a message and a data part, where the data part splits app
 * update information into a forced section and an unforced section. Each section holds its own
 * message, an isAppUpdate flag and a list of per-version entries, and only the forced section adds
 * a top-level download link. The entry classes of the two lists carry the same fields but are
 * separate types. Nothing here validates or interprets values; every field is public and also
 * reachable through a getter and setter, so the structure can be filled either way.
 */
package com.renvevik.china.YoubangHealth.popup.bean;

import java.util.List;

/**
 * A plain holder with public fields, getters and setters, and only the implicit no-argument
 * constructor, so it can be filled by direct field access or through the setters.
 */
public class UpdateBean {


    /**
     * code is kept as text and never interpreted here; nothing in the class compares it to a
     * success value.
     */
    public String code;

    public String msg;

    /**
     * data is null until set, so a reader must check it before reaching into forcedUpdate or
     * unForcedUpdate.
     */
    public DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, so instances can be created without an outer UpdateBean; the same holds for
     * every nested bean below, which keeps them usable by code that only calls no-argument
     * constructors.
     */
    public static class DataBean {
        /**
         * forcedUpdate and unForcedUpdate are independent references; either, both or neither may
         * be null, and nothing here keeps them consistent with each other.
         */
        public ForcedUpdateBean forcedUpdate;

        public UnForcedUpdateBean unForcedUpdate;

        public ForcedUpdateBean getForcedUpdate() {
            return forcedUpdate;
        }

        public void setForcedUpdate(ForcedUpdateBean forcedUpdate) {
            this.forcedUpdate = forcedUpdate;
        }

        public UnForcedUpdateBean getUnForcedUpdate() {
            return unForcedUpdate;
        }

        public void setUnForcedUpdate(UnForcedUpdateBean unForcedUpdate) {
            this.unForcedUpdate = unForcedUpdate;
        }

        public static class ForcedUpdateBean {

            /**
             * This msg belongs to the forced section and is separate from UpdateBean.msg and from
             * UnForcedUpdateBean.msg.
             */
            public String msg;
            /**
             * Top-level download link of the forced section; each ForcedUpdateListBean entry also
             * has its own downloadUrl, and the two are not tied together.
             */
            public String downloadUrl;
            /**
             * isAppUpdate is a primitive boolean, so it reads false when never set.
             */
            public boolean isAppUpdate;
            /**
             * Null until set; getForcedUpdateList returns this same list object, so changes made
             * through it change the bean.
             */
            public List<ForcedUpdateListBean> forcedUpdateList;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            /**
             * Named isIsAppUpdate, which JavaBeans introspection maps to the property isAppUpdate,
             * the same name as the field, so field-based and accessor-based mapping agree.
             */
            public boolean isIsAppUpdate() {
                return isAppUpdate;
            }

            public void setIsAppUpdate(boolean isAppUpdate) {
                this.isAppUpdate = isAppUpdate;
            }

            public List<ForcedUpdateListBean> getForcedUpdateList() {
                return forcedUpdateList;
            }

            public void setForcedUpdateList(List<ForcedUpdateListBean> forcedUpdateList) {
                this.forcedUpdateList = forcedUpdateList;
            }

            /**
             * One entry of the forced list; every field is public, with a matching getter and
             * setter for each.
             */
            public static class ForcedUpdateListBean {

                public String id;
                /**
                 * phoneSystem and appVersion are free text; nothing here parses a version number
                 * or compares versions.
                 */
                public String phoneSystem;
                public String appVersion;
                public String appUserUrl;
                public String updateType;
                /**
                 * The two counts are ints and read 0 when unset, so an unset count cannot be told
                 * apart from an explicit 0.
                 */
                public int popTimesDaily;
                public int popTimesTotal;
                /**
                 * isSpecifyTag is an int rather than a boolean; this class gives its values no
                 * meaning and does not tie it to tagId or tagName.
                 */
                public int isSpecifyTag;
                public String tagId;
                public String tagName;
                public String appUpdateContent;
                public String copywritingHint;
                /**
                 * versionReleaseTime, createTime and updateTime are primitive longs that read 0
                 * until set; no unit or conversion is applied here.
                 */
                public long versionReleaseTime;
                public String createUser;
                public long createTime;
                public String updateUser;
                public long updateTime;
                /**
                 * isDelete is an int while isOpen below is a String, so checks on them need
                 * different comparisons: numeric for one, string equality for the other.
                 */
                public int isDelete;
                public String isOpen;
                /**
                 * Per-entry download link, separate from the downloadUrl of the enclosing
                 * ForcedUpdateBean.
                 */
                public String downloadUrl;
                public String appVersionView;
                /**
                 * Typed Object, so its runtime type depends on whatever filled it; callers need an
                 * instanceof check before casting.
                 */
                public Object phoneSystemList;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getPhoneSystem() {
                    return phoneSystem;
                }

                public void setPhoneSystem(String phoneSystem) {
                    this.phoneSystem = phoneSystem;
                }

                public String getAppVersion() {
                    return appVersion;
                }

                public void setAppVersion(String appVersion) {
                    this.appVersion = appVersion;
                }

                public String getAppUserUrl() {
                    return appUserUrl;
                }

                public void setAppUserUrl(String appUserUrl) {
                    this.appUserUrl = appUserUrl;
                }

                public String getUpdateType() {
                    return updateType;
                }

                public void setUpdateType(String updateType) {
                    this.updateType = updateType;
                }

                public int getPopTimesDaily() {
                    return popTimesDaily;
                }

                public void setPopTimesDaily(int popTimesDaily) {
                    this.popTimesDaily = popTimesDaily;
                }

                public int getPopTimesTotal() {
                    return popTimesTotal;
                }

                public void setPopTimesTotal(int popTimesTotal) {
                    this.popTimesTotal = popTimesTotal;
                }

                /**
                 * Returns the raw int; a caller that wants a yes or no has to decide for itself
                 * which values count.
                 */
                public int getIsSpecifyTag() {
                    return isSpecifyTag;
                }

                public void setIsSpecifyTag(int isSpecifyTag) {
                    this.isSpecifyTag = isSpecifyTag;
                }

                public String getTagId() {
                    return tagId;
                }

                public void setTagId(String tagId) {
                    this.tagId = tagId;
                }

                public String getTagName() {
                    return tagName;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }

                public String getAppUpdateContent() {
                    return appUpdateContent;
                }

                public void setAppUpdateContent(String appUpdateContent) {
                    this.appUpdateContent = appUpdateContent;
                }

                public String getCopywritingHint() {
                    return copywritingHint;
                }

                public void setCopywritingHint(String copywritingHint) {
                    this.copywritingHint = copywritingHint;
                }

                public long getVersionReleaseTime() {
                    return versionReleaseTime;
                }

                public void setVersionReleaseTime(long versionReleaseTime) {
                    this.versionReleaseTime = versionReleaseTime;
                }

                public String getCreateUser() {
                    return createUser;
                }

                public void setCreateUser(String createUser) {
                    this.createUser = createUser;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public String getUpdateUser() {
                    return updateUser;
                }

                public void setUpdateUser(String updateUser) {
                    this.updateUser = updateUser;
                }

                public long getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
                }

                public int getIsDelete() {
                    return isDelete;
                }

                public void setIsDelete(int isDelete) {
                    this.isDelete = isDelete;
                }

                /**
                 * Returns the String as stored, possibly null, so compare by calling equals on a
                 * constant rather than on the result.
                 */
                public String getIsOpen() {
                    return isOpen;
                }

                public void setIsOpen(String isOpen) {
                    this.isOpen = isOpen;
                }

                public String getDownloadUrl() {
                    return downloadUrl;
                }

                public void setDownloadUrl(String downloadUrl) {
                    this.downloadUrl = downloadUrl;
                }

                public String getAppVersionView() {
                    return appVersionView;
                }

                public void setAppVersionView(String appVersionView) {
                    this.appVersionView = appVersionView;
                }

                /**
                 * Hands back the stored object unchanged, or null if never set.
                 */
                public Object getPhoneSystemList() {
                    return phoneSystemList;
                }

                public void setPhoneSystemList(Object phoneSystemList) {
                    this.phoneSystemList = phoneSystemList;
                }
            }
        }

        /**
         * The unforced section has msg, the isAppUpdate flag and the entry list, but unlike
         * ForcedUpdateBean it has no top-level downloadUrl, so a link for it can only come from
         * the entries.
         */
        public static class UnForcedUpdateBean {

            public String msg;
            /**
             * Primitive boolean, false until set, reached through isIsAppUpdate like the forced
             * section.
             */
            public boolean isAppUpdate;
            /**
             * Null until set, and getUnForcedUpdateList returns this same list, not a copy.
             */
            public List<UnForcedUpdateListBean> unForcedUpdateList;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public boolean isIsAppUpdate() {
                return isAppUpdate;
            }

            public void setIsAppUpdate(boolean isAppUpdate) {
                this.isAppUpdate = isAppUpdate;
            }

            public List<UnForcedUpdateListBean> getUnForcedUpdateList() {
                return unForcedUpdateList;
            }

            public void setUnForcedUpdateList(List<UnForcedUpdateListBean> unForcedUpdateList) {
                this.unForcedUpdateList = unForcedUpdateList;
            }

            /**
             * Declares the same fields and accessors as ForcedUpdateListBean but is an unrelated
             * type, so one cannot be assigned to the other, and a field added to one must be added
             * to the other by hand.
             */
            public static class UnForcedUpdateListBean {

                public String id;
                public String phoneSystem;
                public String appVersion;
                public String appUserUrl;
                public String updateType;
                /**
                 * As in the forced entry, these counts are ints that default to 0 when never set.
                 */
                public int popTimesDaily;
                public int popTimesTotal;
                public int isSpecifyTag;
                public String tagId;
                public String tagName;
                public String appUpdateContent;
                public String copywritingHint;
                public long versionReleaseTime;
                public String createUser;
                public long createTime;
                public String updateUser;
                public long updateTime;
                /**
                 * isDelete is an int and isOpen a String here too, matching the forced entry's
                 * types.
                 */
                public int isDelete;
                public String isOpen;
                /**
                 * This entry's own link; the unforced section has no outer downloadUrl to fall
                 * back on.
                 */
                public String downloadUrl;
                public String appVersionView;
                /**
                 * Object-typed as in the forced entry; check its runtime type before casting.
                 */
                public Object phoneSystemList;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getPhoneSystem() {
                    return phoneSystem;
                }

                public void setPhoneSystem(String phoneSystem) {
                    this.phoneSystem = phoneSystem;
                }

                public String getAppVersion() {
                    return appVersion;
                }

                public void setAppVersion(String appVersion) {
                    this.appVersion = appVersion;
                }

                public String getAppUserUrl() {
                    return appUserUrl;
                }

                public void setAppUserUrl(String appUserUrl) {
                    this.appUserUrl = appUserUrl;
                }

                public String getUpdateType() {
                    return updateType;
                }

                public void setUpdateType(String updateType) {
                    this.updateType = updateType;
                }

                public int getPopTimesDaily() {
                    return popTimesDaily;
                }

                public void setPopTimesDaily(int popTimesDaily) {
                    this.popTimesDaily = popTimesDaily;
                }

                public int getPopTimesTotal() {
                    return popTimesTotal;
                }

                public void setPopTimesTotal(int popTimesTotal) {
                    this.popTimesTotal = popTimesTotal;
                }

                /**
                 * Raw int with no interpretation in this class.
                 */
                public int getIsSpecifyTag() {
                    return isSpecifyTag;
                }

                public void setIsSpecifyTag(int isSpecifyTag) {
                    this.isSpecifyTag = isSpecifyTag;
                }

                public String getTagId() {
                    return tagId;
                }

                public void setTagId(String tagId) {
                    this.tagId = tagId;
                }

                public String getTagName() {
                    return tagName;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }

                public String getAppUpdateContent() {
                    return appUpdateContent;
                }

                public void setAppUpdateContent(String appUpdateContent) {
                    this.appUpdateContent = appUpdateContent;
                }

                public String getCopywritingHint() {
                    return copywritingHint;
                }

                public void setCopywritingHint(String copywritingHint) {
                    this.copywritingHint = copywritingHint;
                }

                public long getVersionReleaseTime() {
                    return versionReleaseTime;
                }

                public void setVersionReleaseTime(long versionReleaseTime) {
                    this.versionReleaseTime = versionReleaseTime;
                }

                public String getCreateUser() {
                    return createUser;
                }

                public void setCreateUser(String createUser) {
                    this.createUser = createUser;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public String getUpdateUser() {
                    return updateUser;
                }

                public void setUpdateUser(String updateUser) {
                    this.updateUser = updateUser;
                }

                public long getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
                }

                public int getIsDelete() {
                    return isDelete;
                }

                public void setIsDelete(int isDelete) {
                    this.isDelete = isDelete;
                }

                public String getIsOpen() {
                    return isOpen;
                }

                public void setIsOpen(String isOpen) {
                    this.isOpen = isOpen;
                }

                public String getDownloadUrl() {
                    return downloadUrl;
                }

                public void setDownloadUrl(String downloadUrl) {
                    this.downloadUrl = downloadUrl;
                }

                public String getAppVersionView() {
                    return appVersionView;
                }

                public void setAppVersionView(String appVersionView) {
                    this.appVersionView = appVersionView;
                }

                /**
                 * Returns the stored object as is, or null if never set.
                 */
                public Object getPhoneSystemList() {
                    return phoneSystemList;
                }

                /**
                 * Accepts any object, so nothing here limits what shape the list takes.
                 */
                public void setPhoneSystemList(Object phoneSystemList) {
                    this.phoneSystemList = phoneSystemList;
                }
            }
        }
    }
}
