/*
 * Runs a timed "read" task: the user must stay away from the app's activities for
 * readTask.readTime seconds and then return to be rewarded. startTask registers an app-wide
 * lifecycle callback and starts an RxJava timer. The timer's completion sets isCompleteRead60s.
 * The next onActivityResumed of any activity ends the task: it unregisters the callback, cancels
 * the timer, and either pays the reward or shows a toast saying the task failed. Depending on
 * isOnlyTask, the reward is either just a callback notification or a server request followed by
 * the callback.
 */
package com.meltezo.adsdkgroup.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meltezo.adsdkgroup.callback.TaskCallBack;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.android.base.net.BaseResponse;
import com.meltezo.adsdkgroup.model.task.ReadTask;
import com.meltezo.adsdkgroup.utils.Toast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ReadTaskHelper {


    private Activity activity;
    private ReadTask readTask;

    private Disposable disposableReadTask;

    private Application.ActivityLifecycleCallbacks callbacks;

    /**
     * Set by the timer's onComplete once readTime seconds have passed. It is read and reset on the
     * next resume.
     */
    private boolean isCompleteRead60s;

    /**
     * When true, completing the task calls the TaskCallBack with 0 and sends no reward request.
     */
    private boolean isOnlyTask;

    public ReadTaskHelper(Activity activity, ReadTask readTask) {
        this.activity = activity;
        this.readTask = readTask;
    }

    public void setOnlyTask(boolean onlyTask) {
        isOnlyTask = onlyTask;
    }

    /**
     * The first resume of any activity after registration ends the task. startTask should
     * therefore be called just before the user leaves the current screen; if that activity resumes
     * afterwards, the task is judged at that moment.
     */
    public void startTask() {
        callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Unregistering first means each startTask produces exactly one outcome. Later
                // resumes are ignored until startTask is called again.
                activity.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
                callbacks = null;

                // Captured before releaseDisposableRead clears the field. The field stays set even
                // after the timer completes, so this value only decides whether the failure toast
                // is shown.
                boolean wasReading = disposableReadTask != null;
                releaseDisposableRead();

                // Example with readTime 60: returning after 61 seconds finds the flag true and
                // pays the reward. Returning after 30 seconds cancels the timer and shows the
                // failure toast, which names rewardGold and creditName.
                if (isCompleteRead60s) {
                    isCompleteRead60s=false;
                    addReadReward();
                } else {
                    if (wasReading) {
                        Toast.show("任务完成失败，继续完成可获取" + readTask.rewardGold + readTask.creditName + "！");
                    }
                }

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(callbacks);

        isCompleteRead60s = false;

        // With no scheduler given, the timer fires on RxJava's computation scheduler, emits once
        // after readTime seconds and then completes. onSubscribe keeps the handle so a resume can
        // cancel an unfinished countdown.
        Observable.timer(readTask.readTime, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableReadTask = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        isCompleteRead60s = true;
                    }
                });
    }

    private void releaseDisposableRead() {
        if (disposableReadTask != null) {
            disposableReadTask.dispose();
            disposableReadTask = null;
        }
    }

    /**
     * Both branches look up the TaskCallBack stored under K.readTaskCall; if none is stored, the
     * notification is skipped.
     */
    private void addReadReward() {
        if (isOnlyTask){
            TaskCallBack taskCallBack= (TaskCallBack) RAMModels.getInstance().getValue(RAMModels.K.readTaskCall);
            if (taskCallBack != null) {
                taskCallBack.onTaskComplete(0);
            }
        }else {
            // The reward is credited through a server request. The hit, the toast and the callback
            // with rewardGold all happen only in onSuccess, so nothing here reacts to a failed
            // request.
            SdkLoaderAd.getInstance()
                    .addReadTaskReward(readTask.adId, readTask.rewardGold, readTask.posId)
                    .subscribe(new ResponseObserver<BaseResponse>(null) {
                        @Override
                        public void onSuccess(BaseResponse reward) {
                            SdkHit.readTaskHit("reward", "" + readTask.adId);

                            Toast.show("你已完成任务");

                            TaskCallBack taskCallBack= (TaskCallBack) RAMModels.getInstance().getValue(RAMModels.K.readTaskCall);
                            if (taskCallBack != null) {
                                taskCallBack.onTaskComplete(readTask.rewardGold);
                            }
                        }
                    });
        }

    }
}
