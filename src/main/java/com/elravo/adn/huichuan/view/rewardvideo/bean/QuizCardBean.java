/*
 * Holds the quiz card's timing settings and the question with its correct and wrong answers. All
 * of it is set in onDataBound, which the base constructor calls, and only when the slot has a
 * config. When both the slot and the ad are quiz-enabled, the title and answers come from the ad's
 * quiz JSON. Otherwise the correct answer is the ad title, the wrong answer is a random entry from
 * a stored or configured comma list, and the rest of that list is saved back to QuizTitleStore.
 */
package com.elravo.adn.huichuan.view.rewardvideo.bean;

import android.text.TextUtils;

import com.elravo.adn.huichuan.api.HCAdSlot;
import com.elravo.adn.huichuan.data.AdData;
import com.elravo.adn.huichuan.utils.HCMiscUtils;
import com.elravo.logger.NHLogger;
import com.elravo.logger.util.RunLog;
import com.elravo.sdk.util.QuizTitleStore;

import java.util.Random;

import org.json.JSONObject;

public class QuizCardBean extends RewardVideoCardBean {

    public static final int OPTION_ONE = 1;

    public static final int OPTION_TWO = 2;

    public static final int OPTION_THREE = 3;

    private final static String TAG = "HCRewardVideoQuizCardBean";

    public int longTextMode;

    /**
     * Start quiz
     */
    public long startTime;

    /**
     * How long quiz card will be shown
     */
    public long quizDuration;

    public int quizJump;

    public long quizEngageTime;

    public String correctAnswer;
    public String wrongAnswer;

    public String title;
    public String[] titleList;


    public int quizCutTime;
    public int quizCutPageTime;
    public int tag;

    /**
     * These fields are assigned in onDataBound during the super call, so giving any of them an
     * initializer would overwrite that value once this constructor body continues.
     */
    public QuizCardBean(HCAdSlot slot, AdData ad) {
        super(slot, ad);
    }

    @Override
    protected void onDataBound(HCAdSlot slot, AdData ad) {
        super.onDataBound(slot, ad);
        if (slot.getSlotConfig() != null) {
            // Config values are in seconds and are turned into milliseconds; for example, the
            // default 6 gives a startTime of 6000.
            startTime = slot.getSlotConfig().getInt(slot.getSlotKey(), "noah_hc_quizstarttime", 6) * 1000L;
            quizDuration = slot.getSlotConfig().getInt(slot.getSlotKey(), "noah_hc_quizduration", 5) * 1000L;
            quizJump = slot.getSlotConfig().getInt(slot.getSlotKey(), "noah_hc_quizjump", 2);
            quizEngageTime = slot.getSlotConfig().getInt(slot.getSlotKey(), "noah_hc_quizengagetime", 30) * 1000L;
            quizCutTime = slot.getSlotConfig().getInt(slot.getSlotKey(), "noah_hc_quicuttime", 10);
            quizCutPageTime = slot.getSlotConfig().getInt(slot.getSlotKey(), "noah_hc_quicuttimepagetiem", 5);
            longTextMode = slot.getSlotConfig().getInt(slot.getSlotKey(), "noah_hc_longtextcont", 1);

            JSONObject quizObj = null;
            // mHCAd is the ad passed in, set by the base constructor before this hook. With no
            // extInfo, quizObj stays null and the non-quiz fallbacks are used.
            if (mHCAd.extInfo != null) {
                quizObj = HCMiscUtils.parseJson(ad.extInfo.quizJson);
            }
            title = getQuizTitle(quizObj);
            // correctAnswer must be set before buildWrongAnswer, which passes it on to
            // updateTitleList.
            correctAnswer = getCorrectAnswerText(quizObj);
            wrongAnswer = buildWrongAnswer(quizObj);
        }
    }

    private String getQuizTitle(JSONObject quizObj) {
        if (isQuizEnabled() && quizObj != null) {
            return quizObj.optString("title");
        }
        return null;
    }

    private String getCorrectAnswerText(JSONObject quizObj) {
        if (isQuizEnabled() && quizObj != null) {
            return quizObj.optString("correct_answer");
        }
        return mHCAd.getTitle();
    }

    private String buildWrongAnswer(JSONObject quizObj) {
        if (isQuizEnabled() && quizObj != null) {
            return quizObj.optString("wrong_answer");
        }
        String error = null;
        try {
            String titles = QuizTitleStore.getInstance().getTitles();
            if (TextUtils.isEmpty(titles)) {
                // take default words if null
                titles = mHCAdSlot.getSlotConfig().getString(mHCAdSlot.getSlotKey(), "noah_hc_reward_title_list",
                        "你猜哈,选我就对了,1+1=3,不懂就选最长答案,让我想想");
            }
            // Each comma-separated entry becomes a candidate and one is picked at random; for
            // example, three entries give an index from 0 to 2.
            titleList = titles.split(",");
            if (titleList.length > 0) {
                int titleIndex = new Random().nextInt(titleList.length);
                error = titleList[titleIndex];
            }
        } catch (Exception e) {
            NHLogger.sendException(e);
        }

        // An empty pick, such as the middle entry of "a,,b", falls back to this fixed answer, as
        // does any exception above.
        if (TextUtils.isEmpty(error)) {
            error = "不懂就选最长答案";
        }
        updateTitleList(correctAnswer);
        return error;
    }

    @Override
    protected String getTypeId() {
        return "10";
    }

    /**
     * True only beyond position 10 with long-text mode 2; the default mode 1 never gives long
     * text.
     */
    public boolean isLongTextAt(int position) {
        return position > 10 && longTextMode == 2;
    }

    // clear the correct answer and save it
    private void updateTitleList(String correctAnswer) {
        // Skips correct answers longer than 10 characters. From at most the first five entries,
        // every entry not equal to the correct answer is joined with a trailing comma. For
        // example, [a, b, c] with correct answer b saves "a,c,", which the next split reads back
        // as a and c.
        if (correctAnswer == null || correctAnswer.length() > 10 ||
                titleList == null || titleList.length == 0) {
            return;
        }
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < Math.min(5, titleList.length); i++) {
            if (!titleList[i].equals(correctAnswer)) {
                titles.append(titleList[i]).append(",");
            }
        }
        RunLog.d(TAG, "updateTitleList: " + titles);
        QuizTitleStore.getInstance().saveTitles(titles.toString());
    }

    private boolean isQuizEnabled() {
        return mHCAdSlot.isQuizSlot() && mHCAd.isQuizAd();
    }
}
