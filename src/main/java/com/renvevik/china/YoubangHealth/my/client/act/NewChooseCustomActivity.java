/*
 * Shows grouped filter options for the client list, lets the user toggle them, and hands the
 * chosen ones back both as an activity result and as a ClientFilterBean event on RxEvent. initData
 * asks the presenter to fill filterBeans. loadFilterSuccess then marks options as chosen, either
 * from the filterJson extra of an earlier choice or, when none was passed, by choosing a type "0"
 * option in customer types "3" and "4". filterConfirm keeps only groups with at least one chosen
 * option and tags the bean with the type extra, which listeners such as NewChooseClientActivity
 * compare before reacting.
 */
package com.renvevik.china.YoubangHealth.my.client.act;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.client.adatper.NewChooseCustomAdapter;
import com.renvevik.china.YoubangHealth.my.client.present.NewChooseCustomPresenter;
import com.renvevik.china.YoubangHealth.my.client.view.NewChooseCustomView;
import com.renvevik.china.common.http.ClientFilterBean;
import com.renvevik.china.common.http.NewFilterBean;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.RxEvent;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/wellness/NewChooseCustomActivity")
public class NewChooseCustomActivity extends MvpBaseActivity<NewChooseCustomPresenter, NewChooseCustomView> implements NewChooseCustomView {
    @BindView(R.id.filter_recycle)
    RecyclerView filter_recycle;
    /**
     * Injected from the intent by ARouter, and copied into the from field of the bean posted on
     * confirm.
     */
    @Autowired(name = "type")
    int type;
    /**
     * JSON list of NewFilterBean groups from an earlier confirm, used to restore choices. It may
     * be null or empty.
     */
    @Autowired(name = "filterJson")
    String filterJson;
    private NewChooseCustomAdapter chooseAdapter;

    private List<NewFilterBean> filterBeans = new ArrayList<>();

    /**
     * Reused across confirms; its data is replaced each time.
     */
    private ClientFilterBean filterBean = new ClientFilterBean();

    /**
     * Rebuilt on every confirm, and set as filterBean's data when it is not empty.
     */
    private List<NewFilterBean> filtersCopy = new ArrayList<>();

    @Override
    protected NewChooseCustomPresenter getPresenter() {
        return new NewChooseCustomPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_new_choose_custom;
    }

    @Override
    protected void initView() {

        LinearLayoutManager manager = new LinearLayoutManager(NewChooseCustomActivity.this);
        filter_recycle.setLayoutManager(manager);

        chooseAdapter = new NewChooseCustomAdapter(filterBeans, R.layout.item_filter_choose);
        filter_recycle.setAdapter(chooseAdapter);
    }

    @OnClick(R.id.filter_confirm)
    public void filterConfirm() {
        filtersCopy.clear();
        for (NewFilterBean bean : filterBeans) {
            // Builds a new group holding only the chosen entries instead of editing the displayed
            // bean, so the options on screen keep all their entries.
            NewFilterBean busBean = new NewFilterBean();

            List<NewFilterBean.TypeDtoBean> typeDtoBeans = new ArrayList<>();

            for (NewFilterBean.TypeDtoBean typeDtoBean : bean.getTypeDto()) {
                if (typeDtoBean.isChoose()) {
                    typeDtoBeans.add(typeDtoBean);
                }
            }

            // Groups with nothing chosen are left out entirely. If only one of three groups has a
            // ticked option, the result holds one group.
            if (typeDtoBeans.size() != 0) {
                busBean.setTypeDto(typeDtoBeans);
                busBean.setCustomerName(bean.getCustomerName());
                busBean.setCustomerType(bean.getCustomerType());
                filtersCopy.add(busBean);
            }

        }

        // With no choices, the data becomes a new empty list rather than keeping a previous
        // confirm's list.
        if (filtersCopy.size() != 0) {
            filterBean.setData(filtersCopy);
        }else{
            filterBean.setData(new ArrayList<>());
        }

        filterBean.setFrom(type);

        Intent intent = new Intent();
        intent.putExtra("filterBean", GsonUtil.getGson().toJson(filterBean));
        // -1 is Activity.RESULT_OK. The filter is sent as JSON under "filterBean" for a caller
        // that started this screen for a result.
        setResult(-1, intent);

        // The event carries the same bean object that was serialised into the result.
        RxEvent.singleton().post(filterBean);

        finish();
    }

    @OnClick(R.id.btn_close)
    public void close() {
        finish();
    }

    @OnClick(R.id.filter_reset)
    public void filterReset() {
        // Resets to the same default as a first open without filterJson: every option off except
        // type "0" in groups of customer type "3" or "4". Unlike that first-open path, every type
        // "0" entry in such a group is turned on, not only the first.
        for (NewFilterBean bean : filterBeans) {
            for (NewFilterBean.TypeDtoBean dtoBean : bean.getTypeDto()) {
                dtoBean.setChoose(false);
                if (("4".equals(bean.getCustomerType()) || "3".equals(bean.getCustomerType())) && "0".equals(dtoBean.getType())) {
                    dtoBean.setChoose(true);
                }
            }
        }
        chooseAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        showLoading();
        presenter.loadFilterCustoms(filterBeans);
    }

    @Override
    public void loadFilterSuccess() {
        endLoading();
        if (!TextUtils.isEmpty(filterJson)) {
            try {
                // This local list shadows the field; this.filterBeans below is the freshly loaded
                // option list being marked.
                List<NewFilterBean> filterBeans = GsonUtil.getGson().fromJson(filterJson, new TypeToken<List<NewFilterBean>>() {
                }.getType());
                for (NewFilterBean busBean : filterBeans) {
                    for (NewFilterBean bean : this.filterBeans) {
                        // Groups are matched by customerType and options by type. A matched saved
                        // option that was chosen is turned on, but nothing is turned off, so
                        // options already chosen in the loaded list stay chosen.
                        if (busBean.getCustomerType().equals(bean.getCustomerType())) {

                            for (NewFilterBean.TypeDtoBean dtoBeanBus : busBean.getTypeDto()) {
                                for (NewFilterBean.TypeDtoBean dtoBean : bean.getTypeDto()) {
                                    if (dtoBeanBus.getType().equals(dtoBean.getType()) && dtoBeanBus.isChoose())
                                        dtoBean.setChoose(true);
                                }
                            }

                        }
                    }
                }
            } catch (Exception e) {

            }

        } else {
            // Without saved choices, the first type "0" option in each group of customer type "3"
            // or "4" becomes the default; break stops at that first one.
            for (NewFilterBean bean : filterBeans) {
                if ("4".equals(bean.getCustomerType()) || "3".equals(bean.getCustomerType())) {
                    for (NewFilterBean.TypeDtoBean dtoBean : bean.getTypeDto()) {
                        if ("0".equals(dtoBean.getType())) {
                            dtoBean.setChoose(true);
                            break;
                        }
                    }
                }
            }
        }

        chooseAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadFilterFailure() {
    }

    @Override
    public String getPageAliTag() {
        return null;
    }
}
