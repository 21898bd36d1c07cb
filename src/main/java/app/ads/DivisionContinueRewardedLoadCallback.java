package app.ads;

import android.widget.Toast;

import com.calnoria.bubblenum.Division;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the rewarded continue ad for division into the activity field continueAd.
 */
public final class DivisionContinueRewardedLoadCallback extends c.d.b.a.a.i0.c_2 {
    public final Division activity;

    @Override
    public void a(c.d.b.a.a.o adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        Toast.makeText(this.activity, "The Ad failed to load.", Toast.LENGTH_SHORT).show();
        // Clearing the field means a later continue does not reuse this ad.
        this.activity.continueAd = null;
    }

    @Override
    public void b(Object loadedAd) {
        c.d.b.a.a.i0.b_2 rewardedAd = (c.d.b.a.a.i0.b_2) loadedAd;
        Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
        Division activity = this.activity;
        // The ad is stored before the listeners are attached, so the read below finds it.
        activity.continueAd = rewardedAd;
        // The continue reward listener sets continueRewardEarned; the dismiss listener depends on that flag.
        rewardedAd.c(activity, new DivisionContinueRewardListener(activity));
        c.d.b.a.a.i0.b_2 rewardedAd3 = this.activity.continueAd;
        // The null check covers the field being cleared after the assignment above.
        if (rewardedAd3 != null) {
            // The dismiss listener receives this callback and not the activity, and reaches the
            // game through its public activity field.
            rewardedAd3.b(new DivisionAdDismissListener(this));
        }
    }

    public DivisionContinueRewardedLoadCallback(Division activity) {
        this.activity = activity;
    }
}
