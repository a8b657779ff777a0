/*
 * Shows a set of questions in a staggered grid and passes each answer the user picks up to a
 * listener. The constructor stores the context, typeface, question list and index, and
 * onCreateView builds the RecyclerView from them. The index picks the adapter's accent color from
 * MyVariables.allListColor. AdapterQuestion reports each checked answer, and the fragment relays
 * it unchanged to mListener, so setOnFragmentAnswerCheckedListener must be called before the user
 * checks an answer. updateOrientation only has an effect once onCreateView has created the layout
 * manager.
 */
package english.test.reading.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import english.test.reading.adapters.AdapterQuestion;
import english.test.reading.comprehension.R;
import english.test.reading.object.QuestionObject;
import english.test.reading.others.MyVariables;

import java.util.List;

public class FragmentQuestion extends Fragment {
    private String title;
    private int page;
    Typeface mTypeface;
    List<QuestionObject> mListQuestionObject;
    RecyclerView mRecyclerView;
    StaggeredGridLayoutManager mLayoutManager;
    Context pContext;
    OnFragmentAnswerCheckedListener mListener;
    int INDEX;

    /**
     * The page and title arguments are accepted but not stored. The index is later used as a
     * position in MyVariables.allListColor, so it must lie in 0..13.
     */
    public FragmentQuestion(Context pContext, int page, String title, List<QuestionObject> mListQuestionObject, Typeface mTypeface, int index) {
        this.pContext = pContext;
        this.mTypeface=mTypeface;
        this.mListQuestionObject=mListQuestionObject;
        INDEX = index;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)

    {
        // Inflate the layout containing the question list.
        View rootView = inflater
                .inflate(R.layout.fragment_testing_question, container, false);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_testing);
        // The column count comes from an integer resource, so resource qualifiers can give a
        // different count per configuration.
        int mNoOfColumns = pContext.getResources().getInteger(R.integer.column_list_number);
        mLayoutManager = new StaggeredGridLayoutManager(mNoOfColumns, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the list itself, not a copy, together with the color string at position
        // INDEX.
        AdapterQuestion mAdapterQuestion = new AdapterQuestion(pContext,mListQuestionObject,mTypeface,MyVariables.allListColor[INDEX]);
        mAdapterQuestion.setOnAnswerCheckedListener(new AdapterQuestion.OnAnswerCheckedListener() {
            @Override
            public void onAnswerChecked(int question, int answer) {
                // The question and answer values are passed on exactly as the adapter reports
                // them.
                mListener.onFragmentAnswerChecked(question,answer);
            }
        });
        mRecyclerView.setAdapter(mAdapterQuestion);
        return rootView;

    }

    /**
     * Changes the grid's column count, for example from 1 to 2 after a rotation. Before
     * onCreateView runs, mLayoutManager is null and the call does nothing.
     */
    public void updateOrientation(int numOfCol) {
        if(mLayoutManager!=null){
            mLayoutManager.setSpanCount(numOfCol);
        }
    }

    public void setOnFragmentAnswerCheckedListener(OnFragmentAnswerCheckedListener mListener) {
        this.mListener = mListener;
    }

    public interface OnFragmentAnswerCheckedListener{
        void onFragmentAnswerChecked(int question, int answer);
    }


}
