/*
 * Builds a CommonRecyclerAdapter that renders FriendBean items into item_contact rows. Each bind
 * fills in the avatar, the nickname, a gender badge and the age, and wires a tap on the row to
 * open that friend's details. getAdapter delegates to a protected factory, so a subclass can
 * replace how the adapter is built.
 */
package com.jalnevo.togroup.ui.friend.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.FriendBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.base.CommonRecyclerAdapter;
import com.jalnevo.togroup.ui.base.RecyclerViewHolder;
import com.jalnevo.togroup.ui.friend.FriendDetailsNewActivity;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ImageGlideUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.view.img.HeadImgView;

import java.util.ArrayList;

/*
 * 好友显示
 */
public class EaseContactListAdapter {

    /**
     * The caller supplies the list, and the adapter is built around that same list reference.
     */
    public CommonRecyclerAdapter<FriendBean> getAdapter(Activity activity, ArrayList<FriendBean> arrayList) {
        return commonRecyclerAdapter(activity, arrayList);
    }

    /**
     * activity is final because the click listener created inside bindData captures it.
     */
    protected CommonRecyclerAdapter<FriendBean> commonRecyclerAdapter(final Activity activity, ArrayList<FriendBean> arrayList) {

        return new CommonRecyclerAdapter<FriendBean>(activity, arrayList, R.layout.item_contact) {


            @Override
            public void bindData(RecyclerViewHolder holder, int position, final FriendBean friendBean) {
                String avatars = friendBean.avatar; //头像
                //点击错乱
                HeadImgView headimg = (HeadImgView) holder.getView(R.id.headerImageView);
                // The tag pairs the bound position with the raw avatar string, for example "3_"
                // followed by that string, so the view records which row and picture it was last
                // bound to.
                headimg.setTag(position + "_" + avatars);
                // The avatar field can hold several entries. stringToList splits them and only the
                // first is shown; when the field is empty the method is still called with "", so
                // the image is set on every bind.
                if (!StringUtil.isEmpty(avatars)) {
                    headimg.setHeadImageView(ConvertUtil.stringToList(avatars).get(0));
                } else {
                    headimg.setHeadImageView("");
                }
                ((TextView) holder.getView(R.id.fri_name)).setText(friendBean.nickname);

                ((LinearLayout) holder.getView(R.id.ll_fri)).setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // friendBean is final and captured per bind, so each row opens the details
                        // of the friend it currently shows, identified by friendId.
                        FriendDetailsNewActivity.intentMe(activity, friendBean.friendId);
                    }
                });
                LinearLayout gender = (LinearLayout) holder.getView(R.id.id_sex_bg);
                ImageView gen = (ImageView) holder.getView(R.id.id_sex_img);
                TextView age = (TextView) holder.getView(R.id.id_age_text);
                // Only a gender of 1 gets the man icon and filled background. Every other value,
                // including 0 or an unknown code, gets the women icon and the outline background.
                if (friendBean.gender == 1) {//男
                    ImageGlideUtil.loadingImage(R.mipmap.man, gen);
                    gender.setBackgroundResource(R.drawable.rect_rounded_fill);
                } else {
                    ImageGlideUtil.loadingImage(R.mipmap.evidence_women, gen);
                    gender.setBackgroundResource(R.drawable.rect_rounded);
                }
                // Appending "" makes the argument a String. If age is an int, passing it directly
                // would pick TextView's resource-id overload of setText.
                age.setText(friendBean.age + "");
            }
        };
    }
}
