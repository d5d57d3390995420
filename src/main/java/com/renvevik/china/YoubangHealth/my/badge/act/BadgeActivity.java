/*
 * Shows the saved user's badge groups, badge count, name, member level tags and head image, and
 * opens a pop-up for each earned badge the server returns. initView binds the views and calls
 * getBadge, whose queryMySucBadgeList reply starts one GetBadgeDialogActivity per badge entry.
 * fillData requests the full list under querymybadgelist. httpBack routes each reply by the tag
 * given to sendRequest and fills the badgeMap list shared with BadgeAdapter. It then runs the
 * old-level setter, the new-level setter and the head-image setter in that order, because the
 * first two choose the placeholder in defaultImg that the third draws with.
 */
package com.renvevik.china.YoubangHealth.my.badge.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.h5.HtmlActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.my.badge.adapter.BadgeAdapter;
import com.renvevik.china.YoubangHealth.my.badge.bean.AiaBadgeUserDtoListBean;
import com.renvevik.china.YoubangHealth.my.badge.bean.BadgeBean;
import com.renvevik.china.YoubangHealth.my.badge.bean.BadgeMapBean;
import com.renvevik.china.YoubangHealth.my.badge.bean.GetBadgeListRequestParams;
import com.renvevik.china.YoubangHealth.my.view.CircleDisplayer;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.Contant;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class BadgeActivity extends BaseActivity implements View.OnClickListener{

    private TextView badgeCountTextView;
    private TextView badgeGetTextView;
    private TextView userNameTextView;
    private ListView listView;
    private BadgeAdapter badgeAdapter;
    /**
     * The same list instance is handed to BadgeAdapter in initView, so httpBack must add to it in
     * place, not reassign it. Replies are appended without clearing, so entries from every
     * querymybadgelist reply build up here.
     */
    private List<BadgeMapBean> badgeMap = new ArrayList<>();
    private TextView getBadgeTextView;
    private ImageView headImg;
    private BadgeBean badgeBean;
    private LinearLayout layoutNoData;
    private TextView levelTextView;
    private String levelName;
    private ShapeTextView oldMemberLeveTagTv;
    private ImageView myHead, newLevelBgIv;
    private TextView newLevelNameTv;
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)//设置图片在加载前是否重置、复位
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
            .displayer(new CircleDisplayer()) //在imageloader显示成圆
            .build();
    /**
     * Placeholder drawable id for the head image. It is 0 until a level setter assigns it, and
     * setNewUserHeadImg reads it, so both level setters must run before the head image is drawn.
     */
    private int defaultImg = 0;
    @Override
    public void httpBack(JSONObject response, String tag) {
        switch (tag) {
            case "querymybadgelist":
                dialog.cancelProgressDialog("querymybadgelist");
                // Only the code "A0000" counts as success; any other code shows the empty-state
                // layout in place of the list.
                if ("A0000".equals(response.optString("code"))) {
                    JSONObject jsonObject = response.optJSONObject("data");
                    // Kept in a field, not a local, because setOldMemberLevelUi reads badgeBean
                    // directly.
                    badgeBean = new Gson().fromJson(jsonObject.toString(),BadgeBean.class);
                    badgeCountTextView.setText(String.valueOf(badgeBean.getBadgeNum()));
                    // Sets the saved nickname as the shown name, without the user-name fallback
                    // that initView applies when the nickname is empty.
                    userNameTextView.setText(SaveManager.getInstance().getNickName());
                    // A null or empty group list falls through to the empty state, but the level
                    // tags and head image below are still updated.
                    if (badgeBean.getBadgeMap() != null && badgeBean.getBadgeMap().size() != 0) {
                        badgeMap.addAll(badgeBean.getBadgeMap());
                        layoutNoData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        badgeAdapter.notifyDataSetChanged();
                    } else {
                        layoutNoData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                    // Order matters: the old-level setter may set the old placeholder, and the
                    // new-level setter overwrites it when both its id and name are non-blank. For
                    // example, old "2" with new "Level1" ends with the level-one placeholder. With
                    // a blank new id or name, the old placeholder, or 0, stays in place.
                    setOldMemberLevelUi(badgeBean.getOldLevelId());
                    setNewMemberLevelUi(badgeBean.getNewLevelId(),badgeBean.getNewLevelName());
                    setNewUserHeadImg(myHead,SaveManager.getInstance().getHeadImg(),defaultImg);
                } else {
                    layoutNoData.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                break;
            case "queryMySucBadgeList":
                dialog.cancelProgressDialog("queryMySucBadgeList");
                // The flag is set to true as soon as any reply arrives, before the code is
                // checked, so a failed reply still allows the next getBadge call.
                Contant.isCanGetBadgeFlag = true;
                if ("A0000".equals(response.optString("code"))) {
                    // A missing or non-object data field ends handling quietly, with no pop-up.
                    if (response.isNull("data") || response.optJSONObject("data") == null){
                        return;
                    }
                    BadgeBean suceBadgeBean = new Gson().fromJson(response.optJSONObject("data").toString(), BadgeBean.class);
                    if (suceBadgeBean.getBadgeMap() == null || suceBadgeBean.getBadgeMap().size() <= 0){
                        return;
                    }
                    // Every entry in every group starts its own GetBadgeDialogActivity. For
                    // example, two groups holding one and two entries start three activities, and
                    // groups with no entries are skipped.
                    for (int i = 0; i < suceBadgeBean.getBadgeMap().size(); i++) {
                        BadgeMapBean mapBean = suceBadgeBean.getBadgeMap().get(i);
                        //判断徽章对象
                        if (mapBean.getAiaBadgeUserDtoList() == null || mapBean.getAiaBadgeUserDtoList().size() <= 0) {
                            continue;
                        }

                        for (int j = 0; j < mapBean.getAiaBadgeUserDtoList().size(); j++) {
                            AiaBadgeUserDtoListBean aiaBadgeUserDtoListBean = mapBean.getAiaBadgeUserDtoList().get(j);
                            startActivity(new Intent(this,GetBadgeDialogActivity.class).putExtra("aiaBadgeUserDtoListBean", aiaBadgeUserDtoListBean));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void httpError(String tag) {
        // The dialog is cancelled for any failed tag, but only the earned-badge request sets the
        // flag back to true.
        dialog.cancelProgressDialog(tag);
        if (TextUtils.equals(tag, "queryMySucBadgeList")){
            Contant.isCanGetBadgeFlag = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends the earned-badge request and shows its progress dialog only while
     * Contant.isCanGetBadgeFlag is true; otherwise it does nothing.
     */
    public void getBadge(){
        if (Contant.isCanGetBadgeFlag){
            dialog.showProgressDialog("queryMySucBadgeList");
            httpHelper.sendRequest(HttpUrl.GET_BADGE_SUS_LIST, new NotValueRequestParam(), "queryMySucBadgeList");
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ali_Tag = PageActionConstants.MyMedal;
    }

    @Override
    protected void initView() {
        // getBadge runs before the views are looked up. This is safe only because its reply
        // handler touches no views.
        setContentView(R.layout.activity_badge);
        setTitle(getString(R.string.myBadgeAchieve));
        getBadge();
        levelTextView = findViewById(R.id.levelTextView);
        // The intent's levelName extra is used unless it is null or empty. In that case
        // the saved member level is shown.
        if (getIntent()!=null&&!TextUtils.isEmpty(getIntent().getStringExtra("levelName"))){
            levelName = getIntent().getStringExtra("levelName");
            levelTextView.setText(levelName+"");
        }else {
            levelTextView.setText(SaveManager.getInstance().getMemberLevel());
        }

        headImg = findViewById(R.id.headImg);
        oldMemberLeveTagTv = findViewById(R.id.old_member_leve_tag_tv);
        badgeCountTextView = findViewById(R.id.badgeCountTextView);
        badgeGetTextView = findViewById(R.id.badgeGetTextView);
        userNameTextView = findViewById(R.id.userNameTextView);
        getBadgeTextView = findViewById(R.id.getBadgeTextView);

        newLevelBgIv = findViewById(R.id.head_level_icon_iv);
        newLevelNameTv = findViewById(R.id.new_member_level_name_tv);

        listView = findViewById(R.id.listView);
        layoutNoData = findViewById(R.id.layoutNoData);
        myHead = findViewById(R.id.my_head);
        headImg.setVisibility(View.VISIBLE);
        headImg.setOnClickListener(this);
        // The nickname is preferred, and the user name is used when the nickname is null or empty.
        if(TextUtils.isEmpty(SaveManager.getInstance().getNickName())){
            userNameTextView.setText(SaveManager.getInstance().getUserName());
        }else{
            userNameTextView.setText(SaveManager.getInstance().getNickName());
        }



        // The adapter wraps badgeMap itself, so later additions appear after notifyDataSetChanged.
        badgeAdapter = new BadgeAdapter(this,badgeMap);
        listView.setAdapter(badgeAdapter);
        getBadgeTextView.setOnClickListener(this);
    }

    @Override
    protected void fillData() {
        // Loads the badge groups for the saved user id; the reply is handled under the
        // querymybadgelist tag in httpBack.
        getBadgeList();
    }

    /**
     * 获得徽章列表
     */
    private void getBadgeList() {
        dialog.showProgressDialog("querymybadgelist");
        httpHelper.sendRequest(HttpUrl.GET_BADGE_LIST, new GetBadgeListRequestParams(SaveManager.getInstance().getUserId()),"querymybadgelist");

    }

    @Override
    public void onClick(View v) {
        // The click is tracked before dispatch, so untracked view ids are still recorded.
        AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()){
            // The head image and the get-badge text both open the same HtmlActivity page, with
            // html_type "9".
            case R.id.headImg:
            case R.id.getBadgeTextView:
                startActivity(new Intent(this, HtmlActivity.class).putExtra("html_type","9"));
                break;
        }

    }

    /**
     * 设置新用户等级标签图标背景
     * @param levelId  {Level0  一般用户 0级用户,Level1  一级用户,Level2 二级用户,
     *                  Level3 三级用户,Gold VIP 用户,Platinum,Diamond,Black-Diamond }
     * @param levelName  一般用户,1级用户,2级用户,3级用户,金卡用户 白金用户,钻石用户,黑钻用户
     */
    private void setNewMemberLevelUi(String levelId, String levelName) {
        // Both values must be non-blank. Otherwise the tag and its name are hidden and defaultImg
        // keeps whatever the old-level setter left.
        if (StringUtils.isBlank(levelId) || StringUtils.isBlank(levelName)){
            newLevelBgIv.setVisibility(View.GONE);
            newLevelNameTv.setVisibility(View.GONE);
        }else {
            newLevelBgIv.setVisibility(View.VISIBLE);
            newLevelNameTv.setVisibility(View.VISIBLE);
            newLevelNameTv.setText(levelName);
            // Preset to the level-zero placeholder, so every branch below starts from a known
            // value.
            defaultImg = R.mipmap.level_zero_user_default_icon;
            if (StringUtils.isNotBlank(levelId)){
                switch (levelId){
                    // default is grouped with Level0, so an id outside the listed ones, such as
                    // "Level4", gets the level-zero icon and placeholder.
                    case "Level0":
                    default:
                        // 一般用户及未知等级
                        newLevelBgIv.setImageResource(R.mipmap.level_zero_head_tag_icon);
                        defaultImg = R.mipmap.level_zero_user_default_icon;
                        break;
                    case "Level1":
                        //1级用户
                        newLevelBgIv.setImageResource(R.mipmap.level_one_head_tag_icon);
                        defaultImg = R.mipmap.level_one_user_default_icon;
                        break;
                    case "Level2":
                        //2级用户
                        newLevelBgIv.setImageResource(R.mipmap.level_two_head_tag_icon);
                        defaultImg = R.mipmap.level_two_user_default_icon;
                        break;
                    case "Level3":
                        //3级用户
                        newLevelBgIv.setImageResource(R.mipmap.level_three_head_tag_icon);
                        defaultImg = R.mipmap.level_three_user_default_icon;
                        break;
                    // The four VIP ids share one icon and placeholder and turn the name brown. The
                    // other branches never set the text color, so it keeps its earlier value.
                    case "Gold":
                    case "Platinum":
                    case "Diamond":
                    case "Black-Diamond":
                        //各种用户
                        newLevelNameTv.setTextColor(getResources().getColor(R.color.brown_color_color));
                        newLevelBgIv.setImageResource(R.mipmap.vip_head_tag_icon);
                        defaultImg = R.mipmap.vip_user_default_icon;
                        break;
                }
            }
        }
    }
    /**
     * 设置老用户等级标签图标背景
     * @param levelId  {用户等级  0：v1  1:v2  2：v3  3：v4   4/5：v5}
     */
    private void setOldMemberLevelUi(String levelId) {

        // The check reads badgeBean's old id, not the levelId argument; the caller passes that
        // same value. The tag is hidden when the id is blank or the saved user is on the new VIP
        // version.
        if (StringUtils.isBlank(badgeBean.getOldLevelId()) || SaveManager.getInstance().isNewVersionVip()){
            levelTextView.setVisibility(View.GONE);
            oldMemberLeveTagTv.setVisibility(View.GONE);
        }else {
            levelTextView.setVisibility(View.VISIBLE);
            oldMemberLeveTagTv.setVisibility(View.VISIBLE);
            // "4" and "5" both show V5. Any other id leaves the tag text unchanged, but the tag
            // stays visible and the old placeholder is still set.
            switch (levelId){
                case "0":
                    oldMemberLeveTagTv.setText("V1");
                    break;
                case "1":
                    oldMemberLeveTagTv.setText("V2");
                    break;
                case "2":
                    oldMemberLeveTagTv.setText("V3");
                    break;
                case "3":
                    oldMemberLeveTagTv.setText("V4");
                    break;
                case "4":
                case "5":
                    oldMemberLeveTagTv.setText("V5");
                    break;
            }
            defaultImg = R.mipmap.old_default_icon;

        }
    }

    /**
     * 设置头像图片
     * @param imageView 显示头像的控件
     * @param headImgUrl 图片url
     * @param defaultImgRes 默认的图片id
     */
    private void setNewUserHeadImg(ImageView imageView,String headImgUrl,int defaultImgRes){
        // A non-blank URL is loaded with the placeholder; a blank or null URL shows only the
        // placeholder resource.
        if (StringUtils.isNotBlank(headImgUrl)){
            GlideImageLoaderUtil.displayCircleImage(imageView,defaultImgRes,headImgUrl);
        }else {
            GlideImageLoaderUtil.displayCircleImage(imageView,defaultImgRes);
        }
    }

}
