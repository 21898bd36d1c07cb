package com.calnoria.bubblenum;

import android.view.View;
import android.widget.Button;

import app.ads.ViewIds;
import app.ads.MultiplicationRewardedLoadCallback;
import app.ads.MultiplicationContinueRewardedLoadCallback;
import c.d.b.a.a.f;

/**
 * Click listener for the two rewarded ad buttons on this activity. Index 0 is the coins button and
 * index 1 is the continue button; any other index throws on click.
 */
public final class AdButtonListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        // Each button shows "Loading", turns grey and is disabled before the ad request is sent,
        // so a second tap cannot send the request again. Any later change to the button is left to
        // the load callback.
        if (this.index != 0) {
            if (this.index != 1)
                throw null;
            ((multiplication) this.owner).findCachedViewById(ViewIds.continueButton).startAnimation(((multiplication) this.owner).buttonAnimation);
            Button continueButton = (Button) ((multiplication) this.owner).findCachedViewById(ViewIds.continueButton);
            continueButton.setText("Loading");
            ((Button) ((multiplication) this.owner).findCachedViewById(ViewIds.continueButton)).setBackgroundResource(R.drawable.greylongsmall);
            Button continueButton2 = (Button) ((multiplication) this.owner).findCachedViewById(ViewIds.continueButton);
            continueButton2.setEnabled(false);
            multiplication multiplicationInstance = (multiplication) this.owner;
            if (multiplicationInstance == null)
                throw null;
            f.a_2 adRequestBuilder = new f.a_2();
            c.d.b.a.a.i0.b_2.a(multiplicationInstance, "YOUR_CONTINUE_REWARDED_AD_UNIT_ID", new f(adRequestBuilder), new MultiplicationContinueRewardedLoadCallback(multiplicationInstance));
        } else {
            multiplication multiplicationInstance = (multiplication) this.owner;
            multiplicationInstance.findCachedViewById(ViewIds.firstCoinButton).startAnimation(((multiplication) this.owner).buttonAnimation);
            Button firstCoinButton = (Button) ((multiplication) this.owner).findCachedViewById(ViewIds.firstCoinButton);
            firstCoinButton.setText("Loading");
            ((Button) ((multiplication) this.owner).findCachedViewById(ViewIds.firstCoinButton)).setBackgroundResource(R.drawable.greylong);
            Button firstCoinButton2 = (Button) ((multiplication) this.owner).findCachedViewById(ViewIds.firstCoinButton);
            firstCoinButton2.setEnabled(false);
            multiplication multiplicationInstance2 = (multiplication) this.owner;
            if (multiplicationInstance2 == null)
                throw null;
            f.a_2 adRequestBuilder = new f.a_2();
            c.d.b.a.a.i0.b_2.a(multiplicationInstance2, "YOUR_COINS_REWARDED_AD_UNIT_ID", new f(adRequestBuilder), new MultiplicationRewardedLoadCallback(multiplicationInstance2));
        }
    }

    /**
     * owner must be a multiplication activity, because onClick casts it without a check.
     */
    public AdButtonListener(int first, Object second) {
        this.index = first;
        this.owner = second;
    }
}
