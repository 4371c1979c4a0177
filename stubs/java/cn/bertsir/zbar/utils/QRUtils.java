/*
 * Stand-in for the zbar QR library (cn.bertsir.zbar, not served by Maven): createQRCode makes a
 * black-on-white QR code bitmap of the text, 500 x 500 unless a size is given, with the app's own
 * zxing helper (com.jalnevo.togroup.util.QRCodeUtil). It returns null when the text cannot be
 * encoded.
 */
package cn.bertsir.zbar.utils;

import android.graphics.Bitmap;

import com.jalnevo.togroup.util.QRCodeUtil;

public class QRUtils {

    private static final int SIZE = 500;
    private static QRUtils instance;

    private QRUtils() {
    }

    public static synchronized QRUtils getInstance() {
        if (instance == null) {
            instance = new QRUtils();
        }
        return instance;
    }

    public Bitmap createQRCode(String content) {
        return createQRCode(content, SIZE, SIZE);
    }

    public Bitmap createQRCode(String content, int width, int height) {
        return QRCodeUtil.createQRCodeBitmap(content, width, height);
    }
}
