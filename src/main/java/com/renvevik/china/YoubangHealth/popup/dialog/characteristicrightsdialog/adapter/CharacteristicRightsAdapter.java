/*
 * Binds a list of RightsListBean items into RecyclerView rows. Each row shows a name, a
 * description and an optional icon, and each row is clickable. The click handler reads the bean
 * back from the row's tag and checks the action's presentation type. Type 0 opens
 * MyWebViewActivity with a URL built from the action source and the item name; any other type
 * shows a BaseRightsDialog filled from the same action. The adapter keeps the caller's list by
 * reference, so rows reflect whatever that list holds when they are bound.
 */
package com.renvevik.china.YoubangHealth.popup.dialog.characteristicrightsdialog.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.my.mine.bean.RightActionBean;
import com.renvevik.china.YoubangHealth.my.mine.bean.RightsListBean;
import com.renvevik.china.YoubangHealth.popup.dialog.BaseRightsDialog;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CharacteristicRightsAdapter extends RecyclerView.Adapter<CharacteristicRightsAdapter.MViewHolder> {

    /**
     * Backing data, read by both getItemCount and onBindViewHolder, so it must not be null.
     */
    List<RightsListBean> mList;

    public CharacteristicRightsAdapter(List<RightsListBean> mList) {
        this.mList = mList;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_recycle_characteristic_rights, null);
        return new MViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        // RecyclerView supplies a position in the range 0 to getItemCount() - 1.
        RightsListBean bean = mList.get(position);
        holder.member_rights_name_tv.setText(bean.getName());
        holder.member_rights_desc_tv.setText(bean.getDesc());

        // isNotBlank treats a null, empty or whitespace-only icon value as absent.
        if (StringUtils.isNotBlank(bean.getIcon())) {
            holder.shapeConstraintLayout.setVisibility(View.VISIBLE);
            //这里直接处理图片加载
            GlideImageLoaderUtil.displayNormal(holder.member_rights_icon_iv, bean.getIcon());
        } else {
            // INVISIBLE rather than GONE keeps the icon frame's space, so the text lines up the
            // same whether or not a row has an icon.
            holder.shapeConstraintLayout.setVisibility(View.INVISIBLE);
        }

        // The bean is stored on the row so the listener reads the current item at click time.
        // Rebinding a recycled row overwrites the tag with the bean for its new position.
        holder.itemView.setTag(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // A row without a tag does nothing beyond the tracking call above.
                if (view.getTag() == null){
                    return;
                } else {
                    Context context = view.getContext();
                    RightsListBean rightsListBean = (RightsListBean) view.getTag();
                    RightActionBean rightActionDto = rightsListBean.getRightActionDto();
                    // Only 0 selects the web page. Every other value, including unknown ones,
                    // falls through to the dialog branch.
                    if (rightActionDto.getPresentationType() == 0){
                        //在网页中打开
                        Intent intent = new Intent(context, MyWebViewActivity.class);
                        // The name is joined to the source with "&title=". For example, source
                        // "p?id=1" and name "Gym" give "p?id=1&title=Gym".
                        intent.putExtra("myUrl", rightActionDto.getPresentationSrc() + "&title=" + rightsListBean.getName());
                        context.startActivity(intent);
                    } else {
                        //弹窗展示
                        BaseRightsDialog dialog =new BaseRightsDialog(context,R.style.dialog);
                        dialog.show();

                        // Concatenating with "" turns a null name, text or source into the string
                        // "null" instead of passing null to the dialog.
                        dialog.setTitleText(""+rightsListBean.getName());
                        dialog.setContentText(""+rightActionDto.getPresentationText());
                        // dipToPx converts 11 dp to pixels for the current screen density before
                        // the value is passed to the dialog.
                        dialog.setTopImageBg(""+rightActionDto.getPresentationSrc(), R.drawable.surveybluebg, DisplayUtils.dipToPx(context,11),false,false,true,true);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding reuses them instead of
     * calling findViewById each time.
     */
    protected class MViewHolder extends RecyclerView.ViewHolder {
        ShapeConstraintLayout shapeConstraintLayout;
        ImageView member_rights_icon_iv;
        TextView member_rights_name_tv, member_rights_desc_tv;

        public MViewHolder(View itemView) {
            super(itemView);
            shapeConstraintLayout = itemView.findViewById(R.id.member_right_icon_layout);
            member_rights_icon_iv = itemView.findViewById(R.id.member_rights_icon_iv);
            member_rights_name_tv = itemView.findViewById(R.id.member_rights_name_tv);
            member_rights_desc_tv = itemView.findViewById(R.id.member_rights_desc_tv);
        }
    }
}
