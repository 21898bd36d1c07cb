/*
 * Tracks how many repeats the player has and drives the repeat button and the answer animations.
 * savedRepeats mirrors the "repeats" preference, and repeatCounter starts as that saved count plus
 * 3. addRepeats raises both by 3, while useRepeat lowers the counter and consumes saved repeats
 * first. The counter text and button state follow each change; showViews, hideViews and
 * slideOutAnswers only change view visibility or start animations.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnoria.bubblenum.R;

import kotlin.jvm.internal.Intrinsics;

public final class RepeatController {
  public Button answerFour;
  public Button answerOne;
  public Button answerThree;
  public Button answerTwo;
  public ImageView backgroundView;
  public Context context;
  public ConstraintLayout layout;
  public ImageView overlayView;
  public SharedPreferences preferences;
  public Button repeatButton;
  public int repeatCounter;
  public TextView repeatCounterText;
  /**
   * Repeats persisted under "repeats"; useRepeat decrements it only while it is non-zero.
   */
  public int savedRepeats;
  /**
   * Incremented once per useRepeat call and never reset here.
   */
  public int tapCount;

  public RepeatController(ImageView imageViewBg,
                          ImageView imageView,
                          SharedPreferences sharedPreferences,
                          Context context,
                          ConstraintLayout layout,
                          Button repeatButton,
                          TextView repeatCounterTextView,
                          Button button1,
                          Button button2,
                          Button button3,
                          Button button4) {
    Intrinsics.checkNotNullParameter(imageViewBg, "imageViewBg");
    Intrinsics.checkNotNullParameter(imageView, "imageView");
    Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(layout, "layout");
    Intrinsics.checkNotNullParameter(repeatButton, "repeatButton");
    Intrinsics.checkNotNullParameter(repeatCounterTextView, "repeatCounterTextView");
    Intrinsics.checkNotNullParameter(button1, "button1");
    Intrinsics.checkNotNullParameter(button2, "button2");
    Intrinsics.checkNotNullParameter(button3, "button3");
    Intrinsics.checkNotNullParameter(button4, "button4");
    this.backgroundView = imageViewBg;
    this.overlayView = imageView;
    this.preferences = sharedPreferences;
    this.context = context;
    this.layout = layout;
    this.repeatButton = repeatButton;
    this.repeatCounterText = repeatCounterTextView;
    this.answerOne = button1;
    this.answerTwo = button2;
    this.answerThree = button3;
    this.answerFour = button4;
    // A missing preference reads as 0, giving 3 repeats.
    int i = this.preferences.getInt("repeats", 0);
    this.savedRepeats = i;
    this.repeatCounter = i + 3;
  }

  public final void addRepeats() {
    // The saved and current counts rise together, and the new saved total is written at once with
    // apply.
    this.savedRepeats += 3;
    this.preferences.edit().putInt("repeats", this.savedRepeats).apply();
    int i = this.repeatCounter + 3;
    this.repeatCounter = i;
    this.repeatCounterText.setText(String.valueOf(i));
    // The button is re-enabled in case an earlier useRepeat disabled it at zero.
    this.repeatButton.setEnabled(true);
    this.repeatButton.setBackgroundResource(R.drawable.repeatorange);
  }

  public final void showViews() {
    this.overlayView.setVisibility(View.VISIBLE);
    this.backgroundView.setVisibility(View.VISIBLE);
  }

  public final void hideViews() {
    this.overlayView.setVisibility(View.INVISIBLE);
    this.backgroundView.setVisibility(View.INVISIBLE);
  }

  public final void slideOutAnswers() {
    Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_down);
    Intrinsics.checkNotNullExpressionValue(animation,
      "AnimationUtils.loadAnima\u2026ntext, R.anim.slide_down)");
    this.answerOne.startAnimation(animation);
    this.answerTwo.startAnimation(animation);
    this.answerThree.startAnimation(animation);
    this.answerFour.startAnimation(animation);
  }

  public final void useRepeat() {
    Animation animation =
      AnimationUtils.loadAnimation(this.context, R.anim.bounce);
    Intrinsics.checkNotNullExpressionValue(animation,
      "AnimationUtils.loadAnima\u2026n(context, R.anim.bounce)");
    // ElasticInterpolator(0.3, 15.0) makes the bounce overshoot and wobble before it settles.
    animation.setInterpolator(new ElasticInterpolator(0.3, 15.0));
    this.repeatButton.startAnimation(animation);
    // Example: 2 saved repeats give a counter of 5. Two uses leave the counter at 3 and saved at
    // 0, and three more bring the counter to 0 while saved stays 0, so saved repeats are spent
    // before the 3 added at start.
    this.repeatCounter--;
    int i = this.savedRepeats;
    if (i != 0) {
      i--;
      this.savedRepeats = i;
      this.preferences.edit().putInt("repeats", i).apply();
    }
    // The button is disabled only when the counter equals 0, so calls must stop there; a further
    // call would drop below zero without this check firing.
    if (this.repeatCounter == 0) {
      this.repeatButton.setEnabled(false);
      this.repeatButton.setBackgroundResource(R.drawable.finalinactiverepeat2);
    }
    this.repeatCounterText.setText(String.valueOf(this.repeatCounter));
    this.tapCount++;
  }
}
