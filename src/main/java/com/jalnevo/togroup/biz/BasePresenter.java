/*
 * Holds the attached view and a default error code for presenters. attachView stores the view, and
 * detachView clears it whichever view is passed in.
 */
package com.jalnevo.togroup.biz;

public class BasePresenter<V extends IMvpView> implements Presenter<V> {

    protected V mvpView;

    /**
     * 默认错误码
     */
    protected String errorCode = "400";

    @Override
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView(V mvpView) {
        this.mvpView = null;
    }

    protected String getTag(){
        // Needs an attached view, because mvpView is dereferenced here.
        return mvpView.getClass().getSimpleName();
    }


}
