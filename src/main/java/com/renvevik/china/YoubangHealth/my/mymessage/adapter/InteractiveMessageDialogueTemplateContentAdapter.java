/*
 * Supplies template message strings to a list widget, highlighting the row at selectPosotion with
 * a white background and the other rows with a transparent one. getView reuses rows through a
 * ViewHolder stored in the view's tag. A tap on a row is forwarded to the OnClickMsgContentLisener
 * given to setOnClickMsgContentLisener, which has to be set before any row is tapped.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class InteractiveMessageDialogueTemplateContentAdapter extends BaseAdapter {
    /**
     * Defaults to 0, so the first row is highlighted until setSelectPosotion changes it; a value
     * outside the list highlights no row.
     */
    private int selectPosotion = 0;

    private List<String> mList;
    private Context mContext;

    public InteractiveMessageDialogueTemplateContentAdapter(Context context,List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout parameters on the item's root are not
            // applied from a parent.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_msg_template_content, null);
            viewHolder = new ViewHolder();
            viewHolder.msgContentLayout = convertView.findViewById(R.id.msg_content_linear);
            viewHolder.msgContent = convertView.findViewById(R.id.msg_content_txt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final String msgContent = mList.get(position);
        if(selectPosotion==position){
            viewHolder.msgContentLayout.setBackgroundResource(R.color.white);
        }else{
            viewHolder.msgContentLayout.setBackgroundResource(R.color.transparent);
        }

        // For blank content the text is cleared.
        if(StringUtils.isNotBlank(msgContent)){
            viewHolder.msgContent.setText(msgContent);
        }else{
            viewHolder.msgContent.setText("");
        }
        // The listener is set again on every bind so that the captured position and text match the
        // row's current item after recycling.
        viewHolder.msgContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                onClickMsgContentLisener.onClickMsgContent(view,position,msgContent);
            }
        });

        return convertView;
    }

    /**
     * setData and setSelectPosotion only store the value; rows reflect it only when getView runs
     * again, for example after notifyDataSetChanged.
     */
    public void setData(List<String> msgList) {
        this.mList = msgList;
    }

    public void setSelectPosotion(int selectPosotion) {
        this.selectPosotion = selectPosotion;
    }

    private class ViewHolder {
        private LinearLayout msgContentLayout;
        private TextView msgContent;
    }

    /**
     * 选择模板内容 点击回调
     */
    public interface OnClickMsgContentLisener {
        void onClickMsgContent(View view,int position,String msgContent);
    }

    private OnClickMsgContentLisener onClickMsgContentLisener;
    public void setOnClickMsgContentLisener(OnClickMsgContentLisener onClickMsgContentLisener) {
        this.onClickMsgContentLisener = onClickMsgContentLisener;
    }

}
