/*
 * Wraps a title bar made of a root ViewGroup and three TextViews (up, more, title), with chainable
 * setters for their text, icons, colours and click listeners. A static factory picks a subclass
 * whose constructor locates the bar in an activity or fragment and fills the four protected
 * fields. Every setter acts on those fields, so the bar must have been found before any setter
 * runs. DefaultActionbar can inflate a missing bar and overrides setTheme, while WebActionbar only
 * looks up an existing one.
 */
package com.android.base.helper;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.android.base.R;

public abstract class Actionbar {

    public static DefaultActionbar custom(Activity activity) {
        return new DefaultActionbar(activity);
    }

    public static DefaultActionbar custom(Fragment fragment) {
        return new DefaultActionbar(fragment);
    }

    public static WebActionbar web(Fragment fragment) {
        return new WebActionbar(fragment);
    }

    /**
     * Filled only by the subclass constructors. They stay null when the constructor gets a null
     * activity or fragment, and then every setter except onRoot throws NullPointerException.
     */
    protected ViewGroup vRoot;
    protected TextView  vUp, vMore, vTitle;

    public View root() {
        return vRoot;
    }

    public View up() {
        return vUp;
    }

    public View more() {
        return vMore;
    }

    public TextView title() {
        return vTitle;
    }

    /**
     * The result is cast to whatever type the caller assigns it to, so a mismatched type fails
     * with ClassCastException at the call site.
     */
    public <V extends View> V findView(@IdRes int id) {
        return vRoot.findViewById(id);
    }

    public Actionbar setUp(String text) {
        vUp.setText(text);
        return this;
    }

    public Actionbar setMore(String text) {
        vMore.setText(text);
        return this;
    }

    public Actionbar setTitle(String text) {
        vTitle.setText(text);
        return this;
    }

    public Actionbar setUp(@StringRes int text) {
        vUp.setText(text);
        return this;
    }

    public Actionbar setMore(@StringRes int text) {
        vMore.setText(text);
        return this;
    }

    public Actionbar setTitle(@StringRes int text) {
        vTitle.setText(text);
        return this;
    }

    /**
     * Places the drawable at the start and clears the other three slots; a resId of 0 removes
     * every compound drawable.
     */
    public Actionbar setUpIcon(int resId) {
        vUp.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    public Actionbar setMoreIcon(int left, int top, int right, int bottom) {
        vMore.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        return this;
    }

    public Actionbar setMoreTextColor(int color) {
        vMore.setTextColor(color);
        return this;
    }

    public Actionbar setTitleIcon(int resId) {
        vTitle.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    public Actionbar setTitleIcon(int lId, int tId, int rId, int bId) {
        vTitle.setCompoundDrawablesWithIntrinsicBounds(lId, tId, rId, bId);
        return this;
    }

    /**
     * Returns without change in the base class and in WebActionbar; only DefaultActionbar applies
     * a theme.
     */
    public Actionbar setTheme(int id) {
        return this;
    }

    /**
     * Passes the view through Ui.show and enables it only when l is non-null, so onUp(null) leaves
     * it disabled with no listener; onMore and onTitle follow the same pattern.
     */
    public Actionbar onUp(View.OnClickListener l) {
        Ui.show(vUp).setEnabled(null != l);
        vUp.setOnClickListener(l);
        return this;
    }

    public Actionbar onMore(View.OnClickListener l) {
        Ui.show(vMore).setEnabled(null != l);
        vMore.setOnClickListener(l);
        return this;
    }

    public Actionbar hideMore() {
        Ui.hide(vMore);
        return this;
    }

    public Actionbar hideUp() {
        Ui.hide(vUp);
        return this;
    }

    public Actionbar onTitle(View.OnClickListener l) {
        Ui.show(vTitle).setEnabled(null != l);
        vTitle.setOnClickListener(l);
        return this;
    }

    public Actionbar onRoot(View.OnClickListener l) {
        if (null != vRoot)
            vRoot.setOnClickListener(l);
        return this;
    }

    public static class DefaultActionbar extends Actionbar {
        private DefaultActionbar(Activity activity) {
            if (null == activity)
                return;

            // Reuses a bar already in the content layout; only when none is found is one inflated.
            vRoot = activity.findViewById(R.id.base_actionbar);
            if (null == vRoot) {
                // Inflates into the first child of the decor view and sets a top margin of minus
                // the bar height that Ui.getPixel returns; for example, a height of 144px gives a
                // margin of -144. The cast assumes the inflated bar has MarginLayoutParams.
                vRoot = Ui.inflate(R.layout.base__actionbar,
                        (ViewGroup) ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0));
                int margin = Ui.getPixel(vRoot.getResources(), R.dimen.base_actionbar_height) * -1;
                ((ViewGroup.MarginLayoutParams) vRoot.getLayoutParams()).setMargins(0, margin, 0, 0);
            }

            vUp = findView(R.id.base_actionbar_up);
            vMore = findView(R.id.base_actionbar_more);
            vTitle = findView(R.id.base_actionbar_title);
        }

        private DefaultActionbar(Fragment fragment) {
            if (null == fragment)
                return;

            // Same lookup-or-inflate sequence, but it searches the fragment's view and inflates
            // into its first child, so that view must already exist and be a ViewGroup.
            vRoot = Ui.find(fragment.getView(), R.id.base_actionbar);
            if (null == vRoot) {
                vRoot = Ui.inflate(R.layout.base__actionbar, (ViewGroup) ((ViewGroup) fragment.getView()).getChildAt(0));
                int margin = Ui.getPixel(vRoot.getResources(), R.dimen.base_actionbar_height) * -1;
                ((ViewGroup.MarginLayoutParams) vRoot.getLayoutParams()).setMargins(0, margin, 0, 0);
            }

            vUp = findView(R.id.base_actionbar_up);
            vMore = findView(R.id.base_actionbar_more);
            vTitle = findView(R.id.base_actionbar_title);
        }

        @Override
        public Actionbar setTheme(int id) {
            // Any id other than transparent or color falls through to the default branch, the same
            // as origin.
            switch (id) {
                case theme.transparent: {
                    vRoot.setBackgroundResource(R.color.base_actionbar_bg);
                    // mutate gives this view its own drawable state, so alpha 0 does not change
                    // other users of the same colour drawable.
                    vRoot.getBackground().mutate().setAlpha(0);

                    int color = vRoot.getResources().getColor(android.R.color.white);
                    vTitle.setTextColor(color);
                    vUp.setTextColor(color);
                    vMore.setTextColor(color);
                } break;

                case theme.color: {
                    vRoot.setBackgroundColor(Color.parseColor("#0FBF62"));

                    int color = android.graphics.Color.WHITE;
                    vTitle.setTextColor(color);
                    vUp.setTextColor(color);
                    vMore.setTextColor(color);
                } break;

                case theme.origin:
                default: {
                    vRoot.setBackgroundResource(R.color.base_actionbar_bg);

                    Resources r = vRoot.getResources();
                    vTitle.setTextColor(r.getColor(R.color.base_actionbar_title_color));

                    int color = r.getColor(R.color.base_actionbar_color);
                    vUp.setTextColor(color);
                    vMore.setTextColor(color);
                } break;
            }
            return this;
        }

        /**
         * These are compile-time constants, so setTheme can use them as case labels.
         */
        public static final class theme {
            public static final int origin      = 0;
            public static final int transparent = 1;//透明
            public static final int color       = 2;//基础色
        }
    }

    public static class WebActionbar extends Actionbar {
        private WebActionbar(Fragment fragment) {
            if (null == fragment)
                return;

            // There is no inflation fallback here. The fragment's view must already contain the
            // bar, because findView dereferences vRoot without a null check.
            vRoot = Ui.find(fragment.getView(), R.id.base_actionbar);
            vUp = findView(R.id.base_actionbar_up);
            vMore = findView(R.id.base_actionbar_more);
            vTitle = findView(R.id.base_actionbar_title);
        }
    }
}
