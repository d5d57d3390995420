/*
 * Shows the user's saved bank cards in a swipeable list and lets the user add, delete or pick one.
 * onResume reloads the list from HttpUrl.GET_USER_CARD_LIST each time the screen comes back, so a
 * card added in ActivityAddBankCard appears on return. Each row's delete area sends DEL_BANK_CARD
 * and records the row index in deleteIndex, which the reply uses to drop that row. When
 * HttpUrl.defaultValue is 1, tapping a row returns the card to the caller with result code 2. When
 * the list becomes empty, whether after a load or a deletion, the screen is replaced by
 * ActivityNotHaveBankCard.
 */
package com.renvevik.china.YoubangHealth.my.money.act;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.my.money.bean.DelBankCardRequestParam;
import com.renvevik.china.YoubangHealth.my.money.view.SilderListView;
import com.renvevik.china.YoubangHealth.my.money.view.SliderView;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DesensitizationUtil;
import com.renvevik.china.common.utils.MyLoader;
import com.diy.widget.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityMyBankCardList extends BaseActivity {

    private MyLoader myLoader;
    /**
     * This field and the four below it only carry the tapped card's values into the result Intent,
     * and nothing else reads them.
     */
    private String bankName;
    private String bankNo;
    private String cardNo;
    private String bankLogo1;
    private String bankId;
    /**
     * Shared by the adapter, which takes its count and items from it, and by httpBack. It is
     * cleared before each reload so repeated onResume calls do not duplicate rows.
     */
    private List<MessageItem> mDataList = new ArrayList<>();
    private SilderListView listView;
    private SlideAdapter adapter;
    /**
     * Holds the position of the row whose delete was last tapped. The deleteCard reply removes
     * mDataList at this index, so the list must not change between the tap and the reply.
     */
    private int deleteIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_list_1);

        setTitle(R.string.bankList);
        myLoader = new MyLoader(this);
        Button button = findViewById(R.id.btn_share);
        button.setVisibility(View.VISIBLE);
        button.setBackgroundResource(R.drawable.right_plus);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                startActivity(new Intent(ActivityMyBankCardList.this, ActivityAddBankCard.class));
            }
        });

        mDataList = new ArrayList<>();

        listView = findViewById(R.id.myList);
        adapter = new SlideAdapter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AutoTrackHelper.trackListView(parent, view, position);
                // Outside pick mode, meaning defaultValue is not 1, a row tap does nothing beyond
                // tracking.
                if (HttpUrl.defaultValue == 1) {
                    bankName = mDataList.get(position).getBankName();
                    bankNo = mDataList.get(position).getBankNo();
                    cardNo = mDataList.get(position).getCardNo();
                    bankLogo1 = mDataList.get(position).getBankLogo1();
                    bankId = mDataList.get(position).getId();
                    Intent intent = new Intent();
                    intent.putExtra("bankLogo1", bankLogo1);
                    intent.putExtra("bankName", bankName);
                    intent.putExtra("bankNo", bankNo);
                    intent.putExtra("cardNo", cardNo);
                    intent.putExtra("bankId", bankId);
                    // The flag is reset before returning, so a later visit does not stay in pick
                    // mode unless a caller sets it again.
                    HttpUrl.defaultValue = 0;
                    // Result code 2 is the only code ActivityGetCashApply acts on, and these extra
                    // keys must match the ones it reads.
                    setResult(2, intent);
                    finish();
                }
            }
        });
        ali_Tag = PageActionConstants.MyBankCard;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    /**
     * Row model filled from one bankCardList entry. bankNo has no setter and is assigned directly
     * in bankLIstUi, which the enclosing class is allowed to do.
     */
    public class MessageItem {
        private String bankName;
        private String bankLogo1;
        private String bankLogo2;
        private String bankNo;
        private String cardNo;
        private String color;
        private String id;

        public String getBankNo() {
            return bankNo;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getBankLogo2() {
            return bankLogo2;
        }

        public void setBankLogo2(String bankLogo2) {
            this.bankLogo2 = bankLogo2;
        }

        public String getBankLogo1() {
            return bankLogo1;
        }

        public void setBankLogo1(String bankLogo1) {
            this.bankLogo1 = bankLogo1;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBankName() {
            return bankName;
        }


        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

    }

    private void getBankList() {
        dialog.showProgressDialog("getBankList");
        httpHelper.sendRequest(HttpUrl.GET_USER_CARD_LIST, new NotValueRequestParam(), "getBankList");
    }

    private void deleteCard(String cardID) {
        dialog.showProgressDialog("deleteCard");
        httpHelper.sendRequest(HttpUrl.DEL_BANK_CARD, new DelBankCardRequestParam(cardID), "deleteCard");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list every time the screen returns to
        // the foreground, for example after a card is added.
        getBankList();
    }

    /**
     * Caches a row's child views. It is stored as the SliderView's tag, so the findViewById
     * lookups run only when a new row is inflated.
     */
    private static class ViewHolder {
        public CircularImage icon;
        public TextView bankName;
        public TextView bankNumber;
        public ViewGroup deleteHolder;
        public LinearLayout linear_bg;

        ViewHolder(View v) {
            linear_bg = v.findViewById(R.id.linear_bg);
            icon = v.findViewById(R.id.icon);
            bankName = v.findViewById(R.id.bankName);
            bankNumber = v.findViewById(R.id.bankNumber);
            deleteHolder = v.findViewById(R.id.holder);
        }
    }

    private class SlideAdapter extends BaseAdapter {
        private final LayoutInflater mInflater;

        SlideAdapter() {
            mInflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Every view this adapter returns is a SliderView created below, so the cast holds for
            // the recycled rows it is given back.
            SliderView slideView = (SliderView) convertView;
            ViewHolder viewHolder;
            if (slideView == null) {
                View itemView = mInflater.inflate(R.layout.list_item, null);
                slideView = new SliderView(ActivityMyBankCardList.this);
                slideView.setContentView(itemView);
                viewHolder = new ViewHolder(slideView);
                slideView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) slideView.getTag();
            }

            final MessageItem item = mDataList.get(position);
            slideView.shrink();

            GradientDrawable drawable = new GradientDrawable();
            // A color string of at least 7 characters, such as "#1e88e5", is parsed directly. A
            // shorter one, including the empty string optString returns for a missing key, falls
            // back to "#00bb03". Both cases get a corner radius of 20 pixels.
            if (mDataList.get(position).getColor().length() >= 7) {
                drawable.setColor(Color.parseColor(mDataList.get(position).getColor()));
                drawable.setCornerRadius(20);
            } else {
                drawable.setColor(Color.parseColor("#00bb03"));
                drawable.setCornerRadius(20);
            }
            viewHolder.linear_bg.setBackgroundDrawable(drawable);

            myLoader.loadImage().displayImage(HttpUrl.imgageUrls + item.getBankLogo2(), viewHolder.icon, new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).build());
            viewHolder.bankName.setText(item.getBankName());
            viewHolder.bankNumber.setText(DesensitizationUtil.desensitizationBankCard(item.getCardNo()));

            viewHolder.deleteHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    // The request is sent first and deleteIndex is set right after on the same
                    // click; the reply arrives later through httpBack, which reads it then.
                    deleteCard(item.getId());
                    deleteIndex = position;
                }
            });

            return slideView;
        }
    }

    @Override
    public void httpBack(JSONObject jb, String tag) {
        switch (tag) {
            case "getBankList":
                dialog.cancelProgressDialog("getBankList");
                if (null != jb && "A0000".equals(jb.optString("code"))) {
                    JSONObject obj = jb.optJSONObject("data");
                    if (null != obj) {
                        // Clearing first means each reload replaces the rows instead of adding to
                        // the previous load.
                        mDataList.clear();
                        bankLIstUi(obj.optJSONArray("bankCardList"));
                    }
                }
                break;
            case "deleteCard":
                dialog.cancelProgressDialog("deleteCard");
                if (null != jb && "A0000".equals(jb.optString("code"))) {
                    // The row is removed by the stored index, not by card id, and then the adapter
                    // is refreshed. Removing the last card moves this screen to
                    // ActivityNotHaveBankCard.
                    mDataList.remove(deleteIndex);
                    adapter.notifyDataSetChanged();
                    if (mDataList.size() == 0) {
                        startActivity(new Intent(ActivityMyBankCardList.this, ActivityNotHaveBankCard.class));
                        finish();
                    }
                }
                break;
        }
    }

    //UI
    private void bankLIstUi(JSONArray bankArray) {
        // With an empty array nothing is added and the screen switches to ActivityNotHaveBankCard.
        if (bankArray.length() != 0) {
            for (int i = 0; i < bankArray.length(); i++) {
                MessageItem messageItem = new MessageItem();
                messageItem.setId(bankArray.optJSONObject(i).optString("id"));
                messageItem.setBankLogo1(bankArray.optJSONObject(i).optString("bankLogo1"));
                messageItem.setBankLogo2(bankArray.optJSONObject(i).optString("bankLogo2"));
                messageItem.setBankName(bankArray.optJSONObject(i).optString("bankName"));
                messageItem.setCardNo(bankArray.optJSONObject(i).optString("cardNo"));
                messageItem.setColor(bankArray.optJSONObject(i).optString("color"));
                messageItem.bankNo = bankArray.optJSONObject(i).optString("bankNo");
                mDataList.add(messageItem);
            }
        }
        // The adapter is reattached on every successful load, so the list redraws from the freshly
        // filled mDataList.
        listView.setAdapter(adapter);
        if (bankArray.length() == 0) {
            startActivity(new Intent(ActivityMyBankCardList.this, ActivityNotHaveBankCard.class));
            finish();
        }
    }

    @Override
    public void httpError(String tag) {
        // Both tags are cancelled whatever failed. A failed load or delete leaves mDataList as it
        // was.
        dialog.cancelProgressDialog("deleteCard");
        dialog.cancelProgressDialog("getBankList");
    }
}
