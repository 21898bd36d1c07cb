/*
 * Credits a coin reward on the division screen. a() adds 50 to the activity's coin count, shows
 * the new total and saves it under the "coins" key of the coin preferences. It then shows a toast
 * and returns the first coin button to its enabled Watch state.
 */
package app.ads;

import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoria.bubblenum.Division;
import com.calnoria.bubblenum.R;

import kotlin.jvm.internal.Intrinsics;

public final class DivisionCoinRewardListener implements c.d.b.a.a.r {
    public final Division activity;

    @Override
    public final void a(c.d.b.a.a.i0.a_2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Division activity = this.activity;
        // The count is raised before it is displayed and saved, so both use the new total; for
        // example, 120 becomes 170.
        activity.coins = activity.coins + 50;
        TextView coinsTextView = (TextView) this.activity.findCachedView(ViewIds.coinsTextView);
        Intrinsics.checkNotNullExpressionValue(coinsTextView, "coinsTextView");
        coinsTextView.setText(String.valueOf(this.activity.coins));
        // apply() saves in the background, so the stored value can briefly trail the one on
        // screen.
        this.activity.getCoinPrefs().edit().putInt("coins", this.activity.coins).apply();
        Toast.makeText(this.activity, "You earned 50 Coins.", Toast.LENGTH_SHORT).show();
        Button firstCoinButton = (Button) this.activity.findCachedView(ViewIds.firstCoinButton);
        Intrinsics.checkNotNullExpressionValue(firstCoinButton, "firstCoinButton");
        firstCoinButton.setText("Watch");
        firstCoinButton.setBackgroundResource(R.drawable.roundbluelong);
        firstCoinButton.setEnabled(true);
    }

    public DivisionCoinRewardListener(Division activity) {
        this.activity = activity;
    }
}
