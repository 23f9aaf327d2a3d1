// Stand-in for the HuiChuan ad module's response.
package com.elravo.adn.huichuan.data;

import java.util.List;

public class AdResponse {
    public List<SlotAd> slotAdList;
    public String extra;
}
