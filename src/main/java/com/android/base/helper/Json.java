/*
 * Keeps one shared Gson and JsonParser and wraps Gson conversion so that failures are logged and
 * returned as null.
 */
package com.android.base.helper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.lang.reflect.Modifier;

public class Json {

	/******************************************************************************************************************
	 * 单例模式
	 **********************************************************/
	// 配置gson
	private static Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.STATIC, Modifier.TRANSIENT, Modifier.VOLATILE).create();

	// 配置gsonParser
	private static JsonParser gsonParser = new JsonParser();

	/**
	 * dependence:Gson
	 */
	public static Gson gson() {
		// The shared instance skips fields marked final, static, transient or volatile, so those
		// are neither written to nor read from JSON.
		return gson;
	}

	/**
	 * dependence:Gson
	 */
	public static JsonParser gsonParser() {
		return gsonParser;
	}

	/**
	 * json串转模型，失败返回null
	 */
	public static <M> M toModel(String json, Class<M> clas) {
		try {
			// Any exception from parsing or mapping is logged and null is returned, so callers
			// must check for null.
			return gson().fromJson(json, clas);
		} catch (Exception e) {
			Log.e(e.toString());
		}
		return null;
	}

	/**
	 * 将对象转换为json串，失败返回null
	 */
	public static String toJson(Object object) {
		try {
			return gson().toJson(object);
		} catch (Exception e) {
			Log.e(e.toString());
		}
		return null;
	}
}
