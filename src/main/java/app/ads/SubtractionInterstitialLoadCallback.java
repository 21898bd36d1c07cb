/*
 * This handles both outcomes of a Subtraction interstitial load. On b, the ad is stored on the
 * activity and given a SubtractionInterstitialCallback; it is then shown if the field is still
 * set, and otherwise the level-end buttons are restored directly. On a, the same buttons are
 * restored and the stored ad is cleared. Either way the InterLoading text never stays up alone.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calnoria.bubblenum.Subtraction;

// Interstitial callback
public final class SubtractionInterstitialLoadCallback extends c.d.b.a.a.c0.b_2 {
  public final Subtraction activity;


  @Override
  public void b(Object ad) {
    c.d.b.a.a.c0.a_2 interstitialAd = (c.d.b.a.a.c0.a_2) ad;
    activity.interstitialAd = interstitialAd;
    interstitialAd.b(new SubtractionInterstitialCallback(this));
    c.d.b.a.a.c0.a_2 gameOverAd;
    // The field is read again rather than the local, so a null stored there by this point skips
    // showing and takes the fallback branch.
    if ((gameOverAd = activity.interstitialAd) != null) {
      gameOverAd.c(activity);
    } else {
      Button nextLevelButton = (Button) activity.findCachedView(ViewIds.nextLevelButtonID);
      nextLevelButton.setVisibility(View.VISIBLE);
      Button levelHomeButton = (Button) activity.findCachedView(ViewIds.levelHomeButton);
      levelHomeButton.setVisibility(View.VISIBLE);
      Button button4 = (Button) activity.findCachedView(ViewIds.button4);
      button4.setVisibility(View.VISIBLE);
      TextView interLoadingView = (TextView) activity.findCachedView(ViewIds.InterLoading);
      interLoadingView.setVisibility(View.INVISIBLE);
    }
  }


  @Override
  public void a(c.d.b.a.a.o adError) {
    Button nextLevelButton = (Button) activity.findCachedView(ViewIds.nextLevelButtonID);
    nextLevelButton.setVisibility(View.VISIBLE);
    Button levelHomeButton = (Button) activity.findCachedView(ViewIds.levelHomeButton);
    levelHomeButton.setVisibility(View.VISIBLE);
    Button button4 = (Button) activity.findCachedView(ViewIds.button4);
    button4.setVisibility(View.VISIBLE);
    TextView interLoadingView = (TextView) activity.findCachedView(ViewIds.InterLoading);
    interLoadingView.setVisibility(View.INVISIBLE);
    activity.interstitialAd = null;
  }

  public SubtractionInterstitialLoadCallback(Subtraction activity) {
    super();
    this.activity = activity;
  }
}
