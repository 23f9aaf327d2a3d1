// Stand-in for the iQiyi ad SDK: a location.
package com.mcto.sspsdk;

public class QyLocation {
    public QyLocation(double latitude, double longitude) {
    }
}
