/*
 * Drives the app end to end under Robolectric. Each test starts from a freshly launched
 * MainActivity, taps rows through the Screen helper and opens each captured intent as the next
 * activity. The jobs cover the category and level lists, entering a test through the interstitial,
 * answering and submitting, the result dialog and result list, progress returning up the chain of
 * screens, and a test surviving rotation and recreation. Results travel back only when
 * returnResult is called, innermost screen first.
 */
package english.test.reading.comprehension;

import static english.test.reading.comprehension.Screen.answer;
import static english.test.reading.comprehension.Screen.answerAll;
import static english.test.reading.comprehension.Screen.click;
import static english.test.reading.comprehension.Screen.open;
import static english.test.reading.comprehension.Screen.row;
import static english.test.reading.comprehension.Screen.submit;
import static english.test.reading.comprehension.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.tabs.TabLayout;

import english.test.reading.preferences.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** One test a job, each starting from the main screen and following the intents the app starts. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * Rebuilt before every test, so no test sees screens left by another.
     */
    MainActivity main;

    @Before
    public void start() {
        main = Screen.launch();
    }

    /** Main row 0, level 1, test 1: the test with three questions of 3, 4 and 5 options. */
    MyTestActivity firstTest() {
        // Each click captures the intent the tapped row started, and open builds and sets up the
        // next activity from it, as the app itself would.
        LevelActivity levels = open(LevelActivity.class, click(main, R.id.recyclerView_main, 0));
        ListingActivity listing = open(ListingActivity.class, click(levels, R.id.recyclerView_levels, 0));
        return open(MyTestActivity.class, click(listing, R.id.recyclerView_listing, 0));
    }

    @Test
    public void mainScreenListsTheCategories() {
        // Five rows: row 0 for the levels and rows 1 to 4 for categories 10 to 13.
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.recyclerView_main)).getAdapter().getItemCount());
        View row = row(main, R.id.recyclerView_main, 2);
        assertEquals("ESL READING", text(row, R.id.tv_item_main_tittle));
        // Row 2 reads category 11, whose listing holds 31 tests, and shows 0% because nothing has
        // been submitted yet.
        assertEquals("Numbers of test: 31", text(row, R.id.tv_item_main_subtittle));
        assertEquals("0%", text(row, R.id.tv_item_main_progress));
    }

    @Test
    public void levelOpensItsList() {
        LevelActivity levels = open(LevelActivity.class, click(main, R.id.recyclerView_main, 0));
        assertEquals("LEVEL: 3", text(row(levels, R.id.recyclerView_levels, 2), R.id.tv_item_level_tittle));
        ListingActivity listing = open(ListingActivity.class, click(levels, R.id.recyclerView_levels, 2));
        assertEquals("LEVEL 3", text(listing.getWindow().getDecorView(), R.id.tv_listing_tittle));
        // Each level lists ten tests.
        assertEquals(10, listing.mAdapter.getItemCount());
    }

    @Test
    public void categoryOpensItsList() {
        Intent intent = click(main, R.id.recyclerView_main, 3);
        assertEquals(ListingActivity.class.getName(), intent.getComponent().getClassName());
        // Row 3 maps to 9 + 3 = 12.
        assertEquals(12, intent.getIntExtra("value_main_index", -1));
        ListingActivity listing = open(ListingActivity.class, intent);
        assertEquals("PASSAGE COMPLETION", text(listing.getWindow().getDecorView(), R.id.tv_listing_tittle));
        assertEquals("Test No. 1", text(row(listing, R.id.recyclerView_listing, 0), R.id.tv_item_list));
        // Category 12 lists twelve tests.
        assertEquals(12, listing.mAdapter.getItemCount());
    }

    @Test
    public void testClickGoesThroughTheAdIntoTheTest() {
        ListingActivity listing = open(ListingActivity.class, click(main, R.id.recyclerView_main, 2));
        // The interstitial is already loaded once the listing is set up, before any tap.
        assertTrue(listing.mInterstitialAds.isLoaded());
        Intent intent = click(listing, R.id.recyclerView_listing, 4);
        assertEquals(MyTestActivity.class.getName(), intent.getComponent().getClassName());
        MyTestActivity test = open(MyTestActivity.class, intent);
        assertEquals("Test No. 5", text(test.getWindow().getDecorView(), R.id.tv_testing_tittle));
        // Row 2 is category 11, and the test keeps that index as TEST_INDEX while its position, 4,
        // picks Test No. 5.
        assertEquals(11, test.TEST_INDEX);
        // If the tap showed the interstitial, showing cleared its loaded flag, so this holds only
        // if the listing loads another ad afterwards.
        assertTrue(listing.mInterstitialAds.isLoaded());
    }

    @Test
    public void takingATestShowsPassageAndAnswerSheetAndSubmitWaitsForEveryAnswer() {
        MyTestActivity test = firstTest();
        TabLayout tabs = test.findViewById(R.id.tab_layout);
        assertEquals("PASSAGE READING", tabs.getTabAt(0).getText().toString());
        assertEquals("ANSWER SHEET", tabs.getTabAt(1).getText().toString());
        assertTrue(text(test.getWindow().getDecorView(), R.id.tv_fragment_reading_passage)
                .startsWith("PASSAGE NO. 1\n\nSam has a dog named Max."));
        tabs.getTabAt(1).select();
        for (int q = 0; q < 3; q++) {
            View row = row(test, R.id.recyclerView_testing, q);
            assertEquals("Q" + (q + 1) + ". ", text(row, R.id.tv_item_question).substring(0, 4));
            // Option D shows from the second question on and E only on the third, matching three,
            // four and five options.
            assertEquals(q >= 1, row.findViewById(R.id.rb_optionD).getVisibility() == View.VISIBLE);
            assertEquals(q == 2, row.findViewById(R.id.rb_optionE).getVisibility() == View.VISIBLE);
        }
        answer(test, 0, 0);
        answer(test, 1, 0);
        submit(test);
        // With the third question unanswered, submit shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        answer(test, 2, 0);
        submit(test);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void submitSavesProgressAndShowsTheResult() {
        MyTestActivity test = firstTest();
        answerAll(test, true);
        submit(test);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog.getWindow().getDecorView();
        assertEquals("Excellent!", text(view, R.id.tv_dialog_header));
        assertEquals("3/3", text(view, R.id.tv_progress_result));
        assertEquals("Right: 3", text(view, R.id.tv_result_correct));
        assertEquals("Wrong: 0", text(view, R.id.tv_result_wrong));
        assertEquals("Total questions: 3", text(view, R.id.tv_result_totalquestion));
        assertEquals(100, ((ProgressBar) view.findViewById(R.id.progress_bar_result)).getProgress());
        SharedPreferenceUtil preferences = SharedPreferenceUtil.getInstance(test, test.getPackageName());
        // The best score is stored as a percentage under the key index * 200 + position + 1, here
        // 0 * 200 + 0 + 1 = 1.
        assertEquals(100, preferences.getProgress("1"));
        // Level index 0 now counts one test done.
        assertEquals(1, preferences.getNumberOfTestDone("main_progress:0"));
        view.findViewById(R.id.btn_dialog_tryagain).performClick();
        // Try again dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void seeResultsListsEachQuestionWithItsAnswer() {
        MyTestActivity test = firstTest();
        // Even with every answer wrong, the result rows list each question with its right option,
        // which is what rows 0 and 2 check.
        answerAll(test, false);
        submit(test);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_see_result).performClick();
        // See result starts ResultActivity from the test screen, so its intent is taken from
        // there.
        ResultActivity result = open(ResultActivity.class, shadowOf(test).getNextStartedActivity());
        assertEquals("TEST NO. 1", text(result.getWindow().getDecorView(), R.id.tv_main_result));
        View row = row(result, R.id.recyclerView_result, 0);
        assertEquals("Q1.  What is the dog's name?", text(row, R.id.tv_item_result_question));
        assertTrue(text(row, R.id.rb_item_result_answer).endsWith(". Max"));
        assertTrue(text(row(result, R.id.recyclerView_result, 2), R.id.rb_item_result_answer).endsWith(". Water"));
    }

    /** Hands the result that the activity set back to the one that started it. */
    static void returnResult(Activity from, Activity to, Intent started) {
        // Replays onActivityResult on the starting activity with the code and intent the finished
        // one set, matched by the intent that started it.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void progressFlowsBackToEachList() {
        Intent toLevels = click(main, R.id.recyclerView_main, 0);
        LevelActivity levels = open(LevelActivity.class, toLevels);
        Intent toListing = click(levels, R.id.recyclerView_levels, 0);
        ListingActivity listing = open(ListingActivity.class, toListing);
        Intent toTest = click(listing, R.id.recyclerView_listing, 0);
        MyTestActivity test = open(MyTestActivity.class, toTest);
        answerAll(test, true);
        submit(test);
        // Innermost first, as the screens would close: test to listing, listing to level list,
        // level list to main.
        returnResult(test, listing, toTest);
        returnResult(listing, levels, toListing);
        returnResult(levels, main, toLevels);
        assertEquals("100%", text(row(listing, R.id.recyclerView_listing, 0), R.id.tv_item_progress));
        // One of the ten tests in level 1 is done, which shows as 10%.
        assertEquals("10%", text(row(levels, R.id.recyclerView_levels, 0), R.id.tv_item_level_progress));
        // Main row 0 counts done tests over all ten levels of ten tests each, so 1 of 100 gives
        // 1%.
        assertEquals("1%", text(row(main, R.id.recyclerView_main, 0), R.id.tv_item_main_progress));
    }

    @Test
    public void rotationRespansTheAnswerSheetAndRecreationRebuildsTheTest() {
        // Built through a controller rather than open, so the same activity can go through a
        // configuration change and a recreate.
        ActivityController<MyTestActivity> controller = Robolectric.buildActivity(MyTestActivity.class,
                Screen.extra("value_test_index", 0).putExtra("value_test_position", 0)).setup();
        MyTestActivity test = controller.get();
        RecyclerView sheet = test.findViewById(R.id.recyclerView_testing);
        // In portrait the answer sheet has one column.
        assertEquals(1, ((StaggeredGridLayoutManager) sheet.getLayoutManager()).getSpanCount());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // The activity handles the change itself instead of being rebuilt, so the same instance
        // and the same list stay.
        assertSame(test, controller.get());
        // The landscape qualifier now gives two columns on the same layout manager.
        assertEquals(2, ((StaggeredGridLayoutManager) sheet.getLayoutManager()).getSpanCount());
        // recreate does rebuild the activity, and the new instance reloads the passage and
        // questions from its intent extras.
        test = controller.recreate().get();
        assertTrue(text(test.getWindow().getDecorView(), R.id.tv_fragment_reading_passage).startsWith("PASSAGE NO. 1"));
        answerAll(test, true);
        submit(test);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
