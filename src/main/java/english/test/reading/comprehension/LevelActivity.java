/*
 * Shows the levels as a vertical staggered grid and opens the test list for the level that is
 * tapped. The tapped position goes to ListingActivity as "value_main_index". When that screen
 * returns RESULT_OK, this screen redraws its items and passes RESULT_OK on to its own caller. The
 * column count comes from a resource integer, both at creation and on each configuration change.
 */
package english.test.reading.comprehension;

import android.content.Intent;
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

import english.test.reading.adapters.AdapterLevel;
import english.test.reading.others.MyVariables;

public class LevelActivity extends AppCompatActivity {

    StaggeredGridLayoutManager mLayoutList;
    RecyclerView mRecyclerViewList;
    AdapterLevel mAdapter;

    /**
     * Matched in onActivityResult to recognise the result coming back from the test list.
     */
    int REQUEST_CODE = 3;

    Typeface mTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTypeface = Typeface.createFromAsset(getAssets(), "myfont.ttf");

        setContentView(R.layout.activity_level);
        TextView tvTittle = (TextView) findViewById(R.id.tv_level_tittle);
        tvTittle.setTypeface(mTypeface, Typeface.BOLD);
        RelativeLayout layoutTop = (RelativeLayout)findViewById(R.id.layout_level_top);
        // The header always uses the first entry of the category colour table.
        layoutTop.setBackgroundColor(Color.parseColor(MyVariables.categoryMainColor[0]));

        mRecyclerViewList = (RecyclerView)findViewById(R.id.recyclerView_levels);
        // The resource integer can differ per configuration, so this is the column count for the
        // current screen size or orientation.
        int column = getApplicationContext().getResources().getInteger(R.integer.column_list_number);
        mLayoutList = new StaggeredGridLayoutManager(column,  StaggeredGridLayoutManager.VERTICAL);
        mRecyclerViewList.setLayoutManager(mLayoutList);
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new AdapterLevel(getApplicationContext(), mTypeface);
        mAdapter.setOnListItemClickListener(new AdapterLevel.OnItemClickedListener() {
            @Override
            public void OnItemClicked(int position) {
                Intent intent = new Intent(LevelActivity.this, ListingActivity.class);
                intent.putExtra("value_main_index", position);
                // Started for a result so that this screen learns when the list screen reports
                // RESULT_OK.
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        mRecyclerViewList.setAdapter(mAdapter);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int column = getApplicationContext().getResources().getInteger(R.integer.column_list_number);
        // Setting the span count on the existing manager re-lays the grid for the new
        // configuration without rebuilding the adapter.
        mLayoutList.setSpanCount(column);
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK){
            if (mAdapter != null){
                mAdapter.notifyDataSetChanged();
            }
            // Passing RESULT_OK upward lets the activity that started this one refresh as well.
            setResult(RESULT_OK);
        }
    }
}
