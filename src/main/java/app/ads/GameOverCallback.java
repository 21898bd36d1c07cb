/*
 * Callback subclass of m tied to an AdditionRewardedLoadCallback, whose activity field is the
 * Addition object it changes. When a is called with continueRewardEarned set, it clears that flag,
 * hides the dark overlay and game-over card, enables the answer and control buttons, resets the
 * four answer backgrounds and restarts the timer. Calling c clears continueAd; b ignores its
 * error.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import c.d.b.a.a.a_2;
import c.d.b.a.a.m;

import com.calnoria.bubblenum.Addition;
import com.calnoria.bubblenum.R;

import kotlin.jvm.internal.Intrinsics;

public final class GameOverCallback extends m {
  public final AdditionRewardedLoadCallback owner;

  public GameOverCallback(AdditionRewardedLoadCallback owner) {
    this.owner = owner;
  }

  @Override public void a() {
    Addition addition = this.owner.activity;
    if (addition.continueRewardEarned) {
      // The flag is cleared first, so a repeated call to a cannot resume the game twice for one
      // reward.
      addition.continueRewardEarned = false;
      View darkView =
        addition.findCachedView(ViewIds.darkView);
      Intrinsics.checkNotNullExpressionValue(darkView,
        "darkView");
      darkView.setVisibility(View.INVISIBLE);
      // The view is cast to CardView, which extends FrameLayout, so it fits the FrameLayout
      // variable.
      FrameLayout gameOverPopWindow =
        (CardView)addition.findCachedView(ViewIds.gameOverPopWindow);
      Intrinsics.checkNotNullExpressionValue(gameOverPopWindow, "gameOverPopWindow");
      gameOverPopWindow.setVisibility(View.INVISIBLE);
      // Enabled is set on the four answer buttons and on repeat, buyRepeats, mute, buyCoins and
      // pause, so each of them takes input again.
      Button firstAnswer =
        (Button)addition.findCachedView(ViewIds.firstAnswer);
      Intrinsics.checkNotNullExpressionValue(firstAnswer, "firstAnswer");
      firstAnswer.setEnabled(true);
      Button secondAnswer =
        (Button)addition.findCachedView(ViewIds.secondAnswer);
      Intrinsics.checkNotNullExpressionValue(secondAnswer, "secondAnswer");
      secondAnswer.setEnabled(true);
      Button thirdAnswer =
        (Button)addition.findCachedView(ViewIds.thirdAnswer);
      Intrinsics.checkNotNullExpressionValue(thirdAnswer, "thirdAnswer");
      thirdAnswer.setEnabled(true);
      Button fourthAnswer =
        (Button)addition.findCachedView(ViewIds.fourthAnswer);
      Intrinsics.checkNotNullExpressionValue(fourthAnswer, "fourthAnswer");
      fourthAnswer.setEnabled(true);
      Button repeatButton =
        (Button)addition.findCachedView(ViewIds.repeatButton);
      Intrinsics.checkNotNullExpressionValue(repeatButton, "repeatButton");
      repeatButton.setEnabled(true);
      Button buyRepeats =
        (Button)addition.findCachedView(ViewIds.buyRepeats);
      Intrinsics.checkNotNullExpressionValue(buyRepeats, "buyRepeats");
      buyRepeats.setEnabled(true);
      Button muteButton =
        (Button)addition.findCachedView(ViewIds.muteButton);
      Intrinsics.checkNotNullExpressionValue(muteButton, "muteButton");
      muteButton.setEnabled(true);
      Button buyCoins = (Button)
        addition.findCachedView(ViewIds.buyCoins);
      Intrinsics.checkNotNullExpressionValue(buyCoins, "buyCoins");
      buyCoins.setEnabled(true);
      Button pauseButton = (Button)
        addition.findCachedView(ViewIds.pauseButton);
      Intrinsics.checkNotNullExpressionValue(pauseButton, "pauseButton");
      pauseButton.setEnabled(true);
      ((Button) addition.findCachedView(ViewIds.firstAnswer)).setBackgroundResource(R.drawable.blueround);
      ((Button) addition.findCachedView(ViewIds.secondAnswer)).setBackgroundResource(R.drawable.blueround);
      ((Button) addition.findCachedView(ViewIds.thirdAnswer)).setBackgroundResource(R.drawable.blueround);
      ((Button) addition.findCachedView(ViewIds.fourthAnswer)).setBackgroundResource(R.drawable.blueround);
      // The answer backgrounds are reset to blueround just above; the timer restarts last, once
      // the screen is ready for input.
      addition.restartTimer();
    }
  }

  @Override public void c() {
    // Clears the stored ad once it shows, so it is never shown again.
    this.owner.activity.continueAd = null;
  }

  /**
   * Errors are ignored here, so neither the flag nor the views change on this path.
   */
  @Override public void b(a_2 error) {}
}
