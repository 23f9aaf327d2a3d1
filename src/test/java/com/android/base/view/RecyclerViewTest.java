/*
 * Lays out a vertical RecyclerView of 20 rows in a 300 by 300 activity and scrolls it to test
 * load-more. A scroll that stops short of the end loads nothing. Reaching the end loads once, and
 * reaching it again while still loading does not load again. After setRefreshingMore(false), the
 * next arrival at the end loads again.
 */
package com.android.base.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.android.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecyclerViewTest {

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ViewGroup parent) {
            // Any inflatable layout serves, since the row is only sized.
            super(parent, R.layout.base__toast);
        }

        @Override public void onCreate() { }

        @Override public void onBind(int index) {
            // 100 pixels per row makes 20 rows 2000 pixels of content against a 300-pixel window.
            itemView.setMinimumHeight(100);
        }
    }

    @Test
    public void scrollingToTheEndLoadsMoreOnceUntilTheLoadEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity, null);
        // An array lets the lambda change the count.
        int[] loads = {0};
        list.beLinearV().setRefreshMore(() -> loads[0]++)
                .setAdapter(new RecyclerView.Adapter<>(new ArrayList<>(Collections.nCopies(20, "x")), (parent, type) -> new Holder(parent)));
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 300);

        // Scrolling 500 leaves the window's bottom at 800 of 2000, far from the end.
        list.scrollBy(0, 500);
        assertEquals(0, loads[0]);
        // 5000 is clamped at the end, where the window covers 1700 to 2000, and this triggers a
        // load.
        list.scrollBy(0, 5000);
        assertEquals(1, loads[0]);
        list.scrollBy(0, -200);
        list.scrollBy(0, 5000);
        assertEquals(1, loads[0]);
        // Ends the load in progress, which lets the next arrival at the end load again.
        list.setRefreshingMore(false);
        list.scrollBy(0, -200);
        list.scrollBy(0, 5000);
        assertEquals(2, loads[0]);
    }
}
