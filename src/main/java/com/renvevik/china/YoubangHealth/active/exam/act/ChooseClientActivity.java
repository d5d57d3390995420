/*
 * Lets the user pick up to a capped number of clients, the cap being invitationCount from the
 * server response, and hands the picks to SurePublicActivity. Every list load goes to the
 * GET_USER_OF_AGENT endpoint with a tag, and httpBack routes on that tag into the routine that
 * rebuilds the lists. The rebuilds are initdata, updateList and the two inline rebuilds. The picks
 * live in listBean and are mirrored as isVisibase flags on the shown beans. Picks change through
 * the main list, the search results list, or a broadcast that replaces listBean. Search mode is
 * tracked by the up flag and is entered and left with a slide animation of the whole layout.
 */
package com.renvevik.china.YoubangHealth.active.exam.act;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.exam.adapter.AllClientAdapter;
import com.renvevik.china.YoubangHealth.active.exam.adapter.ClientAdapter;
import com.renvevik.china.YoubangHealth.active.exam.adapter.ClientFilterAdapter;
import com.renvevik.china.YoubangHealth.active.exam.bean.ChooseClientBean;
import com.renvevik.china.YoubangHealth.active.exam.bean.GetClientRequestParam;
import com.renvevik.china.YoubangHealth.active.exam.util.PinyinComparator;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.client.bean.ClientBean;
import com.renvevik.china.YoubangHealth.my.client.view.MyLetterView;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.http.ClientFilterBean;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.RxEvent;
import com.renvevik.china.common.utils.pinyin.CharacterParser;
import com.renvevik.china.common.utils.pinyin.LetterComparator;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 选择客户
 */
public class ChooseClientActivity extends BaseActivity implements AdapterView.OnItemClickListener, Animator.AnimatorListener, BaseRecycleItemClick {
    /**
     * Orders the index letters for the side bar; it is applied only to the letter list, while
     * pinyinComparator orders the client rows.
     */
    private LetterComparator letterComparator;
    private PinyinComparator pinyinComparator;
    private CharacterParser characterParser;
    private RelativeLayout layout_list;
    private RelativeLayout header;
    private ClientAdapter clientAdapter;
    /**
     * Backing list handed to ClientFilterAdapter, which drives the search results list my_lv; this
     * class never fills it directly.
     */
    public ArrayList<ClientBean> friendsFilter = new ArrayList<>();//好友的过滤列表
    private ImageView btn_delete;
    private LinearLayout search_btn_select;
    private MyLetterView right_letter;
    private RelativeLayout relative_head;
    /**
     * Top edge of layout_list in pixels, captured once after the first layout pass and passed to
     * the letter bar.
     */
    private int distance = 0;
    /**
     * Search-mode flag: 0 while the normal list is shown, 1 after the search box has gained focus
     * and the header has slid away; it keeps the slide animation from running twice in either
     * direction.
     */
    private int up = 0;
    /**
     * Full client list from the most recent load; after the inline rebuilds in httpBack it holds
     * the same bean instances as friendsSelect, so a flag set through one list shows in the other.
     */
    private List<ClientBean> friendsall = new ArrayList<>();
    private ListView list_friends;
    /**
     * Rows currently bound to the main list and its adapter; row positions from the click and
     * scroll listeners index into this list.
     */
    private List<ClientBean> friendsSelect = new ArrayList<>();
    private AllClientAdapter allClientAdapter;
    /**
     * Distinct sort letters of the loaded clients, in letterComparator order, fed to the side
     * letter bar.
     */
    private List<String> letter = new ArrayList<>();
    /**
     * Scratch set used to collect the sort letters without duplicates before they are copied into
     * letter.
     */
    private HashSet<String> hashSet = new HashSet<>();
    /**
     * Index into letter of the section that holds the first visible row; reset to 0 on every
     * rebuild.
     */
    private int currentLetterIndex = 0;
    private  TextView hubble;
    private TextView head_title;
    private ListView my_lv;
    private AutoCompleteTextView actv;
    private TextView search_tv_cancel;
    public ClientFilterAdapter clientFilterAdapter;
    private TextView tv_sure_choose;
    /**
     * Last parsed server response; invitationCount and userList are read from it everywhere, and
     * it stays null until the first successful reply.
     */
    private ChooseClientBean chooseClientBean;
    /**
     * The clients picked so far, matched by userId. Additions are refused once its size reaches
     * invitationCount; it is the payload sent to SurePublicActivity and is replaced wholesale by
     * the broadcast receiver.
     */
    private ArrayList<ClientBean> listBean=new ArrayList<>();
    /**
     * Eleven "0"/"1" strings; it is replaced only by an eleven-entry list returned through
     * onActivityResult.
     */
    private ArrayList<String> listState=new ArrayList<>();
    private View relativeLayout_search;
    private Disposable subscribe;
    private RelativeLayout rl_nosearch;
    /**
     * JSON form of the last filter received on the event bus, sent back to the advanced-search
     * screen so it can show the same conditions.
     */
    private String filterJson; //保存的筛选条件
    private MyBroadReceiver myBroadReceiver;
    /**
     * Action string the receiver listens for; the broadcast carries a replacement for listBean.
     */
    private final String UPDATECHOOSECLIENT = "android.intent.action.Updatechooseclient";

    @Override
    protected void initView() {
        
    }
    @Override
    protected void fillData() {
        
    }
    /**
     * Order matters: the receiver and the seeded lists must exist before initview wires the
     * listeners that use them. The first load then starts, and its reply builds the lists, so
     * views must be bound before loadClientData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_client);
        //注册广播
        myBroadReceiver=new MyBroadReceiver();
       IntentFilter intentFilter= new IntentFilter();
        intentFilter.addAction(UPDATECHOOSECLIENT);
        // On API 33 and later the receiver is registered as not exported; before that it asks for
        // the app's own signature permission. Either way broadcasts from other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myBroadReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myBroadReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        listState.clear();
        listBean.clear();
        friendsFilter.clear();
        friendsSelect.clear();
        friendsall.clear();
        letter.clear();
        // Seeds eleven entries: "1" at indices 0 and 6, "0" at the other nine.
        for (int i=0;i<11;i++){
         if (i==0){
             listState.add("1");
         }else if (i==6){
             listState.add("1");
         } else{
             listState.add("0");
         }
        }
        initview();
        loadClientData(new ClientFilterBean());
        registerFilter();



    }

    /**
     * Ends the event-bus subscription from registerFilter so filter events stop reaching this
     * activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != subscribe) {
            subscribe.dispose();
        }

    }

    /**
     * Listens on the app event bus for ClientFilterBean events. Only events whose getFrom() is 4
     * are handled, so filters meant for other screens are ignored. A handled filter is stored as
     * JSON and then drives a fresh "getUsers" load, which rebuilds every list through initdata.
     */
    private void registerFilter() {
       subscribe = RxEvent.singleton().toObservable(ClientFilterBean.class).subscribe(clientFilterBean -> {
            if (clientFilterBean == null) {
                return;
            }
            if (clientFilterBean.getFrom() != 4) {
                return;
            }
            //这里把过滤条件保存起来
            filterJson = GsonUtil.getGson().toJson(clientFilterBean.getData());
            loadClientData(clientFilterBean);

        });
    }

    /**
     * true sets the light-status-bar flag, which gives dark status bar icons for the pale search
     * header; false clears it for the normal header. Other visibility flags are kept by editing
     * the current bitmask.
     */
    private void setTopBarColor(boolean boo) {
        View decorView = getWindow().getDecorView();
        int option = decorView.getSystemUiVisibility();
        if(boo){
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }else{
            option &=~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(option);
    }

    /**
     * Row tap from the main list adapter, with the same rules as the list's own item listener. An
     * unselected row is added while listBean is under the cap. A selected row is removed from
     * listBean by the first userId match. An unselected row at the cap only shows the full-quota
     * dialog. A row whose fourElement is "0" is still selected, but a warning is shown first.
     */
    @Override
    public void onItemClick(View view, int position) {
        // With a cap of 10 and 9 picks, this branch takes the tap, the count becomes 10 and the
        // button reads 确定(10/10). With a cap of 0 the first branch can never run and a tap on an
        // unselected row goes to the full-quota dialog.
        if (friendsSelect.get(position).getIsVisibase()==0&&listBean.size()<chooseClientBean.data.invitationCount){
            friendsSelect.get(position).setIsVisibase(1);
            allClientAdapter.notifyDataSetChanged();
            if("0".equals(friendsSelect.get(position).getFourElement())){
                showLimitedClientDialog();
            }
            listBean.add(friendsSelect.get(position));
          tv_sure_choose.setText("确定("+listBean.size()+"/"+chooseClientBean.data.invitationCount+")");
        }else if (friendsSelect.get(position).getIsVisibase()==1){
            friendsSelect.get(position).setIsVisibase(0);
            allClientAdapter.notifyDataSetChanged();
            for (int i=0;i<listBean.size();i++){
                if (friendsSelect.get(position).getUserid().equals(listBean.get(i).getUserid())){
                    listBean.remove(i);
                    break;
                }
            }
            tv_sure_choose.setText("确定("+listBean.size()+"/"+chooseClientBean.data.invitationCount+")");
        }else if(friendsSelect.get(position).getIsVisibase()==0&&listBean.size()==chooseClientBean.data.invitationCount){
          showTenDialog();
        }
        // Once the pick count equals the cap the adapter is told to gray rows; any removal below
        // the cap clears it.
        if(listBean.size()==chooseClientBean.data.invitationCount){
            allClientAdapter.setIsSetGray(true);
        }else{
            allClientAdapter.setIsSetGray(false);
        }
    }

    /**
     * Unfiltered reload tagged "getAllUsers"; its reply goes to case 3 of httpBack, which rebuilds
     * the lists and leaves search mode. It is used after a tap in the search results.
     */
    private  void  loadClientDataAll(){
        dialog.showProgressDialog("getAllUsers");
        ClientFilterBean clientFilterBean = new ClientFilterBean();
        httpHelper.sendRequest(HttpUrl.GET_USER_OF_AGENT, clientFilterBean, "getAllUsers", 60 * 1000);
    }
    /**
     * Same unfiltered request under the tag "getAllUsersBack", routed to case 2 of httpBack; it is
     * used after the broadcast replaces listBean.
     */
    private  void  loadClientDataAllBack(){
        dialog.showProgressDialog("getAllUsersBack");
        ClientFilterBean clientFilterBean = new ClientFilterBean();
        httpHelper.sendRequest(HttpUrl.GET_USER_OF_AGENT, clientFilterBean, "getAllUsersBack", 60 * 1000);
    }


    /**
     * Loads the clients matching the parameters returned through onActivityResult; the
     * "getSelectedUsers" reply is handled by updateList.
     */
    private void loadSelectedClientData(GetClientRequestParam pagerParam){
        dialog.showProgressDialog("getSelectedUsers");
        httpHelper.sendRequest(HttpUrl.GET_USER_OF_AGENT, pagerParam, "getSelectedUsers", 60 * 1000);
    }

    /**
     * Rebuilds everything from chooseClientBean after a "getUsers" reply: fresh beans, sort
     * letters, the letter index, a new AllClientAdapter, and new search adapters. It also
     * re-attaches all list and search listeners. listBean is not cleared, so earlier picks are
     * re-flagged at the end.
     */
    private void initdata() {
        ClientBean clientBean = null;
        friendsall.clear();
        hashSet.clear();
        letter.clear();
        tv_sure_choose.setText("确定("+listBean.size()+"/"+chooseClientBean.data.invitationCount+")");
        for (int i = 0; i < chooseClientBean.data.userList.size(); i++) {
            clientBean = new ClientBean();
            clientBean.setUserid(chooseClientBean.data.userList.get(i).userId);
            clientBean.setUserName(chooseClientBean.data.userList.get(i).userName);
            clientBean.setRegistName(chooseClientBean.data.userList.get(i).registName);
            clientBean.setRegistType(chooseClientBean.data.userList.get(i).registType);
            clientBean.setInviteTimes(chooseClientBean.data.userList.get(i).inviteTimes);
            clientBean.setJoinTimes(chooseClientBean.data.userList.get(i).joinTimes);
            clientBean.setPhotoUrl(chooseClientBean.data.userList.get(i).photoUrl);
            clientBean.setUserLevel(chooseClientBean.data.userList.get(i).userLevel);
            clientBean.setFourElement(chooseClientBean.data.userList.get(i).fourElement);
            clientBean.setActualLevelId(chooseClientBean.data.userList.get(i).actualLevelId);
            clientBean.setActualLevelName(chooseClientBean.data.userList.get(i).actualLevelName);
            clientBean.setUserLevelVersion(chooseClientBean.data.userList.get(i).userLevelVersion);
            clientBean.setAssAgentFlag(chooseClientBean.data.userList.get(i).assAgentFlag);
            clientBean.setIsVisibase(0);
            // The sort letter is the uppercased first character of characterParser.getSelling on
            // the trimmed name. If that string starts with "z" the row goes under Z. A digit or
            // symbol, or a blank or null name, goes under "#". Every bean therefore gets either
            // one of A–Z or "#".
            if (clientBean.getUserName() != null && !"".equals(clientBean.getUserName().trim())) {
                String sortString = characterParser.getSelling(clientBean.getUserName().trim()).substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    clientBean.setSortLetters(sortString.toUpperCase());
                } else {
                    clientBean.setSortLetters("#");
                }
            } else {
                clientBean.setSortLetters("#");
            }
            hashSet.add(clientBean.getSortLetters());
            friendsall.add(clientBean);
        }
        // Copies the deduplicated letters out of the set; set order carries no meaning, which is
        // why the list is sorted right after.
        for (Iterator it = hashSet.iterator(); it.hasNext(); ) {
            letter.add((String) it.next());
        }
        Collections.sort(friendsall, pinyinComparator);
        Collections.sort(letter, letterComparator);
        right_letter.setTextDialog(hubble);
        right_letter.setLetters(letter);
        friendsSelect.clear();
        friendsSelect.addAll(friendsall);
        // Shows the empty-result view only when no client came back.
        if (friendsSelect.size() > 0) {
            rl_nosearch.setVisibility(View.GONE);
        } else {
            rl_nosearch.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on each call, so rows are bound to the rebuilt friendsSelect
        // rather than to a stale list.
        allClientAdapter = new AllClientAdapter(this, friendsSelect);
        list_friends.setCacheColorHint(0);
        list_friends.setOverScrollMode(View.OVER_SCROLL_NEVER);
        allClientAdapter.setClick(this);
        list_friends.setAdapter(allClientAdapter);

        // Jumps the list to the first row of the touched letter's section; -1 means no row has
        // that letter, and the list is left where it is.
        right_letter.setOnTouchingLetterChangedListener(s -> {
            int position = allClientAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                list_friends.setSelection(position);
            }
        });

        // Keeps the letter bar's highlight in step with scrolling by matching the first visible
        // row's sort letter against letter.
        list_friends.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                MyLetterView.isScroll = true;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                for (int i = 0; i < letter.size(); i++) {
                    if (letter.get(i).equals(friendsSelect.get(firstVisibleItem).getSortLetters())) {
                        currentLetterIndex = i;
                        break;
                    }
                }
                // Passes true when the last row is on screen. For example, 30 rows with the first
                // visible at 22 and 8 visible gives 22 + 8 == 30.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    right_letter.updateUi(currentLetterIndex, true);
                } else {
                    right_letter.updateUi(currentLetterIndex, false);
                }
            }
        });

        // Same selection rules as onItemClick(View, int), applied to taps on the ListView rows
        // themselves.
        list_friends.setOnItemClickListener((parent, view, position, id) -> {
            if (friendsSelect.get(position).getIsVisibase()==0&&listBean.size()<chooseClientBean.data.invitationCount){
                friendsSelect.get(position).setIsVisibase(1);
                allClientAdapter.notifyDataSetChanged();
                if("0".equals(friendsSelect.get(position).getFourElement())){
                    showLimitedClientDialog();
                }
                listBean.add(friendsSelect.get(position));
                tv_sure_choose.setText("确定("+listBean.size()+"/"+chooseClientBean.data.invitationCount+")");
            }else if (friendsSelect.get(position).getIsVisibase()==1){
                friendsSelect.get(position).setIsVisibase(0);
                allClientAdapter.notifyDataSetChanged();
                for (int i=0;i<listBean.size();i++){
                    if (friendsSelect.get(position).getUserid().equals(listBean.get(i).getUserid())){
                        listBean.remove(i);
                        break;
                    }
                }
                tv_sure_choose.setText("确定("+listBean.size()+"/"+chooseClientBean.data.invitationCount+")");
            }else if(friendsSelect.get(position).getIsVisibase()==0&&listBean.size()==chooseClientBean.data.invitationCount){
              showTenDialog();
            }
            if(listBean.size()==chooseClientBean.data.invitationCount){
                allClientAdapter.setIsSetGray(true);
            }else{
                allClientAdapter.setIsSetGray(false);
            }
        });
        // The filter adapter shows results in my_lv; the ClientAdapter set on the search box
        // searches friendsSelect and is handed the filter adapter, so typing in the box changes
        // what my_lv shows.
        clientFilterAdapter = new ClientFilterAdapter(friendsFilter,this,my_lv);
        my_lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        my_lv.setAdapter(clientFilterAdapter);
        clientAdapter = new ClientAdapter(friendsSelect,this,clientFilterAdapter);
        actv.setAdapter(clientAdapter);
        actv.setOnItemClickListener(this);

        actv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps the cursor at the end of the text and shows the clear button only while the
            // box holds text.
            @Override
            public void afterTextChanged(Editable s) {
                actv.setSelection(actv.getText().toString().length());
                if (actv.getText().toString().length() > 0) {
                    btn_delete.setVisibility(View.VISIBLE);
                } else {
                    btn_delete.setVisibility(View.GONE);
                }
            }
        });
        // Gaining focus enters search mode: the keyboard is forced up, the hint is cleared, and,
        // only when up is 0, the header slides away. The main list then hides and my_lv is shown.
        actv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                    // 显示软键盘时清空Hint为空
                    actv.setHint("");
                    if (up == 0) {
                        setTopBarColor(true);
                        up = 1;
                          // Slides the whole layout up by the height of relative_head over 500 ms,
                          // so the search bar ends up at the top of the screen.
                          ObjectAnimator tranalationPL = ObjectAnimator.ofFloat(relativeLayout_search, "translationY", 0,
                                  -relative_head.getHeight());
                        tranalationPL.setInterpolator(new AccelerateDecelerateInterpolator());
                        tranalationPL.setDuration(500);
                        tranalationPL.start();
                        tranalationPL.addListener(ChooseClientActivity.this);
                        search_btn_select.setVisibility(View.GONE);
                        search_tv_cancel.setVisibility(View.VISIBLE);
                        layout_list.setVisibility(View.GONE);
                        relative_head.setVisibility(View.INVISIBLE);
                        header.setBackgroundColor(Color.parseColor("#FAFAFA"));
                        my_lv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        // Search-result tap. It remembers the row, then toggles the client by userId: a client
        // already picked is removed from listBean, and one not picked is added unless the cap is
        // reached. No isVisibase flag is touched here; the "getAllUsers" reload rebuilds the lists
        // and re-flags them from listBean.
        my_lv.setOnItemClickListener((parent, view, position, id) -> {
            if (position < 0) {
                return;
            }
            lvposition = position;
            //点击条目切换该客户的选中状态
            ClientBean bean = clientFilterAdapter.getList().get(position);
            boolean hasListBean=false;
            for (Iterator it=listBean.iterator();it.hasNext();){
                ClientBean item = (ClientBean) it.next();
                if(item.getUserid().equals(bean.getUserid())){
                    hasListBean=true;
                    it.remove();
                    listBean.remove(item);
                    break;
                }
            }
            if (!hasListBean){
                if(listBean.size()>=chooseClientBean.data.invitationCount){
                    showTenDialog();
                }else{
                    listBean.add(bean);
                }
            }
            loadClientDataAll();
        });

        // Restores the checked state of clients still in listBean after a rebuild; matching is by
        // userId, so every bean with that id in friendsall is flagged.
        if(listBean.size()>0){
            for (ClientBean item: listBean){
                for(ClientBean item2: friendsall){
                    if(item.getUserid().equals(item2.getUserid())){
                        item2.setIsVisibase(1);
                    }
                }
            }
        }
        allClientAdapter.notifyDataSetChanged();
    }
    /**
     * Public entry for a filtered or unfiltered load; the "getUsers" reply goes through initdata
     * and also enables the search box.
     */
    public void loadClientData(ClientFilterBean filterBean){
        dialog.showProgressDialog("getUsers");
        httpHelper.sendRequest(HttpUrl.GET_USER_OF_AGENT, filterBean, "getUsers", 60 * 1000);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Request code 158 with result 258 loads the clients described by the returned
     * GetClientRequestParam and takes the returned state list. Result 369 only takes the state
     * list. In both cases the list is accepted only when it has exactly eleven entries, so
     * listState keeps its eleven-slot shape.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==158&&resultCode==258){
            GetClientRequestParam getClientRequestParam= (GetClientRequestParam) data.getSerializableExtra("object");
           loadSelectedClientData(getClientRequestParam);
            ArrayList<String> listStateSend = data.getStringArrayListExtra("listStateSend");
            if (listStateSend != null&&listStateSend.size()==11) {
                listState.clear();
                for (int i=0;i<listStateSend.size();i++){
                    listState.add(listStateSend.get(i));
                }
            }

        }else if (requestCode==158&&resultCode==369){
            ArrayList<String> listStateSend = data.getStringArrayListExtra("listStateSend");
            if (listStateSend != null&&listStateSend.size()==11) {
                listState.clear();
                for (int i=0;i<listStateSend.size();i++){
                    listState.add(listStateSend.get(i));
                }
            }
        }
    }


    /**
     * Rebuilds only friendsSelect and the letter index from a "getSelectedUsers" reply, reusing
     * the existing adapters. friendsall is not rebuilt, so the search adapter keeps the previous
     * full list.
     */
    public void updateList() {
        friendsSelect.clear();
        letter.clear();
        hashSet.clear();
        currentLetterIndex = 0;
        for (int i = 0; i < chooseClientBean.data.userList.size(); i++) {
            ClientBean bean = new ClientBean();
            bean.setUserid("" + chooseClientBean.data.userList.get(i).userId);
            bean.setUserName("" + chooseClientBean.data.userList.get(i).userName);
            bean.setRegistName("" + chooseClientBean.data.userList.get(i).registName);
            bean.setRegistType("" + chooseClientBean.data.userList.get(i).registType);
            bean.setInviteTimes(chooseClientBean.data.userList.get(i).inviteTimes);
            bean.setJoinTimes(chooseClientBean.data.userList.get(i).joinTimes);
            bean.setPhotoUrl("" + chooseClientBean.data.userList.get(i).photoUrl);
            bean.setUserLevel("" + chooseClientBean.data.userList.get(i).userLevel);
            bean.setFourElement("" + chooseClientBean.data.userList.get(i).fourElement);
            bean.setActualLevelId(chooseClientBean.data.userList.get(i).actualLevelId);
            bean.setActualLevelName(chooseClientBean.data.userList.get(i).actualLevelName);
            bean.setUserLevelVersion(chooseClientBean.data.userList.get(i).userLevelVersion);
            bean.setAssAgentFlag(chooseClientBean.data.userList.get(i).assAgentFlag);

            // A bean is flagged 1 as soon as any pick shares its userId, and the loop stops there;
            // otherwise each miss leaves it at 0. With no picks at all it is set to 0 directly.
            if (listBean.size() > 0) {
                for (int j=0;j<listBean.size();j++){
                if (bean.getUserid().equals(listBean.get(j).getUserid())) {
                    bean.setIsVisibase(1);
                    break;
                }
                    bean.setIsVisibase(0);
                }
            } else {
                bean.setIsVisibase(0);
            }
            if (bean.getUserName() != null && !"".equals(bean.getUserName().trim())) {
                String sortString = characterParser.getSelling(bean.getUserName().trim()).substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    bean.setSortLetters(sortString.toUpperCase());
                } else {
                    bean.setSortLetters("#");
                }
            } else {
                bean.setSortLetters("#");
            }
            hashSet.add(bean.getSortLetters());
            friendsSelect.add(bean);
        }
        for (Iterator it = hashSet.iterator(); it.hasNext(); ) {
            letter.add((String) it.next());

        }
        Collections.sort(friendsSelect, pinyinComparator);
        Collections.sort(letter, letterComparator);
        if (friendsSelect.size() > 0) {
            rl_nosearch.setVisibility(View.GONE);
        } else {
            rl_nosearch.setVisibility(View.VISIBLE);
        }
        // Existing adapters get the new lists instead of being recreated, so the listeners set in
        // initdata stay attached.
        allClientAdapter.setList(friendsSelect);
        clientAdapter.setList(friendsall);
        right_letter.setLetters(letter);
        // Returns to the top, since earlier positions refer to the old row order.
        list_friends.setSelection(0);
        tv_sure_choose.setText("确定("+listBean.size()+"/"+chooseClientBean.data.invitationCount+")");
        allClientAdapter.notifyDataSetChanged();
    }

    /**
     * Binds views and wires every listener that does not depend on loaded data. Data-bound
     * listeners are set later in initdata.
     */
    private void initview() {
        actv = findViewById(R.id.actv);
        actv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The search box stays disabled until the first "getUsers" reply or error arrives, because
        // the search adapters are built in initdata.
        actv.setEnabled(false);
        btn_delete = findViewById(R.id.btn_delete);
        search_tv_cancel = findViewById(R.id.search_tv_cancel);
        search_btn_select = findViewById(R.id.search_btn_select);
        list_friends = findViewById(R.id.list_friends);
        hubble= findViewById(R.id.hubble);
         tv_sure_choose = findViewById(R.id.tv_sure_choose);
        layout_list = findViewById(R.id.layout_list);
        my_lv = findViewById(R.id.my_lv);
        rl_nosearch = findViewById(R.id.rl_nosearch);



        ImageView head_back = findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {AutoTrackHelper.trackViewOnClick(view);
                finish();
            }
        });
        header = findViewById(R.id.header);
        head_title = findViewById(R.id.head_title);
        head_title.setText("选择客户");
        head_title.setTextSize(18);
        relative_head = findViewById(R.id.relative_head);
        //动画布局
        relativeLayout_search = findViewById(R.id.activity_choose_client);
        right_letter = findViewById(R.id.right_letter);

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        letterComparator = new LetterComparator();

        // Measures layout_list once its position is known and then removes the listener, so the
        // letter bar gets the offset exactly once.
        layout_list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                distance = layout_list.getTop();
                right_letter.setDistance(distance);
                layout_list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // Leaves search mode only when up is 1. It hides the keyboard, clears text and focus,
        // restores the hint, and slides the layout back down from minus the header height to 0. It
        // then shows the normal list again and hides my_lv.
        search_tv_cancel.setOnClickListener(view -> {
            if (up == 1) {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                actv.clearFocus();
                actv.setText("");
                // 恢复Hint提示内容
                actv.setHint("搜索");
                actv.setCursorVisible(true);
                ObjectAnimator tranalationPL = ObjectAnimator.ofFloat(relativeLayout_search, "translationY",
                        -relative_head.getHeight(), 0);
                tranalationPL.setInterpolator(new AccelerateDecelerateInterpolator());
                tranalationPL.setDuration(500);
                tranalationPL.start();
                tranalationPL.addListener(this);
                search_btn_select.setVisibility(View.VISIBLE);
                search_tv_cancel.setVisibility(View.GONE);
                layout_list.setVisibility(View.VISIBLE);
                relative_head.setVisibility(View.VISIBLE);
                header.setBackgroundResource(R.drawable.top_head);
                up = 0;
                setTopBarColor(false);
                my_lv.setVisibility(View.GONE);
            }
        });
        //高级搜索
        search_btn_select.setOnClickListener(v -> {
            // Opens the advanced-search screen with type 4, matching the getFrom() value
            // registerFilter accepts, and passes the saved filter JSON. A filter chosen there
            // comes back on the event bus.
            ARouter.getInstance().build("/wellness/NewChooseCustomActivity").withInt("type", 4).withString("filterJson", filterJson).navigation();
        });

        // The auto-complete box has no built-in clear control; this clears the text, hides the
        // button and refocuses the box, toggling the keyboard when the cursor had been hidden by a
        // search action.
        btn_delete.setOnClickListener(view -> {//autocompletetextview清空自带没有清空按钮
            actv.setText("");
            btn_delete.setVisibility(View.GONE);
            actv.requestFocus();
            if (!actv.isCursorVisible()) {
                actv.setCursorVisible(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // The keyboard's search key only hides the keyboard and the cursor; results come from the
        // box's adapter as the user types. Other actions return false so default handling still
        // runs.
        actv.setOnEditorActionListener((view, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                actv.setCursorVisible(false);
                return true;
            }
            return false;
        });
        // Tapping the box shows the cursor again and trims surrounding spaces from the current
        // text.
        actv.setOnClickListener(view -> {
            actv.setCursorVisible(true);
            actv.setText(actv.getText().toString().trim());
        });


        // Confirm rules: no picks shows a reminder. Fewer picks than the cap asks for confirmation
        // before continuing. Exactly the cap goes straight to SurePublicActivity with listBean in
        // the bundle under "listBean".
        tv_sure_choose.setOnClickListener(view -> {
            if (listBean.size()==0){
                showZeroDialog();
            }else if (listBean.size()>0&&listBean.size()<chooseClientBean.data.invitationCount){
                showLessTenDialog();
            }else if (listBean.size()==chooseClientBean.data.invitationCount){
              Intent intent=new Intent(ChooseClientActivity.this,SurePublicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("listBean",listBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Tip with only a close button, using the equal_zero string; closing dismisses it and the side
     * buttons do nothing.
     */
    private void showZeroDialog() {
        BaseTipsDialog baseTipsDialog = new BaseTipsDialog(ChooseClientActivity.this,ChooseClientActivity.this,R.style.dialog) {
            @Override
            public void close() {
                dismiss();
            }


            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        };
        baseTipsDialog.setCanceledOnTouchOutside(false);
        baseTipsDialog.setCancelable(true);
        baseTipsDialog.show();
        baseTipsDialog.setHeaderImg(R.drawable.tip_wrong);
        baseTipsDialog.setVisibility_Linear_ImageCode(false);
        baseTipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
        baseTipsDialog.setText(getString(R.string.equal_zero));
        baseTipsDialog.setVisibility_Linear_Bottom(false);
        baseTipsDialog.setClose(getString(R.string.konwIt));
    }

    /**
     * Quota-full tip; with a cap of 10 both numbers in the text read 10. Only the close button
     * acts.
     */
    private void showTenDialog() {
        BaseTipsDialog baseTipsDialog = new BaseTipsDialog(ChooseClientActivity.this,ChooseClientActivity.this,R.style.dialog) {
            @Override
            public void close() {
                dismiss();
            }

            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        };
        baseTipsDialog.setCanceledOnTouchOutside(false);
        baseTipsDialog.setCancelable(true);
        baseTipsDialog.show();
        baseTipsDialog.setHeaderImg(R.drawable.tip_wrong);
        baseTipsDialog.setVisibility_Linear_ImageCode(false);
        baseTipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
        baseTipsDialog.setText("当前所选客户已满"+chooseClientBean.data.invitationCount+"人,\n"+"您每月最多可以向"+chooseClientBean.data.invitationCount+"名客户发布健康附加题。");
        baseTipsDialog.setVisibility_Linear_Bottom(false);
        baseTipsDialog.setClose(getString(R.string.konwIt));
    }

    /**
     * Tip with a fixed text saying the client already has a health question this month and cannot
     * be invited again.
     */
    private void showInvitedDialog() {
        BaseTipsDialog baseTipsDialog = new BaseTipsDialog(ChooseClientActivity.this,ChooseClientActivity.this,R.style.dialog) {
            @Override
            public void close() {
                dismiss();}
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        };
        baseTipsDialog.setCanceledOnTouchOutside(false);
        baseTipsDialog.setCancelable(true);
        baseTipsDialog.show();
        baseTipsDialog.setHeaderImg(R.drawable.tip_wrong);
        baseTipsDialog.setVisibility_Linear_ImageCode(false);
        baseTipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
        baseTipsDialog.setText("该客户本月已有健康附加题"+"\n"+"不能重复邀请");
        baseTipsDialog.setVisibility_Linear_Bottom(false);
        baseTipsDialog.setClose(getString(R.string.konwIt));
    }


    /**
     * Confirmation used when fewer than the cap are picked. It cannot be cancelled by back or an
     * outside touch, and its close control is hidden. The left button dismisses, and the right one
     * sends listBean to SurePublicActivity, as a full selection would, before dismissing.
     */
    private void  showLessTenDialog() {
        BaseTipsDialog baseTipsDialog = new BaseTipsDialog(ChooseClientActivity.this,ChooseClientActivity.this,R.style.dialog) {
            @Override
            public void close() {

            }

            @Override
            public void onLeftButtonClick() {
                dismiss();
            }

            @Override
            public void onRightButtonClick() {
                Intent intent=new Intent(ChooseClientActivity.this,SurePublicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("listBean",listBean);
                intent.putExtras(bundle);
                startActivity(intent);
                dismiss();
            }
        };
        baseTipsDialog.setCanceledOnTouchOutside(false);
        baseTipsDialog.setCancelable(false);
        baseTipsDialog.show();
        baseTipsDialog.setHeaderImg(R.drawable.tip_wrong);
        baseTipsDialog.setVisibility_Linear_ImageCode(false);
        baseTipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
        baseTipsDialog.setText("当前所选客户少于"+chooseClientBean.data.invitationCount+"人,\n"+"您每月仅有一次发布健康附加题的机会,\n"+"是否继续?");
        baseTipsDialog.setVisibilityLinear_Close(false);
        baseTipsDialog.setBottom(getString(R.string.cancel),getString(R.string.makeSure));
    }

    /**
     * Warning shown when a client whose fourElement is "0" is picked; the pick itself is still
     * made by the caller.
     */
    private void showLimitedClientDialog() {
        BaseTipsDialog baseTipsDialog = new BaseTipsDialog(ChooseClientActivity.this,ChooseClientActivity.this,R.style.dialog) {
            @Override
            public void close() {
                dismiss();
            }

            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        };
        baseTipsDialog.setCanceledOnTouchOutside(false);
        baseTipsDialog.setCancelable(true);
        baseTipsDialog.show();
        baseTipsDialog.setHeaderImg(R.drawable.tip_wrong);
        baseTipsDialog.setVisibility_Linear_ImageCode(false);
        baseTipsDialog.setTitle(getString(R.string.kindly_reminder_tip));
        baseTipsDialog.setText(getString(R.string.limited_client_tip));
        baseTipsDialog.setVisibility_Linear_Bottom(false);
        baseTipsDialog.setClose(getString(R.string.konwIt));
    }

    /**
     * Closes the progress dialog opened under the same tag, then maps the tag to a handler. An
     * unknown tag maps to -1 and matches no case. Every case parses the reply only when result is
     * non-null.
     */
    @Override
    public void httpBack(JSONObject result, String code) {
        dialog.cancelProgressDialog(code);
        int method = -1;
        switch (code) {
            case "getUsers":
                method = 0;
                break;
            case "getSelectedUsers":
                method = 1;
                break;
            case "getAllUsersBack":
                method = 2;
                break;
            case "getAllUsers":
                method = 3;
                break;
        }
        switch (method) {
            // Initial or filtered load: full rebuild through initdata. The box is enabled even
            // when result is null.
            case 0:
                if (result != null) {
                    chooseClientBean = new Gson().fromJson(result.toString(), ChooseClientBean.class);
                    initdata();
                    }
                actv.setEnabled(true);
                break;
            case 1:
                if (result != null) {
                    chooseClientBean = new Gson().fromJson(result.toString(), ChooseClientBean.class);
                    updateList();
                   }
                break;

            case 2:
                // Broadcast-driven reload. It rebuilds friendsSelect from the reply, then swaps in
                // the matching listBean instance wherever a freshly built bean's flag differs from
                // the pick's. Later toggles then act on the same objects held in listBean.
                if (result != null) {
                    friendsSelect.clear();
                    letter.clear();
                    hashSet.clear();
                    currentLetterIndex = 0;
                    chooseClientBean = new Gson().fromJson(result.toString(), ChooseClientBean.class);
                    for (int i = 0; i < chooseClientBean.data.userList.size(); i++) {
                        ClientBean bean = new ClientBean();
                        bean.setUserid("" + chooseClientBean.data.userList.get(i).userId);
                        bean.setUserName("" + chooseClientBean.data.userList.get(i).userName);
                        bean.setRegistName("" + chooseClientBean.data.userList.get(i).registName);
                        bean.setRegistType("" + chooseClientBean.data.userList.get(i).registType);
                        bean.setInviteTimes(chooseClientBean.data.userList.get(i).inviteTimes);
                        bean.setJoinTimes(chooseClientBean.data.userList.get(i).joinTimes);
                        bean.setPhotoUrl("" + chooseClientBean.data.userList.get(i).photoUrl);
                        bean.setUserLevel("" + chooseClientBean.data.userList.get(i).userLevel);
                        bean.setFourElement("" + chooseClientBean.data.userList.get(i).fourElement);
                        bean.setIsVisibase(0);
                        if (bean.getUserName() != null && !"".equals(bean.getUserName().trim())) {
                            String sortString = characterParser.getSelling(bean.getUserName().trim()).substring(0, 1).toUpperCase();
                            if (sortString.matches("[A-Z]")) {
                                bean.setSortLetters(sortString.toUpperCase());
                            } else {
                                bean.setSortLetters("#");
                            }
                        } else {
                            bean.setSortLetters("#");
                        }
                        hashSet.add(bean.getSortLetters());
                        friendsSelect.add(bean);
                    }
                    for (Iterator it = hashSet.iterator(); it.hasNext(); ) {
                        letter.add((String) it.next());

                    }
                    Collections.sort(friendsSelect, pinyinComparator);
                    Collections.sort(letter, letterComparator);
                    if (friendsSelect.size() > 0) {
                        rl_nosearch.setVisibility(View.GONE);
                    } else {
                        rl_nosearch.setVisibility(View.VISIBLE);
                    }

                    // The fresh beans all carry isVisibase 0, so any pick flagged 1 differs and
                    // its bean is replaced at the same index. Sort order holds because the
                    // replacement has the same userId.
                    for (int i=0;i<friendsSelect.size();i++){
                        ClientBean bean=friendsSelect.get(i);
                        for (int j=0;j<listBean.size();j++){
                            if (bean.getUserid().equals(listBean.get(j).getUserid())){
                                if (bean.getIsVisibase()!=listBean.get(j).getIsVisibase()){
                                    friendsSelect.remove(i);
                                    friendsSelect.add(i,listBean.get(j));
                                    break;
                                }
                            }
                        }
                    }


                    // From here friendsall and friendsSelect hold the same bean instances.
                    friendsall.clear();
                    friendsall.addAll(friendsSelect);



                    allClientAdapter.setList(friendsSelect);
                    clientAdapter.setList(friendsall);
                    right_letter.setLetters(letter);
                    tv_sure_choose.setText("确定("+listBean.size()+"/"+chooseClientBean.data.invitationCount+")");
                    allClientAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                // Reload after a search-result tap: the same rebuild and instance swap as case 2,
                // plus the flagging pass below, and then, if still in search mode, the same exit
                // steps as the cancel button.
                if (result != null) {
                    friendsSelect.clear();
                    letter.clear();
                    hashSet.clear();
                    currentLetterIndex = 0;
                    chooseClientBean = new Gson().fromJson(result.toString(), ChooseClientBean.class);
                    for (int i = 0; i < chooseClientBean.data.userList.size(); i++) {
                        ClientBean bean = new ClientBean();
                        bean.setUserid("" + chooseClientBean.data.userList.get(i).userId);
                        bean.setUserName("" + chooseClientBean.data.userList.get(i).userName);
                        bean.setRegistName("" + chooseClientBean.data.userList.get(i).registName);
                        bean.setRegistType("" + chooseClientBean.data.userList.get(i).registType);
                        bean.setInviteTimes(chooseClientBean.data.userList.get(i).inviteTimes);
                        bean.setJoinTimes(chooseClientBean.data.userList.get(i).joinTimes);
                        bean.setPhotoUrl("" + chooseClientBean.data.userList.get(i).photoUrl);
                        bean.setUserLevel("" + chooseClientBean.data.userList.get(i).userLevel);
                        bean.setFourElement("" + chooseClientBean.data.userList.get(i).fourElement);
                        bean.setIsVisibase(0);
                        if (bean.getUserName() != null && !"".equals(bean.getUserName().trim())) {
                            String sortString = characterParser.getSelling(bean.getUserName().trim()).substring(0, 1).toUpperCase();
                            if (sortString.matches("[A-Z]")) {
                                bean.setSortLetters(sortString.toUpperCase());
                            } else {
                                bean.setSortLetters("#");
                            }
                        } else {
                            bean.setSortLetters("#");
                        }
                        hashSet.add(bean.getSortLetters());
                        friendsSelect.add(bean);
                    }
                    for (Iterator it = hashSet.iterator(); it.hasNext(); ) {
                        letter.add((String) it.next());

                    }
                    Collections.sort(friendsSelect, pinyinComparator);
                    Collections.sort(letter, letterComparator);
                    if (friendsSelect.size() > 0) {
                        rl_nosearch.setVisibility(View.GONE);
                    } else {
                        rl_nosearch.setVisibility(View.VISIBLE);
                    }

                    for (int i=0;i<friendsSelect.size();i++){
                        ClientBean bean=friendsSelect.get(i);
                        for (int j=0;j<listBean.size();j++){
                            if (bean.getUserid().equals(listBean.get(j).getUserid())){
                                if (bean.getIsVisibase()!=listBean.get(j).getIsVisibase()){
                                    friendsSelect.remove(i);
                                    friendsSelect.add(i,listBean.get(j));
                                    break;
                                }
                            }
                        }
                    }


                    friendsall.clear();
                    friendsall.addAll(friendsSelect);



                    allClientAdapter.setList(friendsSelect);
                    clientAdapter.setList(friendsall);
                    right_letter.setLetters(letter);

                    //全部 已选择  未选择都要更新已选
                    if(listBean.size()>0){
                        // Flags every bean whose userId is in listBean; because friendsall shares
                        // its beans with friendsSelect, the main list shows the checks too.
                        for (ClientBean item :listBean){
                            for(ClientBean item2: friendsall){
                                if(item.getUserid().equals(item2.getUserid())){
                                    item2.setIsVisibase(1);
                                }
                            }
                        }
                    }

                    allClientAdapter.notifyDataSetChanged();
                    tv_sure_choose.setText("确定("+listBean.size()+"/"+chooseClientBean.data.invitationCount+")");
                    ClientBean bean= clientFilterAdapter.getList().get(lvposition);

                    // Leaves search mode after the reload so the user sees the updated selection
                    // in the main list.
                    if (up == 1) {
                        // 隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                        actv.clearFocus();
                        actv.setText("");
                        // 恢复Hint提示内容
                        actv.setHint("搜索");
                        actv.setCursorVisible(true);
                        ObjectAnimator tranalationPL = ObjectAnimator.ofFloat(relativeLayout_search, "translationY",
                                -relative_head.getHeight(), 0);
                        tranalationPL.setInterpolator(new AccelerateDecelerateInterpolator());
                        tranalationPL.setDuration(500);
                        tranalationPL.start();
                        tranalationPL.addListener(this);
                        search_btn_select.setVisibility(View.VISIBLE);
                        search_tv_cancel.setVisibility(View.GONE);
                        relative_head.setVisibility(View.VISIBLE);
                        layout_list.setVisibility(View.VISIBLE);
                        header.setBackgroundResource(R.drawable.top_head);
                        up = 0;
                        setTopBarColor(false);
                        my_lv.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void httpError(String code) {
        dialog.cancelProgressDialog(code);
        switch (code) {
            case "getUsers":
                actv.setEnabled(true);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         ClientBean bean=clientAdapter.getFilteredList().get(position);
    }
        /**
         * Position of the last search-result tap, read back when the "getAllUsers" reply is
         * handled; -1 until the first tap.
         */
        private int lvposition =-1;

        /**
         * Receives the replacement pick list. The receiver is registered in onCreate.
         */
        class MyBroadReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(UPDATECHOOSECLIENT)) {
                // Replaces listBean outright with the list sent in "listBeanUpdate", then reloads
                // all clients so case 2 of httpBack can re-flag rows from it.
                listBean = (ArrayList<ClientBean>) intent.getSerializableExtra("listBeanUpdate");
                loadClientDataAllBack();
            }
        }

    }

    /**
     * The activity is attached as the listener of both slide animations, but none of the callbacks
     * does any work.
     */
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }


}
