/*
 * Searches on the device through a client list handed over by the launching screen and shows the
 * matches in a list. The integer extra "code" picks the mode: 0 reads a serialized MyClientBean of
 * customers, and 1 parses a JSON string with Gson into MyClientUnRegister. In both modes the
 * autocomplete field gets a search adapter whose data-changed callback builds a new display
 * adapter for the ListView and switches between it and the no-data layout. Tapping a customer in
 * mode 0 opens a popup at the bottom of the root layout, and the cancel text closes the screen.
 */
package com.renvevik.china.YoubangHealth.my.client.act;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.my.client.adatper.MyClientAdapter;
import com.renvevik.china.YoubangHealth.my.client.adatper.MyClientRegisterAdapter;
import com.renvevik.china.YoubangHealth.my.client.adatper.MyClientRegisterSearchAdapter;
import com.renvevik.china.YoubangHealth.my.client.adatper.MyClientSearchAdapter;
import com.renvevik.china.YoubangHealth.my.client.bean.MyClientUnRegister;
import com.renvevik.china.YoubangHealth.my.client.view.ClientMesPopupWindow;
import com.renvevik.china.YoubangHealth.my.client.view.CustomAutoCompleteTextView;
import com.renvevik.china.common_ui.bean.MyClientBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ClientSearchLocalActivity extends BaseActivity implements View.OnClickListener, MyClientAdapter.ShowPopupWindowClick {
    CustomAutoCompleteTextView editTextView;
    TextView cancelTextView;
    ListView listView;
    LinearLayout layoutNoData;
    private MyClientAdapter myClientAdapter;
    private MyClientSearchAdapter myClientSearchAdapter;
    private MyClientRegisterSearchAdapter myClientRegisterSearchAdapter;
    private MyClientRegisterAdapter clientRegisterAdapter;
    private ClientMesPopupWindow clientMesPopupWindow;
    private LinearLayout search_home;
    private int code;
    private RelativeLayout header;
    /**
     * Both lists belong to this activity and are filled once in initView; the search adapters are
     * given these same list instances.
     */
    private List<MyClientBean.CustomerListBean> userAgentList = new ArrayList<>();
    private List<MyClientUnRegister.NoRegistListBean> agentListBeanList = new ArrayList<>();
    private MyClientBean myClientBean;
    private MyClientUnRegister myClientRegisterBean;

    @Override
    protected void initView() {
        Window window = this.getWindow();
        // Lay the content out behind the status bar and paint the status bar colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorLineFontTitle));
        // The layout must be inflated before initAllView, because findViewById returns null until
        // setContentView has run.
        setContentView(R.layout.activity_client_local_search);
        initAllView();
        // The keyboard is kept open on entry, and focus goes to the search field so typing starts
        // at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        editTextView.setFocusable(true);
        editTextView.setFocusableInTouchMode(true);
        editTextView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        editTextView.requestFocus();
        // A threshold of 1 starts suggestions from the first typed character instead of the
        // default two.
        editTextView.setThreshold(1);
        if (getIntent() != null) {
            // A missing extra gives 0, so a caller that sets no code gets the customer mode.
            code = getIntent().getIntExtra("code", 0);
        }
        // Every callback here is empty, so text changes reach the list only through the
        // autocomplete adapter set below.
        editTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // For a code other than 0 or 1, no adapter is attached and the screen stays empty.
        if (code == 0) {
            header.setVisibility(View.GONE);
            // Without this extra, userAgentList stays empty and no search can match anything.
            if (getIntent().getSerializableExtra("myClientBean") != null) {
                myClientBean = (MyClientBean) getIntent().getSerializableExtra("myClientBean");
                if (myClientBean.getCustomerList() != null) {
                    userAgentList.addAll(myClientBean.getCustomerList());
                }
            }
            // This adapter is not attached to listView here, so the list shows nothing until the
            // first search result arrives.
            myClientAdapter = new MyClientAdapter(this, userAgentList);
            myClientAdapter.setShowPopupWindowClick(this);
            myClientSearchAdapter = new MyClientSearchAdapter(this, userAgentList);
            myClientSearchAdapter.setClientSearchDataChangedListener(new MyClientSearchAdapter.ClientSearchDataChangedListener() {
                @Override
                public void notify(List<MyClientBean.CustomerListBean> list) {
                    // Each result builds a new adapter rather than updating the old one, so the
                    // popup callback must be registered again on the next line.
                    myClientAdapter = new MyClientAdapter(ClientSearchLocalActivity.this, list);
                    myClientAdapter.setShowPopupWindowClick(ClientSearchLocalActivity.this);
                    // For example, text that matches no name gives a list of size 0, which hides
                    // the list and shows the no-data layout.
                    if (list.size() == 0) {
                        layoutNoData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        layoutNoData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);

                    }
                    listView.setAdapter(myClientAdapter);
                }
            });
            editTextView.setAdapter(myClientSearchAdapter);
        } else if (code == 1) {
            header.setVisibility(View.GONE);
            // Despite its name, this extra holds JSON text, not a serialized object.
            String name = getIntent().getStringExtra("myClientRegisterBean");
            if (name != null) {
                Gson gsons = new Gson();
                myClientRegisterBean = gsons.fromJson(name, MyClientUnRegister.class);
            }
            // If the string is missing or has no list, no adapter is set and typing shows no
            // results.
            if (myClientRegisterBean != null && myClientRegisterBean.getNoRegistList() != null) {
                agentListBeanList.addAll(myClientRegisterBean.getNoRegistList());
                myClientRegisterSearchAdapter = new MyClientRegisterSearchAdapter(this, agentListBeanList);
                editTextView.setAdapter(myClientRegisterSearchAdapter);
                myClientRegisterSearchAdapter.setClientSearchDataChangedListener(list -> {
                    // No popup callback is registered in this mode, so showPopup is only reached
                    // from customer rows.
                    clientRegisterAdapter = new MyClientRegisterAdapter(this, list);
                    // Only a non-null empty list shows the no-data layout; any other value shows
                    // the list.
                    if (list != null && list.size() == 0) {
                        layoutNoData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        layoutNoData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    listView.setAdapter(clientRegisterAdapter);
                });
            }
        }
        // The keyboard is also asked for directly, alongside the soft-input mode set earlier, once
        // the field has focus.
        InputMethodManager manager = (InputMethodManager) editTextView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editTextView, 0);
        // Cancel is the only view given this listener, which onClick tells apart by its id.
        cancelTextView.setOnClickListener(this);
    }

    @Override
    protected void fillData() {

    }

    private void initAllView() {
        editTextView = findViewById(R.id.editTextView);
        cancelTextView = findViewById(R.id.cancelTextView);
        listView = findViewById(R.id.listView);
        layoutNoData = findViewById(R.id.layoutNoData);
        header = findViewById(R.id.header);
        search_home = findViewById(R.id.search_home);
    }

    @Override
    public void httpBack(JSONObject successObj, String method) {

    }

    @Override
    public void httpError(String errorCode) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancelTextView) {
            finish();
        }

    }

    @Override
    public void showPopup(MyClientBean.CustomerListBean item) {
        // Each tap builds a new popup for the tapped item and replaces the stored one; it is
        // placed at the bottom of search_home with no offset.
        clientMesPopupWindow = new ClientMesPopupWindow(ClientSearchLocalActivity.this, item);
        clientMesPopupWindow.showAtLocation(search_home,
                Gravity.BOTTOM, 0, 0);
    }
}
