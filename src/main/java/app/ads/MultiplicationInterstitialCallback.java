/*
 * These callbacks bring back the multiplication level-end controls. Both a and b show the
 * next-level, level-home and button4 buttons and hide the InterLoading text. c clears the
 * activity's interstitialAd field.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

// Interstitial callback
public final class MultiplicationInterstitialCallback extends c.d.b.a.a.m {
  public final MultiplicationInterstitialLoadCallback owner;

  @Override
  public void b(c.d.b.a.a.a_2 adShown) {
    // b delegates to a, so any change to the restored controls applies to both paths.
    a();
  }

  @Override
  public void a() {
    Button nextLevelButton = (Button) owner.activity.findCachedViewById(ViewIds.nextLevelButtonID);
    nextLevelButton.setVisibility(View.VISIBLE);
    Button levelHomeButton = (Button) owner.activity.findCachedViewById(ViewIds.levelHomeButton);
    levelHomeButton.setVisibility(View.VISIBLE);
    TextView interLoadingView = (TextView) owner.activity.findCachedViewById(ViewIds.InterLoading);
    interLoadingView.setVisibility(View.INVISIBLE);
    Button button4 = (Button) owner.activity.findCachedViewById(ViewIds.button4);
    button4.setVisibility(View.VISIBLE);
  }

  @Override
  public void c() {
    owner.activity.interstitialAd = null;
  }

  public MultiplicationInterstitialCallback(MultiplicationInterstitialLoadCallback owner) {
    super();
    this.owner = owner;
  }
}
