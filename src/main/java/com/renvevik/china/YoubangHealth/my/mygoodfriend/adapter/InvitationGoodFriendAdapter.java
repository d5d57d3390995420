/*
 * Adapter that turns a list of MGM activity beans into ListView rows and reports row taps to a
 * listener. setData stores the list, and the owner then calls notifyDataSetChanged. getView
 * inflates each row once, keeps its child views in a ViewHolder stored as the row's tag, loads the
 * activity logo with Universal Image Loader, and attaches a click handler. That handler passes the
 * view, position and bean to the MgmActivityOnClickListener set through setMgmActivityOnClick.
 */
package com.renvevik.china.YoubangHealth.my.mygoodfriend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.mygoodfriend.bean.InvitationGoodFriendMgmActiveListBean;
import com.renvevik.china.YoubangHealth.view.BgImageViewAware;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class InvitationGoodFriendAdapter extends BaseAdapter {
	private Context mContext;
	private List<InvitationGoodFriendMgmActiveListBean.DataBean> mList;
	private MgmActivityOnClickListener mgmActivityOnClickListener;
	public InvitationGoodFriendAdapter(Context context) {
		this.mContext=context;
	}
	/**
	 * One options object serves every row: corners are rounded with a radius of 30 pixels, and
	 * images are cached both in memory and on disk.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(30)).cacheInMemory(true)//设置下载的图片是否缓存在内存中
			.cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
			.build();
	public void setData(List<InvitationGoodFriendMgmActiveListBean.DataBean> data){
		// The list is stored by reference, so the caller must call notifyDataSetChanged for the
		// change to appear.
		this.mList=data;
	}
	@Override
	public int getCount() {
		// A null list counts as zero rows, so the ListView can be attached before any data
		// arrives.
		if(mList==null){
			return 0;
		}
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		if(mList==null){
			return null;
		}
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, because the beans expose no stable id here.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when there is no view to recycle; a recycled row gets its
		// holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_invitation_good_friend, null);
			holder = new ViewHolder();
			holder.invitation_layout=convertView.findViewById(R.id.invitation_layout);
			holder.mgmPhoto=convertView.findViewById(R.id.mgm_img);
			holder.mgmName=convertView.findViewById(R.id.mgm_name_txt);
			holder.mgmDescription=convertView.findViewById(R.id.mgm_description_txt);
			holder.click_participation_txt=convertView.findViewById(R.id.click_participation_txt);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		final InvitationGoodFriendMgmActiveListBean.DataBean dataBean = mList.get(position);
		// A null entry returns the row without loading an image or setting a click handler.
		if(dataBean==null){
			return convertView;
		}

		ImageLoader.getInstance().displayImage(dataBean.getLogo(), new BgImageViewAware(holder.mgmPhoto), options);
		// The handler is replaced on every bind, so a recycled row reports its current position
		// and bean rather than old ones.
		holder.invitation_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AutoTrackHelper.trackViewOnClick(view);
				mgmActivityOnClickListener.MgmActivityOnClick(view,position,dataBean);
			}
		});
		return convertView;
	}
	public void setMgmActivityOnClick(MgmActivityOnClickListener mgmActivityOnClickListener){
		this.mgmActivityOnClickListener=mgmActivityOnClickListener;
	}
	private class ViewHolder {
		private RelativeLayout invitation_layout;
		private ImageView mgmPhoto;
		private TextView mgmName,mgmDescription,click_participation_txt;
	}
	/**
	 * Row-tap callback implemented by the screen that owns the adapter; it receives the tapped
	 * view, its position and its bean.
	 */
	public  interface MgmActivityOnClickListener{
		void MgmActivityOnClick(View view, int position, InvitationGoodFriendMgmActiveListBean.DataBean bean);
	}

}
