/*
 * Lists the current agent's group-message threads. Each thread can be opened, deleted after a
 * confirm dialog, or a new one created. fillData requests the list, and httpBack turns each
 * returned group into a MsgSenderDTO row in the shared list. showGroupList then puts that list
 * into a new adapter. A delete first stores the tapped row's position in index, sends the request
 * and waits. The row is only removed from the list when the reply reports success, so the reply
 * handler depends on index still pointing at that row.
 */
package com.renvevik.china.YoubangHealth.my.mymessage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.MvcBaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.client.bean.GetClientListRequestParams;
import com.renvevik.china.YoubangHealth.my.mymessage.adapter.ItemRemoveAdapter;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.GroupMessageData;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.MsgSenderDTO;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.stateView.StateLayoutView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MvcGroupMessageActivity extends MvcBaseActivity implements BaseRecycleItemClick {


    private RecyclerView message_recycle;
    private StateLayoutView stateLayoutView;
    private final String GET_MESSAGE_TAG = "get_messages";
    private final String DEL_MESSAGE="del_message";
    /**
     * Holds the rows built from the last list reply. It is cleared before each rebuild and also
     * shrinks by one after a successful delete.
     */
    private List<MsgSenderDTO> list = new ArrayList<>();
    private ItemRemoveAdapter messageListAdapter;
    /**
     * Position of the row whose delete was last confirmed. The delete reply handler reads it to
     * know which row to remove.
     */
    protected int index = 0;

    @Override
    protected void initView() {
        super.initView();
        message_recycle = getView(R.id.message_recycle);
        stateLayoutView = getView(R.id.state_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        message_recycle.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void fillData() {
        dialog.showProgressDialog(GET_MESSAGE_TAG);
        // Requests the group list with a GetClientListRequestParams filled with empty strings and
        // "0". The spinner and the reply both use the GET_MESSAGE_TAG key.
        httpHelper.sendRequest(HttpUrl.INTERACTIVE_MESSAGE.AGENT_GROUP_MESSAGE_LIST, new GetClientListRequestParams("", "", "", "0", "", "", ""), GET_MESSAGE_TAG,5000);

    }

    @Override
    public void httpError(String key) {
        // Only closes the spinner for the failed key. The list and index are left unchanged.
        dialog.cancelProgressDialog(key);
    }


    @Override
    public void httpBack(JSONObject jsonObject, String key) {
        dialog.cancelProgressDialog(key);
        String body = jsonObject.toString();
        switch (key){
            case GET_MESSAGE_TAG:
                // Parses the whole reply with Gson into BaseHttpResponse<GroupMessageData>. The
                // TypeToken keeps the generic type so that data is read as GroupMessageData.
                BaseHttpResponse<GroupMessageData> groupMessageHttpResponse = getGSon().fromJson(body,new TypeToken<BaseHttpResponse<GroupMessageData>>(){}.getType());
                if (groupMessageHttpResponse!=null && groupMessageHttpResponse.data!=null){
                    GroupMessageData groupMessageData=groupMessageHttpResponse.data;
                    // Clearing first makes a reload from onRestart replace the rows instead of
                    // adding to them.
                    list.clear();
                    for (GroupMessageData.GroupsBean temp:groupMessageData.groups) {
                        // Each group becomes a row. Its id goes to senderId, title to senderName,
                        // text to lastText and lastSendtime to lastTime. The unread count is set
                        // to 0.
                        MsgSenderDTO teamMessageDTO=new MsgSenderDTO();
                        teamMessageDTO.senderId=temp.id;
                        teamMessageDTO.counts=0;
                        teamMessageDTO.lastText=temp.text;
                        teamMessageDTO.lastTime=temp.lastSendtime;
                        teamMessageDTO.senderName=temp.title;
                        list.add(teamMessageDTO);
                    }
                    showGroupList(list);
                }
                break;
            case DEL_MESSAGE:
                String code = jsonObject.optString("code");
                // The index check stops a bad removal if the list shrank after the delete was
                // confirmed. For example, with 3 rows and index 2, row 2 is removed. If a reload
                // left only 2 rows, nothing is removed.
                if ("A0000".equals(code)&& index<list.size()){
                    list.remove(index);
                    messageListAdapter.notifyDataSetChanged();
                }
                break;
            default:break;
        }
    }




    public void showGroupList(List list) {
        // An empty list shows the state view's empty screen instead of the list.
        if(list.size()==0){
            stateLayoutView.showEmptyView();
        }else {
            stateLayoutView.showContentView();
        }
        // Builds a new adapter on every list reply rather than updating the old one, with message
        // type 1 and this activity handling item clicks.
        messageListAdapter = new ItemRemoveAdapter(list, R.layout.item_group_message, this);
        messageListAdapter.setMessageType(1);
        message_recycle.setAdapter(messageListAdapter);
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_mvc_group_message;
    }

    @Override
    protected void setToolBar(TextView pageTitle, TextView info) {
        pageTitle.setText("群发消息");
        info.setText("新建群发");
        info.setVisibility(View.VISIBLE);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                MANPageHitHleper.burialPointEvent(PageActionConstants.GROUP_MESSAGE_AGENT_NEW_GROUP_MSG,getClass().getCanonicalName());
                Logger.e("自动埋点",PageActionConstants.GROUP_MESSAGE_AGENT_NEW_GROUP_MSG);
                startActivity(MvcGroupMessageActivity.this, CreateGroupMessageActivity.class);
            }
        });

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the whole list again when the user comes back, for example after creating a new
        // group message.
        fillData();
    }

    @Override
    public void onItemClick(View view, int position) {
        List<MsgSenderDTO> groupMessageS=messageListAdapter.getAdapterList();
        switch (view.getId()) {
            case R.id.content_linear:
                // Opens the send screen with the row's senderId as "groupId" and 1 as
                // "message_type".
                startActivity(this, GroupMessageTemplateActivity.class,new String[]{"groupId","message_type"},new Object[]{groupMessageS.get(position).senderId,1});
                break;
            case R.id.delete_txt://删除
                BaseTipsDialog dialog = new BaseTipsDialog(this, this, R.style.dialog) {
                    @Override
                    public void close() {

                    }

                    @Override
                    public void onLeftButtonClick() {
                        dismiss();
                    }

                    @Override
                    public void onRightButtonClick() {
                        //删除群发消息
                        index = position;
                        MsgSenderDTO groupMessage=groupMessageS.get(index);
                        delGroupMessage(groupMessage.senderId);
                        dismiss();
                    }
                };
                // The title, text, buttons and font size are set after show().
                dialog.show();
                dialog.setTitle("温馨提示");
                dialog.setText("是否删除该群发消息记录?");
                dialog.changeFontSize(14);
                dialog.setVisibilityLinear_Close(false);
                dialog.setVisibility_Linear_ImageCode(false);
                dialog.setBottom(getString(R.string.cancel), getString(R.string.makeSure));
                break;
        }
    }


    public void delGroupMessage(String groupId){
        // The request carries the logged-in user's id from SaveManager as masterId, and the row's
        // senderId as groupId.
        httpHelper.sendRequest(HttpUrl.INTERACTIVE_MESSAGE.GROUP_MESSAGE_DEL,new GroupP(SaveManager.getInstance().getUserId(),groupId),DEL_MESSAGE,5000);
    }

    /**
     * Request body for deleting one group-message thread: the owner's user id and the group id.
     */
    class GroupP extends BaseRequestParam {
        String masterId;
        String groupId;
        public GroupP(String masterId,String groupId){
            this.masterId=masterId;
            this.groupId=groupId;
        }
    }

}
