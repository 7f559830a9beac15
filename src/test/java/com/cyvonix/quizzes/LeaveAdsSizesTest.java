/*
 * Drives MainActivity and Second through the Walk helpers under Robolectric to check the exit
 * panel, the up button, the ad fallback and its timer, and how layouts change with the screen size
 * qualifier. Ad and analytics calls are checked through ShadowLog, by the tag and text each
 * library class logs, so a check passes only if the app made that call. Each test begins with
 * Walk.start, which clears MainActivity's static timer state, because those statics would
 * otherwise carry over from one test to the next.
 */
package com.cyvonix.quizzes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.facebook.ads.NativeAdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LeaveAdsSizesTest {
    /**
     * Returns true once any line logged under tag contains message as a substring, and false when
     * nothing is logged under the tag. Lines stay in ShadowLog until it is cleared, so a line from
     * an earlier step also matches.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts an sp size to pixels with the view's own display metrics, so expected text sizes
     * follow the density that the Config qualifier gives.
     */
    private static float sp(View view, float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, view.getResources().getDisplayMetrics());
    }

    /** Opens the credit popup and returns how far right of the credit button it drops. */
    private static int popupOffset(Second second) {
        View credit = second.findViewById(R.id.credit);
        credit.performClick();
        int[] anchor = new int[2];
        credit.getLocationOnScreen(anchor);
        // The popup's root view holds the WindowManager.LayoutParams it was added with.
        // Subtracting the anchor's screen x leaves the horizontal offset from the credit button:
        // 100 px on xlarge and 50 on small in the tests below.
        return ((WindowManager.LayoutParams) second.popupWindow.getContentView().getRootView().getLayoutParams()).x - anchor[0];
    }

    /** Starts the app, checks the trivia banner height and the size class, and opens a quiz. */
    private static Second sizedQuiz(int bannerHeight, String sizeClass) {
        MainActivity main = Walk.start();
        assertEquals(bannerHeight, main.findViewById(R.id.trivia_bn).getLayoutParams().height);
        Second second = Walk.quiz(main, "Personality Quizzes", Walk.MOOD);
        // The lo view's text names the size class the layout resources were picked for, which
        // shows that the qualifier reached the quiz screen.
        assertEquals(sizeClass, Walk.text(second, R.id.lo));
        return second;
    }

    @Test
    public void backShowsTheExitPanelNoReturnsAndYesClosesTheApp() {
        MainActivity main = Walk.start();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        View panel = main.findViewById(R.id.navlayout);
        main.findViewById(R.id.startnav).performClick();
        // Walk.frames draws the window a few times so the drawer's opening slide finishes before
        // back is pressed.
        Walk.frames(main);

        // With the drawer open, back both closes it and shows the exit panel over a hidden main
        // layout.
        main.onBackPressed();
        Walk.frames(main);
        assertFalse(drawer.isDrawerOpen(panel));
        assertEquals(View.VISIBLE, main.findViewById(R.id.exitrelative).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.main).getVisibility());
        // While the exit panel is up, the drawer stays closed even when asked to open, so the
        // categories cannot be reached from under the panel.
        drawer.openDrawer(panel);
        Walk.frames(main);
        assertFalse(drawer.isDrawerOpen(panel));

        main.findViewById(R.id.nobtn).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.exitrelative).getVisibility());
        // A second back shows the panel again. Yes then finishes the activity and leaves the
        // statics as a fresh start needs them: the timer is unarmed and its callback is removed
        // from the handler.
        main.onBackPressed();
        main.findViewById(R.id.yesbtn).performClick();
        assertTrue(main.isFinishing());
        assertFalse(MainActivity.startbool);
        assertEquals(0, MainActivity.i);
        assertFalse(MainActivity.handler.hasCallbacks(MainActivity.changeAdBool));
        assertFalse(MainActivity.exitbool);
    }

    @Test
    public void upInSecondGoesBackToTheList() {
        Second second = Walk.quiz(Walk.start(), "Personality Quizzes", Walk.MOOD);
        // android.R.id.home is the action bar's up button, and handling it ends Second.
        second.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(second.isFinishing());
    }

    @Test
    public void adsFallBackAndStayEmptyAndEventsReachTheStandIns() {
        MainActivity main = Walk.start();
        // No AdMob banner fills, so the first ad layout stays hidden and the second is shown in
        // its place.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.adslayout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.adslayout2).getVisibility());
        assertTrue(logged("FlurryStandIn", "event Quizzes.Net launched-googleplay"));
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        assertTrue(logged("AdMobStandIn", "paused YOUR_ADMOB_BANNER_UNIT_ID"));
        // setup() has already resumed the activity once, so the log is cleared first. Otherwise
        // the resume line from setup would satisfy the check below.
        ShadowLog.clear();
        instrumentation.callActivityOnResume(main);
        assertTrue(logged("AdMobStandIn", "resumed YOUR_ADMOB_BANNER_UNIT_ID"));

        // Idling 100 seconds lets the handler run changeAdBool often enough to arm showbool.
        // Opening a quiz afterwards must leave it set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertTrue(MainActivity.showbool);
        Second second = Walk.quiz(main, "Personality Quizzes", Walk.MOOD);
        assertTrue(MainActivity.showbool);
        ListView quizzes = (ListView) main.findViewById(R.id.listView1);
        // No native ad filled, so the list holds only its one quiz and no ad row.
        assertEquals(1, quizzes.getAdapter().getCount());
        // This line comes from the native ads manager's no-fill log, which names the placement id.
        assertTrue(logged("AudienceNetworkStandIn", "YOUR_FB_NATIVE_PLACEMENT_ID"));
        assertTrue(logged("AnalyticsStandIn", "category=Category Viewed, action=Personality Quizzes"));
        assertTrue(logged("FlurryStandIn", "event Personality Quizzes Quiz SubCategory Clicked-Google"));

        assertEquals(View.INVISIBLE, second.findViewById(R.id.adslayout).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.adslayout2).getVisibility());
        second.findViewById(R.id.startquiz).performClick();
        assertTrue(logged("AnalyticsStandIn", "category=Quiz Started"));
    }

    @Test
    public void nativeAdsTakeOnlyTheSlotsThatTheListReaches() {
        // fill is static and outlives the test, so finally sets it back to 0 even when an
        // assertion fails. This keeps later tests at no fill.
        NativeAdsManager.fill = 5;
        try {
            MainActivity main = Walk.start();
            // With five ads on offer, the one-quiz list still reports one row and the empty list
            // none, so ads add no rows to these lists.
            assertEquals(1, Walk.category(main, "Personality Quizzes").getAdapter().getCount());
            assertEquals(0, Walk.category(main, "Christmas Quizzes").getAdapter().getCount());
        } finally {
            NativeAdsManager.fill = 0;
        }
    }

    @Test
    public void twoTimerRunsArmShowbool() {
        // The runnable is called directly, not through the handler, to trace one cycle. On the
        // first run i goes from 0 to 1 and startbool is set; on the second run i goes back to 0
        // and showbool is set.
        MainActivity.i = 0;
        MainActivity.startbool = MainActivity.showbool = false;
        MainActivity.changeAdBool.run();
        assertEquals(1, MainActivity.i);
        assertTrue(MainActivity.startbool);
        assertFalse(MainActivity.showbool);
        MainActivity.changeAdBool.run();
        assertEquals(0, MainActivity.i);
        assertTrue(MainActivity.startbool);
        assertTrue(MainActivity.showbool);
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void xlargeScreenEnlargesNumbersAndOptions() {
        Second second = sizedQuiz(200, "xlarge");
        second.findViewById(R.id.startquiz).performClick();
        // On xlarge, each option's text is 24 sp.
        RadioButton option = (RadioButton) Walk.options(second).getChildAt(0);
        assertEquals(sp(option, 24), option.getTextSize(), 0.01);
        // After one answer the number heading is 16 sp. Three more answers finish the
        // four-question quiz, and the heading, which then holds the result, grows to 32 sp.
        Walk.answer(second, 0);
        TextView number = (TextView) second.findViewById(R.id.questionno);
        assertEquals(sp(number, 16), number.getTextSize(), 0.01);
        Walk.answer(second, 0, 0, 0);
        assertEquals(sp(number, 32), number.getTextSize(), 0.01);
        assertEquals(100, popupOffset(second));
    }

    @Test
    @Config(qualifiers = "small")
    public void smallScreenScrollsTheQuestion() {
        // Small screens get a trivia banner 40 high, against 200 on xlarge.
        Second second = sizedQuiz(40, "small");
        TextView question = (TextView) second.findViewById(R.id.questions);
        // The question view gains a vertical scroll bar only once the quiz starts, so a long
        // question can scroll on a small screen.
        assertFalse(question.isVerticalScrollBarEnabled());
        second.findViewById(R.id.startquiz).performClick();
        assertTrue(question.isVerticalScrollBarEnabled());
        // Four answers end the quiz, which brings up the credit button that popupOffset taps.
        Walk.answer(second, 0, 0, 0, 0);
        assertEquals(50, popupOffset(second));
    }
}
