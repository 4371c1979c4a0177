package com.jalnevo.togroup.util.qn;

/**
 * 初始化监听
 */

public interface InitListener {
    /**
     * 成功
     */
    void onLoadSuccess();

    /**
     * 如果使用此库的 loadBinary() 方法,
     * 则初始化过程中产生的异常会在此处理
     *
     * @param reason 具体错误的地方
     */
    void onLoadFail(String reason);
}
