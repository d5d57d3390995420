/*
 * Screen that lists recommended products, fetched through its presenter, and opens a tapped
 * product's URL in MyWebViewActivity. The first load and every pull-to-refresh both go through
 * getProductListRequest. The presenter answers on getProductList or loadFail, and both callbacks
 * stop the loading indicator and the refresh animation. A success may show a banner with the count
 * of new products, which MyHandler hides 3000 ms later. The callbacks use views and the handler
 * assigned in initView, so those assignments must exist before any response is handled.
 */
package com.renvevik.china.YoubangHealth.my.productsrecommended.act;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.my.productsrecommended.adapter.ProductsRecommendedAdapter;
import com.renvevik.china.YoubangHealth.my.productsrecommended.bean.ProductsRecommendeListBean;
import com.renvevik.china.YoubangHealth.my.productsrecommended.present.ProductsRecommendePresenter;
import com.renvevik.china.YoubangHealth.my.productsrecommended.view.ProductsRecommendeCallBack;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.progress.HeadLoadingView;
import com.renvevik.china.common_ui.recyclerview.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;

/**
 * 推荐产品
 */
@Route(path = "/wellness/ProductsRecommendedActivity")
public class ProductsRecommendedActivity extends MvpBaseActivity<ProductsRecommendePresenter, ProductsRecommendeCallBack>
        implements ProductsRecommendeCallBack,ProductsRecommendedAdapter.ProductOnClickListener {

    private ImageView headBack;//返回按钮
    private TextView headTitle;//title

    private RecyclerView productsRecycler;

    private ProductsRecommendedAdapter productsAdapter;
    private HeadLoadingView headLoadingView;//刷新数据条数提示
    /**
     * Posts the delayed hide of headLoadingView; created in initView because getProductList sends
     * to it.
     */
    private MyHandler myHandler;
    /**
     * Holds the new-product count only from reading the response until the banner shows it, then
     * goes back to 0.
     */
    private int productNum = 0;
    private TextView productsHeadHintTv;
    private RelativeLayout noProductsLayout;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected ProductsRecommendePresenter getPresenter() {
        return new ProductsRecommendePresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_products_recommended;
    }

    @Override
    protected void initView() {
        headBack = findViewById(R.id.head_back);
        headTitle = findViewById(R.id.head_title);
        productsRecycler = findViewById(R.id.products_recycler);
        headLoadingView = findViewById(R.id.head_loading_view);
        productsHeadHintTv = findViewById(R.id.products_head_hint_tv);
        noProductsLayout = findViewById(R.id.no_products_layout);
        refreshLayout = findViewById(R.id.refresh_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Only the last of the four spacing values is set, 10 dp converted to pixels for the
        // device density.
        SpacesItemDecoration decoration = new SpacesItemDecoration(0, 0, 0, DisplayUtils.dipToPx(this, 10));
        productsRecycler.addItemDecoration(decoration);
        productsRecycler.setLayoutManager(layoutManager);
        headTitle.setText(getString(R.string.products_recommended));
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                finish();
            }
        });
        myHandler = new MyHandler(this);
        // Wires pull-to-refresh after the views are found, since it needs refreshLayout to be
        // non-null.
        setRefreshProuctData();
    }

    @Override
    protected void initData() {
        getProductListRequest();
    }

    /**
     * 获取产品列表
     */
    private void getProductListRequest() {
        presenter.getProductList();
        // The request is sent first and the loader shown after, so a refresh also shows the
        // full-screen loader on top of the pull animation.
        showLoading();
    }

    /**
     * 下拉刷新
     */
    private void setRefreshProuctData() {
        // Only pull-down refresh gets a listener; load-more is turned off while the list doesn't
        // fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getProductListRequest();
            }
        });
    }

    @Override
    public void getProductList(ProductsRecommendeListBean productsRecommendeListBean) {
        //接口返回
        endLoading();
        // Called on every success so the pull-to-refresh spinner stops even when the list ends up
        // empty.
        refreshLayout.finishRefresh();
        // A null response leaves productNum as it was, which is 0 after any earlier banner, so the
        // banner branch is skipped.
        if (productsRecommendeListBean != null){
            productNum = productsRecommendeListBean.getAddNum();
        }
        if (productNum > 0){
            headLoadingView.setVisibility(View.VISIBLE);
            headLoadingView.stopAnim();
            headLoadingView.setRefreshDataCount(productNum, "产品");
            // Reset straight away so a later response with no additions cannot show the old count
            // again.
            productNum = 0;
            // Cancels any pending hide so the banner always gets a full 3000 ms from the latest
            // response. For example, responses at 0 s and 2 s hide it at 5 s, not at 3 s.
            myHandler.removeMessages(101);
            myHandler.sendEmptyMessageDelayed(101,3000);
        }else{
            headLoadingView.setVisibility(View.GONE);
        }
        refreshViewData(productsRecommendeListBean);
    }

    /**
     * 加载失败
     */
    @Override
    public void loadFail(String type, String code, String msg) {
        //接口返回异常
        refreshLayout.finishRefresh();
        // On failure the list is hidden and the empty layout shown, but the adapter keeps its old
        // data for the next success.
        noProductsLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        productsHeadHintTv.setVisibility(View.GONE);
        endLoading();
            // msg + "" turns a null message into the text "null" instead of passing null to the
            // dialog.
            BaseDialogUtil.showSingleButtonDialog(this, this, getString(R.string.sorry), msg + "", getString(R.string.i_now), R.drawable.tip_wrong, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    dialog.dismiss();
                }
            });
    }

    /**
     * 刷新列表数据
     */
    private void refreshViewData(ProductsRecommendeListBean productsRecommendeListBean) {
        // Three cases count as empty: no response object, a null list or a list with zero items.
        if (productsRecommendeListBean == null || productsRecommendeListBean.getProductDtos() == null || productsRecommendeListBean.getProductDtos().size() == 0){
            refreshLayout.setVisibility(View.GONE);
            noProductsLayout.setVisibility(View.VISIBLE);
        }else{
            noProductsLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            productsHeadHintTv.setVisibility(View.VISIBLE);
            // The adapter is built once, on the first non-empty response. Later responses replace
            // its data and redraw the whole list with notifyDataSetChanged.
            if (productsAdapter == null){
                productsAdapter = new ProductsRecommendedAdapter(this,productsRecommendeListBean.getProductDtos(),R.layout.item_kyh_products_recommende);
                productsAdapter.setProductOnClickListener(this);
                productsRecycler.setAdapter(productsAdapter);
            }else{
                productsAdapter.setData(productsRecommendeListBean.getProductDtos());
                productsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void productOnClick(View view,String url) {
        Intent intent = new Intent(this, MyWebViewActivity.class);
        intent.putExtra("myUrl",url);
        startActivity(intent);
    }
    /**
     * The activity is held through a WeakReference and checked before use. handleMessage does not
     * look at msg.what, so any message posted here hides the banner, not just 101.
     */
    private class MyHandler extends Handler {

        private WeakReference<ProductsRecommendedActivity> weakReference ;

        public MyHandler(ProductsRecommendedActivity view){
            this.weakReference = new WeakReference<ProductsRecommendedActivity>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProductsRecommendedActivity activity = weakReference.get();
            // The reference can come back null if the activity was already collected; the hide is
            // then skipped.
            if (activity != null) {
                activity.headLoadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getPageAliTag() {
        // This screen supplies no page tag; it returns null.
        return null;
    }
}
