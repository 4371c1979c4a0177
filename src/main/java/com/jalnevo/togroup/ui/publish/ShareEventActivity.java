/*
 * Shows a share screen after an event is published. intentMe packs a ShareBean into the launching
 * Intent, init reads it back, and initData fills a four-cell grid from the parallel icon and
 * iconName arrays. A tap on a cell picks the platform by its grid position. It then hands
 * ShareUtil.UMShare the event text, a link built from the share id and a picture. The order of the
 * two arrays and of the switch cases must stay in step, since position is the only link between a
 * cell and its platform.
 */
package com.jalnevo.togroup.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ShareBean;
import com.jalnevo.togroup.listener.OnNoDoubleClickListener;
import com.jalnevo.togroup.ui.application.ToGroupApplication;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.ShareUtil;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareEventActivity extends BaseActivity {


    private ToolbarView toolbarView;
    private GridView gview;//分享列表
    private List<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
    /**
     * Drawables for the grid cells; index i here, in iconName and in the click switch all refer to
     * the same platform.
     */
    private int[] icon = {R.drawable.ssdk_oks_classic_sinaweibo, R.drawable.ssdk_oks_classic_wechat, R.drawable.ssdk_oks_classic_qq, R.drawable.ssdk_oks_classic_whatsapp};
    private String[] iconName = {"新浪微博", "微信好友", "QQ", "WhatsApp"};
    private SimpleAdapter sim_adapter;//分享列表适配器
    /**
     * Set in init from the Intent; every share action reads its content, shareId and pictures.
     */
    private ShareBean shareBean;//分享对象

    /**
     * 显示UI，可根据info获取所需的信息
     *
     * @param context
     * @param info    分享对象，必传
     */
    public static void intentMe(Activity context, ShareBean info) {
        Intent in = new Intent(context, ShareEventActivity.class);
        Bundle bundle = new Bundle();
        // The key must match the one read back in init.
        bundle.putSerializable("shareBean", info);
        in.putExtras(bundle);
        context.startActivity(in);
    }

    @Override
    protected void init() {
        super.init();
        // getExtras() is non-null only when the Intent carries extras, so this relies on the
        // screen being opened through intentMe or with the same key set.
        shareBean = (ShareBean) getIntent().getExtras().getSerializable("shareBean");

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Uses toolbarView, which is assigned in initViews, so initViews has to run before this
        // method.
        toolbarView.setTitle("发布成功");
        toolbarView.setLeftBackOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        gview = (GridView) findViewById(R.id.gview);

    }

    @Override
    protected void initData() {
        super.initData();
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            data_list.add(map);
        }
        // SimpleAdapter pairs from and to by index: the "image" value goes to R.id.image and the
        // "text" value to R.id.text in item_share.
        String[] form = {"image", "text"};
        sim_adapter = new SimpleAdapter(this, data_list, R.layout.item_share,
                form, new int[]{R.id.image, R.id.text});
        gview.setAdapter(sim_adapter);
    }

    @Override
    protected void initListeners() {
        gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 to 3 follows the array order; for example, tapping the third cell
                // (QQ) gives position 2 and shares to SHARE_MEDIA.QQ. The content is passed as
                // both title and text, and ShareUtil.getPic chooses the picture from the event's
                // picture list and the current user's avatar.
                switch (position) {
                    case 0:
                        ShareUtil.UMShare(ShareEventActivity.this, SHARE_MEDIA.SINA, shareBean.content, ShareUtil.shareURL(shareBean.shareId), shareBean.content,
                                ShareUtil.getPic(ConvertUtil.stringToList(shareBean.pictures),
                                        ToGroupApplication.userProfileBean.avatar));
                        break;
                    case 1:
                        ShareUtil.UMShare(ShareEventActivity.this, SHARE_MEDIA.WEIXIN, shareBean.content, ShareUtil.shareURL(shareBean.shareId), shareBean.content,
                                ShareUtil.getPic(ConvertUtil.stringToList(shareBean.pictures),
                                        ToGroupApplication.userProfileBean.avatar));
                        break;
                    case 2:
                        ShareUtil.UMShare(ShareEventActivity.this, SHARE_MEDIA.QQ, shareBean.content, ShareUtil.shareURL(shareBean.shareId), shareBean.content,
                                ShareUtil.getPic(ConvertUtil.stringToList(shareBean.pictures),
                                        ToGroupApplication.userProfileBean.avatar));
                        break;
                    case 3:
                        ShareUtil.UMShare(ShareEventActivity.this, SHARE_MEDIA.WHATSAPP, shareBean.content, ShareUtil.shareURL(shareBean.shareId), shareBean.content,
                                ShareUtil.getPic(ConvertUtil.stringToList(shareBean.pictures),
                                        ToGroupApplication.userProfileBean.avatar));
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_event_share;
    }

}
