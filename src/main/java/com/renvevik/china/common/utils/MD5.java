package com.renvevik.china.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5 {

    public static String toMD5(String plainText) {
        //定义一个字节数组
        byte[] secreBytes;
        MessageDigest md;
        // Returns "" when MD5 is unavailable. A null plainText throws.
        try {
            // 生成一个MD5加密计算摘要
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            //如果没有md5这个算法会报异常，这里返回空字符串
            return "";

        }
        // 计算md5函数
        //这里把字符串转为字节数组,然后计算
        secreBytes = md.digest(plainText.getBytes(StandardCharsets.UTF_8));

        // 16进制数字
        StringBuilder sb = new StringBuilder();

        // 生成32位md5码
        for (int i = 0; i < secreBytes.length; i++) {
            int i2 = secreBytes[i] & 0xff;// 获取低八位有效值
            // Padding keeps two hex digits per byte, so the result is always 32 characters: 0x0a
            // becomes "0a".
            if (i2 < 16)
                sb.append("0");
            sb.append(Integer.toHexString(i2));// 将转换结果添加到-->sb对象里
        }
        //返回md5字符串
        return sb.toString();
    }

}
