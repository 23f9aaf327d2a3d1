/*
 * Wraps runtime permission requests in an Observable. request drops the permissions already
 * granted and, if any remain, adds a headless platform fragment to the activity on subscription.
 * The fragment asks the system in onCreate, then in onRequestPermissionsResult emits whether all
 * were granted, completes and removes itself.
 */
package com.android.base.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Runtime permissions as an Observable; the request runs through a headless fragment that gets
 * the result.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when some permission is not granted and the system would show a rationale for it.
     */
    public boolean shouldShowRequestPermissionRationaleImplementation(Activity activity, String... permissions) {
        // Returns at the first permission that is missing and needs a rationale; the rationale is
        // checked against the activity argument, not the field.
        for (String permission : permissions) {
            if (!isGranted(permission) && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) return true;
        }
        return false;
    }

    /**
     * Emits once: true when every permission is granted. Only those not granted yet are asked for.
     */
    @SuppressWarnings("deprecation")
    public Observable<Boolean> request(String... permissions) {
        // Grant state is read when request is called, not on subscription, so a permission granted
        // in between is still asked for.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) missing.add(permission);
        }
        // When everything is granted, true is emitted without a fragment; an empty argument list
        // also lands here.
        if (missing.isEmpty()) return Observable.just(true);
        // Each subscription adds a new fragment, so subscribing twice asks twice.
        return Observable.create(emitter -> {
            PermissionsFragment fragment = new PermissionsFragment();
            fragment.permissions = missing.toArray(new String[0]);
            fragment.emitter = emitter;
            // commitAllowingStateLoss lets the request start after the activity has saved its
            // state; the fragment is added under a tag and has no view.
            activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        });
    }

    @SuppressWarnings("deprecation")
    public static class PermissionsFragment extends android.app.Fragment {
        private String[] permissions;
        private ObservableEmitter<Boolean> emitter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retained, so on a configuration change the same instance, with its emitter and
            // permission list, stays in place.
            setRetainInstance(true);
            // Asks only on first creation; request code 42 is not checked when the result arrives.
            if (null == savedInstanceState) requestPermissions(permissions, 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result, which the system gives when the request is interrupted, counts as
            // denied; otherwise every entry must be granted, so {GRANTED, DENIED} gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            emitter.onNext(granted);
            emitter.onComplete();
            // Removing itself lets the next request add a fresh fragment under the same tag.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
