package app.ads;

import android.widget.Button;

import com.calnoria.bubblenum.R;
import com.calnoria.bubblenum.multiplication;

import kotlin.jvm.internal.Intrinsics;

/**
 * Multiplication reward listener for the continue ad. It marks the ad as earned so that dismissing
 * it restores the game.
 */
public final class MultiplicationContinueRewardListener implements c.d.b.a.a.r {
    public final multiplication activity;

    @Override
    public final void a(c.d.b.a.a.i0.a_2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // MultiplicationContinueRewardedCallback reads this flag when the ad closes.
        activity.continueRewardEarned = true;
        // The id must name a Button in the multiplication layout, or the cast throws
        // ClassCastException.
        Button continueButton = (Button) activity.findCachedViewById(ViewIds.continueButton);
        // The label, blue background and enabled state are put back, so the button can be used for
        // another continue.
        continueButton.setText(" Yes, Watch");
        continueButton.setBackgroundResource(R.drawable.roundbluelong);
        continueButton.setEnabled(true);
    }

    public MultiplicationContinueRewardListener(multiplication activity) {
        this.activity = activity;
    }
}
