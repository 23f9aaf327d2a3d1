/*
 * Collects stats events, filters them through sampling rules and writes them as one text batch for
 * upload. track validates an event and queues it on a ThreadUtils.post task, which then calls
 * checkFlush. flushPendingStats hands the raw batch to the DaiManager callback, drops unsampled
 * records, serializes a common-params header plus one line per record, and clears the queue once
 * the save succeeds. Subclasses supply uploader settings in setupUploader and choose via
 * isAutoFlush whether to upload right after each save.
 */
package com.elravo.sdk.stats.wa;

import com.elravo.logger.util.RunLog;
import com.elravo.sdk.business.dai.DaiManager;
import com.elravo.sdk.business.dai.DaiStatsListener;
import com.elravo.sdk.business.engine.AdContext;
import com.elravo.sdk.common.model.StatsEvent;
import com.elravo.sdk.common.model.StatsRecord;
import com.elravo.sdk.stats.common.BaseStatsManager;
import com.elravo.sdk.stats.common.StatsConfig;
import com.elravo.sdk.stats.common.StatsUploader;
import com.elravo.sdk.util.StringHelper;
import com.elravo.sdk.util.StringUtils;
import com.elravo.sdk.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wa 打点数据管理，按采样规则过滤后序列化保存并上传
 */
public class WaStatsManager extends BaseStatsManager {

    /**
     * Queue shared between the posted track tasks and the flush path; it is cleared only after
     * saveStats succeeds, so after a failed save the records are still queued for the next flush.
     */
    private List<StatsRecord> pendingStats;
    /**
     * 采样开关 如果有开关的规则，则进行采样打点
     */
    private ArrayList<RateRule> rateRules;

    public WaStatsManager(AdContext adContext, StatsConfig statsConfig) {
        super(adContext, statsConfig);
        pendingStats = new ArrayList<>();
    }

    /**
     * This base channel configures nothing; the subclasses build the upload config and load rules
     * here.
     */
    @Override
    public void setupUploader() {}

    /**
     * 打点
     */
    public void track(String category, String action, Map<String, String> kvs) {
        // Wraps the raw map in a StatsEvent and reuses the event-based path, including its
        // empty-field check.
        StatsEvent event = new StatsEvent(category, action);
        event.setParams(kvs);
        track(event);
    }

    /**
     * 直接使用 StatsEvent 的方式来拼装打点内容
     */
    public void track(final StatsEvent statsEvent) {
        String category = statsEvent.getCategory();
        String action = statsEvent.getAction();
        // Events missing a category or action are dropped before queueing and are not logged.
        if (StringUtils.isEmpty(category) || StringUtils.isEmpty(action)) {
            return;
        }
        // Queueing happens on the posted task, not on the caller's thread.
        ThreadUtils.post(4, new Runnable() {
            @Override
            public void run() {
                // For an event with a child, only the child is queued and the parent is discarded;
                // a null child queues nothing.
                if (statsEvent.hasChild()) {
                    StatsEvent child = statsEvent.getChild();
                    if (child != null) {
                        pendingStats.add(child);
                    }
                } else {
                    pendingStats.add(statsEvent);
                }
                // Each added record gives the base class a chance to flush.
                checkFlush();
            }
        });
        RunLog.i("Noah-Stat", "测试noah打点:" + statsEvent);
    }


    @Override
    protected StatsUploader getOrCreateUploader() {
        // Created lazily and then reused, so every upload of this manager goes through the same
        // WaStatsDataUploader.
        if (statsUploader == null) {
            statsUploader = new WaStatsDataUploader(mAdContext, statsConfig);
        }
        return statsUploader;
    }

    @Override
    protected void flushPendingStats() {
        // The callback receives the full batch before sampling, so it also sees records that
        // serializeStats later removes.
        saveToCache();
        // serializeStats prunes pendingStats in place; clearing and the optional immediate upload
        // happen only when the save reports success.
        if (saveStats(serializeStats())) {
            pendingStats.clear();
            if (isAutoFlush()) {
                doFlush();
            }
        }
    }

    private void saveToCache() {
        DaiStatsListener callback = DaiManager.getInstance().getCallback();
        // Without a registered callback this step is skipped.
        if (callback != null) {
            callback.onStatsData(pendingStats);
        }
    }

    @Override
    protected boolean isOverThreshold() {
        // Strictly greater: with a max track count of 50, the threshold is passed at the 51st
        // pending record.
        return pendingStats.size() > statsConfig.getMaxTrackCount();
    }

    @Override
    protected String getStatsName() {
        return "WaStatsManager";
    }

    /**
     * Default for the base and business channels; the performance channel overrides it to false.
     */
    protected boolean isAutoFlush() {
        return true;
    }

    private String serializeStats() {
        Iterator<StatsRecord> iterator = pendingStats.iterator();
        while (iterator.hasNext()) {
            StatsRecord statsRecord = iterator.next();
            String category = statsRecord.getField("ev_ct");
            String action = statsRecord.getField("ev_ac");
            // Records are matched by their ev_ct and ev_ac fields; those that lose the sampling
            // draw are removed through the iterator, which keeps the loop valid while the list
            // shrinks.
            if (!shouldSample(category, action)) {
                iterator.remove();
            }
        }
        if (pendingStats.isEmpty()) {
            // A fully filtered batch serializes to an empty string rather than a bare header.
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Map<String, String> common = mAdContext.getCommonInfo().getCommonParams();
        String lt = "uc";
        // The header starts with lt=uc and adds each common param as a backtick-prefixed
        // key=value.
        sb.append("lt=").append(lt);
        for (Map.Entry<String, String> entry : common.entrySet()) {
            sb.append('`');
            sb.append(entry.getKey()).append('=');
            String value = entry.getValue();
            // An empty value still leaves its key= text in the header, with nothing after it.
            if (StringHelper.isEmpty(value)) {
                continue;
            }
            // 替换其中的=号, `号和换行
            value = value.replaceAll("=", " ");
            // The replacements keep one value from breaking the backtick-separated key=value
            // header line; for example, x=y`z becomes x y z.
            value = value.replaceAll("`", " ");
            value = value.replaceAll("\n", "");
            sb.append(value);
        }
        RunLog.i(TAG, "serializeStatsData, commonParams = %s", sb.toString());
        // Each record follows on its own line, in queue order, in its toString form.
        for (StatsRecord one : pendingStats) {
            String statsRecord = one.toString();
            sb.append("\n");
            sb.append(statsRecord);
        }
        return sb.toString();
    }

    /**
     * 加载可能开启的采样开关规则
     */
    protected void loadRateRules(final String rateJson) {
        // Parsing is posted with the same id, 4, that track uses.
        ThreadUtils.post(4, new Runnable() {
            @Override
            public void run() {
                // An empty rule string leaves any earlier rules in place.
                if (StringUtils.isEmpty(rateJson)) {
                    return;
                }
                //  清理并解析打点开关
                if (rateRules != null) {
                    rateRules.clear();
                } else {
                    rateRules = new ArrayList<>();
                }
                try {
                    JSONArray jArr = new JSONArray(rateJson);
                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject jObj = jArr.optJSONObject(i);
                        if (jObj != null) {
                            String category = jObj.optString("category");
                            String action = jObj.optString("action");
                            // A missing rate counts as 100, and a missing category or action
                            // becomes an empty string via optString; a rate outside 0 to 100 drops
                            // the whole rule instead of being clamped.
                            int rate = jObj.optInt("rate", 100);
                            if (rate <= 100 && rate >= 0) {
                                RateRule rateRule = new RateRule(category, action, rate);
                                rateRules.add(rateRule);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 判断当前日志是否可能被采样
     *
     * @param category 类别
     * @param action 事件
     * @return true ：正常上传 ，false：不上传
     */
    private boolean shouldSample(String category, String action) {
        // 没有开启采样开关，直接返回
        if (rateRules == null || rateRules.isEmpty()) {
            return true;
        }

        //  category 为 * 时，全部不打点
        for (RateRule rule : rateRules) {
            // One rule whose category is * blocks every record, whatever its action or rate, and
            // is checked across all rules before any per-category match.
            if ("*".equals(rule.category)) {
                return false;
            }
        }

        for (RateRule rule : rateRules) {
            // Rules are scanned in load order; the first one matching the category with action *
            // or with the exact action decides.
            if (category.equals(rule.category)) {
                //  action的开关为*，此时该category全过滤
                if ("*".equals(rule.action)) {
                    return false;
                }
                //   category+ action 精确匹配时按采样率打点
                if (action.equals(rule.action)) {
                    Random rand = new Random();
                    // nextInt(100) yields 0 to 99, so rate 30 passes for 30 of the 100 values,
                    // about 30 percent; rate 100 always passes and rate 0 never does.
                    int randRate = rand.nextInt(100);
                    return rule.rate > randRate;
                }
            }
        }

        //  没有命中的采样规则
        return true;
    }


    /**
     * One parsed sampling rule; loadRateRules builds it only with a rate from 0 to 100.
     */
    private static class RateRule {

        //  为 * 时关闭所有的打点
        String category;
        //  为 * 时关闭该 category 的所有打点
        String action;
        // 本身的采样率 0到100之间
        int rate;

        public RateRule(String category, String action, int rate) {
            this.category = category;
            this.action = action;
            this.rate = rate;
        }
    }
}
