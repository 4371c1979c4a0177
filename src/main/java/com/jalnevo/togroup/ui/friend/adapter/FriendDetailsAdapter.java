/*
 * Builds the rows of a friend's details page from a FriendDetailsBean. The constructor fills beans
 * with one typed entry per row: pictures only when the pictures string is non-empty, then the
 * personal block, city, industry and interest as title and value cells, and two arrow rows.
 * onCreateViewHolder creates one view holder per type, keeps it in a public field and returns that
 * cached instance on later calls. Only the two arrow rows get the click listener, which opens the
 * friend's moments or comments.
 */
package com.jalnevo.togroup.ui.friend.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.FriendDetailsBean;
import com.jalnevo.togroup.bean.adapter.CommonTITICellBean;
import com.jalnevo.togroup.bean.adapter.FriendDetailsAdapterViewBean;
import com.jalnevo.togroup.listener.OnItemClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.friend.view.FriendDetailsPersonage;
import com.jalnevo.togroup.ui.friend.view.FriendDetailsPictureView;
import com.jalnevo.togroup.ui.moment.MyFriendActivity;
import com.jalnevo.togroup.ui.voucher.VoucherCommentsActivity;
import com.jalnevo.togroup.view.adapter.CommonTITIAdapterView;

public class FriendDetailsAdapter extends BaseAdapter {
	private Activity activity;
	public FriendDetailsBean friendDetailsBean;
	public FriendDetailsPersonage personageView;
	public FriendDetailsPictureView friendDetailsPictureView;
	public CommonTITIAdapterView cityView, industryView, interestView, friendsView, commentView;

	public FriendDetailsAdapter(Activity context, FriendDetailsBean friendDetailsBean) {
		super(context);
		this.activity = context;
		this.friendDetailsBean = friendDetailsBean;
		// TextUtils.isEmpty is true for null or "", so the list has seven rows with pictures and
		// six without, and positions shift by one.
		if (!TextUtils.isEmpty(friendDetailsBean.pictures))
			beans.add(FriendDetailsAdapterViewBean.getBeanPicture().setData(friendDetailsBean));
		beans.add(FriendDetailsAdapterViewBean.getBeanPersonage().setData(friendDetailsBean));
		// The three info rows show their value on the right. Each cell is built once here, so
		// later changes to the bean's city, industry or interest do not reach these cells.
		beans.add(FriendDetailsAdapterViewBean.getBeanCity().setData(CommonTITICellBean.createBean("所在地区", friendDetailsBean.city, CommonTITICellBean.TYPE_RIGHT_CONTENT)));
		beans.add(FriendDetailsAdapterViewBean.getBeanIndustry().setData(CommonTITICellBean.createBean("行业", friendDetailsBean.industry, CommonTITICellBean.TYPE_RIGHT_CONTENT)));
		beans.add(FriendDetailsAdapterViewBean.getBeanInterest().setData(CommonTITICellBean.createBean("兴趣", friendDetailsBean.interest, CommonTITICellBean.TYPE_RIGHT_CONTENT)));
		// These two rows have no value and show an arrow instead; they are the only rows that
		// react to clicks.
		beans.add(FriendDetailsAdapterViewBean.getBeanFriends().setData(CommonTITICellBean.createBean("ta的动态", "", CommonTITICellBean.TYPE_RIGHT_ARROWS)));
		beans.add(FriendDetailsAdapterViewBean.getBeanComment().setData(CommonTITICellBean.createBean("查看评论", "", CommonTITICellBean.TYPE_RIGHT_ARROWS)));
		// The listener must exist before any view holder is created, because onCreateViewHolder
		// hands it to the friends and comment holders at creation time.
		initListener();
	}

	private void initListener() {
		onItemClickListener = new OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				// position is used as an index into beans, so the listener must report positions
				// within this list. Types other than the two below are ignored.
				switch (beans.get(position).getTypeView()) {
				case FriendDetailsAdapterViewBean.FRIEND_FRIENDS:// 动态
					// Opens the friend's moments, passing the id, avatar and gender from the bean
					// held at construction.
					MyFriendActivity.intentMe(context, friendDetailsBean.friendId, friendDetailsBean.avatar, friendDetailsBean.gender);
					break;
				case FriendDetailsAdapterViewBean.FRIEND_COMMENT:// 评论
					VoucherCommentsActivity.intentMe(context, friendDetailsBean.friendId);
					break;
				}
			}

			// Long presses do nothing.
			@Override
			public void onItemLongClick(View view, int position) { }
		};
	}

	@Override
	public BaseAdapterView onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// Each row type occurs once in beans, so one cached holder per type is enough. Once
		// cached, the holder is returned on every later request instead of inflating a new view.
		switch (viewType) {
		case FriendDetailsAdapterViewBean.FRIEND_PICTURES:
			if (friendDetailsPictureView == null) {
				// The pictures holder is the only one that also receives the Activity.
				friendDetailsPictureView = new FriendDetailsPictureView(activity,LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_show_picture, viewGroup, false));
			}
			return friendDetailsPictureView;
		case FriendDetailsAdapterViewBean.FRIEND_PERSONAGE:
			if (personageView == null) {
				personageView = new FriendDetailsPersonage(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_friend_personage, viewGroup, false));
			}
			return personageView;
		case FriendDetailsAdapterViewBean.FRIEND_CITY:
			if (cityView == null) {
				cityView = new CommonTITIAdapterView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_personage_common, viewGroup, false));
			}
			return  cityView;
		case FriendDetailsAdapterViewBean.FRIEND_INDUSTRY:
			if (industryView == null) {
				industryView = new CommonTITIAdapterView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_personage_common, viewGroup, false));
			}
			return industryView;
		case FriendDetailsAdapterViewBean.FRIEND_INTEREST:
			if (interestView == null) {
				interestView = new CommonTITIAdapterView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_personage_common, viewGroup, false));
			}
			return interestView;
		case FriendDetailsAdapterViewBean.FRIEND_FRIENDS:
			if (friendsView == null) {
				friendsView = new CommonTITIAdapterView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_personage_common, viewGroup, false));
				// The listener is attached only when the holder is first created, so the cached
				// instance keeps it on later returns.
				friendsView.setOnItemClickListener(onItemClickListener);
			}
			return friendsView;
		case FriendDetailsAdapterViewBean.FRIEND_COMMENT:
			if (commentView == null) {
				commentView = new CommonTITIAdapterView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_personage_common, viewGroup, false));
				commentView.setOnItemClickListener(onItemClickListener);
				}
			return commentView;
		}
		// A view type not listed above yields null.
		return null;
	}
}
