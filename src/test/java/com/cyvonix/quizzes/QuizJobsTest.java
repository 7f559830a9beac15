/*
 * Plays quizzes end to end through Walk: it lists categories in the drawer, opens a quiz in
 * Second, answers it, and checks the result, the retake, the share intent and the credits popup.
 * Each test opens a fresh MainActivity and reads what Second shows. Personality quizzes are
 * answered by option position. Trivia quizzes are answered by option text, because their option
 * order is compared only as a set.
 */
package com.cyvonix.quizzes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class QuizJobsTest {
    /**
     * The right answer's text for each of the five Planets and Stars questions, in question order.
     * Walk.answer looks for it among the options as they are shown.
     */
    private static final String[] PLANETS_RIGHT = {"Mercury", "A star", "Saturn", "One", "Earth"};

    /**
     * Returns the option labels in the order the radio group shows them, which for trivia is the
     * shuffled order.
     */
    private static String[] optionTexts(Second second) {
        RadioGroup group = Walk.options(second);
        String[] texts = new String[group.getChildCount()];
        for (int k = 0; k < texts.length; k++) {
            texts[k] = ((RadioButton) group.getChildAt(k)).getText().toString();
        }
        return texts;
    }

    /**
     * Opens the quiz from a fresh start and taps start, which leaves Second on its first question.
     */
    private static Second started(String category, String quiz) {
        Second second = Walk.quiz(Walk.start(), category, quiz);
        second.findViewById(R.id.startquiz).performClick();
        return second;
    }

    @Test
    public void drawerListsCategoriesAndATapListsItsQuizzes() {
        MainActivity main = Walk.start();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        View panel = main.findViewById(R.id.navlayout);
        ListView categories = (ListView) main.findViewById(R.id.drawer);
        // getView is called straight on the adapter to build each row, and every category row must
        // have its icon set.
        for (int k = 0; k < categories.getAdapter().getCount(); k++) {
            View row = categories.getAdapter().getView(k, null, categories);
            assertNotNull(((ImageView) row.findViewById(R.id.dimg)).getDrawable());
        }

        main.findViewById(R.id.startnav).performClick();
        Walk.frames(main);
        assertTrue(drawer.isDrawerOpen(panel));
        // Tapping a category closes the drawer and swaps the home image and start button for the
        // quiz list.
        ListView quizzes = Walk.category(main, "Personality Quizzes");
        Walk.frames(main);
        assertFalse(drawer.isDrawerOpen(panel));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.homeimg).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.startnav).getVisibility());
        assertEquals(View.VISIBLE, quizzes.getVisibility());
        assertEquals(1, quizzes.getAdapter().getCount());
        assertEquals(Walk.MOOD, quizzes.getAdapter().getItem(0));
        View row = quizzes.getAdapter().getView(0, null, quizzes);
        assertNotNull(((ImageView) row.findViewById(R.id.dimg)).getDrawable());

        // The up button toggles the drawer: the first tap opens it and the second closes it.
        // frames lets each slide finish before the check.
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Walk.frames(main);
        assertTrue(drawer.isDrawerOpen(panel));
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Walk.frames(main);
        assertFalse(drawer.isDrawerOpen(panel));
    }

    @Test
    public void categoryWithoutQuizzesShowsAnEmptyList() {
        ListView quizzes = Walk.category(Walk.start(), "Christmas Quizzes");
        assertEquals(View.VISIBLE, quizzes.getVisibility());
        assertEquals(0, quizzes.getAdapter().getCount());
    }

    @Test
    public void quizTapOpensSecondWithItsDetails() {
        Second second = Walk.quiz(Walk.start(), "Friendship Quizzes", "Who's Your Weekend Buddy");
        assertEquals("Friendship Quizzes", Walk.text(second, R.id.qheading1));
        assertEquals("Who's Your Weekend Buddy", Walk.text(second, R.id.qheading2));
        assertEquals("Find out what kind of friend you should spend your next weekend with.",
                Walk.text(second, R.id.questions));
        // The thumbnail must be set as a BitmapDrawable rather than left empty.
        assertTrue(((ImageView) second.findViewById(R.id.thumbimg)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void personalityQuizAsksInOrderAndAnswersTheMostPickedPosition() {
        Second second = started("Personality Quizzes", Walk.MOOD);
        assertEquals("Question 1", Walk.text(second, R.id.questionno));
        assertEquals("Pick a way to spend a free afternoon.", Walk.text(second, R.id.questions));
        assertArrayEquals(new String[] {"Painting something bright", "Reading by a window", "Walking in the park"},
                optionTexts(second));

        // A picked option gets the bgcolor drawable as its background before the next question
        // appears.
        RadioButton picked = (RadioButton) Walk.options(second).getChildAt(1);
        picked.performClick();
        assertEquals(R.drawable.bgcolor, shadowOf(picked.getBackground()).getCreatedFromResId());
        // The next question arrives on a delayed post, so it shows only after idling.
        Walk.idle();
        assertEquals("Question 2", Walk.text(second, R.id.questionno));
        // Picks by position across the four questions are 1, 1, 0, 1. Position 1 has the most
        // picks, three, and gives Blue.
        Walk.answer(second, 1, 0, 1);

        assertEquals("Blue", Walk.text(second, R.id.questionno));
        assertEquals("Your mood is deep and peaceful. You take time to think before you act.",
                Walk.text(second, R.id.questions));
        // The result screen shows the share, take again and credit buttons.
        assertEquals(View.VISIBLE, second.findViewById(R.id.sharebtn).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.takequizbtn).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.credit).getVisibility());
    }

    @Test
    public void aSecondPickBeforeTheNextQuestionIsIgnored() {
        Second second = started("Personality Quizzes", Walk.MOOD);
        ((RadioButton) Walk.options(second).getChildAt(0)).performClick();
        ((RadioButton) Walk.options(second).getChildAt(2)).performClick();
        // Both picks were made before this idle runs the delayed step, and only the first of them
        // counts.
        Walk.idle();
        assertEquals("Question 2", Walk.text(second, R.id.questionno));
        // The counted picks are 0, 2, 0, 2, a tie that goes to position 0 and gives Red. Had the
        // second click also counted, position 2 would hold three picks against two for position 0.
        Walk.answer(second, 2, 0, 2);
        assertEquals("Red", Walk.text(second, R.id.questionno));
    }

    @Test
    public void personalityTiesGoToTheFirstPositionAboveOneAndToTheLastAtOne() {
        Second mood = started("Personality Quizzes", Walk.MOOD);
        // The picks 2, 0, 2, 0 tie at two each, and the tie goes to the first tied position, 0,
        // which is Red.
        Walk.answer(mood, 2, 0, 2, 0);
        assertEquals("Red", Walk.text(mood, R.id.questionno));

        Second season = started("Fun Quizzes", "Which Season Suits You");
        // Positions 3 and 0 get one pick each. At a count of one the tie goes to the last tied
        // position, 3, which gives Spring.
        Walk.answer(season, 3, 0);
        assertEquals("Spring", Walk.text(season, R.id.questionno));
        // This quiz has no credit, so its button stays hidden on the result.
        assertEquals(View.INVISIBLE, season.findViewById(R.id.credit).getVisibility());
    }

    @Test
    public void triviaQuizShufflesOptionsAndCountsOptionOneAsRight() {
        Second second = started("Trivia Quizzes", "Planets and Stars Quiz");
        // The options are compared as sets because their order is shuffled.
        assertEquals(new HashSet<String>(Arrays.asList("Mercury", "Venus", "Mars")),
                new HashSet<String>(Arrays.asList(optionTexts(second))));
        // Five right out of five gives a score of 100 and the all-right message.
        Walk.answer(second, PLANETS_RIGHT, true, true, true, true, true);
        assertEquals("You Scored: 100\nYou answered 5 questions out of 5 questions correctly.\n"
                + "Bravo! All your answers are right!", Walk.text(second, R.id.questions));
    }

    @Test
    public void triviaBandsFollowThePercentageAndAQuizNameMakesTrivia() {
        Second second = started("Trivia Quizzes", "Planets and Stars Quiz");
        String[] bands = {"Wow, that is a good score! ", "Not bad. Better luck next time!",
                "Try harder next time!", "You could have done better!"};
        // wrong runs from 1 to 4, and the first wrong questions get a wrong pick. Scores therefore
        // run 80, 60, 40, 20, each with its own band in the order of bands.
        for (int wrong = 1; wrong <= bands.length; wrong++) {
            boolean[] right = new boolean[5];
            // Arrays.fill sets right from index wrong to the end, which leaves the first wrong
            // entries false.
            Arrays.fill(right, wrong, 5, true);
            Walk.answer(second, PLANETS_RIGHT, right);
            String result = Walk.text(second, R.id.questions);
            assertTrue(result, result.startsWith("You Scored: " + (100 - 20 * wrong) + "\n"));
            assertTrue(result, result.endsWith("\n" + bands[wrong - 1]));
            // Take again restarts the same quiz, so the next pass of the loop answers from the
            // first question.
            second.findViewById(R.id.takequizbtn).performClick();
        }

        Second kitchen = started("Food Quizzes", "Kitchen Basics Quiz");
        // A Food category quiz is scored too: one right out of two gives 50.
        Walk.answer(kitchen, new String[] {"100 degrees Celsius", "Carrot"}, true, false);
        assertTrue(Walk.text(kitchen, R.id.questions).startsWith("You Scored: 50\n"));
    }

    @Test
    public void takeAgainStartsOverWithCountersReset() {
        Second second = started("Friendship Quizzes", "Who's Your Weekend Buddy");
        // Picks 0 and 0 give The Movie Fan.
        Walk.answer(second, 0, 0);
        assertEquals("The Movie Fan", Walk.text(second, R.id.questionno));

        second.findViewById(R.id.takequizbtn).performClick();
        // After take again, the first question comes back and share stays hidden until the new
        // result.
        assertEquals("Question 7", Walk.text(second, R.id.questionno));
        assertEquals("What are your Saturday morning plans?", Walk.text(second, R.id.questions));
        assertEquals(View.INVISIBLE, second.findViewById(R.id.sharebtn).getVisibility());
        // Picks 1 and 1 give The Explorer. If the first run's two picks at position 0 still
        // counted, the four picks would tie at two each and, by the tie rule above, give The Movie
        // Fan again.
        Walk.answer(second, 1, 1);
        assertEquals("The Explorer", Walk.text(second, R.id.questionno));
    }

    @Test
    public void shareWritesThePngAndOffersTheResult() throws Exception {
        Second second = started("Personality Quizzes", Walk.MOOD);
        Walk.answer(second, 0, 0, 0, 0);
        second.findViewById(R.id.sharebtn).performClick();

        // The share tap writes qthumb.png to the root of external storage, and its first four
        // bytes must be the PNG signature.
        File png = new File(Environment.getExternalStorageDirectory(), "qthumb.png");
        byte[] magic = new byte[4];
        try (FileInputStream in = new FileInputStream(png)) {
            in.read(magic);
        }
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, magic);
        // Share starts a chooser that wraps the send intent, whose subject, stream and text are
        // checked next.
        Intent chooser = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Quizzes.Net ", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Hey, I took this quiz: " + Walk.MOOD));
        assertTrue(text, text.contains("Your mood is bold and warm."));
        // The shared text ends with Second's link field.
        assertTrue(text, text.endsWith(second.link));
        // The result text is also put on the clipboard.
        ClipboardManager clipboard = (ClipboardManager) second.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("Your mood is bold and warm."));
    }

    @Test
    public void creditsPopupTogglesAndOpensTheSource() {
        Second second = started("Personality Quizzes", Walk.MOOD);
        Walk.answer(second, 0, 0, 0, 0);
        // The credit button toggles the popup: this tap shows it and the tap at the end hides it.
        second.findViewById(R.id.credit).performClick();
        PopupWindow popup = second.popupWindow;
        assertTrue(popup.isShowing());
        assertEquals("Placeholder Art Studio", ((TextView) popup.getContentView().findViewById(R.id.t1)).getText());

        // Both credit lines open a view intent on the same source address.
        popup.getContentView().findViewById(R.id.t1).performClick();
        Intent browse = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(Uri.parse("http://example.com/art/mood-colors"), browse.getData());
        popup.getContentView().findViewById(R.id.t2).performClick();
        assertEquals(browse.getData(), shadowOf(second).getNextStartedActivity().getData());

        second.findViewById(R.id.credit).performClick();
        assertFalse(popup.isShowing());
    }
}
