// Stand-in for the ad mediation SDK's web overlay parameters.
package com.elravo.sdk.service;

import com.elravo.api.ISdkWebOverlayService;

public class WebOverlayParams implements ISdkWebOverlayService {
    public WebOverlayParams(String url) {}

    public void setImageUrl(String imageUrl) {}
    public void setDescription(String description) {}
    public void setTitle(String title) {}
    public void setOverlayType(int type) {}
    public void setAdnId(int adnId) {}
    public void setAppKey(String appKey) {}
    public void setSlotKey(String slotKey) {}
    public void setOrderIndex(int index) {}
    public void setIndustry1(int industry) {}
    public void setIndustry2(int industry) {}
    public void setIndustry3(int industry) {}
    public void setAdAction(String action) {}
    public void setPlacementId(String placementId) {}
    public void setSessionId(String sessionId) {}
    public void setMiddleButton(boolean middle) {}
    public void setAccountId(String accountId) {}
    public void setCreateType(int createType) {}
    public void setMaterialType(int materialType) {}
}
