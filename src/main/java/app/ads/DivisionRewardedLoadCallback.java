/*
 * On b, the ad is stored as the Division activity's coinsAd and handed the activity and a
 * DivisionCoinRewardListener through c. A DivisionRewardedCallback is attached only if coinsAd is
 * still set after that. On a, a failure toast is shown and coinsAd is cleared.
 */
package app.ads;

import android.widget.Toast;

import com.calnoria.bubblenum.Division;

public final class DivisionRewardedLoadCallback extends c.d.b.a.a.i0.c_2 {
  public final Division activity;


  @Override
  public void b(Object ad) {
    c.d.b.a.a.i0.b_2 rewardedAd = (c.d.b.a.a.i0.b_2) ad;
    activity.coinsAd = rewardedAd;
    rewardedAd.c(activity, new DivisionCoinRewardListener(activity));
    c.d.b.a.a.i0.b_2 interstitialAd;
    if ((interstitialAd = activity.coinsAd) != null) {
      interstitialAd.b(new DivisionRewardedCallback(this));
    }
  }


  @Override
  public void a(c.d.b.a.a.o adError) {
    Toast.makeText(activity, "The Ad failed to load.", Toast.LENGTH_SHORT).show();
    activity.coinsAd = null;
  }

  public DivisionRewardedLoadCallback(Division activity) {
    super();
    this.activity = activity;
  }
}
