/*
 * Supplies the two pages of a test screen, a reading passage and an answer sheet, to a ViewPager,
 * along with their tab titles. Both fragments are built once in the constructor, and getItem hands
 * back those same instances. Answers picked in the question fragment pass through this adapter to
 * the listener given to setOnUpdateAnswerListener. Column changes go the other way, through
 * updateOrientation, to the answer sheet.
 */
package english.test.reading.adapters;

import android.content.Context;
import android.graphics.Typeface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import english.test.reading.fragments.FragmentQuestion;
import english.test.reading.fragments.FragmentReading;
import english.test.reading.object.QuestionObject;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * The index in this array is the page position, so the titles, the getItem cases and the count
     * of 2 must stay in step.
     */
    private static final String[] TAB_TITLES = new String[]{
            "PASSAGE READING",
            "ANSWER SHEET"
    };

    FragmentReading fragmentReading;
    FragmentQuestion fragmentQuestion;

    Context mContext;
    int INDEX;
    List<String> mListPassage;
    List<QuestionObject> mListQuestion;
    Typeface mTypeface;

    public TabPagerAdapter(Context context,
                           int index,
                           List<String> listPassage,
                           List<QuestionObject> listQuestion,
                           Typeface typeface,
                           FragmentManager fm, int behavior) {
        super(fm, behavior);
        mContext = context;
        INDEX = index;
        mListPassage = listPassage;
        mListQuestion = listQuestion;
        mTypeface = typeface;

        // Both fragments get the same level index; the passage goes only to the reading page and
        // the questions only to the answer sheet.
        fragmentReading = new FragmentReading(mContext, 0, TAB_TITLES[0], mListPassage, mTypeface, index);
        fragmentQuestion = new FragmentQuestion(mContext, 1, TAB_TITLES[1], mListQuestion, mTypeface, INDEX);

        // The listener field is read when an answer arrives, not here, so it may be set after
        // construction as long as it is set before the first answer.
        fragmentQuestion.setOnFragmentAnswerCheckedListener(new FragmentQuestion.OnFragmentAnswerCheckedListener() {
            @Override
            public void onFragmentAnswerChecked(int question, int answer) {
                listener.onUpdateAnswer(question, answer);
            }
        });
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TAB_TITLES[position];
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        switch (position) {
            case 0:
                return fragmentReading;
            case 1:
                return fragmentQuestion;
            default:
                // Only positions 0 and 1 exist, because getCount returns 2.
                return null;
        }
    }

    /**
     * Only the answer sheet is told about the new column count; the reading page is left as it is.
     */
    public void updateOrientation(int numOfCol){
        if (fragmentQuestion != null){
            fragmentQuestion.updateOrientation(numOfCol);
        }
    }

    public interface OnUpdateAnswerListener{
        void onUpdateAnswer(int question, int answer);
    }

    OnUpdateAnswerListener listener;
    public void setOnUpdateAnswerListener(OnUpdateAnswerListener onUpdateAnswerListener){
        listener = onUpdateAnswerListener;
    }

    @Override
    public int getCount() {
        // Show 2 total pages.
        return 2;
    }
}
