/*
 * On b, the ad is stored as the Subtraction activity's coinsAd and handed the activity and a
 * SubtractionCoinRewardListener through c. A SubtractionRewardedCallback is attached only if
 * coinsAd is still set after that. On a, a failure toast is shown and coinsAd is cleared.
 */
package app.ads;

import android.widget.Toast;

import com.calnoria.bubblenum.Subtraction;

public final class SubtractionRewardedLoadCallback extends c.d.b.a.a.i0.c_2 {
  public final Subtraction activity;


  @Override
  public void b(Object ad) {
    c.d.b.a.a.i0.b_2 rewardedAd = (c.d.b.a.a.i0.b_2) ad;
    activity.coinsAd = rewardedAd;
    rewardedAd.c(activity, new SubtractionCoinRewardListener(activity));
    c.d.b.a.a.i0.b_2 interstitialAd;
    if ((interstitialAd = activity.coinsAd) != null) {
      interstitialAd.b(new SubtractionRewardedCallback(this));
    }
  }


  @Override
  public void a(c.d.b.a.a.o adError) {
    Toast.makeText(activity, "The Ad failed to load.", Toast.LENGTH_SHORT).show();
    activity.coinsAd = null;
  }

  public SubtractionRewardedLoadCallback(Subtraction activity) {
    super();
    this.activity = activity;
  }
}
