/*
 * A client picker search screen: it takes up to three JSON client lists from the launching Intent,
 * filters one of them as the user types, lets the user tick or untick matches, and hands the lists
 * back as JSON. fillData parses the lists and fills each client's two spelling fields, which the
 * text watcher then matches against through addIfMatches. Which list is searched and which flags
 * get set depend on search_type: 0 and 2 search all_list, 1 searches group_check. Taps on results
 * toggle membership in list_check and the show flag. Clicking cancelTextView puts the lists into
 * the result Intent with RESULT_OK and finishes.
 */
package com.renvevik.china.YoubangHealth.my.mymessage;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseToast;
import com.renvevik.china.YoubangHealth.base.MvcBaseActivity;
import com.renvevik.china.YoubangHealth.my.client.view.CustomAutoCompleteTextView;
import com.renvevik.china.YoubangHealth.my.mymessage.adapter.CreateGroupCustomAdapter;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.utils.pinyin.Pinyin;
import com.renvevik.china.common_ui.bean.MyClientBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyClientSearchActivity extends MvcBaseActivity implements BaseRecycleItemClick {
    /**
     * The adapter is built on this same list instance, so results are cleared and refilled in
     * place and the list is never reassigned.
     */
    protected List<MyClientBean.CustomerListBean> list_show=new ArrayList<>();
    private LinearLayoutManager manager;
    /**
     * Stays -1 until fillData reads the Intent extra; afterwards it selects both the search source
     * in afterTextChanged and the click handler in onItemClick.
     */
    private int search_type = -1;
    private TextView cancelTextView;
    private CustomAutoCompleteTextView editTextView;
    private RecyclerView show_recycle;
    private RelativeLayout have_no_custom;
    private CreateGroupCustomAdapter adapter;
    /**
     * The selected clients, parsed from the "list_check" extra, changed by item clicks and
     * returned on exit; it stays null when the extra is absent or empty.
     */
    private List<MyClientBean.CustomerListBean> list_check;
    /**
     * Parsed from "group_check"; it is the search source in mode 1 and marks clients with fromEdit
     * in mode 0.
     */
    private List<MyClientBean.CustomerListBean> group_check;
    /**
     * Parsed from "all_list"; it is the search source in every mode except 1.
     */
    private List<MyClientBean.CustomerListBean> all_list;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_client_search;
    }

    @Override
    protected void setToolBar(TextView tvMore, TextView tvTitle) {

    }

    @Override
    protected void initView() {
        super.initView();
        have_no_custom = getView(R.id.have_no_custom);
        cancelTextView=getView(R.id.cancelTextView);
        editTextView=getView(R.id.editTextView);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                Intent intent = new Intent();
                // All three lists are serialized whatever the mode; the switch only picks which
                // strings are attached. Modes 0 and 2 return list_check and all_list, mode 1
                // returns list_check and group_check, and any other value still finishes with
                // RESULT_OK but no extras.
                String task_gson = getGSon().toJson(list_check);
                String gson = getGSon().toJson(all_list);
                String create_gson = getGSon().toJson(group_check);
                switch (search_type) {
                    case 0:
                        intent.putExtra("list_check", task_gson);
                        intent.putExtra("all_list", gson);
                        break;
                    case 1:
                        intent.putExtra("list_check", task_gson);
                        intent.putExtra("group_check", create_gson);
                        break;
                    case 2:
                        intent.putExtra("list_check", task_gson);
                        intent.putExtra("all_list", gson);
                        break;
                    default:
                        break;

                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        initAdapter();
        initSearchText();
    }
    private void initAdapter() {
        show_recycle=getView(R.id.show_recycle);
        manager = new LinearLayoutManager(this);
        show_recycle.setLayoutManager(manager);
        // This activity is the click callback, so positions passed to onItemClick index into
        // list_show.
        adapter = new CreateGroupCustomAdapter(list_show, R.layout.item_create_custom, this);
        show_recycle.setAdapter(adapter);
    }

    private void initSearchText() {
        have_no_custom.setVisibility(View.GONE);
        editTextView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //自动弹出键盘
        InputMethodManager inputManager = (InputMethodManager) editTextView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editTextView, 0);
        //添加值变化监听事件
        editTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // Cleared on every edit so results never accumulate. An empty input only refreshes
                // the adapter and hides the no-result layout, leaving the list empty.
                list_show.clear();
                if (!TextUtils.isEmpty(input)) {
                    // Only the input is lowercased; the stored fields are compared as they are, so
                    // an uppercase letter in a name cannot be matched by typed text.
                    String toLowerCase = input.toLowerCase();
                    switch (search_type) {
                        case 0:
                            checkAddSearch(toLowerCase);
                            break;
                        case 1:
                            checkDelSearch(toLowerCase);
                            break;
                        default:
                            checkNormalSearch(toLowerCase);
                            break;
                    }
                } else {
                    adapter.notifyDataSetChanged();
                    have_no_custom.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Adds the client to list_show when it matches the search text; the normal, remove and add
     * searches all match by this rule.
     */
    private void addIfMatches(MyClientBean.CustomerListBean customerListBean, String toLowerCase) {
        // Either of two rule sets is used. If any of the three fields is null or empty, the
        // null-safe branch matches when userName or sortLetters contains the input, or
        // allSpellName equals it exactly.
        if (TextUtils.isEmpty(customerListBean.getUserName()) || TextUtils.isEmpty(customerListBean.getSortLetters()) || TextUtils.isEmpty(customerListBean.getAllSpellName())) {
            if ((customerListBean.getUserName() != null && customerListBean.getUserName().contains(toLowerCase)) || (customerListBean.getSortLetters() != null && customerListBean.getSortLetters().contains(toLowerCase)) || toLowerCase.equals(customerListBean.getAllSpellName())) {
                list_show.add(customerListBean);
            }
        } else {
            // A name equal to its own sortLetters matches only on its first character or on the
            // full spelling. For example, with userName, sortLetters and allSpellName all "tom",
            // the input "t" matches, "to" does not, and "tom" does.
            if (customerListBean.getUserName().equals(customerListBean.getSortLetters())) {
                // substring(0, 1) cannot fail here because this branch is reached only with a
                // non-empty userName.
                if (toLowerCase.equals(customerListBean.getUserName().substring(0, 1)) || customerListBean.getAllSpellName().equals(toLowerCase)) {
                    list_show.add(customerListBean);
                }

            } else {
                // Otherwise substring matches on the name or sortLetters are accepted, while
                // allSpellName still needs an exact match.
                if (customerListBean.getUserName().contains(toLowerCase) || customerListBean.getSortLetters().contains(toLowerCase) || customerListBean.getAllSpellName().equals(toLowerCase)) {
                    list_show.add(customerListBean);
                }
            }

        }
    }

    private void checkNormalSearch(String toLowerCase) {
        for (MyClientBean.CustomerListBean customerListBean : all_list) {
            addIfMatches(customerListBean, toLowerCase);
        }
        if (list_show.size() != 0) {
            show_recycle.setVisibility(View.VISIBLE);
            have_no_custom.setVisibility(View.GONE);
            // Matches already in list_check get show set to true so they appear as selected.
            // Comparison is by userId because each list was parsed separately into its own
            // objects. This loop never sets show to false; only clicks clear it.
            for (MyClientBean.CustomerListBean task_search : list_show) {
                for (MyClientBean.CustomerListBean customerListBean : list_check) {
                    if (task_search.getUserId().equals(customerListBean.getUserId())) {
                        task_search.setShow(true);
                    }
                }
            }
            // The adapter is refreshed only when there are matches; with none the recycler is
            // hidden instead.
            adapter.notifyDataSetChanged();
        } else {
            show_recycle.setVisibility(View.GONE);
            have_no_custom.setVisibility(View.VISIBLE);
        }
    }

    private void checkDelSearch(String toLowerCase) {
        // Mode 1 searches only the current group_check clients, not the full list.
        for (MyClientBean.CustomerListBean customerListBean : group_check) {
            addIfMatches(customerListBean, toLowerCase);
        }
        if (list_show.size() != 0) {
            show_recycle.setVisibility(View.VISIBLE);
            have_no_custom.setVisibility(View.GONE);
            for (MyClientBean.CustomerListBean task_search : list_show) {
                for (MyClientBean.CustomerListBean customerListBean :list_check  ) {
                    if (task_search.getUserId().equals(customerListBean.getUserId())) {
                        task_search.setShow(true);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            show_recycle.setVisibility(View.GONE);
            have_no_custom.setVisibility(View.VISIBLE);
        }
    }

    private void checkAddSearch(String toLowerCase) {
        for (MyClientBean.CustomerListBean customerListBean : all_list) {
            addIfMatches(customerListBean, toLowerCase);
        }
        if (list_show.size() != 0) {
            show_recycle.setVisibility(View.VISIBLE);
            have_no_custom.setVisibility(View.GONE);
            for (MyClientBean.CustomerListBean task_search : list_show) {
                // In add mode, matches that are already in group_check are flagged with fromEdit
                // before the selection flags are applied.
                for (MyClientBean.CustomerListBean customerListBean : group_check) {
                    if (task_search.getUserId().equals(customerListBean.getUserId())) {
                        task_search.setFromEdit(true);
                    }
                }
            }
            for (MyClientBean.CustomerListBean task_search : list_show) {
                for (MyClientBean.CustomerListBean customerListBean :list_check) {
                    if (task_search.getUserId().equals(customerListBean.getUserId())) {
                        task_search.setShow(true);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            show_recycle.setVisibility(View.GONE);
            have_no_custom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void fillData() {
        // A missing extra falls back to normal mode 2, not to the field's initial -1.
        search_type = getIntent().getIntExtra("search_type", 2);//0:添加群成员 1：移踢群成员 2：普通
        String task_gson = getIntent().getStringExtra("list_check");
        String gson = getIntent().getStringExtra("all_list");
        String create_gson = getIntent().getStringExtra("group_check");
        // Each extra is parsed only when non-empty; a list whose extra is missing stays null.
        if (!TextUtils.isEmpty(task_gson)) {
            list_check = getGSon().fromJson(task_gson, new TypeToken<List<MyClientBean.CustomerListBean>>() {
            }.getType());
            // A null parse result shows a toast and returns, so lists later in this method are not
            // parsed.
            if (list_check == null) {
                BaseToast.showToast(this, "数据异常,请联系客服");
                return;
            }
            // Fills the two spelling fields that addIfMatches compares: the overload with true
            // supplies allSpellName and the other supplies sortLetters, both derived from
            // userName.
            for (MyClientBean.CustomerListBean task : list_check) {
                task.setAllSpellName(Pinyin.getInstance(this).getNameSpellWithout(task.getUserName(), true));
                task.setSortLetters(Pinyin.getInstance(this).getNameSpellWithout(task.getUserName()));
            }
        }
        if (!TextUtils.isEmpty(gson)) {
            all_list = getGSon().fromJson(gson, new TypeToken<List<MyClientBean.CustomerListBean>>() {
            }.getType());
            if (all_list == null) {
                BaseToast.showToast(this, "数据异常,请联系客服");
                return;
            }
            for (MyClientBean.CustomerListBean custom : all_list) {
                custom.setSortLetters(Pinyin.getInstance(this).getNameSpellWithout(custom.getUserName()));
                custom.setAllSpellName(Pinyin.getInstance(this).getNameSpellWithout(custom.getUserName(), true));
            }
        }
        if (!TextUtils.isEmpty(create_gson)) {
            group_check = getGSon().fromJson(create_gson, new TypeToken<List<MyClientBean.CustomerListBean>>() {
            }.getType());
            if (group_check == null) {
                BaseToast.showToast(this, "数据异常,请联系客服");
                return;
            }
            for (MyClientBean.CustomerListBean custom : group_check) {
                custom.setSortLetters(Pinyin.getInstance(this).getNameSpellWithout(custom.getUserName()));
                custom.setAllSpellName(Pinyin.getInstance(this).getNameSpellWithout(custom.getUserName(), true));
            }
        }
    }

    @Override
    public void httpBack(JSONObject jsStr, String type) {

    }

    @Override
    public void httpError(String type) {

    }

    /**
     * list点击事件
     * @param view
     * @param pos
     */
    @Override
    public void onItemClick(View view, int pos) {
        // pos refers to the filtered list_show, not to the source list.
        MyClientBean.CustomerListBean customerListBean = list_show.get(pos);
        switch (search_type) {
            case 0:
                checkAdd(customerListBean);
                break;
            case 1:
                checkDel(customerListBean);
                break;
            // The normal mode uses the same toggle as adding.
            case 2:
                checkAdd(customerListBean);
                break;
            default:
                break;
        }
    }
    private void checkDel(MyClientBean.CustomerListBean bean) {
        // A ticked client is removed from list_check by userId, not by object, since list_check
        // holds separately parsed objects. Only the first match is removed because of the break.
        if ( bean.isShow()) {
            for (int i=0;i<list_check.size();i++) {
                MyClientBean.CustomerListBean task =list_check.get(i);
                if (bean.getUserId().equals(task.getUserId())) {
                    list_check.remove(i);
                    break;
                }
            }
            bean.setShow(false);
        } else {
            // Appends the clicked result object itself, so list_check can then hold objects shared
            // with the searched list.
            list_check.add(bean);
            bean.setShow(true);
        }
        adapter.notifyDataSetChanged();
    }

    private void checkAdd(MyClientBean.CustomerListBean bean) {
        // Same toggle as checkDel. show was preset by the search for clients already in
        // list_check, so a click on such a row removes it rather than adding a duplicate.
        if (bean.isShow()) {
            for (int i=0;i<list_check.size();i++) {
                MyClientBean.CustomerListBean task =list_check.get(i);
                if (bean.getUserId().equals(task.getUserId())) {
                    list_check.remove(i);
                    break;
                }
            }
            bean.setShow(false);
        } else {
            list_check.add(bean);
            bean.setShow(true);
        }
        // Redraws the list so the changed show flag of the clicked row is reflected.
        adapter.notifyDataSetChanged();
    }

}
