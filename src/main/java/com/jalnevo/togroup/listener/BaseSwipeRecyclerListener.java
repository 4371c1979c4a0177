/*
 * Implements every OnVolleyListener callback as an empty method, so subclasses override only the
 * ones they need.
 */
package com.jalnevo.togroup.listener;

public class BaseSwipeRecyclerListener implements OnVolleyListener{
    @Override
    public void onError(String error) {

    }

    @Override
    public void onSuccess(String msg) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void noNet() {

    }

    @Override
    public void onFinish() {

    }
}
