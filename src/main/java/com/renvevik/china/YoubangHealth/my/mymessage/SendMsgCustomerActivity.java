/*
 * Runs one conversation screen. initView resolves the other party and the role, then wires three
 * lists: messages, template classes and the templates of the chosen class. fillData sends the
 * first message page and the template request. Item clicks either send a template, switch the
 * class, or act on a phone number or WeChat id tag. httpBack routes each response by tag. The
 * refresh flag decides whether a message page replaces the list or is merged in front of it.
 */
package com.renvevik.china.YoubangHealth.my.mymessage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseToast;
import com.renvevik.china.YoubangHealth.base.MvcBaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.mymessage.adapter.InteractiveMessageAdapter;
import com.renvevik.china.YoubangHealth.my.mymessage.adapter.MessageTemplateAdapter;
import com.renvevik.china.YoubangHealth.my.mymessage.adapter.MessageTemplateSingleAdapter;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.ClaDTO;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.InteractiveMessage;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.MsgSenderDTO;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.TemplateDTO;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 互动消息的聊天页：与一位客户（代理人端，clientType 1）或一位代理人（客户端，clientType 0）的消息往来。
 * 对方由 extra "interactivityMessage"（MsgSenderDTO）给出。消息只能用模板发送：
 * 下方横排是模板分类，点分类列出它的模板，点模板文字即发送。下拉加载更早的消息。
 * 群发消息页 GroupMessageTemplateActivity 继承本页，换成按群组加载和发送。
 */
public class SendMsgCustomerActivity extends MvcBaseActivity implements BaseRecycleItemClick {

    /** 与一位对象的消息记录（senderId 为对方，currentMsgId 为锚点，空表示最新一页） */
    public static final String MESSAGE_LIST = HttpUrl.BASE + "api/INTERACTIVE_MESSAGE.MESSAGE_LIST";
    /** 给一位对象发送一条模板消息 */
    public static final String MESSAGE_SEND = HttpUrl.BASE + "api/INTERACTIVE_MESSAGE.MESSAGE_SEND";

    /**
     * Protected so that subclasses can send requests with the same tags and reuse the routing in
     * httpBack.
     */
    protected static final String MESSAGE_LIST_TAG = "message_list";
    protected static final String MESSAGE_TEMPLATE_TAG = "message_template";
    protected static final String SEND_MESSAGE_TAG = "send_message";

    /** 会话对象；子类可以在 super.initView() 之前自己给出 */
    protected MsgSenderDTO msgSend;
    /** 0：我是客户，对方是代理人；1：我是代理人，对方是客户 */
    protected int clientType;
    /** 为 true 时，下一次消息记录是下拉加载的更早消息，插到前面 */
    protected boolean refresh;

    protected SwipeRefreshLayout swipe_refresh;
    protected RecyclerView message_recycle;
    protected RecyclerView template_class_recycle;
    protected RecyclerView template_recycle;
    protected TextView empty_template_txt;

    /**
     * Kept oldest first. Each of the three lists is owned here and shared with its adapter by
     * reference.
     */
    protected final List<InteractiveMessage.MessageDTO> messages = new ArrayList<>();
    protected final List<ClaDTO.ClaInner> clas = new ArrayList<>();
    protected final List<TemplateDTO.InnerDTO> templates = new ArrayList<>();

    protected InteractiveMessageAdapter messageAdapter;
    protected MessageTemplateAdapter classAdapter;
    protected MessageTemplateSingleAdapter templateAdapter;

    /** 自己的电话和微信，消息里出现时高亮 */
    protected String myPhone;
    protected String myWeiXin;

    /**
     * Used to parse single message, class and template objects out of the JSON arrays.
     */
    private final Gson gson = new Gson();

    @Override
    protected int initLayout() {
        return R.layout.activity_send_msg_customer;
    }

    @Override
    protected void initView() {
        // The other party is read from the intent only when a subclass has not set it already. If
        // the extra is missing or of another type, an empty object is used, so later reads of its
        // fields do not fail on null.
        if (msgSend == null) {
            Object extra = getIntent().getSerializableExtra("interactivityMessage");
            msgSend = extra instanceof MsgSenderDTO ? (MsgSenderDTO) extra : new MsgSenderDTO();
        }
        // When the extra is missing, clientType defaults to 0, meaning this user is the customer.
        clientType = getIntent().getIntExtra("clientType", 0);
        // msgSend must be ready before the base setup, because setToolBar reads
        // msgSend.senderName.
        super.initView();
        swipe_refresh = getView(R.id.swipe_refresh);
        message_recycle = getView(R.id.message_recycle);
        template_class_recycle = getView(R.id.template_class_recycle);
        template_recycle = getView(R.id.template_recycle);
        empty_template_txt = getView(R.id.empty_template_txt);

        LinearLayoutManager messageManager = new LinearLayoutManager(this);
        // The list fills from the bottom, so the newest message, which is last, sits above the
        // templates.
        messageManager.setStackFromEnd(true);
        message_recycle.setLayoutManager(messageManager);
        messageAdapter = new InteractiveMessageAdapter(messages, this);
        message_recycle.setAdapter(messageAdapter);

        template_class_recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        classAdapter = new MessageTemplateAdapter(clas, R.layout.item_message_template_class, this);
        template_class_recycle.setAdapter(classAdapter);

        template_recycle.setLayoutManager(new LinearLayoutManager(this));
        templateAdapter = new MessageTemplateSingleAdapter(templates, R.layout.item_message_template_single, this);
        template_recycle.setAdapter(templateAdapter);

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh = true;
                // messages.get(0) is the oldest message held and serves as the anchor for the next
                // older page. With an empty list, "" asks for the latest page and it is merged
                // like an older page.
                requestMessages(messages.isEmpty() ? "" : messages.get(0).msgId);
            }
        });
    }

    @Override
    protected void setToolBar(TextView page_title, TextView info) {
        page_title.setText(TextUtils.isEmpty(msgSend.senderName) ? getString(R.string.interactive_message_title) : msgSend.senderName);
        if (info != null) {
            info.setVisibility(View.GONE);
        }
    }

    @Override
    protected void fillData() {
        // Only the message request shows the progress dialog. The template request runs without
        // one.
        dialog.showProgressDialog(MESSAGE_LIST_TAG);
        requestMessages("");
        // An empty class id asks for the first class's templates along with the class list.
        requestTemplates("");
    }

    /**
     * 加载消息记录；currentMsgId 为空时取最新一页
     */
    protected void requestMessages(String currentMsgId) {
        httpHelper.sendRequest(MESSAGE_LIST, new MessageListParam(msgSend.senderId, currentMsgId), MESSAGE_LIST_TAG, 8000);
    }

    /**
     * 加载模板分类及某个分类（claId，空表示第一个分类）的模板
     */
    protected void requestTemplates(String claId) {
        httpHelper.sendRequest(HttpUrl.INTERACTIVE_MESSAGE.AGENT_MESSAGE_TEMPLATE, new TemplateParam(claId), MESSAGE_TEMPLATE_TAG, 8000);
    }

    /**
     * 发送一条模板消息给当前对象
     */
    protected void sendMessage(String templateId) {
        // Blocks sending when the other party has no id, for example when the intent extra was
        // missing.
        if (TextUtils.isEmpty(msgSend.senderId)) {
            BaseToast.showToast(this, getString(R.string.interactive_message_no_receiver));
            return;
        }
        dialog.showProgressDialog(SEND_MESSAGE_TAG);
        // Templates are sent with empty arguments.
        httpHelper.sendRequest(MESSAGE_SEND, new SendParam(msgSend.senderId, templateId, ""), SEND_MESSAGE_TAG, 5000);
    }

    @Override
    public void onItemClick(View view, int position) {
        int id = view.getId();
        // Clicks are told apart by view id. Template text sends a message, a class cell loads that
        // class's templates, and anything else falls through to the tag check.
        if (id == R.id.single_text) {
            if (position >= 0 && position < templates.size()) {
                sendMessage(templates.get(position).templateId);
            }
        } else if (id == R.id.content) {
            if (position >= 0 && position < clas.size()) {
                requestTemplates(clas.get(position).claId);
            }
        } else if (view.getTag() instanceof Map) {
            Map map = (Map) view.getTag();
            if (map.get("phone") != null) {
                // Opens the dialer with the number filled in. The call is not placed
                // automatically.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + map.get("phone")));
                startActivity(intent);
            } else if (map.get("wei") != null) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    // A missing clipboard service skips the copy, but the copied message is still
                    // shown.
                    clipboard.setPrimaryClip(ClipData.newPlainText("weixin", String.valueOf(map.get("wei"))));
                }
                BaseToast.showToast(this, getString(R.string.interactive_message_wei_copied));
            }
        }
    }

    @Override
    public void httpBack(JSONObject jsonObject, String key) {
        dialog.cancelProgressDialog(key);
        String code = jsonObject.optString("code");
        switch (key) {
            case MESSAGE_LIST_TAG:
                // The pull-down spinner is stopped for both success and failure responses.
                if (swipe_refresh != null) {
                    swipe_refresh.setRefreshing(false);
                }
                if ("A0000".equals(code)) {
                    showMessages(jsonObject.optJSONObject("data"));
                } else {
                    BaseToast.showToast(this, jsonObject.optString("msg"));
                }
                // Reset after every list response, so the next load replaces the list unless a new
                // pull-down sets it again.
                refresh = false;
                break;
            case MESSAGE_TEMPLATE_TAG:
                if ("A0000".equals(code)) {
                    // A failed template request is ignored without any message.
                    showTemplates(jsonObject.optJSONObject("data"));
                }
                break;
            case SEND_MESSAGE_TAG:
                if ("A0000".equals(code)) {
                    // After a successful send, the latest page is loaded again with refresh false.
                    // This replaces the whole list and scrolls to the new message.
                    requestMessages("");
                } else {
                    BaseToast.showToast(this, jsonObject.optString("msg"));
                }
                break;
            default:
                break;
        }
    }

    private void showMessages(JSONObject data) {
        if (data == null) {
            return;
        }
        List<InteractiveMessage.MessageDTO> loaded = new ArrayList<>();
        JSONArray array = data.optJSONArray("messages");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    // Each array entry is parsed on its own, so one bad entry is skipped without
                    // losing the rest of the page.
                    loaded.add(gson.fromJson(array.optJSONObject(i).toString(), InteractiveMessage.MessageDTO.class));
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        // optString returns "" when the field is missing, so these are never null after a
        // response.
        myPhone = data.optString("myPhone");
        myWeiXin = data.optString("myWeiXin");
        if (refresh) {
            // 更早的消息插到前面，去掉已经有的
            List<InteractiveMessage.MessageDTO> older = new ArrayList<>();
            for (InteractiveMessage.MessageDTO dto : loaded) {
                if (!containsMessage(dto)) {
                    older.add(dto);
                }
            }
            // Only messages not already held are inserted at the front. For example, holding m5
            // and m6 and loading m3, m4 and m5 gives m3, m4, m5, m6.
            messages.addAll(0, older);
            messageAdapter.notifyDataSetChanged();
        } else {
            // A normal load throws away everything held and keeps only the returned page.
            messages.clear();
            messages.addAll(loaded);
            messageAdapter.notifyDataSetChanged();
            if (!messages.isEmpty()) {
                // Jumps to the newest message after a full reload. Merging an older page keeps the
                // current scroll position.
                message_recycle.scrollToPosition(messages.size() - 1);
            }
        }
    }

    private boolean containsMessage(InteractiveMessage.MessageDTO dto) {
        // A message without an id is never treated as a duplicate, so it is always inserted again.
        if (TextUtils.isEmpty(dto.msgId)) {
            return false;
        }
        for (InteractiveMessage.MessageDTO m : messages) {
            if (dto.msgId.equals(m.msgId)) {
                return true;
            }
        }
        return false;
    }

    private void showTemplates(JSONObject data) {
        if (data == null) {
            return;
        }
        JSONArray claArray = data.optJSONArray("clas");
        if (claArray != null) {
            // Classes are replaced only when the response contains the array. A response without
            // it keeps the current class row.
            clas.clear();
            for (int i = 0; i < claArray.length(); i++) {
                clas.add(gson.fromJson(claArray.optJSONObject(i).toString(), ClaDTO.ClaInner.class));
            }
            classAdapter.notifyDataSetChanged();
        }
        JSONArray templateArray = data.optJSONArray("templates");
        // Templates are always cleared. A response without templates therefore shows the empty
        // hint.
        templates.clear();
        if (templateArray != null) {
            for (int i = 0; i < templateArray.length(); i++) {
                templates.add(gson.fromJson(templateArray.optJSONObject(i).toString(), TemplateDTO.InnerDTO.class));
            }
        }
        templateAdapter.notifyDataSetChanged();
        if (empty_template_txt != null) {
            empty_template_txt.setVisibility(templates.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void httpError(String key) {
        dialog.cancelProgressDialog(key);
        if (swipe_refresh != null) {
            swipe_refresh.setRefreshing(false);
        }
        // Clears the refresh flag on a network failure too, so a stale flag cannot make the next
        // normal load merge instead of replace.
        refresh = false;
        BaseToast.showToast(this, getString(R.string.interactive_message_net_error));
    }

    /**
     * Request bodies. senderId names the other party, and an empty currentMsgId or claId means the
     * latest page or the first class.
     */
    static class MessageListParam extends BaseRequestParam {
        private String senderId;
        private String currentMsgId;

        MessageListParam(String senderId, String currentMsgId) {
            this.senderId = senderId;
            this.currentMsgId = currentMsgId;
        }
    }

    static class TemplateParam extends BaseRequestParam {
        private String claId;

        TemplateParam(String claId) {
            this.claId = claId;
        }
    }

    static class SendParam extends BaseRequestParam {
        private String receiverId;
        private String templateId;
        private String arguments;

        SendParam(String receiverId, String templateId, String arguments) {
            this.receiverId = receiverId;
            this.templateId = templateId;
            this.arguments = arguments;
        }
    }
}
