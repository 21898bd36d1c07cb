/*
 * Handles both outcomes of loading the interstitial on the multiplication screen. If a() receives
 * a load error, it shows the next-level, button4 and home buttons, hides the InterLoading text and
 * clears interstitialAd. If b() receives the ad, it stores it, attaches a
 * MultiplicationInterstitialCallback built from this callback and passes the activity to the ad's
 * c().
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calnoria.bubblenum.multiplication;

import kotlin.jvm.internal.Intrinsics;

public final class MultiplicationInterstitialLoadCallback extends c.d.b.a.a.c0.b_2 {
    public final multiplication activity;

    @Override
    public void a(c.d.b.a.a.o adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        // The three buttons become visible and the loading text is hidden, so the level-end
        // choices appear without any ad.
        Button nextLevelButtonID = (Button) activity.findCachedViewById(ViewIds.nextLevelButtonID);
        Intrinsics.checkNotNullExpressionValue(nextLevelButtonID, "nextLevelButtonID");
        nextLevelButtonID.setVisibility(View.VISIBLE);
        Button button4 = (Button) activity.findCachedViewById(ViewIds.button4);
        Intrinsics.checkNotNullExpressionValue(button4, "button4");
        button4.setVisibility(View.VISIBLE);
        Button levelHomeButton = (Button) activity.findCachedViewById(ViewIds.levelHomeButton);
        Intrinsics.checkNotNullExpressionValue(levelHomeButton, "levelHomeButton");
        levelHomeButton.setVisibility(View.VISIBLE);
        TextView InterLoading = (TextView) activity.findCachedViewById(ViewIds.InterLoading);
        Intrinsics.checkNotNullExpressionValue(InterLoading, "InterLoading");
        InterLoading.setVisibility(View.INVISIBLE);
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object loadedAd) {
        c.d.b.a.a.c0.a_2 interstitialAd = (c.d.b.a.a.c0.a_2) loadedAd;
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        // The ad is stored on the activity before the listener is attached; the field is then read
        // back, and its null check picks the branch below.
        activity.interstitialAd = interstitialAd;
        interstitialAd.b(new MultiplicationInterstitialCallback(this));
        multiplication activity = this.activity;
        c.d.b.a.a.c0.a_2 adLoader = activity.interstitialAd;
        if (adLoader != null) {
            adLoader.c(activity);
        } else {
            // If interstitialAd reads null here, the screen falls back to the same buttons and
            // hidden loading text as a load failure, but the field is not cleared again.
            Button nextLevelButtonID = (Button) activity.findCachedViewById(ViewIds.nextLevelButtonID);
            Intrinsics.checkNotNullExpressionValue(nextLevelButtonID, "nextLevelButtonID");
            nextLevelButtonID.setVisibility(View.VISIBLE);
            Button levelHomeButton = (Button) activity.findCachedViewById(ViewIds.levelHomeButton);
            Intrinsics.checkNotNullExpressionValue(levelHomeButton, "levelHomeButton");
            levelHomeButton.setVisibility(View.VISIBLE);
            Button button4 = (Button) activity.findCachedViewById(ViewIds.button4);
            Intrinsics.checkNotNullExpressionValue(button4, "button4");
            button4.setVisibility(View.VISIBLE);
            TextView InterLoading = (TextView) activity.findCachedViewById(ViewIds.InterLoading);
            Intrinsics.checkNotNullExpressionValue(InterLoading, "InterLoading");
            InterLoading.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Keeps the multiplication activity that both outcomes update.
     */
    public MultiplicationInterstitialLoadCallback(multiplication activity) {
        this.activity = activity;
    }
}
