/*
 * Binds a two-sided row from a CommonTITICellBean. The left title is always shown. The bean's type
 * decides whether the right side shows a circular image loaded from the text value, the text
 * itself, or an arrow.
 */
package com.jalnevo.togroup.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.bean.adapter.CommonTITICellBean;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.util.ImageGlideUtil;

/**
 * description： 文本需要跟进设置左边问题、右边答案标题还是图片
 */

public class CommonTITIAdapterView extends BaseAdapterView {

    private TextView tvLeftTitle;
    private TextView tvRightContent;
    private ImageView ivRightPic;
    private ImageView ivRightarrows;

    public CommonTITIAdapterView(View itemView) {
        super(itemView);
        tvLeftTitle = (TextView) itemView.findViewById(R.id.tvPersonageTitle);
        tvRightContent = (TextView) itemView.findViewById(R.id.tvPersonageContent);
        ivRightarrows = (ImageView) itemView.findViewById(R.id.arrows);
        ivRightPic = (ImageView) itemView.findViewById(R.id.ivPersonageAvater);

    }

    @Override
    public void setData(AdapterViewBean data) {
        super.setData(data);
        CommonTITICellBean meAdapterBean = (CommonTITICellBean) data.getData();
        // The right-hand text and the arrow are reset to GONE before the switch, so a recycled row
        // does not keep what its previous type showed.
        tvLeftTitle.setVisibility(View.GONE);
        tvRightContent.setVisibility(View.GONE);
        ivRightarrows.setVisibility(View.GONE);
        tvLeftTitle.setVisibility(View.VISIBLE);
        tvLeftTitle.setText(meAdapterBean.getTitle());
        int type = meAdapterBean.getType();
        // A type that matches no case binds only the title.
        switch (type) {
            case CommonTITICellBean.TYPE_RIGHT_IMG:
                // For this type the text value is used as the image source.
                ImageGlideUtil.loadingCircleImage(meAdapterBean.getText(), ivRightPic);
                break;
            case CommonTITICellBean.TYPE_RIGHT_CONTENT:
                tvRightContent.setText(meAdapterBean.getText());
                tvRightContent.setVisibility(View.VISIBLE);
                break;
            case CommonTITICellBean.TYPE_RIGHT_ARROWS:
                ivRightarrows.setVisibility(View.VISIBLE);
                break;
        }
    }
}
