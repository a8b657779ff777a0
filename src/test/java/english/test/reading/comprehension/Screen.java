package english.test.reading.comprehension;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: opens screens as the app starts them, clicks rows and answers, reads texts. */
class Screen {
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The main screen, opened with the launcher's intent. */
    static MainActivity launch() {
        return open(MainActivity.class, RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    static Intent extra(String key, int value) {
        return new Intent().putExtra(key, value);
    }

    /** The row at a position of the list, laid out as the screen shows it. */
    static View row(Activity activity, int listId, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the row and hands back the intent the activity started with it. */
    static Intent click(Activity activity, int listId, int position) {
        row(activity, listId, position).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static final int[] OPTIONS = {R.id.rb_optionA, R.id.rb_optionB, R.id.rb_optionC, R.id.rb_optionD, R.id.rb_optionE};

    static void answer(MyTestActivity test, int question, int option) {
        row(test, R.id.recyclerView_testing, question).findViewById(OPTIONS[option]).performClick();
    }

    /** Answers every question with its right option, or with the option after it. */
    static void answerAll(MyTestActivity test, boolean right) {
        for (int q = 0; q < test.mListQuestion.size(); q++) {
            int option = test.mListQuestion.get(q).getAnswer().charAt(0) - 'A';
            answer(test, q, right ? option : (option + 1) % test.mListQuestion.get(q).getNumberOfOption());
        }
    }

    static void submit(MyTestActivity test) {
        test.findViewById(R.id.btn_testing_submit).performClick();
    }
}
