// Stand-in for the HuiChuan ad module's ad image.
package com.elravo.adn.huichuan.data;

public class ImageInfo {
    public String url;
    public String width;
    public String height;
    public String style;
}
