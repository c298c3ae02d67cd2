/*
 * Resolves the launcher activity through the package manager rather than naming it, builds it
 * through Robolectric's full start-up, then draws its decor view into a bitmap saved as PNG.
 * printTexts then walks the same view tree to list what the screen shows.
 */
package com.belbelix.hill.prank;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here: finds the launcher through the manifest's
 * MAIN/LAUNCHER intent, starts it, writes target/start.png of its screen and prints its texts.
 * Its name keeps it out of the test run: `mvn test -Dtest=AppStart` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // get(0) takes the first match and throws if the manifest declares no launcher for this
        // package.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        // asSubclass fails fast if the resolved class is not an Activity; setup() runs create,
        // start and resume with the MAIN intent and makes the window visible, so the layout is
        // inflated and measured before drawing.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must exist; the stream closes
        // even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(launcher.activityInfo.name + " started; screen in target/start.png");
        printTexts(screen);
    }

    private static void printTexts(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty views print their hint in brackets, and a missing hint prints [null]; Buttons
            // and EditTexts are TextViews, so they print too.
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
