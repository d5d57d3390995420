/*
 * Lays out an invitation chain as flow tags, with a relationship image between consecutive names,
 * so n names take 2n - 1 positions.
 */
package com.renvevik.china.YoubangHealth.my.client.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common_ui.tagcontainer.FlowTagAdapter;

import java.util.List;

public class invitationRelationshipAdapter extends FlowTagAdapter {

    private List<String> mList;
    private Context mContext;

    public invitationRelationshipAdapter(List<String> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // With names A, B and C the count is 5: positions 0, 2 and 4 show A, B and C, and
        // positions 1 and 3 show the image.
        return mList.size() * 2 - 1;
    }

    @Override
    public View getView(int position, ViewGroup viewGroup) {
        // A new view is inflated at every position, because this getView receives no recycled view
        // to reuse.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_invitation_relationship, null);
        TextView user_name = view.findViewById(R.id.user_name_tv);
        ImageView relationship_img = view.findViewById(R.id.relationship_img);

        //当position为偶数且不为0时
        if (position != 0 && position % 2 == 0) {
            // An even position p shows name p / 2, e.g. position 4 shows the third name.
            String name = mList.get(position / 2);
            relationship_img.setVisibility(View.GONE);
            user_name.setVisibility(View.VISIBLE);
            user_name.setText(name);
        } else if (position != 0 && position % 2 != 0) {        //当position为奇数且不为0时
            user_name.setVisibility(View.GONE);
            relationship_img.setVisibility(View.VISIBLE);
        } else {    //其他情况（当position为0时）
            // Position 0 shows the first name, the same index that position / 2 would give.
            relationship_img.setVisibility(View.GONE);
            user_name.setVisibility(View.VISIBLE);
            user_name.setText(mList.get(position));
        }
        return view;
    }
}
