// Shared by the ad network stand-ins under stubs/: builds the plain ad they answer with. No network is contacted.
package adstub;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public final class StubAd {
    public static final int COLOR = 0xFF3F7FBF;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int seq;

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    public static String title(String slot) {
        return "Ad " + slot;
    }

    public static String desc(String slot) {
        return "Stand-in ad for slot " + slot;
    }

    public static Bitmap image() {
        Bitmap b = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        b.eraseColor(COLOR);
        return b;
    }

    public static String imageUrl() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image().compress(Bitmap.CompressFormat.PNG, 100, out);
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static View view(Context context, String slot, View.OnClickListener click) {
        TextView v = new TextView(context);
        v.setText(title(slot));
        v.setBackgroundColor(COLOR);
        v.setOnClickListener(click);
        return v;
    }

    public static Map<String, Object> extra(String slot) {
        Map<String, Object> m = new HashMap<>();
        m.put("request_id", slot + "-" + (++seq));
        m.put("tag_id", slot);
        return m;
    }
}
