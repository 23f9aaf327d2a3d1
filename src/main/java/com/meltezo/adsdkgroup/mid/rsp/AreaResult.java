/*
 * Area check answer: province and city plus two flags. The flags are Boolean objects, so an absent
 * field stays null, and callers must handle null apart from false before unboxing.
 */
package com.meltezo.adsdkgroup.mid.rsp;

public class AreaResult {
    private String city;
    private Boolean limitArea;
    private Boolean ocpc;
    private String province;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Boolean getLimitArea() {
        return limitArea;
    }

    public void setLimitArea(Boolean limitArea) {
        this.limitArea = limitArea;
    }

    public Boolean getOcpc() {
        return ocpc;
    }

    public void setOcpc(Boolean ocpc) {
        this.ocpc = ocpc;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
