/*
 * Reads the reward video settings of one ad slot. The constructor loads a comma list of action
 * switches from the slot config, and the isSwitchNEnabled methods check that list by exact string.
 * The other getters read single config values and fall back to a default, or null, when the slot
 * has no config; most time getters convert seconds to milliseconds. getRewardCards builds the card
 * list once from the quiz state and the switches, and createLandingPageBean copies the landing
 * settings into a new bean.
 */
package com.elravo.adn.huichuan.view.rewardvideo.bean;

import com.elravo.adn.huichuan.api.HCAdSlot;
import com.elravo.adn.huichuan.data.AdData;
import com.elravo.adn.huichuan.utils.HCMiscUtils;
import com.elravo.adn.huichuan.utils.HCUtils;
import com.elravo.logger.NHLogger;
import com.elravo.logger.util.RunLog;
import com.elravo.sdk.business.config.server.AdConfig2;
import com.elravo.sdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RewardVideoBean {
    public final AdData mHCAd;
    public HCAdSlot mHCAdSlot;

    private static final String TAG = "HCRewardVideoBean";
    /**
     * Built on the first getRewardCards call and returned unchanged afterwards, so later config
     * changes do not alter it.
     */
    private List<RewardVideoCardBean> rewardCards;
    /**
     * Left null if reading or splitting the config throws; the switch checks that test for null
     * then report false.
     */
    protected List<String> configSwitchList;

    public RewardVideoBean(HCAdSlot slot, AdData ad) {
        mHCAdSlot = slot;
        mHCAd = ad;
        loadConfigSwitchList();
    }

    public void loadConfigSwitchList() {
        try {
            String s = getRewardActionConfig();
            // Arrays.asList gives a fixed-size list, and matching is exact, so an entry such as "
            // 3" with a space does not enable switch 3. With the default "2,5,7", switches 2 and 7
            // are on, and switch 5 also needs the sensor flag.
            configSwitchList = Arrays.asList(s.split(","));
        } catch (Exception e) {
            NHLogger.sendException(e);
        }
        RunLog.i(TAG, "mConfigSwitchList = " + configSwitchList);
    }

    /**
     * Unlike most other switch checks, this one also tests for an empty list.
     */
    public boolean isSwitch12Enabled() {
        return !CollectionUtils.isEmpty(configSwitchList) && configSwitchList.contains("12");
    }

    /**
     * When the quiz card is added, it always comes before the banner card. With neither condition
     * met, the list is empty.
     */
    public List<RewardVideoCardBean> getRewardCards() {
        if (rewardCards == null) {
            rewardCards = new ArrayList<>();
            if (isQuizAvailable() || isSwitch10Enabled()) {
                rewardCards.add(new QuizCardBean(mHCAdSlot, mHCAd));
            }
            if (isSwitch13Enabled()) {
                rewardCards.add(new BannerCardBean(mHCAdSlot));
            }
        }
        return rewardCards;
    }

    private boolean isQuizAvailable() {
        return mHCAdSlot.isQuizSlot() && mHCAd.isQuizAd();
    }

    private String getRewardActionConfig() {
        if (mHCAdSlot.getSlotConfig() == null) {
            return "2,5,7";
        }
        return mHCAdSlot.getSlotConfig().getString(mHCAdSlot.getSlotKey(),
                "noah_hc_rewardaction", "2,5,7");
    }

    public int getClickAdType() {
        if (mHCAdSlot.getSlotConfig() == null) {
            return AdConfig2.AdTypeConstants.TYPE_DEFAULT;
        }
        return mHCAdSlot.getSlotConfig().getInt(mHCAdSlot.getSlotKey(),
                "noah_hc_clickadtype", AdConfig2.AdTypeConstants.TYPE_DEFAULT);
    }

    public boolean isSwitch11Enabled() {
        return !CollectionUtils.isEmpty(configSwitchList) && configSwitchList.contains("11");
    }


    public List<String> getAclickIntervalList() {
        if (mHCAdSlot.getSlotConfig() == null) {
            return null;
        }

        String aclickIntervalStr = mHCAdSlot.getSlotConfig().getString(mHCAdSlot.getSlotKey(),
                "noah_aclick_interval", "2,8");
        return HCUtils.splitToList(aclickIntervalStr);
    }

    /**
     * Each of the two configured numbers is multiplied by 10, so the default "2,8" gives 20 and
     * 80. A value from HCMiscUtils.randomBetween for that range is multiplied by duration and cut
     * to int. Fewer than two entries, a parse error or any other exception gives 0.
     * getAclickIntervalList re-reads the config on each of its calls here.
     */
    public int calcAclickInterval(long duration) {
        try {
            if (getAclickIntervalList() == null || getAclickIntervalList().size() < 2) {
                return 0;
            }
            int min = Integer.parseInt(getAclickIntervalList().get(0))
                    * 10;
            int max = Integer.parseInt(getAclickIntervalList().get(1))
                    * 10;
            int interval = (int) (HCMiscUtils.randomBetween(min, max) * duration);
            return interval;
        } catch (Exception e) {
            NHLogger.sendException(e);
        }

        return 0;
    }

    public long getLeadTime() {
        if (mHCAdSlot.getSlotConfig() == null) {
            return 5000L;
        }
        return mHCAdSlot.getSlotConfig().getLong(mHCAdSlot.getSlotKey(), "noah_hc_rewardleadtime", 5000L);
    }

    public long getLeadDuration() {
        if (mHCAdSlot.getSlotConfig() == null) {
            return 10 * 1000L;
        }
        return mHCAdSlot.getSlotConfig().getLong(mHCAdSlot.getSlotKey(), "noah_hc_rewardleadduration", 10 * 1000L);
    }

    /**
     * The configured height is capped at 90; for example, 120 gives 90, and the default is 40.
     */
    public int getCplHeight() {
        if (mHCAdSlot.getSlotConfig() == null) {
            return 40;
        }
        return Math.min(mHCAdSlot.getSlotConfig().getInt(mHCAdSlot.getSlotKey(), "noah_hc_rewardcplhight", 40), 90);
    }

    /**
     * The default script empties the element with id app and puts back only the element marked as
     * the form component, so the page shows just that form.
     */
    public String getJsScript() {
        if (mHCAdSlot.getSlotConfig() == null) {
            return "javascript:(function() { const appDom = document.getElementById('app');\n" +
                    "const formDom = document.querySelector('[data-comp-name=\"表单\"]');\n" +
                    "while (appDom.firstChild) {\n" +
                    "  appDom.removeChild(appDom.firstChild);\n" +
                    "}\n" +
                    "appDom.appendChild(formDom); })()";
        }
        return mHCAdSlot.getSlotConfig().getString(mHCAdSlot.getSlotKey(), "noah_hc_rewardjfjs",
                "javascript:(function() { const appDom = document.getElementById('app');\n" +
                        "const formDom = document.querySelector('[data-comp-name=\"表单\"]');\n" +
                        "while (appDom.firstChild) {\n" +
                        "  appDom.removeChild(appDom.firstChild);\n" +
                        "}\n" +
                        "appDom.appendChild(formDom); })()");
    }

    /**
     * These getters read whole seconds and return milliseconds; for example, the default 5 gives
     * 5000.
     */
    public long getEffectStartMillis() {
        return getIntConfig("noah_hc_reward_effectstart", 5) * 1000L;
    }

    public long getEffectDuration() {
        return getIntConfig("noah_hc_reward_effecttime", 15) * 1000L;
    }

    public long getEffectPopupMillis() {
        return getIntConfig("noah_hc_reward_effectpopup", 15) * 1000L;
    }

    public boolean isResumePlayWhenTip() {
        return getIntConfig("noah_hc_reward_resume_play_when_tip", 0) == 1;
    }

    public long getRewardTimeMillis() {
        return getIntConfig("noah_hc_rewardtime", 45) * 1000L;
    }

    /**
     * The default is an int widened to float; for example, 25 becomes 25.0.
     */
    public float getFloatConfig(String configKey, int defaultVal) {
        if (mHCAdSlot.getSlotConfig() != null) {
            return mHCAdSlot.getSlotConfig().getFloat(mHCAdSlot.getSlotKey(),
                    configKey, defaultVal);
        }
        return defaultVal;
    }

    public int getUpBannerEffect() {
        return getIntConfig("noah_hc_upbannereff", AdConfig2.AdTypeConstants.TYPE_DEFAULT);
    }

    /**
     * The TYPE_CARD constant serves here as a number of seconds, which is turned into
     * milliseconds.
     */
    public long getUpBannerEffectTime() {
        return getIntConfig("noah_hc_upbannerefftime",
                AdConfig2.AdTypeConstants.TYPE_CARD) * 1000L;
    }

    /**
     * True when the configured value equals TYPE_DEFAULT, which is also the default, so with no
     * slot config this gives true.
     */
    public boolean isUpBannerClickArea() {
        return getIntConfig("noah_hc_upbannerclickarea",
                AdConfig2.AdTypeConstants.TYPE_DEFAULT) == AdConfig2.AdTypeConstants.TYPE_DEFAULT;
    }

    public boolean isDownBannerClickArea() {
        return getIntConfig("noah_hc_downbannerclickarea",
                AdConfig2.AdTypeConstants.TYPE_DEFAULT) == AdConfig2.AdTypeConstants.TYPE_DEFAULT;
    }

    /**
     * Turns a height percentage into the remaining share: the default 25 gives 0.75, and any value
     * at or above 100 gives 0.
     */
    public float getDownBannerClickAreaRatio() {
        float ratio = 1 - getFloatConfig("noah_hc_downbannerclickareahight", 25) / 100;
        return ratio > 0 ? ratio : 0;
    }

    public int getDownBannerEffect() {
        return getIntConfig("noah_hc_downbannereff",
                AdConfig2.AdTypeConstants.TYPE_CARD);
    }

    public long getDownBannerEffectTime() {
        return getIntConfig("noah_hc_downbannerefftime",
                AdConfig2.AdTypeConstants.TYPE_CARD) * 1000L;
    }

    public boolean isSwitch10Enabled() {
        return configSwitchList != null && configSwitchList.contains("10");
    }

    public boolean isSwitch13Enabled() {
        return configSwitchList != null && configSwitchList.contains("13");
    }

    /**
     * Switches 3 to 6 also need jump-out-by-sensor to be enabled in the request info.
     */
    public boolean isSwitch3Enabled() {
        return configSwitchList != null && configSwitchList.contains("3") && isJumpOutBySensorEnabled();
    }

    public boolean isSwitch4Enabled() {
        return configSwitchList != null && configSwitchList.contains("4") && isJumpOutBySensorEnabled();
    }

    public boolean isSwitch5Enabled() {
        return configSwitchList != null && configSwitchList.contains("5") && isJumpOutBySensorEnabled();
    }

    public boolean isSwitch6Enabled() {
        return configSwitchList != null && configSwitchList.contains("6") && isJumpOutBySensorEnabled();
    }

    /**
     * False when the slot has no ad info.
     */
    public boolean isJumpOutBySensorEnabled() {
        return mHCAdSlot.getAdInfo() == null ? false : mHCAdSlot.getAdInfo().getRequestInfo().enableJumpOutBySensor;
    }

    public boolean isSwitch7Enabled() {
        return configSwitchList != null && configSwitchList.contains("7");
    }

    public boolean isSwitch9Enabled() {
        return configSwitchList != null && configSwitchList.contains("9");
    }

    public boolean isSwitch2Enabled() {
        return configSwitchList != null && configSwitchList.contains("2");
    }

    public long getRewardBrowseMillis() {
        return getIntConfig("noah_hc_rewardbrowsetime", 10) * 1000L;
    }

    /**
     * getIntConfig, getLongConfig and getFloatConfig return the given default when the slot has no
     * config.
     */
    public long getLongConfig(String configKey, long defaultVal) {
        if (mHCAdSlot.getSlotConfig() != null) {
            return mHCAdSlot.getSlotConfig().getLong(mHCAdSlot.getSlotKey(), configKey, defaultVal);
        }
        return defaultVal;
    }

    public int getIntConfig(String configKey, int defaultVal) {
        if (mHCAdSlot.getSlotConfig() != null) {
            return mHCAdSlot.getSlotConfig().getInt(mHCAdSlot.getSlotKey(), configKey, defaultVal);
        }
        return defaultVal;
    }

    public long getFastStartMillis() {
        return getIntConfig("noah_hc_faststarttime", 6) * 1000L;
    }

    public long getFastDurationMillis() {
        return getIntConfig("noah_hc_fastduration", 5) * 1000L;
    }

    public long getFastEngageMillis() {
        return getIntConfig("noah_hc_fastengagetime", 30) * 1000L;
    }

    /**
     * Copies the lead timing, capped CPL height and script from the config, and derives the
     * landing type and subtype from the ad's landing URL. The click area is always enabled, and
     * the source id is empty when the ad has no extInfo.
     */
    public LandingPageBean createLandingPageBean(LandingPageBean.InteractionCallback callback) {
        LandingPageBean bean = new LandingPageBean(mHCAdSlot);
        bean.leadTime = getLeadTime();
        bean.leadDuration = getLeadDuration();
        bean.cplHeight = getCplHeight();
        bean.jsScript = getJsScript();
        bean.callback = callback;
        bean.landingPageUrl = mHCAd.getLandingPageUrl();
        bean.landingPageTypeCode = HCUtils.getLandingPageType(bean.landingPageUrl);
        bean.landingPageSubtype = HCUtils.getLandingPageSubtype(bean.landingPageUrl);
        bean.enableClickArea = true;
        bean.landingSourceId = mHCAd.extInfo != null ? mHCAd.extInfo.sourceId : "" ;
        return bean;
    }

}
