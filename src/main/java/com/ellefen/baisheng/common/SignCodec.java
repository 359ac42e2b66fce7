/*
 * Escapes text so only ASCII remains, and restores it through CommonUtil.decodeUnicodeEscapes;
 * null encodes to null.
 */
package com.ellefen.baisheng.common;

/**
 * 个性签名的存储编码：非ASCII字符(及反斜杠)转为\\uXXXX，decode还原
 */
public class SignCodec {

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c > 0x7f || c == '\\') {
                result.append(String.format("\\u%04x", (int) c));
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    public static String decode(String text) {
        return CommonUtil.decodeUnicodeEscapes(text);
    }
}
