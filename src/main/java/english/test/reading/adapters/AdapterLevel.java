/*
 * Shows ten level cards, each with a title, a test count and a completion percentage. The
 * percentage is read from SharedPreferenceUtil under the key "main_progress:" plus the zero-based
 * level index. Binding reads the stored count again each time, so progress reflects whatever was
 * saved before the list was last bound. Tapping a card passes its position to the
 * OnItemClickedListener set through setOnListItemClickListener, which must be set before any tap
 * because onClick calls it directly. Row backgrounds come from MyVariables.allListColor indexed by
 * position, so that array needs at least ten entries.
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

public class AdapterLevel extends RecyclerView.Adapter<AdapterLevel.MyViewHolder> {
    Context pContext;
    Typeface mTypeface;
    CardView mCardView;
    OnItemClickedListener listener;

    public AdapterLevel(final Context pContext, final Typeface mTypeface) {
        this.pContext = pContext;
        this.mTypeface = mTypeface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_level, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvName.setText("LEVEL: " + String.valueOf(position+1));
        holder.tvName.setTypeface(mTypeface, Typeface.BOLD);
        holder.tvSub.setText("Numbers of test: 10");
        holder.tvSub.setTypeface(mTypeface, Typeface.BOLD);
        // Level 0 reads "main_progress:0". AdapterMain reads keys 0 to 9 for its first category
        // and keys 10 and up for the others, so both adapters share this key namespace.
        int numberofTest = SharedPreferenceUtil.getInstance(pContext, pContext.getPackageName()).getNumberOfTestDone("main_progress:" + String.valueOf(position));
        // Each level holds ten tests, so each finished test adds 10%: 7 done gives 700 / 10 = 70.
        int progress = (numberofTest * 100) / 10;
        holder.tvProgress.setText(String.valueOf(progress)+"%");
        holder.tvProgress.setTypeface(mTypeface, Typeface.BOLD);
        holder.mProgressBar.setProgress(progress);
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnItemClicked(position);
            }
        });
        holder.layoutContainer.setBackgroundColor(Color.parseColor(MyVariables.allListColor[position]));
    }

    public void setOnListItemClickListener(final OnItemClickedListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickedListener {
        void OnItemClicked(int index);
    }



    @Override
    public int getItemCount() {
        // The count is fixed at ten levels, matching the ten keys that AdapterMain's first
        // category sums.
        return 10;
    }

    @Override
    public int getItemViewType(final int position) {
        // Every position has its own view type, so RecyclerView only hands a recycled holder back
        // to the same position.
        return position;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvProgress, tvSub;
        CardView cardview;
        RelativeLayout layoutContainer;
        ProgressBar mProgressBar;

        public MyViewHolder(final View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_level_tittle);
            tvSub = (TextView) itemView.findViewById(R.id.tv_item_level_subtittle);
            cardview = (CardView) itemView.findViewById(R.id.cardview_item_level);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar_item_level);
            tvProgress = (TextView) itemView.findViewById(R.id.tv_item_level_progress);
            layoutContainer = (RelativeLayout) itemView.findViewById(R.id.layout_item_level_container);
        }
    }
}
