/*
 * Reports a read-task event as an AdData hit, sending the given action as ad_page with the ad id
 * and current product.
 */
package com.meltezo.adsdkgroup.hit;

import com.meltezo.adsdkgroup.mid.MidService;
import com.meltezo.adsdkgroup.mid.hit.MidHitProperty;

public class SdkHit {

    public static void readTaskHit(String action, String adId) {
        MidHitProperty.hit("AdData").put("ad_action", "read_task").put("ad_page", action)
                .put("ad_id", adId).put("product", MidService.getInstance().product).send();
    }
}
