/*
 * Handles the result of loading the multiplication continue ad. On failure it shows a toast and
 * clears continueAd. On success it stores the ad, passes the activity and a
 * MultiplicationContinueRewardListener to the ad's c(), then passes a
 * MultiplicationContinueRewardedCallback built from this callback to its b().
 */
package app.ads;

import android.widget.Toast;

import com.calnoria.bubblenum.multiplication;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the rewarded continue ad for multiplication into the activity field continueAd.
 */
public final class MultiplicationContinueRewardedLoadCallback extends c.d.b.a.a.i0.c_2 {
    public final multiplication activity;

    @Override
    public void a(c.d.b.a.a.o adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        // The field is cleared so a failed ad is never shown.
        Toast.makeText(this.activity, "The Ad failed to load.", Toast.LENGTH_SHORT).show();
        this.activity.continueAd = null;
    }

    @Override
    public void b(Object loadedAd) {
        c.d.b.a.a.i0.b_2 rewardedAd = (c.d.b.a.a.i0.b_2) loadedAd;
        Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
        multiplication activity = this.activity;
        // The ad is stored before the calls below, which read it back from the activity field.
        activity.continueAd = rewardedAd;
        rewardedAd.c(activity, new MultiplicationContinueRewardListener(activity));
        c.d.b.a.a.i0.b_2 rewardedAd3 = this.activity.continueAd;
        if (rewardedAd3 != null) {
            rewardedAd3.b(new MultiplicationContinueRewardedCallback(this));
        }
    }

    public MultiplicationContinueRewardedLoadCallback(multiplication activity) {
        this.activity = activity;
    }
}
