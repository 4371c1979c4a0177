package com.jalnevo.togroup.ui.friend;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnevo.togroup.util.StringUtil;
import com.jalnevo.togroup.util.TimeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a picture or a video with the device camera, or picks one from the gallery, through the
 * system chooser, and copies it into the app's pictures folder. The result is read by resultCode:
 * 101 a picture and 102 a video, each with the file's path under "path"; 103 when the camera or
 * the file could not be used (the callers ask to check the camera permission). Cancelling gives
 * RESULT_CANCELED. With "state" 0x101 (257) only pictures are offered.
 */
public class CameraActivity extends AppCompatActivity {
    private static final int RESULT_PICTURE = 101;
    private static final int RESULT_VIDEO = 102;
    private static final int RESULT_NO_CAMERA = 103;
    /**
     * "state" value that offers pictures only.
     */
    private static final int STATE_ONLY_CAPTURE = 0x101;
    private static final int REQUEST_MEDIA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the chooser is already open.
        if (savedInstanceState != null) {
            return;
        }
        boolean onlyCapture = getIntent().getIntExtra("state", 0) == STATE_ONLY_CAPTURE;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        Intent[] cameras;
        if (onlyCapture) {
            pick.setType("image/*");
            cameras = new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)};
        } else {
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            cameras = new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                    new Intent(MediaStore.ACTION_VIDEO_CAPTURE)};
        }
        Intent chooser = Intent.createChooser(pick, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameras);
        try {
            startActivityForResult(chooser, REQUEST_MEDIA);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_NO_CAMERA);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            // A camera without an output file hands back the picture itself under "data";
            // everything else comes as a Uri.
            Bitmap bitmap = data.getParcelableExtra("data");
            File file;
            boolean video;
            if (bitmap != null) {
                video = false;
                file = newFile(".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            } else {
                Uri uri = data.getData();
                String type = getContentResolver().getType(uri);
                video = type != null ? type.startsWith("video/")
                        : StringUtil.videoOrImg(uri.toString()) == StringUtil.VOIDEO;
                // The extension tells the callers a video from a picture.
                file = newFile(video ? ".mp4" : ".jpg");
                copy(uri, file);
            }
            setResult(video ? RESULT_VIDEO : RESULT_PICTURE, new Intent().putExtra("path", file.getAbsolutePath()));
        } catch (IOException | SecurityException e) {
            setResult(RESULT_NO_CAMERA);
        }
        finish();
    }

    /**
     * A new file in the app's pictures folder, named by the current time.
     */
    private File newFile(String extension) throws IOException {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            throw new IOException("no pictures folder");
        }
        return new File(dir, TimeUtil.getNowTime() + extension);
    }

    private void copy(Uri uri, File file) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
