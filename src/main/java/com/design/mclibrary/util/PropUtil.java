/*
 * Reads and writes Android system properties by looking up the hidden SystemProperties class
 * through reflection on every call. Any failure is printed and swallowed: a failed set changes
 * nothing, and a failed get returns an empty string.
 */
package com.design.mclibrary.util;

import java.lang.reflect.Method;

/**
 * 通过反射读写系统属性（android.os.SystemProperties 对应用 SDK 隐藏）
 */
public class PropUtil {

    public static void setValueToProp(String key, String value) {
        try {
            Method set = Class.forName("android.os.SystemProperties").getMethod("set", String.class, String.class);
            set.invoke(null, key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 属性的值，未设置时返回""
     */
    public static String getStringFromProp(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            // The empty default means an unset key and a failed lookup both return "", so callers
            // cannot tell them apart.
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
