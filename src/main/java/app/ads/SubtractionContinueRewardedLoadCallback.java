/*
 * On b, the ad is stored as the Subtraction activity's continueAd and handed the activity and a
 * SubtractionContinueRewardListener through c. A SubtractionContinueRewardedCallback is attached
 * only if continueAd is still set after that. On a, a failure toast is shown and continueAd is
 * cleared.
 */
package app.ads;

import android.widget.Toast;

import com.calnoria.bubblenum.Subtraction;

public final class SubtractionContinueRewardedLoadCallback extends c.d.b.a.a.i0.c_2 {
  public final Subtraction activity;

  @Override
  public void b(Object ad) {
    c.d.b.a.a.i0.b_2 rewardedAd = (c.d.b.a.a.i0.b_2) ad;
    activity.continueAd = rewardedAd;
    rewardedAd.c(activity, new SubtractionContinueRewardListener(activity));
    c.d.b.a.a.i0.b_2 interstitialAd;
    if ((interstitialAd = activity.continueAd) != null) {
      interstitialAd.b(new SubtractionContinueRewardedCallback(this));
    }
  }

  @Override
  public void a(c.d.b.a.a.o adError) {
    Toast.makeText(activity, "The Ad failed to load.", Toast.LENGTH_SHORT).show();
    activity.continueAd = null;
  }

  public SubtractionContinueRewardedLoadCallback(Subtraction activity) {
    super();
    this.activity = activity;
  }
}
