/*
 * Binds a list of feedback entries to rows built from item_fedhelp_list. Each row shows the
 * question text with underlines removed, a nested three-column grid of that entry's images, the
 * category, the trimmed creation time and, when a reply exists, the reply with an evaluate button.
 * Image taps and evaluate taps start other activities through mContext, so the adapter must be
 * created with an activity context, and evaluation needs that context to be a BaseActivity. The
 * list reference is held as given, so callers who change or replace it must refresh the adapter
 * themselves.
 */
package com.renvevik.china.YoubangHealth.febHelp.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.ArrowKeyMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.febHelp.ActivityEvaluate;
import com.renvevik.china.YoubangHealth.febHelp.BigImageActivity;
import com.renvevik.china.YoubangHealth.febHelp.bean.FedBackBean;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MyLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;

/**
 * 意见反馈列表页
 */
public class FedHelpAdapter extends RecyclerView.Adapter<MyViewHolder> {
    /**
     * Holds the caller's list itself, not a copy; getItemCount treats a null list as empty.
     */
    private List<FedBackBean.FeedBackList> feedBackList = new ArrayList<>();
    private Context mContext;
    /**
     * One span instance is attached to the text of every bound row.
     */
    private NoUnderlineSpan mNoUnderlineSpan;
    MyLoader imageLoader;
    private RecyclerView recycler_view;
    /**
     * Overwritten on every bind, so it only refers to the adapter of the most recently bound row;
     * each row's grid keeps its own adapter through setAdapter.
     */
    private FeedBackPhotoAdapter photoAdapter;

    public FedHelpAdapter(Context mContext, List<FedBackBean.FeedBackList> feedBackList) {
        this.mContext = mContext;
        this.feedBackList = feedBackList;
        imageLoader=new MyLoader(mContext);
        mNoUnderlineSpan = new NoUnderlineSpan();
    }


    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller has to request
     * a refresh afterwards.
     */
    public void setData(List<FedBackBean.FeedBackList> feedBackList) {
        this.feedBackList = feedBackList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_fedhelp_list, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The text is set with BufferType.SPANNABLE so that getText returns a Spannable that the
        // span below can be applied to.
        holder.tv_des.setMovementMethod(ArrowKeyMovementMethod.getInstance());
        holder.tv_des.setText(feedBackList.get(position).questionContent, TextView.BufferType.SPANNABLE);
        if (holder.tv_des.getText() instanceof Spannable) {
            Spannable spannable = (Spannable) holder.tv_des.getText();
            // Covers the whole text, from 0 to its length, so no part of the question text is
            // drawn underlined.
            spannable.setSpan(mNoUnderlineSpan, 0, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // A new photo adapter is built on each bind from this entry's filtered image paths and
        // shown in a vertical grid of three columns.
        photoAdapter=new FeedBackPhotoAdapter(mContext,getUrlList(feedBackList,position));
        holder.recycler_view.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        holder.recycler_view.setAdapter(photoAdapter);
        photoAdapter.setItemClick(new FeedBackPhotoAdapter.ItemClick() {
            @Override
            public void clickImage(int pos) {
                Intent intent=new Intent();
                intent.putExtra("bigimage",HttpUrl.imgageUrls+getUrlList(feedBackList,position).get(pos));
                intent.setClass(mContext,BigImageActivity.class);
                mContext.startActivity(intent);
            }
        });

        String questionType = feedBackList.get(position).questionType;
        holder.tv_felei.setText(String.valueOf("问题分类:"+questionType));
        // Drops the last two characters of a non-blank value with at least two characters, so a
        // 19-character value shows as its first 17. A blank value is shown as it stands.
        if (StringUtils.isNotBlank(feedBackList.get(position).qtCreateTime)&&feedBackList.get(position).qtCreateTime.length()>=2) {
            holder.tv_time.setText(feedBackList.get(position).qtCreateTime.substring(0, feedBackList.get(position).qtCreateTime.length() - 2));
        }else{
            holder.tv_time.setText(feedBackList.get(position).qtCreateTime);
        }
        // Only null hides the reply block and the evaluate button; an empty reply string still
        // shows both.
        if (feedBackList.get(position).questionResponeContent==null){
            holder.ll_huida.setVisibility(View.GONE);
            holder.tv_evaluate.setVisibility(View.GONE);
        }else {
            holder.tv_evaluate.setVisibility(View.VISIBLE);
            holder.ll_huida.setVisibility(View.VISIBLE);
            holder.tv_tafudes.setText(feedBackList.get(position).questionResponeContent);
            // Only the string "1" allows evaluation; any other value, including null, shows the
            // gray already-evaluated state.
            if ("1".equals(feedBackList.get(position).isEvaluated)) {
                //可评价
                holder.tv_evaluate.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_fed_help_evaluate));
                holder.tv_evaluate.setText(mContext.getString(R.string.evaluate));
                holder.tv_evaluate.setTextColor(ContextCompat.getColor(mContext, R.color.color_evaluate_allow));
                // The listener uses the position captured at bind time. It casts mContext to
                // BaseActivity, so the result for request code 1 returns to that activity's
                // onActivityResult.
                holder.tv_evaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackHelper.trackViewOnClick(v);
                        Intent intent = new Intent(mContext, ActivityEvaluate.class);
                        intent.putExtra("leavewordId", feedBackList.get(position).leavewordId);
                        ((BaseActivity) mContext).startActivityForResult(intent, 1);
                    }
                });
                // Restores clickability on a recycled row that a previous bind set to unclickable.
                holder.tv_evaluate.setClickable(true);
            } else {
                //不可评价 背景灰色
                holder.tv_evaluate.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_fed_help_evaluate_gray));
                holder.tv_evaluate.setText(mContext.getString(R.string.evaluated));
                holder.tv_evaluate.setTextColor(ContextCompat.getColor(mContext, R.color.color_evaluate_no_allow));
                // A listener from an earlier bind of this recycled view stays attached, so turning
                // off clickability is what stops it from firing.
                holder.tv_evaluate.setClickable(false);
            }
        }
        // Uses the same two-character trim as the creation time. This runs even when the reply
        // block is hidden.
        if (StringUtils.isNotBlank(feedBackList.get(position).qtResponeTime)&&feedBackList.get(position).qtResponeTime.length()>=2) {
            holder.tv_tafutime.setText(feedBackList.get(position).qtResponeTime.substring(0, feedBackList.get(position).qtResponeTime.length() - 2));
        }else{
            holder.tv_tafutime.setText(feedBackList.get(position).qtResponeTime);
        }
    }

    @Override
    public int getItemCount() {
        if (feedBackList != null) {
            return feedBackList.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is only stable while the list order stays the same.
        return position;
    }

    /**
     * Keeps UnderlineSpan's type but clears the underline flag when the text is drawn.
     */
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Collects questionImg1 through questionImg9 in order, skipping null and empty values, so the
     * result holds between 0 and 9 paths. It is called both on bind and on each image click.
     */
    private List<String> getUrlList(List<FedBackBean.FeedBackList> feedBackList,int position){
        List<String> urlList = new ArrayList<>();
        if (feedBackList.get(position).questionImg1!=null&&!Objects.equals(feedBackList.get(position).questionImg1, "")) {
            urlList.add(feedBackList.get(position).questionImg1);
        }
        if (feedBackList.get(position).questionImg2!=null&&!Objects.equals(feedBackList.get(position).questionImg2, "")) {
            urlList.add(feedBackList.get(position).questionImg2);
        }
        if (feedBackList.get(position).questionImg3!=null&&!Objects.equals(feedBackList.get(position).questionImg3, "")) {
            urlList.add(feedBackList.get(position).questionImg3);
        }
        if (feedBackList.get(position).questionImg4!=null&&!Objects.equals(feedBackList.get(position).questionImg4, "")) {
            urlList.add(feedBackList.get(position).questionImg4);
        }
        if (feedBackList.get(position).questionImg5!=null&&!Objects.equals(feedBackList.get(position).questionImg5, "")) {
            urlList.add(feedBackList.get(position).questionImg5);
        }
        if (feedBackList.get(position).questionImg6!=null&&!Objects.equals(feedBackList.get(position).questionImg6, "")) {
            urlList.add(feedBackList.get(position).questionImg6);
        }
        if (feedBackList.get(position).questionImg7!=null&&!Objects.equals(feedBackList.get(position).questionImg7, "")) {
            urlList.add(feedBackList.get(position).questionImg7);
        }
        if (feedBackList.get(position).questionImg8!=null&&!Objects.equals(feedBackList.get(position).questionImg8, "")) {
            urlList.add(feedBackList.get(position).questionImg8);
        }
        if (feedBackList.get(position).questionImg9!=null&&!Objects.equals(feedBackList.get(position).questionImg9, "")) {
            urlList.add(feedBackList.get(position).questionImg9);
        }
        return urlList;
    }


}
