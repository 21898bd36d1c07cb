package app.ads;

import android.widget.Toast;

import com.calnoria.bubblenum.Addition;

public final class AdditionRewardedLoadCallback extends c.d.b.a.a.i0.c_2 {
  public final Addition activity;


  /**
   * Stores the loaded continue ad, then reads the field back so a null written during the call
   * stops the content callback from being attached.
   */
  @Override
  public void b(Object ad) {
    c.d.b.a.a.i0.b_2 rewardedAd = (c.d.b.a.a.i0.b_2) ad;
    activity.continueAd = rewardedAd;
    rewardedAd.c(activity, new AdditionContinueRewardListener(activity));
    c.d.b.a.a.i0.b_2 loadedAd;
    if ((loadedAd = activity.continueAd) != null) {
      loadedAd.b(new GameOverCallback(this));
    }
  }


  @Override
  public void a(c.d.b.a.a.o adError) {
    Toast.makeText(activity, "The Ad failed to load.", Toast.LENGTH_SHORT).show();
    activity.continueAd = null;
  }

  public AdditionRewardedLoadCallback(Addition addition) {
    super();
    activity = addition;
  }
}
