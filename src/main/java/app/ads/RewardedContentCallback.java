package app.ads;

import c.d.b.a.a.a_2;
import c.d.b.a.a.m;

/**
 * Full-screen callbacks for the coins rewarded ad.
 */
public final class RewardedContentCallback extends m {
  public final RewardedLoadCallback owner;

  public RewardedContentCallback(RewardedLoadCallback owner) {
    this.owner = owner;
  }

  @Override public void a() {}

  @Override public void c() {
    // Clears the ad once it shows, so the next load starts over.
    this.owner.addition.coinsAd = null;
  }

  @Override public void b(a_2 error) {}
}
