/*
 * Process-wide logger: getInstance lazily creates one shared instance, init stores the reporter,
 * listener, extras and two flags, and report sends each event to both sinks. Until init runs both
 * sinks are null, so report does nothing.
 */
package com.kwai.adclient.kscommerciallogger;

import com.kwai.adclient.kscommerciallogger.api.LogListener;
import com.kwai.adclient.kscommerciallogger.api.LogReporter;
import com.kwai.adclient.kscommerciallogger.model.LogEvent;

import org.json.JSONObject;

public final class CommercialLogger {
  static final class InstanceHolder {
    private static CommercialLogger instance;

    /**
     * synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized CommercialLogger getInstance() {
      if (instance == null) {
        instance = new CommercialLogger();
      }
      return instance;
    }
  }

  private LogReporter reporter;
  private LogListener listener;

  /**
   * Stored and returned by the getters only; report reads neither flag.
   */
  private boolean isDebug = false;
  private boolean reportEnabled = false;
  private JSONObject extras;

  private CommercialLogger() {
  }

  public static CommercialLogger getInstance() {
    return InstanceHolder.getInstance();
  }

  public final void init(
    LogReporter reporter,
    LogListener listener,
    JSONObject extras,
    boolean isDebug,
    boolean reportEnabled
  ) {
    this.reporter = reporter;
    this.listener = listener;
    this.extras = extras;
    this.isDebug = isDebug;
    this.reportEnabled = reportEnabled;
  }

  public final JSONObject getExtras() {
    return this.extras;
  }

  public final boolean isDebug() {
    return this.isDebug;
  }

  public final boolean isReportEnabled() {
    return this.reportEnabled;
  }

  public final void report(
    LogEvent event
  ) {
    if (event == null) {
      return;
    }
    buildFields(event);
    if (listener != null) {
      // The listener gets the event's tag and its toString text, after the reporter has been
      // called.
      listener.onLog(event.getTag(), event.toString());
    }
  }

  private void buildFields(
    LogEvent event
  ) {
    if (reporter != null) {
      // A null category or subcategory becomes an empty string; the name goes in as given and the
      // data and extra go in stringified, always as these five fields in this order.
      Object[] fields = {
        event.getCategory() == null ? "" : event.getCategory().value,
        event.getSubCategory() != null ? event.getSubCategory().getValue() : "",
        event.getEventName(),
        LogUtils.stringify(event.getData()),
        LogUtils.stringify(event.getExtra())
      };
      reporter.report(fields);
    }
  }
}
