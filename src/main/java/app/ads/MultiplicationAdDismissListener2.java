package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.calnoria.bubblenum.R;
import com.calnoria.bubblenum.multiplication;

/**
 * Reacts to the end of the multiplication continue ad. The game is only restored if adLoading was
 * set, which happens when the reward was earned.
 */
public final class MultiplicationAdDismissListener2 extends c.d.b.a.a.m {
    public final MultiplicationRewardedLoadCallback2 loadCallback;

    @Override
    public void a() {
        multiplication activity = loadCallback.activity;
        // If the player closes the ad without the reward the flag stays false, and the game-over
        // popup remains. The flag is cleared so the restore runs once.
        if (activity.adLoading) {
            activity.adLoading = false;
            View darkView = loadCallback.activity.findCachedViewById(ViewIds.darkView);
            d.g.a.b_2.b(darkView, "darkView");
            // 4 is View.INVISIBLE, hiding the overlay and popup.
            darkView.setVisibility(4);
            FrameLayout gameOverPopWindow = (CardView) loadCallback.activity.findCachedViewById(ViewIds.gameOverPopWindow);
            d.g.a.b_2.b(gameOverPopWindow, "gameOverPopWindow");
            gameOverPopWindow.setVisibility(4);
            Button firstAnswerMultiply = (Button) loadCallback.activity.findCachedViewById(ViewIds.firstAnswerMultiply);
            d.g.a.b_2.b(firstAnswerMultiply, "firstAnswerMultiply");
            firstAnswerMultiply.setEnabled(true);
            Button secondAnswerMultiply = (Button) loadCallback.activity.findCachedViewById(ViewIds.secondAnswerMultiply);
            d.g.a.b_2.b(secondAnswerMultiply, "secondAnswerMultiply");
            secondAnswerMultiply.setEnabled(true);
            Button thirdAnswerMultiply = (Button) loadCallback.activity.findCachedViewById(ViewIds.thirdAnswerMultiply);
            d.g.a.b_2.b(thirdAnswerMultiply, "thirdAnswerMultiply");
            thirdAnswerMultiply.setEnabled(true);
            Button fourthAnswerMultiply = (Button) loadCallback.activity.findCachedViewById(ViewIds.fourthAnswerMultiply);
            d.g.a.b_2.b(fourthAnswerMultiply, "fourthAnswerMultiply");
            fourthAnswerMultiply.setEnabled(true);
            Button repeatButton = (Button) loadCallback.activity.findCachedViewById(ViewIds.repeatButton);
            d.g.a.b_2.b(repeatButton, "repeatButton");
            repeatButton.setEnabled(true);
            Button buyRepeats = (Button) loadCallback.activity.findCachedViewById(ViewIds.buyRepeats);
            d.g.a.b_2.b(buyRepeats, "buyRepeats");
            buyRepeats.setEnabled(true);
            Button muteButton = (Button) loadCallback.activity.findCachedViewById(ViewIds.muteButton);
            d.g.a.b_2.b(muteButton, "muteButton");
            muteButton.setEnabled(true);
            Button buyCoins = (Button) loadCallback.activity.findCachedViewById(ViewIds.buyCoins);
            d.g.a.b_2.b(buyCoins, "buyCoins");
            buyCoins.setEnabled(true);
            Button pauseButton = (Button) loadCallback.activity.findCachedViewById(ViewIds.pauseButton);
            d.g.a.b_2.b(pauseButton, "pauseButton");
            pauseButton.setEnabled(true);
            ((Button) loadCallback.activity.findCachedViewById(ViewIds.firstAnswerMultiply)).setBackgroundResource(R.drawable.blueround);
            ((Button) loadCallback.activity.findCachedViewById(ViewIds.secondAnswerMultiply)).setBackgroundResource(R.drawable.blueround);
            ((Button) loadCallback.activity.findCachedViewById(ViewIds.thirdAnswerMultiply)).setBackgroundResource(R.drawable.blueround);
            ((Button) loadCallback.activity.findCachedViewById(ViewIds.fourthAnswerMultiply)).setBackgroundResource(R.drawable.blueround);
            // The countdown restarts only after every control is usable again.
            loadCallback.activity.restartCountdown();
        }
    }

    @Override
    public void c() {
        // Releases the shown ad; a new one must be loaded for the next continue.
        loadCallback.activity.rewardedAd = null;
    }

    public MultiplicationAdDismissListener2(MultiplicationRewardedLoadCallback2 loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void b(c.d.b.a.a.a_2 adError) {
    }
}
