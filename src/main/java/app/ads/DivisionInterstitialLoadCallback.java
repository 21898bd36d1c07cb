/*
 * This handles both outcomes of a Division interstitial load. On b, the ad is stored on the
 * activity and given a DivisionInterstitialCallback; it is then shown if the field is still set,
 * and otherwise the level-end buttons are restored directly. On a, the same buttons are restored
 * and the stored ad is cleared. Either way the player is never left with only the InterLoading
 * text.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calnoria.bubblenum.Division;

// Interstitial callback
public final class DivisionInterstitialLoadCallback extends c.d.b.a.a.c0.b_2 {
  public final Division activity;


  @Override
  public void b(Object ad) {
    c.d.b.a.a.c0.a_2 interstitialAd = (c.d.b.a.a.c0.a_2) ad;
    activity.interstitialAd = interstitialAd;
    interstitialAd.b(new DivisionInterstitialCallback(this));
    c.d.b.a.a.c0.a_2 interstitial;
    // The field is read again rather than the local, so a null stored there by this point skips
    // showing and takes the fallback branch.
    if ((interstitial = activity.interstitialAd) != null) {
      interstitial.c(activity);
    } else {
      Button nextLevelButton = (Button) activity.findCachedView(ViewIds.nextLevelButtonID);
      nextLevelButton.setVisibility(View.VISIBLE);
      Button button4 = (Button) activity.findCachedView(ViewIds.button4);
      button4.setVisibility(View.VISIBLE);
      Button levelHomeButton = (Button) activity.findCachedView(ViewIds.levelHomeButton);
      levelHomeButton.setVisibility(View.VISIBLE);
      TextView interLoadingView = (TextView) activity.findCachedView(ViewIds.InterLoading);
      interLoadingView.setVisibility(View.INVISIBLE);
    }
  }


  @Override
  public void a(c.d.b.a.a.o adError) {
    Button nextLevelButton = (Button) activity.findCachedView(ViewIds.nextLevelButtonID);
    nextLevelButton.setVisibility(View.VISIBLE);
    Button button4 = (Button) activity.findCachedView(ViewIds.button4);
    button4.setVisibility(View.VISIBLE);
    Button levelHomeButton = (Button) activity.findCachedView(ViewIds.levelHomeButton);
    levelHomeButton.setVisibility(View.VISIBLE);
    TextView interLoadingView = (TextView) activity.findCachedView(ViewIds.InterLoading);
    interLoadingView.setVisibility(View.INVISIBLE);
    activity.interstitialAd = null;
  }

  public DivisionInterstitialLoadCallback(Division activity) {
    super();
    this.activity = activity;
  }
}
