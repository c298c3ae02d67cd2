/*
 * Drives the screens in order with Robolectric: the first screen, SecondActivity, LoadingActivity
 * and ResultAcitivity. Clicks do not start activities here; the helpers read back the intent a
 * click recorded, and each later screen is built from it, so fromGenerate replays the first screen
 * through fromFirstScreen. Each test thus starts from a fresh chain and shares no state with the
 * others.
 */
package com.belbelix.hill.prank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static final String EMAIL = "player@example.com";

    /** The intent that a tap on Next sends, after the player typed EMAIL on the first screen. */
    private static Intent fromFirstScreen() {
        // setup() carries the activity through create, start and resume so findViewById finds the
        // inflated views.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.et_email)).setText(EMAIL);
        main.findViewById(R.id.btnNext).performClick();
        // Robolectric records the intent instead of launching the activity; this returns the one
        // the click recorded.
        return shadowOf(main).getNextStartedActivity();
    }

    private static Intent fromGenerate() {
        Activity second = Robolectric.buildActivity(SecondActivity.class, fromFirstScreen()).setup().get();
        second.findViewById(R.id.btnGenerate).performClick();
        return shadowOf(second).getNextStartedActivity();
    }

    private static int icon(Activity activity, int id) {
        // Icons are compared by the drawable resource id the image was created from, since
        // ImageView exposes no such id itself.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static List<String> amounts(Activity activity) {
        List<String> amounts = new ArrayList<>();
        for (int id : new int[] {R.id.et_gems, R.id.et_gold, R.id.et_elixir, R.id.et_darkelixir}) {
            amounts.add(((EditText) activity.findViewById(id)).getText().toString());
        }
        return amounts;
    }

    @Test
    public void firstScreenOpensSecondActivityWithTheEmail() {
        Intent intent = fromFirstScreen();
        assertEquals(SecondActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(EMAIL, intent.getStringExtra("com.clashroyale.email"));
    }

    @Test
    public void eachButtonMovesItsOwnAmountWithinItsRange() {
        Activity second = Robolectric.buildActivity(SecondActivity.class, fromFirstScreen()).setup().get();
        // Each amount's step equals its starting value, so one plus doubles it: gems 50000 becomes
        // 100000, and one minus brings it back, with the other three rows unchanged.
        List<String> start = Arrays.asList("50000", "10000", "20000", "25000");
        assertEquals(start, amounts(second));
        int[][] buttons = {{R.id.bt_gems_plus, R.id.bt_gems_moins}, {R.id.bt_gold_plus, R.id.bt_gold_moins},
                {R.id.bt_elixir_plus, R.id.bt_elixir_moins}, {R.id.bt_darkelixir_plus, R.id.bt_darkelixir_moins}};
        int[] steps = {50000, 10000, 20000, 25000};
        for (int row = 0; row < 4; row++) {
            List<String> moved = new ArrayList<>(start);
            moved.set(row, "" + 2 * steps[row]);
            second.findViewById(buttons[row][0]).performClick();
            assertEquals(moved, amounts(second));
            second.findViewById(buttons[row][1]).performClick();
            assertEquals(start, amounts(second));
        }

        EditText gems = (EditText) second.findViewById(R.id.et_gems);
        View plus = second.findViewById(R.id.bt_gems_plus);
        View minus = second.findViewById(R.id.bt_gems_moins);
        // At the 50000 floor the minus icon shows disabled, and a further minus leaves the amount
        // unchanged.
        assertEquals(R.drawable.bt_disabled_moins, icon(second, R.id.bt_gems_moins));
        minus.performClick();
        assertEquals("50000", gems.getText().toString());
        plus.performClick();
        assertEquals(R.drawable.but_moins, icon(second, R.id.bt_gems_moins));
        // From 100000, eight clicks reach the 500000 ceiling (100000 + 8 × 50000) and the ninth is
        // ignored, so the plus icon turns disabled.
        for (int i = 0; i < 9; i++) plus.performClick();
        assertEquals("500000", gems.getText().toString());
        assertEquals(R.drawable.bt_disabled_plus, icon(second, R.id.bt_gems_plus));
        minus.performClick();
        assertEquals("450000", gems.getText().toString());
        assertEquals(R.drawable.but_plus, icon(second, R.id.bt_gems_plus));
        // From 450000, eight clicks reach the 50000 floor and the ninth changes nothing, disabling
        // minus again while plus stays enabled.
        for (int i = 0; i < 9; i++) minus.performClick();
        assertEquals("50000", gems.getText().toString());
        assertEquals(R.drawable.bt_disabled_moins, icon(second, R.id.bt_gems_moins));
        assertEquals(R.drawable.but_plus, icon(second, R.id.bt_gems_plus));
    }

    @Test
    public void generateOpensLoadingActivityWithTheEmail() {
        Intent intent = fromGenerate();
        assertEquals(LoadingActivity.class.getName(), intent.getComponent().getClassName());
        // The email from the first screen must survive two hops, now under SecondActivity's
        // USER_EMAIL key.
        assertEquals(EMAIL, intent.getStringExtra(SecondActivity.USER_EMAIL));
    }

    @Test
    public void runShowsEachStepAndEndsInFailure() throws Exception {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class, fromGenerate()).setup().get();
        TextView progress = (TextView) loading.findViewById(R.id.tv_progress);
        TextView console = (TextView) loading.findViewById(R.id.tv_console);
        View result = loading.findViewById(R.id.linearResult);
        List<String> seen = new ArrayList<>();
        String last = "";
        // The run plays out in real time; the loop stops once the result panel shows or after 45
        // seconds, and a timeout makes the sequence check below fail.
        long deadline = System.currentTimeMillis() + 45000;
        while (result.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            // idle() runs the tasks queued on the main looper since the last pass, so the views
            // catch up before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            String text = progress.getText().toString();
            if (!text.equals(last)) {
                last = text;
                // Each console entry ends with a space, newline, space, newline, and split drops
                // the trailing empty piece, so the count is the number of entries so far: five
                // when LAUNCHING PROGRAM.... first shows.
                seen.add(console.getText().toString().split(" \n \n").length + ": " + text);
            }
        }
        assertEquals(Arrays.asList("5: LAUNCHING PROGRAM....", "10: PROGRAM IS LOADING..",
                "15: CONNECTED TO SERVERS.." + EMAIL + "...", "20: Calculating CRC values... 100%",
                "23: CHECKING SESSION SOCKET...", "26: EDITING DATA....", "31: VERIFICATION PROTOCOL.",
                "32: VERIFICATION PROTOCOL..", "33: VERIFICATION PROTOCOL...", "36: VERIFICATION PROTOCOL....",
                "39: VERIFICATION PROTOCOL FAILED"), seen);

        // txt is private, so reflection reads it; only entries 1 to 39 are checked against the
        // console, and whatever sits at index 0 is not.
        Field field = LoadingActivity.class.getDeclaredField("txt");
        field.setAccessible(true);
        String[] txt = (String[]) field.get(loading);
        StringBuilder lines = new StringBuilder();
        for (int step = 1; step <= 39; step++) lines.append(" ").append(txt[step]).append(" \n \n");
        assertEquals(lines.toString(), console.getText().toString());
        // After the run the progress text is red, the spinner is gone and the coin line reports
        // the failure.
        assertEquals(Color.RED, progress.getCurrentTextColor());
        assertEquals(View.GONE, loading.findViewById(R.id.progressBar1).getVisibility());
        assertEquals("UNABLE TO VERIFY USER ID", ((TextView) loading.findViewById(R.id.tv_coins)).getText().toString());
    }

    @Test
    public void verificationOpensTheResultScreen() {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class, fromGenerate()).setup().get();
        loading.findViewById(R.id.btnVerification).performClick();
        Intent intent = shadowOf(loading).getNextStartedActivity();
        // The result screen is built from the recorded intent, as the real launch would be.
        Activity result = Robolectric.buildActivity(ResultAcitivity.class, intent).setup().get();
        assertEquals("Nothing was generated: the user ID could not be verified.",
                ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
    }
}
