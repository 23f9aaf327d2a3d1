// Stand-in for the Cocos2d-x engine's host activity: a FragmentActivity showing a plain game view in
// mFrameLayout; runOnGLThread runs on the UI thread.
package org.cocos2dx.lib;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

public class Cocos2dxActivity extends FragmentActivity {
    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        View game = new View(this);
        game.setBackgroundColor(Color.BLACK);
        mFrameLayout.addView(game);
        setContentView(mFrameLayout);
    }

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
