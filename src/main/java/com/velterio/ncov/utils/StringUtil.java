/*
 * Mobile-number check and escaping for script or JSON string literals.
 */
package com.velterio.ncov.utils;

import android.text.TextUtils;

public class StringUtil {

    /**
     * 11 位、以 13 至 19 开头的手机号码
     */
    public static boolean isMobileNO(String mobile) {
        // The whole string must match: a 1, a digit from 3 to 9, then nine digits, 11 in total. A
        // 12-prefixed or 12-digit value fails.
        return !TextUtils.isEmpty(mobile) && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 转义文本，使其可放进 JS 或 JSON 的单引号、双引号字符串里
     */
    public static String escape(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    // 单引号、其余控制字符和 JS 的行分隔符写成 \\uXXXX
                    if (c == '\'' || c < 0x20 || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
}
