/*
 * Translates a numeric ad type code into the label or number each consumer expects: a short name,
 * a string code, an integer code and a long name. Each method turns the code into a string and
 * walks an if/else chain where the first matching prefix or InsertUtils predicate wins, with a
 * default when nothing matches. A null code becomes "null", which matches none of the prefixes
 * here, so it gets the default unless an InsertUtils predicate accepts it.
 */
package com.meltezo.adsdkgroup;

import com.meltezo.adsdkgroup.model.cache.bidding.insert.InsertUtils;

public class AdTypeUtils {


    /**
     * Unmatched codes give the empty string. The tt branch is tested first, so a code accepted
     * there wins over later tests; e.g. 109301 fails the tt, gdt and ks prefixes and, unless an
     * InsertUtils predicate accepts it, becomes "op".
     */
    public static String getVideoAdTypeName(Integer adType) {
        String adTypeName = "";
        if (("" + adType).startsWith("1015")
                || ("" + adType).startsWith("1083")
                || ("" + adType).startsWith("1014") ||
                InsertUtils.isTT("" + adType)) {
            adTypeName = "tt";
        } else if (("" + adType).startsWith("1008")
                || ("" + adType).startsWith("1057") || InsertUtils.isGDT("" + adType)) {
            adTypeName = "gdt";
        } else if (("" + adType).startsWith("1018") || InsertUtils.isKs("" + adType)) {
            adTypeName = "ks";
        } else if (("" + adType).startsWith("1093")) {
            adTypeName = "op";
        } else if (("" + adType).startsWith("1095")) {
            adTypeName = "vv";
        } else if (("" + adType).startsWith("1099") || ("" + adType).startsWith("1101") || ("" + adType).startsWith("1289")) {
            adTypeName = "baidu";
        }  else if (("" + adType).startsWith("1104")) {
            adTypeName = "ali";
        }

        return adTypeName;
    }

    /**
     * Defaults to "1001", and the explicit 1093, 1095 and 1104 branches return that same value.
     * 1094 is checked only after the tt and gdt tests, so it yields "1" unless one of those
     * InsertUtils predicates accepts it first.
     */
    public static String getVideoAdTypeSg(Integer adType) {
        String adTypeName = "1001";
        if (("" + adType).startsWith("1015")
                || ("" + adType).startsWith("1083")
                || ("" + adType).startsWith("1014") || InsertUtils.isTT("" + adType)) {
            adTypeName = "2";
        } else if (("" + adType).startsWith("1008")
                || ("" + adType).startsWith("1057") || InsertUtils.isGDT("" + adType)) {
            adTypeName = "3";
        } else if (("" + adType).startsWith("1094") ) {
            adTypeName = "1";
        } else if (("" + adType).startsWith("1018") || InsertUtils.isKs("" + adType)) {
            adTypeName = "4";
        } else if (("" + adType).startsWith("1093")) {
            adTypeName = "1001";
        } else if (("" + adType).startsWith("1095")) {
            adTypeName = "1001";
        } else if (("" + adType).startsWith("1099")|| ("" + adType).startsWith("1101") || ("" + adType).startsWith("1289")) {
            adTypeName = "5";
        } else if (("" + adType).startsWith("1104")) {
            adTypeName = "1001";
        }

        return adTypeName;
    }



    /**
     * Integer variant with default 10, which the 1093 and 1095 branches also return; codes such as
     * 1014 or 1057, which other methods here accept by prefix, get 10 unless an InsertUtils
     * predicate matches.
     */
    public static Integer getBDRspAdType(Integer adType) {
        Integer adTypeName = 10;
        if (("" + adType).startsWith("1015") || InsertUtils.isTT("" + adType)) {
            adTypeName = 1;
        } else if (("" + adType).startsWith("1008")|| InsertUtils.isGDT("" + adType)) {
            adTypeName = 2;
        } else if (("" + adType).startsWith("1018") || InsertUtils.isKs("" + adType)) {
            adTypeName = 3;
        } else if (("" + adType).startsWith("1093")) {
            adTypeName = 10;
        } else if (("" + adType).startsWith("1095")) {
            adTypeName = 10;
        }
        return adTypeName;
    }

    /**
     * Long-name variant; unmatched codes give "". Baidu is recognised by the 1099 prefix or
     * InsertUtils.isBD, as 1101 and 1289 are not tested directly here.
     */
    public static String getVideoKsAdTypeName(Integer adType) {
        String adTypeName = "";
        if (("" + adType).startsWith("1015") || InsertUtils.isTT("" + adType)) {
            adTypeName = "chuanshanjia";
        } else if (("" + adType).startsWith("1008")|| InsertUtils.isGDT("" + adType)) {
            adTypeName = "guangdiantong";
        } else if (("" + adType).startsWith("1018") || InsertUtils.isKs("" + adType)) {
            adTypeName = "kuaishou";
        } else if (("" + adType).startsWith("1093")) {
            adTypeName = "op";
        } else if (("" + adType).startsWith("1095")) {
            adTypeName = "vv";
        } else if (("" + adType).startsWith("1099") || InsertUtils.isBD("" + adType)) {
            adTypeName = "baidu";
        }
        return adTypeName;
    }
}
