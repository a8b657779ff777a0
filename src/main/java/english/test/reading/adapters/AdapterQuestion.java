/*
 * Renders a quiz as one row per QuestionObject, showing a numbered question and up to five radio
 * options tinted with a colour string passed in. The number of options shown follows
 * getNumberOfOption, and unused buttons are hidden. Whenever the checked button in a row changes,
 * the row position and a zero-based option index are passed to the OnAnswerCheckedListener set
 * with setOnAnswerCheckedListener. That listener must be registered before the user can pick an
 * answer. The adapter keeps no answers itself; storing them is left to the listener.
 */
package english.test.reading.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import english.test.reading.comprehension.R;
import english.test.reading.object.QuestionObject;

import java.util.List;

public class AdapterQuestion extends RecyclerView.Adapter<AdapterQuestion.MyViewHolder> {
    private List<QuestionObject> mListQuestion;
    Context pContext;
    Typeface mTypeface;
    OnAnswerCheckedListener mlistener;
    String COLOR_VALUE;


    public AdapterQuestion(final Context pContext, final List<QuestionObject> mList, final Typeface mTypeface, final String color_value) {
        this.pContext = pContext;
        this.mListQuestion = mList;
        this.mTypeface = mTypeface;
        this.COLOR_VALUE = color_value;
    }

    @Override
    public AdapterQuestion.MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_testing_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        // The question is renumbered from the row position after its stored prefix is dropped, so
        // "3. Who is it?" at row 0 becomes "Q1.  Who is it?", keeping the space from the source.
        String questionName = "Q" + String.valueOf(position+1) + ". " +
                getQuestionNameEdited(mListQuestion.get(position).getQuestionName());
        // Options 0 to 2 are read unconditionally, so every question needs at least three.
        String option1Question = mListQuestion.get(position).getQuestionOption(0);
        String option2Question = mListQuestion.get(position).getQuestionOption(1);
        String option3Question = mListQuestion.get(position).getQuestionOption(2);
        myViewHolder.tvQuestion.setText(questionName);
        myViewHolder.tvQuestion.setTypeface(mTypeface, Typeface.BOLD);
        myViewHolder.rbA.setText(option1Question);
        myViewHolder.rbA.setButtonTintList(ColorStateList.valueOf(Color.parseColor(COLOR_VALUE)));
        myViewHolder.rbA.setTypeface(mTypeface, Typeface.BOLD);
        myViewHolder.rbB.setText(option2Question);
        myViewHolder.rbB.setButtonTintList(ColorStateList.valueOf(Color.parseColor(COLOR_VALUE)));
        myViewHolder.rbB.setTypeface(mTypeface, Typeface.BOLD);
        myViewHolder.rbC.setText(option3Question);
        myViewHolder.rbC.setButtonTintList(ColorStateList.valueOf(Color.parseColor(COLOR_VALUE)));
        myViewHolder.rbC.setTypeface(mTypeface, Typeface.BOLD);

        // Five options fill D and E, four options hide E, and three hide both; any other count
        // leaves D and E as they were inflated from the layout.
        if (mListQuestion.get(position).getNumberOfOption() == 5) {
            String option4Question = mListQuestion.get(position).getQuestionOption(3);
            myViewHolder.rbD.setText(option4Question);
            myViewHolder.rbD.setTypeface(mTypeface, Typeface.BOLD);
            myViewHolder.rbD.setButtonTintList(ColorStateList.valueOf(Color.parseColor(COLOR_VALUE)));
            String option5Question = mListQuestion.get(position).getQuestionOption(4);
            myViewHolder.rbE.setText(option5Question);
            myViewHolder.rbE.setTypeface(mTypeface, Typeface.BOLD);
            myViewHolder.rbE.setButtonTintList(ColorStateList.valueOf(Color.parseColor(COLOR_VALUE)));
        } else if(mListQuestion.get(position).getNumberOfOption() == 4){
            String option4Question = mListQuestion.get(position).getQuestionOption(3);
            myViewHolder.rbD.setText(option4Question);
            myViewHolder.rbD.setTypeface(mTypeface, Typeface.BOLD);
            myViewHolder.rbD.setButtonTintList(ColorStateList.valueOf(Color.parseColor(COLOR_VALUE)));
            // Hidden buttons are not made visible again here; reuse still shows the right buttons
            // because getItemViewType keeps each holder on one position.
            myViewHolder.rbE.setVisibility(View.GONE);
        } else if (mListQuestion.get(position).getNumberOfOption() == 3) {
            myViewHolder.rbD.setVisibility(View.GONE);
            myViewHolder.rbE.setVisibility(View.GONE);
        }

        myViewHolder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int answer;
                if (myViewHolder.rbA.isChecked()) {
                    answer = 0;
                } else if (myViewHolder.rbB.isChecked()){
                    answer = 1;
                } else if (myViewHolder.rbC.isChecked()){
                    answer = 2;
                } else if (myViewHolder.rbD.isChecked()){
                    answer = 3;
                } else if (myViewHolder.rbE.isChecked()){
                    answer = 4;
                } else {
                    // A value of -1 reports that no button is checked, which happens when the
                    // group's check is cleared.
                    answer = -1;
                }
                mlistener.onAnswerChecked(position, answer);
            }
        });
    }

    private String getQuestionNameEdited(String questionName) {
        // Without a dot, indexOf returns -1, so substring(0) keeps the whole name; with a dot,
        // everything up to and including the first one is dropped.
        int dotPosition = questionName.indexOf('.');
        return questionName.substring(dotPosition+1);
    }

    @Override
    public int getItemCount() {
        return mListQuestion.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvQuestion;
        RadioButton rbA, rbB, rbC, rbD, rbE;
        RadioGroup radioGroup;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvQuestion = (TextView) itemView.findViewById(R.id.tv_item_question);
            rbA = (RadioButton) itemView.findViewById(R.id.rb_optionA);
            rbB = (RadioButton) itemView.findViewById(R.id.rb_optionB);
            rbC = (RadioButton) itemView.findViewById(R.id.rb_optionC);
            rbD = (RadioButton) itemView.findViewById(R.id.rb_optionD);
            rbE = (RadioButton) itemView.findViewById(R.id.rb_optionE);
            radioGroup = (RadioGroup) itemView.findViewById(R.id.radio_group_item);
        }
    }

    public void setOnAnswerCheckedListener(final OnAnswerCheckedListener listener) {
        this.mlistener = listener;
    }

    public interface OnAnswerCheckedListener{
        void onAnswerChecked(int question, int answer);
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position gets its own view type, so a holder, with its hidden buttons and checked
        // state, is only recycled into the same question.
        return position;
    }
}
