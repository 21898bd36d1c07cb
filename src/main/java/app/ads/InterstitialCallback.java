/*
 * Callback subclass of m for the interstitial held by an InterstitialLoadCallback: c drops the
 * Addition object's interstitialAd, while a and b both put back the level-end controls and hide
 * the loading text.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import c.d.b.a.a.a_2;
import c.d.b.a.a.m;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialCallback extends m {
  public final InterstitialLoadCallback loader;

  public InterstitialCallback(InterstitialLoadCallback loader) {
    this.loader = loader;
  }
  
  @Override public void c() {
    // Clears the stored ad once it shows, so the same ad is never shown twice.
    this.loader.addition.interstitialAd = null;
  }

  /**
   * Errors route to a, so a failed show still leaves the player the next-level, home and button4
   * controls.
   */
  @Override public void b(a_2 error) {
    a();
  }

  /**
   * Sets VISIBLE on the three buttons and INVISIBLE on InterLoading; INVISIBLE keeps the text's
   * layout space.
   */
  @Override public void a() {
    Button nextLevelButtonID = (Button)
      this.loader.addition.findCachedView(ViewIds.nextLevelButtonID);
    Intrinsics.checkNotNullExpressionValue(nextLevelButtonID, "nextLevelButtonID");
    nextLevelButtonID.setVisibility(View.VISIBLE);
    Button levelHomeButton = (Button)
      this.loader.addition.findCachedView(ViewIds.levelHomeButton);
    Intrinsics.checkNotNullExpressionValue(levelHomeButton, "levelHomeButton");
    levelHomeButton.setVisibility(View.VISIBLE);
    TextView InterLoading = (TextView)
      this.loader.addition.findCachedView(ViewIds.InterLoading);
    Intrinsics.checkNotNullExpressionValue(InterLoading,
      "InterLoading");
    InterLoading.setVisibility(View.INVISIBLE);
    Button button4 = (Button)
      this.loader.addition.findCachedView(ViewIds.button4);
    Intrinsics.checkNotNullExpressionValue(button4, "button4");
    button4.setVisibility(View.VISIBLE);
  }
}
