/*
 * Keeps a dialog's content view and finds its child views by id, caching each found view in a
 * sparse array of weak references so repeated lookups skip findViewById. setText and
 * setOnclickListener both go through getView and do nothing when the id is not found. The content
 * view must be set, by the inflating constructor or setContentView, before any lookup.
 */
package com.jalnevo.togroup.view.dialog.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * dialog内容视图的控件查找与设置辅助类
 */

class DialogViewHelper {

    private View mContentView = null;
    private SparseArray<WeakReference<View>> mViews;

    //用来参数dialog的view上面控件的设置

    public DialogViewHelper(){
        mViews = new SparseArray<>();
    }

    public DialogViewHelper(Context context,int layoutid){
        this();
        mContentView = LayoutInflater.from(context).inflate(layoutid,null);
    }

    public void setContentView(View contentView){
        mContentView = contentView;
    }

    //给TextView设置文字
    public void setText(int viewId, CharSequence text){
        TextView view = getView(viewId);
        if(view != null){
            view.setText(text);
        }
    }

    //你不是传入一个id么，我就给你返回你要的那个view
    public <T extends View> T getView(int viewId){
        WeakReference<View> viewReference = mViews.get(viewId);
        View view = null;
        if(viewReference != null){
            view = viewReference.get();
        }
        // A missing cache entry and a reference already cleared by the garbage collector both fall
        // back to searching the tree, and only found views are cached.
        if(view == null){
            //在View树里面找到是否有该id的张控控件，也可以说是校验
            view = mContentView.findViewById(viewId);
            if(view != null){
                mViews.put(viewId, new WeakReference<>(view));
            }
        }
        // The cast is unchecked, so asking for the wrong view type fails where the result is used.
        return (T) view;
    }

    //设置点击事件监听器
    public void setOnclickListener(int viewId, View.OnClickListener listener){
        View view = getView(viewId);
        if(view != null){
            view.setOnClickListener(listener);
        }
    }

    //将外部view取回
    public View getContentView(){
        return mContentView;
    }
}
