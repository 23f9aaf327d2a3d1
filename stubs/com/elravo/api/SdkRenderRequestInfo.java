// Stand-in for the ad mediation SDK's template render request.
package com.elravo.api;

import com.elravo.common.Image;

import java.util.List;

public class SdkRenderRequestInfo {
    public RequestInfo adRequestInfo;
    public int createType;
    public List<Image> images;
    public String slotKey;
    public String templateId;
}
