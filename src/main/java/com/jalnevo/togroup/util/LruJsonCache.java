package com.jalnevo.togroup.util;

import android.content.Context;
import android.util.LruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * 字符串（JSON）缓存：内存里用 LruCache，同时写到缓存目录下的文件，重启后还在。
 * 同一个缓存目录只有一个实例，所以各处 get(context) 拿到的是同一份数据。
 */
public class LruJsonCache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static LruJsonCache instance;

    private final File cacheDir;
    private final LruCache<String, String> memory = new LruCache<String, String>(64);

    private LruJsonCache(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static synchronized LruJsonCache get(Context context) {
        File dir = new File(context.getCacheDir(), "LruJsonCache");
        if (instance == null || !instance.cacheDir.equals(dir)) {
            instance = new LruJsonCache(dir);
        }
        return instance;
    }

    public synchronized void put(String key, String value) {
        memory.put(key, value);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(fileOf(key));
            out.write(value.getBytes(UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * 没有缓存时返回 null
     */
    public synchronized String getAsString(String key) {
        String value = memory.get(key);
        if (value != null) {
            return value;
        }
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            value = new String(data, 0, read, UTF_8);
            memory.put(key, value);
            return value;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    private File fileOf(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
