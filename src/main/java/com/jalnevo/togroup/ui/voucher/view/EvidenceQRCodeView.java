/*
 * Renders the QR-code block of a voucher. A status code parsed from the cell's rightContent picks
 * either a QR bitmap built from the cell's remark or a shared placeholder image with a status
 * message.
 */
package com.jalnevo.togroup.ui.voucher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.AdapterViewBean;
import com.jalnevo.togroup.bean.adapter.CommonCellBean;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.view.SelfHighDialog;

public class EvidenceQRCodeView extends BaseAdapterView {
    /**二维码图片*/
    private ImageView ivEvidenceQrCode;
    /**二维码状态*/
    private TextView tvEvidenceQrCode;
    /**上下文*/
    private Context context;

    public EvidenceQRCodeView(View itemView, Context context) {
        super(itemView);
        this.context = context;
        ivEvidenceQrCode = (ImageView) itemView.findViewById(R.id.ivEvidenceQrCode);
        tvEvidenceQrCode = (TextView) itemView.findViewById(R.id.tvEvidenceQrCode);
    }

    @Override
    public void setData(AdapterViewBean adapterViewBean) {
        super.setData(adapterViewBean);
        CommonCellBean dataBean = (CommonCellBean) adapterViewBean.getData();
        tvEvidenceQrCode.setVisibility(View.VISIBLE);
        // rightContent must parse as an integer. Code 2 shows an under-review message. Codes 4 to
        // 8 show already-scanned, expired, not-accepted, or event-held-or-full messages, with 7
        // and 8 sharing one text. All of these use the same placeholder image.
        switch (Integer.parseInt(dataBean.getRightContent())){
            case 2:
                ivEvidenceQrCode.setImageResource(R.mipmap.img_ecidence_erweima_sel);
                tvEvidenceQrCode.setText("审核中");
                break;
            case 3:
                // Only this case draws a generated bitmap: the remark goes through
                // SelfHighDialog.getParticipateQRCode, and the result is drawn by getQrImg.
                ivEvidenceQrCode.setImageBitmap(SelfHighDialog.getQrImg(context,
                        SelfHighDialog.getParticipateQRCode(dataBean.getRemark())));
                // The status text is only hidden here; it is made visible again before the switch.
                tvEvidenceQrCode.setVisibility(View.INVISIBLE);
                break;
            case 4:
                ivEvidenceQrCode.setImageResource(R.mipmap.img_ecidence_erweima_sel);
                tvEvidenceQrCode.setText("请注意：\n此二维码已被扫码通过，不可重复参加活动");
                break;
            case 5:
                ivEvidenceQrCode.setImageResource(R.mipmap.img_ecidence_erweima_sel);
                tvEvidenceQrCode.setText("二维码已过期");
                break;
            case 6:
                ivEvidenceQrCode.setImageResource(R.mipmap.img_ecidence_erweima_sel);
                tvEvidenceQrCode.setText("暂不符合组织者要求，下次更精彩");
                break;
            case 7:
            case 8:
                ivEvidenceQrCode.setImageResource(R.mipmap.img_ecidence_erweima_sel);
                tvEvidenceQrCode.setText("该活动已举办或人数已满");
                break;
        }
    }
}
