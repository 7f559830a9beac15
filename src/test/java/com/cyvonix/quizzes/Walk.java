package com.cyvonix.quizzes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Walks the app as a user does: MainActivity's start, the drawer, a category's list, a quiz in Second. */
final class Walk {
    static final String MOOD = "What Color Is Your Mood";

    private Walk() {
    }

    /** Runs what the main thread has due in the next 300 ms, such as the 140 ms step to the next question. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Draws a few frames, so that the drawer's slide runs to its end; the host draws none itself. */
    static void frames(Activity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int k = 0; k < 3; k++) {
            idle();
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** A fresh start of the app: the timer's static state is as a new process has it. */
    static MainActivity start() {
        MainActivity.handler.removeCallbacks(MainActivity.changeAdBool);
        MainActivity.i = 0;
        MainActivity.startbool = MainActivity.stopbool = MainActivity.showbool = MainActivity.exitbool = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Taps a category in the drawer and returns the quiz list. */
    static ListView category(MainActivity main, String name) {
        ListView drawer = (ListView) main.findViewById(R.id.drawer);
        shadowOf(drawer).performItemClick(indexOf(drawer, name));
        idle();
        return (ListView) main.findViewById(R.id.listView1);
    }

    /** Taps a quiz in the category's list and brings up the Second that MainActivity starts. */
    static Second quiz(MainActivity main, String category, String name) {
        ListView list = category(main, category);
        shadowOf(list).performItemClick(indexOf(list, name));
        Second second = Robolectric.buildActivity(Second.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return second;
    }

    static int indexOf(ListView list, String item) {
        for (int k = 0; k < list.getAdapter().getCount(); k++) {
            if (list.getAdapter().getItem(k).equals(item)) {
                return k;
            }
        }
        throw new AssertionError(item + " is not listed");
    }

    static RadioGroup options(Second second) {
        return (RadioGroup) ((android.view.ViewGroup) second.findViewById(R.id.radiolayout)).getChildAt(0);
    }

    /** Picks the options at these positions, one question after another. */
    static void answer(Second second, int... positions) {
        for (int position : positions) {
            ((RadioButton) options(second).getChildAt(position)).performClick();
            idle();
        }
    }

    /** Picks, for each question, the option with this text, or with another text where the flag is false. */
    static void answer(Second second, String[] texts, boolean... right) {
        for (int q = 0; q < right.length; q++) {
            RadioGroup group = options(second);
            for (int k = 0; k < group.getChildCount(); k++) {
                RadioButton option = (RadioButton) group.getChildAt(k);
                if (option.getText().toString().equals(texts[q]) == right[q]) {
                    option.performClick();
                    break;
                }
            }
            idle();
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
