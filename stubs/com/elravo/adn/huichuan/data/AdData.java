// Stand-in for the HuiChuan ad module's ad.
package com.elravo.adn.huichuan.data;

public class AdData {
    public ImageInfo imageInfo;
    public ExtInfo extInfo;
    public String style;
    public String title;
    public String landingPageUrl;

    public String getTitle() { return title; }
    public String getLandingPageUrl() { return landingPageUrl; }
    public boolean isQuizAd() { return extInfo != null && extInfo.quizJson != null; }

    public static class ExtInfo {
        public String quizJson;
        public String sourceId;
    }
}
