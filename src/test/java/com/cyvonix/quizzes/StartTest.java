/*
 * Launches the app once and checks the home screen, the database copy and the start of the timer.
 */
package com.cyvonix.quizzes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchShowsHomeCopiesDatabaseAndStartsTimer() {
        MainActivity main = Walk.start();

        assertTrue(main.getApplication() instanceof MyApplication);
        assertTrue(main.getSupportActionBar().isShowing());
        View header = main.findViewById(R.id.homeimg);
        // The header image is as tall as half the screen width.
        assertEquals(main.getResources().getDisplayMetrics().widthPixels / 2, header.getHeight());
        assertNotNull(((android.widget.ImageView) header).getDrawable());
        assertEquals("Funtests.example", Walk.text(main, R.id.hometxt1));
        Typeface light = ((TextView) main.findViewById(R.id.hometxt)).getTypeface();
        // Robolectric records the asset path each Typeface was created from, so the font is
        // checked by that path.
        assertEquals("fonts/roboto_light.ttf",
                ((ShadowTypeface) Shadow.extract(light)).getFontDescription().getFamilyName());
        assertEquals(View.VISIBLE, main.findViewById(R.id.startnav).getVisibility());
        // The 38 drawer rows match the 38 categories read back from the copied database below.
        assertEquals(38, ((ListView) main.findViewById(R.id.drawer)).getAdapter().getCount());

        File copied = main.getDatabasePath("QuizzesNet");
        assertTrue(copied.length() > 0);
        assertEquals(38, new DataBaseHelper(main).getCategory().size());
        // Walk.start clears startbool and idles only 300 ms, so a true value shows the timer ran
        // its first step within that time of launch.
        assertTrue(MainActivity.startbool);
    }
}
