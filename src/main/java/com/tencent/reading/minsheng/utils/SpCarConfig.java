/*
 * Reads, writes and clears values in named SharedPreferences files, opening each file in private
 * mode on every call. Each setter and getter first needs a non-null context and a non-empty key.
 * When that check fails, setters write nothing and getters return a fixed fallback without
 * reading. All writes go through commit, which picks a synchronous or an asynchronous save by
 * platform level.
 */
package com.tencent.reading.minsheng.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.text.TextUtils;

public class SpCarConfig {

    public static void delAll(Context context,String configName){
        // Returns without touching storage when the context is null or the file name is null or
        // empty.
        if(context==null || TextUtils.isEmpty(configName)){
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(configName,
                context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // clear() removes every key in the file once the edit is saved.
        edit.clear();
        commit(edit);
    }

    /**
     * 设置值
     * @param context 上下文
     * @param configName 配置文件名称
     * @param key 存储值的键
     * @param value 存储的结果
     */
    public static void setConfig(Context context, String configName, String key, String value) {
        if (context != null && key != null && ! key.equals("")) {
            SharedPreferences sp = context.getSharedPreferences(configName,
                    Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            edit.putString(key, value);
            commit(edit);
        }
    }

    public static void setConfig(Context context, String configName, String key, int value) {
        if (context != null && key != null && ! key.equals("")) {
            SharedPreferences sp = context.getSharedPreferences(configName,
                    Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            edit.putInt(key, value);
            commit(edit);
        }
    }
    public static void setConfig(Context context, String configName, String key, float value) {
        if (context != null && key != null && ! key.equals("")) {
            SharedPreferences sp = context.getSharedPreferences(configName,
                    Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            edit.putFloat(key, value);
            commit(edit);
        }
    }


    public static String getConfig(Context context, String configName, String key) {
        // Starts as the empty string, so a skipped read and a missing key both return "".
        String value = "";
        if (context != null && key != null && ! key.equals("")) {
            SharedPreferences sp = context.getSharedPreferences(configName,
                    Context.MODE_PRIVATE);
            value = sp.getString(key, "");
        }
        return value;
    }

	 /**
     * 根据key取得float数据  
     * @param key  键值
     * @return float 数据
     */
    public static float getFloatConfig(Context context, String configName, String key, float defaultValue){  
        // This 0f, not defaultValue, is returned when the context or key check fails; defaultValue
        // applies only to a key missing from the file.
        float value = 0f;  
        if (context != null && key != null && ! key.equals("")) {
            SharedPreferences sp = context.getSharedPreferences(configName,
                    Context.MODE_PRIVATE);
            value = sp.getFloat(key, defaultValue);
        } 
        return value;  
    }  
	 
    public static int getIntConfig(Context context, String configName, String key, int defaultValue) {
        // Same rule as the float getter: a failed check gives 0, and a missing key gives
        // defaultValue.
        int value = 0;
        if (context != null && key != null && ! key.equals("")) {
            SharedPreferences sp = context.getSharedPreferences(configName,
                    Context.MODE_PRIVATE);
            value = sp.getInt(key, defaultValue);
        }
        return value;
    }

	public static void setConfig(Context context, String configName, String key, boolean value) {
        if (context != null && key != null && ! key.equals("")) {
            SharedPreferences sp = context.getSharedPreferences(configName,
                    Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            edit.putBoolean(key, value);
            commit(edit);
        }
    }

    public static boolean getBooleanConfig(Context context, String configName, String key) {
        // A failed check and a missing key both give false.
        boolean value = false;
        if (context != null && key != null && ! key.equals("")) {
            SharedPreferences sp = context.getSharedPreferences(configName,
                    Context.MODE_PRIVATE);
            value = sp.getBoolean(key, false);
        }
        return value;
    }

    private static void commit(Editor editor) {
    	// apply() exists only from GINGERBREAD on, so older platforms use the blocking commit().
    	// apply() updates memory at once and saves to disk in the background without reporting
    	// success.
    	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
    		editor.commit();
    	}else {
			editor.apply();
		}
	}

}
