/*
 * Builds a one-row edit list for a single profile field chosen by a numeric type code, and
 * supplies the holder that edits it. Holders receive the OnPersonageEditTouchClickListener, which
 * reports edits back to the caller. Their fields are public, so code outside the adapter can reach
 * the live editor. Each holder is created once and reused. Only the avatar row is handled by the
 * adapter's own click listener.
 */
package com.jalnevo.togroup.ui.me.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.MePersonageEditCellBean;
import com.jalnevo.togroup.bean.adapter.PersonageEditAdapterViewBean;
import com.jalnevo.togroup.listener.OnItemClickListener;
import com.jalnevo.togroup.listener.OnPersonageEditTouchClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.me.view.MePersonageEditBirthdayAdapterView;
import com.jalnevo.togroup.ui.me.view.PersonageEditAvaterAdapterView;
import com.jalnevo.togroup.ui.me.view.PersonageEditContentAdapterView;
import com.jalnevo.togroup.ui.me.view.PersonageEditGenderAdapterView;

public class PersonageEditAdapter extends BaseAdapter {
    /**
     * 头像编辑
     */
    public PersonageEditAvaterAdapterView avaterView;
    private Activity activity;
    private OnPersonageEditTouchClickListener onPersonageEditTouchClickListener;

    /**
     * The listener is called without a null check when the avatar row is tapped, so a non-null
     * listener is needed for type 1.
     */
    public PersonageEditAdapter(Activity activity, int type, OnPersonageEditTouchClickListener onPersonageEditTouchClickListener) {
        super(activity);
        context = activity;
        this.activity = activity;
        this.onPersonageEditTouchClickListener = onPersonageEditTouchClickListener;
        // The codes are 1 avatar, 3 nickname, 4 gender, 5 signature, 6 birthday, 8 industry and 9
        // interests. There are no cases for 2 or 7, and any code without a case leaves beans
        // empty, so the list shows no rows.
        switch (type) {
            case 1:
                beans.add(PersonageEditAdapterViewBean.getBeanAvater().setData(MePersonageEditCellBean.createBean(1)));
                break;
            case 3:
                beans.add(PersonageEditAdapterViewBean.getBeanNickname().setData(MePersonageEditCellBean.createBean(3)));
                break;
            case 4:
                beans.add(PersonageEditAdapterViewBean.getBeanGender().setData(MePersonageEditCellBean.createBean(4)));
                break;
            case 5:
                beans.add(PersonageEditAdapterViewBean.getBeanExplain().setData(MePersonageEditCellBean.createBean(5)));
                break;
            case 6:
                beans.add(PersonageEditAdapterViewBean.getBeanBirthday().setData(MePersonageEditCellBean.createBean(6)));
                break;

            case 9:
                beans.add(PersonageEditAdapterViewBean.getBeanInterest().setData(MePersonageEditCellBean.createBean(9)));
                break;

            case 8:
                beans.add(PersonageEditAdapterViewBean.getBeanIndustry().setData(MePersonageEditCellBean.createBean(8)));
                break;


        }
        // Stores the click listener in the inherited field during construction, before any holder
        // is made.
        initListener();
    }

    /**
     * Created lazily in onCreateViewHolder, so each of these stays null until its row is first
     * shown.
     */
    public PersonageEditGenderAdapterView genderView;
    public PersonageEditContentAdapterView contentView;
    public MePersonageEditBirthdayAdapterView birthdayView;

    @Override
    public BaseAdapterView onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case PersonageEditAdapterViewBean.PERSONAGE_AVATER:
                if (avaterView == null) {
                    avaterView = new PersonageEditAvaterAdapterView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_personage_edit_avater, viewGroup, false));
                    setOnItemClickListener(onItemClickListener);
                }

                return avaterView;
            // Nickname, signature and industry all share contentView. Since the list holds one
            // row, only one of them uses it in a given adapter.
            case PersonageEditAdapterViewBean.PERSONAGE_NICKNAME:
            case PersonageEditAdapterViewBean.PERSONAGE_EXPLAIN:
                if (contentView == null) {
                    contentView = new PersonageEditContentAdapterView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_personage_edit_content, viewGroup, false), onPersonageEditTouchClickListener);
                }
                return contentView;
            case PersonageEditAdapterViewBean.PERSONAGE_GENDER:
                if (genderView == null) {
                    genderView = new PersonageEditGenderAdapterView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_personage_edit_gender, viewGroup, false), onPersonageEditTouchClickListener);
                }
                return genderView;

            case PersonageEditAdapterViewBean.PERSONAGE_BIRTHDAY:
                if (birthdayView == null) {
                    // The birthday holder is the only one that also receives the context.
                    birthdayView = new MePersonageEditBirthdayAdapterView(context, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_personage_edit_birthday, viewGroup, false), onPersonageEditTouchClickListener);
                }
                return birthdayView;

            case PersonageEditAdapterViewBean.PERSONAGE_INDUSTRY:
                if (contentView == null) {
                    contentView = new PersonageEditContentAdapterView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_personage_edit_content, viewGroup, false), onPersonageEditTouchClickListener);
                }
                return contentView;


        }
        // View types with no case yield null.
        return null;
    }

    private void initListener() {
        onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (PersonageEditAdapter.this.beans.get(position).getTypeView()) {
                    case PersonageEditAdapterViewBean.PERSONAGE_AVATER:
                        //编辑头像
                        onPersonageEditTouchClickListener.onItemClick(1, "");
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        };
    }
}
