/*
 * These callbacks bring back the Subtraction level-end controls. Both a and b make the next-level,
 * level-home and button4 buttons visible and hide the InterLoading text. c clears the activity's
 * interstitialAd field.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

// Interstitial callback
public final class SubtractionInterstitialCallback extends c.d.b.a.a.m {
  /**
   * The load callback that built this one; its activity field reaches the Subtraction views.
   */
  public final SubtractionInterstitialLoadCallback owner;

  /**
   * The interstitial failed to show: the level-end buttons come back as after a dismissal.
   */
  @Override
  public void b(c.d.b.a.a.a_2 adShown) {
    a();
  }

  @Override
  public void a() {
    // All three buttons are made visible, whatever state they were in, and InterLoading is only
    // hidden, never removed.
    Button nextLevelButton = (Button) owner.activity.findCachedView(ViewIds.nextLevelButtonID);
    nextLevelButton.setVisibility(View.VISIBLE);
    Button levelHomeButton = (Button) owner.activity.findCachedView(ViewIds.levelHomeButton);
    levelHomeButton.setVisibility(View.VISIBLE);
    TextView interLoadingView = (TextView) owner.activity.findCachedView(ViewIds.InterLoading);
    interLoadingView.setVisibility(View.INVISIBLE);
    Button button4 = (Button) owner.activity.findCachedView(ViewIds.button4);
    button4.setVisibility(View.VISIBLE);
  }

  @Override
  public void c() {
    owner.activity.interstitialAd = null;
  }

  public SubtractionInterstitialCallback(SubtractionInterstitialLoadCallback owner) {
    super();
    this.owner = owner;
  }
}
