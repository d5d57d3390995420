/*
 * Fetches the list of MGM activities from the server and shows each one as a row, or shows an
 * empty-state layout instead. initView builds the list and its adapter and registers this activity
 * as the adapter's row-click listener. fillData sends the request tagged "getMgmActivity" and
 * opens a progress dialog under that same tag. httpBack and httpError close that dialog and choose
 * between the list and the empty layout. A tapped row builds a URL that carries the session token,
 * the platform, the user id and the activity id, and opens it in MyWebViewActivity.
 */
package com.renvevik.china.YoubangHealth.my.mygoodfriend.act;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.my.mygoodfriend.adapter.InvitationGoodFriendAdapter;
import com.renvevik.china.YoubangHealth.my.mygoodfriend.bean.InvitationGoodFriendMgmActiveListBean;
import com.renvevik.china.common.utils.SaveManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InvitationGoodFriendActivity extends BaseActivity implements InvitationGoodFriendAdapter.MgmActivityOnClickListener{
    private List<InvitationGoodFriendMgmActiveListBean.DataBean> list=new ArrayList<>();
    private LinearLayout noActiveLayout;
    private ListView invitation_listview;
    private InvitationGoodFriendAdapter invitationGoodFriendAdapter;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_invitation_good_friend);
        setTitle(R.string.invitation_friend);
        invitation_listview=findViewById(R.id.invitation_listview);
        noActiveLayout=findViewById(R.id.no_active_layout);
        // The adapter stays empty until httpBack gives it data, so the list draws no rows before
        // the response arrives.
        invitationGoodFriendAdapter= new InvitationGoodFriendAdapter(this);
        invitation_listview.setAdapter(invitationGoodFriendAdapter);
        // The adapter calls this listener on every row tap without checking it for null, so it
        // must be registered before any rows are shown.
        invitationGoodFriendAdapter.setMgmActivityOnClick(this);
    }

    @Override
    protected void fillData() {
        getMgmActiveList();
    }

    /**
     * 查询mgm活动列表
     */
    private void getMgmActiveList(){
        // The tag string does two jobs: httpBack switches on it, and cancelProgressDialog(tag)
        // uses it to close the matching progress dialog.
        httpHelper.sendRequest(HttpUrl.GET_MGM_ACTIVITY, new NotValueRequestParam(), "getMgmActivity");
        dialog.showProgressDialog("getMgmActivity");
    }

    void showHttpDialog(String title, String msg) {
        httpDialogManager.showHttpTipDialog( title,  msg);

    }
    @Override
    public void httpBack(JSONObject json, String tag) {
        // The dialog is cancelled before the null check, so the spinner also closes when the
        // response is null.
        dialog.cancelProgressDialog(tag);
        if (json == null) {
            // On a null response the views keep whatever visibility they had before.
            return;
        }
        switch(tag){
            case "getMgmActivity":
                Gson gson=new Gson();
                // The whole response object is parsed, so the code, the data list and the other
                // fields all come from one bean.
                InvitationGoodFriendMgmActiveListBean bean=gson.fromJson(json.toString(),InvitationGoodFriendMgmActiveListBean.class);
                if(bean!=null){
                    switch (bean.getCode()){
                        // "A0000" is the code treated as success; any other code takes the default
                        // branch.
                        case "A0000":
                            // The list is shown only when data is non-null and has at least one
                            // entry; null or empty shows the empty layout instead.
                            if(bean.getData()!=null&&bean.getData().size()!=0){
                                invitation_listview.setVisibility(View.VISIBLE);
                                noActiveLayout.setVisibility(View.GONE);
                                // The adapter keeps a reference to the parsed list, and
                                // notifyDataSetChanged makes the ListView redraw from it.
                                invitationGoodFriendAdapter.setData(bean.getData());
                                invitationGoodFriendAdapter.notifyDataSetChanged();
                            }else {
                                invitation_listview.setVisibility(View.GONE);
                                noActiveLayout.setVisibility(View.VISIBLE);
                            }
                            break;
                        default:
                            noActiveLayout.setVisibility(View.VISIBLE);
                            invitation_listview.setVisibility(View.GONE);
                            // The message comes from the raw JSON field "msg"; org.json's
                            // optString returns an empty string when that field is absent.
                            showHttpDialog( getString(R.string.sorry), json.optString("msg"));
                            break;
                    }
                }
                break;
        }

    }

    @Override
    public void httpError(String tag) {
        // A network error is shown the same way as an empty result, and no message is displayed.
        noActiveLayout.setVisibility(View.VISIBLE);
        invitation_listview.setVisibility(View.GONE);
        dialog.cancelProgressDialog(tag);
    }

    @Override
    public void MgmActivityOnClick(View view, int position, InvitationGoodFriendMgmActiveListBean.DataBean bean) {
        String urlPath = bean.getUrlPath();
        // For example, path "p" gives "p?token=T&platform=Android&userId=U&activityId=I", and "p?a=1"
        // gives "p?a=1&token=T&...".
        String url = urlPath+HttpUrl.paramMark(urlPath)+"token="+SaveManager.getInstance().getToken()+"&platform=Android"+"&userId="+SaveManager.getInstance().getUserId() + "&activityId=" +bean.getId();
        // The action "banner", the "myUrl" extra and the "title" extra (the activity name) are
        // what MyWebViewActivity receives.
        Intent intent=new Intent();
        intent.setAction("banner");
        intent.putExtra("myUrl", url);
        intent.putExtra("title", bean.getName());
        intent.setClass(this, MyWebViewActivity.class);
        this.startActivity(intent);
    }
}
