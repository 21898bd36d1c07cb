/*
 * Records a button's vertical screen position in the given preferences and notes that this has
 * been done. The constructor loads firstTimeAnimation, which defaults to true when no value is
 * stored. recordButtonPosition then stores it as false.
 */
package app.ads;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Button;

public final class MobileButtonPosition {
  public boolean firstTimeAnimation;

  public SharedPreferences preferences;

  public int buttonTop;

  public Button button;

  public final void recordButtonPosition() {
    // getLocationOnScreen puts x in index 0 and y in index 1; only y is kept. For example, a
    // button 640 px from the top stores 640.
    int[] location = {0, 0};
    button.getLocationOnScreen(location);
    buttonTop = location[1];
    preferences.edit().putInt("mobileButtonTop", buttonTop).apply();
    Log.i("top", String.valueOf(buttonTop));
    firstTimeAnimation = false;
    preferences.edit().putBoolean("firstTimeAnimation", firstTimeAnimation).apply();
  }

  public MobileButtonPosition(SharedPreferences sharedPreferencesLevels, Button button1) {
    preferences = sharedPreferencesLevels;
    button = button1;
    firstTimeAnimation = sharedPreferencesLevels.getBoolean("firstTimeAnimation", true);
  }
}
