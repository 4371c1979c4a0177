/*
 * Binds the rows of a multi-type profile list. The constructor maps each item type to a layout,
 * and convert fills each row by switching on the holder's view type. The header row reads the
 * profile held statically by ToGroupApplication, while the authentication row reads the profile
 * passed to the constructor, so the two rows can reflect different objects. Menu rows take their
 * icon and title from the item's MineBean and attach a QBadgeView whose display depends on the
 * item's badge type and number. Divider rows have a layout but no binding.
 */
package com.jalnevo.togroup.ui.home.fragment.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Space;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.MineBean;
import com.jalnevo.togroup.bean.MultipleMineItem;
import com.jalnevo.togroup.bean.UserProfileBean;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.view.img.HeadImgView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MineAdapter extends BaseMultiItemQuickAdapter<MultipleMineItem, BaseViewHolder> {

    /**
     * Used only as the context for the badge views created in convert.
     */
    private Activity activity;
    /**
     * Drives only the authentication row; the header reads ToGroupApplication.userProfileBean
     * instead, so changing this field does not change the header.
     */
    private UserProfileBean userProfileBean;

    public MineAdapter(List<MultipleMineItem> data, Activity activity, UserProfileBean userProfileBean) {
        super(data);
        this.activity = activity;
        this.userProfileBean = userProfileBean;
        // 1: header, 2: identity authentication, 3: menu item, 4: divider line
        addItemType(MultipleMineItem.Mineheader, R.layout.view_common_header);
        addItemType(MultipleMineItem.Authentication, R.layout.adapter_layout_common_imgcell_id);
        addItemType(MultipleMineItem.NormalItem, R.layout.adapter_layout_common_imgcell);
        // Line has no case in convert, so divider rows show their layout unchanged.
        addItemType(MultipleMineItem.Line, R.layout.view_adapter_common_line);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultipleMineItem item) {
        MineBean mineBean = null;
        Badge badge = null;
        switch (helper.getItemViewType()) {
            case MultipleMineItem.Mineheader:
                HeadImgView headImgView = helper.getView(R.id.headerImageView);
                headImgView.setHeadImageView(ToGroupApplication.userProfileBean.avatar);
                helper.setText(R.id.tv_gender, ToGroupApplication.userProfileBean.getGenderString());
                helper.setText(R.id.id_age_text, ToGroupApplication.userProfileBean.getAgeString());
                helper.setText(R.id.tv_nickname, ToGroupApplication.userProfileBean.nickname);
                helper.setImageResource(R.id.iv_icon, R.mipmap.persoage_signature);
                break;
            case MultipleMineItem.Authentication:
                // authStatus picks the label and both icons: 0 means not authenticated, 1 under
                // review, and 2 passed with the authenticated mark. Any other value, such as 3 or
                // -1, falls to the failed branch.
                if (userProfileBean.authStatus == 0) {
                    helper.setText(R.id.tvCell, "未认证");
                    helper.setImageResource(R.id.ivMark, R.mipmap.img_me_shenfenzheng_nor);
                    helper.setImageResource(R.id.ivMarks, R.mipmap.icon_unauthenticated);
                } else if (userProfileBean.authStatus == 1) {
                    helper.setText(R.id.tvCell, "审核中");
                    helper.setImageResource(R.id.ivMark, R.mipmap.img_me_shenfenzheng_sel);
                    helper.setImageResource(R.id.ivMarks, R.mipmap.icon_unauthenticated);
                } else if (userProfileBean.authStatus == 2) {
                    helper.setText(R.id.tvCell, "认证通过");
                    helper.setImageResource(R.id.ivMark, R.mipmap.img_me_shenfenzheng_sel);
                    helper.setImageResource(R.id.ivMarks, R.mipmap.icon_authenticated);
                } else {
                    helper.setText(R.id.tvCell, "认证失败");
                    helper.setImageResource(R.id.ivMark, R.mipmap.img_me_shenfenzheng_nor);
                    helper.setImageResource(R.id.ivMarks, R.mipmap.icon_unauthenticated);
                }
                break;
            case MultipleMineItem.NormalItem:
                mineBean = item.getMineBean();
                helper.setImageResource(R.id.ivMark, mineBean.getImg());
                helper.setText(R.id.tvCell, mineBean.getTile());
                Space space = helper.getView(R.id.space);
                // Each bind creates a new QBadgeView bound to this row's Space view.
                badge = new QBadgeView(activity).bindTarget(space);
                // Type 1 shows the count itself; a negative count leaves the badge without a
                // number being set.
                if (item.getBadgeType() == 1) {
                    if (item.getBadgeNum() >= 0) {
                        badge.setBadgeNumber(item.getBadgeNum()).setBadgeGravity(Gravity.CENTER);
                    }
                }
                // Type 2 never shows a count: 0 is passed through, and any other value, such as 5,
                // becomes -1. In QBadgeView, 0 hides the badge and a negative number draws a plain
                // dot. Items with any other badge type get no number at all.
                if (item.getBadgeType() == 2) {
                    if (item.getBadgeNum() == 0) {
                        badge.setBadgeNumber(0).setBadgeGravity(Gravity.CENTER);
                    } else {
                        badge.setBadgeNumber(-1).setBadgeGravity(Gravity.CENTER);
                    }
                }
                break;
        }
    }
}
