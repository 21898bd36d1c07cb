/*
 * Plays tap, correct and wrong sounds through one SoundPool and toggles a mute flag stored under
 * the "mute" preference, switching the mute button's icon to match. All three sound ids start at
 * 1, and playLevelCompleteSound plays the correct sound's id.
 */
package app.ads;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.widget.Button;

import com.calnoria.bubblenum.R;

import kotlin.jvm.internal.Intrinsics;

public final class SoundController {
  /**
   * Starts out null; toggleMute acts only once this holds TRUE or FALSE.
   */
  public Boolean muted;
  public Button muteButton;
  public SharedPreferences preferences;
  public SoundPool soundPool;
  public int soundCorrectId;
  public int soundTapId;
  public int soundWrongId;

  public SoundController(Button button,
                         SharedPreferences sharedPreferences) {
    Intrinsics.checkNotNullParameter(button, "button");
    Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
    this.muteButton = button;
    this.preferences = sharedPreferences;
    // At most 6 streams play at once on the music stream; the last argument is the source quality,
    // 0.
    this.soundPool =
      new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
    this.soundTapId = 1;
    this.soundCorrectId = 1;
    this.soundWrongId = 1;
  }

  public final void toggleMute() {
    // areEqual is null-safe, so a null muted matches neither branch and the call changes nothing.
    if (Intrinsics.areEqual(this.muted, Boolean.FALSE)) {
      this.muted = true;
      this.muteButton.setBackgroundResource(R.drawable.finalmute);
      this.preferences.edit().putBoolean("mute", this.muted).apply();
    } else if (Intrinsics.areEqual(this.muted, Boolean.TRUE)) {
      this.muted = false;
      this.preferences.edit().putBoolean("mute", this.muted).apply();
      this.muteButton.setBackgroundResource(R.drawable.finalvolumeup);
    }
  }

  public final void playTapSound() {
    SoundPool soundPool = this.soundPool;
    if (soundPool != null) {
      // Full volume on both channels, priority 0, no loop, normal rate.
      soundPool.play(this.soundTapId, 1.0f, 1.0f, 
        0, 0, 1.0f);
    }
  }

  public final void playCorrectSound() {
    SoundPool soundPool = this.soundPool;
    if (soundPool != null) {
      soundPool.play(this.soundCorrectId, 1.0f, 1.0f, 
        0, 0, 1.0f);
    }
  }

  public final void playLevelCompleteSound() {
    playCorrectSound();
  }

  public final void playWrongSound() {
    SoundPool soundPool = this.soundPool;
    if (soundPool != null) {
      soundPool.play(this.soundWrongId, 1.0f, 1.0f, 
        0, 0, 1.0f);
    }
  }
}
