/*
 * Shows a modal result dialog after a test, with a score-based header, a progress bar and counts
 * of right and wrong answers. The constructor stores the score, total, typeface and color, and
 * sets the window options. onCreate inflates the layout, derives the percentage and fills the
 * views. "Try again" only closes the dialog. "See results" calls the registered
 * OnSeeResultListener and then closes it, so the listener must be set before the user taps that
 * button.
 */
package english.test.reading.others;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import english.test.reading.comprehension.R;

public class DialogResult extends Dialog {
    OnSeeResultListener listener;
    TextView tvDialogProgressResult, tvDialogQuestionNumber, tvDialogRightAnswer, tvDialogWrongAnswer, tvHeader;
    ProgressBar progressBarDialogResult;
    Button btnTryAgain, btnSeeResults;
    Context pContext;
    Typeface pTypeface;
    int pScore, number_questions;
    String COLOR_VALUE;

    public DialogResult(Context context, Typeface tface, int score, int number, String color_value) {
        super(context);
        pContext = context;
        pTypeface = tface;
        pScore = score;
        number_questions = number;
        COLOR_VALUE = color_value;
        // The no-title feature must be requested before content is set. onCreate sets the content
        // later, so this call has to stay in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside does not close the dialog, so the user has to pick one of the two
        // buttons.
        setCanceledOnTouchOutside(false);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_result);
        // Integer division truncates the percentage. For example, 7 of 9 gives 700/9 = 77, which
        // shows "Good!". A total of 0 makes the division throw ArithmeticException.
        int progress = (pScore * 100) / number_questions;
        tvDialogProgressResult = (TextView) findViewById(R.id.tv_progress_result);
        progressBarDialogResult = (ProgressBar) findViewById(R.id.progress_bar_result);
        tvDialogQuestionNumber = (TextView) findViewById(R.id.tv_result_totalquestion);
        tvDialogRightAnswer = (TextView) findViewById(R.id.tv_result_correct);
        tvDialogWrongAnswer = (TextView) findViewById(R.id.tv_result_wrong);
        tvHeader = (TextView) findViewById(R.id.tv_dialog_header);

        tvDialogProgressResult.setTypeface(pTypeface, Typeface.BOLD);
        tvDialogQuestionNumber.setTypeface(pTypeface, Typeface.BOLD);
        tvDialogRightAnswer.setTypeface(pTypeface, Typeface.BOLD);
        tvDialogWrongAnswer.setTypeface(pTypeface, Typeface.BOLD);
        tvHeader.setTypeface(pTypeface, Typeface.BOLD);

        // The thresholds are checked from highest to lowest, so each percentage falls into the
        // first band it reaches. For example, 85 shows "Great!" and 9 shows "Terrible!".
        if(progress==100){
            tvHeader.setText("Excellent!");
        }else if(progress>=85){
            tvHeader.setText("Great!");
        }else if(progress>=70){
            tvHeader.setText("Good!");
        }else if(progress>=50){
            tvHeader.setText("Fine!");
        }else if(progress>=25){
            tvHeader.setText("Poor!");
        }else if(progress>=10){
            tvHeader.setText("Bad!");
        }else{
            tvHeader.setText("Terrible!");
        }

        progressBarDialogResult.setProgress(progress);
        tvDialogProgressResult.setText(String.valueOf(pScore)+"/"+String.valueOf(number_questions));
        tvDialogQuestionNumber.setText("Total questions: "+number_questions);
        tvDialogRightAnswer.setText("Right: "+String.valueOf(pScore));
        // The wrong count is derived as total minus score, so it assumes every question was either
        // right or wrong.
        tvDialogWrongAnswer.setText("Wrong: "+String.valueOf(number_questions - pScore));

        btnTryAgain = (Button) findViewById(R.id.btn_dialog_tryagain);
        btnSeeResults = (Button) findViewById(R.id.btn_dialog_see_result);

        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSeeResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified before dismissal, so it runs while the dialog is still
                // showing.
                listener.onSeeResult();
                dismiss();
            }
        });

    }

    public void setOnSeeResultListener(OnSeeResultListener listener){
        this.listener  = listener;
    }

    public interface OnSeeResultListener{
        void onSeeResult();
    }

}
