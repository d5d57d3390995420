/*
 * Collects a three-level enterprise placement (region, branch company, department) for the
 * enterprise carried in the launching intent, then hands the chosen ids to the identity
 * registration screen. initView reads the enterprise bean and then builds three bottom popups,
 * each holding a scrolling wheel. Confirming in one popup reloads the next wheel's labels, so the
 * levels cascade region → branch → department. The text views double as the visible selection and
 * as gates: onClick opens a lower popup only when the higher levels show text, and submit checks
 * each level in order before starting RegisterIdentityFourElementsActivity with an
 * EnterpriseParam.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.febHelp.UnLoginFedHelpActivity;
import com.renvevik.china.YoubangHealth.h5.HtmlActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.EnterpriseParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.EnterpriseRegisterBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.view.EnterpriseRegisterCycleRollView;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.SaveManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * 选择地区和公司
 */
public class PerfectEnterpriseInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared error banner; each failed submit check makes it visible and replaces its text, and
     * nothing in this class hides it again.
     */
    private LinearLayout error_layout;
    private TextView error;
    private PopupWindow popupWindowRegion;
    private PopupWindow popupWindowBranchCompany;
    private PopupWindow popupWindowDepartment;
    private View regionView;
    private View branchCompanyView;
    private View departmentView;
    private TextView region_cancel;
    private TextView region_confirm;
    private TextView branchCompanyCancel;
    private TextView branchCompanyConfirm;
    private TextView departmentCancel;
    private TextView departmentConfirm;
    private EnterpriseRegisterCycleRollView cycleWheelViewRegion;
    private EnterpriseRegisterCycleRollView cycleWheelViewBranchCompany;
    private EnterpriseRegisterCycleRollView cycleWheelViewDepartment;
    /**
     * Top-level wheel items, taken directly from the enterprise bean's structure list; the branch
     * and department lists are later filled from the region and branch wheels rather than from
     * this list.
     */
    private List<EnterpriseRegisterBean.DataBean.EnterpriseFrameworkBean> regionList;
    private List<EnterpriseRegisterBean.DataBean.EnterpriseFrameworkBean> branchCompanyList;
    private List<EnterpriseRegisterBean.DataBean.EnterpriseFrameworkBean> departmentList;
    private TextView region_txt, branch_company_txt, enterprise_name_txt;
    /**
     * Set by the region wheel's selection listener and checked for blankness on submit, though the
     * id sent onward is read from the wheel itself.
     */
    public String regionId = "1";
    private TextView et_department;
    private TextView how_to;
    private TextView feedBackTextView;
    private TextView btn_sub;
    /**
     * companyId and departmentId are updated by their wheel listeners but are not read on submit,
     * which uses the wheels' getSelectLabelId instead.
     */
    public String companyId = "1";
    public String departmentId = "1";
    private String email;
    /**
     * Read from the intent with a fallback of "1", but not used again in this class.
     */
    public String sourceType = "1";
    /**
     * Null until initView finds a serialized enterprise bean; submit reports missing company info
     * while it stays null.
     */
    private EnterpriseRegisterBean.DataBean dataBean;
    EnterpriseRegisterBean enterpriseRegisterBean;
    private LinearLayout bottom_tip;

    /**
     * Binds the views and click listeners first, so the pickers and submit button respond even
     * when the intent has no enterprise data; the popups and help links are set up only when that
     * data is present.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_perfect_enterprise_info);
        setTitle(R.string.perfect_enterprise_info);
        bottom_tip = findViewById(R.id.bottom_tip);
        feedBackTextView = findViewById(R.id.feedBackTextView);
        how_to = findViewById(R.id.how_to);
        enterprise_name_txt = findViewById(R.id.enterprise_name_txt);
        region_txt = findViewById(R.id.region_txt);
        branch_company_txt = findViewById(R.id.branch_company_txt);
        et_department = findViewById(R.id.et_department);
        btn_sub = findViewById(R.id.btn_sub);
        error_layout = findViewById(R.id.error_layout);
        error = findViewById(R.id.error);
        btn_sub.setOnClickListener(this);
        region_txt.setOnClickListener(this);
        branch_company_txt.setOnClickListener(this);
        et_department.setOnClickListener(this);
        Intent intent = getIntent();
        // Without the serialized bean nothing beyond the basic view binding runs, leaving all
        // three popups null.
        if (null != intent && null != intent.getSerializableExtra("enterpriseRegisterBean")) {
            // getStringExtra returns null when the extra is absent, which isEmpty treats like ""
            // and replaces with the default.
            sourceType = getIntent().getStringExtra("sourceType");
            if (TextUtils.isEmpty(sourceType)) {
                sourceType = "1";
            }
            // Register type 4 hides the bottom tip area; other types leave it as laid out.
            if (SaveManager.getInstance().getRegisterType() == 4) {
                bottom_tip.setVisibility(View.GONE);
            }
            enterpriseRegisterBean = (EnterpriseRegisterBean) intent.getSerializableExtra("enterpriseRegisterBean");
            dataBean = enterpriseRegisterBean.getData();
            // A bean without data or without a structure list ends setup here, before the name is
            // shown and before any popup is built.
            if (null != dataBean && null != dataBean.getEnterpriseStructureDtos()) {
                regionList = dataBean.getEnterpriseStructureDtos();
            } else {
                return;
            }
            // Prefixing "" makes a null name display as the text "null" instead of throwing.
            enterprise_name_txt.setText("" + dataBean.getEnterpriseName());
            email = intent.getStringExtra("email");
            // Order matters for the confirm handlers: region confirm writes to the branch wheel
            // and branch confirm writes to the department wheel, so all three must exist before
            // any popup is shown.
            initRegionPopupWindow();
            initBranchCompanyPopupWindow();
            initDepartmentPopupWindow();
            how_to.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackHelper.trackViewOnClick(view);
                    Intent intent = new Intent();
                    intent.putExtra("html_type", "5");
                    intent.setClass(PerfectEnterpriseInfoActivity.this, HtmlActivity.class);
                    startActivity(intent);
                }
            });
            feedBackTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackHelper.trackViewOnClick(view);
                    Intent intent = new Intent(PerfectEnterpriseInfoActivity.this, UnLoginFedHelpActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Builds the region popup around a wheel showing regionList; confirming a changed region
     * pushes its child items into the branch wheel and clears the lower text fields.
     */
    private void initRegionPopupWindow() {
        regionView = LayoutInflater.from(this).inflate(R.layout.popupwindow_region, null);
        // The final true makes the popup focusable, so together with setOutsideTouchable a tap
        // outside dismisses it like Cancel.
        popupWindowRegion = new PopupWindow(regionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowRegion.setOutsideTouchable(true);
        popupWindowRegion.setFocusable(true);

        cycleWheelViewRegion = regionView.findViewById(R.id.roll_region);

        // Guards the setLabels call below when initView did not supply a list; in the shown flow
        // regionList is already set by then.
        if (regionList == null) {
            regionList = new ArrayList<>();
        }
        region_cancel = regionView.findViewById(R.id.cc);
        region_confirm = regionView.findViewById(R.id.ss);
        region_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                popupWindowRegion.dismiss();
            }
        });
        region_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // Confirming a new region reloads the branch wheel with the selected region's child
                // items, so cycleWheelViewBranchCompany must already exist; initView builds all
                // three popups before any of them can be shown.
                String oldRegion = region_txt.getText().toString().trim();
                String newRegion = cycleWheelViewRegion.getSelectLabel();
                // Lower levels are cleared only when a non-blank region differs from the one
                // shown; confirming the same region keeps the branch and department text and
                // leaves the branch wheel as it was.
                if (StringUtils.isNotBlank(newRegion) && !oldRegion.equals(newRegion)) {
                    branchCompanyList = cycleWheelViewRegion.getSelectChildLabels();
                    cycleWheelViewBranchCompany.setLabels(branchCompanyList);
                    region_txt.setText(newRegion);
                    branch_company_txt.setText("");
                    et_department.setText("");
                }
                popupWindowRegion.dismiss();
            }
        });


        // The five styling calls and the wheel size are repeated identically for the branch and
        // department wheels, so a change here usually belongs in all three.
        cycleWheelViewRegion.setLabels(regionList);
        cycleWheelViewRegion.setAlphaGradual(0.3f);
        int esColor = Color.parseColor("#00000000");
        cycleWheelViewRegion.setDivider(esColor, 2);
        cycleWheelViewRegion.setSolid(Color.WHITE, Color.WHITE);
        cycleWheelViewRegion.setLabelColor(Color.BLACK);
        cycleWheelViewRegion.setLabelSelectColor(Color.BLACK);
        // setWheelSize throws a checked exception; it is only logged, and the wheel keeps whatever
        // size it had.
        try {
            cycleWheelViewRegion.setWheelSize(5);
        } catch (EnterpriseRegisterCycleRollView.EnterpriseRegisterCycleRollViewException e) {
            e.printStackTrace();
        }
        // With cycling off the wheel stops at its first and last item instead of wrapping around.
        cycleWheelViewRegion.setCycleEnable(false);
        // Keeps regionId in step with the wheel's current position as the user scrolls, before any
        // confirm.
        cycleWheelViewRegion.setOnRollItemSelectedListener(new EnterpriseRegisterCycleRollView.RollItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label, List<EnterpriseRegisterBean.DataBean.EnterpriseFrameworkBean> labelChildList) {
                Logger.e("我的选择结果", "regionId=" + regionList.get(position).id);
                if (regionList == null || regionList.size() == 0) {
                    return;
                } else {
                    regionId = regionList.get(position).id;
                }
            }
        });
    }

    //选择分公司
    private void initBranchCompanyPopupWindow() {
        // Builds the branch popup; its wheel starts with an empty list and only gets labels when a
        // region is confirmed.
        branchCompanyView = LayoutInflater.from(this).inflate(R.layout.popupwindow_branch_company, null);
        popupWindowBranchCompany = new PopupWindow(branchCompanyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowBranchCompany.setOutsideTouchable(true);
        popupWindowBranchCompany.setFocusable(true);

        cycleWheelViewBranchCompany = branchCompanyView.findViewById(R.id.roll_branch_company);

        if (branchCompanyList == null) {
            branchCompanyList = new ArrayList<>();
        }
        branchCompanyCancel = branchCompanyView.findViewById(R.id.cc);
        branchCompanyConfirm = branchCompanyView.findViewById(R.id.ss);
        branchCompanyCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                popupWindowBranchCompany.dismiss();
            }
        });
        branchCompanyConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);

                // Unlike the region confirm, the department wheel is reloaded on every confirm,
                // even when the branch did not change, so its position resets to the new list.
                departmentList = cycleWheelViewBranchCompany.getSelectChildLabels();
                cycleWheelViewDepartment.setLabels(departmentList);
                String oldBranch = branch_company_txt.getText().toString().trim();
                String newBranch = cycleWheelViewBranchCompany.getSelectLabel();
                // Clearing the department text when the branch changes forces a new department
                // pick, because submit rejects a blank department field.
                if (StringUtils.isNotBlank(newBranch) && !oldBranch.equals(newBranch)) {
                    branch_company_txt.setText(newBranch);
                    et_department.setText("");
                }
                Logger.e("我的选择结果", cycleWheelViewBranchCompany.getSelectLabelId());
                // This runs regardless of the check above, so the branch text always ends up as
                // the wheel's current label.
                branch_company_txt.setText(cycleWheelViewBranchCompany.getSelectLabel());
                popupWindowBranchCompany.dismiss();
            }
        });


        cycleWheelViewBranchCompany.setLabels(branchCompanyList);
        cycleWheelViewBranchCompany.setAlphaGradual(0.3f);
        int esColor = Color.parseColor("#00000000");
        cycleWheelViewBranchCompany.setDivider(esColor, 2);
        cycleWheelViewBranchCompany.setSolid(Color.WHITE, Color.WHITE);
        cycleWheelViewBranchCompany.setLabelColor(Color.BLACK);
        cycleWheelViewBranchCompany.setLabelSelectColor(Color.BLACK);
        try {
            cycleWheelViewBranchCompany.setWheelSize(5);
        } catch (EnterpriseRegisterCycleRollView.EnterpriseRegisterCycleRollViewException e) {
            e.printStackTrace();
        }
        cycleWheelViewBranchCompany.setCycleEnable(false);
        // Indexes branchCompanyList, which is the list last handed to this wheel by the region
        // confirm, so position and list stay aligned only while both come from the same reload.
        cycleWheelViewBranchCompany.setOnRollItemSelectedListener(new EnterpriseRegisterCycleRollView.RollItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label, List<EnterpriseRegisterBean.DataBean.EnterpriseFrameworkBean> labelChildList) {
                companyId = branchCompanyList.get(position).id;
                Logger.e("我的选择结果", "companyId=" + companyId);

            }
        });

    }

    /**
     * Builds the department popup; its labels come only from the branch confirm, so confirming
     * here writes just the display text.
     */
    private void initDepartmentPopupWindow() {
        departmentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_department, null);
        popupWindowDepartment = new PopupWindow(departmentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowDepartment.setOutsideTouchable(true);
        popupWindowDepartment.setFocusable(true);

        cycleWheelViewDepartment = departmentView.findViewById(R.id.roll_department);

        if (departmentList == null) {
            departmentList = new ArrayList<>();
        }
        departmentCancel = departmentView.findViewById(R.id.cc);
        departmentConfirm = departmentView.findViewById(R.id.ss);
        departmentCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                popupWindowDepartment.dismiss();
            }
        });
        departmentConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // No id is stored here; submit reads the department id straight from the wheel.
                et_department.setText(cycleWheelViewDepartment.getSelectLabel());
                popupWindowDepartment.dismiss();
            }
        });


        cycleWheelViewDepartment.setLabels(departmentList);
        cycleWheelViewDepartment.setAlphaGradual(0.3f);
        int esColor = Color.parseColor("#00000000");
        cycleWheelViewDepartment.setDivider(esColor, 2);
        cycleWheelViewDepartment.setSolid(Color.WHITE, Color.WHITE);
        cycleWheelViewDepartment.setLabelColor(Color.BLACK);
        cycleWheelViewDepartment.setLabelSelectColor(Color.BLACK);
        try {
            cycleWheelViewDepartment.setWheelSize(5);
        } catch (EnterpriseRegisterCycleRollView.EnterpriseRegisterCycleRollViewException e) {
            e.printStackTrace();
        }
        cycleWheelViewDepartment.setCycleEnable(false);
        cycleWheelViewDepartment.setOnRollItemSelectedListener(new EnterpriseRegisterCycleRollView.RollItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label, List<EnterpriseRegisterBean.DataBean.EnterpriseFrameworkBean> labelChildList) {
                // Same alignment rule as the branch listener: departmentList is the list last set
                // on this wheel by the branch confirm.
                departmentId = departmentList.get(position).id;
                Logger.e("我的选择结果", "departmentId=" + departmentId);

            }
        });
    }

    /**
     * fillData, httpBack and httpError are left empty; this screen makes no requests of its own
     * and passes its result on through an intent.
     */
    @Override
    protected void fillData() {

    }

    @Override
    public void httpBack(JSONObject success, String tag) {

    }

    @Override
    public void httpError(String tag) {

    }

    /**
     * Opens the three pickers in cascade order and runs the submit checks; each failed check
     * writes its own message into the shared error banner and stops.
     */
    @Override
    public void onClick(View view) {
        AutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.region_txt) {
            // Only the region popup is null-checked, since it is the one that can be tapped while
            // the enterprise data was missing and the popups were never built.
            if (popupWindowRegion != null) {
                popupWindowRegion.showAtLocation(region_txt, Gravity.BOTTOM, 0, 0);
            }

        } else if (id == R.id.branch_company_txt) {
            // the branch company can only be picked once a region is chosen
            if (StringUtils.isNotBlank(region_txt.getText().toString())) {
                // Reachable only after a region is shown, which in turn means initView built all
                // popups, so this popup is not null here.
                popupWindowBranchCompany.showAtLocation(branch_company_txt, Gravity.BOTTOM, 0, 0);
            }
        } else if (id == R.id.et_department) {
            // the department can only be picked once region and branch company are chosen
            if (StringUtils.isNotBlank(region_txt.getText().toString())
                    && StringUtils.isNotBlank(branch_company_txt.getText().toString())) {
                popupWindowDepartment.showAtLocation(et_department, Gravity.BOTTOM, 0, 0);
            }
        } else if (id == R.id.btn_sub) {
            // All four fields are trimmed, so text made only of spaces counts as not chosen.
            String enterpriseName = enterprise_name_txt.getText().toString().trim();
            String enterpriseRegion = region_txt.getText().toString().trim();
            String enterpriseBranchCompany = branch_company_txt.getText().toString().trim();
            String enterpriseDepartment = et_department.getText().toString().trim();
            // Checked before dataBean.getId() below, which would otherwise throw when the intent
            // carried no enterprise data.
            if (dataBean == null) {
                error_layout.setVisibility(View.VISIBLE);
                error.setText("未获取到公司信息");
                return;
            }
            String enterpriseId = dataBean.getId();

            // The checks run top-down and show only the first failure: company info, then region,
            // then branch, then department.
            if (StringUtils.isBlank(enterpriseName) || StringUtils.isBlank(enterpriseId)) {
                error_layout.setVisibility(View.VISIBLE);
                error.setText("未获取到公司信息");
            } else {

                // regionId starts as "1", so in practice this check fails only on a blank region
                // text.
                if (StringUtils.isBlank(enterpriseRegion) || StringUtils.isBlank(regionId)) {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText("选择企业一级信息");
                } else {
                    // Both ids are read from the wheels at submit time, so they reflect the
                    // current wheel positions even if the user scrolled and then cancelled without
                    // confirming.
                    String chooseDepartmentId = cycleWheelViewDepartment.getSelectLabelId();
                    String chooseBranchCompanyId = cycleWheelViewBranchCompany.getSelectLabelId();
                    if (StringUtils.isBlank(enterpriseBranchCompany) || StringUtils.isBlank(chooseBranchCompanyId)) {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText("选择企业二级信息");
                    } else {
                        if (StringUtils.isBlank(enterpriseDepartment) || StringUtils.isBlank(chooseDepartmentId)) {
                            error_layout.setVisibility(View.VISIBLE);
                            error.setText("选择企业三级信息");
                        } else {
                            // The region id is likewise taken from the wheel, not from regionId.
                            String chooseRegionId = cycleWheelViewRegion.getSelectLabelId();
                            // Bundles the three level ids with the email from the intent and the
                            // enterprise id from the bean, in that order, for the next screen.
                            EnterpriseParam data = new EnterpriseParam(chooseRegionId, chooseBranchCompanyId, chooseDepartmentId, email, enterpriseId);
                            Intent intent = new Intent(this, RegisterIdentityFourElementsActivity.class);
                            intent.putExtra("enterpriseParam", data);
                            // Identifies this page to the next activity, which also receives the
                            // email as a separate extra.
                            intent.putExtra("pageCode", "PerfectEnterprisePage");
                            intent.putExtra("email", email);
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }

}
