/*
 * Collects an optional email and a province and city choice, then submits them with values
 * gathered by earlier screens as the user's profile. Creation sends a request for the
 * province-city list. httpBack parses that reply into proList, fills the province wheel and fills
 * the city wheel through setCityData; the city wheel is rebuilt whenever a province is picked. The
 * next button checks the email, then commitPerfectInfo checks both wheels, maps their indexes back
 * to codes in proList and sends the profile under the tag commitPerfectInfo. Gender, height and
 * weight are read from static fields on HttpUrl that GenderActivity and HeightActivity set.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.improve;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CityBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.ProvinceBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.UpdateMyInfoRequestParam;
import com.renvevik.china.common_ui.dialog.BaseTipsDialogOnlyMessage;
import com.renvevik.china.common_ui.dialog.LoginErrTipDialog;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.suspension.SuspensionUtil;
import com.renvevik.china.YoubangHealth.view.CycleWheelView1;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MemoryReleaseUtils;
import com.renvevik.china.common.utils.SaveManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 验证邮箱和选择城市
 */

public class CityActivity extends BaseActivity {
    /**
     * Provinces parsed from the getCity reply, each carrying its own city list; wheel indexes are
     * mapped back into this list to find codes.
     */
    private List<ProvinceBean> proList;
    /**
     * City list of the province most recently loaded by setCityData.
     */
    private List<CityBean> cList;
    /**
     * Labels shown on the province wheel, in the same order as proList so a wheel index is also a
     * proList index.
     */
    private List<String> provinces;
    /**
     * Labels shown on the city wheel; setCityData only appends to it, so it must be cleared before
     * a different province is loaded.
     */
    private List<String> citys;
    private final String emailRegular = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
    private final Pattern pattern = Pattern.compile(emailRegular);
    private Matcher matcher;
    private EditText mail;
    private TextView email_tv;
    //错误提示
    private LinearLayout error_layout;
    //错误显示控件
    private TextView error;
    //轮播选择器
    private CycleWheelView1 province;
    private CycleWheelView1 city;
    //页面背景图
    private ImageView bg;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_city);
        setTitle(R.string.improvedisclosure_5);
        bg = findViewById(R.id.bg);
        bg.setBackgroundResource(R.drawable.ress);
        // Only sends the request; the wheels are filled later in httpBack under the tag "getCity".
        getCity();
        mail = findViewById(R.id.email_et);
        TextView next = findViewById(R.id.tv_next);
        email_tv = findViewById(R.id.email_tv);

        RelativeLayout head = findViewById(R.id.header);
        head.setBackgroundColor(Color.parseColor("#00000000"));
        error_layout = findViewById(R.id.error_layout);
        error_layout.setVisibility(View.INVISIBLE);
        province = findViewById(R.id.province);
        city = findViewById(R.id.city);
        provinces = new ArrayList<String>();
        citys = new ArrayList<String>();

        error = findViewById(R.id.error);
        mail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing any non-empty text hides the error and the email hint; clearing the field
                // again does not bring them back.
                if(!"".equals(String.valueOf(s))){
                    error_layout.setVisibility(View.INVISIBLE);
                    email_tv.setVisibility(View.GONE);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // An empty email is allowed and submitted as is; only non-empty text has to match
                // the whole pattern.
                if (StringUtils.isEmpty(mail.getText().toString())){
                    commitPerfectInfo();
                }else{
                    matcher = pattern.matcher(mail.getText().toString());
                    if (matcher.matches()) {
                        commitPerfectInfo();
                    } else {
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText("邮箱格式不正确");
                    }
                }
            }
        });

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, and the event is always passed on, so taps still
        // reach the views after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns true only when an EditText has focus and the touch falls outside its on-screen
     * rectangle. For example, a field at left 40, top 300 with size 600 by 120 keeps the keyboard
     * for touches with x between 40 and 640 and y between 300 and 420; a touch at (700, 350) hides
     * it.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();


            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 发起获取城市请求的方法
     * 参数为空
     */
    private void getCity() {
        httpHelper.sendRequest(HttpUrl.GET_CITY_LIST,
                new NotValueRequestParam(), "getCity");
    }

    /**
     * 发起完善信息请求的方法
     * */
    private void commitPerfectInfo() {
        // Codes stay empty when a wheel index falls outside the parsed lists.
        String provinceCode = "";
        String cityCode = "";
        // A province with no cities gets a single "" label from setCityData, so selecting it is
        // caught by the city check below.
        if (StringUtils.isBlank(province.getSelectLabel())) {
            error_layout.setVisibility(View.VISIBLE);
            error.setText("请选择省份");
            return;
        }
        if (StringUtils.isBlank(city.getSelectLabel())) {
            error_layout.setVisibility(View.VISIBLE);
            error.setText("请选择城市");
            return;
        }

        // The wheel positions are used as indexes because the labels were added in the same order
        // as proList and its city lists.
        if (proList != null && proList.size() > province.getSelection()) {
            provinceCode = proList.get(province.getSelection()).getProCode();
            List<CityBean> cityList = proList.get(province.getSelection()).getCityList();
            if (cityList != null && cityList.size() > city.getSelection()) {
                cityCode = cityList.get(city.getSelection()).getCityCode();
            }
        }
        UpdateMyInfoRequestParam updateMyInfoRequestParam = new UpdateMyInfoRequestParam();
        // Gender, height and weight come from static fields set by the earlier steps, and the
        // phone and birthday come from SaveManager; only the codes and the trimmed email come from
        // this screen.
        UpdateMyInfoRequestParam.PiDto piDto = new UpdateMyInfoRequestParam.PiDto(
                SaveManager.getInstance().getPhone(),
                HttpUrl.gender,
                provinceCode,
                cityCode,
                mail.getText().toString().trim(),
                SaveManager.getInstance().getBirthday(),HttpUrl.height,
                HttpUrl.weight);
        updateMyInfoRequestParam.piDto = piDto;
        httpHelper.sendRequest(HttpUrl.COMMIT_PERFECT_INFO,
                updateMyInfoRequestParam, "commitPerfectInfo");
        // The same tag is used to cancel this progress dialog in httpBack and in httpError.
        dialog.showProgressDialog("commitPerfectInfo");
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void httpBack(final JSONObject body, String tag) {
        switch (tag) {
            case "getCity": {//获取城市列表
                // "A0000" is the success code; any other code, or no body, leaves both wheels
                // empty.
                if (body == null || !"A0000".equals(body.optString("code"))) {
                    return;
                }
                JSONObject object = body.optJSONObject("data");
                if (object == null) {
                    break;
                }
                JSONArray pList = object.optJSONArray("proviceCityList");
                if (pList == null) {
                    break;
                }
                Gson gson = new Gson();
                // Gson turns the JSON array into ProvinceBean objects, keeping the server's order.
                proList = gson.fromJson(pList.toString(), new TypeToken<ArrayList<ProvinceBean>>() {
                }.getType());
                if (proList == null) {
                    break;
                }

                // Labels are appended without clearing first, so this relies on the list being
                // empty when the reply arrives.
                for (int i = 0; i < proList.size(); i++) {
                    provinces.add(proList.get(i).getProName());
                }
                province.setLabels(provinces);
                province.setAlphaGradual(0.6f);
                province.setDivider(Color.parseColor("#bcccd4"), 2);
                province.setSolid(0x00000000, 0x00000000);
                province.setLabelColor(Color.parseColor("#e7e6e6"));
                province.setLabelSelectColor(Color.parseColor("#e7e6e6"));
                try {
                    province.setWheelSize(5);
                } catch (CycleWheelView1.CycleWheelViewException e) {
                    e.printStackTrace();
                }
                province.setCycleEnable(false);
                // Shows the first province's cities at once, matching the wheel's initial
                // position.
                setCityData(0);

                province.setOnWheelItemSelectedListener(new CycleWheelView1.WheelItemSelectedListener() {
                    @Override
                    public void onItemSelected(String label) {
                        // Cleared first because setCityData appends; every province whose name
                        // equals the label is then loaded, so two provinces with the same name
                        // would show their cities together.
                        citys.clear();
                        for (int i = 0; i < proList.size(); i++) {
                            if (label.equals(proList.get(i).getProName())){
                                setCityData(i);
                            }
                        }

                    }
                });
                break;
            }
            case "commitPerfectInfo": { //提交完善信息
                dialog.cancelProgressDialog("commitPerfectInfo");
                // On success a tip dialog is shown whose close actions set the SuspensionUtil
                // flags and open MainTabActivity; on failure the server's msg is shown instead.
                if ("A0000".equals(body.optString("code"))) {
                    error_layout.setVisibility(View.INVISIBLE);
                    BaseTipsDialogOnlyMessage basewindow = new BaseTipsDialogOnlyMessage(this, CityActivity.this, R.style.dialog) {
                        @Override
                        public void close() {
                            // Closing always sets tPush to 1 before leaving for the main screen
                            // and finishing this screen.
                            Intent intent = new Intent();
                            SuspensionUtil.isStep = false;
                            SuspensionUtil.isTask = true;
                            HttpUrl.tPush = 1;

                            intent.setClass(CityActivity.this, MainTabActivity.class);
                            startActivity(intent);
                            finish();
                            dismiss();
                        }

                        @Override
                        public void startIntentActivity() {
                            Intent intent = new Intent();
                            SuspensionUtil.isStep = false;
                            SuspensionUtil.isTask = true;
                            // tPush becomes 0 only when improve is 1; improve is then reset to 0,
                            // so this choice is made only once.
                            if (HttpUrl.improve==1){
                                HttpUrl.tPush = 0;
                            }else {
                                HttpUrl.tPush = 1;
                            }
                            intent.setClass(CityActivity.this, MainTabActivity.class);
                            HttpUrl.improve = 0;
                            startActivity(intent);
                            finish();
                            dismiss();
                        }

                        @Override
                        public void onLeftButtonClick() {
                        }

                        @Override
                        public void onRightButtonClick() {
                        }
                    };
                    basewindow.show();
                    basewindow.setZeroToOne();
                    // Any member type other than these six trial or full types gets a plain
                    // success message with the title, extra spacing and every button row hidden;
                    // the six listed types get a title, a gift message and a single confirm
                    // button.
                    if (!SaveManager.getInstance().getMemberType().equals("client_trail_member") && !SaveManager.getInstance().getMemberType().equals("agent_trail_member")
                            && !SaveManager.getInstance().getMemberType().equals("staff_trail_member") && !SaveManager.getInstance().getMemberType().equals("staff_full_member")
                            && !SaveManager.getInstance().getMemberType().equals("agent_full_member") && !SaveManager.getInstance().getMemberType().equals("client_full_member")) {
                        basewindow.setHeaderImg((R.drawable.tip_success));
                        basewindow.setOut(false);
                        basewindow.setText(getResources().getString(R.string.subSuccess));
                        //修改提示语 字体大小
                        basewindow.changeFontSize(16);
                        //不显示天数
                        basewindow.setVisibility_Linear_ImageCode(false);
                        //不显示上空隙
                        basewindow.setVisibility_Text_Up_Blank(false);
                        //不显示下空隙及底部
                        basewindow.setVisibility_Text_Down_Blank(false);
                        basewindow.setVisibility_Linear_Title(false);
                        //不显示底部按钮栏
                        basewindow.setVisibilityLinear_Close(false);
                        basewindow.setVisibility_Linear_Bottom(false);
                    } else {
                        basewindow.setTitle(getResources().getString(R.string.subSuccess));
                        basewindow.setText(getResources().getString(R.string.openTaskGetGift));
                        basewindow.setHeaderImg((R.drawable.tip_success));
                        //不显示天数
                        basewindow.setVisibility_Linear_ImageCode(false);
                        //不显示底部两按钮
                        basewindow.setVisibility_Linear_Bottom(false);
                        //显示一个按钮
                        basewindow.setVisibilityLinear_Close(true);
                        basewindow.setOut(false);
                        basewindow.setClose(getResources().getString(R.string.confirm));
                    }
                } else {
                    LoginErrTipDialog dialog = new LoginErrTipDialog(this, this, R.style.dialog,
                            body.optString("msg"));
                    dialog.show();
                }
                break;
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        bg.setBackgroundResource(R.drawable.ress);
    }

    private void setCityData(int i) {
        // An out-of-range index leaves the city wheel unchanged.
        if (proList == null || proList.size() <= i) {
            return;
        }
        cList = proList.get(i).getCityList();
        // A province with cities shows their names with the first one selected.
        if (cList.size()>0){
            for (int j = 0; j < cList.size(); j++) {
                citys.add(cList.get(j).getCityName());
            }
            city.setLabels(citys);
            city.setAlphaGradual(0.6f);
            city.setDivider(Color.parseColor("#bcccd4"), 2);
            city.setSolid(0x00000000, 0x00000000);
            city.setLabelColor(Color.parseColor("#e7e6e6"));
            city.setLabelSelectColor(Color.parseColor("#e7e6e6"));
            try {
                city.setWheelSize(5);
            } catch (CycleWheelView1.CycleWheelViewException e) {
                e.printStackTrace();
            }
            city.setCycleEnable(false);
            city.setSelection(0);
        }else{
            // A province without cities gets one blank label, which commitPerfectInfo rejects as
            // no city chosen.
            citys.add("");
            city.setLabels(citys);
            city.setAlphaGradual(0.6f);
            city.setDivider(Color.parseColor("#bcccd4"), 2);
            city.setSolid(0x00000000, 0x00000000);
            city.setLabelColor(Color.parseColor("#e7e6e6"));
            city.setLabelSelectColor(Color.parseColor("#e7e6e6"));
            try {
                city.setWheelSize(5);
            } catch (CycleWheelView1.CycleWheelViewException e) {
                e.printStackTrace();
            }
            city.setCycleEnable(false);
        }

    }

    @Override
    public void httpError(String tag) {
        // Only the submit request needs handling here, to close its progress dialog; a failed
        // getCity leaves the wheels empty.
        switch (tag) {
            case "commitPerfectInfo": {
                dialog.cancelProgressDialog("commitPerfectInfo");
                break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The background is released whenever the screen stops and is set again in onResume.
        releaseImageView(bg);
    }

    private void releaseImageView(ImageView imageView) {
        MemoryReleaseUtils.withBackgroundViewRelease(imageView);
    }
}
