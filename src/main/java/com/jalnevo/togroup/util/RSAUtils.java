/*
 * Encrypts a string with an embedded RSA public key and returns the ciphertext as Base64 text. On
 * every call the key text is Base64-decoded into an X.509 public key. The UTF-8 bytes are then
 * encrypted in chunks of at most MAX_ENCRYPT_BLOCK, and the cipher blocks are joined before
 * encoding. Any failure yields an empty string instead of an exception.
 */
package com.jalnevo.togroup.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RSAUtils {

    private static String PUCLIC_KEY="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDcsGVm5qMHCU5tV/MrP1q/pD3loK/YVK2XgjLF5j9DVQZIMbKWfgvry7WiEtKq4ALN4OrcAMtBUfu+sWWDsXDC9OACQMp6Kb0bSKb0gL1POjtToT9MW7hCxm+hcPF3YFwyF9kahRD6JogJ1k16/Bs5FEHRzXS4eT7dRmvP5zyOswIDAQAB";
    private static String RSA = "RSA";

    /**
     * Both this wrapper and encryptByPublic catch exceptions, so callers must treat "" as failure.
     */
    public static String encryption(String params) {
        try {
            return encryptByPublic(params);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Largest plaintext slice per doFinal call, since PKCS1 padding reserves 11 bytes of each RSA
     * block.
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;

    public static String encryptByPublic(String content) {
        try {
            //这里的公钥就使用本地保存的了。以此来加密数据。
            PublicKey pubKey = getPublicKeyFromX509(RSA, PUCLIC_KEY);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            byte[] data = content.getBytes("UTF-8");
            //获取数据长度
            int inputLen = data.length;
            //创建输出流
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            //偏移量
            int offSet = 0;
            //缓存
            byte[] cache;
            //分块加密index
            int i = 0;
            // Example: 300 input bytes give slices of 117, 117 and 66 bytes, each encrypted to its
            // own full RSA block and appended in order.
            while (inputLen - offSet > 0) {
                //对其进行加密
                if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                    //查看是否大于etEncode块，如果大于，则截取加密个MAX_ENCRYPT_BLOCK大小的内容
                    cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
                } else {
                    //不大于，则截取剩余的加密
                    cache = cipher.doFinal(data, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                ++i;
                // The offset is recomputed from the block count, e.g. after the second block it is
                // 234.
                offSet = i * MAX_ENCRYPT_BLOCK;
            }
            //返回加密内容
            byte[] encryptData = out.toByteArray();
            out.close();
            // Base64.DEFAULT inserts line breaks, so the returned text can contain newlines.
            return new String(Base64.encode(encryptData, Base64.DEFAULT));
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 从x509字符串获取公钥
     *
     * @param algorithm
     * @param key
     * @return
     * @throws NoSuchAlgorithmException
     * @throws Exception
     */
    private static PublicKey getPublicKeyFromX509(String algorithm, String key) throws NoSuchAlgorithmException, Exception {
        byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);

        X509EncodedKeySpec x509 = new X509EncodedKeySpec(keyBytes);

        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(x509);
    }


}
