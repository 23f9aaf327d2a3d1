/*
 * Null-tolerant string helpers: emptiness tests, CharSequence equality, prefix-aware ordering,
 * phone checks and masking, padding, grouping, URL parameter appending and truncation. Many route
 * null through safe or empty first, so null behaves like an empty string.
 */
package com.android.base.utils;

/**
 * 某个String类
 */
public class Str {

	public static String safe(Object o) {
		return o == null ? "" : o.toString();
	}
	
	public static String trim(Object o) {
		return safe(o).trim();
	}
	
	public static boolean empty(String s) {
		return s == null || s.length() == 0;
	}
	
	public static boolean notEmpty(String s) {
		return !empty(s);
	}
	
	public static boolean blank(String s) {
		return empty(s) || s.trim().length() == 0;
	}
	
	public static boolean notBlank(String s) {
		return !blank(s);
	}
	
	public static boolean equals(CharSequence cls1, CharSequence cls2) {
	    // 将String的默认equals方法移植到此处以兼容CharSequence
		if (cls1 == cls2) {
			return true;
		}
        if (cls1 == null || cls2 == null) {
            return false;
        }
		// Same-length non-String sequences are compared char by char, so the String "ab" equals a
		// StringBuilder holding "ab".
		int n = cls1.length();
		if (n == cls2.length()) {
			if (cls1 instanceof String && cls2 instanceof String) {
	            return cls1.equals(cls2);
	        }
			for (int i = 0; i < n; i++) {
	            if (cls1.charAt(i) != cls2.charAt(i)) {
	                return false;
	            }
	        }
	        return true;
		}
		return false;
	}
	
	/**
	 * 简单字符串比较
	 */
	public static boolean gt(String left, String right) {
		if (left == null) {
			return false;
		}
		if (right == null) {
			return true;
		}
		// A longer string that starts with the other ranks higher, so gt("abc", "ab") is true.
		// gt("ab", "abc") stops at the next check as false; anything else falls to plain
		// compareTo.
		if (left.startsWith(right) && left.length() > right.length()) {
			return true;
		}
		if (right.startsWith(left)) {
			return false;
		}
		return left.compareTo(right) > 0;
	}

	public static boolean lt(String left, String right) {
    	if (left == null) {
    		return true;
    	}
    	if (right == null) {
    		return false;
    	}
        // This mirrors gt: lt("ab", "abc") is true and lt("abc", "ab") is false.
        if (right.startsWith(left) && right.length() > left.length()) {
        	return true;
        }
        if (left.startsWith(right)) {
        	return false;
        }
        return left.compareTo(right) < 0;
	}
    
	/**
     * 是否手机号
     */
    public static boolean isPhone(String phone) {
    	if (phone == null) {
    		return false;
    	}
        String MOBILE = "^1\\d{10}$";
        String CM = "^1(70[059]|(3[5-9]|5[017-9]|8[278])\\d)\\d{7}$";
        
        // MOBILE accepts any 11-digit string starting with 1, such as 13812345678.
        return phone.matches(MOBILE) 
        		|| phone.matches(CM);
    }
    
    public static String phoneAsterisk(String phone) {
    	if (empty(phone)) {
    		return "";
    	}
    	// Masks digits four to seven of the first 11-digit run, so "13812345678" becomes
    	// "138****5678".
    	return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
    
    /**
     * 将字符串首字母大写
     */
    public static String capitalize(String str) {
    	if (empty(str)) {
    		return "";
    	}
    	char c = str.charAt(0);
    	if ('a' <= c && c <= 'z') {
    		// Subtracting 32 maps ASCII a to z onto A to Z; any other first character stays
    		// unchanged.
    		c = (char) (c - 32);
    		return c + str.substring(1);
    	}
    	return str;
    }
    
    /**
     * 每4个字符一组，组间用空格分隔
     */
    public static String pan(String str) {
    	if (blank(str)) {
    		return "";
    	}
    	int beginIndex = 0;
    	int charCount = 4;
    	int endIndex = beginIndex + charCount;
    	int len = str.length();
    	StringBuilder builder = new StringBuilder(len);
    	while (beginIndex < len) {
    		// Every group followed by more text gets a trailing space and the last group does not.
    		// "12345678" gives "1234 5678" and "123456" gives "1234 56".
    		if (endIndex < len) {
    			builder.append(str.substring(beginIndex, endIndex));
    			builder.append(" ");
    		} else {
    			builder.append(str.substring(beginIndex, len));
    		}
    		beginIndex = endIndex;
    		endIndex += charCount;
    	}
    	return builder.toString();
    }
    
    /**
     * 字符串重复
     */
    public static String duplicate(String str, int times) {
    	if (empty(str) || times < 1) {
    		return "";
    	}
    	StringBuilder builder = new StringBuilder(str.length() * times);
    	for (int i = 0; i < times; i++) {
    		builder.append(str);
    	}
    	return builder.toString();
    }
    
    /**
     * pad：要填充的内容
     */
    public static String padBefore(Object o, int length, String pad) {
    	String str = safe(o);
    	pad = safe(pad);
    	// Repeats pad (length - str.length()) / pad.length() times, so padBefore(7, 5, "0") gives
    	// "00007". With integer division, padding "1" to 6 with "ab" gives "abab1". A str already
    	// too long comes back as is.
    	return pad.isEmpty() ? str : duplicate(pad, (length - str.length()) / pad.length()) + str;
    }
    
    /**
     * pad：要填充的内容
     */
    public static String padAfter(Object o, int length, String pad) {
    	String str = safe(o);
    	pad = safe(pad);
    	return pad.isEmpty() ? str : str + duplicate(pad, (length - str.length()) / pad.length());
    }
    
    public static String urlAppendParam(String url, String name, String value) {
    	if (url == null || name == null || value == null) {
    		return "";
    	}
    	int index = url.indexOf("?");
		// A URL with no "?" gets one, and a URL ending in "?" needs no separator; otherwise "&"
		// joins. So "a" and "a?" both give "a?n=v", and "a?x=1" gives "a?x=1&n=v".
		if (index < 0) {
			url += "?";
		} else if (index < url.length() - 1) {
			url += "&";
		}
    	return url + name + "=" + value;
    }
    
    /**
     * 字符串截取添加后缀字符串
     * 
     * @param str    原字符串
     * @param length 长度
     * @param suffix 截取后追加的字符串
     * @param lastChr 最后追加的字符串
     */
    public static String subStringWithSuffix(String str, int length, String suffix, String lastChr) {
    	StringBuilder builder = new StringBuilder();
		// str must not be null. lastChr is appended in both branches, suffix only when the text is
		// cut.
		if (str.length() > length) {
			builder.append(str.substring(0, length));
			builder.append(suffix);
			builder.append(lastChr);
		} else {
			builder.append(str);
			builder.append(lastChr);
		}
		return builder.toString();
	}
    
    public static String getDisplayName(String name, int length) {
    	if (empty(name)) {
			return "";
		}
		if (length >= name.length()) {
			return name;
		}
		// getDisplayName("abcdef", 3) gives "abc...".
		return name.substring(0, length) + "...";
    }
}
