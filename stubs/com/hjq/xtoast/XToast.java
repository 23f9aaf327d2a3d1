// Stand-in for the XToast library (not served): shows the content view as a plain Toast.
package com.hjq.xtoast;

import android.app.Activity;
import android.widget.Toast;

public class XToast<X extends XToast<?>> {
    private final Activity activity;
    private final Toast toast;

    public XToast(Activity activity) {
        this.activity = activity;
        toast = new Toast(activity);
    }

    @SuppressWarnings("unchecked")
    public X setDuration(int duration) {
        // The duration argument is ignored and Toast.LENGTH_LONG is always used, unlike XToast,
        // which takes the display time in milliseconds.
        toast.setDuration(Toast.LENGTH_LONG);
        return (X) this;
    }

    @SuppressWarnings("unchecked")
    public X setGravity(int gravity) {
        toast.setGravity(gravity, toast.getXOffset(), toast.getYOffset());
        return (X) this;
    }

    @SuppressWarnings("unchecked")
    public X setContentView(int layoutId) {
        toast.setView(android.view.LayoutInflater.from(activity).inflate(layoutId, null));
        return (X) this;
    }

    @SuppressWarnings("unchecked")
    public X setXOffset(int x) {
        toast.setGravity(toast.getGravity(), x, toast.getYOffset());
        return (X) this;
    }

    @SuppressWarnings("unchecked")
    public X setYOffset(int y) {
        toast.setGravity(toast.getGravity(), toast.getXOffset(), y);
        return (X) this;
    }

    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }
}
