// Stand-in for the Cocos2d-x JavaScript bridge: keeps the scripts it is given instead of running them.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> scripts = new ArrayList<>();

    public static int evalString(String value) {
        scripts.add(value);
        return 1;
    }
}
