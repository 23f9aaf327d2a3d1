/*
 * Holds the last reported exposure type and video ad in static fields so that a later Baidu
 * request can carry them as custom extension parameters. addExposeToBaidu must run first; until it
 * does, getReqParam returns null and the request gets no extra parameters.
 */
package com.meltezo.adsdkgroup.baidu;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.model.video.CAdVideoBase;

public class BaiduReportService {

    private static BaiduReportService instance;

    public static BaiduReportService getInstance() {
        if (instance == null) {
            instance = new BaiduReportService();
        }
        return instance;
    }

    /**
     * -1 means no exposure has been recorded yet. Because the field and cadVideoBase are static,
     * every getInstance caller shares the last values set.
     */
    private static Integer bdTyped = -1;
    private static CAdVideoBase cadVideoBase;
    public void addExposeToBaidu(int bdTpe, CAdVideoBase cadVideoBase) {
        bdTyped = bdTpe;
        BaiduReportService.cadVideoBase = cadVideoBase;
    }

    public RequestParameters getReqParam() {
        if (cadVideoBase == null) return null;
        if (bdTyped == -1) return null;

        // C is 1 unless the ad's bidding flag is exactly 1, in which case it is 3; a null flag
        // keeps 1.
        int cn = 1;
        if (cadVideoBase.getBiddingFlag() != null && cadVideoBase.getBiddingFlag() == 1){
            cn = 3;
        }
        // B is the eCPM truncated toward zero, so 12.9 becomes "12". S is built by string
        // concatenation, so a null OAID is sent as the text "null".
        RequestParameters requestParameters = new RequestParameters.Builder()
                .addCustExt("A", bdTyped + "")
                .addCustExt("B", (int)(cadVideoBase.getECPM() * 1D) + "")
                .addCustExt("C", cn + "")
                .addCustExt("S", "" + AdSDK.instance().getUserProperty().getOaid())
                .build();
        return requestParameters;
    }


}
