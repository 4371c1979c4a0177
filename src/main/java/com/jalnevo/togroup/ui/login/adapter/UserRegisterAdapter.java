/*
 * Supplies the three fixed rows of the registration profile form: avatar, gender and birthday, in
 * that order. The constructor fills the inherited beans list with one bean per row, using cells
 * created for codes 1, 4 and 6. These are the same codes the row views later report through
 * OnPersonageEditTouchClickListener. onCreateViewHolder builds one holder per row type and gives
 * each the caller's listener. initListener turns a tap on the whole avatar row into the same
 * callback the avatar image sends.
 */
package com.jalnevo.togroup.ui.login.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.adapter.MePersonageEditCellBean;
import com.jalnevo.togroup.bean.adapter.UserRegisterAdapterViewBean;
import com.jalnevo.togroup.listener.OnItemClickListener;
import com.jalnevo.togroup.listener.OnPersonageEditTouchClickListener;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapter;
import com.jalnevo.togroup.ui.base.adapter.BaseAdapterView;
import com.jalnevo.togroup.ui.login.view.UserRegisterAvaterAdapterView;
import com.jalnevo.togroup.ui.login.view.UserRegisterBirthdayAdapterView;
import com.jalnevo.togroup.ui.login.view.UserRegisterGenderAdapterView;

public class UserRegisterAdapter extends BaseAdapter {
    private OnPersonageEditTouchClickListener onPersonageEditTouchClickListener;
    private Activity activity;
    /**
     * Public so code holding the adapter can reach each row holder; each field stays null until
     * onCreateViewHolder has run for its type.
     */
    public UserRegisterAvaterAdapterView avaterView;
    public UserRegisterBirthdayAdapterView birthdayView;
    public UserRegisterGenderAdapterView genderView;

    public UserRegisterAdapter(Activity ctx, OnPersonageEditTouchClickListener onPersonageEditTouchClickListener) {
        super(ctx);
        this.context = ctx;
        this.activity = ctx;
        this.onPersonageEditTouchClickListener = onPersonageEditTouchClickListener;
        // The order of these adds sets the display order and the position lookup in initListener.
        beans.add(UserRegisterAdapterViewBean.getBeanAvater().setData(MePersonageEditCellBean.createBean(1)));
        beans.add(UserRegisterAdapterViewBean.getBeanGender().setData(MePersonageEditCellBean.createBean(4)));
        beans.add(UserRegisterAdapterViewBean.getBeanBirthday().setData(MePersonageEditCellBean.createBean(6)));

        initListener();
    }


    @Override
    public BaseAdapterView onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case UserRegisterAdapterViewBean.PERSONAGE_AVATER:
                // Each holder is built once, and later calls return the same instance; this relies
                // on each type appearing in only one row. Any type other than the three listed
                // returns null.
                if (avaterView == null)
                    avaterView = new UserRegisterAvaterAdapterView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_login_userregister_avater, parent, false), onPersonageEditTouchClickListener);
                return avaterView;
            case UserRegisterAdapterViewBean.PERSONAGE_GENDER:
                if (genderView == null)
                    genderView = new UserRegisterGenderAdapterView(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_login_userregister_gender, parent, false), onPersonageEditTouchClickListener);
                return genderView;
            case UserRegisterAdapterViewBean.PERSONAGE_BIRTHDAY:
                if (birthdayView == null)
                    birthdayView = new UserRegisterBirthdayAdapterView(context, LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_login_userregister_birthday, parent, false), onPersonageEditTouchClickListener);
                return birthdayView;
        }
        return null;
    }

    private void initListener() {
        onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only the avatar row reacts to a tap on the whole row, forwarding code 1 with an
                // empty value; the gender and birthday rows handle their own inner clicks.
                switch (beans.get(position).getTypeView()) {
                    case UserRegisterAdapterViewBean.PERSONAGE_AVATER:
                        onPersonageEditTouchClickListener.onItemClick(1, "");
                        break;
                }

            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        };
    }
}
