/*
 * Adapter that draws the friend list, one row per GoodFriendListBean.DataBean passed to setData.
 * getView reuses inflated rows through a ViewHolder, sets per-row margins, and fills in the
 * V-level badge, the member-level tag, name, source and activity rating. setNewMemberHead maps the
 * member level id to a tag icon, a text colour and a default avatar drawable. It then calls
 * setNewUserHeadImg, which loads a circular avatar through the Glide helper, with or without a
 * URL.
 */
package com.renvevik.china.YoubangHealth.my.mygoodfriend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.mygoodfriend.bean.GoodFriendListBean;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 我的好友列表展示适配器
 */

public class MyGoodFriendListAdapter extends BaseAdapter {

	private List<GoodFriendListBean.DataBean> mList;
	private Context mContext;

	public MyGoodFriendListAdapter(Context context) {
		mContext = context;
	}

	public void setData(List<GoodFriendListBean.DataBean> data) {
		// Stores the list by reference; the caller then calls notifyDataSetChanged to redraw.
		this.mList = data;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, which lets the adapter be attached before any data
		// arrives.
		if (mList == null) {
			return 0;
		}
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		if (mList == null) {
			return null;
		}
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The row is inflated without attaching it to a parent; the ListView attaches it
			// itself.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mygoodfriend, null, false);
			holder = new ViewHolder();
			holder.friendItemLayout = convertView.findViewById(R.id.friend_item_layout);
			holder.clientHeadImg = convertView.findViewById(R.id.clientHeadImg);
			holder.headLevelIconIv = convertView.findViewById(R.id.head_level_icon_iv);
			holder.newMemberLevelNameTv = convertView.findViewById(R.id.new_member_level_name_tv);
			holder.level_text = convertView.findViewById(R.id.level_text);
			holder.clientNameTextView = convertView.findViewById(R.id.clientNameTextView);
			holder.ratingBar = convertView.findViewById(R.id.ratingBar);
			holder.clientInviteType = convertView.findViewById(R.id.clientInviteType);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		/**
		 * 处理第一个和最后一个item的上下边距
		 */
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		// New params are built on every bind, so a recycled row never keeps the top or bottom
		// margin from a row it showed before; the left and right margins are always 20 dp.
		params.leftMargin = DisplayUtils.dipToPx(mContext,20f);
		params.rightMargin = DisplayUtils.dipToPx(mContext,20f);
		// In a list of 3, row 0 gets the top margin, row 1 gets none and row 2 gets the bottom
		// margin; with a single row, only the top margin applies because of the else-if.
		if (position == 0){
			params.topMargin = DisplayUtils.dipToPx(mContext,20f);
		}else if (position == mList.size() - 1){
			params.bottomMargin = DisplayUtils.dipToPx(mContext,20f);
		}
		holder.friendItemLayout.setLayoutParams(params);
		final GoodFriendListBean.DataBean dataBean = mList.get(position);

		/** 好友等级 */
		if (!StringUtils.isBlank(dataBean.getUserLevel()) && !"0".equals(dataBean.getUserLevelVersion())) {
			// The badge shows when userLevel is not blank and userLevelVersion is anything but
			// "0", including null, because "0".equals(null) is false.
			holder.level_text.setVisibility(View.VISIBLE);
			// userLevel "0" through "3" shows V1 through V4, both "4" and "5" show V5, and any
			// other value sets no text.
			switch (dataBean.getUserLevel()){
				case "0":
					holder.level_text.setText("V1");
					break;
				case "1":
					holder.level_text.setText("V2");
					break;
				case "2":
					holder.level_text.setText("V3");
					break;
				case "3":
					holder.level_text.setText("V4");
					break;
				case "4":
				case "5":
					holder.level_text.setText("V5");
					break;
				default:
					break;
			}
		}else {
			// With a blank level or a version of "0", the badge is removed from the layout
			// entirely.
			holder.level_text.setVisibility(View.GONE);
		}

		//申明会员等级
		setNewMemberHead(holder,dataBean.getActualLevelId(),dataBean.getUserPhotoPath());
		// A blank level name clears the text. setNewMemberHead has already hidden the
		// view when actualLevelId is blank.
		if (StringUtils.isNotBlank(dataBean.getActualLevelName())){
			holder.newMemberLevelNameTv.setText(dataBean.getActualLevelName());
		}else {
			holder.newMemberLevelNameTv.setText("");
		}

		holder.clientNameTextView.setText(dataBean.getUserName());
		holder.clientInviteType.setText("好友来源："+dataBean.getSourceName());
		// The rating is parsed from the text, so "3.5" shows 3.5 stars; null or an empty string
		// shows 0.
		if (!StringUtils.isEmpty(dataBean.getUserVitality())) {
			holder.ratingBar.setRating(Float.parseFloat(dataBean.getUserVitality()));
		}else {
			holder.ratingBar.setRating(0);
		}
		return convertView;
	}

	/**
	 * 设置申明会员头像
	 * @param holder
	 */
	private void setNewMemberHead(ViewHolder holder, String actualLevelId, String headUrl) {
		//默认老用户头像
		int userHead = R.mipmap.old_default_icon;
		//默认V1头像
		int V1 = R.mipmap.level_zero_user_default_icon;
		// The colour is reset to white on every bind, so a recycled row that showed a VIP level
		// does not keep the brown text.
		holder.newMemberLevelNameTv.setTextColor(mContext.getResources().getColor(R.color.white));
		// For example, "Gold" maps to code 5, which gives the VIP tag icon, brown text and the VIP
		// default avatar.
		if (StringUtils.isNotBlank(actualLevelId)) {
			holder.newMemberLevelNameTv.setVisibility(View.VISIBLE);
			holder.headLevelIconIv.setVisibility(View.VISIBLE);
			// -1 stays in place for any id not listed below, and that case falls to the default
			// branch, which uses the level-zero icons.
			int levelCode = -1;
			switch (actualLevelId) {
				case "Level0":
					levelCode = 1;
					break;
				case "Level1":
					levelCode = 2;
					break;
				case "Level2":
					levelCode = 3;
					break;
				case "Level3":
					levelCode = 4;
					break;
				case "Gold":
					levelCode = 5;
					break;
				case "Platinum":
					levelCode = 6;
					break;
				case "Diamond":
					levelCode = 7;
					break;
				case "Black-Diamond":
					levelCode = 8;
					break;
			}
			switch (levelCode) {
				case 1:
					holder.headLevelIconIv.setImageResource(R.mipmap.level_zero_head_tag_icon);
					V1 = R.mipmap.level_zero_user_default_icon;
					break;
				case 2:
					holder.headLevelIconIv.setImageResource(R.mipmap.level_one_head_tag_icon);
					V1 = R.mipmap.level_one_user_default_icon;
					break;
				case 3:
					holder.headLevelIconIv.setImageResource(R.mipmap.level_two_head_tag_icon);
					V1 = R.mipmap.level_two_user_default_icon;
					break;
				case 4:
					holder.headLevelIconIv.setImageResource(R.mipmap.level_three_head_tag_icon);
					V1 = R.mipmap.level_three_user_default_icon;
					break;
				case 5:
				case 6:
				case 7:
				case 8:
					holder.newMemberLevelNameTv.setTextColor(mContext.getResources().getColor(R.color.brown_color_color));
					holder.headLevelIconIv.setImageResource(R.mipmap.vip_head_tag_icon);
					V1 = R.mipmap.vip_user_default_icon;
					break;
				default:
					holder.headLevelIconIv.setImageResource(R.mipmap.level_zero_head_tag_icon);
					V1 = R.mipmap.level_zero_user_default_icon;
					break;
			}
		} else {
			// With no level id, the level name view is removed from the layout, while the tag icon
			// only becomes INVISIBLE and keeps its space; the avatar falls back to
			// old_default_icon.
			holder.newMemberLevelNameTv.setVisibility(View.GONE);
			holder.headLevelIconIv.setVisibility(View.INVISIBLE);
			V1 = userHead;
		}

		//头像
		setNewUserHeadImg(holder.clientHeadImg, headUrl, V1);
	}
	/**
	 * 设置头像
	 * @param imageView
	 * @param headUrl
	 * @param V1
	 */
	private void setNewUserHeadImg(ImageView imageView, String headUrl, int V1) {
		//用户头像设置，无头像地址时显示默认头像
		if (StringUtils.isNotBlank(headUrl)){
			// The level's default drawable is passed with the URL; when there is no URL, only that
			// drawable is given to the loader.
			GlideImageLoaderUtil.displayCircleImage(imageView, V1, headUrl);
		}else {
			GlideImageLoaderUtil.displayCircleImage(imageView, V1);
		}
	}

	/**
	 * Holds the child views found when the row was inflated, so a recycled row does not look them
	 * up again.
	 */
	private class ViewHolder {
		private LinearLayout friendItemLayout;
		private ImageView clientHeadImg;//头像
		private ImageView headLevelIconIv;//等级标识
		private TextView newMemberLevelNameTv;//等级
		private TextView level_text;//V1
		private TextView clientNameTextView;//名字
		private TextView clientInviteType;//渠道
		private RatingBar ratingBar;//生命值
	}
}
