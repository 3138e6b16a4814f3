package com.ellevio.ansarussd;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Test helper: starts the launcher activity as a user would, after granting its permissions. */
final class Home {

    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS,
            Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};

    static ActivityHome start() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(ActivityHome.class, launch).setup().visible().get();
    }

    /** Lets the slide animations run to their end. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }
}
