package english.test.reading.comprehension;

import static english.test.reading.comprehension.Screen.text;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric hosts the app. Launches MainActivity as the launcher does and prints the
 * rows its screen shows. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        RecyclerView list = Screen.launch().findViewById(R.id.recyclerView_main);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(text(row, R.id.tv_item_main_tittle) + " | "
                    + text(row, R.id.tv_item_main_subtittle) + " | " + text(row, R.id.tv_item_main_progress));
        }
    }
}
