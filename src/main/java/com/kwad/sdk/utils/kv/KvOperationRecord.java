/*
 * A record of three key-value operation counters, each starting at -1 until set, which toString
 * prints.
 */
package com.kwad.sdk.utils.kv;

import com.kwad.sdk.commercial.model.BaseRecord;

public class KvOperationRecord extends BaseRecord {

    public int putCount = -1;

    public int getFailedCount = -1;

    public int getSuccessCount = -1;

    @Override
    public String toString() {
        return "KvOperationRecord{"
              + "putCount=" + putCount
              + ", getFailedCount=" + getFailedCount
              + ", getSuccessCount=" + getSuccessCount
              + '}';
    }

}
