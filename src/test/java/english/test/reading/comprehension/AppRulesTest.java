/*
 * Checks the rules the user flows depend on: answer matching, dialog score bands, best-score and
 * test-count bookkeeping, progress shown per category, listing names, and that every listed test
 * loads well-formed questions. Preferences are written directly through SharedPreferenceUtil under
 * the package-named file the app uses, before the screen that reads them is opened.
 */
package english.test.reading.comprehension;

import static english.test.reading.comprehension.Screen.answerAll;
import static english.test.reading.comprehension.Screen.extra;
import static english.test.reading.comprehension.Screen.open;
import static english.test.reading.comprehension.Screen.row;
import static english.test.reading.comprehension.Screen.submit;
import static english.test.reading.comprehension.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ProgressBar;

import english.test.reading.object.QuestionObject;
import english.test.reading.others.DialogResult;
import english.test.reading.preferences.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules and branches the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppRulesTest {
    /**
     * Uses the same file as the app, so values set here are what the screens read.
     */
    SharedPreferenceUtil preferences = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication(),
            RuntimeEnvironment.getApplication().getPackageName());

    ListingActivity listing(int index) {
        return open(ListingActivity.class, extra("value_main_index", index));
    }

    @Test
    public void questionIsCorrectOnlyForItsAnswersOption() {
        QuestionObject question = new QuestionObject();
        for (String option : new String[]{"A. one", "B. two", "C. three", "D. four", "E. five"}) {
            question.addQuestionOption(option);
        }
        question.setAnswer("E");
        // Index 4 is option E, the letter set as the answer.
        assertTrue(question.isCorrect(4));
        assertFalse(question.isCorrect(0));
    }

    @Test
    public void dialogHeaderFollowsTheBandsAtTheirEdges() {
        MainActivity main = open(MainActivity.class, null);
        // Each band is checked at both ends, out of 100: only 100 gives Excellent, 85 to 99 Great,
        // 70 to 84 Good, 50 to 69 Fine, 25 to 49 Poor, 10 to 24 Bad, and below 10 Terrible.
        Object[][] bands = {{100, "Excellent!"}, {99, "Great!"}, {85, "Great!"}, {84, "Good!"}, {70, "Good!"},
                {69, "Fine!"}, {50, "Fine!"}, {49, "Poor!"}, {25, "Poor!"}, {24, "Bad!"}, {10, "Bad!"}, {9, "Terrible!"}};
        for (Object[] band : bands) {
            DialogResult dialog = new DialogResult(main, Typeface.DEFAULT, (int) band[0], 100, "#ff9800");
            dialog.show();
            assertEquals("score " + band[0], band[1], text(dialog.getWindow().getDecorView(), R.id.tv_dialog_header));
            dialog.dismiss();
        }
    }

    @Test
    public void firstSubmitCountsTheTestOnceAndTheBestScoreStays() {
        MyTestActivity test = open(MyTestActivity.class, extra("value_test_index", 12).putExtra("value_test_position", 0));
        answerAll(test, false);
        // Turns question 0 from wrong to right by clicking its answer letter, with A giving option
        // 0.
        Screen.answer(test, 0, test.mListQuestion.get(0).getAnswer().charAt(0) - 'A');
        submit(test);
        // Test index 12 at position 0 gives the key 12 * 200 + 0 + 1 = 2401.
        assertEquals(33, preferences.getProgress("2401"));
        answerAll(test, true);
        submit(test);
        answerAll(test, false);
        submit(test);
        // A later higher score replaces 33, and a lower one leaves 100.
        assertEquals(100, preferences.getProgress("2401"));
        // Three submits of the same test still count as one done test.
        assertEquals(1, preferences.getNumberOfTestDone("main_progress:12"));
    }

    @Test
    public void mainRowZeroSumsTheTenLevelsAndOtherRowsReadTheirCategory() {
        preferences.setNumberOfTestDone("main_progress:0", 10);
        preferences.setNumberOfTestDone("main_progress:9", 5);
        preferences.setNumberOfTestDone("main_progress:13", 10);
        MainActivity main = open(MainActivity.class, null);
        // Row 0 adds indexes 0 to 9: 10 + 5 = 15 done of 100 tests, so 15%.
        assertEquals("15%", text(row(main, R.id.recyclerView_main, 0), R.id.tv_item_main_progress));
        // Row 3 reads index 12, which was never set.
        assertEquals("0%", text(row(main, R.id.recyclerView_main, 3), R.id.tv_item_main_progress));
        // Row 4 reads index 13: 10 of its 20 tests, so 50%.
        assertEquals("50%", text(row(main, R.id.recyclerView_main, 4), R.id.tv_item_main_progress));
    }

    @Test
    public void neverTakenTestShowsZeroPercent() {
        // Position 1 of category 11 has the key 11 * 200 + 1 + 1 = 2202, while position 0 stays
        // unset and reads -1.
        preferences.setProgress(String.valueOf(11 * 200 + 2), 70);
        ListingActivity listing = listing(11);
        View taken = row(listing, R.id.recyclerView_listing, 1);
        View never = row(listing, R.id.recyclerView_listing, 0);
        assertEquals("70%", text(taken, R.id.tv_item_progress));
        assertEquals("0%", text(never, R.id.tv_item_progress));
        // The -1 of a never-submitted test shows as 0, not as a negative value.
        assertEquals(0, ((ProgressBar) never.findViewById(R.id.progress_bar_item)).getProgress());
    }

    @Test
    public void listingNamesEachCategorysTests() {
        // Index 3 is a level and 10 to 13 are the main categories. Category 11 names its tests by
        // topic instead of by number.
        Object[][] lists = {{3, 10, "Test No. 10"}, {10, 106, "Test No. 106"}, {11, 31, "New Year Parties"},
                {12, 12, "Test No. 12"}, {13, 20, "Test No. 20"}};
        for (Object[] list : lists) {
            ListingActivity listing = listing((int) list[0]);
            assertEquals(list[1], listing.listName.size());
            assertEquals(list[2], listing.listName.get(listing.listName.size() - 1));
        }
        assertEquals("Banking", listing(11).listName.get(0));
    }

    /** Every listed test opens with a passage and questions whose answer names one option. */
    @Test
    public void everyListedTestHasItsPassageAndQuestions() {
        int tests = 0;
        // Indexes 0 to 13 cover the ten levels and the four categories.
        for (int index = 0; index < 14; index++) {
            int listed = listing(index).listName.size();
            for (int position = 0; position < listed; position++) {
                MyTestActivity test = Robolectric.buildActivity(MyTestActivity.class,
                        extra("value_test_index", index).putExtra("value_test_position", position)).create().get();
                String where = (index + 1) + "/" + (position + 1);
                assertFalse(where, test.mListPassage.isEmpty());
                assertFalse(where, test.mListQuestion.isEmpty());
                for (QuestionObject question : test.mListQuestion) {
                    assertTrue(where, question.isValidate() && question.getQuestionName().contains("."));
                    int options = question.getNumberOfOption();
                    assertTrue(where, options >= 3 && options <= 5);
                    int right = 0;
                    for (int o = 0; o < options; o++) {
                        assertTrue(where, question.getQuestionOption(o).startsWith((char) ('A' + o) + ". "));
                        right += question.isCorrect(o) ? 1 : 0;
                    }
                    // Exactly one option per question matches the answer.
                    assertEquals(where, 1, right);
                }
                tests++;
            }
        }
        // Ten levels of 10, plus 106, 31, 12 and 20, make 269 tests.
        assertEquals(269, tests);
    }
}
