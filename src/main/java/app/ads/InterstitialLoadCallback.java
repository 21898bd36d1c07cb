/*
 * Reacts to the outcome of loading the interstitial for the Addition object. On success, b stores
 * the loaded object, attaches an InterstitialCallback to it and calls c on it with the Addition
 * object. On failure, a restores the level-end buttons, hides the loading text and clears the
 * field. InterstitialCallback.c also clears that same field, so the two classes share it.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import c.d.b.a.a.c0.a_2;
import c.d.b.a.a.o;

import com.calnoria.bubblenum.Addition;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the level-end ad into the interstitialAd field; either outcome restores the level-end buttons.
 */
public final class InterstitialLoadCallback extends c.d.b.a.a.c0.b_2 {
  public final Addition addition;

  /**
   * The field is set to null so that no earlier object stays stored after a failed load.
   */
  @Override public void a(o adError) {
    Intrinsics.checkNotNullParameter(adError, "adError");
    Button nextLevelButtonID = (Button)
      this.addition.findCachedView(ViewIds.nextLevelButtonID);
    Intrinsics.checkNotNullExpressionValue(nextLevelButtonID,
      "nextLevelButtonID");
    nextLevelButtonID.setVisibility(View.VISIBLE);
    Button levelHomeButton = (Button)
      this.addition.findCachedView(ViewIds.levelHomeButton);
    Intrinsics.checkNotNullExpressionValue(levelHomeButton, "levelHomeButton");
    levelHomeButton.setVisibility(View.VISIBLE);
    Button button4 = (Button)
      this.addition.findCachedView(ViewIds.button4);
    Intrinsics.checkNotNullExpressionValue(button4, "button4");
    button4.setVisibility(View.VISIBLE);
    TextView InterLoading =
      (TextView)this.addition.findCachedView(ViewIds.InterLoading);
    Intrinsics.checkNotNullExpressionValue(InterLoading, "InterLoading");
    InterLoading.setVisibility(View.INVISIBLE);
    this.addition.interstitialAd = null;
  }

  @Override public void b(Object obj) {
    a_2 interstitialAd =
      (a_2) obj;
    Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
    this.addition.interstitialAd = interstitialAd;
    // The callback is attached before c is called, so it is already in place for whatever c
    // triggers.
    interstitialAd.b(new InterstitialCallback(
      this));
    // The field is read again instead of the local; if it is null at this point, the buttons are
    // restored below instead of calling c.
    interstitialAd =
      this.addition.interstitialAd;
    if (interstitialAd != null) {
      interstitialAd.c(this.addition);
      return;
    }
    Button nextLevelButtonID = (Button)
      this.addition.findCachedView(ViewIds.nextLevelButtonID);
    Intrinsics.checkNotNullExpressionValue(nextLevelButtonID,
      "nextLevelButtonID");
    nextLevelButtonID.setVisibility(View.VISIBLE);
    Button button4 = (Button)
      this.addition.findCachedView(ViewIds.button4);
    Intrinsics.checkNotNullExpressionValue(button4, "button4");
    button4.setVisibility(View.VISIBLE);
    Button levelHomeButton = (Button)
      this.addition.findCachedView(ViewIds.levelHomeButton);
    Intrinsics.checkNotNullExpressionValue(levelHomeButton, "levelHomeButton");
    levelHomeButton.setVisibility(View.VISIBLE);
    TextView InterLoading =
      (TextView)this.addition.findCachedView(ViewIds.InterLoading);
    Intrinsics.checkNotNullExpressionValue(InterLoading, "InterLoading");
    InterLoading.setVisibility(View.INVISIBLE);
  }

  /**
   * Only stores the Addition object; nothing is loaded here.
   */
  public InterstitialLoadCallback(Addition addition) {
    super();
    this.addition = addition;
  }
}
