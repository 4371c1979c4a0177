/*
 * Gathers static helpers used around chat. They cover fixed-decimal number formatting, dp and px
 * conversion, and little-endian int framing of strings for sending. They also cover bitmap
 * decoding, sampling, scaling and saving, Base64 encoding, file reads and writes, and formatting
 * of message times. Several formatters and Date objects are static fields reused on every call.
 * df1 is created lazily on first use.
 */
package com.jalnevo.togroup.chatmodule;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.WindowManager;
import android.widget.Toast;

import com.squareup.picasso.Transformation;
import com.zy.sio.conn.ZApplication;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Utils {

    /**
     * HH is the 24-hour clock. The formatter and mDate are shared statics mutated on each call,
     * and SimpleDateFormat is not thread-safe, so callers must stay on one thread.
     */
    private static SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static Date mDate = new Date();
    /**
     * Created by getDf1 with pattern 0.0 the first time distanceUnit needs kilometres.
     */
    private static DecimalFormat df1;

    public static String formatPrice(float price) {
        // Always two decimals, using the default locale's separator; for example, 3.456f gives
        // 3.46.
        DecimalFormat formater = new DecimalFormat();
        formater.applyPattern("0.00");
        return formater.format(price);
    }

    public static String formatPrice2(double price) {
        DecimalFormat formater = new DecimalFormat();
        formater.applyPattern("0.00");
        return formater.format(price);
    }

    public static String formatPrice5(double price) {
        DecimalFormat formater = new DecimalFormat();
        // Same as formatPrice2 but with five decimals; formatPrice6 uses six.
        formater.applyPattern("0.00000");
        return formater.format(price);
    }

    public static String formatPrice6(double price) {
        DecimalFormat formater = new DecimalFormat();
        formater.applyPattern("0.000000");
        return formater.format(price);
    }

    // 根据手机的分辨率从 dp 的单位 转成为 px(像素)
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values, so 10dp at
        // density 2.75 is 27.5 + 0.5, giving 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // 根据手机的分辨率从 px(像素) 的单位 转成为 dp
    public static int px2dip(Context context, float pxValue) {
        // Inverse of dip2px with the same rounding, so 28px at density 2.75 is 10.18 + 0.5, giving
        // 10.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    // 小端序：b[0]为最低位字节
    public static int byteToInt(byte[] b){
        // Reads b[3] first and shifts left 8 bits per step, so b[0] ends up in the lowest byte.
        // Masking with 0xff stops negative bytes from sign-extending. For example, {0x2C,0x01,0,0}
        // gives 300. The array needs at least four bytes.
        int mask=0xff;
        int temp=0;
        int res=0;
        for(int i=3;i>=0;i--){
            res<<=8;
            temp=b[i]&mask;
            res|=temp;
        }
        return res;
    }

    public static byte[] intToByte(int res){
        // Inverse of byteToInt: 300 (0x12C) becomes {0x2C,0x01,0,0}. The byte cast keeps only the
        // low 8 bits, so the sign-extending shift on the top byte does not matter.
        byte[] targets=new byte[4];
        int mask=0xff;
        targets[0]=(byte)(res&mask);
        targets[1]=(byte)((res&(mask<<8))>>8);
        targets[2]=(byte)((res&(mask<<16))>>16);
        targets[3]=(byte)((res&(mask<<24))>>24);
        return targets;
    }

    public static void arrayCopy(byte[] source,byte[] target,int start){
        // target must have room for start + source.length bytes, or an
        // ArrayIndexOutOfBoundsException is thrown.
        for(int i=0;i<source.length;i++){
            target[start+i]=source[i];
        }
    }

    public static byte[] streamToBytes(InputStream instream) {
        int bufferSize = 1024;
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream(bufferSize);
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        try {
            // read returns -1 at end of stream. An IOException ends the loop silently and returns
            // whatever was read so far. The stream is not closed here.
            while ((len = instream.read(buffer)) >= 0) {
                outSteam.write(buffer, 0, len);
            }
        } catch (IOException e) {
        }
        return outSteam.toByteArray();
    }

    // 4字节长度头 + 数据
    public static byte[] createSendData(String data){
        // The header holds the byte count in the platform default charset, not the character
        // count, so "ab" becomes {2,0,0,0,'a','b'}.
        byte[] source=data.getBytes();
        byte[] head=intToByte(source.length);
        byte[] target=new byte[source.length+4];
        arrayCopy(head, target, 0);
        arrayCopy(source, target, 4);
        return target;
    }

    public static boolean saveBitmap(Context mContext, Bitmap bitMap, String dir, String fileName, String extName) {
        // The directory is created even when storage turns out to be unavailable.
        File dirs = new File(dir);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(mContext, "SD卡不可用", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The path is plain concatenation, so dir must end with a separator.
        File file = new File(dir + fileName + "." + extName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // Only jpg and png write image data; any other extName leaves an empty file and
                // still returns true.
                if (extName.equals("jpg")) {
                    bitMap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                } else if (extName.equals("png")) {
                    bitMap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                }

                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    public static int StringToInt(String str) {
        int num = 0;
        try {
            // Any failure, including a null string, is printed and yields 0, so "12a" returns 0.
            num = Integer.parseInt(str.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return num;
    }

    public static float StringToFloat(String str) {
        float num = 0f;
        try {
            num = Float.parseFloat(str.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return num;
    }

    public static String Bitmap2StrByBase64(Bitmap bit, int quality) {
        // A null bitmap gives an empty string. Android's Base64.DEFAULT inserts line breaks into
        // longer outputs.
        if (bit == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, quality, bos);

        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static Bitmap Path2Bitmap(String path) {
        // An empty path returns null, as does any file that decodeFile cannot decode.
        if (!path.equals("")) {

            return BitmapFactory.decodeFile(path);
        }
        return null;
    }

    public static void Bitmap2Path(Bitmap bitmap, String path, String fileName) {
        // Only the directory comes from path; the file is opened at fileName exactly as given, so
        // fileName must be the full path.
        File dirs = new File(path);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        File file = new File(fileName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static String bitmapToString(String filePath) {

        // Decodes a downsampled copy first, then re-encodes it as JPEG at quality 40 before
        // Base64; an undecodable file gives an empty string.
        Bitmap bm = getSmallBitmap(filePath);
        if (bm == null) {
            return "";
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        byte[] b = baos.toByteArray();

        return Base64.encodeToString(b, Base64.DEFAULT);

    }

    /**
     * 根据路径获得图片信息并按比例压缩，返回bitmap
     */
    public static Bitmap getSmallBitmap(String filePath) {

        // Two passes: with inJustDecodeBounds set, the first decode only fills outWidth and
        // outHeight. The second pass decodes pixels with the sample size chosen for a 480 by 800
        // target.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 根据 BitmapFactory.Options 和目标宽高计算 inSampleSize。
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原始图片的宽高
        final int height = options.outHeight;
        // Stays 1 unless either side exceeds its target. For example, a 2000-wide, 1000-high image
        // gives widthRatio round(4.17) = 4 and heightRatio round(1.25) = 1, and the smaller ratio,
        // 1, is used.
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 距离格式化，不足1000显示为m，否则显示为km
     *
     * @param ds 距离
     */
    public static String distanceUnit(double ds) {
        // Below 1000 the value is truncated, so 999.9 gives 999m; 1500 gives 1.5km.
        if (ds < 1000) {
            return ((int) ds) + "m";
        } else {
            return getDf1().format(ds / 1000) + "km";
        }
    }

    private static DecimalFormat getDf1() {
        // Built once, then reused by every later call.
        if (df1 == null) {
            df1 = new DecimalFormat();
            df1.applyPattern("0.0");
        }
        return df1;
    }

    public static byte[] getBytes(String filePath) {
        // Returns null when the file is missing or a read fails; otherwise it returns the whole
        // file contents.
        byte[] buffer = null;
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    public static void getFile(byte[] bfile, String filePath, String fileName) {

        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;
        // Writes the whole array to filePath/fileName, creating directories first. Both streams
        // are closed in finally whatever happens.
        try {

            File dir = new File(filePath);

            if (!dir.exists()) {// 判断文件目录是否存在

                dir.mkdirs();

            }
            // The name is joined with File.separator; errors are only printed.
            file = new File(filePath + File.separator + fileName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bfile);

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (bos != null) {

                try {

                    bos.close();

                } catch (IOException e1) {

                    e1.printStackTrace();

                }

            }

            if (fos != null) {

                try {

                    fos.close();

                } catch (IOException e1) {

                    e1.printStackTrace();

                }

            }

        }

    }

    public static BitmapFactory.Options getBitmapOption(int inSampleSize) {
        // Requests a garbage collection, then returns options carrying inPurgeable and the given
        // sample size.
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * 获取真实文件路径
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        // A missing scheme or a file scheme returns the URI path. A content scheme reads the DATA
        // column of the first row returned by the query, and the cursor is closed afterwards. Any
        // other scheme, an empty cursor or a missing column gives null.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     *   将long型转换为 String 型时间yyyy-MM-dd HH:mm:ss
     * @param timeLong 时间long型数据（毫秒）
     * @return String 类型转换后的时间
     */
    public static String longToTime(long timeLong) {
        mDate.setTime(timeLong);
        String time = mSimpleDateFormat.format(mDate);
        return time;
    }
    /**
     *   将long型按指定格式转换为 String 型时间
     * @param timeLong 时间long型数据（毫秒）
     * @return String 类型转换后的时间
     */
    public static String longToTime(long timeLong,String f) {
        // A new formatter is built from f on each call, but the shared mDate is still set, so the
        // same one-thread rule applies.
        SimpleDateFormat sdf=new SimpleDateFormat(f);
        mDate.setTime(timeLong);
        String time = sdf.format(mDate);
        return time;
    }

    private static SimpleDateFormat showTimeSimpleDateFormatYear = new SimpleDateFormat("yyyy年MM月dd日");
    private static SimpleDateFormat showTimeSimpleDateFormatMonth = new SimpleDateFormat("MM月dd日");
    private static SimpleDateFormat showTimeSimpleDateFormat = new SimpleDateFormat("HH:mm");
    private static Date showTimeDate = new Date();
    /**
     * 消息显示时间
     *
     * @param timeLong 时间long型数据
     * @return String 类型转换后的时间
     */
    public static String showTime(long timeLong) {
        showTimeDate.setTime(timeLong);

        // Year and day thresholds are measured in elapsed milliseconds, not calendar boundaries.
        long nowTime = System.currentTimeMillis();

        // Over 365 days shows the full date and over 24 hours shows month and day. Otherwise "昨天"
        // is chosen when the elapsed time exceeds the time since local midnight, so at 02:00 a
        // message from 3 hours earlier gets it.
        if (nowTime > timeLong + 24L * 60 * 60 * 1000 * 365) { //超过一年 格式为年月日
            return showTimeSimpleDateFormatYear.format(showTimeDate);
        } else if (nowTime > timeLong + 24 * 60 * 60 * 1000) { //直接显示 格式为月：日
            return showTimeSimpleDateFormatMonth.format(showTimeDate);
        } else if (nowTime - timeLong > (nowTime + TimeZone.getDefault().getOffset(nowTime)) % (1000 * 60 * 60 * 24)) { //昨日 + 当前时间
            return "昨天" + showTimeSimpleDateFormat.format(showTimeDate);
        } else { //当前时间
            return showTimeSimpleDateFormat.format(showTimeDate);
        }

    }

    /**
     * 根据屏幕宽度按比例缩小源Bitmap，至少缩小到4分之一，并回收源Bitmap
     *
     * @param target 源Bitmap
     * @return 已经缩放的bitmap
     */
    public static Bitmap scaleBitmap(final Bitmap target) {
        // Scale starts at 4 and doubles while the longer side divided by scale is still wider than
        // half the screen. For example, a 4000 by 3000 bitmap on a 1080-wide screen tries 1000 >
        // 540, then 500, giving scale 8 and a 500 by 375 result. Math.max keeps each side at least
        // 1 pixel. The source is recycled, so callers must not use it afterwards.
        if (target != null) {
            int length = target.getWidth() >= target.getHeight() ? target.getWidth() : target.getHeight();
            int winWidth = getPhoneWidth();
            int scale = 4;
            while (true) {
                if (length / scale > winWidth / 2) {
                    scale *= 2;
                } else {
                    break;
                }
            }
            Bitmap newBM = Bitmap.createScaledBitmap(target, Math.max(1, target.getWidth() / scale),
                    Math.max(1, target.getHeight() / scale), true);
            target.recycle();
            return newBM;
        }
        return null;
    }

    private static int getPhoneWidth() {
        // Uses the application context held in ZApplication.app and returns the default display's
        // width in pixels.
        WindowManager wm = (WindowManager) ZApplication.app.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 获取视频缩略图
     */
    public static Bitmap getVideoThumbnail(String videoPath) {
        // getFrameAtTime with no argument picks a representative frame. An exception from
        // setDataSource propagates to the caller after release has run in finally.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            Bitmap bitmap = mmr.getFrameAtTime();
            return bitmap;
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 默认压缩图片
     */
    public static class PicassoTransfomation implements Transformation {

        /**
         * Picasso expects a transformation that returns a new bitmap to recycle its source, and
         * scaleBitmap does this.
         */
        @Override
        public Bitmap transform(Bitmap source) {
            return Utils.scaleBitmap(source);
        }

        /**
         * Every instance returns the same key, so Picasso treats all of them as one transformation
         * when caching.
         */
        @Override
        public String key() {
            return "square()";
        }
    }



}
