/*
 * The launcher: the game's Cocos2d-x activity. It hands itself and each lifecycle event to
 * UserSdk, and once the SDK is up keeps this landscape game upright as the device turns.
 */
package com.lanvelor;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.OrientationEventListener;

import com.lanvelor.userSdk.UserSdk;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    private OrientationEventListener orientationDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super, which makes this the engine's activity: UserSdk finishes the one before.
        UserSdk.onCreate(savedInstanceState, this);
        super.onCreate(savedInstanceState);
    }

    /** Turns the game to landscape or reverse landscape, whichever is upright as the device turns. */
    public void initOrientationDetector() {
        orientationDetector = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation > 45 && orientation < 135) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (orientation > 225 && orientation < 315) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        };
        orientationDetector.enable();
    }

    @Override
    protected void onStart() {
        super.onStart();
        UserSdk.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        UserSdk.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserSdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UserSdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        UserSdk.onStop();
    }

    @Override
    protected void onDestroy() {
        if (orientationDetector != null) {
            orientationDetector.disable();
        }
        UserSdk.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        UserSdk.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UserSdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UserSdk.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UserSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
