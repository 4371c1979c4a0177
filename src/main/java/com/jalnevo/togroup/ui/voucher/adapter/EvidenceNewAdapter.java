/*
 * Binds one voucher order per list row through BaseQuickAdapter, filling a single row layout from
 * the order's event bean and voucher bean. convert sets the organiser header, gender badge, event
 * text and time range, then picks the QR code image and message from the voucher status, and
 * finally fills order and payment fields. The static helpers turn millisecond timestamp strings
 * into display text.
 */
package com.jalnevo.togroup.ui.voucher.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.EvidenceBean;
import com.jalnevo.togroup.bean.ExploreDetailsBean;
import com.jalnevo.togroup.biz.voucher.resb.ResVoucherOrder;
import com.jalnevo.togroup.util.ZYUtils;
import com.jalnevo.togroup.view.SelfHighDialog;
import com.jalnevo.togroup.view.img.HeadImgView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @desc 凭证适配器
 */

public class EvidenceNewAdapter extends BaseQuickAdapter<ResVoucherOrder, BaseViewHolder> {

    /**
     * Needed to render the QR bitmap for status 3.
     */
    private Activity activitys;

    /**
     * Overwritten on every bind, so it refers only to the avatar of the most recently bound row.
     */
    private HeadImgView headerImageView;

    public EvidenceNewAdapter(int layoutResId, @Nullable List<ResVoucherOrder> data, Activity activitys) {
        super(layoutResId, data);

        this.activitys = activitys;

    }

    @Override
    protected void convert(BaseViewHolder helper, ResVoucherOrder item) {
        final ExploreDetailsBean detailsBean = item.getExploreDetailsBean();
        final EvidenceBean evidenceBean = item.getEvidenceBean();

        // Registering these ids routes taps on the hand-up icon and the avatar to the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.iv_handUp);
        helper.addOnClickListener(R.id.headerImageView);

        headerImageView = helper.getView(R.id.headerImageView);
        headerImageView.setHeadImageView(detailsBean.avatar);



        LinearLayout LinearLayout = helper.getView(R.id.id_sex_bg);
        ImageView id_sex_img = helper.getView(R.id.id_sex_img);
        // Only the exact string "男" selects the male background and icon; any other value gets the
        // female ones.
        if (detailsBean.getGenderString().equals("男")) {
            LinearLayout.setBackgroundResource(R.mipmap.evidence_man_bg);
            id_sex_img.setImageResource(R.mipmap.evidence_man);
        } else {
            LinearLayout.setBackgroundResource(R.mipmap.sex_bg_women);
            id_sex_img.setImageResource(R.mipmap.evidence_women);
        }

        helper.setText(R.id.tv_title,detailsBean.title);
        helper.setText(R.id.id_age_text, detailsBean.age + "" );
        helper.setText(R.id.tv_name,detailsBean.nickname + "");
        helper.setText(R.id.tv_detail,detailsBean.content + "");
        helper.setText(R.id.tv_type,detailsBean.secondName + "");
        helper.setText(R.id.tv_sex,detailsBean.getLimitGenderString());
        helper.setText(R.id.tv_address,detailsBean.location + "");
        // The numeric beginTime is turned into a string and parsed back in stampToDate; the
        // trailing "-" joins it to the end time shown next.
        helper.setText(R.id.tv_beginTime,stampToDate(detailsBean.beginTime + "") + "-");
        helper.setText(R.id.tv_endTime,stampToDate(detailsBean.endTime + ""));



        ImageView ivEvidenceQrCode = helper.getView(R.id.ivEvidenceQrCode);
        TextView tvEvidenceQrCode = helper.getView(R.id.tvEvidenceQrCode);
        // Reset on every bind, because a recycled row may still be INVISIBLE from an earlier
        // status 1 or 3; cases 2, 5, 6, 7 and 8 rely on this reset.
        tvEvidenceQrCode.setVisibility(View.VISIBLE);



        // Values not listed here leave the image and the text as they are.
        switch (evidenceBean.status) {
            //1 未报名 2 审核中 3 待进场 4 已进场 5 二维码过期 6 未通过 7已截团 8 人数已满
            case 1:
                ivEvidenceQrCode.setImageResource(R.mipmap.img_ecidence_erweima_sel);
                tvEvidenceQrCode.setVisibility(View.INVISIBLE);
                break;
            case 2:
                ivEvidenceQrCode.setImageResource(R.mipmap.img_ecidence_erweima_sel);
                tvEvidenceQrCode.setText("审核中");

                break;
            //待进场二维码，有二维码
            case 3:
                // Status 3 is the only case that draws a real code, built from the token on each
                // bind.
                ivEvidenceQrCode.setImageBitmap(SelfHighDialog.getQrImg(activitys, SelfHighDialog.getParticipateQRCode(evidenceBean.token)));

                tvEvidenceQrCode.setVisibility(View.INVISIBLE);
                break;

            case 4:
                ivEvidenceQrCode.setImageResource(R.mipmap.img_ecidence_erweima_sel);
                tvEvidenceQrCode.setVisibility(View.VISIBLE);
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

        helper.setText(R.id.tv_orderNo,evidenceBean.orderNo + "");
        // A payTime of "0" shows a no-payment-needed message; any other value must be a numeric
        // millisecond string.
        if (evidenceBean.payTime.equals("0")) {
            helper.setText(R.id.tv_payTime,"无须付款");
        } else {
            helper.setText(R.id.tv_payTime,stampToDates(evidenceBean.payTime));
        }
        helper.setText(R.id.tv_number,evidenceBean.num + "");
        // Same conversion as the other voucher adapter: an amount of 1999 is displayed as about
        // 19.99.
        helper.setText(R.id.tv_total, ""  +  ZYUtils.formatPrice((float) (evidenceBean.amount + 0.0001) / 100 ,2));
        helper.setText(R.id.tv_status,evidenceBean.getPayStatus());

    }

    public String getTime(){
        // Month and day are joined by a dot and the time by a middle dot; the current time is used
        // in the default time zone.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM.dd·HH:mm");
        return sd.format(new Date(System.currentTimeMillis()));
    }


    /**
     * Throws NumberFormatException if s is not a whole number; the value is taken as milliseconds
     * since the epoch and shown without a year.
     */
    public static String stampToDate(String s){
        SimpleDateFormat simpleDateFormat0 = new SimpleDateFormat("MM.dd·HH:mm");
        long lt = new Long(s);

        Date d = new Date(lt);
        return simpleDateFormat0.format(d);
    }


    public static String stampToDates(String s){
        // Same parsing as stampToDate but includes the year; used for the payment time.
        SimpleDateFormat simpleDateFormat0 = new SimpleDateFormat("yyyy-MM·dd·HH:mm");
        long lt = new Long(s);

        Date d = new Date(lt);
        return simpleDateFormat0.format(d);
    }


}
