package app.ads;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The reward for completing a level: amount bonus coins, and claimReward, which shows the level
 * complete window and unlocks the next level on the mode's level screen.
 */
public final class BonusReward {
    /**
     * Read by the activity after construction, both for the bonus shown in the level complete
     * window and for the coins it adds. Nothing in this class changes it after the constructor.
     */
    public int amount;
    private final String sign;
    private final int level;
    private final View darkView;
    private final CardView levelCompleteWindow;
    private final SharedPreferences levelsPreferences;

    public BonusReward(SharedPreferences sharedPreferences, String sign, int level, View darkView,
                       CardView levelCompleteWindow, TextView scoreCounterTextView,
                       SharedPreferences levelsPreferences) {
        this.sign = sign;
        this.level = level;
        this.darkView = darkView;
        this.levelCompleteWindow = levelCompleteWindow;
        this.levelsPreferences = levelsPreferences;
        // Ten coins for each level number: level 3 pays 30.
        this.amount = level * 10;
    }

    /**
     * Only completing the highest open level moves progress on, to level + 1; after level 20 that
     * is 21, which the level screens read as every level done. Replaying an older level changes
     * nothing.
     */
    public final void claimReward() {
        darkView.setVisibility(View.VISIBLE);
        levelCompleteWindow.setVisibility(View.VISIBLE);
        String key;
        // Any sign other than add, subtract or divide uses the multiplication key. A null sign
        // throws NullPointerException here, after the window is already shown.
        switch (sign) {
            case "add":
                key = "AdditionLevel";
                break;
            case "subtract":
                key = "SubtractionLevel";
                break;
            case "divide":
                key = "DivisionLevel";
                break;
            default:
                key = "MultiplicationLevel";
                break;
        }
        // With no saved value, level 1 counts as the highest open level, so finishing it stores 2.
        if (levelsPreferences.getInt(key, 1) == level) {
            // apply writes to disk in the background, but getInt on the same preferences sees the
            // new value at once.
            levelsPreferences.edit().putInt(key, level + 1).apply();
        }
    }
}
