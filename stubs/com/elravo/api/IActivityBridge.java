// Stand-in for the ad mediation SDK's bridge from its proxy activity to an ad screen.
package com.elravo.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

public interface IActivityBridge {
    void attachActivity(Activity activity, Resources resources);

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    boolean onTouchEvent(MotionEvent event);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onWindowFocusChanged(boolean hasFocus);

    boolean onBackPressed();

    boolean onKeyDown(int keyCode, KeyEvent event);

    void finish();

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onUserLeaveHint();
}
