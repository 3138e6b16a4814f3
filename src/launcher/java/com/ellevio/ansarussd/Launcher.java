/*
 * Opens the app's home activity the way a launcher would, draws its screen into a PNG file and
 * prints each main menu button's resource name with its text. It runs as a JUnit test under
 * Robolectric, and native graphics mode makes the drawing produce real pixels. The qualifiers give
 * a 360 by 640 dp display, which is 720 by 1280 pixels at xhdpi's density of 2.
 */
package com.ellevio.ansarussd;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app on Robolectric's stand-in phone, as the README says: grants the phone, SMS and
 * camera permissions, opens the manifest's launcher activity, writes target/home.png and prints
 * the menu buttons' texts. It is kept out of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so checks for these four permissions pass from the
        // first lifecycle call onward.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start and resume, and visible attaches the window. That lets the
        // decor view be measured and laid out, giving it the nonzero width and height that
        // createBitmap requires.
        Activity home = Robolectric.buildActivity(ActivityHome.class, launch).setup().visible().get();

        View screen = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or FileOutputStream throws.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen: " + png.getAbsolutePath());
        int[] menu = {R.id.home_charge, R.id.home_bill, R.id.home_card_balance, R.id.home_loan,
                R.id.home_card_transfer, R.id.home_buy, R.id.home_charity, R.id.home_key};
        for (int id : menu) {
            System.out.println(app.getResources().getResourceEntryName(id) + ": " + ((Button) home.findViewById(id)).getText());
        }
    }
}
