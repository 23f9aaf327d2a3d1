// Stand-in for the HuiChuan ad module's load errors (code = -1 - ordinal, message = name).
package com.elravo.adn.huichuan.constant;

public enum HCAdError {
    AD_HCADSLOT_IS_NULL, AD_SLOTID_IS_EMPTY, AD_HTTP_PROTOCOL_TIMEOUT, AD_HTTP_PROTOCOL_ERROR, AD_RESPONSE_DATA_NULL,
    AD_RESPONSE_DATA_SLOTADLIST_NULL, AD_RESPONSE_DATA_SLOTAD_NULL, AD_RESPONSE_DATA_ADLIST_NULL, AD_IMAGE_DOWNLOAD_ERROR;

    public int getCode() { return -1 - ordinal(); }
    public String getMessage() { return name(); }
}
