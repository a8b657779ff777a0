/*
 * Runs one test: it loads a passage and a question list from JSON asset files picked by level
 * index and test position, then shows them on two tabs through TabPagerAdapter. Each answer from
 * the answer sheet sets one slot of scoreArray to 1 or 0. When no slot is left at -1, the submit
 * button becomes fully opaque, and that opacity is what allows submission. On submit, the number
 * of finished tests for the level and the best percentage for this test are kept in shared
 * preferences, and RESULT_OK is set when either one changes. A result dialog can then open
 * ResultActivity with the question list.
 */
package english.test.reading.comprehension;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import english.test.reading.adapters.TabPagerAdapter;
import english.test.reading.object.QuestionObject;
import english.test.reading.others.DialogResult;
import english.test.reading.others.MyVariables;
import english.test.reading.preferences.SharedPreferenceUtil;

import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyTestActivity extends AppCompatActivity {

    TabLayout mTabLayout;
    ViewPager mViewPager;
    TabPagerAdapter mAdapter;
    Typeface mTypeface;
    Button btnSubmit;

    List<String> mListPassage;
    List<QuestionObject> mListQuestion;

    int TEST_INDEX;
    int TEST_POSITION;

    /**
     * One slot per question: -1 means unanswered, 0 wrong and 1 correct, and the sum of the slots
     * is the score.
     */
    int[] scoreArray;
    int score = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved fragments are not restored: the system could not rebuild them, as they take
        // their passage, questions and listener from TabPagerAdapter, which builds them again below.
        super.onCreate(null);

        mTypeface = Typeface.createFromAsset(getAssets(), "myfont.ttf");

        TEST_INDEX = getIntent().getExtras().getInt("value_test_index");
        TEST_POSITION = getIntent().getExtras().getInt("value_test_position");

        setContentView(R.layout.activity_test);
        // Must run before the adapter and scoreArray are built, because both use the loaded lists.
        initializeData();
        RelativeLayout layoutTop = (RelativeLayout)findViewById(R.id.layout_testing_top);
        layoutTop.setBackgroundColor(Color.parseColor(MyVariables.allListColor[TEST_INDEX]));

        TextView tvTittle = (TextView) findViewById(R.id.tv_testing_tittle);
        tvTittle.setText("Test No. " + String.valueOf(TEST_POSITION +1));
        tvTittle.setTypeface(mTypeface, Typeface.BOLD);

        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        // The adapter keeps these list references, so the fragments show the lists loaded above.
        mAdapter = new TabPagerAdapter(getApplicationContext(), TEST_INDEX, mListPassage, mListQuestion, mTypeface, getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        mAdapter.setOnUpdateAnswerListener(new TabPagerAdapter.OnUpdateAnswerListener() {
            @Override
            public void onUpdateAnswer(int question, int answer) {
                // A changed answer overwrites its slot, so the score follows each question's
                // latest choice.
                if (mListQuestion.get(question).isCorrect(answer)){
                    scoreArray[question] = 1;
                }else{
                    scoreArray[question] = 0;
                }
                // The button is never turned off again here, because an answered slot never
                // returns to -1.
                if (isAllQuestionSelected()){
                    btnSubmit.setClickable(true);
                    btnSubmit.setAlpha(1.0f);
                }
            }
        });
        mViewPager.setAdapter(mAdapter);

        mTabLayout = (TabLayout)findViewById(R.id.tab_layout);
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.setBackgroundColor(Color.parseColor(MyVariables.allListColor[TEST_INDEX]));

        btnSubmit = (Button) findViewById(R.id.btn_testing_submit);
        btnSubmit.setTypeface(mTypeface, Typeface.BOLD);
        // setOnClickListener below makes the view clickable again, so the handler tests the alpha
        // value rather than the clickable flag.
        btnSubmit.setClickable(false);
        btnSubmit.setAlpha(0.2f);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only counts as enabled once every question has an answer
                if (btnSubmit.getAlpha() == 1.0f){

                    // One key per test: level times 200 plus the test number. For example, level 2
                    // with position 4 gives 405. Keys stay distinct as long as no level has more
                    // than 200 tests.
                    String keyProgress = String.valueOf( (TEST_INDEX * 200) + ( TEST_POSITION + 1) );
                    int oldProgress = SharedPreferenceUtil.getInstance(getApplicationContext(), getApplicationContext().getPackageName()).getProgress(keyProgress);
                    // A stored -1 is treated as never submitted, so the level's count of finished
                    // tests grows only on the first submit of this test.
                    if (oldProgress == -1){
                        int numOfTestDone = SharedPreferenceUtil.getInstance(getApplicationContext(), getApplicationContext().getPackageName()).getNumberOfTestDone("main_progress:" + String.valueOf(TEST_INDEX));
                        numOfTestDone++;
                        SharedPreferenceUtil.getInstance(getApplicationContext(), getApplicationContext().getPackageName()).setNumberOfTestDone("main_progress:" + String.valueOf(TEST_INDEX), numOfTestDone);

                        setResult(RESULT_OK);
                    }

                    calculateScore();
                    // A percentage rounded down by integer division; for example, 7 of 10 gives 70
                    // and 2 of 3 gives 66.
                    int newProgress = (score * 100) / mListQuestion.size();
                    oldProgress = SharedPreferenceUtil.getInstance(getApplicationContext(), getApplicationContext().getPackageName()).getProgress(keyProgress);
                    // Only a better percentage is stored; the first submit always stores one,
                    // since -1 is below any result from 0 to 100.
                    if (oldProgress < newProgress){
                        SharedPreferenceUtil.getInstance(getApplicationContext(), getApplicationContext().getPackageName()).setProgress(keyProgress, newProgress);

                        setResult(RESULT_OK);
                    }

                    // The dialog receives the raw number of correct answers and the number of
                    // questions, not the percentage.
                    DialogResult dialogResult = new DialogResult(MyTestActivity.this, mTypeface, score, mListQuestion.size(), MyVariables.allListColor[TEST_INDEX]);
                    dialogResult.setOnSeeResultListener(new DialogResult.OnSeeResultListener() {
                        @Override
                        public void onSeeResult() { //view result
                            Intent intent = new Intent(MyTestActivity.this, ResultActivity.class);
                            intent.putExtra("value_result_index", TEST_INDEX);
                            intent.putExtra("value_result_position", TEST_POSITION);
                            // The list travels as a serializable extra, so QuestionObject must be
                            // serializable for the intent to carry it.
                            intent.putExtra("value_result_list_question", (Serializable)mListQuestion);

                            startActivity(intent);
                        }
                    });
                    if (!dialogResult.isShowing()){
                        dialogResult.show();
                    }
                }
            }
        });

        // Every slot starts at -1, so submit stays off until each question has an answer.
        scoreArray = new int[mListQuestion.size()];
        for (int i = 0; i < scoreArray.length; i++){
            scoreArray[i] = -1;
        }

    }

    /**
     * True only when every slot holds 0 or 1; an empty array also gives true.
     */
    private boolean isAllQuestionSelected(){
        for (int e : scoreArray){
            if (e == -1){
                return false;
            }
        }
        return true;
    }

    /**
     * Called only after every slot is set, so no -1 enters the sum; for example, 7 correct out of
     * 10 gives a score of 7.
     */
    private void calculateScore(){
        score = 0;
        for (int e : scoreArray){
            score = score + e;
        }
    }

    private void initializeData() {
        try{
            // Folders and files are numbered from 1: level 0 with position 2 reads the passage
            // from "1/q3.txt" and the questions from "1/3.txt", both as JSON arrays.
            String path = String.valueOf(TEST_INDEX + 1) + "/q" + String.valueOf(TEST_POSITION + 1) + ".txt";

            InputStream is = getApplicationContext().getAssets().open(path);
            // The buffer is sized from available() and filled by a single read, and the bytes are
            // decoded with the platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer);

            Type listType = new TypeToken<ArrayList<String>>(){}.getType();
            Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
            mListPassage = gson.fromJson(json, listType);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            String path = String.valueOf(TEST_INDEX + 1) + "/" + String.valueOf(TEST_POSITION + 1) + ".txt";

            InputStream is = getApplicationContext().getAssets().open(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer);

            Type listType = new TypeToken<ArrayList<QuestionObject>>(){}.getType();
            Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
            // Gson maps each JSON object onto the fields of a QuestionObject.
            mListQuestion = gson.fromJson(json, listType);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        int column = getApplicationContext().getResources().getInteger(R.integer.column_list_number);

        // Passes the column count for the new configuration on to the answer sheet.
        mAdapter.updateOrientation(column);

    }
}
