/*
 * View callback for group requests: tagged failures, breakthrough and group data loaded, and a
 * successful invite carrying the group id.
 */
package com.renvevik.china.YoubangHealth.group.view;

import com.renvevik.china.common.base.BaseViewInter;

public interface LoadGroupRequestCallback extends BaseViewInter {
    void loadFailure(String code, String message, String tag);

    //成功
    void loadFriendBreakthroughData();

    void loadGroupInfo();

    void inviteHealthPartnerSuccess(String groupId);


}
