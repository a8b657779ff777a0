package english.test.reading.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the progress in the SharedPreferences file named by getInstance. A test's best score is
 * kept under its own key, a category's count of tests done under "main_progress:" plus its index.
 */
public class SharedPreferenceUtil {
    SharedPreferences mPreferences;

    private SharedPreferenceUtil(Context pContext, String name) {
        mPreferences = pContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtil getInstance(Context pContext, String name) {
        return new SharedPreferenceUtil(pContext, name);
    }

    // -1 marks a test never submitted.
    public int getProgress(String key) {
        return mPreferences.getInt(key, -1);
    }

    public void setProgress(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public int getNumberOfTestDone(String key) {
        return mPreferences.getInt(key, 0);
    }

    public void setNumberOfTestDone(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }
}
