/*
 * Reacts to loading the coins ad for the Addition object. On success, b stores it in coinsAd,
 * calls c with the Addition object and an AdditionRewardListener, then attaches a
 * RewardedContentCallback. On failure, a shows a short toast and clears coinsAd.
 */
package app.ads;

import android.widget.Toast;

import c.d.b.a.a.i0.c_2;
import c.d.b.a.a.o;

import com.calnoria.bubblenum.Addition;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedLoadCallback extends c_2 {
  public final Addition addition;

  @Override public void b(Object obj) {
    c.d.b.a.a.i0.b_2 rewardedAd = (c.d.b.a.a.i0.b_2) obj;
    Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
    this.addition.coinsAd = rewardedAd;
    rewardedAd.c(this.addition,
      new AdditionRewardListener(this.addition));
    // The content callback is attached only after c has been called, and only if coinsAd is still
    // non-null.
    c.d.b.a.a.i0.b_2 loadedAd =
      this.addition.coinsAd;
    if (loadedAd != null) {
      loadedAd.b(new RewardedContentCallback(
        this));
    }
  }

  @Override public void a(o adError) {
    Intrinsics.checkNotNullParameter(adError, "adError");
    Toast.makeText(this.addition,
      "The Ad failed to load.", Toast.LENGTH_SHORT).show();
    this.addition.coinsAd = null;
  }

  public RewardedLoadCallback(Addition addition) {
    super();
    this.addition = addition;
  }
}
