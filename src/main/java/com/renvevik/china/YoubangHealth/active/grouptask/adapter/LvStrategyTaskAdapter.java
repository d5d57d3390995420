/*
 * Fills a ListView with a zigzag timeline of task strategy steps: one row per title, plus one
 * trailing spacer row. Each title is a key into taskMaps for the detail lines shown under it. The
 * row index picks which side the text sits on, and the task target together with the index picks
 * tint colors and icons. Rows reuse their views through a holder kept in the view tag. The static
 * height helper sizes a ListView to the sum of its rows by asking its adapter for every row, so
 * the adapter must be set on the list before that helper runs.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.TaskFinishTextBean;

import java.util.List;
import java.util.Map;

public class LvStrategyTaskAdapter extends BaseAdapter {

    private static final String TAG = LvStrategyTaskAdapter.class.getSimpleName();
    private List<String> titles;
    /**
     * Keyed by title. Each value is a list of items shown one per line, except under the title
     * 任务完成, whose list must hold TaskFinishTextBean entries.
     */
    private Map<String,List> taskMaps;
    private int taskTarget;//任务目标 1:走路 3:answers 其他:睡觉

    /**
     * Stores the references without copying them, so later changes to the caller's list or map
     * show up the next time rows are drawn.
     */
    public LvStrategyTaskAdapter(int taskTarget,List titles, Map<String,List> taskMaps){
        this.titles = titles;
        this.taskTarget = taskTarget;
        this.taskMaps = taskMaps;
    }

    @Override
    public int getCount() {
        // One extra row past the titles serves as a trailing spacer, so 4 titles give 5 rows. A
        // null titles list gives an empty list.
        if(titles != null){
            return titles.size()+1;
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return titles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int rownum, View view, ViewGroup viewGroup) {
        LvStrategyTaskHolder holder;
        // Inflates and binds a holder only when there is no view to recycle. A recycled view keeps
        // its earlier visibility, text and tint, so each branch below sets the visibilities it
        // depends on itself.
        if(view == null ){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lv_strategy_task_adapter,viewGroup, false);
            holder = new LvStrategyTaskHolder(view);
            view.setTag(holder);
        }else {
            holder = (LvStrategyTaskHolder) view.getTag();
        }

        // The spacer row. The footer is made INVISIBLE so it still takes its space, while the
        // strategy block is GONE and takes none.
        if(rownum == titles.size()){
            holder.llFooter.setVisibility(View.INVISIBLE);
            holder.rlTaskStrategy.setVisibility(View.GONE);
        }else {
            holder.llFooter.setVisibility(View.VISIBLE);
            holder.rlTaskStrategy.setVisibility(View.VISIBLE);
            // The first row has no header above it, so the timeline starts right at the first
            // step.
            if(rownum == 0){
                holder.llHeader.setVisibility(View.GONE);
            }else {
                holder.llHeader.setVisibility(View.VISIBLE);
            }

            // Targets 1 and 3 share one palette except at row 2, and any other target uses the
            // sleep palette. Even rows (0, 2) tint the right-hand title and the left icon, and odd
            // rows (1, 3) tint the left-hand title and the right icon, which matches the side
            // chosen further down. Rows past index 3 get no tint or icon here, so they show
            // whatever the view already carries.
            if(1 == taskTarget || 3 == taskTarget){
                if(rownum == 0){//走路第0项
                    holder.tvTaskStrategyContentRightTop.setTextColor(viewGroup.getContext().getResources().getColor(R.color.strategy_walk_get_task));
                    holder.ivTaskStrategyIcCenter.setBackgroundTintList(ColorStateList.valueOf(viewGroup.getContext().getResources().getColor(R.color.strategy_walk_get_task)));
                    holder.ivTaskStrategyIcLeft.setBackgroundTintList(ColorStateList.valueOf(viewGroup.getContext().getResources().getColor(R.color.strategy_walk_get_task)));
                    holder.ivTaskStrategyIcLeft.setImageDrawable(viewGroup.getResources().getDrawable(R.drawable.ic_receive_task));
                }else if(rownum == 1){//走路第1项
                    holder.tvTaskStrategyContentLeftTop.setTextColor(viewGroup.getContext().getResources().getColor(R.color.strategy_walk_invite_friend));
                    holder.ivTaskStrategyIcCenter.setBackgroundTintList(ColorStateList.valueOf(viewGroup.getContext().getResources().getColor(R.color.strategy_walk_invite_friend)));
                    holder.ivTaskStrategyIcRight.setBackgroundTintList(ColorStateList.valueOf(viewGroup.getContext().getResources().getColor(R.color.strategy_walk_invite_friend)));
                    holder.ivTaskStrategyIcRight.setImageDrawable(viewGroup.getResources().getDrawable(R.drawable.ic_invite_friend));
                }else if(rownum == 2){//走路第2项
                    if(1 == taskTarget){
                        holder.tvTaskStrategyContentRightTop.setTextColor(viewGroup.getContext().getResources().getColor(R.color.strategy_walk_share));
                        holder.ivTaskStrategyIcCenter.setBackgroundTintList(ColorStateList.valueOf(viewGroup.getContext().getResources().getColor(R.color.strategy_walk_share)));
                        holder.ivTaskStrategyIcLeft.setBackgroundTintList(ColorStateList.valueOf(viewGroup.getContext().getResources().getColor(R.color.strategy_walk_share)));
                        holder.ivTaskStrategyIcLeft.setImageDrawable(viewGroup.getResources().getDrawable(R.drawable.ic_share_help));
                    }else {//answers 第2项
                        holder.tvTaskStrategyContentRightTop.setTextColor(viewGroup.getContext().getResources().getColor(R.color.strategy_answers_share));
                        holder.ivTaskStrategyIcCenter.setBackgroundTintList(ColorStateList.valueOf(viewGroup.getContext().getResources().getColor(R.color.strategy_answers_share)));
                        holder.ivTaskStrategyIcLeft.setBackgroundTintList(ColorStateList.valueOf(viewGroup.getContext().getResources().getColor(R.color.strategy_answers_share)));
                        holder.ivTaskStrategyIcLeft.setImageDrawable(viewGroup.getResources().getDrawable(R.drawable.ic_share_help));
                    }
                }else if(rownum == 3){//走路第3项
                    holder.tvTaskStrategyContentLeftTop.setTextColor(viewGroup.getContext().getResources().getColor(R.color.strategy_finish));
                    holder.ivTaskStrategyIcCenter.setBackgroundTintList(ColorStateList.valueOf(viewGroup.getContext().getResources().getColor(R.color.strategy_finish)));
                    holder.ivTaskStrategyIcRight.setBackgroundTintList(ColorStateList.valueOf(viewGroup.getContext().getResources().getColor(R.color.strategy_finish)));
                    holder.ivTaskStrategyIcRight.setImageDrawable(viewGroup.getResources().getDrawable(R.drawable.ic_task_finish));
                }

            }else {//睡觉
                // Sleep rows 2 and 3 both use the finish color. Row 3 sets no image, so the right
                // icon keeps whatever drawable it already has.
                if(rownum == 0){//睡觉第0项
                    holder.tvTaskStrategyContentRightTop.setTextColor(viewGroup.getContext().getResources().getColor(R.color.strategy_sleep_get_task));
                    holder.ivTaskStrategyIcCenter.setBackgroundTintList(ColorStateList.valueOf(viewGroup.getContext().getResources().getColor(R.color.strategy_sleep_get_task)));
                    holder.ivTaskStrategyIcLeft.setBackgroundTintList(ColorStateList.valueOf(viewGroup.getContext().getResources().getColor(R.color.strategy_sleep_get_task)));
                    holder.ivTaskStrategyIcLeft.setImageDrawable(viewGroup.getResources().getDrawable(R.drawable.ic_receive_task));
                }else if(rownum == 1){//睡觉第1项
                    holder.tvTaskStrategyContentLeftTop.setTextColor(viewGroup.getContext().getResources().getColor(R.color.strategy_sleep_invite_friend));
                    holder.ivTaskStrategyIcCenter.setBackgroundTintList(ColorStateList.valueOf(viewGroup.getContext().getResources().getColor(R.color.strategy_sleep_invite_friend)));
                    holder.ivTaskStrategyIcRight.setBackgroundTintList(ColorStateList.valueOf(viewGroup.getContext().getResources().getColor(R.color.strategy_sleep_invite_friend)));
                    holder.ivTaskStrategyIcRight.setImageDrawable(viewGroup.getResources().getDrawable(R.drawable.ic_invite_friend));
                }else if(rownum == 2){//睡觉第2项
                    holder.tvTaskStrategyContentRightTop.setTextColor(viewGroup.getContext().getResources().getColor(R.color.strategy_finish));
                    holder.ivTaskStrategyIcCenter.setBackgroundTintList(ColorStateList.valueOf(viewGroup.getContext().getResources().getColor(R.color.strategy_finish)));
                    holder.ivTaskStrategyIcLeft.setBackgroundTintList(ColorStateList.valueOf(viewGroup.getContext().getResources().getColor(R.color.strategy_finish)));
                    holder.ivTaskStrategyIcLeft.setImageDrawable(viewGroup.getResources().getDrawable(R.drawable.ic_share_help));
                }else if(rownum == 3){//睡觉的最后
                    holder.tvTaskStrategyContentLeftTop.setTextColor(viewGroup.getContext().getResources().getColor(R.color.strategy_finish));
                    holder.ivTaskStrategyIcCenter.setBackgroundTintList(ColorStateList.valueOf(viewGroup.getContext().getResources().getColor(R.color.strategy_finish)));
                    holder.ivTaskStrategyIcRight.setBackgroundTintList(ColorStateList.valueOf(viewGroup.getContext().getResources().getColor(R.color.strategy_finish)));
                }
            }
            // Reward recipient prefixes for the 任务完成 row, chosen by each bean's index in its list.
            // That list may hold at most four beans; a fifth makes ss[i] go out of bounds.
            String[] ss = new String[]{"队长获得", "队员获得", "新注册用户获得", "健康伙伴获得"};
            if(titles != null){
                holder.ivTaskStrategyIcCenter.setVisibility(View.VISIBLE);
            // Even rows put the text on the right and the icon on the left, and odd rows mirror
            // that, which gives the zigzag. For example, row 0 shows its title in
            // tvTaskStrategyContentRightTop and row 1 in tvTaskStrategyContentLeftTop. The unused
            // side is INVISIBLE rather than GONE, so both columns keep their width.
            if(rownum%2 == 0){
                    //让左面的ivTaskStrategyIcLeft显示
                    holder.ivTaskStrategyIcLeft.setVisibility(View.VISIBLE);
                    holder.llTaskStrategyContentLeft.setVisibility(View.INVISIBLE);
                    holder.llTaskStrategyContentRight.setVisibility(View.VISIBLE);
                    holder.ivTaskStrategyIcRight.setVisibility(View.INVISIBLE);
                    holder.tvTaskStrategyContentRightTop.setText(titles.get(rownum));
                    // Details are looked up under the exact title string, so each title must match
                    // a taskMaps key or its detail text stays blank.
                    List list = taskMaps.get(titles.get(rownum));
                        if(list != null){
                            StringBuffer stringBuffer = new StringBuffer();
                        // For an ordinary title, each list element is turned into text with
                        // toString and ended with a newline; for example, ["a", "b"] becomes
                        // "a\nb\n".
                        if(!"任务完成".equals(titles.get(rownum))){
                                for(int i = 0;i<list.toArray().length;i++){
                                    stringBuffer.append(list.toArray()[i]+"\n");
                               }
                                holder.tvTaskStrategyContentRightBottom.setText(stringBuffer);
                            }else {
                                // The same list is read again as TaskFinishTextBean. If its
                                // entries are of another type, a ClassCastException is thrown as
                                // soon as the first one is read.
                                List<TaskFinishTextBean> textBeanList = taskMaps.get(titles.get(rownum));
                                for(int i = 0;i<textBeanList.size();i++){
                                   // With a non-empty rewardFixedContent, a line reads prefix +
                                   // fixed + "," + first present entry; for example, bean 0 with
                                   // fixed "A" and presentContent ["B"] gives 队长获得A,B. Otherwise
                                   // the fixed part and the comma are left out. Either way,
                                   // presentContent must hold at least one entry.
                                   if(textBeanList.get(i).rewardFixedContent != null && !"".equals(textBeanList.get(i).rewardFixedContent)){
                                        stringBuffer.append(ss[i] + textBeanList.get(i).rewardFixedContent + "," +textBeanList.get(i).presentContent.get(0) + "\n");
                                   }else {
                                       stringBuffer.append(ss[i] + textBeanList.get(i).presentContent.get(0) + "\n");
                                  }
                               }
                                holder.tvTaskStrategyContentRightBottom.setText(stringBuffer);
                            }
                        }else {
                            // Setting two spaces instead of leaving the view alone clears any text
                            // left over from a recycled row.
                            holder.tvTaskStrategyContentRightBottom.setText("  ");
                        }
                }else {
                    //让右面的ivTaskStrategyIcRight显示
                    holder.ivTaskStrategyIcLeft.setVisibility(View.INVISIBLE);
                    // Mirrors the even-row branch but writes to the left-hand text views, so a
                    // change to one branch has to be copied to the other.
                    holder.llTaskStrategyContentLeft.setVisibility(View.VISIBLE);
                    holder.llTaskStrategyContentRight.setVisibility(View.INVISIBLE);
                    holder.ivTaskStrategyIcRight.setVisibility(View.VISIBLE);
                    holder.tvTaskStrategyContentLeftTop.setText(titles.get(rownum));
                    List list = taskMaps.get(titles.get(rownum));
                        if(list != null){
                            StringBuffer stringBuffer = new StringBuffer();
                            if(!"任务完成".equals(titles.get(rownum))){
                                for(int i = 0;i<list.toArray().length;i++){
                                    stringBuffer.append(list.toArray()[i]+"\n");
                                }
                                holder.tvTaskStrategyContentLeftBottom.setText(stringBuffer);
                            } else {
                                List<TaskFinishTextBean> textBeanList = taskMaps.get(titles.get(rownum));
                                for(int i = 0;i<textBeanList.size();i++){
                                   if(textBeanList.get(i).rewardFixedContent != null && !"".equals(textBeanList.get(i).rewardFixedContent)){
                                        stringBuffer.append(ss[i] + textBeanList.get(i).rewardFixedContent + "," +textBeanList.get(i).presentContent.get(0) + "\n");
                                   }else {
                                  stringBuffer.append(ss[i] + textBeanList.get(i).presentContent.get(0) + "\n");
                                 }
                               }
                                holder.tvTaskStrategyContentLeftBottom.setText(stringBuffer);
                             }
                        }else {
                            holder.tvTaskStrategyContentLeftBottom.setText("  ");
                        }
                    }
                }
            }

        return view;
    }



    /**
     * 指定listView高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, Activity activity) {
        // Sums each row's natural height. Every row is built fresh from the adapter with no
        // recycled view and measured with unspecified width and height (measure(0, 0)), then the
        // dividers between rows are added. With this adapter the trailing spacer row is counted
        // too.
        ListAdapter listAdapter = listView.getAdapter();
        // A list with no adapter keeps its current size.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n - 1 dividers between them; for example, 5 rows of 100px with a 2px divider
        // give 500 + 8 = 508px.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1) );
        // Assigning the params back makes the list lay itself out again at the fixed height.
        listView.setLayoutParams(params);
    }

    /**
     * Caches the row's child views, so the findViewById lookups run once per inflated view instead
     * of on every bind.
     */
    class LvStrategyTaskHolder {

        public LinearLayout rlTaskStrategy;
        public LinearLayout llHeader;
        public LinearLayout llFooter;
        public ImageView ivTaskStrategyIcLeft;
        public RelativeLayout llTaskStrategyContentLeft;
        public TextView tvTaskStrategyContentLeftTop;
        public TextView tvTaskStrategyContentLeftBottom;
        public ImageView ivTaskStrategyIcCenter;
        public ImageView ivTaskStrategyIcRight;
        public RelativeLayout llTaskStrategyContentRight;
        public TextView tvTaskStrategyContentRightTop;
        public TextView tvTaskStrategyContentRightBottom;

        /**
         * Every id must exist in item_lv_strategy_task_adapter. A missing one leaves its field
         * null, and getView then fails when it touches that field.
         */
        public LvStrategyTaskHolder(View view) {
            rlTaskStrategy = view.findViewById(R.id.rl_task_strategy);
            llHeader = view.findViewById(R.id.ll_header);
            llFooter = view.findViewById(R.id.ll_footer);
            ivTaskStrategyIcLeft = view.findViewById(R.id.iv_task_strategy_ic_left);
            llTaskStrategyContentLeft = view.findViewById(R.id.ll_task_strategy_content_left);
            tvTaskStrategyContentLeftTop = view.findViewById(R.id.tv_task_strategy_content_left_top);
            tvTaskStrategyContentLeftBottom = view.findViewById(R.id.tv_task_strategy_content_left_bottom);
            ivTaskStrategyIcCenter = view.findViewById(R.id.iv_task_strategy_ic_center);
            ivTaskStrategyIcRight = view.findViewById(R.id.iv_task_strategy_ic_right);
            llTaskStrategyContentRight = view.findViewById(R.id.ll_task_strategy_content_right);
            tvTaskStrategyContentRightTop = view.findViewById(R.id.tv_task_strategy_content_right_top);
            tvTaskStrategyContentRightBottom = view.findViewById(R.id.tv_task_strategy_content_right_bottom);
        }
    }

}
