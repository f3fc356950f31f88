/*
 * String helpers for null-safe defaults, MD5 through MD5Util, and shortening counts into 万 units.
 */
package com.tencent.reading.minsheng.utils;

public class StringUtil {

	public static boolean isNullOrEmpty(String str){
		return str == null || str.length() == 0;
	}

	public static String getNonNullString(String str){
		return str == null ? "" : str;
	}

	public static String getNonNullNumString(String str){
		return isNullOrEmpty(str) ? "0" : str;
	}

	public static String toMd5(String str){
		return MD5Util.md5UsingJava(str);
	}
	
	/**
	 * 数字转为 * 万
	 */
	public static String tenTh2wan(String intString){
		// Strings under 5 characters come back unchanged. Longer ones drop the last two digits and
		// get a point before the next two: "12345" gives "1.23万" and "123456" gives "12.34万", so
		// digits are cut, not rounded.
		String showOutStr = intString;
		//转为 * 万
		if(intString.length()>=5){
			int wan_len = 0;
			if(intString.length()>=5)	wan_len = 2;
			StringBuilder stringBuilder = new StringBuilder(intString.substring(0, intString.length() - wan_len));
			stringBuilder.insert(stringBuilder.length()-2, ".");
			stringBuilder.append("万");
			showOutStr = stringBuilder.toString();
		}
		return showOutStr;
	}
	
}
