/*
 * Lists the user's clients in three collapsible sections and lets the user pick clients by hand,
 * through a select-all box or through a search, then sends the picked numbers an SMS whose body is
 * the "text" extra. fillData builds one adapter over each of three lists and requests the client
 * data. httpBack parses the reply into cilentNoteBean, and changeView(2) copies its lists into the
 * adapter lists. Each section's pick state is a 0/1/2 counter that its adapter reports through
 * CheckItemInterface, and sendInviteBag turns the three counters into the select-all box and
 * send-button state. Search mode opens from rl_ecm_query, narrows each adapter with query, and
 * closes through cancel or the confirm button, which sends nothing.
 */
package com.renvevik.china.YoubangHealth.aia;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.adapter.AiaNoRegAdapter;
import com.renvevik.china.YoubangHealth.aia.adapter.AiaOtherNoRegNoteAdapter;
import com.renvevik.china.YoubangHealth.aia.adapter.AiaRegNoteAdapter;
import com.renvevik.china.YoubangHealth.aia.bean.CilentNoteBean;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.my.client.view.CustomAutoCompleteTextView;
import com.renvevik.china.YoubangHealth.view.ListViewForScrollView;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SystemUtil;
import com.renvevik.china.common_ui.bean.DataTrackingBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AiaNoteActivity extends BaseActivity implements View.OnClickListener {

    private ListViewForScrollView register_cilent_rv, unregister_cilent_rv, unregister_other_cilent_rv;
    private TextView cancelTextView, tv_invite_num, client_no_users;
    private RelativeLayout rl_query_text, rl_ecm_send, rl_ecm_top, rl_ecm_query, all_check_ray;
    private LinearLayout layoutNoData, layout_client_empty, client_no_register_bottom, client_lay, register_cilent_lay, unregister_cilent_lay, unregister_other_cilent_lay;
    private Button btn_send_invite;
    private ImageView register_cilent_iv, unregister_cilent_iv, unregister_other_cilent_iv;


    /**
     * These are the lists passed to the three adapters' constructors in fillData. changeUI refills
     * them in place with clear and addAll, so these references stay the ones the adapters were
     * built with.
     */
    private List<CilentNoteBean.CustomerListBean> customerListBeans;
    private List<CilentNoteBean.NoRegistListBean> noRegistListBeans;
    private List<CilentNoteBean.UnRegisterCustomerListBean> unRegisterCustomerListBeans;

    /**
     * Search results from each adapter's query. Only the text watcher assigns them, and
     * changeView(1) reads their sizes, so that case may run only after the watcher has set all
     * three.
     */
    private List<CilentNoteBean.CustomerListBean> customerListBeanList;
    private List<CilentNoteBean.NoRegistListBean> noRegistListBeanList;
    private List<CilentNoteBean.UnRegisterCustomerListBean> unRegisterCustomerListBeanList;

    private AiaRegNoteAdapter aiaRegNoteAdapter;
    private AiaNoRegAdapter aiaNoRegAdapter;
    private AiaOtherNoRegNoteAdapter aiaOtherNoRegNoteAdapter;
    private CheckBox cb_ecm_all_choose;
    private CustomAutoCompleteTextView editTextView;
    /**
     * The last reply parsed with code "A0000". changeUI and queryUI read the full section lists
     * from it, so both need httpBack to have set it first.
     */
    private CilentNoteBean cilentNoteBean;
    /**
     * True while search mode is open. sendInvite checks it to treat a button press as "leave
     * search" rather than "send SMS".
     */
    private boolean ischek;
    /**
     * fillData replaces this with the Intent's "text" extra, which sendInvite uses as the SMS
     * body. getStringExtra returns null when the extra is absent, so the empty default does not
     * survive that case.
     */
    String text = "";

    DataTrackingBean dataTrackingBean;

    /**
     * The client count shown in tv_invite_num, summed in changeUI over the non-empty sections.
     */
    private int clientNum = 0;
    private int ischekregItme = 0;//（0，1，2）未选择，选择一个，全选
    /**
     * Uses the same 0/1/2 scale as ischekregItme: this one is for the not-registered section, and
     * the next one is for the other unregistered section.
     */
    private int ischeknoregItme = 0;
    private int ischekotherregItme = 0;
    private boolean isAllcheck = true;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_aianote);
        // The layout has to be set before initfindView runs, because each findViewById there
        // searches this layout.
        initfindView();
    }

    private void initfindView() {
        client_no_register_bottom = findViewById(R.id.client_no_register_bottom);
        layout_client_empty = findViewById(R.id.layout_client_empty);
        client_no_users = findViewById(R.id.client_no_users);
        tv_invite_num = findViewById(R.id.tv_invite_num);
        cb_ecm_all_choose = findViewById(R.id.cb_ecm_all_choose);
        register_cilent_lay = findViewById(R.id.register_cilent_lay);
        register_cilent_iv = findViewById(R.id.register_cilent_iv);
        register_cilent_rv = findViewById(R.id.register_cilent_rv);
        unregister_cilent_lay = findViewById(R.id.unregister_cilent_lay);
        unregister_cilent_iv = findViewById(R.id.unregister_cilent_iv);
        unregister_cilent_rv = findViewById(R.id.unregister_cilent_rv);
        unregister_other_cilent_lay = findViewById(R.id.unregister_other_cilent_lay);
        unregister_other_cilent_iv = findViewById(R.id.unregister_other_cilent_iv);
        unregister_other_cilent_rv = findViewById(R.id.unregister_other_cilent_rv);
        rl_ecm_query = findViewById(R.id.rl_ecm_query);
        btn_send_invite = findViewById(R.id.btn_send_invite);
        rl_query_text = findViewById(R.id.rl_query_text);
        all_check_ray = findViewById(R.id.all_check_ray);
        rl_ecm_top = findViewById(R.id.rl_ecm_top);
        client_lay = findViewById(R.id.client_lay);
        rl_ecm_send = findViewById(R.id.rl_ecm_send);
        cancelTextView = findViewById(R.id.cancelTextView);
        editTextView = findViewById(R.id.editTextView);
        layoutNoData = findViewById(R.id.layoutNoData);


        // The search box takes focus as soon as the views are bound.
        editTextView.setFocusable(true);
        editTextView.setFocusableInTouchMode(true);
        editTextView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        editTextView.requestFocus();
        editTextView.setThreshold(1);
        // All three lists start collapsed. The arrow listeners in fillData open them, and changeUI
        // collapses them again on every rebuild.
        register_cilent_rv.setVisibility(View.GONE);
        unregister_cilent_rv.setVisibility(View.GONE);
        unregister_other_cilent_rv.setVisibility(View.GONE);

    }


    @Override
    protected void fillData() {
        setTitle(getString(R.string.Group_text_invitations));

        // These read the same two extras that the ARouter injector fills in. A missing
        // "dataTrackingBean" extra leaves the field unchanged.
        if (getIntent() != null) {
            text = getIntent().getStringExtra("text");
        }

        if(getIntent().getSerializableExtra("dataTrackingBean")!=null){
            dataTrackingBean  = (DataTrackingBean) getIntent().getSerializableExtra("dataTrackingBean");
        }

        // The bottom, empty-clients and no-result layouts start hidden. httpError or changeUI
        // shows the right one once the request finishes.
        client_no_register_bottom.setVisibility(View.GONE);
        layout_client_empty.setVisibility(View.GONE);
        layoutNoData.setVisibility(View.GONE);

        client_no_users.setText(getString(R.string.client_no_invitation_user));
        // The tag keys the dialog. httpBack and httpError cancel it with the same tag, and
        // httpBack also dispatches on that tag.
        dialog.showProgressDialog("getCustomerSendMessgList");

        // The lists must exist before the adapters are built with them below. They stay empty
        // until changeUI fills them after a successful reply.
        customerListBeans = new ArrayList<>();
        noRegistListBeans = new ArrayList<>();
        unRegisterCustomerListBeans = new ArrayList<>();

        /**客户邀请短信包*/
        httpHelper.sendRequest(HttpUrl.CLIENT_INVITATION_LIST, new NotValueRequestParam(), "getCustomerSendMessgList");


        // Each arrow toggles its section's list between GONE and VISIBLE and swaps its drawable,
        // so btn_up marks an open list and btn_down a closed one. The two listeners below work the
        // same way.
        register_cilent_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                if (register_cilent_rv.getVisibility() == View.VISIBLE) {
                    register_cilent_rv.setVisibility(View.GONE);
                    register_cilent_iv.setBackgroundResource(R.drawable.btn_down);
                } else {
                    register_cilent_rv.setVisibility(View.VISIBLE);
                    register_cilent_iv.setBackgroundResource(R.drawable.btn_up);
                }

            }
        });


        unregister_cilent_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                if (unregister_cilent_rv.getVisibility() == View.VISIBLE) {
                    unregister_cilent_rv.setVisibility(View.GONE);
                    unregister_cilent_iv.setBackgroundResource(R.drawable.btn_down);
                } else {
                    unregister_cilent_rv.setVisibility(View.VISIBLE);
                    unregister_cilent_iv.setBackgroundResource(R.drawable.btn_up);
                }

            }
        });


        unregister_other_cilent_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                if (unregister_other_cilent_rv.getVisibility() == View.VISIBLE) {
                    unregister_other_cilent_rv.setVisibility(View.GONE);
                    unregister_other_cilent_iv.setBackgroundResource(R.drawable.btn_down);
                } else {
                    unregister_other_cilent_rv.setVisibility(View.VISIBLE);
                    unregister_other_cilent_iv.setBackgroundResource(R.drawable.btn_up);
                }

            }
        });

        cb_ecm_all_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // With each counter in 0..2, the sum reaches 6 only when all three are 2. Any
                // lower sum selects everything: for example, 2+1+0=3 sets all three to 2, and
                // sendInviteBag then checks the box and marks every row. A sum of 6 clears
                // everything.
                int sum = ischeknoregItme + ischekotherregItme + ischekregItme;
                if (sum == 0 || sum < 6) {
                    ischeknoregItme = 2;
                    ischekotherregItme = 2;
                    ischekregItme = 2;
                    sendInviteBag();
                } else if (sum == 6) {
                    ischeknoregItme = 0;
                    ischekotherregItme = 0;
                    ischekregItme = 0;
                    sendInviteBag();
                }

            }
        });

        // Each adapter reports its own section's pick state through the callback that matches that
        // section, and passes query-mode state to changeQuaey. The callbacks for the other
        // sections are left empty.
        aiaRegNoteAdapter = new AiaRegNoteAdapter(this, customerListBeans);
        register_cilent_rv.setAdapter(aiaRegNoteAdapter);
        aiaRegNoteAdapter.setCheckItemInterface(new CheckItemInterface() {
            @Override
            public void returnnoregCheck(int state) {

            }

            @Override
            public void returnothterregCheck(int state) {

            }

            @Override
            public void returnregCheck(int state) {
                // When the registered section reports none (0) or all (2), each empty section
                // copies that value, so sendInviteBag can still reach its all-at-2 or all-at-0
                // case. Example: 3 registered clients and both other lists empty; a report of 2
                // sets all three counters to 2 and checks select-all. A report of 1 leaves the
                // other counters unchanged.
                ischekregItme = state;
                if (state == 0) {
                    if (noRegistListBeans.size() == 0) {
                        ischeknoregItme = 0;
                    }
                    if (unRegisterCustomerListBeans.size() == 0) {
                        ischekotherregItme = 0;
                    }
                } else if (state == 2) {
                    if (noRegistListBeans.size() == 0) {
                        ischeknoregItme = 2;
                    }
                    if (unRegisterCustomerListBeans.size() == 0) {
                        ischekotherregItme = 2;
                    }
                }
                sendInviteBag();
            }

            @Override
            public void returnQueryCheck(int state) {
                changeQuaey(state);
            }
        });

        aiaNoRegAdapter = new AiaNoRegAdapter(this, noRegistListBeans);
        unregister_cilent_rv.setAdapter(aiaNoRegAdapter);
        aiaNoRegAdapter.setCheckItemInterface(new CheckItemInterface() {
            @Override
            public void returnnoregCheck(int state) {
                // Works like the registered callback, for the not-registered section: the empty
                // sections follow a 0 or 2 report, and a 1 leaves them alone.
                ischeknoregItme = state;
                if (state == 0) {
                    if (customerListBeans.size() == 0) {
                        ischekregItme = 0;
                    }
                    if (unRegisterCustomerListBeans.size() == 0) {
                        ischekotherregItme = 0;
                    }
                } else if (state == 2) {
                    if (customerListBeans.size() == 0) {
                        ischekregItme = 2;
                    }
                    if (unRegisterCustomerListBeans.size() == 0) {
                        ischekotherregItme = 2;
                    }
                }
                sendInviteBag();
            }

            @Override
            public void returnothterregCheck(int state) {

            }

            @Override
            public void returnregCheck(int state) {

            }

            @Override
            public void returnQueryCheck(int state) {
                changeQuaey(state);
            }
        });

        aiaOtherNoRegNoteAdapter = new AiaOtherNoRegNoteAdapter(this, unRegisterCustomerListBeans);
        unregister_other_cilent_rv.setAdapter(aiaOtherNoRegNoteAdapter);
        aiaOtherNoRegNoteAdapter.setCheckItemInterface(new CheckItemInterface() {
            @Override
            public void returnnoregCheck(int state) {

            }

            @Override
            public void returnothterregCheck(int state) {
                // Applies the same rule for the other-unregistered section, with the registered
                // and not-registered counters following when their lists are empty.
                ischekotherregItme = state;
                if (state == 0) {
                    if (noRegistListBeans.size() == 0) {
                        ischeknoregItme = 0;
                    }
                    if (customerListBeans.size() == 0) {
                        ischekregItme = 0;
                    }
                } else if (state == 2) {
                    if (customerListBeans.size() == 0) {
                        ischekregItme = 2;
                    }
                    if (noRegistListBeans.size() == 0) {
                        ischeknoregItme = 2;
                    }
                }
                sendInviteBag();
            }

            @Override
            public void returnregCheck(int state) {

            }

            @Override
            public void returnQueryCheck(int state) {
                changeQuaey(state);
            }
        });


        rl_ecm_query.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
        btn_send_invite.setOnClickListener(this);

        editTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit first hides all three sections. An empty query only hides the no-data
                // view, so the sections stay hidden until something is typed again or
                // changeView(2) shows them.
                register_cilent_lay.setVisibility(View.GONE);
                unregister_cilent_lay.setVisibility(View.GONE);
                unregister_other_cilent_lay.setVisibility(View.GONE);

                if (editable.toString().length() == 0) {

                    layoutNoData.setVisibility(View.GONE);

                } else {
                    // Each adapter filters its own data by the typed text, and changeView(1) shows
                    // only the sections that have matches. Opening search calls setText(""), which
                    // also runs this watcher, through the empty-text branch.
                    customerListBeanList = aiaRegNoteAdapter.query(editable.toString());
                    noRegistListBeanList = aiaNoRegAdapter.query(editable.toString());
                    unRegisterCustomerListBeanList = aiaOtherNoRegNoteAdapter.query(editable.toString());
                    changeView(1);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
    }


    /**
     * 当前选择状态
     *
     * @param state 全选，全不选，部分选
     */
    private void changeQuaey(int state) {
        // Only state 4 changes anything here: it unchecks select-all and enables the red send
        // button. Any other value is ignored.
        if (state == 4) {
            isAllcheck = false;
            cb_ecm_all_choose.setChecked(false);
            btn_send_invite.setClickable(true);
            btn_send_invite.setBackgroundResource(R.drawable.bg_submit_red);
        }
    }

    /**
     * 判断全部或者不全部
     */
    private void sendInviteBag() {
        // The checks run in this order: all three at 2, then any above 0, then all at 0. A mix of
        // only 0 and 2, for example 2/0/0, counts as a partial pick.
        if (ischekregItme == 2 && ischeknoregItme == 2 && ischekotherregItme == 2) {
            // All sections are fully picked, so select-all is checked, each adapter marks every
            // row, and sending is enabled.
            isAllcheck = true;
            cb_ecm_all_choose.setChecked(true);
            btn_send_invite.setClickable(true);
            aiaRegNoteAdapter.setAllChoose();
            aiaNoRegAdapter.setAllChoose();
            aiaOtherNoRegNoteAdapter.setAllChoose();
            btn_send_invite.setBackgroundResource(R.drawable.bg_submit_red);

        } else if (ischekregItme != 0 || ischeknoregItme != 0 || ischekotherregItme != 0) {
            // For a partial pick, only the box and the button are updated. The rows in each
            // adapter keep whatever the user picked.
            isAllcheck = false;
            cb_ecm_all_choose.setChecked(false);
            btn_send_invite.setClickable(true);
            btn_send_invite.setBackgroundResource(R.drawable.bg_submit_red);


        } else if (ischekregItme == 0 && ischeknoregItme == 0 && ischekotherregItme == 0) {
            // Nothing is picked, so every row is cleared and the send button is disabled with the
            // gray background.
            isAllcheck = true;
            cb_ecm_all_choose.setChecked(false);
            btn_send_invite.setClickable(false);
            aiaRegNoteAdapter.setAllUnChoose();
            aiaNoRegAdapter.setAllUnChoose();
            aiaOtherNoRegNoteAdapter.setAllUnChoose();
            btn_send_invite.setBackgroundResource(R.drawable.bg_submit_gray);
        }
    }


    @Override
    public void httpBack(JSONObject jsonObject, String tag) {
        // Only the client-list tag is handled. The dialog closes before the code check, so a reply
        // whose code is not "A0000" closes it and leaves the screen without client data.
        switch (tag) {
            case "getCustomerSendMessgList":
                dialog.cancelProgressDialog("getCustomerSendMessgList");
                if ("A0000".equals(jsonObject.optString("code"))) {
                    Gson gson = new Gson();
                    cilentNoteBean = gson.fromJson(jsonObject.optString("data"), CilentNoteBean.class);
                    if (cilentNoteBean.getCustomerList() != null) {
                        // Copies registResource into registType for each registered client, before
                        // changeView(2) hands the lists to the adapters.
                        for (CilentNoteBean.CustomerListBean listBean : cilentNoteBean.getCustomerList()) {
                            listBean.setRegistType(listBean.getRegistResource());
                        }
                    }

                    if (cilentNoteBean.getNoRegistList() != null) {
                        // Copies userName into name for each entry in both unregistered lists,
                        // before the lists reach the adapters.
                        for (CilentNoteBean.NoRegistListBean listBean : cilentNoteBean.getNoRegistList()) {
                            listBean.setName(listBean.getUserName());
                        }
                    }


                    if (cilentNoteBean.getUnRegisterCustomerList() != null) {
                        for (CilentNoteBean.UnRegisterCustomerListBean listBean : cilentNoteBean.getUnRegisterCustomerList()) {
                            listBean.setName(listBean.getUserName());
                        }
                    }

                    // Resets to list mode and fills the sections from the freshly parsed
                    // cilentNoteBean.
                    changeView(2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void httpError(String errorCode) {
        // Any request failure dismisses the dialog and replaces the whole list area with the
        // empty-clients layout.
        dialog.cancelProgressDialog("getCustomerSendMessgList");
        rl_ecm_top.setVisibility(View.GONE);
        rl_ecm_send.setVisibility(View.GONE);
        client_lay.setVisibility(View.GONE);
        layout_client_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        AutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        // Entering search hides the select-all row, the count, the query entry, the arrows and the
        // client area, and shows the search bar. setText("") runs the text watcher, which hides
        // the three sections until something is typed.
        if (id == R.id.rl_ecm_query) {
            ischek = true;
            editTextView.setText("");
            editTextView.setHint(getString(R.string.client_search_hint));
            all_check_ray.setVisibility(View.GONE);
            tv_invite_num.setVisibility(View.GONE);
            rl_ecm_query.setVisibility(View.GONE);
            client_lay.setVisibility(View.GONE);
            register_cilent_iv.setVisibility(View.GONE);
            unregister_cilent_iv.setVisibility(View.GONE);
            unregister_other_cilent_iv.setVisibility(View.GONE);

            rl_query_text.setVisibility(View.VISIBLE);

            // sendInvite compares this button label against "一键发送" to decide whether an empty pick
            // may return early. Both labels set in this class therefore have to stay consistent
            // with that check.
            btn_send_invite.setText("确认");

            // setQuerType(true, 0) switches each adapter into query mode before it redraws. The
            // arguments are interpreted inside the adapters.
            aiaRegNoteAdapter.setQuerType(true, 0);
            aiaRegNoteAdapter.notifyDataSetChanged();
            aiaNoRegAdapter.setQuerType(true, 0);
            aiaNoRegAdapter.notifyDataSetChanged();
            aiaOtherNoRegNoteAdapter.setQuerType(true, 0);
            aiaOtherNoRegNoteAdapter.notifyDataSetChanged();

        } else if (id == R.id.cancelTextView) {
            // Cancel leaves search: ischek is cleared, the keyboard is hidden, and the arrows are
            // reset to closed. changeView(2) then rebuilds the lists from cilentNoteBean with
            // isClaer set to true.
            ischek = false;
            //关闭软键盘
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(editTextView.getWindowToken(), 0);
            register_cilent_iv.setBackgroundResource(R.drawable.btn_down);
            unregister_cilent_iv.setBackgroundResource(R.drawable.btn_down);
            unregister_other_cilent_iv.setBackgroundResource(R.drawable.btn_down);
            all_check_ray.setVisibility(View.VISIBLE);
            register_cilent_iv.setVisibility(View.VISIBLE);
            unregister_cilent_iv.setVisibility(View.VISIBLE);
            unregister_other_cilent_iv.setVisibility(View.VISIBLE);

            btn_send_invite.setText("一键发送");
            changeView(2);

        } else if (id == R.id.btn_send_invite) {
            sendInvite();

        }
    }


    private void sendInvite() {
        // The numbers are merged in section order: registered, not registered, then other. A
        // number picked in two sections appears twice.
        ArrayList<String> allNum = new ArrayList<>();
        ArrayList<String> regNums = aiaRegNoteAdapter.getChooseNums();
        ArrayList<String> noRegNums = aiaNoRegAdapter.getChooseNums();
        ArrayList<String> otherNoRegNums = aiaOtherNoRegNoteAdapter.getChooseNums();
        allNum.addAll(regNums);
        allNum.addAll(noRegNums);
        allNum.addAll(otherNoRegNums);

        // An empty pick outside search does nothing. In search mode the label is "确认", so an empty
        // pick still falls through and leaves search.
        if (allNum.size() == 0 && btn_send_invite.getText().toString().equals("一键发送")) {
            return;
        }
        // In search mode the press only confirms the picks: changeView(3) returns to list mode
        // with isClaer set to false, and no SMS is sent.
        if (ischek) {

            register_cilent_iv.setBackgroundResource(R.drawable.btn_down);
            unregister_cilent_iv.setBackgroundResource(R.drawable.btn_down);
            unregister_other_cilent_iv.setBackgroundResource(R.drawable.btn_down);
            btn_send_invite.setText("一键发送");
            all_check_ray.setVisibility(View.VISIBLE);
            changeView(3);
            ischek = false;
        } else {

            // When a tracking bean was passed in, it gets the current time, invite type "1" and
            // the recipient count. It is then serialized with Gson and reported under its source
            // before the SMS is handed off.
            if (dataTrackingBean != null) {
                dataTrackingBean.setTime("" +DateUtils.getNowTimeStr());
                dataTrackingBean.setInvite_type("1");
                dataTrackingBean.setSend_persons(allNum.size()+"");
                String json = new Gson().toJson(dataTrackingBean);
                Logger.e("-------",json);
                MANPageHitHleper.burialPointFragOnTracking(dataTrackingBean.getSource(),json);
            }
            // The picked numbers and the text from the Intent go to SystemUtil.sendSMS only from
            // outside search mode.
            SystemUtil.sendSMS(AiaNoteActivity.this, allNum, text);
        }


    }

    /**
     * @param type 1：搜索 2：数据请求成功 3 返回
     */
    public void changeView(int type) {

        switch (type) {
            case 1:
                btn_send_invite.setVisibility(View.VISIBLE);
                btn_send_invite.setText("确认");
                // In search results, a section with no matches has its counter set to 2, so it
                // does not block the all-at-2 case in sendInviteBag. If no section matches, the
                // no-data layout replaces the lists. Example: matches only among registered
                // clients set ischeknoregItme and ischekotherregItme to 2 and show only the
                // registered section.
                if (customerListBeanList.size() == 0 && unRegisterCustomerListBeanList.size() == 0 && noRegistListBeanList.size() == 0) {
                    layoutNoData.setVisibility(View.VISIBLE);
                    all_check_ray.setVisibility(View.GONE);

                    client_lay.setVisibility(View.GONE);

                } else {
                    layoutNoData.setVisibility(View.GONE);

                    if (customerListBeanList.size() != 0) {
                        register_cilent_rv.setVisibility(View.VISIBLE);
                        register_cilent_lay.setVisibility(View.VISIBLE);
                        client_lay.setVisibility(View.VISIBLE);
                    } else {
                        ischekregItme = 2;
                        register_cilent_lay.setVisibility(View.GONE);
                    }

                    if (noRegistListBeanList.size() != 0) {
                        unregister_cilent_rv.setVisibility(View.VISIBLE);
                        unregister_cilent_lay.setVisibility(View.VISIBLE);
                        client_lay.setVisibility(View.VISIBLE);
                    } else {
                        ischeknoregItme = 2;
                        unregister_cilent_lay.setVisibility(View.GONE);
                    }

                    if (unRegisterCustomerListBeanList.size() != 0) {
                        unregister_other_cilent_lay.setVisibility(View.VISIBLE);
                        unregister_other_cilent_rv.setVisibility(View.VISIBLE);
                        client_lay.setVisibility(View.VISIBLE);
                    } else {
                        ischekotherregItme = 2;
                        unregister_other_cilent_lay.setVisibility(View.GONE);
                    }
                }

                break;
            case 2:
                // Cases 2 and 3 both return to list mode and then recompute select-all from the
                // adapters. They differ only in the isClaer flag that changeUI passes on.
                changeUI(true);
                queryUI();

                break;

            case 3:
                changeUI(false);
                queryUI();

                break;

            default:
                break;
        }
    }


    //检查全选和非全选
    private void queryUI() {

        // The state here comes from the adapters' picked numbers, not from the counters. Example:
        // with section sizes 3, 2 and 0, picks of 3, 2 and 0 check select-all, while picks of 1, 0
        // and 0 count as partial. When every section is empty, the first branch wins, so
        // select-all is never checked.
        if (aiaRegNoteAdapter.getChooseNums().size() == 0 && aiaNoRegAdapter.getChooseNums().size() == 0 &&
                aiaOtherNoRegNoteAdapter.getChooseNums().size() == 0) {
            isAllcheck = true;
            cb_ecm_all_choose.setChecked(false);
            btn_send_invite.setClickable(false);
            aiaRegNoteAdapter.setAllUnChoose();
            aiaNoRegAdapter.setAllUnChoose();
            aiaOtherNoRegNoteAdapter.setAllUnChoose();
            btn_send_invite.setBackgroundResource(R.drawable.bg_submit_gray);
        } else if (aiaRegNoteAdapter.getChooseNums().size() == sizeOf(cilentNoteBean.getCustomerList()) &&
                aiaNoRegAdapter.getChooseNums().size() == sizeOf(cilentNoteBean.getNoRegistList()) &&
                aiaOtherNoRegNoteAdapter.getChooseNums().size() == sizeOf(cilentNoteBean.getUnRegisterCustomerList())) {
            isAllcheck = true;
            cb_ecm_all_choose.setChecked(true);
            btn_send_invite.setClickable(true);
            aiaRegNoteAdapter.setAllChoose();
            aiaNoRegAdapter.setAllChoose();
            aiaOtherNoRegNoteAdapter.setAllChoose();
            btn_send_invite.setBackgroundResource(R.drawable.bg_submit_red);

        } else {
            isAllcheck = false;
            cb_ecm_all_choose.setChecked(false);
            btn_send_invite.setClickable(true);
            btn_send_invite.setBackgroundResource(R.drawable.bg_submit_red);
        }
    }

    public void changeUI(boolean isClaer) {
        // Returns the screen to list mode with every section collapsed and the search bar hidden,
        // then rebuilds the content from cilentNoteBean.
        layoutNoData.setVisibility(View.GONE);

        register_cilent_lay.setVisibility(View.VISIBLE);
        unregister_cilent_lay.setVisibility(View.VISIBLE);
        unregister_other_cilent_lay.setVisibility(View.VISIBLE);

        tv_invite_num.setVisibility(View.VISIBLE);
        rl_ecm_query.setVisibility(View.VISIBLE);
        register_cilent_rv.setVisibility(View.GONE);
        unregister_cilent_rv.setVisibility(View.GONE);
        unregister_other_cilent_rv.setVisibility(View.GONE);
        rl_query_text.setVisibility(View.GONE);
        register_cilent_iv.setVisibility(View.VISIBLE);
        unregister_cilent_iv.setVisibility(View.VISIBLE);
        unregister_other_cilent_iv.setVisibility(View.VISIBLE);
        // The isClaer flag goes to each adapter's setQuerType together with false and 2, and each
        // adapter then redraws.
        aiaRegNoteAdapter.setQuerType(false, 2, isClaer);
        aiaRegNoteAdapter.notifyDataSetChanged();
        aiaNoRegAdapter.setQuerType(false, 2, isClaer);
        aiaNoRegAdapter.notifyDataSetChanged();
        aiaOtherNoRegNoteAdapter.setQuerType(false, 2, isClaer);
        aiaOtherNoRegNoteAdapter.notifyDataSetChanged();

        // When all three lists are null, the layout stays as reset above. A mix of null and empty
        // lists counts as 0 through sizeOf and shows the empty-clients layout.
        if (cilentNoteBean.getCustomerList() == null && cilentNoteBean.getNoRegistList() == null && cilentNoteBean.getUnRegisterCustomerList() == null) {

        } else if (sizeOf(cilentNoteBean.getCustomerList()) == 0 && sizeOf(cilentNoteBean.getNoRegistList()) == 0 && sizeOf(cilentNoteBean.getUnRegisterCustomerList()) == 0) {
            rl_ecm_top.setVisibility(View.GONE);
            rl_ecm_send.setVisibility(View.GONE);
            client_lay.setVisibility(View.GONE);
            layout_client_empty.setVisibility(View.VISIBLE);
        } else {
            layout_client_empty.setVisibility(View.GONE);
            rl_ecm_top.setVisibility(View.VISIBLE);
            rl_ecm_send.setVisibility(View.VISIBLE);
            client_lay.setVisibility(View.VISIBLE);
            // A non-empty section is copied into its adapter list and added to clientNum. An empty
            // section is only hidden. Example: 3 registered, null not-registered and 2 other
            // clients give clientNum 5, with the middle section hidden.
            if (cilentNoteBean.getCustomerList() != null && cilentNoteBean.getCustomerList().size() != 0) {
                customerListBeans.clear();
                customerListBeans.addAll(cilentNoteBean.getCustomerList());
                clientNum = cilentNoteBean.getCustomerList().size();
                aiaRegNoteAdapter.notifyDataSetChanged();
                unregister_cilent_rv.setVisibility(View.GONE);
                register_cilent_lay.setVisibility(View.VISIBLE);
            } else {
                // clientNum restarts either here or in the assignment above, so each rebuild
                // counts from zero rather than adding to the previous total.
                clientNum = 0;
                register_cilent_lay.setVisibility(View.GONE);
            }

            if (cilentNoteBean.getNoRegistList() != null && cilentNoteBean.getNoRegistList().size() != 0) {
                noRegistListBeans.clear();
                noRegistListBeans.addAll(cilentNoteBean.getNoRegistList());
                clientNum = clientNum + cilentNoteBean.getNoRegistList().size();
                aiaNoRegAdapter.notifyDataSetChanged();
                unregister_cilent_lay.setVisibility(View.VISIBLE);
            } else {
                unregister_cilent_lay.setVisibility(View.GONE);
            }

            if (cilentNoteBean.getUnRegisterCustomerList() != null && cilentNoteBean.getUnRegisterCustomerList().size() != 0) {
                unRegisterCustomerListBeans.clear();
                unRegisterCustomerListBeans.addAll(cilentNoteBean.getUnRegisterCustomerList());
                clientNum = clientNum + cilentNoteBean.getUnRegisterCustomerList().size();
                aiaOtherNoRegNoteAdapter.notifyDataSetChanged();
                unregister_other_cilent_lay.setVisibility(View.VISIBLE);
            } else {
                unregister_other_cilent_lay.setVisibility(View.GONE);
            }

            // The total covers only the sections that were non-empty in cilentNoteBean.
            tv_invite_num.setText("可邀请客户： " + clientNum);
        }
    }

    // 列表为空（null）时按 0 计
    private static int sizeOf(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
