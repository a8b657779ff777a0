/*
 * Shows every reading passage in one bold, scrollable text block. The constructor keeps the
 * passage list, typeface and index. onCreateView joins the passages under numbered headings and
 * puts the result into a single TextView.
 */
package english.test.reading.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import english.test.reading.comprehension.R;

import java.util.List;

public class FragmentReading extends Fragment {
    private String title;
    private int page;
    List<String> mListPassage;
    Context pContext;
    Typeface mTypeface;
    int INDEX;

    /**
     * The page, title and index arguments are stored nowhere that the view code reads, so only the
     * context, passages and typeface affect what is shown.
     */
    public FragmentReading(Context pContext, int page, String title, List<String> mListPassage, Typeface mTypeface, int index) {
        this.pContext = pContext;
        this.mListPassage = mListPassage;
        this.mTypeface=mTypeface;
        INDEX = index;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)

    {
        // Inflate the layout containing the passage text.
        View rootView = inflater
                .inflate(R.layout.fragment_testing_read, container, false);

        TextView mPassage = (TextView) rootView.findViewById(R.id.tv_fragment_reading_passage);
        String passage="";
        // Each passage gets a 1-based heading and is followed by three newlines. For example, "A"
        // and "B" give "PASSAGE NO. 1\n\nA\n\n\nPASSAGE NO. 2\n\nB\n\n\n". An empty list gives
        // empty text.
        for(int i=0;i<mListPassage.size();i++){
            passage+="PASSAGE NO. "+(i+1)+"\n\n";
            passage+=mListPassage.get(i);
            passage+="\n";
            passage+="\n";
            passage+="\n";
        }
        mPassage.setText(passage);
        mPassage.setTypeface(mTypeface, Typeface.BOLD);
        /* Justify the passage text */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Inter-word justification exists only from API 26 (O). Older devices keep the default
            // alignment.
            mPassage.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }

        return rootView;
    }


}
