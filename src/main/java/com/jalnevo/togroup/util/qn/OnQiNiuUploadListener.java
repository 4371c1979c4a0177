/*
 * Callbacks for an upload's results, errors, onNet and integer progress.
 */
package com.jalnevo.togroup.util.qn;

public interface OnQiNiuUploadListener {
    void onSuccess(String[] strings);

    void onError(String s);

    void onNet();

    void onUploadRate(int rate);//进度百分比展示
}
