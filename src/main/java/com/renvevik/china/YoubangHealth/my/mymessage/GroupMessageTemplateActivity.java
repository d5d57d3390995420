/*
 * Shows the send screen for one message group. The group id comes from the launching intent, and
 * the screen closes at once if that id is missing. fillData starts three requests: the group's
 * detail, its message history and the template list. Every reply comes back through httpBack,
 * which routes it by request key. The detail reply fills the title and groupDetail, and the "群组信息"
 * button needs groupDetail before it can open the member editor. Tapping a template sends it to
 * the group, and a successful send reloads the history.
 */
package com.renvevik.china.YoubangHealth.my.mymessage;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseToast;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.MsgSenderDTO;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.TemplateDTO;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.utils.MANPageHitHleper;

import org.json.JSONObject;

public class GroupMessageTemplateActivity extends SendMsgCustomerActivity {


    /**
     * Read from the "groupId" intent extra. It is used in every request this screen builds.
     */
    private String groupId;
    /**
     * The "data" object from the last successful group-detail reply. It stays null until that
     * reply arrives.
     */
    private JSONObject groupDetail;
    private final String GROUP_MESSAGE_MEMBER_TAG = "group_member_message";
    private final String GROUP_MESSAGE_TAG = "message_list";

    /**
     * Kept from setToolBar so the group-detail reply can write the group title into it later.
     */
    private TextView page_title;

    @Override
    protected void initView() {
        groupId=getIntent().getStringExtra("groupId");

        // Created before the id check, so msgSend is set even when the screen is about to close.
        msgSend = new MsgSenderDTO();
        // With no group id, returning here skips super.initView() and initSwipe(), so no swipe
        // listener is registered.
        if (TextUtils.isEmpty(groupId)){
            BaseToast.showToast(this,"数据异常,请联系客服");
            finish();
            return;
        }
        super.initView();
        initSwipe();
    }

    private void initSwipe() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh = true;
                // The reference id is the first message's msgId, or its templateId when msgId is
                // empty, or "" when there are no messages. For example, if the first message has
                // msgId "" and templateId "t7", the call is reloadMessage("t7").
                reloadMessage(messages.size() == 0 ? "" : TextUtils.isEmpty(messages.get(0).msgId) ? messages.get(0).templateId : messages.get(0).msgId);

            }
        });
    }

    private ImageView left_icon;

    @Override
    protected void setToolBar(TextView page_title, TextView info) {
        super.setToolBar(page_title, info);
        // Looks up the R.id.right_icon view and makes it visible.
        left_icon=findViewById(R.id.right_icon);
        left_icon.setVisibility(View.VISIBLE);
        this.page_title=page_title;
        info.setText("群组信息");
        info.setVisibility(View.VISIBLE);

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // groupDetail is only set by a successful group-detail reply. Before that, tapping
                // shows a wait toast instead of opening the member editor.
                if (groupDetail!=null){
                    MANPageHitHleper.burialPointEvent(PageActionConstants.GROUP_MESSAGE_AGENT,getClass().getCanonicalName());
                    JSONObject object=groupDetail.optJSONObject("group");
                    // Takes the id from the server's "group" object, not from the intent extra,
                    // and passes it to the member editor.
                    String groupId=object.optString("id");
                    startActivity(GroupMessageTemplateActivity.this, GroupMemberEditActivity.class,"groupId",groupId);
                }else{
                    BaseToast.showToast(GroupMessageTemplateActivity.this,"客官请稍等~");
                }
            }
        });

        back_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                startActivity(GroupMessageTemplateActivity.this,MvcGroupMessageActivity.class);
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the group detail again when the user comes back to this screen, so the title and
        // groupDetail are current.
        loadGroupInfo();
    }

    @Override
    public void httpBack(JSONObject jsonObject, String key) {
        // The spinner for this key is closed before the code is checked, so a failed reply still
        // dismisses it. Replies without "A0000" reset the refresh state and show a toast.
        dialog.cancelProgressDialog(key);
        String code=jsonObject.optString("code");
        if ("A0000".equals(code)){
            switch (key){
                // Stores the whole "data" object and sets the title from data.group.title. If
                // "data" is absent, the earlier groupDetail is kept.
                case GROUP_MESSAGE_MEMBER_TAG:
                    if (jsonObject.optJSONObject("data")!=null){
                        groupDetail=jsonObject.optJSONObject("data");
                        JSONObject groupObj=groupDetail.optJSONObject("group");
                        if(groupObj!=null){
                            String  title=groupObj.optString("title");
                            page_title.setText(title);
                        }
                    }
                    break;
                case GROUP_MESSAGE_TAG:
                    super.httpBack(jsonObject, key);
                    break;
                // A successful send reloads the history from the start, with an empty reference
                // id.
                case "send_group_message":
                    if ("A0000".equals(code)){
                        loadMessage();
                    }
                    break;
                // Other keys, such as "message_template" from reloadClass, go to the superclass
                // handler.
                default:
                    super.httpBack(jsonObject, key);
                    break;
            }
        }else {
            refresh = false;
            if (swipe_refresh != null) {
                swipe_refresh.setRefreshing(false);
            }
            BaseToast.showToast(this,"数据异常,请联系客服");
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        int id=view.getId();
        // Only a tap on R.id.single_text sends the template at that position to this group. Taps
        // on other views go to the superclass.
        if (id == R.id.single_text) {
            TemplateDTO.InnerDTO dto = templates.get(position);
            sendGroupMessage(groupId,dto.templateId);
        }else {
            super.onItemClick(view, position);
        }
    }

    public void loadMessage(){
        // Passes an empty currentMsgId. The pull-to-refresh path instead passes the first
        // message's id through reloadMessage.
        httpHelper.sendRequest(HttpUrl.INTERACTIVE_MESSAGE.GROUP_MESSAGE_HISTORY, new GroupP(groupId,""), GROUP_MESSAGE_TAG,8000);

    }

    public void reloadMessage(String msgId){
        httpHelper.sendRequest(HttpUrl.INTERACTIVE_MESSAGE.GROUP_MESSAGE_HISTORY, new GroupP(groupId,msgId), GROUP_MESSAGE_TAG,8000);

    }


    public void reloadClass(){
        httpHelper.sendRequest( HttpUrl.INTERACTIVE_MESSAGE.AGENT_MESSAGE_TEMPLATE, new BaseRequestParam(), "message_template",8000);
    }


    public void loadGroupInfo(){
        httpHelper.sendRequest( HttpUrl.INTERACTIVE_MESSAGE.GROUP_MESSAGE_LOAD, new GroupInfo(groupId), GROUP_MESSAGE_MEMBER_TAG,8000);
    }


    @Override
    protected void fillData(){
        // A spinner is opened only under the history key. It closes when the history reply comes
        // back, whatever order the other two replies arrive in.
        dialog.showProgressDialog(GROUP_MESSAGE_TAG);
        loadGroupInfo();
        loadMessage();
        reloadClass();
    }


    public void sendGroupMessage(String groupId,String templateId){
        // The spinner key matches the request key, so httpBack closes this spinner when the send
        // reply arrives.
        dialog.showProgressDialog("send_group_message");
        httpHelper.sendRequest( HttpUrl.INTERACTIVE_MESSAGE.GROUP_MESSAGE_SEND, new MessageGroup(groupId,templateId,""), "send_group_message",5000);
    }

    /**
     * Request body for sending one template to a group. This screen always passes empty arguments.
     */
    class MessageGroup extends BaseRequestParam{

        private String groupId;
        private String templateId;
        private String arguments;

        MessageGroup(String groupId,String templateId,String arguments){
            this.groupId = groupId;
            this.templateId=templateId;
            this.arguments=arguments;
        }
    }


    /**
     * Request body for the group's message history: the group id plus a reference message id,
     * which may be empty.
     */
    class GroupP extends BaseRequestParam{
        private String id;
        private String currentMsgId;

        public GroupP(String id,String currentMsgId){
            this.id = id;
            this.currentMsgId=currentMsgId;
        }
    }


    /**
     * Request body that holds only the group id, used for the group-detail request.
     */
    class GroupInfo extends BaseRequestParam{
        private String id;

        public GroupInfo(String id){
            this.id = id;
        }
    }
}
