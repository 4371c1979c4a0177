/*
 * Shows a user's activities screen in which two list fragments, one for joined and one for
 * published entries, share the R.id.content container, and one of them is shown at a time.
 * initData builds both instances, stores them in mFragmentList with the join fragment at index 0,
 * removes any fragment a re-created activity left in the container, and adds index 0 as
 * currentFragment. The two tab labels go through onClick into switchFragment, which hides
 * currentFragment and then shows the chosen fragment, adding it first if needed. For this to work,
 * currentFragment must name the visible fragment. When state is saved, updateFragment looks both
 * fragments up again by their tags.
 */
package com.jalnevo.togroup.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalnevo.togroup.R;
import com.jalnevo.togroup.bean.ExploreEventBean;
import com.jalnevo.togroup.listener.OnTClickListener;
import com.jalnevo.togroup.ui.base.activity.BaseActivity;
import com.jalnevo.togroup.ui.me.controller.CollectController;
import com.jalnevo.togroup.ui.me.fragment.MyJoinFragment;
import com.jalnevo.togroup.ui.me.fragment.MyPublishFragment;
import com.jalnevo.togroup.view.footerview.SwipeRecyclerView;
import com.jalnevo.togroup.view.toolbarview.ToolbarView;

import java.util.ArrayList;

public class MyNewActivitiesActivity extends BaseActivity {

    private TextView tv_publish;
    private TextView tv_join;
    private FrameLayout content;

    private ToolbarView toolbarView;
    private SwipeRecyclerView swipeRecyclerView;
    private CollectController collectController;
    private OnTClickListener<ExploreEventBean> onTClickListener;
    private MyPublishFragment myPublishFragment;
    private MyJoinFragment myJoinFragment;
    private FragmentManager mFm;
    private Fragment currentFragment;
    /**
     * Index 0 holds the join fragment and index 1 the publish fragment; the tags and the click
     * handling look fragments up by these positions, so the order set in initData must not change.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    public static void intentMe(Activity activity) {
        activity.startActivity(new Intent(activity, MyNewActivitiesActivity.class));
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarView = findViewById(R.id.toolbarView);
        tv_publish = findViewById(R.id.tv_publish);
        tv_join = findViewById(R.id.tv_join);
        // The activity itself is the listener, and these taps arrive in onClick below.
        tv_publish.setOnClickListener(this);
        tv_join.setOnClickListener(this);
    }


    @Override
    protected void initToolbar() {
        toolbarView.setTitle("我的活动");
        toolbarView.setBackImageView(getActivity());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void initData() {

        // Both fragments are created up front, but only index 0 is added now; the other is added
        // the first time switchFragment selects it.
        myPublishFragment = MyPublishFragment.newInstance();
        myJoinFragment = MyJoinFragment.newInstance();
        mFragmentList.add(0,myJoinFragment);
        mFragmentList.add(1,myPublishFragment);
        currentFragment = mFragmentList.get(0);
        mFm = getSupportFragmentManager();
        FragmentTransaction transaction = mFm.beginTransaction();
        // After a re-creation the restored fragments give way to the new ones.
        for (Fragment restored : mFm.getFragments()) {
            if (restored.getId() == R.id.content) {
                transaction.remove(restored);
            }
        }
        // The tag is the string form of the fragment object from String.valueOf, the same
        // expression that updateFragment passes to findFragmentByTag.
        transaction.add(R.id.content, currentFragment, String.valueOf(mFragmentList.get(0)));
        // commitAllowingStateLoss lets the commit run even after the activity state is saved, at
        // the cost of that change not being kept on restore.
        transaction.commitAllowingStateLoss();

    }

    protected void initListeners() {
        super.initListeners();
    }








    /**
     * Does nothing when the requested fragment is already current. Otherwise it hides the current
     * one and, if the target was never added, adds it under tag before showing it; an already
     * added target is only shown, so each fragment is added once and keeps its views while hidden.
     */
    private void switchFragment(Fragment transaction,String tag) {
        if (currentFragment != transaction) {
            FragmentTransaction fragmentTransaction = mFm.beginTransaction();
            if (!transaction.isAdded()) { // 先判断是否被add过
                fragmentTransaction.hide(currentFragment).add(R.id.content, transaction,tag).show(transaction); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                fragmentTransaction.hide(currentFragment).show(transaction); // 隐藏当前的fragment，显示下一个
            }
            // Set before the commit so the next switch hides the fragment shown here.
            currentFragment = transaction;
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each tab passes a list entry and that entry's string form, used as the tag, to
        // switchFragment.
        switch (v.getId()) {
            case R.id.tv_publish:
                switchFragment(mFragmentList.get(0),String.valueOf(mFragmentList.get(0)));
                break;
            case R.id.tv_join:
                switchFragment(mFragmentList.get(1),String.valueOf(mFragmentList.get(1)));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // With the saved-state bundle present, updateFragment takes its lookup branch rather than
        // creating a new fragment.
        updateFragment(outState);
    }
    private void updateFragment(Bundle savedInstanceState)
    {
        mFm = getSupportFragmentManager();

        // Without a bundle, a fresh MyJoinFragment becomes current and is added under the tag of
        // list index 0.
        if (savedInstanceState == null)
        {
            FragmentTransaction transaction = mFm.beginTransaction();
            myJoinFragment = new MyJoinFragment();
            currentFragment = myJoinFragment;
            transaction.add(R.id.content, currentFragment,
                    String.valueOf(mFragmentList.get(0))).commitAllowingStateLoss();
        }
        else
        {
            // Fragment对象复用之前的
            myJoinFragment = (MyJoinFragment) mFm
                    .findFragmentByTag(String.valueOf(mFragmentList.get(0)));
            // The casts expect the fragments found under the index 0 and index 1 tags to be the
            // join type and the publish type respectively.
            myPublishFragment = (MyPublishFragment)  mFm
                    .findFragmentByTag(String.valueOf(mFragmentList.get(1)));
            FragmentTransaction transaction = mFm.beginTransaction();
            // The join fragment is marked to be shown and the publish fragment to be hidden.
            transaction.show(myJoinFragment).hide(myPublishFragment);
        }
    }
    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_new_myactivies;
    }
}
