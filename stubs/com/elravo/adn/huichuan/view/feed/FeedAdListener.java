// Stand-in for the HuiChuan ad module's feed ad listener.
package com.elravo.adn.huichuan.view.feed;

import java.util.List;

public interface FeedAdListener {
    void onFeedAdLoaded(List<FeedAd> ads);
    void onError(int code, String message);
    void setSlotConfigFlag(boolean flag);
}
