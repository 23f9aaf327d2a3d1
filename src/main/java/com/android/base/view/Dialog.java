/*
 * DialogFragment set up fluently: with stores the FragmentManager, buildCustom the layout,
 * onCreate a callback and setTheme a style, and show adds the dialog under its class name.
 * onCreateView inflates the layout, keeps the view for customView and then runs the callback, so
 * the callback can find views through customView().
 */
package com.android.base.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog built from a custom layout; OnCreateCall runs once the layout is inflated.
 */
public class Dialog extends DialogFragment {

    /**
     * Plain fields filled by the builder methods; only layout is written to the saved state.
     */
    private FragmentManager fragmentManager;
    private int layout;
    private OnCreateCall onCreateCall;
    private View vCustom;

    public static Dialog with(FragmentManager fragmentManager) {
        Dialog dialog = new Dialog();
        dialog.fragmentManager = fragmentManager;
        return dialog;
    }

    public Dialog buildCustom(int layout) {
        this.layout = layout;
        return this;
    }

    public Dialog onCreate(OnCreateCall onCreateCall) {
        this.onCreateCall = onCreateCall;
        return this;
    }

    public Dialog setTheme(int theme) {
        // Must be called before show, because setStyle only takes effect before the dialog is
        // created.
        setStyle(STYLE_NO_TITLE, theme);
        return this;
    }

    public View customView() {
        return vCustom;
    }

    public void show() {
        // The tag is the class name, so findFragmentByTag with that name finds a dialog that is
        // showing.
        show(fragmentManager, getClass().getName());
    }

    /**
     * Does nothing while the dialog is not shown.
     */
    @Override
    public void dismiss() {
        // Allowing state loss keeps a dismiss after onSaveInstanceState from throwing.
        if (isAdded()) dismissAllowingStateLoss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("layout", layout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment recreated by the system skips the builder calls, so the layout id comes back
        // from the saved bundle.
        if (null != savedInstanceState) layout = savedInstanceState.getInt("layout", layout);
        vCustom = inflater.inflate(layout, container, false);
        // Runs before the view is returned, so the callback sees customView() set while the view
        // is not yet attached.
        if (null != onCreateCall) onCreateCall.back(this);
        return vCustom;
    }

    public interface OnCreateCall {
        void back(Dialog dialog);
    }
}
