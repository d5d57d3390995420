/*
 * Lets the user pick up to a server-supplied number of clients from an alphabetised list, and
 * reloads that list whenever a matching filter event arrives. initData shows a loader, asks the
 * presenter to load customers into the shared clientBeans list, then subscribes to
 * ClientFilterBean events on RxEvent. Only events whose from value is 4 trigger a reload, such as
 * the one NewChooseCustomActivity posts when opened with type 4. After each load,
 * loadClientSuccess gives every client a sort letter, sorts the list, feeds the distinct letters
 * to the side index and refreshes the adapter. Taps toggle selection, which is kept both on each
 * ClientBean and in clientBeansSelected.
 */
package com.renvevik.china.YoubangHealth.my.client.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.exam.util.PinyinComparator;
import com.renvevik.china.YoubangHealth.my.client.adatper.NewChooseClientAdapter;
import com.renvevik.china.YoubangHealth.my.client.bean.ClientBean;
import com.renvevik.china.YoubangHealth.my.client.present.NewChooseClientPresenter;
import com.renvevik.china.YoubangHealth.my.client.view.MyLetterView;
import com.renvevik.china.YoubangHealth.my.client.view.NewChooseClientViewCallBack;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.http.ClientFilterBean;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.RxEvent;
import com.renvevik.china.common.utils.pinyin.CharacterParser;
import com.renvevik.china.common.utils.pinyin.LetterComparator;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.stateView.StateLayoutView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class NewChooseClientActivity extends MvpBaseActivity<NewChooseClientPresenter, NewChooseClientViewCallBack> implements NewChooseClientViewCallBack, BaseRecycleItemClick {
    @BindView(R.id.actv)
    TextView actv;
    @BindView(R.id.btn_delete)
    ImageView btn_delete;
    @BindView(R.id.search_btn_select)
    LinearLayout search_btn_select;
    @BindView(R.id.search_tv_cancel)
    TextView search_tv_cancel;
    @BindView(R.id.ll_button)
    LinearLayout ll_button;
    @BindView(R.id.tv_sure_choose)
    TextView tv_sure_choose;
    @BindView(R.id.list_friends)
    RecyclerView list_friends;
    @BindView(R.id.state_layout)
    StateLayoutView state_layout;
    @BindView(R.id.right_letter)
    MyLetterView right_letter;
    private boolean selectState = false;
    /**
     * Cap on how many clients may be selected. It is set from each successful load and starts at
     * 0, so no tap can select anything before the first load returns.
     */
    private int invitationCount;//活动最大用户数量

    private CharacterParser characterParser;

    /**
     * Shared with the presenter and the adapter: the presenter is handed this list to load into,
     * and the adapter was constructed with it. It is never reassigned here; loads and sorts change
     * it in place before the adapter is notified.
     */
    private List<ClientBean> clientBeans = new ArrayList<>();

    /**
     * Its size is the first number shown on the confirm button.
     */
    private List<ClientBean> clientBeansSelected = new ArrayList<>();//选中的所有用户

    private NewChooseClientAdapter adapter;

    private PinyinComparator pinyinComparator;

    private LetterComparator letterComparator;

    /**
     * Collects each client's sort letter so duplicates collapse to one. It is cleared at the start
     * of every loadClientSuccess.
     */
    private HashSet<String> hashSet = new HashSet<>();
    /**
     * Distinct sort letters copied out of hashSet and ordered with letterComparator for the side
     * index view.
     */
    private List<String> letter = new ArrayList<>();

    /**
     * Subscription to filter events, disposed in onDestroy.
     */
    private Disposable subscribe;

    private String filterJson;

    @Override
    protected NewChooseClientPresenter getPresenter() {
        return new NewChooseClientPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_new_choose_client;
    }

    @Override
    protected void initView() {
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        letterComparator = new LetterComparator();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        list_friends.setLayoutManager(manager);

        // The adapter gets clientBeans plus this activity as its click callback, so taps reach
        // onItemClick with positions into clientBeans.
        adapter = new NewChooseClientAdapter(clientBeans, R.layout.item_user_allclient, this);
        list_friends.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        showLoading();
        // The first load passes an empty ClientFilterBean; later loads pass the bean from a filter
        // event.
        presenter.getCustomersOfAgent(new ClientFilterBean(), clientBeans);
        registerFilter();
    }

    private void registerFilter() {
        subscribe = RxEvent.singleton().toObservable(ClientFilterBean.class).subscribe(new Consumer<ClientFilterBean>() {
            @Override
            public void accept(ClientFilterBean bean) throws Exception {
                // Null beans and beans with any other from value are ignored. Each accepted event
                // starts a fresh load into the same clientBeans list, which ends again in
                // loadClientSuccess or loadClientFailure.
                if (bean != null && bean.getFrom() == 4) {
                    showLoading();
                    filterJson = GsonUtil.getGson().toJson(bean.getData());
                    presenter.getCustomersOfAgent(bean, clientBeans);
                }
            }
        });

    }

    /**
     * Runs after the presenter has filled clientBeans, and receives the selection cap for this
     * load. clientBeansSelected is not cleared here, so the count survives reloads: with 2 clients
     * picked before a filter reload and a cap of 5, the button reads 确定(2/5).
     */
    @Override
    public void loadClientSuccess(int invitationCount) {
        this.invitationCount = invitationCount;
        endLoading();
        tv_sure_choose.setText("确定(" + clientBeansSelected.size() + "/" + invitationCount + ")");
        hashSet.clear();
        for (int i = 0; i < clientBeans.size(); i++) {
            // Null or blank names go to the "#" group; otherwise the first character of the
            // converted pinyin decides the group.
            if (clientBeans.get(i).getUserName() != null && !"".equals(clientBeans.get(i).getUserName().trim())) {
                //汉字转换成拼音
                String pinyin = characterParser.getSelling(clientBeans.get(i).getUserName().trim());
                // Takes one character and upper-cases it. A converted name beginning with "wang"
                // yields "W", while one beginning with a digit is no letter and falls to "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    clientBeans.get(i).setSortLetters(sortString.toUpperCase());
                } else {
                    clientBeans.get(i).setSortLetters("#");
                }
            } else {
                clientBeans.get(i).setSortLetters("#");
            }
            // The letter is added after the group is set, so every client contributes exactly one
            // letter, including "#".
            hashSet.add(clientBeans.get(i).getSortLetters());
        }
        letter.clear();
        Iterator iterator = hashSet.iterator();
        while (iterator.hasNext()) {
            letter.add((String) iterator.next());
        }
        // Clients are sorted with pinyinComparator and letters with letterComparator. The exact
        // order, including where "#" lands, is defined by those comparators.
        Collections.sort(clientBeans, pinyinComparator);
        Collections.sort(letter, letterComparator);
        right_letter.setLetters(letter);
        // Redraws every row, which also shows the selected state kept on each bean.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadClientFailure() {
        endLoading();
        // On failure the list is replaced by an empty state using the not-found string and image.
        // The button text and the letter index keep their previous values.
        state_layout.showEmptyView(getResources().getString(R.string.notFindAccord), R.drawable.noclient);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps accept from running after destruction, so it cannot touch this
        // activity's views and presenter.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // position indexes clientBeans directly, so it is valid only while the adapter shows this
        // same sorted list.
        ClientBean bean = clientBeans.get(position);
        if (bean.isSelected()) {
            bean.setSelected(false);
            for (ClientBean clientBean : clientBeansSelected) {
                // Entries are matched by user id rather than by object identity. break ends the
                // loop right after the removal, so only the first match is removed.
                if (clientBean.getUserid().equals(bean.getUserid())) {
                    clientBeansSelected.remove(clientBean);
                    break;
                }
            }
        } else {
            // An unselected bean is added only while below the cap. With invitationCount 3 and 3
            // already chosen, the tap changes nothing, but the label is still rewritten.
            if (clientBeansSelected.size() < invitationCount) {
                bean.setSelected(true);
                clientBeansSelected.add(bean);
            }
        }
        tv_sure_choose.setText("确定(" + clientBeansSelected.size() + "/" + invitationCount + ")");
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getPageAliTag() {
        return null;
    }
}
