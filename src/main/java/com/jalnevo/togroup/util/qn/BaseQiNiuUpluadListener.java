package com.jalnevo.togroup.util.qn;

/**
 * 七牛单文件上传的回调，按需覆写
 */
public class BaseQiNiuUpluadListener {

    /**
     * 上传成功，参数为上传后的地址
     */
    public void onSuccess(String[] filePaths) {
    }

    public void onError(String msg) {
    }

    /**
     * 上传进度，0 到 1000
     */
    public void onUploadRate(int rate) {
    }

    /**
     * 没有网络
     */
    public void onNet() {
    }
}
