/*
 * Wraps SharedPreferences reads and writes for five boxed types. It chooses the typed getter or
 * putter by the simple class name of the value or default passed in. Each call opens the named
 * preferences file in private mode.
 */
package privacy.dialog;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SP缓存工具类
 */
public class SharedPrefsUtils {

    /**
     * 得到对应key的boolean，当boolean为空时返回false
     *
     * @param context      Context
     * @param sharedPref   key缓存文件，为相对于/data/data/package/shared_prefs/目录的相对路径
     * @param key          键
     * @return {@link Boolean}
     */
    public static Boolean getBoolean(Context context, String sharedPref, String key) {
        // Passing false as the default means a missing key reads as false; if the key holds a
        // different type, SharedPreferences.getBoolean throws ClassCastException.
        return (Boolean) getValue(context, sharedPref, key, false);
    }

    /**
     * 得到对应key的value，value必须为当前简单类型，String/Int/Boolean/Long/Float，结构类型返回为null
     *
     * @param context      Context
     * @param sharedPref   key缓存文件，为相对于/data/data/package/shared_prefs/目录的相对路径
     * @param key          键
     * @param defaultValue 返回值，当当前存储不存在指定key时返回默认的defaultValue
     * @return Object类型变量，但是可以按照defaultValue的类型进行强制类型转换
     */
    public static Object getValue(Context context, String sharedPref, String key, Object defaultValue) {
        // A null default throws NullPointerException here, since its class decides which getter
        // runs.
        String defaultClassName = defaultValue.getClass().getSimpleName();

        SharedPreferences preferences = context.getSharedPreferences(sharedPref, Context.MODE_PRIVATE);
        if ("String".equals(defaultClassName)) {
            return preferences.getString(key, (String) defaultValue);
        } else if ("Integer".equals(defaultClassName)) {
            // Example: a default of Integer 0 reads with getInt and returns 0 when the key is
            // missing.
            return preferences.getInt(key, (Integer) defaultValue);
        } else if ("Boolean".equals(defaultClassName)) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if ("Float".equals(defaultClassName)) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if ("Long".equals(defaultClassName)) {
            return preferences.getLong(key, (Long) defaultValue);
        }

        // Reached for any other default type, such as Double, without touching the key.
        return null;
    }

    /**
     * 存储对应Key的Value，Value必须为简单类型对象，String/Integer/Boolean/Float/Long
     *
     * @param context    Context
     * @param sharedPref key缓存文件，为相对于/data/data/package/shared_prefs/目录的相对路径
     * @param key        键
     * @param value      值
     */
    public static void putValue(Context context, String sharedPref, String key, Object value) {
        // A null value throws here before any editor is opened.
        String className = value.getClass().getSimpleName();

        SharedPreferences.Editor ed = context.getSharedPreferences(sharedPref, Context.MODE_PRIVATE).edit();

        if ("String".equals(className)) {
            ed.putString(key, (String) value);
        } else if ("Integer".equals(className)) {
            ed.putInt(key, (Integer) value);
        } else if ("Boolean".equals(className)) {
            ed.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(className)) {
            ed.putFloat(key, (Float) value);
        } else if ("Long".equals(className)) {
            ed.putLong(key, (Long) value);
        }

        // commit writes synchronously and returns a success flag that is ignored; for an
        // unsupported value type nothing was put, but commit still runs.
        ed.commit();
    }
}
