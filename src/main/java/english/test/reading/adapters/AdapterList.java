/*
 * Lists the tests of one group by name, numbers them from 1, and tints their text with a colour
 * string passed in, which must be in a form Color.parseColor accepts. For each row it reads a
 * stored percentage from SharedPreferenceUtil under a numeric key built from the group index and
 * the row position. That percentage is shown in both a label and a progress bar. Card taps report
 * the row position to the listener set with setOnListItemClickListener, which must be registered
 * before the first tap.
 */
package english.test.reading.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import english.test.reading.comprehension.R;
import english.test.reading.preferences.SharedPreferenceUtil;

import java.util.List;

public class AdapterList extends RecyclerView.Adapter<AdapterList.MyViewHolder> {
    List<String> nameList;
    /**
     * This group index is used only to offset the progress keys of this list's rows.
     */
    int TEST_INDEX;
    Context pContext;
    Typeface mTypeface;
    CardView mCardView;
    OnItemClickedListener listener;
    String color_string_value;

    public AdapterList(final Context pContext, final List<String> nameList,
                       final int test_index, final Typeface mTypeface, final String color_string_value) {
        this.pContext = pContext;
        this.nameList = nameList;
        TEST_INDEX = test_index;
        this.mTypeface = mTypeface;
        this.color_string_value = color_string_value;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String currentName = nameList.get(position);
        holder.tvNameList.setText(currentName);
        holder.tvNameList.setTextColor(Color.parseColor(color_string_value));
        holder.tvNameList.setTypeface(mTypeface, Typeface.BOLD);
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnItemClicked(position);
            }
        });
        holder.tvNumber.setText(String.valueOf(position+1)+".");
        holder.tvNumber.setTextColor(Color.parseColor(color_string_value));
        holder.tvNumber.setTypeface(mTypeface, Typeface.BOLD);
        holder.tvProgress.setTypeface(mTypeface, Typeface.BOLD);
        holder.tvProgress.setTextColor(Color.parseColor(color_string_value));
        // Each test group reserves a block of 200 progress keys
        int test_number = (TEST_INDEX*200)+(position+1);
        int testProgress = SharedPreferenceUtil.getInstance(pContext, pContext.getPackageName()).getProgress(String.valueOf(test_number));
        // A negative stored value is shown as 0% rather than as a negative percentage.
        if (testProgress < 0) {
            holder.mProgressBar.setProgress(0);
            holder.tvProgress.setText("0%");
        } else {
            holder.tvProgress.setText(String.valueOf(testProgress)+"%");
            holder.mProgressBar.setProgress(testProgress);
        }
    }

    @Override
    public int getItemCount() {
        // Keys stay unique per group only while the list holds at most 200 names; row 201 of group
        // 0 would read key 201, the first key of group 1.
        return nameList.size();
    }

    public void setOnListItemClickListener(final OnItemClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position has its own view type, so a recycled holder only returns to the row it was
        // built for.
        return position;
    }

    public interface OnItemClickedListener {
        void OnItemClicked(int index);
    }



    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvNameList, tvNumber, tvProgress;
        CardView cardview;
        ProgressBar mProgressBar;

        public MyViewHolder(final View itemView) {
            super(itemView);
            tvNameList = (TextView) itemView.findViewById(R.id.tv_item_list);
            cardview = (CardView) itemView.findViewById(R.id.cardview_name_list);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_item_number);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar_item);
            tvProgress = (TextView) itemView.findViewById(R.id.tv_item_progress);
        }
    }
}
