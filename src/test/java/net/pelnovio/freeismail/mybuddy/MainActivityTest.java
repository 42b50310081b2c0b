/*
 * Exercises the chat screen under Robolectric on the JVM, judging it by its views and by the two
 * SharedPreferences files it writes. Each test launches the activity, clicks views by id or sends
 * back keys, then reads bubbles from the chat LinearLayout, panel visibility or saved entries.
 * Replies only appear after the main looper's clock is moved a second on, so tests that expect
 * them wait first. The saved chat keeps its bubble count under file and key "NO", and the bubbles
 * in file "ME" under keys ME1, ME2 and on, each value prefixed L for a left bubble or R for a
 * right one.
 */
package net.pelnovio.freeismail.mybuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Robolectric gives each test a fresh application, so both preference files start empty in
     * every test; the checks for zero counts rely on that.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the activity that the manifest's launcher entry names, as the phone's launcher does. */
    private MainActivity launch() throws Exception {
        // Asks the package manager for the manifest's launcher intent, so a wrong launcher entry
        // fails here rather than passing unnoticed; the cast below then fails unless the launcher
        // is MainActivity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so anything restored or
        // posted in those steps is in place on return.
        return (MainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private LinearLayout chat(Activity activity) {
        return activity.findViewById(R.id.linear);
    }

    private String bubbleText(Activity activity, int index) {
        return ((TextView) chat(activity).getChildAt(index)).getText().toString();
    }

    private int bubbleGravity(Activity activity, int index) {
        // Bubble side is read from the layout params' gravity: START for a left bubble, END for a
        // right one.
        return ((LinearLayout.LayoutParams) chat(activity).getChildAt(index).getLayoutParams()).gravity;
    }

    private void assertVisibility(Activity activity, int expected, int... ids) {
        for (int id : ids) {
            assertEquals(expected, activity.findViewById(id).getVisibility());
        }
    }

    private void send(MainActivity activity, String text) {
        activity.inputField.setText(text);
        activity.findViewById(R.id.imageButton2).performClick();
    }

    private void waitForReply() {
        // Runs every main-looper task due within one second of clock time, which covers the
        // delayed reply a send schedules.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void launchRestoresSavedChatWithPanelsHidden() throws Exception {
        // commit() writes synchronously, so the saved chat is on disk before launch reads it back.
        prefs("NO").edit().putInt("NO", 3).commit();
        prefs("ME").edit().putString("ME1", "Lhello").putString("ME2", "Rhi buddy")
                .putString("ME3", "Lbye").commit();

        MainActivity activity = launch();

        // Three bubbles, one per saved key; the L or R prefix is dropped from the text and only
        // sets the side, so "Rhi buddy" shows as "hi buddy" on the END side.
        assertEquals(3, chat(activity).getChildCount());
        assertEquals("hello", bubbleText(activity, 0));
        assertEquals("hi buddy", bubbleText(activity, 1));
        assertEquals("bye", bubbleText(activity, 2));
        assertEquals(Gravity.START, bubbleGravity(activity, 0));
        assertEquals(Gravity.END, bubbleGravity(activity, 1));
        assertEquals(Gravity.START, bubbleGravity(activity, 2));
        assertVisibility(activity, View.GONE, R.id.scroll, R.id.invisibl, R.id.aboutus, R.id.invisible, R.id.typing);
    }

    @Test
    public void closingTheChatBeforeTheAdShowsLeavesNothingWaiting() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getNextScheduledTaskTime returns ZERO when the queue is empty, so this proves destroying
        // the screen left no delayed task behind.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void sendAddsAndSavesUserBubbleButNotAnEmptyField() throws Exception {
        MainActivity activity = launch();

        // An empty field adds no bubble, saves nothing and leaves the count key absent, hence the
        // default 0.
        send(activity, "");
        assertEquals(0, chat(activity).getChildCount());
        assertEquals(0, prefs("NO").getInt("NO", 0));
        assertTrue(prefs("ME").getAll().isEmpty());

        send(activity, "hello there");
        assertEquals(1, chat(activity).getChildCount());
        assertEquals("hello there", bubbleText(activity, 0));
        assertEquals(Gravity.END, bubbleGravity(activity, 0));
        assertEquals("Rhello there", prefs("ME").getString("ME1", null));
        assertEquals(1, prefs("NO").getInt("NO", 0));
        // A send clears the field and shows the typing indicator until the reply arrives.
        assertEquals("", activity.inputField.getText().toString());
        assertVisibility(activity, View.VISIBLE, R.id.typing);
    }

    @Test
    public void scriptedReplyFollowsASecondLater() throws Exception {
        MainActivity activity = launch();

        send(activity, "how are you");
        waitForReply();
        assertVisibility(activity, View.GONE, R.id.typing);
        // One user bubble plus a two-part reply gives 3; the reply lands in ME2 and ME3 and the
        // count becomes 3.
        assertEquals(3, chat(activity).getChildCount());
        assertEquals("i am fine", bubbleText(activity, 1));
        assertEquals("How are you buddy", bubbleText(activity, 2));
        assertEquals(Gravity.START, bubbleGravity(activity, 2));
        assertEquals("Li am fine", prefs("ME").getString("ME2", null));
        assertEquals("LHow are you buddy", prefs("ME").getString("ME3", null));
        assertEquals(3, prefs("NO").getInt("NO", 0));

        // Differs from the first message only by case and a question mark, yet gets the fallback
        // answer, so matching is on the exact text; its user bubble takes ME4 and the reply ME5,
        // making the count 5.
        send(activity, "How are you?");
        waitForReply();
        assertEquals("could you be little clear", bubbleText(activity, 4));
        assertEquals("Lcould you be little clear", prefs("ME").getString("ME5", null));
        assertEquals(5, prefs("NO").getInt("NO", 0));
    }

    @Test
    public void everyQuickReplyGetsAScriptedAnswer() throws Exception {
        MainActivity activity = launch();
        // Seven quick-reply entries; each click fills the field, the send button posts it, and the
        // newest bubble must not be the fallback answer.
        int[] entries = {R.id.textView12, R.id.textView11, R.id.textView10, R.id.textView9,
                R.id.textView8, R.id.textView6, R.id.textView5};
        for (int id : entries) {
            activity.findViewById(id).performClick();
            activity.findViewById(R.id.imageButton2).performClick();
            waitForReply();
            int last = chat(activity).getChildCount() - 1;
            assertNotEquals("could you be little clear", bubbleText(activity, last));
        }
    }

    @Test
    public void quickReplyMenuOpensClosesAndFillsTheField() throws Exception {
        MainActivity activity = launch();
        View toggle = activity.findViewById(R.id.imageButton);

        toggle.performClick();
        assertVisibility(activity, View.VISIBLE, R.id.scroll, R.id.invisibl);
        toggle.performClick();
        assertVisibility(activity, View.GONE, R.id.scroll, R.id.invisibl);

        toggle.performClick();
        activity.findViewById(R.id.textView9).performClick();
        assertEquals("Who are you", activity.inputField.getText().toString());
        assertVisibility(activity, View.GONE, R.id.scroll, R.id.invisibl);

        // With the menu already closed, tapping this view keeps it closed; tapped while open, it
        // closes both the list and the invisibl overlay.
        activity.findViewById(R.id.textView).performClick();
        assertVisibility(activity, View.GONE, R.id.scroll);
        toggle.performClick();
        activity.findViewById(R.id.textView).performClick();
        assertVisibility(activity, View.GONE, R.id.scroll, R.id.invisibl);

        toggle.performClick();
        // Tapping the invisibl overlay dismisses the menu the same way the toggle does.
        activity.findViewById(R.id.invisibl).performClick();
        assertVisibility(activity, View.GONE, R.id.scroll, R.id.invisibl);

        // The toggle still opens the menu after an overlay dismissal, so its open or closed state
        // stays in step with the views.
        toggle.performClick();
        assertVisibility(activity, View.VISIBLE, R.id.scroll);
    }

    @Test
    public void backClosesMenuThenAboutPanelThenFinishes() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.imageView2).performClick();
        activity.findViewById(R.id.imageButton).performClick();

        // Back closes only the innermost layer: the menu first while the about panel stays, then
        // the panel, and only then finishes the activity.
        pressBack(activity);
        assertVisibility(activity, View.GONE, R.id.scroll, R.id.invisibl);
        assertVisibility(activity, View.VISIBLE, R.id.aboutus);
        assertFalse(activity.isFinishing());

        pressBack(activity);
        assertVisibility(activity, View.GONE, R.id.aboutus, R.id.invisible);
        assertFalse(activity.isFinishing());

        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutPanelOpensTheAboutScreen() throws Exception {
        MainActivity activity = launch();
        View toggle = activity.findViewById(R.id.imageView2);

        toggle.performClick();
        assertVisibility(activity, View.VISIBLE, R.id.aboutus, R.id.invisible);
        activity.findViewById(R.id.invisible).performClick();
        assertVisibility(activity, View.GONE, R.id.aboutus, R.id.invisible);

        toggle.performClick();
        activity.findViewById(R.id.aboutus).performClick();
        // Tapping the about panel starts Main3Activity and queues the rightin enter animation.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main3Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(R.anim.rightin, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

        Activity about = Robolectric.buildActivity(Main3Activity.class, started).setup().get();
        // The first child of android.R.id.content is the root of the inflated layout, whose first
        // two TextViews hold the app name and the about text.
        ViewGroup content = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals(app.getString(R.string.about_app), ((TextView) content.getChildAt(1)).getText().toString());
    }
}
