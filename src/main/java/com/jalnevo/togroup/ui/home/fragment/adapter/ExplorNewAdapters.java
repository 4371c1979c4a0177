/*
 * BaseQuickAdapter binder for ExploreEventBean activity cards. convert fills one card: publisher
 * avatar, nickname, age and sex badge, category, gender limit, title (or content), a payment
 * summary, a start–end time pair formatted by stampToDate, location, distance, and a cover image
 * cropped square through Picasso. The picture field is replaced on every bind and read by getCount
 * and showImagePreview, so those two reflect the row bound most recently.
 */
package com.jalnevo.togroup.ui.home.fragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ExploreEventBean;
import com.jalnevo.togroup.ui.moment.ImagePreviewActivity;
import com.jalnevo.togroup.util.ConvertUtil;
import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.view.dialog.ImgBigDialog;
import com.jalnevo.togroup.view.img.HeadImgView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExplorNewAdapters extends BaseQuickAdapter<ExploreEventBean, BaseViewHolder> {
    /**
     * Context for the Picasso loads, the ImgBigDialog and the ImagePreviewActivity intent.
     */
    private Activity activitys;


    /**
     * Replaced with a new list in each convert call, so it holds the picture URLs of the last row
     * bound.
     */
    private List<String> picture = new ArrayList<>();

    public ExplorNewAdapters(int layoutResId, List data,Activity activitys) {
        super(layoutResId, data);
        this.activitys = activitys;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExploreEventBean item) {
        // Registers ll_event with BaseQuickAdapter, which forwards taps on it to the adapter's
        // item-child-click listener rather than handling them here.
        helper.addOnClickListener(R.id.ll_event);
        HeadImgView headerImageView = (HeadImgView) helper.getView(R.id.headerImageView);
        headerImageView.setHeadImageView(item.avatar);
        TextView tv_nickname = ((TextView) helper.getView(R.id.tv_nickname));
        tv_nickname.setText("" + item.nickname);

        TextView id_age_text = ((TextView) helper.getView(R.id.id_age_text));
        id_age_text.setText(""+item.age);

        ImageView id_sex_img = ((ImageView) helper.getView(R.id.id_sex_img));
        LinearLayout id_sex_bg = helper.getView(R.id.id_sex_bg);

        // Any gender string other than the literal 男 falls through to the female badge.
        if(item.getGenderString().equals("男")){
            id_sex_bg.setBackgroundResource(R.mipmap.evidence_man_bg);
            id_sex_img.setImageResource(R.mipmap.evidence_man);
        }else{
            id_sex_bg.setBackgroundResource(R.mipmap.sex_bg_women);
            id_sex_img.setImageResource(R.mipmap.evidence_women);
        }


        ((TextView) helper.getView(R.id.tv_kind)).setText("" + item.secondName);

        ((TextView) helper.getView(R.id.tv_type)).setText("" + item.getLimitGenderString());


        TextView tv_action = (TextView) helper.getView(R.id.tv_action);
        // TextUtils.isEmpty treats null and "" alike, so content is shown whenever title is
        // either.
        tv_action.setText(TextUtils.isEmpty(item.title)?item.content:item.title);


        TextView tv_pay = (TextView) helper.getView(R.id.tv_pay);
        // Mode, payer and price are joined with middle dots. The limit-number string follows the
        // price directly, with no separator.
        tv_pay.setText(item.getModeString()+"·"+ item.getwhoPayString() +"·"+item.getPrice()+item.getLimitNumString());


        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        // beginTime and endTimes are turned into decimal strings, and stampToDate parses them back
        // as epoch milliseconds.
        tv_time.setText(stampToDate(item.beginTime+"")+"-"+stampToDate(item.endTimes+""));

        TextView tv_addres = (TextView) helper.getView(R.id.tv_addres);
        tv_addres.setText(""+item.location);


        TextView tv_distance = (TextView) helper.getView(R.id.tv_distance);
        tv_distance.setText("距离" + item.getDistanceString());


        helper.getAdapterPosition();

        picture = new ArrayList<>();
        // ConvertUtil.stringToList turns the stored pictures value into the URL list that the
        // checks below inspect.
        picture.addAll(ConvertUtil.stringToList(item.pictures));

        ImageView imageView = (ImageView) helper.getView(R.id.friendsImageView);
        ImageView imageViews = (ImageView) helper.getView(R.id.imgVideoView);
        RelativeLayout rl_v = helper.getView(R.id.rl_v);

        // All three media views are first reset to visible, so a recycled row that was hidden
        // earlier can show its image. The final check hides them again when there is nothing to
        // show.
        imageView.setVisibility(View.VISIBLE);
        imageViews.setVisibility(View.VISIBLE);
        rl_v.setVisibility(View.VISIBLE);
        // Only a first entry that StringUtil.isVideoImage rejects is loaded and cropped into the
        // square view. Otherwise the pending Picasso request is cancelled and the drawable
        // cleared, so a late load cannot paint the previous row's image into this row.
        if (picture.size() > 0 && !StringUtil.isVideoImage(picture.get(0))) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setVisibility(View.VISIBLE);


            Picasso.with(activitys).load(picture.get(0)).transform(new CropSquareTransformation()).into(imageView);

        } else {
            Picasso.with(activitys).cancelRequest(imageView);
            imageView.setImageDrawable(null);
        }
        // With no entries, or an empty first URL, the whole media block is hidden.
        if (picture == null || picture.size() == 0 || picture.get(0).length() == 0) {
            imageView.setVisibility(View.GONE);
            imageViews.setVisibility(View.GONE);
            rl_v.setVisibility(View.GONE);
        }


    }




    /**
     * Shows ImgBigDialog and also starts ImagePreviewActivity with the same list. The cast throws
     * ClassCastException if imageInfo is not an ArrayList. getCount() is passed as the start item
     * position and pos as the image position.
     */
    private void showImagePreview(List<String> imageInfo, int pos) {


        ImgBigDialog builder = new ImgBigDialog(activitys,imageInfo, pos);
        builder.show();

        Intent intent = new Intent(activitys, ImagePreviewActivity.class);
        ArrayList<String> picList = (ArrayList<String>) imageInfo;
        intent.putStringArrayListExtra("imageList", picList);
        intent.putExtra("start_item_position", getCount());
        intent.putExtra("start_item_image_position", pos);
        this.activitys.startActivity(intent);
    }

    /**
     * Example: one picture returns 1. Zero or two pictures return Integer.MAX_VALUE.
     */
    public int getCount() {
        //只有一张图片时不循环滑动
        return picture.size() == 1 ? picture.size() : Integer.MAX_VALUE;
    }

    /**
     * Parses s as epoch milliseconds and formats it in the device's default time zone as two-digit
     * month, a dot, two-digit day, a middle dot, then 24-hour hour and minute. A non-numeric s
     * throws NumberFormatException.
     */
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd·HH:mm");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }


    /**
     * 图片裁剪
     */
    public static class CropSquareTransformation implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // Centre crop: for a 400×300 bitmap, size is 300, x is 50 and y is 0, so the middle
            // 300×300 square is kept. createBitmap can return source itself when the crop covers
            // the whole bitmap, which is why source is recycled only when a different bitmap came
            // back.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap result = Bitmap.createBitmap(source, x, y, size, size);
            if (result != source) {
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            // Picasso adds this key to its cache key, so every instance of this transformation
            // shares cached results.
            return "square()";
        }
    }





}
