/*
 * Wraps android.util.Log with a switch and a default tag. A call logs only while the static debug
 * flag is set, and a null or empty message is dropped. The overloads without a tag log under the
 * TENCENT constant, and the exception overloads print the stack trace to standard error.
 */
package com.tencent.reading.minsheng.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

	/**
	 * Set to true here and changed nowhere in this class, so every log call passes the flag check.
	 */
	private static boolean ISDEBUG = true;
	public static final String TENCENT = "QQCar";
	public static void d(String tag, String message){
		if(ISDEBUG && !TextUtils.isEmpty(message))
			Log.d(tag , message);
	}
	
	public static void d(String message){
		if(ISDEBUG && !TextUtils.isEmpty(message))
			Log.d(TENCENT , message);
	}

	public static void e(String tag, String message){
		if(ISDEBUG && !TextUtils.isEmpty(message))
			Log.e(tag , message);
		
	}
	
	public static void e(String message){
		if(ISDEBUG && !TextUtils.isEmpty(message))
			Log.e(TENCENT , message);
	}

    /**
     * When the throwable is null the whole entry is dropped; the message is not logged without it.
     */
    public static void e(String message, Throwable t){
        if(ISDEBUG && !TextUtils.isEmpty(message) && t!=null)
            Log.e(TENCENT , message, t);
    }

    public static void e(String tag, String message, Throwable t){
        if(ISDEBUG && !TextUtils.isEmpty(message) && t!=null)
            Log.e(tag , message, t);
    }

    /**
     * Writes through printStackTrace rather than Log, so no tag applies.
     */
    public static void e(Exception exception){
        if (ISDEBUG&&exception!=null){
            exception.printStackTrace();
        }
    }

	public static void e(OutOfMemoryError memoryError){
		if (ISDEBUG && memoryError!=null){
			memoryError.printStackTrace();
		}
	}
	
	public static void i(String tag, String message){
		if(ISDEBUG && !TextUtils.isEmpty(message))
			Log.i(tag , message);
	}
	
	public static void i(String message){
		if(ISDEBUG && !TextUtils.isEmpty(message))
			Log.i(TENCENT , message);
	}
	public static void v(String tag ,String message){
		if(ISDEBUG && !TextUtils.isEmpty(message))
			Log.v(tag, message);
	}
	
	public static void v(String message){
		if(ISDEBUG && !TextUtils.isEmpty(message))
			Log.v(TENCENT , message);
	}
	public static void w(String tag , String message){
		if(ISDEBUG && !TextUtils.isEmpty(message))
			Log.w(tag , message);
	}
	
	public static void w(String message){
		if(ISDEBUG && !TextUtils.isEmpty(message))
			Log.w(TENCENT , message);
	}
}
