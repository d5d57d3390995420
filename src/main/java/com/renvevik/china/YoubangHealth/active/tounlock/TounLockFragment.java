/*
 * Fragment that shows the recommended products of one tab's unlock task in a list that does not
 * scroll. newInstance stores the tab id in the arguments. initData parses it as an index into the
 * static ActiveFragment.groupTaskDtoArrayList, which other code fills and shares, and binds that
 * entry's product list. Tapping a product opens MyWebViewActivity with its URL. The presenter
 * callback methods have empty bodies.
 */
package com.renvevik.china.YoubangHealth.active.tounlock;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.ActiveFragment;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.active.newdiscovery.bean.NewDiascoveryBean;
import com.renvevik.china.YoubangHealth.active.newdiscovery.newTasknet.NewDiscoryTaskCallback;
import com.renvevik.china.YoubangHealth.active.newdiscovery.newTasknet.NewDiscoryTaskPresenter;
import com.renvevik.china.YoubangHealth.my.productsrecommended.adapter.ProductsRecommendedAdapter;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common_ui.base.MvpBaseFragment;
import com.renvevik.china.common_ui.recyclerview.SpacesItemDecoration;

public class TounLockFragment extends MvpBaseFragment<NewDiscoryTaskPresenter, NewDiscoryTaskCallback> implements NewDiscoryTaskCallback, ProductsRecommendedAdapter.ProductOnClickListener {

    @BindView(R.id.products_recycler)
    RecyclerView products_recycler;

    private ProductsRecommendedAdapter productsAdapter;
    private UnlockTaskDto unlockTaskDto;
    /**
     * Starts as "" and is replaced by the argument. getString can return null when the key is
     * absent.
     */
    private String tabIdNum = "";
    /**
     * Argument key written by newInstance and read by initData.
     */
    public static String TAB_ID = "newdiscoveryId";

    /**
     * The id must be a decimal index into ActiveFragment.groupTaskDtoArrayList; for example, "0"
     * selects the first group.
     */
    public static TounLockFragment newInstance(String id) {
        TounLockFragment f = new TounLockFragment();
        Bundle args = new Bundle();
        args.putString(TAB_ID, id);
        f.setArguments(args);
        return f;
    }

    @Override
    protected NewDiscoryTaskPresenter getPresenter() {
        return new NewDiscoryTaskPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_tounlock;
    }

    @Override
    protected void initData() {
        //获取传过来的值
        Bundle args = getArguments();
        if (args != null) {
            tabIdNum = args.getString(TAB_ID);
            Log.e("groupId", "groupId= " + tabIdNum);
        }
        // A null id or an empty shared list skips binding. parseInt expects decimal text, so "2"
        // selects the third entry.
        if (tabIdNum != null && ActiveFragment.groupTaskDtoArrayList.size() > 0 ) {
            int tabpktype =Integer.parseInt(tabIdNum);
            int maxData = ActiveFragment.groupTaskDtoArrayList.size() -1;
            // The bounds are 0 to size minus 1. With 3 entries maxData is 2, so "3" or "-1" leaves
            // the list empty.
            if (tabpktype >= 0 && tabpktype <= maxData ){
                // An entry without an unlockTaskDto leaves the RecyclerView unbound.
                if (ActiveFragment.groupTaskDtoArrayList.get(tabpktype).unlockTaskDto != null) {
                    unlockTaskDto = ActiveFragment.groupTaskDtoArrayList.get(tabpktype).unlockTaskDto;
                    initDataUnlockTaskDto(unlockTaskDto);
                }
            }
        }
    }

    /**
     * The first call sets up the layout manager, the spacing decoration and the adapter. Later
     * calls only swap the data, so the decoration is not added twice.
     */
    private void initDataUnlockTaskDto(UnlockTaskDto unlockTaskDto) {
        products_recycler.setHasFixedSize(true);
        products_recycler.setNestedScrollingEnabled(false);
        if (productsAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            //设置间距
            SpacesItemDecoration decoration = new SpacesItemDecoration(0, 0, 0, DisplayUtils.dipToPx(getContext(), 10));
            products_recycler.addItemDecoration(decoration);
            products_recycler.setLayoutManager(linearLayoutManager);
            productsAdapter = new ProductsRecommendedAdapter(getActivity(), unlockTaskDto.getProductDtos(), R.layout.item_kyh_products_recommende);
            productsAdapter.setProductOnClickListener(this);
            products_recycler.setAdapter(productsAdapter);
        } else {
            productsAdapter.setData(unlockTaskDto.getProductDtos());
            productsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void productOnClick(View view, String url) {
        Intent intent1 = new Intent(getContext(), MyWebViewActivity.class);
        intent1.putExtra("myUrl", url);
        getActivity().startActivity(intent1);
    }

    @Override
    protected void initView() {

    }

    /**
     * This callback and the presenter callbacks below do nothing in this fragment.
     */
    @Override
    public void fail(String code, String message) {

    }

    @Override
    public void loadFailure(String errorCode, String errorInfo) {

    }

    @Override
    public void receiveNewTask(NewDiascoveryBean newDiascoveryBean) {

    }

    @Override
    public void receiveNewReward(String code, String msg) {

    }
}
