/*
 * Holds one shared Gson, which skips final, static, transient and volatile fields, and one
 * JsonParser, with helpers that return null after printing the stack trace when conversion throws.
 */
package com.meltezo.adsdkgroup.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.lang.reflect.Modifier;

public class Json {

    /**
     * Because final fields are excluded, a model's final fields are neither written to JSON nor
     * filled from it.
     */
    private static Gson gson = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.STATIC, Modifier.TRANSIENT, Modifier.VOLATILE)
            .create();

    private static JsonParser gsonParser = new JsonParser();

    public static Gson gson() {
        return gson;
    }

    public static JsonParser gsonParser() {
        return gsonParser;
    }

    public static <M> M toModel(String json, Class<M> clas) {
        try {
            return gson().fromJson(json, clas);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike toModel this is an instance method, so callers need a Json object to use it.
     */
    public String toJson(Object object) {
        try {
            return gson().toJson(object);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


}
