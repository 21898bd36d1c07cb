/*
 * Undoes the multiplication game-over state. When a() finds continueRewardEarned set, it clears
 * the flag, hides the overlay and popup, re-enables the four answer buttons and the control bar,
 * resets the answer backgrounds and restarts the countdown.
 * MultiplicationContinueRewardedLoadCallback creates this object, and all views are reached
 * through that callback's activity. c() drops the activity's continueAd reference, and b() does
 * nothing.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.calnoria.bubblenum.R;
import com.calnoria.bubblenum.multiplication;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to the end of the multiplication continue ad. The game is only restored if
 * continueRewardEarned was set, which happens when the reward was earned.
 */
public final class MultiplicationContinueRewardedCallback extends c.d.b.a.a.m {
    /**
     * Source of the multiplication activity; every view lookup goes through loadCallback.activity.
     */
    public final MultiplicationContinueRewardedLoadCallback loadCallback;

    @Override
    public void a() {
        multiplication activity = loadCallback.activity;
        // The flag is reset at once, so a second a() call does nothing until the flag is set to
        // true again.
        if (activity.continueRewardEarned) {
            activity.continueRewardEarned = false;
            // Each lookup is null-checked in turn, so a missing view stops the method with the
            // earlier views already changed and the countdown not restarted.
            View darkView = loadCallback.activity.findCachedViewById(ViewIds.darkView);
            Intrinsics.checkNotNullExpressionValue(darkView, "darkView");
            // Hides the overlay and popup.
            darkView.setVisibility(View.INVISIBLE);
            FrameLayout gameOverPopWindow = (CardView) loadCallback.activity.findCachedViewById(ViewIds.gameOverPopWindow);
            Intrinsics.checkNotNullExpressionValue(gameOverPopWindow, "gameOverPopWindow");
            gameOverPopWindow.setVisibility(View.INVISIBLE);
            // The answer buttons are enabled here and only get the blueround background after the
            // control bar is re-enabled.
            Button firstAnswerMultiply = (Button) loadCallback.activity.findCachedViewById(ViewIds.firstAnswerMultiply);
            Intrinsics.checkNotNullExpressionValue(firstAnswerMultiply, "firstAnswerMultiply");
            firstAnswerMultiply.setEnabled(true);
            Button secondAnswerMultiply = (Button) loadCallback.activity.findCachedViewById(ViewIds.secondAnswerMultiply);
            Intrinsics.checkNotNullExpressionValue(secondAnswerMultiply, "secondAnswerMultiply");
            secondAnswerMultiply.setEnabled(true);
            Button thirdAnswerMultiply = (Button) loadCallback.activity.findCachedViewById(ViewIds.thirdAnswerMultiply);
            Intrinsics.checkNotNullExpressionValue(thirdAnswerMultiply, "thirdAnswerMultiply");
            thirdAnswerMultiply.setEnabled(true);
            Button fourthAnswerMultiply = (Button) loadCallback.activity.findCachedViewById(ViewIds.fourthAnswerMultiply);
            Intrinsics.checkNotNullExpressionValue(fourthAnswerMultiply, "fourthAnswerMultiply");
            fourthAnswerMultiply.setEnabled(true);
            // The repeat, buy-repeats, mute, buy-coins and pause buttons are re-enabled as well.
            Button repeatButton = (Button) loadCallback.activity.findCachedViewById(ViewIds.repeatButton);
            Intrinsics.checkNotNullExpressionValue(repeatButton, "repeatButton");
            repeatButton.setEnabled(true);
            Button buyRepeats = (Button) loadCallback.activity.findCachedViewById(ViewIds.buyRepeats);
            Intrinsics.checkNotNullExpressionValue(buyRepeats, "buyRepeats");
            buyRepeats.setEnabled(true);
            Button muteButton = (Button) loadCallback.activity.findCachedViewById(ViewIds.muteButton);
            Intrinsics.checkNotNullExpressionValue(muteButton, "muteButton");
            muteButton.setEnabled(true);
            Button buyCoins = (Button) loadCallback.activity.findCachedViewById(ViewIds.buyCoins);
            Intrinsics.checkNotNullExpressionValue(buyCoins, "buyCoins");
            buyCoins.setEnabled(true);
            Button pauseButton = (Button) loadCallback.activity.findCachedViewById(ViewIds.pauseButton);
            Intrinsics.checkNotNullExpressionValue(pauseButton, "pauseButton");
            pauseButton.setEnabled(true);
            ((Button) loadCallback.activity.findCachedViewById(ViewIds.firstAnswerMultiply)).setBackgroundResource(R.drawable.blueround);
            ((Button) loadCallback.activity.findCachedViewById(ViewIds.secondAnswerMultiply)).setBackgroundResource(R.drawable.blueround);
            ((Button) loadCallback.activity.findCachedViewById(ViewIds.thirdAnswerMultiply)).setBackgroundResource(R.drawable.blueround);
            ((Button) loadCallback.activity.findCachedViewById(ViewIds.fourthAnswerMultiply)).setBackgroundResource(R.drawable.blueround);
            // Runs last, after the board is restored; the division screen calls resumeTimer() at
            // this point instead.
            loadCallback.activity.restartCountdown();
        }
    }

    /**
     * Sets continueAd to null on the activity, clearing the field the load callback filled.
     */
    @Override
    public void c() {
        loadCallback.activity.continueAd = null;
    }

    public MultiplicationContinueRewardedCallback(MultiplicationContinueRewardedLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * The error is ignored, so continueAd and the screen stay as they are.
     */
    @Override
    public void b(c.d.b.a.a.a_2 adError) {
    }
}
