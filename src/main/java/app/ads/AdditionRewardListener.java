/*
 * When a runs, the Addition activity gains 50 coins. The coins label shows the new total, the
 * total is saved under the "coins" key in the activity's coin preferences and a short toast tells
 * the user. The first coin button becomes an enabled "Watch" button again.
 */
package app.ads;

import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoria.bubblenum.Addition;
import com.calnoria.bubblenum.R;

// Coins ad incentive
public final class AdditionRewardListener implements c.d.b.a.a.r {
  public final Addition activity;


  @Override
  public final void a(c.d.b.a.a.i0.a_2 it) {
    // Adds to whatever total the activity holds, with no cap: for example, 120 becomes 170.
    activity.coins += 50;
    TextView coinsTextView = (TextView) activity.findCachedView(ViewIds.coinsTextView);
    coinsTextView.setText(String.valueOf(activity.coins));
    // apply() writes in the background, so the stored value lags slightly behind the label.
    activity.getCoinPrefs().edit().putInt("coins", activity.coins).apply();
    Toast.makeText(activity, "You earned 50 Coins.", Toast.LENGTH_SHORT).show();
    Button firstCoinButton = (Button) activity.findCachedView(ViewIds.firstCoinButton);
    firstCoinButton.setText("Watch");
    activity.findCachedView(ViewIds.firstCoinButton).setBackgroundResource(R.drawable.roundbluelong);
    Button enabledCoinButton = (Button) activity.findCachedView(ViewIds.firstCoinButton);
    enabledCoinButton.setEnabled(true);
  }

  public AdditionRewardListener(Addition activity) {
    super();
    this.activity = activity;
  }
}
