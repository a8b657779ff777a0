/*
 * Shows a finished test's questions as a vertical staggered grid. It reads the level index, the
 * test position and the question list that MyTestActivity sends as extras. The index sets the
 * header colour, the position sets the "TEST NO." title, and the list goes to AdapterResult. The
 * column count comes from a resource integer and is applied again on each configuration change.
 */
package english.test.reading.comprehension;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import english.test.reading.adapters.AdapterResult;
import english.test.reading.object.QuestionObject;
import english.test.reading.others.MyVariables;

import java.util.List;

public class ResultActivity extends AppCompatActivity {

    TextView tvMainResult;

    int position;
    int index;
    Typeface mTypeface;
    RecyclerView mRecyclerView;
    StaggeredGridLayoutManager mRecyclerLayout;
    List<QuestionObject> myListQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTypeface = Typeface.createFromAsset(getAssets(), "myfont.ttf");

        // getExtras() must be non-null, so this screen has to be started with these extras, as
        // MyTestActivity does.
        index = getIntent().getExtras().getInt("value_result_index");
        position = getIntent().getExtras().getInt("value_result_position");
        // An unchecked cast: the extra must hold a list of QuestionObject, which is what
        // MyTestActivity puts there.
        myListQuestion = (List<QuestionObject>) getIntent().getSerializableExtra("value_result_list_question");

        setContentView(R.layout.activity_result);

        tvMainResult = (TextView)findViewById(R.id.tv_main_result);
        // The position counts from 0, so position 0 shows "TEST NO. 1".
        tvMainResult.setText("TEST NO. " + String.valueOf(position+1));
        tvMainResult.setTypeface(mTypeface, Typeface.BOLD);

        RelativeLayout layoutTop = (RelativeLayout)findViewById(R.id.layout_result_top);
        // The index must fall within the colour table.
        layoutTop.setBackgroundColor(Color.parseColor(MyVariables.allListColor[index]));

        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerView_result);
        int column = getApplicationContext().getResources().getInteger(R.integer.column_list_number);
        mRecyclerLayout = new StaggeredGridLayoutManager(column, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mRecyclerLayout);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        AdapterResult adapter = new AdapterResult(getApplicationContext(), myListQuestion, mTypeface, MyVariables.allListColor[index]);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int column = getApplicationContext().getResources().getInteger(R.integer.column_list_number);
        // Re-lays the grid for the new configuration's column count while keeping the same
        // adapter.
        mRecyclerLayout.setSpanCount(column);

        super.onConfigurationChanged(newConfig);
    }
}
