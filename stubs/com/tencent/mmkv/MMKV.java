// Stands in for Tencent MMKV, whose native library cannot load here: each MMKV id is a SharedPreferences
// file of the application (BaseApp.instance()); only the members sys/mmkv calls.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.android.base.application.BaseApp;

import java.util.Set;

public class MMKV {
	private final SharedPreferences sp;

	private MMKV(SharedPreferences sp) {
		this.sp = sp;
	}

	public static MMKV mmkvWithID(String mmapID) {
		return new MMKV(BaseApp.instance().getSharedPreferences(mmapID, Context.MODE_PRIVATE));
	}

	public boolean containsKey(String key) {
		return sp.contains(key);
	}

	public boolean decodeBool(String key, boolean defaultValue) {
		return sp.getBoolean(key, defaultValue);
	}

	public int decodeInt(String key, int defaultValue) {
		return sp.getInt(key, defaultValue);
	}

	public long decodeLong(String key, long defaultValue) {
		return sp.getLong(key, defaultValue);
	}

	public float decodeFloat(String key, float defaultValue) {
		return sp.getFloat(key, defaultValue);
	}

	public double decodeDouble(String key, double defaultValue) {
		return sp.contains(key) ? Double.longBitsToDouble(sp.getLong(key, 0)) : defaultValue;
	}

	public String decodeString(String key, String defaultValue) {
		return sp.getString(key, defaultValue);
	}

	public byte[] decodeBytes(String key, byte[] defaultValue) {
		String s = sp.getString(key, null);
		return s == null ? defaultValue : Base64.decode(s, Base64.NO_WRAP);
	}

	/**
	 * SharedPreferences asks callers not to modify the set it returns, while MMKV builds a new set
	 * on each decode.
	 */
	public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
		return sp.getStringSet(key, defaultValue);
	}

	public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
		byte[] bytes = decodeBytes(key, null);
		if (bytes == null) return null;
		Parcel parcel = Parcel.obtain();
		try {
			parcel.unmarshall(bytes, 0, bytes.length);
			parcel.setDataPosition(0);
			return parcel.readParcelable(tClass.getClassLoader());
		} finally {
			parcel.recycle();
		}
	}

	/**
	 * Each encode commits the SharedPreferences file to disk on the calling thread and returns
	 * whether that write succeeded, whereas MMKV writes into a memory-mapped file with no disk
	 * write per call.
	 */
	public boolean encode(String key, boolean value) {
		return sp.edit().putBoolean(key, value).commit();
	}

	public boolean encode(String key, int value) {
		return sp.edit().putInt(key, value).commit();
	}

	public boolean encode(String key, long value) {
		return sp.edit().putLong(key, value).commit();
	}

	public boolean encode(String key, float value) {
		return sp.edit().putFloat(key, value).commit();
	}

	public boolean encode(String key, double value) {
		return sp.edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
	}

	public boolean encode(String key, String value) {
		return sp.edit().putString(key, value).commit();
	}

	public boolean encode(String key, byte[] value) {
		return sp.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).commit();
	}

	public boolean encode(String key, Set<String> value) {
		return sp.edit().putStringSet(key, value).commit();
	}

	public boolean encode(String key, Parcelable value) {
		Parcel parcel = Parcel.obtain();
		try {
			parcel.writeParcelable(value, 0);
			return encode(key, parcel.marshall());
		} finally {
			parcel.recycle();
		}
	}

	public void removeValueForKey(String key) {
		sp.edit().remove(key).commit();
	}

	public void removeValuesForKeys(String[] arrKeys) {
		SharedPreferences.Editor editor = sp.edit();
		for (String key : arrKeys) editor.remove(key);
		editor.commit();
	}
}
