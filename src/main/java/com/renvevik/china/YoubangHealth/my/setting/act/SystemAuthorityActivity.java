/*
 * Permission screen that lists every entry of BaseConstant.ManifestApp.manifests together with
 * whether the app currently holds it. The list is rebuilt in onResume, so returning from the
 * system settings page shows any change, and tapping any row opens that settings page through
 * EasyPermission. The RecyclerView field is filled by the matching _ViewBinding class, and no
 * presenter is used.
 */
package com.renvevik.china.YoubangHealth.my.setting.act;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.setting.adapter.SystemAuthorityAdapter;
import com.renvevik.china.YoubangHealth.my.setting.bean.SystemAuthorityBean;
import com.renvevik.china.common.base.BaseConstant;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.health.permission.EasyPermission;

import java.util.ArrayList;
import java.util.List;

public class SystemAuthorityActivity extends MvpBaseActivity implements BaseRecycleItemClick {

    /**
     * Shared with the adapter, so loadAuthorityData changes it in place and then notifies the
     * adapter instead of replacing it.
     */
    private List<SystemAuthorityBean> systemAuthorityBeanList = new ArrayList<>();
    private SystemAuthorityAdapter adapter;

    @BindView(R.id.authority_recycle)
    RecyclerView authority_recycle;

    @Override
    protected int initLayout() {
        return R.layout.activity_system_authority;
    }

    @Override
    protected void initView() {
        authority_recycle.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created here, and loadAuthorityData calls notifyDataSetChanged on it.
        adapter = new SystemAuthorityAdapter(systemAuthorityBeanList, R.layout.item_system_authority, this);
        authority_recycle.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAuthorityData();
    }

    @Override
    protected void setToolBar(TextView title, TextView actionText) {
        title.setText("系统权限管理");
    }

    public void loadAuthorityData() {
        // Cleared first so that each resume rebuilds the rows rather than appending duplicates.
        systemAuthorityBeanList.clear();

        // Each entry is a pair: index 0 is the shown name and index 1 is the permission string, so
        // every array needs at least two elements.
        for (String[] manifest : BaseConstant.ManifestApp.manifests) {
            SystemAuthorityBean systemAuthorityBean = new SystemAuthorityBean();
            systemAuthorityBean.setAuth_name(manifest[0]);
            systemAuthorityBean.setAuth_manifest(manifest[1]);
            systemAuthorityBean.setAccept(haveLocalPermission(manifest[1]));
            systemAuthorityBeanList.add(systemAuthorityBean);
        }
        adapter.notifyDataSetChanged();
    }

    public boolean haveLocalPermission(String permission){
        return EasyPermission.getInstance().checkPermission(this,permission);
    }

    @Override
    public String getPageAliTag() {
        return null;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is ignored, so every row opens the same settings page.
        EasyPermission.getInstance().goPermissionSettings();
    }
}
