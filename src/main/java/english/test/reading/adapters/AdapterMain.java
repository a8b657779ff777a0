/*
 * Shows the main categories named in the list passed in. Each card has a test count from
 * MyVariables.categoryMainNumberTest, a completion percentage and a background colour from
 * MyVariables.categoryMainColor. Both arrays are indexed by position, so each must be at least as
 * long as the list. Completion counts come from SharedPreferenceUtil keys of the form
 * "main_progress:N", the same keys AdapterLevel reads for its ten levels. Tapping a card passes
 * its position to the listener set through setOnListItemClickListener, which must be set first.
 */
package english.test.reading.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import english.test.reading.comprehension.R;
import english.test.reading.others.MyVariables;
import english.test.reading.preferences.SharedPreferenceUtil;

import java.util.List;

public class AdapterMain extends RecyclerView.Adapter<AdapterMain.MyViewHolder> {
    List<String> nameList;
    Context pContext;
    Typeface mTypeface;
    CardView mCardView;
    OnItemClickedListener listener;

    public AdapterMain(final Context pContext, final List<String> nameList, final Typeface mTypeface) {
        this.pContext = pContext;
        this.nameList = nameList;
        this.mTypeface = mTypeface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_main, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String currentName = nameList.get(position);
        holder.tvName.setText(currentName);
        holder.tvName.setTypeface(mTypeface, Typeface.BOLD);
        holder.tvSub.setText("Numbers of test: " + String.valueOf(MyVariables.categoryMainNumberTest[position]));
        holder.tvSub.setTypeface(mTypeface, Typeface.BOLD);
        int progress;

        if(position == 0) {
            // The first category sums up the progress of all ten levels
            int totalProgress = 0;
            // Keys 0 to 9 are the per-level counts that AdapterLevel shows. For example, if 37
            // tests are done across all levels and the category lists 100 tests, the result is
            // 37%.
            for (int i=0; i<10; i++) {
                int numberofTest = SharedPreferenceUtil.getInstance(pContext, pContext.getPackageName()).getNumberOfTestDone("main_progress:" + String.valueOf(i));
                totalProgress += numberofTest;
            }
            // Integer division truncates, and a zero entry in categoryMainNumberTest would throw
            // ArithmeticException here.
            progress = (totalProgress * 100) / MyVariables.categoryMainNumberTest[position];
        } else {
            // Later categories skip past the ten level keys: position 1 reads "main_progress:10"
            // and position 2 reads key 11.
            int numberofTest = SharedPreferenceUtil.getInstance(pContext, pContext.getPackageName()).getNumberOfTestDone("main_progress:" + String.valueOf(9+position));
            // For example, 3 done out of 12 gives 300 / 12 = 25%.
            progress = (numberofTest * 100) / MyVariables.categoryMainNumberTest[position];
        }

        holder.tvProgress.setText(String.valueOf(progress)+"%");
        holder.tvProgress.setTypeface(mTypeface, Typeface.BOLD);
        holder.mProgressBar.setProgress(progress);
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnItemClicked(position);
            }
        });
        holder.layoutContainer.setBackgroundColor(Color.parseColor(MyVariables.categoryMainColor[position]));
    }

    @Override
    public int getItemCount() {
        // The row count comes from the name list, while colours and test counts come from
        // MyVariables arrays indexed by the same position.
        return nameList.size();
    }

    public void setOnListItemClickListener(final OnItemClickedListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickedListener {
        void OnItemClicked(int index);
    }

    @Override
    public int getItemViewType(final int position) {
        // A distinct view type per row keeps each recycled holder tied to its original position.
        return position;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvProgress, tvSub;
        CardView cardview;
        RelativeLayout layoutContainer;
        ProgressBar mProgressBar;

        public MyViewHolder(final View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_main_tittle);
            tvSub = (TextView) itemView.findViewById(R.id.tv_item_main_subtittle);
            cardview = (CardView) itemView.findViewById(R.id.cardview_item_main);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar_item_main);
            tvProgress = (TextView) itemView.findViewById(R.id.tv_item_main_progress);
            layoutContainer = (RelativeLayout) itemView.findViewById(R.id.layout_item_container);
        }
    }
}
