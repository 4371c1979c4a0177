/*
 * Stand-in for the zbar QR scanner library (cn.bertsir.zbar, not served by Maven). There is no
 * camera scanner here: startScan only keeps the callback, so no scan result arrives on its own.
 * A test that plays a scan hands a result in through that same callback:
 * QrManager.getInstance().getResultCallback().onScanSuccess("...").
 */
package cn.bertsir.zbar;

import android.app.Activity;
import android.util.Log;

public class QrManager {

    private static QrManager instance;

    private OnScanResultCallback resultCallback;

    public interface OnScanResultCallback {
        void onScanSuccess(String result);
    }

    private QrManager() {
    }

    public static synchronized QrManager getInstance() {
        if (instance == null) {
            instance = new QrManager();
        }
        return instance;
    }

    public QrManager init(QrConfig config) {
        return this;
    }

    public void startScan(Activity activity, OnScanResultCallback callback) {
        resultCallback = callback;
        Log.i("QrManager", "no camera scanner in this build; waiting for a result handed in");
    }

    /** The callback of the last startScan, or null before any. */
    public OnScanResultCallback getResultCallback() {
        return resultCallback;
    }
}
