/*
 * Handles clicks on two buttons of the multiplication activity: index 0 the first coin button,
 * index 1 the continue button. Each click plays the owner's buttonAnimation on its button, shows
 * "Loading", greys the button and disables it so it cannot be tapped again, then requests a
 * rewarded ad whose load callback receives the owner.
 */
package com.calnoria.bubblenum;

import android.view.View;
import android.widget.Button;

import app.ads.ViewIds;
import app.ads.MultiplicationRewardedLoadCallback;
import app.ads.MultiplicationContinueRewardedLoadCallback;
import c.d.b.a.a.f;

public final class AdButtonListener implements View.OnClickListener {
    public final int index;
    public final multiplication owner;

    @Override
    public final void onClick(View view) {
        // Index 1 takes the continue path and 0 the coin path; any other index reaches throw null,
        // which throws a NullPointerException.
        if (this.index != 0) {
            if (this.index != 1)
                throw null;
            this.owner.findCachedViewById(ViewIds.continueButton).startAnimation(this.owner.buttonAnimation);
            Button continueButton = (Button) this.owner.findCachedViewById(ViewIds.continueButton);
            continueButton.setText("Loading");
            continueButton.setBackgroundResource(R.drawable.greylongsmall);
            continueButton.setEnabled(false);
            f.a_2 adRequestBuilder = new f.a_2();
            c.d.b.a.a.i0.b_2.a(this.owner, "YOUR_CONTINUE_REWARDED_AD_UNIT_ID", new f(adRequestBuilder), new MultiplicationContinueRewardedLoadCallback(this.owner));
        } else {
            this.owner.findCachedViewById(ViewIds.firstCoinButton).startAnimation(this.owner.buttonAnimation);
            Button firstCoinButton = (Button) this.owner.findCachedViewById(ViewIds.firstCoinButton);
            firstCoinButton.setText("Loading");
            firstCoinButton.setBackgroundResource(R.drawable.greylong);
            firstCoinButton.setEnabled(false);
            f.a_2 adRequestBuilder = new f.a_2();
            c.d.b.a.a.i0.b_2.a(this.owner, "YOUR_COINS_REWARDED_AD_UNIT_ID", new f(adRequestBuilder), new MultiplicationRewardedLoadCallback(this.owner));
        }
    }

    /**
     * The index is fixed at construction, so one instance always serves the same button.
     */
    public AdButtonListener(int index, multiplication owner) {
        this.index = index;
        this.owner = owner;
    }
}
