/*
 * When a runs, this sets the Subtraction activity's continueRewardEarned flag to true and turns
 * its continue button back into an enabled "Yes, Watch" button with the roundbluelong background.
 */
package app.ads;

import android.widget.Button;

import com.calnoria.bubblenum.R;
import com.calnoria.bubblenum.Subtraction;

public final class SubtractionContinueRewardListener implements c.d.b.a.a.r {
  /**
   * The activity whose flag and continue button this listener changes.
   */
  public final Subtraction activity;


  @Override
  public final void a(c.d.b.a.a.i0.a_2 it) {
    activity.continueRewardEarned = true;
    Button continueButton = (Button) activity.findCachedView(ViewIds.continueButton);
    continueButton.setText(" Yes, Watch");
    activity.findCachedView(ViewIds.continueButton).setBackgroundResource(R.drawable.roundbluelong);
    Button enabledContinueButton = (Button) activity.findCachedView(ViewIds.continueButton);
    enabledContinueButton.setEnabled(true);
  }

  public SubtractionContinueRewardListener(Subtraction activity) {
    super();
    this.activity = activity;
  }
}
