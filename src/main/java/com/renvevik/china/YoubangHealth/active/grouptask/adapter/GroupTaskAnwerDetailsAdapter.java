/*
 * Shows up to three quiz questions as fixed-width cards. Each card is in one of three states:
 * unanswered with its options and two option buttons, answered with a right or wrong result and
 * truth and share buttons, or, for question type 3, locked with a single share button. The first
 * card is styled orange and the rest green. Option beans are stored as tags on the two buttons
 * during binding and read back on tap, then passed with the position to an AnswerOnClickListener
 * that the host must register through setAnswerOnClickListener.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.QueDtoBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.ScreenUtils;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.renvevik.china.common_ui.tagcontainer.FlowTagView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class GroupTaskAnwerDetailsAdapter extends RecyclerView.Adapter<GroupTaskAnwerDetailsAdapter.ViewHolder> {

    /**
     * Questions to show; replaced by setData and read by position, with only the first three used.
     */
    private List<QueDtoBean.QuestionBean> mList;
    /**
     * Rebuilt for every bound row and handed to that row's option adapter, so it only ever holds
     * the last bound question's option lines.
     */
    private List<String> optionList;
    private Context context;
    private AnswerOnClickListener answerOnClickListener;

    public GroupTaskAnwerDetailsAdapter(Context context, List<QueDtoBean.QuestionBean> list){
        this.context = context;
        mList = list;
    }

    /**
     * Swaps the list without any notify call, so the caller must trigger a refresh for the new
     * questions to appear.
     */
    public void setData(List<QueDtoBean.QuestionBean> list){
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_group_task_anwer_detail,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Each card is screen width minus 20dp and matches the parent's height; the values are
        // written into the item's existing layout params.
        int width = ScreenUtils.getScreenW(context)-DisplayUtils.dipToPx(context,20);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        layoutParams.width = width;

        // A fresh 1dp divider params object with 15dp margins is built on each bind, so a recycled
        // row gets its 15dp top margin back after an unanswered question set it to 0.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dipToPx(context,1));
        lineParams.topMargin = DisplayUtils.dipToPx(context,15);
        lineParams.leftMargin = DisplayUtils.dipToPx(context,15);
        lineParams.rightMargin = DisplayUtils.dipToPx(context,15);
        holder.lineView.setLayoutParams(lineParams);

        QueDtoBean.QuestionBean questionBean = mList.get(position);
        // Position 0 gets the orange card and label; every later card is green.
        if(position == 0){
            holder.anwerLayout.resetSolidColor(context.getResources().getColor(R.color.color_FBB254));
            holder.labelTv.setTextColor(context.getResources().getColor(R.color.color_FBB254));
        }else {
            holder.anwerLayout.resetSolidColor(context.getResources().getColor(R.color.color_93CC61));
            holder.labelTv.setTextColor(context.getResources().getColor(R.color.color_93CC61));
        }
        // Label is a zero plus the one-based position, so positions 0 to 2 read "01" to "03"; the
        // three-item cap keeps it two digits.
        holder.labelTv.setText("0"+(position+1));

        int naowTaskTyoe = 0;
        if(StringUtils.isNotBlank(MmkvCache.getInstance().getString("answerTaskType"))){
            naowTaskTyoe = Integer.valueOf(MmkvCache.getInstance().getString("answerTaskType"));
        }

        optionList = new ArrayList<>();
        int size = 0;
        String optionA = "A";
        String optionB = "B";
        // Tags are cleared first so a recycled card cannot hand an earlier question's option to a
        // tap; with no options both stay null and the button texts remain "A" and "B".
        holder.answerABtnTv.setTag(null);
        holder.answerBBtnTv.setTag(null);
        if(questionBean.getOptions() != null){
            size = questionBean.getOptions().size();
            // Every option adds a "mark.description" line; index 0 feeds button A, and every later
            // index overwrites button B, so with three options B ends up holding the third.
            for (int i=0;i<size;i++){
                QueDtoBean.QuestionBean.OptionBean optionBean = questionBean.getOptions().get(i);
                optionList.add(optionBean.getMark()+"."+optionBean.getDescription());
                if(i == 0){
                    optionA = optionBean.getMark();
                    holder.answerABtnTv.setTag(optionBean);
                }else {
                    optionB = optionBean.getMark();
                    holder.answerBBtnTv.setTag(optionBean);
                }
            }
        }
//        A直接看真相    B晒一下(案例为真相答案)
        //答案状态
        //0未答，1已答
        //是否回答正确
        //0错误，1正确
        if(questionBean.getQuestionType() != 3){
            holder.answerABtnTv.setVisibility(View.VISIBLE);
            holder.answerBBtnTv.setVisibility(View.VISIBLE);
            // Answer state 1 hides the options and shows a result card; isRight 1 picks the
            // success icon in the card's color, anything else the error icon.
            if(questionBean.getAnswerState() == 1){
                //答完标签展示
                holder.optionView.setVisibility(View.GONE);
                holder.iconLayout.setVisibility(View.VISIBLE);
                holder.answerABtnTv.setText(context.getResources().getString(R.string.check_the_truth));
                holder.answerBBtnTv.setText(context.getResources().getString(R.string.share));
                if(questionBean.getIsRight() == 1){
                    //答对
                    if(position == 0){
                        holder.headIconIv.setBackgroundResource(R.mipmap.first_sucess_orange);
                    }else {
                        holder.headIconIv.setBackgroundResource(R.mipmap.first_sucess_green);
                    }
                    // Task type 2 adds a cumulative line to the congratulation; other types,
                    // including 0 when the cache is blank, get the short text.
                    if(naowTaskTyoe == 2){
                        holder.questionsTitleTv.setText("恭喜您答对啦，又累计1题！");
                    }else {
                        holder.questionsTitleTv.setText("恭喜您答对啦！");
                    }
                }else {
                    //答错
                    holder.questionsTitleTv.setText("很遗憾，答错啦！");
                    if(position == 0){
                        holder.headIconIv.setBackgroundResource(R.mipmap.first_error_orange);
                    }else {
                        holder.headIconIv.setBackgroundResource(R.mipmap.first_error_green);
                    }
                }

            }else {

                holder.optionView.setVisibility(View.VISIBLE);
                holder.iconLayout.setVisibility(View.GONE);
                holder.answerABtnTv.setText(""+optionA);
                holder.answerBBtnTv.setText(""+optionB);
                holder.questionsTitleTv.setText(""+questionBean.getTitle());
                // Unanswered cards drop the divider's top margin and reapply the params.
                lineParams.topMargin = 0;
                holder.lineView.setLayoutParams(lineParams);
            }

        }else {
            holder.optionView.setVisibility(View.GONE);
            holder.iconLayout.setVisibility(View.VISIBLE);
            holder.answerABtnTv.setVisibility(View.VISIBLE);
            holder.answerBBtnTv.setVisibility(View.GONE);
            holder.headIconIv.setBackgroundResource(R.mipmap.lock_green_icon);
            holder.answerABtnTv.setText(context.getResources().getString(R.string.to_share));
            holder.questionsTitleTv.setText(""+questionBean.getTitle());
        }

        // A new option adapter is set on every bind, even when the flow view is hidden in the
        // answered and locked cases.
        holder.optionView.setAdapter(new AnswerOptionListAdapter(optionList,context));

        // The tag is read from the clicked view at tap time and may be null; position is the value
        // captured at bind time, marked final so the listener can use it.
        holder.answerABtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                QueDtoBean.QuestionBean.OptionBean optionBean = null;
                if(v.getTag() != null){
                    optionBean = (QueDtoBean.QuestionBean.OptionBean) v.getTag();
                }
                // answerOnClickListener has no null check, so a tap before
                // setAnswerOnClickListener throws NullPointerException.
                answerOnClickListener.aOnClick(v, position,optionBean);
            }
        });
        holder.answerBBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                QueDtoBean.QuestionBean.OptionBean optionBean = null;
                if(v.getTag() != null){
                    optionBean = (QueDtoBean.QuestionBean.OptionBean) v.getTag();
                }
                answerOnClickListener.bOnClick(v, position,optionBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null lists show nothing and longer lists are capped, so five questions give three cards.
        if (mList == null) {
            return 0;
        }
        if(mList.size() >3){
            return 3;
        }
        return mList.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder{

        private ShapeConstraintLayout anwerLayout,iconLayout;
        private ImageView headIconIv;
        private TextView questionsTitleTv;
        private ShapeTextView answerABtnTv,answerBBtnTv,labelTv;
        private FlowTagView optionView;
        private View lineView;

        public ViewHolder(View itemView) {
            super(itemView);
            anwerLayout = itemView.findViewById(R.id.anwer_layout);
            iconLayout = itemView.findViewById(R.id.icon_layout);
            headIconIv = itemView.findViewById(R.id.head_icon_iv);
            labelTv = itemView.findViewById(R.id.label_tv);
            questionsTitleTv = itemView.findViewById(R.id.questions_title_tv);
            optionView = itemView.findViewById(R.id.option_flow_view);
            answerABtnTv = itemView.findViewById(R.id.answer_a_btn_tv);
            answerBBtnTv = itemView.findViewById(R.id.answer_b_btn_tv);
            lineView = itemView.findViewById(R.id.line_white);
        }
    }

    public void setAnswerOnClickListener(AnswerOnClickListener listener) {
        this.answerOnClickListener = listener;
    }

    /**
     * aOnClick serves the first button and bOnClick the second; both get the option from that
     * button's tag, which is null when the question has no option for that button.
     */
    public interface AnswerOnClickListener {

        void aOnClick(View view, int position, QueDtoBean.QuestionBean.OptionBean optionBean);
        void bOnClick(View view, int position, QueDtoBean.QuestionBean.OptionBean optionBean);
    }

}
