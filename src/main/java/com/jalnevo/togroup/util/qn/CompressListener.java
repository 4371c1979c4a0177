package com.jalnevo.togroup.util.qn;

/**
 * 视频转码（CompressorUtil.execCommand）的回调，都在主线程
 */
public interface CompressListener {

    void onExecSuccess(String message);

    void onExecFail(String reason);

    /**
     * 转码过程中的输出
     */
    void onExecProgress(String message);
}
