package com.jalnevo.togroup.util.qn;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalnevo.togroup.ui.application.ToGroupApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前的文件工具：临时目录、建目录、图片压缩保存
 */
public class FileQNUtil {

    public static String getPicTempDir() {
        return new File(ToGroupApplication.context.getCacheDir(), "pic").getAbsolutePath();
    }

    public static void makeFilePath(String filePath, String fileName) {
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(filePath + fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按 80 的质量把图片压成 jpg 存到 targetFile，失败返回 false
     */
    public static boolean saveJpgFile(String srcImgPath, String targetFile) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcImgPath);
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(targetFile)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
