/*
 * Turns an object's non-null declared fields into a query string by reflection, URL-encoding each
 * name and value in UTF-8.
 */
package com.meltezo.adsdkgroup.mid.util;

import java.lang.reflect.Field;
import java.net.URLEncoder;

public class ObjectToGETParamsConverter {
    public static String convert(Object object) {
        StringBuilder params = new StringBuilder();
        try {
            // Only the class's own fields are read, not inherited ones, and static fields are
            // included. Each pair ends with "&", so the result keeps a trailing ampersand, e.g.
            // "a=1&b=x+y&". On any exception the partial string built so far is returned.
            Field[] fields = object.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                String fieldName = field.getName();
                Object fieldValue = field.get(object);
                if (fieldValue != null) {
                    String encodedFieldName = URLEncoder.encode(fieldName, "UTF-8");
                    String encodedFieldValue = URLEncoder.encode(fieldValue.toString(), "UTF-8");
                    params.append(encodedFieldName).append("=").append(encodedFieldValue).append("&");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params.toString();
    }
}
