/*
 * Base activity that locks its screen to portrait right after creation, ignoring any error the
 * orientation request raises, so subclasses inherit the lock.
 */
package me.ele.pay;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class PortraitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Throwable ex) {
            // orientation lock is best effort, failures are ignored
        }
    }
}
