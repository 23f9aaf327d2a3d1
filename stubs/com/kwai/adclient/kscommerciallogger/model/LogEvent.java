// Stand-in for the Kuaishou ad SDK's commercial log event.
package com.kwai.adclient.kscommerciallogger.model;

public class LogEvent {
    public String getTag() { return null; }
    public Category getCategory() { return null; }
    public SubCategory getSubCategory() { return null; }
    public String getEventName() { return null; }
    public Object getData() { return null; }
    public Object getExtra() { return null; }

    public static class Category {
        public String value;
    }

    public static class SubCategory {
        public String getValue() { return null; }
    }
}
