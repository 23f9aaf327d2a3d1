// Stand-in for the ad mediation SDK's ad image (url, size, display ratio).
package com.elravo.common;

public class Image {
    private final String url;
    private final int width;
    private final int height;
    private final double ratio;

    public Image(String url, int width, int height) {
        this(url, width, height, 0d);
    }

    public Image(String url, int width, int height, double ratio) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.ratio = ratio;
    }

    public Image(String url, int width, int height, int imageType) {
        this(url, width, height, 0d);
    }

    public String getUrl() { return url; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public float getVerticalTypeDisplayRate() { return (float) ratio; }
}
