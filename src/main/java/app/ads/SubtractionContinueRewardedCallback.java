/*
 * This lets a Subtraction game go on after game over. When a runs with continueRewardEarned set,
 * it clears the flag and hides the dark overlay and the game-over window. It re-enables the four
 * answer buttons plus the repeat, buy-repeats, mute, buy-coins and pause buttons, then restarts
 * the timer. With the flag unset, a changes nothing. c clears continueAd, and b is empty.
 */
package app.ads;

import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;

import com.calnoria.bubblenum.R;
import com.calnoria.bubblenum.Subtraction;

public final class SubtractionContinueRewardedCallback extends c.d.b.a.a.m {
  public final SubtractionContinueRewardedLoadCallback owner;

  @Override
  public void b(c.d.b.a.a.a_2 adShown) {
  }

  @Override
  public void a() {
    // The loop body runs at most once because it ends in return, so it acts as an if. Clearing the
    // flag first means a second call to a cannot resume the game again unless the flag is set
    // anew.
    while (owner.activity.continueRewardEarned) {
      owner.activity.continueRewardEarned = false;
      View darkView = owner.activity.findCachedView(ViewIds.darkView);
      darkView.setVisibility(View.INVISIBLE);
      CardView gameOverPopWindow = (CardView) owner.activity.findCachedView(ViewIds.gameOverPopWindow);
      gameOverPopWindow.setVisibility(View.INVISIBLE);
      Button firstAnswerSubtract = (Button) owner.activity.findCachedView(ViewIds.firstAnswerSubtract);
      firstAnswerSubtract.setEnabled(true);
      Button secondAnswerSubtract = (Button) owner.activity.findCachedView(ViewIds.secondAnswerSubtract);
      secondAnswerSubtract.setEnabled(true);
      Button thirdAnswerSubtract = (Button) owner.activity.findCachedView(ViewIds.thirdAnswerSubtract);
      thirdAnswerSubtract.setEnabled(true);
      Button fourthAnswerSubtract = (Button) owner.activity.findCachedView(ViewIds.fourthAnswerSubtract);
      fourthAnswerSubtract.setEnabled(true);
      Button repeatButton = (Button) owner.activity.findCachedView(ViewIds.repeatButton);
      repeatButton.setEnabled(true);
      Button buyRepeats = (Button) owner.activity.findCachedView(ViewIds.buyRepeats);
      buyRepeats.setEnabled(true);
      Button muteButton = (Button) owner.activity.findCachedView(ViewIds.muteButton);
      muteButton.setEnabled(true);
      Button buyCoins = (Button) owner.activity.findCachedView(ViewIds.buyCoins);
      buyCoins.setEnabled(true);
      Button pauseButton = (Button) owner.activity.findCachedView(ViewIds.pauseButton);
      pauseButton.setEnabled(true);
      // Each of the four answer buttons gets the same blueround background before the timer
      // restarts.
      owner.activity.findCachedView(ViewIds.firstAnswerSubtract).setBackgroundResource(R.drawable.blueround);
      owner.activity.findCachedView(ViewIds.secondAnswerSubtract).setBackgroundResource(R.drawable.blueround);
      owner.activity.findCachedView(ViewIds.thirdAnswerSubtract).setBackgroundResource(R.drawable.blueround);
      owner.activity.findCachedView(ViewIds.fourthAnswerSubtract).setBackgroundResource(R.drawable.blueround);
      owner.activity.restartTimer();
      return;
    }
  }

  @Override
  public void c() {
    owner.activity.continueAd = null;
  }

  public SubtractionContinueRewardedCallback(SubtractionContinueRewardedLoadCallback owner) {
    super();
    this.owner = owner;
  }
}
