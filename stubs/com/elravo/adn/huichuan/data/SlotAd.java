// Stand-in for the HuiChuan ad module's ads of one slot.
package com.elravo.adn.huichuan.data;

import java.util.List;

public class SlotAd {
    public String slotId;
    public List<AdData> adList;
    public SlotConfig slotConfig;

    public static class SlotConfig {
        public String flag;
    }
}
