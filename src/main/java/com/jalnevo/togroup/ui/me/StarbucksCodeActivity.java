/*
 * Shows a coupon code as a QR image with its text, a title, a validity range and an image.
 * intentMe packs the values into extras, and init reads them back with 0 as the default for
 * missing times. initViews fills only the views whose value is present. getQrImg builds the QR
 * bitmap and stampToDate turns the millisecond times into date text.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bertsir.zbar.utils.QRUtils;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.util.DeviceUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.Utils;
import com.jalnevo.togroup.view.img.HeadImgView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @description:星巴克代码
 */
public class StarbucksCodeActivity extends BaseActivity {

    private ToolbarView toolbarView;
    private ImageView mQrImageView;
    private TextView tv_title, tv_beginTime, tv_endTime, tv_code;
    private HeadImgView headImgView;
    /**
     * Any of these is null when its extra is missing; initViews checks each before use.
     */
    private String code, title, img;
    /**
     * Epoch milliseconds; 0 stands for a missing extra and leaves the matching text unset.
     */
    private long beganTime, endTime;

    public static void intentMe(Activity activity, String code, String title,
                                long beginTime, long endTime, String img) {
        Intent intent = new Intent(activity, StarbucksCodeActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("title", title);
        intent.putExtra("beginTime", beginTime);
        // The end time uses the key "endtime", which init reads back with the same spelling.
        intent.putExtra("endtime", endTime);
        intent.putExtra("img", img);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        code = getIntent().getStringExtra("code");
        title = getIntent().getStringExtra("title");
        beganTime = getIntent().getLongExtra("beginTime", 0);
        endTime = getIntent().getLongExtra("endtime", 0);
        img = getIntent().getStringExtra("img");
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = (ToolbarView) findViewById(R.id.toolbarView);
        mQrImageView = (ImageView) findViewById(R.id.mQrImageView);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_beginTime = (TextView) findViewById(R.id.tv_beginTime);
        tv_endTime = (TextView) findViewById(R.id.tv_endTime);
        tv_code = (TextView) findViewById(R.id.tv_code);
        headImgView = (HeadImgView) findViewById(R.id.iv_box);

        // A missing code leaves both the QR image and the code text empty.
        if (!StringUtil.isEmpty(code)) {
            mQrImageView.setImageBitmap(getQrImg(this, code));
            tv_code.setText(code);
        }
        if (!StringUtil.isEmpty(title)) {
            tv_title.setText(title);
        }
        // The begin date gets a trailing dash so the two views read as a range: "yyyy-MM-dd-"
        // followed by the end date.
        if (beganTime != 0) {
            String text = stampToDate("" + beganTime);
            text = text + "-";
            tv_beginTime.setText(text);
        }
        if (endTime != 0) {
            String text = stampToDate("" + endTime);
            tv_endTime.setText(text);
        }
        if (img != null && !img.isEmpty()) {
            headImgView.setHeadImageView(img);
        }

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbarView.setTitle("我的电子券");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_starbucks_code;
    }

    /**
     * 将指定内容生成二维码bitmap
     */
    public static Bitmap getQrImg(Context context, String mContent) {
        int deviceWidth = DeviceUtil.getDeviceSize(context).x;
        Utils.dp2px(64 + 32);

        String mCode = "";
        mCode += mContent;

        // Only the content string reaches createQRCode; no size or colors are passed here.
        Bitmap code = QRUtils.getInstance()
                .createQRCode(mCode);

        return code;
    }

    /**
     * 时间戳转换成字符串
     *
     * @param time
     * @return
     */
    public static String stampToDate(String time) {
        // The string is parsed with new Long, so anything that is not a plain decimal integer
        // throws NumberFormatException. The value is read as epoch milliseconds and formatted as
        // yyyy-MM-dd in the default time zone.
        String res;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long lt = new Long(time);
        Date date = new Date(lt);
        res = dateFormat.format(date);
        return res;
    }
}
