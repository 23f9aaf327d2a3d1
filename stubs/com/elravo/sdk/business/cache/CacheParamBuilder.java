// Stand-in for the ad mediation SDK's cache/price parameter builder.
package com.elravo.sdk.business.cache;

import com.elravo.sdk.service.ServiceParam;

import java.util.HashMap;
import java.util.Map;

public class CacheParamBuilder {
    public static Map<String, String> buildMap(ServiceParam param) { return new HashMap<>(); }
    public static Map<String, String> buildPriceMap(ServiceParam param) { return new HashMap<>(); }
}
