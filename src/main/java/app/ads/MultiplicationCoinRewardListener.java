/*
 * Credits a coin reward on the multiplication screen. a() adds 50 to the activity's coin count,
 * shows it, saves it under "coins" in the saved preferences and returns the first coin button to
 * its enabled Watch state. MultiplicationRewardedLoadCallback attaches this listener to each
 * loaded coin ad.
 */
package app.ads;

import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoria.bubblenum.R;
import com.calnoria.bubblenum.multiplication;

import kotlin.jvm.internal.Intrinsics;

public final class MultiplicationCoinRewardListener implements c.d.b.a.a.r {
    public final multiplication activity;

    @Override
    public final void a(c.d.b.a.a.i0.a_2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        multiplication activity = this.activity;
        // The count is raised before it is displayed and saved, so both use the new total; for
        // example, 30 becomes 80.
        activity.coins = activity.coins + 50;
        TextView coinsTextView = (TextView) this.activity.findCachedViewById(ViewIds.coinsTextView);
        Intrinsics.checkNotNullExpressionValue(coinsTextView, "coinsTextView");
        coinsTextView.setText(String.valueOf(this.activity.coins));
        // apply() saves in the background, so the stored value can briefly trail the screen.
        this.activity.getSavedPreferences().edit().putInt("coins", this.activity.coins).apply();
        Toast.makeText(this.activity, "You earned 50 Coins.", Toast.LENGTH_SHORT).show();
        Button firstCoinButton = (Button) this.activity.findCachedViewById(ViewIds.firstCoinButton);
        Intrinsics.checkNotNullExpressionValue(firstCoinButton, "firstCoinButton");
        firstCoinButton.setText("Watch");
        firstCoinButton.setBackgroundResource(R.drawable.roundbluelong);
        firstCoinButton.setEnabled(true);
    }

    public MultiplicationCoinRewardListener(multiplication activity) {
        this.activity = activity;
    }
}
