/*
 * Fills a list with reward tiers in one of two layouts, both held in one inflated item and chosen
 * by taskTarget. A taskTarget of 1 or 2 uses a compact row: a title, plus one sentence built from
 * the first presentContent entry and the optional fixed content. Any other value uses a card with
 * up to three reward columns, separated by divider layouts, and an optional fixed-reward footer.
 * Data arrives only through setLvAwardSettingData, which replaces the list and refreshes it; until
 * then getCount returns 0. When a headerView has been given, the card branch also hides columns in
 * it to match tiers with one or two entries.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupRewardBean;

import java.util.List;

public class LvAwardSettingAdapter extends BaseAdapter {
    private static final String TAG = LvAwardSettingAdapter.class.getSimpleName();

    private List<GroupRewardBean> mlist;
    /**
     * 1 or 2 selects the compact layout in getView, and every other value the column card.
     */
    private int taskTarget;
    /**
     * Optional view outside the list that holds the same column ids as an item. Only the card
     * branch of getView touches it, and only to hide views.
     */
    private View headerView;

    public LvAwardSettingAdapter() {
    }

    public void setLvAwardSettingData(List<GroupRewardBean> mlist, int taskTarget,View headerView) {
        this.mlist = mlist;
        this.taskTarget = taskTarget;
        this.headerView = headerView;
        notifyDataSetChanged();
    }
    /**
     * Leaves headerView unchanged, so a header passed earlier through the other overload is still
     * adjusted by getView.
     */
    public void setLvAwardSettingData(List<GroupRewardBean> mlist, int taskTarget) {
        this.mlist = mlist;
        this.taskTarget = taskTarget;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlist != null ? mlist.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LvAwardSettingHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lv_award_setting, parent, false);
            vh = new LvAwardSettingHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (LvAwardSettingHolder) convertView.getTag();
        }
        // Each branch hides the other layout's container, because a reused item may last have been
        // bound in the other mode.
        if (1 == taskTarget || 2 == taskTarget) {
            //睡眠
            vh.vIncludeAwardLine.setVisibility(View.VISIBLE);
            vh.llIncludeAwardSleep.setVisibility(View.VISIBLE);
            vh.llIncludeAwardQuestionsAnswers.setVisibility(View.GONE);

            // Only the last row hides its divider. Every other row sets it visible again above,
            // which matters for reused items.
            if (position == (mlist.size() - 1)) {
                vh.vIncludeAwardLine.setVisibility(View.GONE);
            }

            vh.tvIncludeAwardTitle.setText(mlist.get(position).name);
            // The compact sentence needs at least one presentContent entry. For example, entry "A"
            // with fixed content "B" reads A和B奖励, and a null or empty fixed content gives A奖励.
            if (null != mlist.get(position).rewardFixedContent && !"".equals(mlist.get(position).rewardFixedContent)) {
                vh.tvIncludeAwardContent.setText(mlist.get(position).presentContent.get(0) + "和" + mlist.get(position).rewardFixedContent + "奖励");
            } else {
                vh.tvIncludeAwardContent.setText(mlist.get(position).presentContent.get(0) + "奖励");
            }
        } else {
            //问答||Step
            vh.llIncludeAwardSleep.setVisibility(View.GONE);
            vh.llIncludeAwardQuestionsAnswers.setVisibility(View.VISIBLE);
            vh.llIncludeAwardQuestionsAnswers.setBackground(parent.getResources().getDrawable(R.drawable.bg_include_award_rule_two_two));
            vh.tvName.setText(mlist.get(position).name);
            // The column count follows the list size. A size of 1 shows column one only, 2 adds
            // the left divider and column two, and 3 shows all of them with both dividers. Any
            // other size changes no visibility, so a reused item keeps its previous columns.
            if (1 == mlist.get(position).presentContent.size()) {
                // Column one becomes visible only when its entry has text. An empty entry leaves
                // both the text and the visibility from the item's last use.
                if (null != mlist.get(position).presentContent.get(0) && !"".equals(mlist.get(position).presentContent.get(0))) {
                    vh.tvIncludeAwardRuleOne.setVisibility(View.VISIBLE);
                    vh.tvIncludeAwardRuleOne.setText(mlist.get(position).presentContent.get(0));
                }
                vh.llLineAwardRuleLeft.setVisibility(View.GONE);
                vh.tvIncludeAwardRuleTwo.setVisibility(View.GONE);
                vh.llLineAwardRuleRight.setVisibility(View.GONE);
                vh.tvIncludeAwardRuleThree.setVisibility(View.GONE);
                // The header is cut to a single column by the same ids. Nothing in this adapter
                // makes these header views visible again, so later tiers with more entries do not
                // restore them.
                if(null != headerView) {
                    headerView.findViewById(R.id.ll_include_award_rule_left).setVisibility(View.GONE);
                    headerView.findViewById(R.id.tv_include_award_rule_two).setVisibility(View.GONE);
                    headerView.findViewById(R.id.ll_include_award_rule_right).setVisibility(View.GONE);
                    headerView.findViewById(R.id.tv_include_award_rule_three).setVisibility(View.GONE);
                }
            } else if (2 == mlist.get(position).presentContent.size()) {
                if (null != mlist.get(position).presentContent.get(0) && !"".equals(mlist.get(position).presentContent.get(0))) {
                    vh.tvIncludeAwardRuleOne.setText(mlist.get(position).presentContent.get(0));
                }
                if (null != mlist.get(position).presentContent.get(1) && !"".equals(mlist.get(position).presentContent.get(1))) {
                    vh.tvIncludeAwardRuleTwo.setText(mlist.get(position).presentContent.get(1));
                }
                vh.llLineAwardRuleLeft.setVisibility(View.VISIBLE);
                vh.tvIncludeAwardRuleTwo.setVisibility(View.VISIBLE);
                vh.llLineAwardRuleRight.setVisibility(View.GONE);
                vh.tvIncludeAwardRuleThree.setVisibility(View.GONE);
                // With two entries, only the third column and right divider are hidden in the
                // header.
                if(null != headerView){
                    headerView.findViewById(R.id.ll_include_award_rule_right).setVisibility(View.GONE);
                    headerView.findViewById(R.id.tv_include_award_rule_three).setVisibility(View.GONE);
                }
            } else if (3 == mlist.get(position).presentContent.size()) {
                vh.llLineAwardRuleLeft.setVisibility(View.VISIBLE);
                vh.tvIncludeAwardRuleTwo.setVisibility(View.VISIBLE);
                vh.llLineAwardRuleRight.setVisibility(View.VISIBLE);
                vh.tvIncludeAwardRuleThree.setVisibility(View.VISIBLE);
                if (null != mlist.get(position).presentContent.get(0) && !"".equals(mlist.get(position).presentContent.get(0))) {
                    vh.tvIncludeAwardRuleOne.setText(mlist.get(position).presentContent.get(0));
                }
                if (null != mlist.get(position).presentContent.get(1) && !"".equals(mlist.get(position).presentContent.get(1))) {
                    vh.tvIncludeAwardRuleTwo.setText(mlist.get(position).presentContent.get(1));
                }
                if (null != mlist.get(position).presentContent.get(2) && !"".equals(mlist.get(position).presentContent.get(2))) {
                    vh.tvIncludeAwardRuleThree.setText(mlist.get(position).presentContent.get(2));
                }
            }
            //添加固定奖励
            if ("".equals(mlist.get(position).rewardFixedContent) || null == mlist.get(position).rewardFixedContent){
                vh.tvLineAwardRuleBottom.setVisibility(View.GONE);
                vh.lineBottom.setVisibility(View.GONE);
            }else{
                vh.lineBottom.setVisibility(View.VISIBLE);
                vh.tvLineAwardRuleBottom.setVisibility(View.VISIBLE);
                vh.tvLineAwardRuleBottom.setText(mlist.get(position).rewardFixedContent);
            }

        }
        return convertView;
    }


    /**
     * Holds the views of both layouts, looked up once when an item is inflated and then kept in
     * the item's tag for reuse.
     */
    class LvAwardSettingHolder {
        public LinearLayout llIncludeAwardQuestionsAnswers;
        public TextView tvName;
        public TextView tvIncludeAwardRuleOne;
        public TextView tvIncludeAwardRuleTwo;
        public TextView tvIncludeAwardRuleThree;
        public LinearLayout llLineAwardRuleLeft;
        public LinearLayout llLineAwardRuleRight;
        public TextView tvLineAwardRuleBottom;
        public View lineBottom;
        public LinearLayout llIncludeAwardSleep;
        public ImageView ivIncludeAwardTitle;
        public TextView tvIncludeAwardTitle;
        public TextView tvIncludeAwardContent;
        public View vIncludeAwardLine;


        /**
         * All ids come from item_lv_award_setting, and both layouts' views are found here so
         * either branch of getView can switch them without another lookup.
         */
        public LvAwardSettingHolder(View itemView) {
            llIncludeAwardQuestionsAnswers = itemView.findViewById(R.id.ll_include_award_questions_answers);
            tvName = itemView.findViewById(R.id.tv_name);
            tvIncludeAwardRuleOne = itemView.findViewById(R.id.tv_include_award_rule_one);
            tvIncludeAwardRuleTwo = itemView.findViewById(R.id.tv_include_award_rule_two);
            tvIncludeAwardRuleThree = itemView.findViewById(R.id.tv_include_award_rule_three);

            llLineAwardRuleLeft = itemView.findViewById(R.id.ll_include_award_rule_left);
            llLineAwardRuleRight = itemView.findViewById(R.id.ll_include_award_rule_right);
            tvLineAwardRuleBottom = itemView.findViewById(R.id.tv_include_award_rule_bottom);
            lineBottom = itemView.findViewById(R.id.line);

            llIncludeAwardSleep = itemView.findViewById(R.id.ll_include_award_sleep);
            ivIncludeAwardTitle = itemView.findViewById(R.id.iv_include_award_title);
            tvIncludeAwardTitle = itemView.findViewById(R.id.tv_include_award_title);
            tvIncludeAwardContent = itemView.findViewById(R.id.tv_include_award_content);

            vIncludeAwardLine = itemView.findViewById(R.id.v_include_award_line);

        }


    }

}
