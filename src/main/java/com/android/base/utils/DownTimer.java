/*
 * Abstract countdown that calls onTick with the remaining milliseconds about every intervalTime,
 * then calls onFinish once the time runs out. A Handler made with the timer posts TIME messages to
 * itself on that thread's looper. Each message recomputes the remaining time from an absolute
 * deadline on elapsedRealtime, so late messages do not add drift. pause saves the last computed
 * remainder and resume restarts from it. cancel drops the handler, after which start, pause and
 * resume send nothing.
 */
package com.android.base.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class DownTimer {
    /**
     * 下计时的时间
     */
    private long totalTime = -1;//毫秒
    /**
     * Remaining time as of the last message. pause copies it, so up to one interval can be
     * replayed: with a 1000 ms interval, pausing 700 ms after a tick that showed 5000 resumes from
     * 5000.
     */
    private long remainTime;
    private long curRemainTime;
    private long intervalTime = 0;//毫秒
    private boolean isPause = false;
    /**
     * Deadline on the elapsedRealtime clock, which counts deep sleep and ignores wall-clock
     * changes.
     */
    private long systemAddTotalTime;

    /**
     * 倒计时器
     *
     * @param totalTime 倒计时总时间 milliseconds
     * @param intervalTime tick间隔时间 milliseconds
     */
    public DownTimer(long totalTime, long intervalTime) {
        this.totalTime = totalTime;
        this.intervalTime = intervalTime;
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    /**
     * 可以调用此方法直接开始或者恢复
     */
    public void startOrResume() {
        if (isPause) {
            isPause = false;
            totalTime = curRemainTime;
        }
        start();
    }

    public void start() {
        // Either value may be zero. With totalTime 0 the deadline is now, so the first message
        // calls onFinish at once.
        if (totalTime <= 0 && intervalTime <= 0) {
            throw new RuntimeException("you must set the totalTime > 0 or intervalTime >0");
        }
        systemAddTotalTime = totalTime + SystemClock.elapsedRealtime();
        remainTime = totalTime;
        if (mHandler != null) {
            mHandler.sendEmptyMessage(TIME);
        }
    }

    public void cancel() {
        if (mHandler != null) {
            mHandler.removeMessages(TIME);
            // Nulling the handler also stops a message already being dispatched, which checks for
            // null under the lock.
            mHandler = null;
        }
    }

    /**
     * 恢复，开始计数
     */
    public void resume() {
        if (isPause) {
            isPause = false;
            totalTime = curRemainTime;
            start();
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        if (mHandler != null) {
            mHandler.removeMessages(TIME);
            isPause = true;
            curRemainTime = remainTime;
        }
    }

    /**
     * 计算出剩余时间后调用此方法
     *
     * @param leftTime
     */
    public abstract void onTick(long leftTime);

    /**
     * 倒计时完毕后调用此方法
     */
    public abstract void onFinish();

    private static final int TIME = 1;
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            synchronized (DownTimer.this) {//同步锁
                if (mHandler == null) {
                    return;
                }
                remainTime = systemAddTotalTime - SystemClock.elapsedRealtime();
                if (remainTime <= 0) {//未计时的时候移除message，并调用onFinish方法
                    onFinish();
                    cancel();
                } else {//计算一下时间
                    long t = SystemClock.elapsedRealtime();//开始时间
                    onTick(remainTime);
                    t = SystemClock.elapsedRealtime() - t;

                    long delay;
                    // The last, shorter step waits only for what is left, so the next message
                    // lands on the deadline. For example, 300 ms remaining with onTick taking 20
                    // ms gives a delay of 280.
                    if ((remainTime < intervalTime)) {
                        delay = remainTime - t;
                        if (delay < 0) {
                            delay = 0;
                        }
                    } else {
                        delay = intervalTime - t;
                        // If onTick overran, whole intervals are added until the delay is
                        // non-negative, skipping missed ticks: with a 1000 ms interval and onTick
                        // taking 2500 ms, -1500 becomes 500. With intervalTime 0 the delay stays
                        // at or below zero, which the Handler treats as zero.
                        while (delay < 0 && intervalTime > 0) {
                            delay += intervalTime;
                        }
                    }
                    sendEmptyMessageDelayed(TIME, delay);
                }
            }
        }
    };
}
