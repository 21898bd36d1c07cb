/*
 * Sets continueRewardEarned to true on the division screen and resets the continue button's label,
 * background and enabled state. That flag is the only thing the division dismiss listener checks
 * before restoring the game.
 */
package app.ads;

import android.widget.Button;

import com.calnoria.bubblenum.Division;
import com.calnoria.bubblenum.R;

import kotlin.jvm.internal.Intrinsics;

public final class DivisionContinueRewardListener implements c.d.b.a.a.r {
    public final Division activity;

    @Override
    public final void a(c.d.b.a.a.i0.a_2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Division activity = this.activity;
        // The flag is set before the button is touched, so it is already true even if the button
        // lookup fails.
        activity.continueRewardEarned = true;
        Button continueButton = (Button) activity.findCachedView(ViewIds.continueButton);
        Intrinsics.checkNotNullExpressionValue(continueButton, "continueButton");
        continueButton.setText(" Yes, Watch");
        continueButton.setBackgroundResource(R.drawable.roundbluelong);
        continueButton.setEnabled(true);
    }

    public DivisionContinueRewardListener(Division activity) {
        this.activity = activity;
    }
}
