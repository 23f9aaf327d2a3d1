package com.meltezo.adsdkgroup.service;

import com.meltezo.adsdkgroup.mid.MidService;
import com.meltezo.adsdkgroup.mid.itf.MidCallBack;
import com.meltezo.adsdkgroup.mid.req.UserEventReq;

public class GuidspService {

    /**
     * Asks the attribution dispatch which ad network brought this user, for the user MidService
     * was initialised with.
     */
    public static void guiDsp(MidCallBack<String> midCallBack) {
        MidService s = MidService.getInstance();
        s.guiyDsp(new UserEventReq(s.androidId, s.oaid, s.channel, s.product, s.userId), midCallBack);
    }
}
