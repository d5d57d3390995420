package com.renvevik.china.YoubangHealth.my.client.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.CommonOneBtnDialog;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.h5.HtmlActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.client.adatper.MyClientAdapter;
import com.renvevik.china.YoubangHealth.my.client.adatper.MyClientRegisterAdapter;
import com.renvevik.china.YoubangHealth.my.client.bean.ClientMsgCountRequestParams;
import com.renvevik.china.YoubangHealth.my.client.bean.MyClientUnRegister;
import com.renvevik.china.YoubangHealth.my.client.bean.NoRegistTipsBean;
import com.renvevik.china.YoubangHealth.my.client.tagview.OnFlexboxSubscribeListener;
import com.renvevik.china.YoubangHealth.my.client.tagview.StringTagAdapter;
import com.renvevik.china.YoubangHealth.my.client.tagview.TagFlowLayout;
import com.renvevik.china.YoubangHealth.my.client.view.ClientMesPopupWindow;
import com.renvevik.china.YoubangHealth.my.client.view.MyLetterView;
import com.renvevik.china.YoubangHealth.my.mymessage.MvcInteractiveMessageListActivity;
import com.renvevik.china.YoubangHealth.suspension.SuspensionDialog;
import com.renvevik.china.YoubangHealth.suspension.SuspensionUtil;
import com.renvevik.china.YoubangHealth.utils.PinyinComparatorClientRegisterUtil;
import com.renvevik.china.YoubangHealth.utils.PinyinComparatorClientUtil;
import com.renvevik.china.YoubangHealth.utils.SendAliActionData;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.http.ClientFilterBean;
import com.renvevik.china.common.http.NewFilterBean;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.RxEvent;
import com.renvevik.china.common.utils.pinyin.CharacterParser;
import com.renvevik.china.common.utils.pinyin.LetterComparator;
import com.renvevik.china.common.utils.pinyin.Pinyin;
import com.renvevik.china.common_ui.bean.MyClientBean;
import com.renvevik.china.common_ui.stateView.StateLayoutView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Customer list screen with two tabs on one ListView and one letter index. Tab 0 shows registered
 * customers and can be narrowed by filter events. Tab 1 shows unregistered customers, narrowed by
 * a single selected tag. Every list, the scroll handler, the letter-touch handler and the search
 * buttons branch on code.
 */
public class MyClientActivity extends BaseActivity implements View.OnClickListener, MyClientAdapter.ShowPopupWindowClick {
    private static final String TAG = "MyClientActivity";

    private static final int SELECT_CODE = 100;

    TextView unRegisterClient;

    private TextView client_title_tv;
    private ImageView client_back_iv;
    private LinearLayout invite_client_lay;
    LinearLayout layoutFilter, layoutSearch, rule_description_lay;
    LinearLayout layoutHead;
    LinearLayout sliding_hidden_layout;
    ListView listView;
    LinearLayout client_regter_sum_lay;
    StateLayoutView state_view;
    MyLetterView rightLetter;
    RelativeLayout layoutList;
    TextView waterTextView, registerTextView, unregisterCountTextView, unRegisterTipTextView, inviteTextView;
    View unRegisterLine;
    View registerLine;
    TextView tipTextView;

    private CharacterParser characterParser;
    private PinyinComparatorClientUtil pinyinComparator;
    private PinyinComparatorClientRegisterUtil comparatorClientRegisterUtil;
    private LetterComparator letterComparator;
    private List<MyClientBean.CustomerListBean> agentListBeanList = new ArrayList<>();
    private List<MyClientUnRegister.NoRegistListBean> registListBeen = new ArrayList<>();
    private MyClientAdapter myClientAdapter;
    private MyClientRegisterAdapter clientRegisterAdapter;
    MyClientBean myClientBean;
    MyClientUnRegister myClientRegisterBean;
    private List<String> letter = new ArrayList<>();
    private HashSet<String> hashSet = new HashSet<>();
    private int distance = 0;
    /**
     * Selected tab: 0 means registered, 1 means unregistered. The scroll and letter handlers,
     * httpError and both search buttons read it, so set it before calling changeData.
     */
    private int code = 0;
    private boolean isShowLetters = true;

    private int currentPosition;
    private static final int SCROLL_UP = 1001;
    private static final int SCROLL_DOWN = 1002;
    private ShareHandler myHandler;

    private Gson gson = new Gson();

    private String filterJson;

    private Disposable subscribe;

    private SuspensionDialog dialogCustom;

    //互动消息未读数
    private TextView messages_txt;
    private LinearLayout myMessagesRelayout;
    private int interactiveMessageCount;
    private final String PROGRESS_INTERACTIVE_MESSAGE_TAG = "queryMsgCount";
    private TextView registerTypeTextView;
    private LinearLayout unregister_client_relayout;

    private TagFlowLayout single_flow_layout;
    private StringTagAdapter stringTagAdapter;
    private ClientMesPopupWindow clientMesPopupWindow;
    private RelativeLayout layout_client_filter, noregist_lay;
    private TextView unregister_tv_num;
    private LinearLayout register_layout_search;
    private NoRegistTipsBean noRegistTipsBean;
    private List<NoRegistTipsBean.RegistTipsBean> registTipsBeanList = new ArrayList<>();
    private NoRegistTipsBean.RegistTipsBean newregistTipsBean = new NoRegistTipsBean.RegistTipsBean();

    /*消息获取*/
    @Override
    public void httpBack(JSONObject responseObject, String actionUrl) {
        // The progress dialog is cancelled before the switch, so every response closes its own
        // dialog whatever its tag.
        dialog.cancelProgressDialog(actionUrl);
        switch (actionUrl) {
            case PROGRESS_INTERACTIVE_MESSAGE_TAG:
                if ("A0000".equals(responseObject.optString("code"))) {
                    JSONObject obj = responseObject.optJSONObject("data");
                    if (obj == null) {
                        messages_txt.setText(R.string.myDialogue);
                    } else {
                        interactiveMessageCount = obj.optInt("unReads");
                        if (interactiveMessageCount == 0) {
                            messages_txt.setText(R.string.myDialogue);
                        } else {
                            messages_txt.setText(new StringBuilder().append(
                                    interactiveMessageCount > 99 ? "99+" : interactiveMessageCount).append("条新消息").toString());
                        }
                    }
                } else {
                    httpDialogManager.showHttpTipDialog(getString(R.string.sorry), responseObject.optString("msg"));
                }
                break;
        }
    }


    /**
     * 设置未注册客户
     */
    private void setUnRegisterCustomer(String data) {
        try {
            if (TextUtils.isEmpty(data)) {
                state_view.showDoubleEmpty(getResources().getString(R.string.client_no_register_user), R.drawable.client_null);
                rightLetter.setVisibility(View.GONE);
                return;
            }

            // Both tabs share these four collections, so every load clears all of them. The list
            // that is not shown stays empty until its tab is loaded again.
            agentListBeanList.clear();
            registListBeen.clear();
            letter.clear();
            hashSet.clear();

            state_view.showContentView();

            myClientRegisterBean = gson.fromJson(data, MyClientUnRegister.class);

            if (myClientRegisterBean.getSum() == 0) {
                client_regter_sum_lay.setVisibility(View.GONE);
            } else {
                client_regter_sum_lay.setVisibility(View.VISIBLE);

            }

            if (myClientRegisterBean.getNoRegistList() != null) {
                if (myClientRegisterBean.getNoRegistList().size() == 0) {
                    state_view.showEmptyView(R.string.client_no_register_tip_top, R.drawable.client_null);
                    rightLetter.setVisibility(View.GONE);
                } else {
                    rightLetter.setVisibility(View.VISIBLE);
                }
            }
            // Each entry gets its own try, so one name that pinyin conversion cannot handle is
            // filed under "#" without aborting the rest of the list.
            for (MyClientUnRegister.NoRegistListBean bean : myClientRegisterBean.getNoRegistList()) {
                try {
                    // An entry with an empty name sorts under "#" but does not add "#" to hashSet.
                    // "#" appears in the index only when a named entry maps to it.
                    if (TextUtils.isEmpty(bean.getCustomerName())) {
                        bean.setSortLetters("#");
                    } else {
                        String pin = Pinyin.getInstance(this).translateFirstChar(bean.getCustomerName().trim());
                        String sortString = "#";
                        if (!TextUtils.isEmpty(pin)) {
                            // Only the first pinyin character is used, uppercased. A name whose
                            // pinyin starts with "w" is filed under "W"; a digit or symbol fails
                            // the [A-Z] test below and goes under "#".
                            sortString = pin.substring(0, 1).toUpperCase();
                        }
                        if (sortString.matches("[A-Z]")) {
                            bean.setSortLetters(sortString);
                        } else {
                            bean.setSortLetters("#");
                        }
                        hashSet.add(bean.getSortLetters());
                    }
                } catch (Exception e) {
                    bean.setSortLetters("#");
                    hashSet.add("#");
                }
                registListBeen.add(bean);
            }

            Iterator<String> iterator = hashSet.iterator();
            while (iterator.hasNext()) {
                letter.add(iterator.next());
            }
            // The list is sorted so each letter's entries are contiguous. The adapter's
            // getPositionForSection and the scroll lookup both depend on this. letter is sorted
            // separately so the side bar shows the letters in order.
            Collections.sort(registListBeen, comparatorClientRegisterUtil);
            Collections.sort(letter, letterComparator);
            // The tip is only ever hidden here. changeTextColor(0) hides it too, and nothing here
            // shows it again.
            if (registListBeen.size() != 0)
                unRegisterTipTextView.setVisibility(View.GONE);
            rightLetter.setTextDialog(waterTextView);
            rightLetter.setLetters(letter);
            unregister_tv_num.setText(registListBeen.size() + "");
            clientRegisterAdapter = new MyClientRegisterAdapter(this, registListBeen);
            listView.setAdapter(clientRegisterAdapter);
        } catch (Exception e) {
            Logger.e("我的未注册", e.getMessage());
            state_view.showEmptyView(R.string.client_no_register_tip_top, R.drawable.client_null);
            rightLetter.setVisibility(View.GONE);
        }
    }

    /**
     * 设置注册用户
     */
    private void setRegisterCustomer(String data) {
        if (TextUtils.isEmpty(data)) {
            state_view.showEmptyView(R.string.client_no_register_tip_top, R.drawable.client_null);
            rightLetter.setVisibility(View.GONE);
            return;
        }
        agentListBeanList.clear();
        registListBeen.clear();
        letter.clear();
        hashSet.clear();

        state_view.showContentView();

        myClientBean = gson.fromJson(data, MyClientBean.class);

        if (myClientBean.getSum() == 0) {
            client_regter_sum_lay.setVisibility(View.GONE);
        } else {
            client_regter_sum_lay.setVisibility(View.VISIBLE);

        }
        if (myClientBean.getCustomerList() != null) {
            if (myClientBean.getCustomerList().size() == 0) {
                // An empty result gets different texts for the plain list and for a filtered list,
                // as tracked by isShowLetters.
                if (isShowLetters) {
                    state_view.showDoubleEmpty(getResources().getString(R.string.client_no_register_user), R.drawable.client_null);
                } else {
                    state_view.showEmptyView(getResources().getString(R.string.client_no_data), R.drawable.client_null);
                }
                rightLetter.setVisibility(View.GONE);
            } else {
                rightLetter.setVisibility(View.VISIBLE);
            }
        } else {
            state_view.showDoubleEmpty(getResources().getString(R.string.client_no_register_user), R.drawable.client_null);
            rightLetter.setVisibility(View.GONE);
            return;
        }
        for (MyClientBean.CustomerListBean bean : myClientBean.getCustomerList()) {
            if (TextUtils.isEmpty(bean.getUserName())) {
                bean.setSortLetters("#");
            } else {
                String pin = Pinyin.getInstance(this).translateFirstChar(bean.getUserName().trim());
                String sortString = TextUtils.isEmpty(pin) ? "#" : pin.substring(0, 1).toUpperCase();
                if (!TextUtils.isEmpty(sortString)) {
                    if (sortString.matches("[A-Z]")) {
                        bean.setSortLetters(sortString);
                    } else {
                        bean.setSortLetters("#");
                    }
                }
                hashSet.add(bean.getSortLetters());
            }
            agentListBeanList.add(bean);
        }
        Iterator<String> iterator = hashSet.iterator();
        while (iterator.hasNext()) {
            letter.add(iterator.next());
        }
        Collections.sort(agentListBeanList, pinyinComparator);
        Collections.sort(letter, letterComparator);
        rightLetter.setTextDialog(waterTextView);
        rightLetter.setLetters(letter);
        unregisterCountTextView.setText(agentListBeanList.size() + "");
        // The side letter bar is shown only while isShowLetters is true. registerFilter sets it to
        // false for filtered results, and changeTextColor sets it back to true.
        if (isShowLetters) {
            rightLetter.setVisibility(View.VISIBLE);
        } else {
            rightLetter.setVisibility(View.GONE);
        }
        myClientAdapter = new MyClientAdapter(this, agentListBeanList);

        myClientAdapter.setShowPopupWindowClick(this);

        listView.setAdapter(myClientAdapter);
    }

    @Override
    public void httpError(String url) {
        dialog.cancelProgressDialog(url);
        // A failed request shows the empty state of the active tab and hides the letter bar.
        if (code == 0) {
            state_view.showDoubleEmpty(getResources().getString(R.string.client_no_register_user), R.drawable.client_null);
            rightLetter.setVisibility(View.GONE);
        } else {
            state_view.showEmptyView(R.string.client_no_register_tip_top, R.drawable.client_null);
            rightLetter.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_client);
        initAllView();
        myHandler = new ShareHandler(this);
        client_title_tv.setText(getString(R.string.my_client));
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparatorClientUtil();
        comparatorClientRegisterUtil = new PinyinComparatorClientRegisterUtil();
        letterComparator = new LetterComparator();
        listView.setCacheColorHint(0);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        myClientAdapter = new MyClientAdapter(this, agentListBeanList);
        listView.setAdapter(myClientAdapter);
        // The list's top offset is known only after the first layout. It is read once, passed to
        // the letter view, and the listener is removed so it does not run on every layout pass.
        layoutList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                distance = layoutList.getTop();
                rightLetter.setDistance(distance);
                layoutList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                MyLetterView.isScroll = true;
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    int lastVisible = listView.getLastVisiblePosition();
                    int count = listView.getCount();
                    int firstVisible = listView.getFirstVisiblePosition();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The gap between 3 and 5 keeps the header from flickering. At first visible item
                // 4 the header keeps whatever state it had.
                if (firstVisibleItem >= 5) {
                    layoutHead.setVisibility(View.GONE);
                } else if (firstVisibleItem <= 3) {
                    layoutHead.setVisibility(View.VISIBLE);
                }
                switch (code) {
                    case 0:
                        // Finds the index in letter of the first visible entry's section.
                        // currentPosition keeps its previous value when no letter matches.
                        if (letter.size() > 0 && agentListBeanList.size() >= letter.size()) {
                            for (int i = 0; i < letter.size(); i++) {
                                if (letter.get(i).equals(agentListBeanList.get(firstVisibleItem).getSortLetters())) {
                                    currentPosition = i;
                                    break;
                                }
                            }
                        }
                        break;
                    case 1:
                        if (registListBeen.size() >= letter.size()) {
                            for (int i = 0; i < letter.size(); i++) {
                                if (letter.get(i).equals(registListBeen.get(firstVisibleItem).getSortLetters())) {
                                    currentPosition = i;
                                    break;
                                }
                            }
                        }
                        break;
                }


                // 将点亮字母成为列表的第一排
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    rightLetter.updateUi(-3, firstVisibleItem + visibleItemCount == totalItemCount);
                } else {
                    rightLetter.updateUi(currentPosition, firstVisibleItem + visibleItemCount == totalItemCount);
                }
            }
        });

        rightLetter.setOnTouchingLetterChangedListener(new MyLetterView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                switch (code) {
                    case 0:
                        // Only the first character of the touched letter is looked up. -1 means no
                        // entry has that section, and the list stays where it is. The -30 offset
                        // places the target row 30 pixels above the list top.
                        int position = myClientAdapter.getPositionForSection(s.charAt(0));
                        if (position != -1) {
                            listView.smoothScrollToPositionFromTop(position, -30);
                        }
                        break;
                    case 1:
                        int positionRegister = clientRegisterAdapter.getPositionForSection(s.charAt(0));
                        if (positionRegister != -1) {
                            listView.smoothScrollToPositionFromTop(positionRegister, -30);
                        }
                        break;
                }

            }
        });
        unRegisterClient.setOnClickListener(this);
        registerTextView.setOnClickListener(this);
        inviteTextView.setOnClickListener(this);
        invite_client_lay.setOnClickListener(this);
        layoutFilter.setOnClickListener(this);
        layoutSearch.setOnClickListener(this);
        rule_description_lay.setOnClickListener(this);
        myMessagesRelayout.setOnClickListener(this);
        register_layout_search.setOnClickListener(this);
    }

    //初始化 控件
    private void initAllView() {
        unRegisterClient = findViewById(R.id.unRegisterClient);

        client_title_tv = findViewById(R.id.client_title_tv);
        client_back_iv = findViewById(R.id.client_back_iv);
        invite_client_lay = findViewById(R.id.invite_client_lay);
        layoutFilter = findViewById(R.id.layoutFilter);
        // layoutHead and sliding_hidden_layout refer to the same view id, so either field toggles
        // the same header.
        layoutHead = findViewById(R.id.sliding_hidden_layout);
        listView = findViewById(R.id.listView);
        state_view = findViewById(R.id.state_view);
        rightLetter = findViewById(R.id.right_letter);
        layoutList = findViewById(R.id.layoutList);
        waterTextView = findViewById(R.id.waterTextView);
        registerTextView = findViewById(R.id.registerTextView);
        unregisterCountTextView = findViewById(R.id.unregisterCountTextView);
        unRegisterLine = findViewById(R.id.unRegisterLine);
        registerLine = findViewById(R.id.registerLine);
        tipTextView = findViewById(R.id.tipTextView);
        rule_description_lay = findViewById(R.id.rule_description_lay);
        client_regter_sum_lay = findViewById(R.id.client_regter_sum_lay);
        inviteTextView = findViewById(R.id.inviteTextView);
        layoutSearch = findViewById(R.id.layoutSearch);
        sliding_hidden_layout = findViewById(R.id.sliding_hidden_layout);
        unRegisterTipTextView = findViewById(R.id.unRegisterTipTextView);
        myMessagesRelayout = findViewById(R.id.my_messages_linear);
        messages_txt = findViewById(R.id.messages_txt);

        registerTypeTextView = findViewById(R.id.registerTypeTextView);
        unregister_client_relayout = findViewById(R.id.unregister_client_relayout);
        single_flow_layout = findViewById(R.id.single_flow_layout);
        layout_client_filter = findViewById(R.id.layout_client_filter);
        noregist_lay = findViewById(R.id.noregist_lay);
        unregister_tv_num = findViewById(R.id.unregister_tv_num);
        register_layout_search = findViewById(R.id.register_layout_search);

        myMessagesRelayout.setVisibility(View.VISIBLE);
    }


    @Override
    protected void fillData() {

        getMsgCount();
        registerFilter();
        changeTextColor(code);
        changeData();
    }

    /**
     * 获取未注册客户标签
     */
    private void registerlable() {
        HashMap<String, String> mParams = new HashMap<>();
        BaseHttpModel.getInstance().getMyUnRegisterQueryConditions(mParams, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                if (data.code.equals("A0000")) {
                    if (data.data != null) {
                        noRegistTipsBean = GsonUtil.getGson().fromJson(data.data.toString(), NoRegistTipsBean.class);
                        if (noRegistTipsBean.getNoRegistTips() != null && noRegistTipsBean.getNoRegistTips().size() > 0) {
                            registTipsBeanList = noRegistTipsBean.getNoRegistTips();
                            Logger.e("未注册客户", "" + data.data.toString());
                            noregisterTips(registTipsBeanList);
                        }
                    }
                }
            }

            @Override
            protected void _onError(Throwable e) {

            }
        });
    }

    @Override
    public void showPopup(final MyClientBean.CustomerListBean customerListBean) {
        clientMesPopupWindow = new ClientMesPopupWindow(MyClientActivity.this, customerListBean);

        clientMesPopupWindow.showAtLocation(layoutList, Gravity.BOTTOM, 0, 0);

    }


    /**
     * A fresh bean is built on every call, so a previous selection never leaks into a new one. If
     * several tags share the name, the last one wins. If none matches, type and name stay unset.
     */
    private void checkNoregisterTips(String singleTipsInfo) {
        newregistTipsBean = null;
        newregistTipsBean = new NoRegistTipsBean.RegistTipsBean();
        if (registTipsBeanList != null && registTipsBeanList.size() > 0) {
            for (NoRegistTipsBean.RegistTipsBean registTipsBean : registTipsBeanList) {
                if (registTipsBean.getName().equals(singleTipsInfo)) {
                    newregistTipsBean.setName(registTipsBean.getName());
                    newregistTipsBean.setType(registTipsBean.getType());
                }
            }
        }


    }

    /**
     * 设置未注册侧标签
     */
    private void noregisterTips(List<NoRegistTipsBean.RegistTipsBean> datas) {

        List<String> lable_datas = new ArrayList<>();
        for (NoRegistTipsBean.RegistTipsBean registTipsBean : datas) {
            if (!StringUtil.isEmpty(registTipsBean.getName())) {
                lable_datas.add(registTipsBean.getName());
            }

        }
        if (lable_datas.size() > 0) {
            if (code == 1) {

                single_flow_layout.setVisibility(View.VISIBLE);
            }
            stringTagAdapter = new StringTagAdapter(MyClientActivity.this, lable_datas);
            single_flow_layout.setAdapter(stringTagAdapter);
            stringTagAdapter.setOnSubscribeListener(new MyOnFlexboxSubscribeListener());
            // The tag picked before stays selected while it is still offered; else the first.
            String selected = lable_datas.contains(newregistTipsBean.getName()) ? newregistTipsBean.getName() : lable_datas.get(0);
            stringTagAdapter.defaultSelectMode(selected);
            checkNoregisterTips(selected);
        }
    }

    private class MyOnFlexboxSubscribeListener implements OnFlexboxSubscribeListener<String> {

        @Override
        public void onSubscribe(List<String> strings) {

        }

        @Override
        public void onSingSubscribe(String bean) {
            Logger.e("客户选择", "" + bean);
            checkNoregisterTips(bean);
            getRegisterList();
        }
    }

    /**
     * Tags are refetched on every switch. Tab 0 rebuilds the filter from the stored filterJson, so
     * a reload keeps the last filter. Tab 1 requests with the tag already in newregistTipsBean,
     * because registerlable answers asynchronously.
     */
    public void changeData() {
        registerlable();
        List<NewFilterBean> list = new ArrayList<>();
        if (code == 0) {

            if (!TextUtils.isEmpty(filterJson)) {
                list = GsonUtil.getGson().fromJson(filterJson, new TypeToken<List<NewFilterBean>>() {
                }.getType());
            }
            loadClientData(new ClientFilterBean(code, list));
        } else {
            getRegisterList();
        }
    }

    /*
     * 未注册客户标签筛选
     * */
    private void getRegisterList() {
        // The tag fields are joined to "". A tag that was never matched is therefore sent as the
        // text "null" for both type and name.
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("type", "" + newregistTipsBean.getType());
        mParams.put("name", "" + newregistTipsBean.getName());

        BaseHttpModel.getInstance().getMyUnRegisterCustomerlist(mParams, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                if (data.code.equals("A0000")) {
                    // changeTextColor must run before setUnRegisterCustomer. It resets
                    // unregister_tv_num to "0" and changes visibilities, so running it afterwards
                    // would overwrite the count just set.
                    changeTextColor(code);
                    setUnRegisterCustomer(data.data.toString());
                }
            }

            @Override
            protected void _onError(Throwable e) {
                changeTextColor(code);
                state_view.showEmptyView(R.string.client_no_register_tip_top, R.drawable.client_null);
                rightLetter.setVisibility(View.GONE);
            }
        });
    }


    private void registerFilter() {
        // Only events with getFrom() == 0 are handled. The filter is kept as JSON so changeData
        // and the filter screen can reuse it. The event is stamped with the current tab before
        // loading.
        subscribe = RxEvent.singleton().toObservable(ClientFilterBean.class).subscribe(clientFilterBean -> {
            if (clientFilterBean != null) {
                if (clientFilterBean.getFrom() == 0) {
                    filterJson = GsonUtil.getGson().toJson(clientFilterBean.getData());
                    clientFilterBean.setCode(code);
                    layoutHead.setVisibility(View.VISIBLE);
                    loadClientData(clientFilterBean);
                    isShowLetters = false;
                }
            }
        });
    }

    public void loadClientData(ClientFilterBean clientFilterBean) {
        // The tag "customer" must match the cancelProgressDialog call in _onNext.
        dialog.showProgressDialog("customer");
        BaseHttpModel.getInstance().getCustomerList(clientFilterBean, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> data) {
                dialog.cancelProgressDialog("customer");
                // This runs before setRegisterCustomer because changeTextColor clears letter.
                // Filling the list first and then switching tabs would wipe the freshly built
                // index. isShowLetters is kept so a filtered load keeps its letter bar hidden.
                boolean showLetters = isShowLetters;
                changeTextColor(code);
                isShowLetters = showLetters;
                if (data.code.equals("A0000")) {
                    setRegisterCustomer(data.data.toString());
                }
            }

            @Override
            protected void _onError(Throwable e) {
                httpError("customer");
            }
        });
    }

    /**
     * 互动消息
     */
    public void getMsgCount() {
        httpHelper.sendRequest(HttpUrl.INTERACTIVE_MESSAGE.INTERACTIVE_MESSAGE_UNREAD_SIZE, new ClientMsgCountRequestParams(""), PROGRESS_INTERACTIVE_MESSAGE_TAG, 30 * 1000);
    }


    @Override
    protected void onStart() {
        super.onStart();
        showCustomSus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showCustomSus();
    }

    /**
     * Shows the full-screen guide overlay only when no other suspension dialog is up and flag 8
     * says it is due. isCustom stays false while it is shown and returns to true when its view
     * callback closes it. Back and outside touches cannot dismiss it.
     */
    private void showCustomSus() {
        if (SuspensionUtil.haveDialogShow()) {
            return;
        }
        if (SuspensionUtil.isCustom && SuspensionUtil.isShowSuspension(8)) {
            dialogCustom = new SuspensionDialog(MyClientActivity.this, (view) -> {
                SuspensionUtil.changeSuspensionState(8);
                dialogCustom.dismiss();
                SuspensionUtil.isCustom = true;
            });
            GlideImageLoaderUtil.display(dialogCustom.iv_suspension, R.raw.mycustom_page);
            dialogCustom.setFullScreen(dialogCustom);
            dialogCustom.setCanceledOnTouchOutside(false);
            dialogCustom.setCancelable(false);
            dialogCustom.show();
            SuspensionUtil.isCustom = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ali_Tag = PageActionConstants.MyClient;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.unRegisterClient) {
            code = 1;
            single_flow_layout.setVisibility(View.VISIBLE);
            changeData();
        } else if (id == R.id.registerTextView) {
            code = 0;
            single_flow_layout.setVisibility(View.GONE);
            changeData();
        } else if (id == R.id.invite_client_lay) {
            startActivity(new Intent(this, ClientInviteSuccessActivity.class));
        } else if (id == R.id.layoutFilter) {
            ARouter.getInstance()
                    .build("/wellness/NewChooseCustomActivity").withInt("type", 0).withString("filterJson", filterJson).navigation();
        } else if (id == R.id.layoutSearch) {
            // Local search on the registered tab works only there and passes the last loaded
            // myClientBean.
            if (code == 0) {
                startActivity(new Intent(this, ClientSearchLocalActivity.class).putExtra("code", code).putExtra("myClientBean", myClientBean));
            }
        } else if (id == R.id.rule_description_lay) {
            startActivity(new Intent(this, HtmlActivity.class).putExtra("html_type", "10"));
        } else if (id == R.id.register_layout_search) {
            // Unregistered search needs data already loaded and passes it as a JSON string.
            if (code == 1) {
                if (myClientRegisterBean != null) {
                    Intent intent = new Intent(MyClientActivity.this, ClientSearchLocalActivity.class);
                    intent.putExtra("myClientRegisterBean", new Gson().toJson(myClientRegisterBean));
                    intent.putExtra("code", code);
                    startActivity(intent);
                }
            }
        } else if (id == R.id.inviteTextView) {
            startActivity(new Intent(this, OtherUnregisteredClientActivity.class));
        } else if (id == R.id.my_messages_linear) {
            setMessageAnalytics();
            startActivity(new Intent(this, MvcInteractiveMessageListActivity.class));
        }
    }

    /**
     * Switches all tab-specific views for the given tab and resets isShowLetters. Tab 0 also
     * clears letter. Page analytics are sent on every call, so each reload of a tab is counted
     * again.
     */
    private void changeTextColor(int codeChange) {
        if (codeChange == 0) {
            layout_client_filter.setVisibility(View.VISIBLE);
            noregist_lay.setVisibility(View.GONE);
            unregister_client_relayout.setVisibility(View.VISIBLE);
            myMessagesRelayout.setVisibility(View.VISIBLE);
            isShowLetters = true;
            letter.clear();
            layoutFilter.setVisibility(View.VISIBLE);
            single_flow_layout.setVisibility(View.GONE);
            unRegisterTipTextView.setVisibility(View.GONE);
            registerLine.setVisibility(View.VISIBLE);
            unRegisterClient.setTextColor(getResources().getColor(R.color.my_client_new_txt));
            registerTextView.setTextColor(getResources().getColor(R.color.my_client_red));
            unRegisterLine.setVisibility(View.INVISIBLE);
            SendAliActionData.sendActionData(PageActionConstants.MyClientRegister);
            registerTypeTextView.setText("0");
            registerTypeTextView.setText("已注册用户：");

            MANPageHitHleper.burialPointEvent("我的客户已注册用户", PageActionConstants.MyClientRegister);

        } else {
            layout_client_filter.setVisibility(View.GONE);
            noregist_lay.setVisibility(View.VISIBLE);
            isShowLetters = true;
            layoutFilter.setVisibility(View.GONE);
            // The count is reset to "0" here; setUnRegisterCustomer writes the real size after it.
            unregister_tv_num.setText("0");
            registerLine.setVisibility(View.INVISIBLE);
            unRegisterLine.setVisibility(View.VISIBLE);
            single_flow_layout.setVisibility(View.VISIBLE);
            registerTextView.setTextColor(getResources().getColor(R.color.my_client_new_txt));
            unRegisterClient.setTextColor(getResources().getColor(R.color.my_client_red));
            SendAliActionData.sendActionData(PageActionConstants.MyClientUnRegister);
            MANPageHitHleper.burialPointEvent("我的客户未注册用户", PageActionConstants.MyClientUnRegister);

        }
    }

    private void setMessageAnalytics() {
        MANPageHitHleper.burialPointMyPage("看我的-我的客户-点击我的对话或新消息", "", 0L);
    }

    /**
     * 显示未注册客户提示弹窗
     */
    private void shootTipDialog() {
        CommonOneBtnDialog dialog = new CommonOneBtnDialog(this, getString(R.string.small_tip), getString(R.string.client_unregister_tip), getString(R.string.confirm));
        dialog.show();
        dialog.setCloseClickListener(new CommonOneBtnDialog.CloseClickListener() {
            @Override
            public void closeClick() {
                dialog.dismiss();
            }
        });
    }

    /**
     * The activity is held weakly, so queued messages do not keep a finished activity in memory.
     */
    private static class ShareHandler extends Handler {

        WeakReference<MyClientActivity> weak;

        public ShareHandler(MyClientActivity activity) {
            weak = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SCROLL_UP:
                    // SCROLL_UP hides the header. The tip text is set for the active tab but stays
                    // hidden.
                    weak.get().layoutHead.setVisibility(View.GONE);
                    weak.get().tipTextView.setVisibility(View.GONE);
                    switch (weak.get().code) {
                        case 0:
                            weak.get().tipTextView.setText(weak.get().getString(R.string.client_register) + weak.get().agentListBeanList.size());
                            break;
                        case 1:
                            weak.get().tipTextView.setText(weak.get().getString(R.string.client_unregister) + weak.get().registListBeen.size());
                            break;
                    }
                    break;

                case SCROLL_DOWN:
                    weak.get().layoutHead.setVisibility(View.VISIBLE);
                    weak.get().tipTextView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops filter events from reaching this activity after it is destroyed.
        super.onDestroy();
        if (subscribe != null) {
            subscribe.dispose();
        }
    }
}
