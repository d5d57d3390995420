/*
 * Lets the user pick customers from an alphabetically indexed list and create a bulk-message group
 * from them. fillData starts the full load, and httpBack fills all_list (the rows shown) and
 * copy_all_list (the unfiltered set) with the same bean objects under REQUEST_TAG. Results from
 * getFilterClient arrive under FILTER_REQUEST_TAG and replace only all_list, while a
 * ClientFilterBean event reloads through REQUEST_TAG and replaces both. The selection lives in
 * list_check and is matched by user id, and each bean's show flag mirrors it for the row view.
 * Confirming sends the sorted ids and a joined, length-limited name title to the create-group
 * endpoint and, on success, opens GroupMessageTemplateActivity.
 */
package com.renvevik.china.YoubangHealth.my.mymessage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseToast;
import com.renvevik.china.YoubangHealth.base.MvcBaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.client.bean.GetClientListRequestParams;
import com.renvevik.china.YoubangHealth.my.client.view.MyLetterView;
import com.renvevik.china.YoubangHealth.my.mymessage.adapter.CreateGroupChooseAdapter;
import com.renvevik.china.YoubangHealth.my.mymessage.adapter.CreateGroupCustomAdapter;
import com.renvevik.china.YoubangHealth.utils.PinyinComparatorClientUtil;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.http.ClientFilterBean;
import com.renvevik.china.common.http.NewFilterBean;
import com.renvevik.china.common.utils.EditTextUtil;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.RxEvent;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.pinyin.LetterComparator;
import com.renvevik.china.common.utils.pinyin.Pinyin;
import com.renvevik.china.common_ui.bean.MyClientBean;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.stateView.StateLayoutView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建一个群发消息
 */
public class CreateGroupMessageActivity extends MvcBaseActivity implements BaseRecycleItemClick, View.OnClickListener {
    /**
     * These tags route each reply to its branch in httpBack, and they also name the progress
     * dialog that httpBack and httpError cancel.
     */
    protected final String REQUEST_TAG="request_custom";
    protected final String FILTER_REQUEST_TAG="filter_custom";
    protected final String CREATE_GROUP_TAG="CreateGroup";
    protected StateLayoutView my_list_layout;
    protected MyLetterView right_letter;
    protected RecyclerView recycle_top_checked;
    protected LinearLayout preparation;
    /**
     * Holds the currently selected customers, and the top strip's adapter is built on it.
     * Membership is decided by user id, not by object identity, because entries restored from a
     * search result are freshly deserialized objects.
     */
    protected List<MyClientBean.CustomerListBean> list_check=new ArrayList<>();
    protected CreateGroupChooseAdapter adapter;
    protected TextView right_opt;
    protected CreateGroupCustomAdapter custom_adapter;
    protected RecyclerView left_custom;
    /**
     * Holds the members of an existing group. This class never fills it and only reads it when the
     * running instance is CreateGroupMessageDelActivity or CreateGroupAddActivity.
     */
    protected List<MyClientBean.CustomerListBean> group_check=new ArrayList<>();
    protected static final int ADD_SELECT_CODE=2;
    protected static final int DEL_SELECT_CODE=3;
    /**
     * Holds the rows of the left list. The code only clears it and adds to it in place, then calls
     * notifyDataSetChanged on custom_adapter; it never reassigns the field.
     */
    protected List<MyClientBean.CustomerListBean> all_list=new ArrayList<>();
    /**
     * Holds the last full load, sharing bean objects with all_list. The search button uses it to
     * restore all_list after a FILTER_REQUEST_TAG result has narrowed the list.
     */
    protected List<MyClientBean.CustomerListBean> copy_all_list=new ArrayList<>();
    protected int type=0;
    protected LinearLayout check_all;
    protected LinearLayout search_custom;
    protected ImageView check_all_repair;
    /**
     * Stays false until the first REQUEST_TAG reply arrives, and onClick ignores every header
     * button until then.
     */
    protected boolean canClick=false;
    /**
     * All three search codes are handled by the same branch in onActivityResult.
     */
    protected final static int GROUP_SEARCH=101;
    protected final static int GROUP_ADD_SEARCH=102;
    protected final static int GROUP_DEL_SEARCH=103;
    protected static final int GROUP_SELECT_CODE=1;
    private Disposable subscribe;
    /**
     * Compared with getFrom() of incoming ClientFilterBean events, and passed as "type" to the
     * filter screen.
     */
    protected int filterType=1;
    /**
     * Stays null until the first matching filter event arrives. After that it holds that event's
     * data as JSON and is handed back to the filter screen.
     */
    protected String filterJson;
    @Override
    protected int initLayout() {
        return R.layout.activity_create_group_message;
    }

    @Override
    protected void initView() {
        // initCustoms and initTopChoose must run before initListener, because the scroll listener
        // is added to left_custom after it has been looked up.
        super.initView();
        my_list_layout=getView(R.id.my_list_layout);
        right_letter=getView(R.id.right_letter);
        check_all=getView(R.id.check_all);
        search_custom=getView(R.id.search_custom);
        preparation=getView(R.id.preparation);
        initCustoms();
        initTopChoose();
        initListener();
        registerFilter();
    }

    /**
     * The subscription is made only while filterType is 1, and it is disposed in onDestroy.
     */
    private void registerFilter() {
        if(filterType==1){
            subscribe = RxEvent.singleton().toObservable(ClientFilterBean.class).subscribe(new Consumer<ClientFilterBean>() {
                @Override
                public void accept(ClientFilterBean clientFilterBean) throws Exception {
                    // Events from other sources are ignored. A matching event is reloaded through
                    // REQUEST_TAG, so both all_list and copy_all_list are replaced, unlike a
                    // FILTER_REQUEST_TAG result.
                    if(clientFilterBean!=null&&clientFilterBean.getFrom()==filterType){
                        filterJson=GsonUtil.getGson().toJson(clientFilterBean.getData());
                        clientFilterBean.setCode(0);
                        loadClientData(clientFilterBean);
                    }
                }
            });
        }
    }

    /**
     * The initial load and every filter event send their request to this same endpoint. The tag
     * alone decides which httpBack branch handles the reply.
     */
    protected void loadClientData(ClientFilterBean clientFilterBean) {
        dialog.showProgressDialog(REQUEST_TAG);
        httpHelper.sendRequest(HttpUrl.GET_CLIENT_Custom_LIST,clientFilterBean,REQUEST_TAG, 100000);
    }

    /**
     * 初始化客户
     */
    protected void initCustoms() {
        left_custom=getView(R.id.left_custom);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        left_custom.setLayoutManager(manager);
        custom_adapter=new CreateGroupCustomAdapter(all_list,R.layout.item_create_custom,this);
        left_custom.setAdapter(custom_adapter);
    }

    /**
     * 顶部的已选
     */
    protected void initTopChoose() {
        check_all_repair=getView(R.id.check_all_repair);
        // Starts the select-all icon in the unselected state; showCheckAllType switches it later.
        check_all_repair.setImageResource(R.drawable.icon_red_cycle);
        recycle_top_checked=getView(R.id.recycle_top_checked);
        // The strip is shown only when something is already selected at creation time.
        // checkShowTop keeps the same rule after later changes.
        if(list_check.size()!=0){
            recycle_top_checked.setVisibility(View.VISIBLE);
        }else{
            recycle_top_checked.setVisibility(View.GONE);
        }
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recycle_top_checked.setLayoutManager(manager);
        adapter=new CreateGroupChooseAdapter(list_check,R.layout.item_create_group_choose);
        recycle_top_checked.setAdapter(adapter);
    }

    protected void initListener() {
        check_all.setOnClickListener(this);
        search_custom.setOnClickListener(this);
        preparation.setOnClickListener(this);
        right_letter.setOnTouchingLetterChangedListener(new MyLetterView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // -1 means no row carries this letter, so the list does not move.
                int position=getPositionForSection(s);
                if(position!=-1){
                    ((LinearLayoutManager)left_custom.getLayoutManager()).scrollToPositionWithOffset(position,0);
                }

            }
        });
        left_custom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount=recyclerView.getLayoutManager().getItemCount();
                int firstVisibleItem=((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Adding firstVisibleItem and visibleItemCount gives back the last visible
                // position. With rows 10 through 19 visible, visibleItemCount is 9 and the sum is
                // 19.
                int visibleItemCount=((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition()- firstVisibleItem;
                int index=0;
                // index stays 0 when all_list has fewer rows than there are index letters, or when
                // the first visible row's letter is not found in the index.
                if(all_list.size()>=right_letter.getLetters().size()){
                    for(int i=0;i< right_letter.getLetters().size();i++){
                        if(right_letter.getLetters().get(i).equals(all_list.get(firstVisibleItem).getSortLetters())){
                            index=i;
                            break;
                        }
                    }
                }
                // When the sum equals the total item count, updateUi receives -3 instead of a
                // letter index.
                if(firstVisibleItem+visibleItemCount==totalItemCount){
                    right_letter.updateUi(-3,firstVisibleItem+visibleItemCount==totalItemCount);
                }else{
                    right_letter.updateUi(index,firstVisibleItem+visibleItemCount==totalItemCount);
                }
            }
        });
    }

    /**
     * Returns the first row whose sort letter equals section. Because all_list is sorted, that row
     * starts the section. Empty input or a letter that no row carries returns -1.
     */
    public int getPositionForSection(String section) {
        if(TextUtils.isEmpty(section)){
            return -1;
        }
        for (int i = 0; i < all_list.size(); i++) {
            if (section.equals(all_list.get(i).getSortLetters())){
                return i;
        }
    }
        return -1;
    }

    @Override
    protected void fillData() {
        // The initial load sends an empty filter list with source 0.
        List<NewFilterBean> list=new ArrayList<>();
        ClientFilterBean clientFilterBean=new ClientFilterBean(0,list);
        loadClientData(clientFilterBean);
    }

    @Override
    protected void setToolBar(TextView title, TextView right_opt) {
        // right_opt is kept so that checkOkButton and showSelectedSize can update it. Both
        // dereference it, so they rely on this assignment having happened.
        this.right_opt = right_opt;
        right_opt.setClickable(false);
        title.setText("选择客户");
        right_opt.setText("确定");
        // Disables the button at once when nothing is selected yet.
        checkOkButton();
        right_opt.setVisibility(View.VISIBLE);
        right_opt.setOnClickListener(v -> {
            checkAndCreate();
        });
    }

    /**
     * 检测人数是否满足，满足则创建群发组
     */
    private void checkAndCreate() {
        // More than 100 selected only shows a dialog and sends nothing; exactly 100 goes through.
        if(list_check.size()>100){
            BaseDialogUtil.showSingleButtonDialog(CreateGroupMessageActivity.this, CreateGroupMessageActivity.this,
                    "温馨提示", "群发组成员不得超过100人~", "确定", R.drawable.tip_wrong, new DialogClick() {

                        @Override
                        public void click(BaseTipsDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }else{
            // Sorting first means the ids and the names are listed in the same order.
            Collections.sort(list_check, new PinyinComparatorClientUtil());//排序
            StringBuilder title_sb=new StringBuilder();
            // Every name is followed by "、" and every id by ",". For users A, B and C with ids 7,
            // 8 and 9 this gives "A、B、C、" and "7,8,9,".
            for(MyClientBean.CustomerListBean custom:list_check){
                title_sb.append(custom.getUserName()+"、");
            }
            int number = 40;//名称字数
            String shortTitle=null;//名称截取结果
            StringBuilder user_sb=new StringBuilder();
            for(MyClientBean.CustomerListBean custom:list_check){
                user_sb.append(custom.getUserId()+",");
            }
            // Drops the trailing separator, giving "7,8,9" and "A、B、C". The length check skips an
            // empty builder.
            if(user_sb.length()>0){
                user_sb.deleteCharAt(user_sb.length()-1);
            }
            if(title_sb.length()>0){
                title_sb.deleteCharAt(title_sb.length() - 1);
            }
            // Titles longer than 40 by EditTextUtil's measure are cut at the index that
            // EditTextUtil.getIndex returns, and the builder is replaced with that prefix.
            if(EditTextUtil.charLength(title_sb.toString())>number){
                shortTitle=title_sb.substring(0,EditTextUtil.getIndex(number,title_sb.toString()));
                title_sb.delete(0,title_sb.length());
                title_sb.append(shortTitle);
            }
            createGroup(user_sb.toString(),title_sb.toString());
        }

    }

    //创建群发组
    public void createGroup(String userIds,String title){
        //调用创建群聊接口
        dialog.showProgressDialog(CREATE_GROUP_TAG);
        // The current user becomes masterId and the remark is sent empty. The reply is handled in
        // httpBack under CREATE_GROUP_TAG.
        httpHelper.sendRequest(HttpUrl.INTERACTIVE_MESSAGE.GROUP_MESSAGE_CREATE,new Group(SaveManager.getInstance().getUserId(),userIds,title,""),CREATE_GROUP_TAG,5000);
    }

    /**
     * Request body for the create-group call. members is the comma-joined id string and title is
     * the joined, possibly shortened name string.
     */
    public class Group extends BaseRequestParam{
        public Group(String masterId,String members,String title,String remark){
            this.masterId=masterId;
            this.members=members;
            this.title=title;
            this.remark=remark;
        }
        private String masterId;
        private String members;
        private String title;
        private String remark;//描述
    }
    /**
     * Counts each character matching the class as 2 and every other character as 1. The class
     * covers the CJK range, "、" and a literal "|". For example, "张三、Li" gives 2+2+2+1+1 = 8.
     */
    public  int charLength(String content) {
        int valueLength = 0;
            /* 获取字段值的长度，如果含中文字字符，则计算的长度为2 */
        for (int i = 0; i < content.length(); i++) {
            /* 获取一个字符 */
            String temp = content.substring(i, i + 1);
            /* 判断是否为中文字符、 */
            if (temp.matches("[\u4e00-\u9fa5|、]")) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }

    @Override
    public void onItemClick(View v, int pos) {
        // Toggles one customer. A hit in list_check removes that entry and clears the row's show
        // flag; a miss appends the bean and sets the flag. The refresh calls then bring the
        // button, count, icon and strip in line.
        MyClientBean.CustomerListBean customerBean=all_list.get(pos);
        int selected=checkSingleSelected(customerBean);
        if(selected!=-1){
            list_check.remove(selected);
            customerBean.setShow(false);
        }else{
            list_check.add(customerBean);
            customerBean.setShow(true);
        }
        showSelectedSize();
        checkShowTop();
        showCheckAllType();
        adapter.notifyDataSetChanged();
        checkOkButton();
    }
    public void checkOkButton(){
        // An empty selection greys out and disables confirm. Any selection makes it white and
        // enabled again.
        if(list_check.size()==0){ //没有选中无法点击确定
            right_opt.setTextColor(getResources().getColor(R.color.gray));
            right_opt.setEnabled(false);
        }else{
            right_opt.setTextColor(getResources().getColor(R.color.white));
            right_opt.setEnabled(true);
        }
    }

    //显示选择的数量
    protected void showSelectedSize(){
        if(list_check.size()!=0){
            right_opt.setText("确定"+"("+list_check.size()+")");
        }else{
            right_opt.setText("确定");
        }
    }

    protected void checkShowTop(){
        if(list_check.size()==0){
            recycle_top_checked.setVisibility(View.GONE);
        }else{
            recycle_top_checked.setVisibility(View.VISIBLE);
        }
    }
    //展示全选按钮的样式
    public void showCheckAllType(){
        if(checkIfAll()){
            check_all_repair.setImageResource(R.drawable.selected);
        }else {
            check_all_repair.setImageResource(R.drawable.icon_red_cycle);
        }
    }

    public boolean checkIfAll(){
        // An empty list counts as not all selected. Otherwise it returns true only when every
        // row's id appears in list_check. For example, with 3 rows and 2 of them selected, count
        // reaches 2 and the result is false.
        if(all_list.size()==0){
            return false;
        }
        int count=0;
        for(MyClientBean.CustomerListBean temp:all_list){
            for(MyClientBean.CustomerListBean choose:list_check){
                if(temp.getUserId().equals(choose.getUserId())){
                    count++;
                    break;
                }
            }
        }
        if(count==all_list.size()){
            return true;
        }else{
            return false;
        }
    }

    //判断当前客户在已选列表中的位置
    public int checkSingleSelected(MyClientBean.CustomerListBean customerBean){
        // position is increased before the comparison, so on a match it holds that entry's index
        // in list_check. Without a match the method returns -1.
        boolean isHas=false;
        int position=-1;
        for(MyClientBean.CustomerListBean choose:list_check){
            position++;
            String id=choose.getUserId();
            if(customerBean.getUserId().equals(id)){
                isHas=true;
                break;
            }
        }
        return isHas?position:-1;
    }


    /**
     * 网络回调
     *
     * @param obj
     * @param TAG
     */
    @Override
    public void httpBack(JSONObject obj, String TAG) {
        // The progress dialog for whichever tag replied is cancelled before the reply is parsed.
        dialog.cancelProgressDialog(TAG);
        String sObj = obj.toString();
        switch (TAG){
            case REQUEST_TAG:
                // Enables the header buttons even when the reply turns out to be empty.
                canClick=true;
                BaseHttpResponse<MyClientBean> baseMyclient = getGSon().fromJson(sObj, new TypeToken<BaseHttpResponse<MyClientBean>>() {}.getType());
                // all_list is cleared before parsing. Any exception while filling it is swallowed,
                // and the rows are refreshed to match the list.
                all_list.clear();
                copy_all_list.clear();
                try{
                    // An empty customer list shows the empty view and leaves both lists cleared.
                    if (baseMyclient.data.getCustomerList().size()!=0) {
                        setData(baseMyclient.data.getCustomerList());
                        // getLetters runs before sorting, and it writes each bean's sort letter as
                        // a side effect.
                        List<String> letterList = getLetters(all_list);
                        Collections.sort(all_list, new PinyinComparatorClientUtil());//排序
                        Collections.sort(copy_all_list, new PinyinComparatorClientUtil());//排序
                        // showData marks rows that are already in list_check, so a reload keeps
                        // earlier selections visible.
                        showData(all_list);//处理选中
                        showLetters(letterList);//展示字母
                        my_list_layout.showContentView();
                        custom_adapter.notifyDataSetChanged();
                    }else{
                        my_list_layout.showEmptyView("您还没有客户注册\n您可以进入健康友行“未注册客户列表”\n邀请未注册保单客户进行注册，\n赢取丰富健康好礼。", R.drawable.client_null);
                    }
                }catch(Exception e){
                    custom_adapter.notifyDataSetChanged();
                }
                break;
            case CREATE_GROUP_TAG:
                // Success is judged only by the presence of a "data" object. Its groupId and
                // message_type 1 are passed on to the template screen.
                if(obj.optJSONObject("data")!=null){
                    //创建成功跳转到编辑消息页面
                    String [] keys={"message_type","groupId"};
                    startActivity(this, GroupMessageTemplateActivity.class,keys,new Object[]{1,obj.optJSONObject("data").optString("groupId")});
                }else{
                    BaseToast.showToast(this,"数据异常,请联系客服");
                }
                break;
            case FILTER_REQUEST_TAG:
                BaseHttpResponse<MyClientBean> baseMyclient1 = getGSon().fromJson(sObj, new TypeToken<BaseHttpResponse<MyClientBean>>() {}.getType());
                // An empty filter result leaves all_list as it was and only shows the empty view.
                // copy_all_list is never touched here.
                if(baseMyclient1.data.getCustomerList().size()!=0){
                    all_list.clear();
                    setFilterData(baseMyclient1);
                    List<String> letterList = getLetters(all_list);
                    Collections.sort(all_list, new PinyinComparatorClientUtil());//排序
                    showData(all_list);//处理选中
                    showLetters(letterList);//展示字母
                    if(all_list.size()==0){
                        my_list_layout.showEmptyView("抱歉,暂时没有找到符合条件客户,您也可以试试其他筛选条件哦~", R.drawable.client_null);
                    }else{
                        my_list_layout.showContentView();
                    }
                }else{
                    my_list_layout.showEmptyView("抱歉,暂时没有找到符合条件客户,您也可以试试其他筛选条件哦~", R.drawable.client_null);
                }
                // Refreshes the same controls as a selection change. Selections outside the
                // filtered rows stay in list_check.
                checkOkButton();
                showSelectedSize();
                showCheckAllType();
                checkShowTop();
                break;
        }
    }

    private void setFilterData(BaseHttpResponse<MyClientBean> baseMyclient1) {
        for(MyClientBean.CustomerListBean bean:baseMyclient1.data.getCustomerList()){
            // Level ids of 5 or more are capped at "4", so "7" becomes "4". This needs a numeric
            // string.
            if(!TextUtils.isEmpty(bean.getLevelId())&&Integer.valueOf(bean.getLevelId())>=5){
                bean.setLevelId("4");
            }
            // When deleting members, only customers that are already in group_check are kept. A
            // bean is added once for each matching group_check entry.
            if(this instanceof CreateGroupMessageDelActivity){ //删除成员
                for(MyClientBean.CustomerListBean temp:group_check){
                    if(temp.getUserId().equals(bean.getUserId()))
                    all_list.add(bean);
                }
            }else{
                all_list.add(bean);
            }

        }
    }


    @Override
    public void httpError(String TAG) {
        // Only the dialog is dismissed and the lists are left as they were, so a failed first load
        // leaves canClick false.
        dialog.cancelProgressDialog(TAG);
    }
    private  void setData(List<MyClientBean.CustomerListBean> baseMyclient){
        // Applies the same level cap as setFilterData and adds each bean to both lists. The two
        // lists therefore share objects, and show flags set through one are seen in the other.
        for(MyClientBean.CustomerListBean bean:baseMyclient){
            if(!TextUtils.isEmpty(bean.getLevelId())){
                if(Integer.valueOf(bean.getLevelId())>=5){
                    bean.setLevelId("4");
                }
            }
            all_list.add(bean);
            copy_all_list.add(bean);
        }

    }
    /**
     * 获得字母集合
     *
     * @param listBeans
     * @return
     */
    protected List<String> getLetters(List<MyClientBean.CustomerListBean> listBeans) {
        List<String> letters = new ArrayList<>();
        for (MyClientBean.CustomerListBean listBean : listBeans) {
            // A null or blank name sorts under "#". Otherwise the first character of the
            // translated first char, upper-cased, is used when it is A to Z. A translation
            // starting with "z" gives "Z", and one starting with "3" gives "#".
            if (TextUtils.isEmpty(listBean.getUserName()) || TextUtils.isEmpty(listBean.getUserName().trim())) {
                listBean.setSortLetters("#");
            } else {
                String letter = Pinyin.getInstance(this).translateFirstChar(listBean.getUserName().trim()).substring(0, 1)
                        .toUpperCase();
                if (letter.matches("[A-Z]")) {
                    listBean.setSortLetters(letter);
                } else {
                    listBean.setSortLetters("#");
                }
            }
            // Collects each distinct letter once for the side index. The letters are then ordered
            // by LetterComparator, separately from the row sort.
            if (!letters.contains(listBean.getSortLetters())) {
                letters.add(listBean.getSortLetters());
            }
        }
        Collections.sort(letters, new LetterComparator());

        return letters;
    }
    /**
     * 设置字母集合
     *
     * @param letters
     */
    protected void showLetters(List<String> letters) {

        right_letter.setLetters(letters);
    }
    @Override
    public void onClick(View v) {
        // Select-all, search and filter all do nothing until the first client list has loaded. The
        // filter branch only navigates and requests no result; this activity reacts to filters
        // through the ClientFilterBean subscription.
        if(!canClick){
            return;
        }
        int id=v.getId();
        if(id==R.id.check_all){
            // Removing or adding only affects rows in all_list. Selected customers that the
            // current filter hides stay selected either way.
            if(checkIfAll()){//删除已经选择的所有
                for(int i=0;i<all_list.size();i++){
                        MyClientBean.CustomerListBean temp=all_list.get(i);
                    for(int j=0;j<list_check.size();j++){
                        MyClientBean.CustomerListBean choose=list_check.get(j);
                        if(choose.getUserId().equals(temp.getUserId())){
                            list_check.remove(choose);
                            temp.setShow(false);
                        }
                    }

                }
            }else{
                // Adds every visible row that is not yet selected and sets its show flag. Rows
                // that are already selected are not added twice.
                for(MyClientBean.CustomerListBean temp:all_list){
                    boolean is_check=false;
                    for(MyClientBean.CustomerListBean choose:list_check){
                        if(choose.getUserId().equals(temp.getUserId())){
                            is_check=true;
                            break;
                        }
                    }
                    if(!is_check){
                        list_check.add(temp);
                        temp.setShow(true);
                    }
                }
            }
            checkOkButton();
            showSelectedSize();
            showCheckAllType();
            adapter.notifyDataSetChanged();
            custom_adapter.notifyDataSetChanged();
            checkShowTop();
        }else if(id==R.id.preparation){
            //进入筛选
            ARouter.getInstance().build("/wellness/NewChooseCustomActivity").withInt("type",filterType).withString("filterJson",filterJson).navigation();
        }else if(id==R.id.search_custom){
            // Restores the full unfiltered list before searching, so the search screen sees every
            // customer.
            all_list.clear();
            for(MyClientBean.CustomerListBean bean:copy_all_list){
                all_list.add(bean);
            }
            custom_adapter.notifyDataSetChanged();
            // Both lists travel as JSON extras with search_type 2. The result comes back under
            // GROUP_SEARCH.
            String client_old=getGSon().toJson(list_check);
            String client_new=getGSon().toJson(all_list);
            String[] search_key={"list_check","all_list","search_type"};
            startActivityForResult(this, MyClientSearchActivity.class,search_key,new Object[]{client_old,client_new,2},GROUP_SEARCH);
        }
    }
    public void showData(List<MyClientBean.CustomerListBean> list_all){
        // Returns without notifying the adapter on null or empty input. The method only ever sets
        // show flags to true and never clears them.
        if(list_all==null){
            return;
        }
        if(list_all.size()==0){
            return;
        }
        if(list_check.size()!=0){
            for(MyClientBean.CustomerListBean temp:list_all){
                for(MyClientBean.CustomerListBean choose:list_check){
                    if(temp.getUserId().equals(choose.getUserId())){
                        temp.setShow(true);
                    }
                }
            }
            // In the add screen, existing group members are flagged fromEdit. This only happens
            // when list_check is non-empty, because the check is nested inside that branch.
            if(CreateGroupAddActivity.class.isInstance(this)){
                for(MyClientBean.CustomerListBean temp:list_all){
                    for(MyClientBean.CustomerListBean edit:group_check){
                        if(temp.getUserId().equals(edit.getUserId())){
                            temp.setFromEdit(true);
                        }
                    }
                }
            }

        }
        custom_adapter.notifyDataSetChanged();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent is ignored for every request code.
        if(data!=null){
            switch (requestCode){
                case GROUP_SEARCH:
                case GROUP_ADD_SEARCH:
                case GROUP_DEL_SEARCH:
                    // A missing or empty "list_check" extra clears the whole selection and every
                    // row's show flag.
                    String list_json=data.getStringExtra("list_check");
                    if(!TextUtils.isEmpty(list_json)){
                        try{
                            // The returned list replaces list_check entirely, and each row's flag
                            // is recomputed from it by id. If parsing throws, the exception is
                            // only printed. The rows may then be half updated and list_check left
                            // empty.
                            List<MyClientBean.CustomerListBean> list_result=getGSon().fromJson(list_json, new TypeToken<List<MyClientBean.CustomerListBean>>(){}.getType());
                            list_check.clear();// 已选择的数据更新
                            for(MyClientBean.CustomerListBean temp:all_list){
                                temp.setShow(false);
                                for(MyClientBean.CustomerListBean choose:list_result){
                                    if(temp.getUserId().equals(choose.getUserId())){
                                        temp.setShow(true);
                                        break;
                                    }
                                }
                            }
                            for(MyClientBean.CustomerListBean choose:list_result){
                                list_check.add(choose);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }else{
                        list_check.clear();
                        for(MyClientBean.CustomerListBean temp:all_list){
                            temp.setShow(false);
                        }
                    }
                    checkOkButton();
                    showSelectedSize();
                    showCheckAllType();
                    adapter.notifyDataSetChanged();
                    custom_adapter.notifyDataSetChanged();
                    if(list_check.size()!=0){
                        recycle_top_checked.setVisibility(View.VISIBLE);
                    }else{
                        recycle_top_checked.setVisibility(View.GONE);
                    }
                    if(all_list.size()!=0){
                        my_list_layout.showContentView();
                    }else{
                        my_list_layout.showEmptyView("您还没有客户注册\n您可以进入健康友行“未注册客户列表”\n邀请未注册保单客户进行注册，\n赢取丰富健康好礼。", R.drawable.client_null);
                    }
                    break;
                case GROUP_SELECT_CODE:
                    // Only result code 258 triggers a filtered request, using the JSON in the
                    // "object" extra.
                    if(resultCode==258){
                        String object=data.getStringExtra("object");
                        getFilterClient(object);
                    }
                    break;
            }
        }
    }

    protected void getFilterClient(String object) {
        try{
            dialog.showProgressDialog(FILTER_REQUEST_TAG);
            // Keys missing from the object are sent as empty strings by optString, and the fourth
            // parameter is always "0". The reply is handled in httpBack under FILTER_REQUEST_TAG.
            JSONObject obj=new JSONObject(object);
            httpHelper.sendRequest(HttpUrl.GET_CLIENT_Custom_LIST,new GetClientListRequestParams(obj.optString("levelId"),obj.optString("registType"),obj.optString("expired"),"0",obj.optString("policyBirthDay"),obj.optString("customerBirthMonth"),obj.optString("isTrialPremiums")),FILTER_REQUEST_TAG);
        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(list_check!=null)list_check.clear();
        if(all_list!=null)all_list.clear();
        // Disposing the subscription stops filter events from reaching this activity after it has
        // been destroyed.
        if(subscribe!=null){
            subscribe.dispose();
        }
    }
}
