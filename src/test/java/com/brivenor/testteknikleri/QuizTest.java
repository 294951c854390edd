/*
 * Robolectric tests of the quiz screen sorucevap in each of its three modes and of the word cards
 * in kelimeler, run against the tree Database serves: question i has choices "source i 1" to
 * "source i 4" and answer choice i % 4 + 1, so its right button is CHOICES[i % 4]. Nodes reach the
 * screen asynchronously on the main looper, so shown, word and next poll through Database.waitFor
 * until a whole node is on screen and return its index. The private fields mQuestionNumber and
 * mAnswer are read by reflection through field.
 */
package com.brivenor.testteknikleri;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Same order as Database.SOURCES, so mode 0 reads vocab, 1 translation and 2 synonym.
     */
    private static final int[] MODES = {R.id.ingilizcesorular, R.id.turkceingilizce, R.id.ingilizceesanlam};
    /**
     * Button k shows choice k + 1 of the node.
     */
    private static final int[] CHOICES = {R.id.A, R.id.B, R.id.C, R.id.D};

    @Before
    public void database() throws Exception {
        Database.start();
    }

    @Test
    public void englishToTurkishQuizScoresAHitAndLoadsTheNextQuestion() throws Exception {
        assertModeScoresAHitAndLoadsTheNextQuestion(0, "Kelimenin Türkçesini Bul");
    }

    @Test
    public void turkishToEnglishQuizScoresAHitAndLoadsTheNextQuestion() throws Exception {
        assertModeScoresAHitAndLoadsTheNextQuestion(1, "Kelimenin Ingilizcesini Bul");
    }

    @Test
    public void synonymQuizScoresAHitAndLoadsTheNextQuestion() throws Exception {
        assertModeScoresAHitAndLoadsTheNextQuestion(2, "Kelimenin Eş Anlamlısını Bul");
    }

    @Test
    public void hintShowsTheQuestionsHint() throws Exception {
        sorucevap quiz = open(0);
        int index = shown(quiz, 0, -1);
        quiz.findViewById(R.id.ipucu).performClick();
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.ipucutext).getVisibility());
        assertEquals("ipucu " + index, text(quiz, R.id.ipucutext));
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.ipucu).getVisibility());
    }

    @Test
    public void backReturnsToModeSelectionWithTextsClearedAndCountsZero() throws Exception {
        sorucevap quiz = open(0);
        int index = shown(quiz, 0, -1);
        // Tapping index % 4 scores a hit; on the next question (index + 1) % 4 is always wrong,
        // e.g. for index 6 the right button is C and D is tapped, so each count ends at one.
        choice(quiz, index % 4).performClick();
        index = next(quiz, 0);
        choice(quiz, (index + 1) % 4).performClick();
        assertEquals(":1", text(quiz, R.id.score));
        assertEquals(":1", text(quiz, R.id.yanlisscore));

        // gerigel must clear both counts and all texts, and swap the quiz rows back for the mode
        // rows.
        quiz.findViewById(R.id.gerigel).performClick();
        assertEquals(":0", text(quiz, R.id.score));
        assertEquals(":0", text(quiz, R.id.yanlisscore));
        for (int id : new int[] {R.id.soru, R.id.A, R.id.B, R.id.C, R.id.D}) assertEquals("", text(quiz, id));
        for (int id : new int[] {R.id.lnr1, R.id.lnr2, R.id.lnr3, R.id.hatirlatma}) {
            assertEquals(View.GONE, quiz.findViewById(id).getVisibility());
        }
        for (int id : new int[] {R.id.lnr4, R.id.lnr5, R.id.lnr6, MODES[0], MODES[1], MODES[2]}) {
            assertEquals(View.VISIBLE, quiz.findViewById(id).getVisibility());
        }
    }

    @Test
    public void wordCardRevealsMeaningAndSynonymThenMovesOn() throws Exception {
        kelimeler words = Robolectric.setupActivity(kelimeler.class);
        int index = word(words, -1);
        assertEquals(View.INVISIBLE, words.findViewById(R.id.turkce).getVisibility());
        assertEquals(View.INVISIBLE, words.findViewById(R.id.esanlam).getVisibility());
        words.findViewById(R.id.turkcegoster).performClick();
        assertEquals(View.VISIBLE, words.findViewById(R.id.turkce).getVisibility());
        assertEquals("kelime " + index, text(words, R.id.turkce));
        words.findViewById(R.id.esanlamgoster).performClick();
        assertEquals(View.VISIBLE, words.findViewById(R.id.esanlam).getVisibility());
        assertEquals("synonym " + index, text(words, R.id.esanlam));

        words.findViewById(R.id.ileri).performClick();
        assertEquals(View.GONE, words.findViewById(R.id.turkce).getVisibility());
        assertEquals(View.GONE, words.findViewById(R.id.esanlam).getVisibility());
        assertEquals(View.VISIBLE, words.findViewById(R.id.turkcegoster).getVisibility());
        assertEquals(View.VISIBLE, words.findViewById(R.id.esanlamgoster).getVisibility());
        // After ileri the new index is already in mQuestionNumber, so the wait is for that word
        // and not the one just shown.
        word(words, (int) field(words, "mQuestionNumber"));
    }

    @Test
    public void aChangeToAnEarlierQuestionOrWordLeavesTheShownOneAlone() throws Exception {
        sorucevap quiz = open(0);
        int earlier = shown(quiz, 0, -1);
        choice(quiz, earlier % 4).performClick();
        int index = next(quiz, 0);
        // The URL joins the source's host with the earlier index, the layout Database builds, so
        // the change reaches the earlier node's listener.
        change("https://vocab-questions.example/" + earlier);
        // Neither the shown question nor mAnswer may take the changed node's value.
        assertEquals("vocab " + index, text(quiz, R.id.soru));
        assertEquals("vocab " + index + " " + (index % 4 + 1), field(quiz, "mAnswer"));

        kelimeler words = Robolectric.setupActivity(kelimeler.class);
        earlier = word(words, -1);
        words.findViewById(R.id.ileri).performClick();
        index = word(words, (int) field(words, "mQuestionNumber"));
        change("https://words-db.example/" + earlier);
        assertEquals("word " + index, text(words, R.id.ingilizce));
    }

    @Test
    public void aMissTurnsTheTapRedAndTheRightChoiceGreenInEveryMode() throws Exception {
        for (int mode = 0; mode < 3; mode++) {
            sorucevap quiz = open(mode);
            int index = shown(quiz, mode, -1);
            // seen[tapped][right] records each wrong-tap and right-choice pair met; there are 4 ×
            // 3 = 12 pairs with tapped different from right.
            boolean[][] seen = new boolean[4][4];
            int left = 12;
            for (int misses = 1; left > 0; misses++) {
                // Right positions depend on which questions are drawn, so the loop is capped at
                // 400 questions instead of running on.
                assertTrue("every tapped and right pair within 400 questions", misses < 400);
                int right = index % 4;
                int tapped = (right + 1) % 4;
                // Takes the highest choice not yet missed against this right position, else right
                // + 1; e.g. index 5 gives right 1, and the fallback 2 is replaced by 3.
                for (int other = 0; other < 4; other++) if (other != right && !seen[other][right]) tapped = other;
                if (!seen[tapped][right]) left--;
                seen[tapped][right] = true;
                choice(quiz, tapped).performClick();
                // Every question here is a miss, so the miss count equals the loop counter and
                // hits stay at zero.
                assertEquals(":" + misses, text(quiz, R.id.yanlisscore));
                assertEquals(":0", text(quiz, R.id.score));
                for (int other = 0; other < 4; other++) {
                    // Only the tapped button turns R.color.kirmizi and the right one
                    // R.color.yesil; the other two keep their normal background.
                    int expected = other == tapped ? R.color.kirmizi : other == right ? R.color.yesil : 0;
                    assertEquals(expected == 0 ? 0 : quiz.getColor(expected), color(choice(quiz, other)));
                }
                index = next(quiz, mode);
            }
        }
    }

    @Test
    public void aHitCountsOnceAndFurtherTapsWaitForTheNextQuestionInEveryMode() throws Exception {
        for (int mode = 0; mode < 3; mode++) {
            sorucevap quiz = open(mode);
            int index = shown(quiz, mode, -1);
            boolean[] seen = new boolean[4];
            int left = 4;
            // Runs until each of the four right positions has been hit, capped at 200 questions.
            for (int hits = 1; left > 0; hits++) {
                assertTrue("every choice right within 200 questions", hits < 200);
                if (!seen[index % 4]) left--;
                seen[index % 4] = true;
                // Taps the right button first and then the other three, e.g. C, D, A, B for index
                // 6; only the first tap may count or colour anything.
                for (int tap = 0; tap < 4; tap++) choice(quiz, (index + tap) % 4).performClick();
                assertEquals(":" + hits, text(quiz, R.id.score));
                assertEquals(":0", text(quiz, R.id.yanlisscore));
                for (int other = 0; other < 4; other++) {
                    assertEquals(other == index % 4 ? quiz.getColor(R.color.yesil) : 0, color(choice(quiz, other)));
                }
                index = next(quiz, mode);
            }
        }
    }

    private static void assertModeScoresAHitAndLoadsTheNextQuestion(int mode, String instruction) throws Exception {
        sorucevap quiz = open(mode);
        // Each mode shows its own instruction in hatirlatma.
        assertEquals(instruction, text(quiz, R.id.hatirlatma));
        int index = shown(quiz, mode, -1);
        Button right = choice(quiz, index % 4);
        right.performClick();
        assertEquals(":1", text(quiz, R.id.score));
        assertEquals(quiz.getColor(R.color.yesil), color(right));
        next(quiz, mode);
        // Loading the next question restores the tapped button's normal background.
        assertEquals(0, color(right));
    }

    private static sorucevap open(int mode) {
        sorucevap quiz = Robolectric.setupActivity(sorucevap.class);
        quiz.findViewById(R.id.sorucevapgit).performClick();
        quiz.findViewById(MODES[mode]).performClick();
        return quiz;
    }

    /** Lets the one-second timer run out and waits for the question it loads. */
    private static int next(sorucevap quiz, int mode) throws Exception {
        // mQuestionNumber already holds the index the timer will load, so shown waits for exactly
        // that node and not a leftover one.
        int drawn = (int) field(quiz, "mQuestionNumber");
        // Advances the paused main looper by one second so the delayed load runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shown(quiz, mode, drawn);
    }

    /** Waits until question, choices and answer of one node (of any, for -1) have all arrived. */
    private static int shown(sorucevap quiz, int mode, int index) throws Exception {
        String source = Database.SOURCES[mode] + " ";
        // A one-element array lets the lambda pass the parsed index out.
        int[] shown = new int[1];
        Database.waitFor(() -> {
            String question = text(quiz, R.id.soru);
            if (!question.matches(source + "\\d+")) return false;
            shown[0] = Integer.parseInt(question.substring(source.length()));
            for (int choice = 0; choice < 4; choice++) {
                // Each choice must belong to the question's node, so a screen mixing two nodes
                // keeps the wait going.
                if (!text(quiz, CHOICES[choice]).equals(question + " " + (choice + 1))) return false;
            }
            // The answer must be the node's right choice, e.g. "vocab 6 3" for vocab question 6; a
            // non-negative index also pins which node.
            return (index < 0 || index == shown[0]) && (question + " " + (shown[0] % 4 + 1)).equals(field(quiz, "mAnswer"));
        });
        return shown[0];
    }

    /** Overwrites a node through the app's database client, which tells every listener below it at once. */
    private static void change(String node) throws Exception {
        Firebase ref = new Firebase(node);
        boolean[] seen = new boolean[1];
        // Listening on the same node shows when the client has applied the write.
        ValueEventListener listener = ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                seen[0] |= "changed".equals(snapshot.getValue());
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        ref.setValue("changed");
        Database.waitFor(() -> seen[0]);
        // Removed so later changes to the node no longer reach this listener.
        ref.removeEventListener(listener);
    }

    private static int word(kelimeler words, int index) throws Exception {
        int[] shown = new int[1];
        Database.waitFor(() -> {
            String english = text(words, R.id.ingilizce);
            if (!english.matches("word \\d+")) return false;
            // Skips the five characters of "word ".
            shown[0] = Integer.parseInt(english.substring(5));
            // Meaning and synonym are filled while still hidden, so the card is complete before
            // any reveal.
            return (index < 0 || index == shown[0]) && text(words, R.id.turkce).equals("kelime " + shown[0])
                    && text(words, R.id.esanlam).equals("synonym " + shown[0]);
        });
        return shown[0];
    }

    private static Object field(Activity screen, String name) {
        try {
            // getDeclaredField looks only at the activity's own class, so the field must be
            // declared in sorucevap or kelimeler itself.
            Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(screen);
        } catch (ReflectiveOperationException e) {
            // Turns a missing field into a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    private static Button choice(sorucevap quiz, int choice) {
        return quiz.findViewById(CHOICES[choice]);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The colour a choice was marked with; 0 for its normal background. */
    private static int color(Button choice) {
        return choice.getBackground() instanceof ColorDrawable ? ((ColorDrawable) choice.getBackground()).getColor() : 0;
    }
}
