/*
 * On a failed load, shows a toast and sets coinsAd to null. On success, stores the ad in coinsAd,
 * passes the activity and a MultiplicationCoinRewardListener to the ad's c(), then passes a
 * MultiplicationAdDismissListener built from this callback to its b().
 */
package app.ads;

import android.widget.Toast;

import com.calnoria.bubblenum.multiplication;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the rewarded coin ad for multiplication and keeps it in the activity field coinsAd.
 */
public final class MultiplicationRewardedLoadCallback extends c.d.b.a.a.i0.c_2 {
    public final multiplication activity;

    @Override
    public void a(c.d.b.a.a.o adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        Toast.makeText(this.activity, "The Ad failed to load.", Toast.LENGTH_SHORT).show();
        this.activity.coinsAd = null;
    }

    @Override
    public void b(Object loadedAd) {
        c.d.b.a.a.i0.b_2 rewardedAd = (c.d.b.a.a.i0.b_2) loadedAd;
        Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
        multiplication activity = this.activity;
        // Stored first, since the next steps read coinsAd back from the activity.
        activity.coinsAd = rewardedAd;
        rewardedAd.c(activity, new MultiplicationCoinRewardListener(activity));
        c.d.b.a.a.i0.b_2 rewardedAd2 = this.activity.coinsAd;
        if (rewardedAd2 != null) {
            rewardedAd2.b(new MultiplicationAdDismissListener(this));
        }
    }

    public MultiplicationRewardedLoadCallback(multiplication activity) {
        this.activity = activity;
    }
}
