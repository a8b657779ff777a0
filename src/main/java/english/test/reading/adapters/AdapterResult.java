/*
 * Lists the answer key for a finished quiz. Each row shows the renumbered question and a single
 * radio button holding the text of the correct option, tinted with a colour string passed in. The
 * option is found by matching the stored answer against each option's leading characters, and the
 * raw answer is used when nothing matches.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import english.test.reading.comprehension.R;
import english.test.reading.object.QuestionObject;

import java.util.List;

public class AdapterResult extends RecyclerView.Adapter<AdapterResult.MyViewHolder> {
    List<QuestionObject> mListObject;
    Context pContext;
    Typeface mTypeface;
    String COLOR;

    public AdapterResult(final Context pContext, final List<QuestionObject> mList, final Typeface mTypeface, final String COLOR) {
        this.pContext = pContext;
        this.mListObject = mList;
        this.mTypeface = mTypeface;
        this.COLOR = COLOR;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_result, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String questionName = "Q" + String.valueOf(position+1) + ". " +
                getQuestionNameEdited(mListObject.get(position).getQuestionName());
        holder.tvQuestion.setText(questionName);
        holder.tvQuestion.setTypeface(mTypeface, Typeface.BOLD);
        // The stored answer is shown as the matching option's full text, or unchanged when no
        // option matches.
        String correctAnswer = getCorrectAnswer(mListObject.get(position).getAnswer(), mListObject.get(position));
        holder.rbAnswer.setText(correctAnswer);
        holder.rbAnswer.setTypeface(mTypeface, Typeface.BOLD);
        holder.rbAnswer.setButtonTintList(ColorStateList.valueOf(Color.parseColor(COLOR)));
    }

    @Override
    public int getItemCount() {
        return mListObject.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvQuestion;
        RadioButton rbAnswer;

        public MyViewHolder(final View itemView) {
            super(itemView);
            tvQuestion = (TextView) itemView.findViewById(R.id.tv_item_result_question);
            rbAnswer = (RadioButton) itemView.findViewById(R.id.rb_item_result_answer);
        }
    }

    private String getQuestionNameEdited(String questionName) {
        // This is the same trimming as in AdapterQuestion: "2. Text" yields " Text", and a name
        // without a dot is kept whole.
        int dotPosition = questionName.indexOf('.');
        return questionName.substring(dotPosition+1);
    }

    // Finds the option whose two-character prefix contains the answer key
    private String getCorrectAnswer(String answer, QuestionObject questionObject) {
        // Options are checked in order and the first match wins; with answer "B", an option "B)
        // yes" matches because "B)" contains "B".
        for (int i=0; i<questionObject.getNumberOfOption(); i++) {
            String option = questionObject.getQuestionOption(i);
            // Each option examined needs at least two characters, since substring(0,2) throws
            // StringIndexOutOfBoundsException otherwise.
            if (option.substring(0,2).contains(answer)) {
                return option;
            }
        }
        return answer;
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position has its own view type, so holders are reused only for their own row.
        return position;
    }
}
