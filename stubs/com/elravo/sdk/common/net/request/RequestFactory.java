// Stand-in for the ad mediation SDK's request factory: a file upload request.
package com.elravo.sdk.common.net.request;

import com.elravo.sdk.business.engine.AdContext;

public class RequestFactory {
    public static NetRequest createRequest(String file, String url, AdContext context) { return new NetRequest(file, url); }
}
