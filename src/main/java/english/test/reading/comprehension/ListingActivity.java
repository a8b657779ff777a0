/*
 * Lists the tests of one level, chosen by the "value_main_index" extra, and opens the chosen test
 * in MyTestActivity. The index picks the header title and colour and decides the rows: level 11
 * uses the preset ESL title list, while other levels get generated "Test No. n" names. A click
 * either shows a loaded interstitial ad, whose close handler then starts the test, or starts the
 * test at once when no ad is ready. The clicked row is kept in MY_LIST_POSITION_CLICKED between
 * the click and the ad closing. RESULT_OK from a test refreshes the rows and is passed back to
 * LevelActivity.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import english.test.reading.adapters.AdapterList;
import english.test.reading.others.MyVariables;

import java.util.ArrayList;
import java.util.List;

public class ListingActivity extends AppCompatActivity {

    /**
     * The level index from the launching intent; it also indexes the title list and the colour
     * table, so it must be in range for both.
     */
    int INDEX;
    Typeface mTypeface;

    StaggeredGridLayoutManager mLayoutList;
    RecyclerView mRecyclerViewList;
    AdapterList mAdapter;
    List<String> listName;
    int REQUEST_CODE = 2;

    InterstitialAd mInterstitialAds;
    /**
     * Holds the last clicked row, so the ad close handler, which runs later, launches the same
     * test.
     */
    int MY_LIST_POSITION_CLICKED = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras() must be non-null here, so this screen has to be started with the index
        // extra.
        INDEX = getIntent().getExtras().getInt("value_main_index");
        mTypeface = Typeface.createFromAsset(getAssets(), "myfont.ttf");

        setContentView(R.layout.activity_listing);
        TextView tvTittle = (TextView) findViewById(R.id.tv_listing_tittle);
        tvTittle.setText(MyVariables.listingTittle.get(INDEX));
        tvTittle.setTypeface(mTypeface, Typeface.BOLD);


        RelativeLayout layoutTop = (RelativeLayout)findViewById(R.id.layout_listing_top);
        layoutTop.setBackgroundColor(Color.parseColor(MyVariables.allListColor[INDEX]));

        mRecyclerViewList = (RecyclerView)findViewById(R.id.recyclerView_listing);

        int column = getApplicationContext().getResources().getInteger(R.integer.column_list_number);
        mLayoutList = new StaggeredGridLayoutManager(column,  StaggeredGridLayoutManager.VERTICAL);
        mRecyclerViewList.setLayoutManager(mLayoutList);
        mRecyclerViewList.setItemAnimator(new DefaultItemAnimator());

        // Level 11 uses the shared ESL title list object itself instead of building a new list.
        if (INDEX == 11){
            listName = MyVariables.ESL_LIST_TITTLE;
        }else{
            listName = new ArrayList<>();
            // Test counts per level: level 10 gives 106, level 12 gives 12, level 13 gives 20 and
            // any other level 10. For example, level 13 yields "Test No. 1" to "Test No. 20".
            int number = 12;
            if (INDEX == 10){
                number = 106;
            }else{
                if (INDEX == 12){
                    number = 12;
                }else{
                    if (INDEX == 13){
                        number = 20;
                    }else{
                        number = 10;
                    }
                }
            }

            for (int t = 0; t < number; t++){
                listName.add("Test No. " + (t+1));
            }
        }

        mAdapter = new AdapterList(getApplicationContext(), listName, INDEX, mTypeface, MyVariables.allListColor[INDEX]);
        mAdapter.setOnListItemClickListener(new AdapterList.OnItemClickedListener() {
            @Override
            public void OnItemClicked(int position) {
                MY_LIST_POSITION_CLICKED = position;
                // isLoaded is false while a request is pending or has failed, and in that case the
                // test opens without an ad.
                if (mInterstitialAds != null && mInterstitialAds.isLoaded()){
                    mInterstitialAds.show();
                }else{
                    Intent intent = new Intent(ListingActivity.this, MyTestActivity.class);
                    // MyTestActivity builds its asset file paths from this index and position, so
                    // they must match the bundled files.
                    intent.putExtra("value_test_index", INDEX);
                    intent.putExtra("value_test_position", MY_LIST_POSITION_CLICKED);
                    startActivityForResult(intent, REQUEST_CODE);
                }

            }
        });

        mRecyclerViewList.setAdapter(mAdapter);

        // The completion callback does nothing, and the ad load below starts without waiting for
        // it.
        MobileAds.initialize(ListingActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        mInterstitialAds = new InterstitialAd(ListingActivity.this);
        mInterstitialAds.setAdUnitId(getApplicationContext().getResources().getString(R.string.admob_interstitial));
        mInterstitialAds.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requesting the next ad first means one can be ready for a later click; then the
                // test launch that was put off happens here.
                startAdsRequest();
                Intent intent = new Intent(ListingActivity.this, MyTestActivity.class);
                intent.putExtra("value_test_index", INDEX);
                intent.putExtra("value_test_position", MY_LIST_POSITION_CLICKED);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        // The first load; until it completes, clicks go straight to the test.
        startAdsRequest();

    }

    /**
     * Requests a fresh ad for the current interstitial object, and skips the request when there is
     * none.
     */
    private void startAdsRequest() {
        if (mInterstitialAds != null){
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAds.loadAd(adRequest);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int column = getApplicationContext().getResources().getInteger(R.integer.column_list_number);
        // Re-lays the grid for the column count of the new configuration.
        mLayoutList.setSpanCount(column);

        super.onConfigurationChanged(newConfig);

        // A new interstitial replaces the old one, with the same close behaviour and a new load,
        // so clicks go straight to tests until it has loaded.
        mInterstitialAds = new InterstitialAd(ListingActivity.this);
        mInterstitialAds.setAdUnitId(getApplicationContext().getResources().getString(R.string.admob_interstitial));
        mInterstitialAds.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startAdsRequest();
                Intent intent = new Intent(ListingActivity.this, MyTestActivity.class);
                intent.putExtra("value_test_index", INDEX);
                intent.putExtra("value_test_position", MY_LIST_POSITION_CLICKED);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        startAdsRequest();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MyTestActivity sets RESULT_OK only when it stores new progress, so the rows are redrawn
        // and the result is passed up.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK){
            if (mAdapter != null){
                mAdapter.notifyDataSetChanged();
            }
            setResult(RESULT_OK);
        }
    }
}
