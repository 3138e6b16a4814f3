/*
 * Builds a USSD dial string from a sequence of menu codes and hands it to the home activity to
 * dial. The shared instance keeps the string it is building in a field that is reset on each call.
 */
package com.ellevio.ansarussd.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ellevio.ansarussd.ActivityHome;

public class USSDCordinator {

    private static USSDCordinator ourInstance = new USSDCordinator();
    String baseUssd;

    public static USSDCordinator getInstance() {
        return ourInstance;
    }

    private USSDCordinator() {
    }

    public String[] sendRequests(String[] requests, Context context) {
        // Uri.encode keeps "*" and escapes "#" as "%23", so the codes {"01","1"} give
        // "*763*01*1%23". The context must be an activity: it is finished, then ActivityHome is
        // started with the string and a call flag.
        baseUssd = Uri.encode("*") + "763";
        Log.e("lenght", "" + requests.length);
        for (int i = 0; i < requests.length; i++) {
            baseUssd += Uri.encode("*") + requests[i];
        }
        String ussd = baseUssd + Uri.encode("#");
        Log.e("baseussd", "" + ussd);

        ((Activity) context).finish();
        Intent intent = new Intent(context, ActivityHome.class);
        intent.putExtra("telnumber", "" + ussd);
        intent.putExtra("shouldcall", true);
        context.startActivity(intent);

        return null;
    }
}
