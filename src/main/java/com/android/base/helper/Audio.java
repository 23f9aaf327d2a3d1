/*
 * Plays a raw audio resource through a MediaPlayer built from the application instance, repeating
 * it a given number of times and then releasing the player.
 */
package com.android.base.helper;

import android.media.MediaPlayer;

import com.android.base.application.BaseApp;

public class Audio {

    public static MediaPlayer play(int resId) throws Exception {
        return play(resId, 1);
    }

    /**
     * Returns null if creation fails. For example, with times 3 it restarts after completions 1
     * and 2 and releases after the third; times of 1 or less plays once.
     */
    public static MediaPlayer play(int resId, final int times) throws Exception {
        MediaPlayer mp = MediaPlayer.create(BaseApp.instance(), resId);
        if (null == mp)
            return null;

        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });

        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            int count;

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                count++;
                if (count < times)
                    mediaPlayer.start();
                else
                    mediaPlayer.release();
            }
        });
        mp.start();
        return mp;
    }
}
