/*
 * Pairs attachView with detachView so that a presenter can bind and later release its view.
 */
package com.jalnevo.togroup.biz;

public interface Presenter<T> {
    void attachView(T t);

    void detachView(T t);
}
