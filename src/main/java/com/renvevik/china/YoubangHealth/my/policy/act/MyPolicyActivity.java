package com.renvevik.china.YoubangHealth.my.policy.act;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.active.utils.Utils;
import com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity;
import com.renvevik.china.YoubangHealth.my.policy.adapter.MyPolicyAdapter;
import com.renvevik.china.YoubangHealth.my.policy.adapter.ProductsAdapter;
import com.renvevik.china.YoubangHealth.my.policy.bean.MyPolicyBean;
import com.renvevik.china.YoubangHealth.my.policy.bean.MyPolicyDataBean;
import com.renvevik.china.YoubangHealth.my.policy.bean.ProductBean;
import com.renvevik.china.YoubangHealth.my.policy.callback.MyPolicyCallBack;
import com.renvevik.china.YoubangHealth.my.policy.presenter.MyPolicyPresenter;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.recyclerview.SpacesItemDecoration;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

/**
 * desc   : 我的保单页面
 */
@Route(path = "/wellness/MyPolicyActivity")
public class MyPolicyActivity extends MvpBaseActivity<MyPolicyPresenter, MyPolicyCallBack> implements MyPolicyCallBack, View.OnClickListener,
        ProductsAdapter.ProductOnClickListener {

    private ImageView backIv;
    private TextView titleTv;
    private RecyclerView myPolicyRecycle;
    private ConstraintLayout policyEmptyLayout;
    private ShapeTextView iHavePolicyTv;
    private TextView feedHelpTv;
    private RelativeLayout aiaCarefullyChosenLayout;
    private TextView moreProductTv;
    private RecyclerView moreProductRecycle;
    private MyPolicyAdapter policyAdapter;
    private ProductsAdapter productsAdapter;
    /**
     * Marks the upgrade screen's request so that onActivityResult knows when to reload the
     * policies.
     */
    private static final int UPGRADE_REQUEST_CODE = 11119;

    @Override
    protected MyPolicyPresenter getPresenter() {
        // Creates the presenter for this screen; its answers reach this activity through the
        // MyPolicyCallBack methods below.
        return new MyPolicyPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_policy;
    }

    @Override
    protected void initView() {
        // Views are looked up before any listener or layout manager is attached, since each later
        // call uses these fields.
        backIv = findViewById(R.id.head_back);
        titleTv = findViewById(R.id.head_title);
        myPolicyRecycle = findViewById(R.id.my_policy_recycle);
        policyEmptyLayout = findViewById(R.id.policy_empty_layout);
        iHavePolicyTv = findViewById(R.id.i_have_policy_tv);
        feedHelpTv = findViewById(R.id.feed_help_tv);
        aiaCarefullyChosenLayout = findViewById(R.id.aia_carefully_chosen_layout);
        moreProductTv = findViewById(R.id.more_product_tv);
        moreProductRecycle = findViewById(R.id.more_product_recycle);

        titleTv.setText(getString(R.string.my_policy));
        backIv.setOnClickListener(this);

        iHavePolicyTv.setOnClickListener(this);
        moreProductTv.setOnClickListener(this);
        feedHelpTv.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        myPolicyRecycle.setLayoutManager(manager);
        // One decoration instance, with 12 dp converted to pixels as its fourth argument, is added
        // to both the policy list and the product list.
        SpacesItemDecoration decor2 = new SpacesItemDecoration(0, 0, 0, DisplayUtils.dipToPx(this, 12));
        myPolicyRecycle.addItemDecoration(decor2);


        moreProductRecycle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        moreProductRecycle.addItemDecoration(decor2);


    }

    @Override
    protected void initData() {
        initPolicyData();
    }

    private void initPolicyData() {

        // Also called after the upgrade screen returns, so each call requests fresh data from the
        // presenter.
        presenter.getMyPolicyList();
    }

    @Override
    public String getPageAliTag() {
        return "看我的_我的保单";
    }

    @Override
    public void onClick(View v) {
        // The click is tracked before dispatching, so every tap is recorded, including one dropped
        // by the fast-click check below.
        AutoTrackHelper.trackViewOnClick(v);// 我的保单
        int primaryKey = v.getId();
        if (primaryKey == R.id.head_back) {
            finish();
        } else if (primaryKey == R.id.more_product_tv) {
            //更多推荐
            ARouter.getInstance().build("/wellness/ProductsRecommendedActivity").navigation();
        } else if (primaryKey == R.id.i_have_policy_tv) {
            //我有保单
            Intent intent = new Intent();
            // An empty roleGradeType is passed when the upgrade flow starts from this screen.
            intent.putExtra("roleGradeType", "");
            intent.setClass(MyPolicyActivity.this, UpgradeIdentityFourElementsActivity.class);
            // Started for a result so that onActivityResult can reload the policy list when the
            // screen closes.
            startActivityForResult(intent, UPGRADE_REQUEST_CODE);
        } else if (primaryKey == R.id.feed_help_tv) {
            // The feedback page opens only when Utils.isFastClick() returns true; otherwise the
            // tap does nothing.
            if (!Utils.isFastClick()) {
                return;
            }
            //反馈与帮助页面一级页面
            Intent intent = new Intent(MyPolicyActivity.this, FeedbackAndHelpActivity.class);
            intent.putExtra("from", 0);
            startActivity(intent);
        }
    }

    @Override
    public void getMyPolicyList(MyPolicyDataBean bean) {
        // "A0000" is the only success code; any other code, including null, shows the bean's
        // message in the failure dialog and leaves both lists as they were.
        if ("A0000".equals(bean.getCode())) {
            //成功
            refreshPolicyData(bean.getPolicyList());
            // Products are refreshed independently of policies, so the product section can be
            // hidden while policies are shown, or the reverse.
            refreshProductData(bean.getProductList());
        } else {
            //失败
            showLoadFailDialog(bean.getMsg());
        }

    }

    private void refreshPolicyData(List<MyPolicyBean> policyList) {
        // A null or empty list shows the empty-state layout and hides the recycler view.
        if (policyList == null || policyList.size() == 0) {
            policyEmptyLayout.setVisibility(View.VISIBLE);
            myPolicyRecycle.setVisibility(View.GONE);
        } else {
            policyEmptyLayout.setVisibility(View.GONE);
            myPolicyRecycle.setVisibility(View.VISIBLE);
            // The adapter is created on the first non-empty result and reused afterwards; later
            // results replace its data and redraw the same list.
            if (policyAdapter == null) {
                policyAdapter = new MyPolicyAdapter(this, policyList, R.layout.item_my_policy);
                myPolicyRecycle.setAdapter(policyAdapter);
            } else {
                policyAdapter.setData(policyList);
                policyAdapter.notifyDataSetChanged();
            }
        }
    }

    private void refreshProductData(List<ProductBean> productList) {

        if (productList == null || productList.size() == 0) {
            aiaCarefullyChosenLayout.setVisibility(View.GONE);
            moreProductRecycle.setVisibility(View.GONE);
        } else {
            aiaCarefullyChosenLayout.setVisibility(View.VISIBLE);
            moreProductRecycle.setVisibility(View.VISIBLE);

            if (productsAdapter == null) {
                // The click listener is attached only when the adapter is created; the reused
                // adapter keeps the same listener on later refreshes.
                productsAdapter = new ProductsAdapter(this, productList, R.layout.item_kyh_products);

                moreProductRecycle.setAdapter(productsAdapter);
                productsAdapter.setProductOnClickListener(this);
            } else {
                productsAdapter.setData(productList);
                productsAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void loadFail(String errorCode, String msg, String interfaceName) {
        // errorCode and interfaceName are ignored; only the message reaches the dialog.
        showLoadFailDialog(msg);
    }

    @Override
    public void productOnClick(View view, String url) {
        // The product's URL is handed to the web view screen under the "myUrl" key.
        Intent intent = new Intent(MyPolicyActivity.this, MyWebViewActivity.class);
        intent.putExtra("myUrl", url);
        startActivity(intent);
    }

    private void showLoadFailDialog(String msg) {
        // The "" + msg concatenation turns a null message into the text "null" instead of failing.
        BaseDialogUtil.showSingleButtonDialog(this, this,
                getString(R.string.sorry), "" + msg, getString(R.string.i_now), R.drawable.tip_wrong,
                new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog baseTipsDialog) {
                        baseTipsDialog.dismiss();
                    }
                });
    }

    // 升级页面返回后刷新保单数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the list reloads even when the upgrade screen is cancelled
        // or closed with the back button.
        if (requestCode == UPGRADE_REQUEST_CODE) {
            initPolicyData();
        }
    }
}
