/*
 * Loads this agent's conversation list, shows it, and deletes single conversations. fillData and
 * onRestart both send the list request. onItemClick either opens a chat or sends a delete. Both
 * responses come back through httpBack and are routed by their tag. The list field is shared with
 * the adapter, so every change is followed by notifyDataSetChanged and an update of the
 * empty-state text.
 */
package com.renvevik.china.YoubangHealth.my.mymessage;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseToast;
import com.renvevik.china.YoubangHealth.base.MvcBaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.mymessage.adapter.InteractiveMessageListAdapter;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.MsgSenderDTO;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.MsgSenderOut;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理人的互动消息列表（从“我的客户”进入）：每个与我有消息往来的客户一行，显示未读条数和最后一条消息。
 * 点一行进入与该客户的聊天页，左滑删除该会话；右上角进入群发消息。
 */
public class MvcInteractiveMessageListActivity extends MvcBaseActivity implements BaseRecycleItemClick {

    /** 我的会话列表（每位对象的未读数与最后一条消息） */
    public static final String MESSAGE_SENDER_LIST = HttpUrl.BASE + "api/INTERACTIVE_MESSAGE.MESSAGE_SENDER_LIST";
    /** 删除与一位对象的会话 */
    public static final String MESSAGE_SENDER_DEL = HttpUrl.BASE + "api/INTERACTIVE_MESSAGE.MESSAGE_SENDER_DEL";

    /**
     * Each tag works both as the progress dialog key and as the key that httpBack and httpError
     * use to route the response.
     */
    private static final String LIST_TAG = "message_sender_list";
    private static final String DEL_TAG = "message_sender_del";

    private RecyclerView message_recycle;
    private TextView empty_txt;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place, never
     * replaced.
     */
    private final List<MsgSenderDTO> list = new ArrayList<>();
    private InteractiveMessageListAdapter adapter;
    /** 正在删除的会话对象 */
    private String deleteSenderId;

    @Override
    protected int initLayout() {
        return R.layout.activity_mvc_interactive_message_list;
    }

    @Override
    protected void initView() {
        super.initView();
        message_recycle = getView(R.id.message_recycle);
        empty_txt = getView(R.id.empty_txt);
        message_recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InteractiveMessageListAdapter(list, R.layout.item_interactive_message, this);
        message_recycle.setAdapter(adapter);
    }

    @Override
    protected void setToolBar(TextView page_title, TextView right_opt) {
        page_title.setText(R.string.interactive_message_title);
        if (right_opt != null) {
            right_opt.setText(R.string.group_message_title);
            right_opt.setVisibility(View.VISIBLE);
            right_opt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(MvcInteractiveMessageListActivity.this, MvcGroupMessageActivity.class);
                }
            });
        }
    }

    @Override
    protected void fillData() {
        dialog.showProgressDialog(LIST_TAG);
        // Only the first load shows a progress dialog. Reloads from onRestart run silently.
        loadList();
    }

    private void loadList() {
        httpHelper.sendRequest(MESSAGE_SENDER_LIST, new BaseRequestParam(), LIST_TAG, 8000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从聊天页回来时未读数已变
        loadList();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Guards against stale positions from the adapter after the list has shrunk.
        if (position < 0 || position >= list.size()) {
            return;
        }
        MsgSenderDTO dto = list.get(position);
        if (view.getId() == R.id.delete_txt) {
            // Records the id before the request goes out. A second delete sent before the first
            // returns overwrites it.
            deleteSenderId = dto.senderId;
            dialog.showProgressDialog(DEL_TAG);
            httpHelper.sendRequest(MESSAGE_SENDER_DEL, new SenderParam(dto.senderId), DEL_TAG, 5000);
        } else {
            // clientType 1 tells the chat page that this user is the agent and the other side is a
            // customer.
            startActivity(new Intent(this, SendMsgCustomerActivity.class)
                    .putExtra("interactivityMessage", dto)
                    .putExtra("clientType", 1));
        }
    }

    @Override
    public void httpBack(JSONObject jsonObject, String key) {
        // The dialog is always closed first, whatever the code is.
        dialog.cancelProgressDialog(key);
        String code = jsonObject.optString("code");
        switch (key) {
            case LIST_TAG:
                if ("A0000".equals(code)) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    // A missing data object leads to an empty list and the empty hint, not to an
                    // error.
                    MsgSenderOut out = data == null ? null : getGSon().fromJson(data.toString(), MsgSenderOut.class);
                    list.clear();
                    if (out != null && out.getUnreads() != null) {
                        // Conversations come from the unreads field of the parsed response. A null
                        // field leaves the list empty.
                        list.addAll(out.getUnreads());
                    }
                    adapter.notifyDataSetChanged();
                    empty_txt.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    BaseToast.showToast(this, jsonObject.optString("msg"));
                }
                break;
            case DEL_TAG:
                // The row is found by sender id, not by the clicked position, because a reload may
                // have changed the positions since the click.
                int deleteIndex = indexOfSender(deleteSenderId);
                // A success for a sender that is no longer in the list changes nothing and shows
                // no message.
                if ("A0000".equals(code) && deleteIndex >= 0 && deleteIndex < list.size()) {
                    list.remove(deleteIndex);
                    adapter.notifyDataSetChanged();
                    empty_txt.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (!"A0000".equals(code)) {
                    BaseToast.showToast(this, jsonObject.optString("msg"));
                }
                break;
            default:
                break;
        }
    }

    private int indexOfSender(String senderId) {
        for (int i = 0; i < list.size(); i++) {
            // A null id never matches, so the result is -1 and nothing is removed.
            if (senderId != null && senderId.equals(list.get(i).senderId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void httpError(String key) {
        dialog.cancelProgressDialog(key);
        // The same network error text is shown for both the list request and the delete request.
        BaseToast.showToast(this, getString(R.string.interactive_message_net_error));
    }

    /**
     * The request body for a delete, holding only the other party's sender id.
     */
    static class SenderParam extends BaseRequestParam {
        private String senderId;

        SenderParam(String senderId) {
            this.senderId = senderId;
        }
    }
}
