/*
 * Writes a Bitmap as a full-quality JPEG into /sdcard/Image/ under a name made from the current
 * time to the second, and returns that path.
 */
package com.jalnevo.togroup.util.qn;

import android.graphics.Bitmap;
import android.text.format.DateFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

/**
 * 描述：保存图片
 */

public class SavePicUtil {
    public static String savePIC(Bitmap bm){
        // The name follows the pattern yyyyMMdd_HHmmss.jpg, so two saves within the same second
        // get the same name and the second one replaces the first file.
        String name = DateFormat.format("yyyyMMdd_HHmmss",
                Calendar.getInstance(Locale.CHINA))+".jpg";
        File dir = new File("/sdcard/Image/");
        if (!dir.exists()){
            // The result of mkdirs is not checked; if the folder is missing, the open below throws
            // and the exception is caught.
            dir.mkdirs();
        }
        String img    = "/sdcard/Image/" + name;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(img);
            bm.compress(Bitmap.CompressFormat.JPEG,100,out);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The path is returned whether or not the write succeeded.
        return img;
    }
}
