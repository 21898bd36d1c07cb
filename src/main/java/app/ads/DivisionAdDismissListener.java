/*
 * Restores the division game after a rewarded continue ad. It acts on the Division activity, which
 * it reaches through DivisionContinueRewardedLoadCallback; that callback creates this listener and
 * attaches it to the loaded ad. When a() finds continueRewardEarned set, it clears the flag, hides
 * the overlay and popup, re-enables the answer and control buttons, resets the answer backgrounds
 * and resumes the timer. c() sets continueAd to null, and b() does nothing.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.calnoria.bubblenum.Division;
import com.calnoria.bubblenum.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to the end of a rewarded continue ad on the division screen. The game is only restored
 * when the reward listener set continueRewardEarned first.
 */
public final class DivisionAdDismissListener extends c.d.b.a.a.m {
    /**
     * Every method reads the Division screen through this callback's activity field.
     */
    public final DivisionContinueRewardedLoadCallback loadCallback;

    @Override
    public void a() {
        // The flag read here is the one DivisionContinueRewardListener sets, so a restore needs
        // both listeners to work on this same activity.
        Division activity = loadCallback.activity;
        // Dismissing without earning the reward leaves continueRewardEarned false, so the popup stays
        // and the game does not resume. Clearing the flag keeps a repeated callback from restoring twice.
        if (activity.continueRewardEarned) {
            activity.continueRewardEarned = false;
            // Lookups are null-checked one by one, so a missing view stops the method with the
            // earlier views already changed and the timer not resumed.
            View darkView = loadCallback.activity.findCachedView(ViewIds.darkView);
            Intrinsics.checkNotNullExpressionValue(darkView, "darkView");
            // INVISIBLE: the overlay keeps its layout space but stops covering the board.
            darkView.setVisibility(View.INVISIBLE);
            FrameLayout gameOverPopWindow = (CardView) loadCallback.activity.findCachedView(ViewIds.gameOverPopWindow);
            Intrinsics.checkNotNullExpressionValue(gameOverPopWindow, "gameOverPopWindow");
            gameOverPopWindow.setVisibility(View.INVISIBLE);
            // The four answer buttons are enabled here and only get the blueround background
            // further down, after the control buttons.
            Button firstAnswerDivide = (Button) loadCallback.activity.findCachedView(ViewIds.firstAnswerDivide);
            Intrinsics.checkNotNullExpressionValue(firstAnswerDivide, "firstAnswerDivide");
            firstAnswerDivide.setEnabled(true);
            Button secondAnswerDivide = (Button) loadCallback.activity.findCachedView(ViewIds.secondAnswerDivide);
            Intrinsics.checkNotNullExpressionValue(secondAnswerDivide, "secondAnswerDivide");
            secondAnswerDivide.setEnabled(true);
            Button thirdAnswerDivide = (Button) loadCallback.activity.findCachedView(ViewIds.thirdAnswerDivide);
            Intrinsics.checkNotNullExpressionValue(thirdAnswerDivide, "thirdAnswerDivide");
            thirdAnswerDivide.setEnabled(true);
            Button fourthAnswerDivide = (Button) loadCallback.activity.findCachedView(ViewIds.fourthAnswerDivide);
            Intrinsics.checkNotNullExpressionValue(fourthAnswerDivide, "fourthAnswerDivide");
            fourthAnswerDivide.setEnabled(true);
            // The repeat, buy-repeats, mute, buy-coins and pause buttons are switched back on too,
            // so the whole control bar responds again.
            Button repeatButton = (Button) loadCallback.activity.findCachedView(ViewIds.repeatButton);
            Intrinsics.checkNotNullExpressionValue(repeatButton, "repeatButton");
            repeatButton.setEnabled(true);
            Button buyRepeats = (Button) loadCallback.activity.findCachedView(ViewIds.buyRepeats);
            Intrinsics.checkNotNullExpressionValue(buyRepeats, "buyRepeats");
            buyRepeats.setEnabled(true);
            Button muteButton = (Button) loadCallback.activity.findCachedView(ViewIds.muteButton);
            Intrinsics.checkNotNullExpressionValue(muteButton, "muteButton");
            muteButton.setEnabled(true);
            Button buyCoins = (Button) loadCallback.activity.findCachedView(ViewIds.buyCoins);
            Intrinsics.checkNotNullExpressionValue(buyCoins, "buyCoins");
            buyCoins.setEnabled(true);
            Button pauseButton = (Button) loadCallback.activity.findCachedView(ViewIds.pauseButton);
            Intrinsics.checkNotNullExpressionValue(pauseButton, "pauseButton");
            pauseButton.setEnabled(true);
            ((Button) loadCallback.activity.findCachedView(ViewIds.firstAnswerDivide)).setBackgroundResource(R.drawable.blueround);
            ((Button) loadCallback.activity.findCachedView(ViewIds.secondAnswerDivide)).setBackgroundResource(R.drawable.blueround);
            ((Button) loadCallback.activity.findCachedView(ViewIds.thirdAnswerDivide)).setBackgroundResource(R.drawable.blueround);
            ((Button) loadCallback.activity.findCachedView(ViewIds.fourthAnswerDivide)).setBackgroundResource(R.drawable.blueround);
            // Runs only after every view above has been restored.
            loadCallback.activity.resumeTimer();
        }
    }

    @Override
    public void c() {
        // Drops the activity's reference to the ad that the load callback stored there.
        loadCallback.activity.continueAd = null;
    }

    /**
     * Keeps the callback rather than the activity, and reads the activity through it on each call.
     */
    public DivisionAdDismissListener(DivisionContinueRewardedLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * The error is ignored, leaving continueAd and the screen unchanged.
     */
    @Override
    public void b(c.d.b.a.a.a_2 adError) {
    }
}
