/*
 * Classifies ads by the decimal prefix of their type code, pulls a request id out of ad SDK
 * objects, orders cached ads by ECPM with a configured tie-break score, and reads the device's USB
 * debugging setting. The CAdVideoData predicates read getConfig().getAdType(), turn it into a
 * string and apply a prefix test like the String versions, answering false instead of throwing.
 * The sort helpers call getEqSnum to break ECPM ties, and getEqSnum reads its scores from the
 * AdConfigData singleton, so that configuration must be available before sorting. Every method is
 * static and the class keeps no state.
 */
package com.meltezo.adsdkgroup;

import android.provider.Settings;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.meltezo.adsdkgroup.config.AdConfigData;
import com.meltezo.adsdkgroup.helper.Log;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdSdkUtils {

    /**
     * Accepts codes starting with 1015 or 1083; a null code gives false.
     */
    public static boolean isTT(String adType) {
        try {
            if (adType != null) {
                return adType.startsWith("1015") || adType.startsWith("1083");
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    /**
     * The type code is turned into a string with "" +, so a null code becomes "null", matches no
     * prefix and gives false; a null argument or config also gives false.
     */
    public static boolean isTT(CAdVideoData cAdData) {
        try {
            if (cAdData != null && cAdData.getConfig() != null) {
                return isTT("" + cAdData.getConfig().getAdType());
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }


    /**
     * A null code gives false; otherwise only the 1200 prefix decides.
     */
    public static boolean isAqiyi(String adType) {
        if (adType != null) {
            return ("" + adType).startsWith("1200");
        }
        return false;
    }

    /**
     * Accepts the 1018 or 1019 prefix; a null code gives false.
     */
    public static boolean isKs(String adType) {
        if (adType != null) {
            return ("" + adType).startsWith("1018") || ("" + adType).startsWith("1019");
        }
        return false;
    }


    /**
     * Unlike isTT, cAdData itself is not null-checked: a null argument throws NullPointerException
     * inside the try and is reported as false.
     */
    public static boolean isKs(CAdVideoData cAdData) {
      try {
          if (cAdData.getConfig() != null) {
              return isKs("" + cAdData.getConfig().getAdType());
          }
      }catch (Exception e) {
          return  false;
      }
        return false;
    }


    /**
     * Same null handling as the isKs overload: a null cAdData ends in the catch and returns false.
     */
    public static boolean isAqiyi(CAdVideoData cAdData) {
        try {
            if (cAdData.getConfig() != null) {
                return isAqiyi("" + cAdData.getConfig().getAdType());
            }
        }catch (Exception e) {
            return  false;
        }
        return false;
    }


    /**
     * The first prefix has five digits, so 100851 matches but 10081 does not; 1084 is the other
     * accepted prefix.
     */
    public static boolean isGDT(String adType) {
        try {
            if (adType != null) {
                return ("" + adType).startsWith("10085") || ("" + adType).startsWith("1084");
            }
        }catch (Exception e) {
            return  false;
        }
        return false;
    }

    /**
     * Repeats the isGDT(String) prefixes on the config's type code instead of delegating, so both
     * overloads must be kept in step.
     */
    public static boolean isGDT(CAdVideoData cAdData) {
        try {
            if (cAdData != null && cAdData.getConfig() != null) {
                return ("" + cAdData.getConfig().getAdType()).startsWith("10085")|| ("" + cAdData.getConfig().getAdType()).startsWith("1084");
            }
        }catch (Exception e) {
            return  false;
        }
        return false;
    }

    public static boolean isSSGDT(CAdVideoData cAdData) {
        return false;
    }

    /**
     * Single-prefix test on the config type code (1095); a null argument or config gives false.
     */
    public static boolean isVV(CAdVideoData cAdData) {
        try {
            if (cAdData != null) {
                if (cAdData.getConfig() != null) {
                    return ("" + cAdData.getConfig().getAdType()).startsWith("1095");
                }
            }
        }catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Single-prefix test for 1094, with the same null handling as isVV.
     */
    public static boolean isSigmob(CAdVideoData cAdData) {
        try {
            if (cAdData != null) {
                if (cAdData.getConfig() != null) {
                    return ("" + cAdData.getConfig().getAdType()).startsWith("1094");
                }
            }
        }catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Single-prefix test for 1093; null argument or config gives false.
     */
    public static boolean isOppo(CAdVideoData cAdData) {
        try {
            if (cAdData != null && cAdData.getConfig() != null) {
               return ("" + cAdData.getConfig().getAdType()).startsWith("1093");
            }
        }catch (Exception e) {
            return false;
        }
        return  false;
    }

    /**
     * Single-prefix test for 1104; null argument or config gives false.
     */
    public static boolean isAli(CAdVideoData cAdData) {
        try {
            if (cAdData != null && cAdData.getConfig() != null) {
                return ("" + cAdData.getConfig().getAdType()).startsWith("1104");
            }
        }catch (Exception e) {
            return false;
        }
        return  false;
    }

    /**
     * Joins the request_id and tag_id extra entries with "@", e.g. "r1" and "t2" give "r1@t2". A
     * null ad or extra map leaves the empty string, and nothing is caught here, so a failing
     * lookup reaches the caller.
     */
    public static String getTTReqId(TTRewardVideoAd rewardVideoAd) {
      String requestId = "";
       if (rewardVideoAd != null) {
           if (rewardVideoAd.getMediaExtraInfo() != null) {
              requestId = rewardVideoAd.getMediaExtraInfo().get("request_id").toString() + "@" + rewardVideoAd.getMediaExtraInfo().get("tag_id").toString();
           }
       }
        return requestId;
    }


    /**
     * Passes null as the fallback, so callers see null both when no id is found and when reading
     * it fails.
     */
    public static String getTTReqId(CAdVideoData cadVideoData) {
        return getTTReqId(cadVideoData, null);
    }

    /**
     * Handles the three ad classes that expose getMediaExtraInfo and joins request_id and tag_id
     * with no separator, e.g. "r1" and "t2" give "r1t2". Any other entity class, a null entity or
     * a null extra map keeps dval.
     */
    public static String getTTReqId(CAdVideoData cadVideoData, String dval) {
        String requestId = dval;
        try {
            if (cadVideoData != null && cadVideoData.getAdEntity() != null) {
                if (cadVideoData.getAdEntity() instanceof  TTRewardVideoAd) {
                    TTRewardVideoAd rewardVideoAd = (TTRewardVideoAd) cadVideoData.getAdEntity();
                    if (rewardVideoAd != null) {
                        if (rewardVideoAd.getMediaExtraInfo() != null) {
                            requestId = rewardVideoAd.getMediaExtraInfo().get("request_id").toString() + rewardVideoAd.getMediaExtraInfo().get("tag_id").toString();
                        }
                    }
                }else if (cadVideoData.getAdEntity() instanceof  TTFullScreenVideoAd) {
                    TTFullScreenVideoAd fullScreenVideoAd = (TTFullScreenVideoAd) cadVideoData.getAdEntity();
                    if (fullScreenVideoAd != null) {
                        if (fullScreenVideoAd.getMediaExtraInfo() != null) {
                            requestId = fullScreenVideoAd.getMediaExtraInfo().get("request_id").toString() + fullScreenVideoAd.getMediaExtraInfo().get("tag_id").toString();
                        }
                    }
                }else if (cadVideoData.getAdEntity() instanceof  TTNativeExpressAd) {
                    TTNativeExpressAd fullScreenVideoAd = (TTNativeExpressAd) cadVideoData.getAdEntity();
                    if (fullScreenVideoAd != null) {
                        if (fullScreenVideoAd.getMediaExtraInfo() != null) {
                            requestId = fullScreenVideoAd.getMediaExtraInfo().get("request_id").toString() + fullScreenVideoAd.getMediaExtraInfo().get("tag_id").toString();
                        }
                    }
                }

            }
        }catch (Exception e) {
            // Any exception is logged and yields null, not dval.
            Log.d("", e);
            return null;
        }
        return requestId;

    }


    /**
     * Same lookup as the CAdVideoData overload but with no try block, so exceptions reach the
     * caller; the casts need no null check because getAdEntity was checked first.
     */
    public static String getTTReqId(CAdData cadVideoData, String dval) {
        String requestId = dval;
        if (cadVideoData != null && cadVideoData.getAdEntity() != null) {
            if (cadVideoData.getAdEntity() instanceof  TTRewardVideoAd) {
                TTRewardVideoAd rewardVideoAd = (TTRewardVideoAd) cadVideoData.getAdEntity();
                if (rewardVideoAd.getMediaExtraInfo() != null) {
                    requestId = rewardVideoAd.getMediaExtraInfo().get("request_id").toString() + rewardVideoAd.getMediaExtraInfo().get("tag_id").toString();
                }
            }else if (cadVideoData.getAdEntity() instanceof  TTFullScreenVideoAd) {
                TTFullScreenVideoAd fullScreenVideoAd = (TTFullScreenVideoAd) cadVideoData.getAdEntity();
                if (fullScreenVideoAd.getMediaExtraInfo() != null) {
                    requestId = fullScreenVideoAd.getMediaExtraInfo().get("request_id").toString() + fullScreenVideoAd.getMediaExtraInfo().get("tag_id").toString();
                }
            }else if (cadVideoData.getAdEntity() instanceof  TTNativeExpressAd) {
                TTNativeExpressAd fullScreenVideoAd = (TTNativeExpressAd) cadVideoData.getAdEntity();
                if (fullScreenVideoAd.getMediaExtraInfo() != null) {
                    requestId = fullScreenVideoAd.getMediaExtraInfo().get("request_id").toString() + fullScreenVideoAd.getMediaExtraInfo().get("tag_id").toString();
                }
            }

        }
        return requestId;

    }


    /**
     * 合并缓存中的广告，按ecpm降序排序后返回第一个的ecpm
     */
    public static Integer getMaxAdEcpm(Map<Integer, List<CAdVideoData>> videoCacheMapDf) {
        // Entries from every key's list are pooled; null and empty lists are skipped.
        List<CAdVideoData> cacheAdInfoList = new ArrayList<>();
       try{
           Set<Integer> dset = videoCacheMapDf.keySet();
           for (Integer adId : dset) {
               List<CAdVideoData> cadVideoDataList = videoCacheMapDf.get(adId);
               if (cadVideoDataList != null && cadVideoDataList.size() > 0) {
                   cacheAdInfoList.addAll(cadVideoDataList);
               }
           }
           // Descending by ecpm, so index 0 afterwards holds the highest value; e.g. ecpms 30, 10,
           // 20 return 30.
           if (cacheAdInfoList.size() > 1) {
               Collections.sort(cacheAdInfoList, new Comparator<CAdVideoData>() {
                   @Override
                   public int compare(CAdVideoData o1, CAdVideoData o2) {
                       return o2.getECPM().intValue() - o1.getECPM().intValue();
                   }
               });
           }
           // An empty map, or one holding only empty lists, falls through to 0; so does any
           // exception, such as a null map or a null ECPM met while sorting or reading the first
           // entry.
           if (cacheAdInfoList.size() > 0) {
              return cacheAdInfoList.get(0).getECPM().intValue();
           }
       }catch (Exception e) {
           Log.d("adSdk 获取max ecpm错误", e);
       }
       return 0;
    }

    /**
     * 对集合排序
     */
    public static List<CAdVideoData> sortCAdData(List<CAdVideoData> cacheAdInfoList) {
        // Sorts the given list in place and returns the same instance. ECPM is truncated to int
        // with null counted as 0, so 12.7 and 12.2 both become 12 and tie; ties put the larger
        // getEqSnum score first, otherwise the higher ECPM comes first.
        Collections.sort(cacheAdInfoList, new Comparator<CAdVideoData>() {
            @Override
            public int compare(CAdVideoData o1, CAdVideoData o2) {
                Integer d1 = o1.getECPM() == null ? 0 : new Double(o1.getECPM().doubleValue()).intValue();
                Integer d2 = o2.getECPM() != null?new Double(o2.getECPM().doubleValue()).intValue():0;
                if (d1.intValue() == d2.intValue()) {
                    int o1Num = getEqSnum(o1);
                    int o2Num = getEqSnum(o2);
                    return (int) (o2Num - o1Num);
                } else {
                    return d2 - d1;
                }
            }
        });

        return cacheAdInfoList;
    }

    /**
     * Despite the name, this orders ascending: lower truncated ECPM first, e.g. 5 before 9, and on
     * equal ECPM the lower getEqSnum score first. Sorts in place and returns the argument.
     */
    public static List<CAdVideoData> sortCAdDataDesc(List<CAdVideoData> cacheAdInfoList) {
        Collections.sort(cacheAdInfoList, new Comparator<CAdVideoData>() {
            @Override
            public int compare(CAdVideoData o1, CAdVideoData o2) {
                Integer d1 = o1.getECPM() == null ? 0 : new Double(o1.getECPM().doubleValue()).intValue();
                Integer d2 = o2.getECPM() != null?new Double(o2.getECPM().doubleValue()).intValue():0;
                if (d1.intValue() == d2.intValue()) {
                    int o1Num = getEqSnum(o1);
                    int o2Num = getEqSnum(o2);
                    return (int) (o1Num - o2Num);
                } else {
                    return  d1 - d2;
                }
            }
        });

        return cacheAdInfoList;
    }

    /**
     * Same ordering as sortCAdData (descending truncated ECPM, then descending score) applied to
     * CAdData lists, in place.
     */
    public static List<CAdData> sortIstCAdData(List<CAdData> cacheAdInfoList) {
        Collections.sort(cacheAdInfoList, new Comparator<CAdData>() {
            @Override
            public int compare(CAdData o1, CAdData o2) {
                Integer d1 = o1.getECPM() == null ? 0 : new Double(o1.getECPM().doubleValue()).intValue();
                Integer d2 = o2.getECPM() != null?new Double(o2.getECPM().doubleValue()).intValue():0;
                if (d1.intValue() == d2.intValue()) {
                    int o1Num = getEqSnum(o1);
                    int o2Num = getEqSnum(o2);
                    return (int)(o2Num  - o1Num);
                } else {
                    return d2.intValue() - d1.intValue();
                }
            }
        });
        return cacheAdInfoList;
    }


    /**
     * Accepts the 1099 or 1289 prefix; a null code gives false.
     */
    public static boolean isBD(String adType) {
        try {
            if (adType != null) {
                return adType.startsWith("1099")||adType.startsWith("1289");
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 获取分数
     */
    public static int getEqSnum(CAdData cadVideoData) {
        int eqNum = 0;
        if (("" + cadVideoData.getAdType()).startsWith("1084")) {
            eqNum = AdConfigData.getInstance().getConfig().gdtENum;
        }
        if (("" + cadVideoData.getAdType()).startsWith("1083")) {
            eqNum = AdConfigData.getInstance().getConfig().csjENum;
        }
        if (("" + cadVideoData.getAdType()).startsWith("1019")) {
            eqNum = AdConfigData.getInstance().getConfig().ksENum;
        }
        return eqNum;
    }

    /**
     * 获取分数
     */
    public static int getEqSnum(CAdVideoData cadVideoData) {
        int eqNum = 0;
        if (("" + cadVideoData.getAdType()).startsWith("1084")) {
            eqNum = AdConfigData.getInstance().getConfig().gdtENum;
        }
        if (("" + cadVideoData.getAdType()).startsWith("1083")) {
            eqNum = AdConfigData.getInstance().getConfig().csjENum;
        }
        if (("" + cadVideoData.getAdType()).startsWith("1019")) {
            eqNum = AdConfigData.getInstance().getConfig().ksENum;
        }
        return eqNum;
    }

    /**
     * 检测USB调试是否开启
     */
    public static boolean usbStatus(){
        // Any non-zero adb_enabled value counts as on; a missing setting falls back to 0, and any
        // exception gives false.
        boolean bln = false;
        try {
            bln = (Settings.Secure.getInt(AdSDK.instance().getApplication().getContentResolver(), "adb_enabled", 0) > 0);
        }catch (Exception e) {
            return false;
        }
        return bln;
    }
}
