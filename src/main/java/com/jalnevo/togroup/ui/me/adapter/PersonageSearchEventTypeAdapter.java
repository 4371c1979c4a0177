/*
 * Binds one hobby sub-type per grid cell. The cell's text view gets a background picture chosen
 * from the type's name and shows that name passed through StringUtil.alterText. A check image
 * appears when the entity's chosen flag is set. PersonageEditTypeHobbyAdapter creates one of these
 * adapters per category row and, on taps, changes the chosen flag and calls notifyDataSetChanged
 * here, so convert redraws the check marks.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.EventTypeEntity;
import com.jalnevo.togroup.ui.publish.vediolist.utils.CommonAdapter;
import com.jalnevo.togroup.ui.publish.vediolist.utils.ViewHolder;
import com.jalnevo.togroup.util.StringUtil;

import java.util.List;

public class PersonageSearchEventTypeAdapter extends CommonAdapter<EventTypeEntity> {
    private Context context;

    /**
     * Each cell is inflated from search_event_type_item through CommonAdapter, which passes
     * convert a holder over that cell.
     */
    public PersonageSearchEventTypeAdapter(Context mContext, List<EventTypeEntity> datas) {
        super(mContext, datas, R.layout.search_event_type_item);
        context = mContext;

    }

    /**
     * Runs for each cell being bound; the holder's getView caches every looked-up child in its own
     * SparseArray, so a second lookup of the same id on that holder skips findViewById.
     */
    @Override
    public void convert(ViewHolder holder, EventTypeEntity itemEntity) {

        TextView itemTextView = (TextView) holder.getView(R.id.itemTextView);
        ImageView iv_select = (ImageView) holder.getView(R.id.iv_select);

        // An empty or null name skips both the background and the text, leaving whatever the view
        // already showed; only the check image state below is still set.
        String typeName = itemEntity.getName();
        if (!TextUtils.isEmpty(typeName)) {
            // Matching uses exact String equality, case included, so a name must equal a case
            // label character for character (KTV, not ktv) to get its picture. A name with no
            // matching case falls through without touching the background.
            switch (typeName) {
                case "足球":
                    itemTextView.setBackgroundResource(R.drawable.hobby_football);
                    break;
                case "篮球":
                    itemTextView.setBackgroundResource(R.drawable.hobby_basketball);
                    break;
                case "羽毛球":
                    itemTextView.setBackgroundResource(R.drawable.hobby_badminton);
                    break;
                case "高尔夫":
                    itemTextView.setBackgroundResource(R.drawable.hobby_golf);
                    break;
                case "网球":
                    itemTextView.setBackgroundResource(R.drawable.hobby_tennis);
                    break;
                case "游泳":
                    itemTextView.setBackgroundResource(R.drawable.hobby_swim);
                    break;
                case "保龄球":
                    itemTextView.setBackgroundResource(R.drawable.hobby_bowling);
                    break;
                case "台球":
                    itemTextView.setBackgroundResource(R.drawable.hobby_billiards);
                    break;
                case "兜风":
                    itemTextView.setBackgroundResource(R.drawable.hobby_ride);
                    break;
                case "郊游":
                    itemTextView.setBackgroundResource(R.drawable.hobby_outting);
                    break;
                case "聚餐":
                    itemTextView.setBackgroundResource(R.drawable.hobby_dinner);
                    break;
                case "逛街":
                    itemTextView.setBackgroundResource(R.drawable.hobby_shopping);
                    break;
                case "骑行":
                    itemTextView.setBackgroundResource(R.drawable.hobby_riding);
                    break;
                case "露营":
                    itemTextView.setBackgroundResource(R.drawable.hobby_camping);
                    break;
                case "体验":
                    itemTextView.setBackgroundResource(R.drawable.hobby_badminton);
                    break;
                case "游艇":
                    itemTextView.setBackgroundResource(R.drawable.hobby_yachat);
                    break;
                case "电影":
                    itemTextView.setBackgroundResource(R.drawable.hobby_film);
                    break;
                case "KTV":
                    itemTextView.setBackgroundResource(R.drawable.hobby_ktv);
                    break;
                case "游戏":
                    itemTextView.setBackgroundResource(R.drawable.hobby_game);
                    break;
                case "展览":
                    itemTextView.setBackgroundResource(R.drawable.hobby_exhibition);
                    break;
                case "音乐会":
                    itemTextView.setBackgroundResource(R.drawable.hobby_concert);
                    break;
                case "亲子":
                    itemTextView.setBackgroundResource(R.drawable.hobby_parentchild);
                    break;
                case "茶会":
                    itemTextView.setBackgroundResource(R.drawable.hobby_party);
                    break;
                case "自驾游":
                    itemTextView.setBackgroundResource(R.drawable.hobby_driving);
                    break;
                case "酒吧":
                    itemTextView.setBackgroundResource(R.drawable.hobby_club);
                    break;
                case "摄影":
                    itemTextView.setBackgroundResource(R.drawable.hobby_photography);
                    break;
                case "讲座":
                    itemTextView.setBackgroundResource(R.drawable.hobby_lecture);
                    break;
                case "电玩":
                    itemTextView.setBackgroundResource(R.drawable.hobby_videogame);
                    break;
                case "手工":
                    itemTextView.setBackgroundResource(R.drawable.hobby_manual);
                    break;
                case "课程":
                    itemTextView.setBackgroundResource(R.drawable.hobby_course);
                    break;
                case "研讨会":
                    itemTextView.setBackgroundResource(R.drawable.hobby_seminar);
                    break;
                case "英语营":
                    itemTextView.setBackgroundResource(R.drawable.hobby_englishcamp);
                    break;
                case "学习班":
                    itemTextView.setBackgroundResource(R.drawable.hobby_traingcourse);
                    break;
                case "咖啡":
                    itemTextView.setBackgroundResource(R.drawable.hobby_coffee);
                    break;
                case "红酒":
                    itemTextView.setBackgroundResource(R.drawable.hobby_redwine);
                    break;
                // This label is an ordinary case, not a default branch, so unknown names do not
                // receive this picture.
                case "其他":
                    itemTextView.setBackgroundResource(R.drawable.hobby_other);
                    break;
            }

            // The text shown is the alterText result, while the switch above matched on the raw
            // name.
            itemTextView.setText(StringUtil.alterText(typeName));
        }

        // The chosen flag drives only the check image; the text colour is set to white on both
        // branches.
        if (itemEntity.getChoose()) {
            iv_select.setVisibility(View.VISIBLE);
            itemTextView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            iv_select.setVisibility(View.GONE);
            itemTextView.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }



}
