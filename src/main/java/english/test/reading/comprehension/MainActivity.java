/*
 * Shows the category list as a staggered grid whose column count comes from resources, and routes
 * each row tap to the next screen. onCreate builds the layout manager and AdapterMain, and the
 * click listener starts either the level screen or a listing, always for a result under
 * REQUEST_CODE. When a started screen returns RESULT_OK, onActivityResult redraws every row.
 * onConfigurationChanged resets the column count on the same layout manager.
 */
package english.test.reading.comprehension;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import english.test.reading.adapters.AdapterMain;
import english.test.reading.others.MyVariables;

/**
 * The launcher: lists the main categories. Row 0 opens LevelActivity, every other row opens
 * ListingActivity with "value_main_index" 9 + row, the index AdapterMain reads its progress under.
 */
public class MainActivity extends AppCompatActivity {

    StaggeredGridLayoutManager mLayoutList;
    RecyclerView mRecyclerViewList;
    AdapterMain mAdapter;

    /**
     * Tags each activity this screen starts, so onActivityResult redraws only for results coming
     * back from those starts.
     */
    int REQUEST_CODE = 1;

    Typeface mTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTypeface = Typeface.createFromAsset(getAssets(), "myfont.ttf");

        setContentView(R.layout.activity_main);

        mRecyclerViewList = (RecyclerView)findViewById(R.id.recyclerView_main);
        // The column count is a resource, so it can differ between resource qualifiers.
        int column = getApplicationContext().getResources().getInteger(R.integer.column_list_number);
        mLayoutList = new StaggeredGridLayoutManager(column,  StaggeredGridLayoutManager.VERTICAL);
        mRecyclerViewList.setLayoutManager(mLayoutList);
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new AdapterMain(getApplicationContext(), MyVariables.categoryMainList, mTypeface);
        mAdapter.setOnListItemClickListener(new AdapterMain.OnItemClickedListener() {
            @Override
            public void OnItemClicked(int position) {
                Intent intent;
                if (position == 0){
                    intent = new Intent(MainActivity.this, LevelActivity.class);
                }else{
                    intent = new Intent(MainActivity.this, ListingActivity.class);
                    // Row 1 sends 10 and row 3 sends 12, which leaves indexes 0 to 9 to the levels
                    // that row 0 leads to.
                    intent.putExtra("value_main_index", 9 + position);
                }
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        mRecyclerViewList.setAdapter(mAdapter);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int column = getApplicationContext().getResources().getInteger(R.integer.column_list_number);
        // Resets the span count on the existing layout manager, so the list reflows without
        // rebuilding the adapter.
        mLayoutList.setSpanCount(column);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK from below means progress changed: the categories are redrawn.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK){
            if (mAdapter != null){
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
