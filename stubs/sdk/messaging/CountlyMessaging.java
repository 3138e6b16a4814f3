/*
 * Stand-in for Countly's push messaging, whose server is not here: init registers nothing.
 * Only the member that the app calls.
 */
package sdk.messaging;

import android.app.Activity;
import android.content.Context;

public class CountlyMessaging {

    public static void init(Context context, Class<? extends Activity> activityClass, String sender,
                            Class<? extends Activity> notificationActivityClass) {
    }
}
