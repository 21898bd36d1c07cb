/*
 * Android interpolator producing a damped cosine that starts at 0 and oscillates while rising
 * toward 1.
 */
package app.ads;

import android.view.animation.Interpolator;

public final class ElasticInterpolator implements
  Interpolator {
  public double decay = 1.0;
  public double frequency = 10.0;

  public ElasticInterpolator(double decay,
                             double frequency) {
    this.decay = decay;
    this.frequency = frequency;
  }

  @Override public float getInterpolation(float input) {
    // Computes 1 - e^(-input/decay)·cos(frequency·input); input 0 gives 1 - 1·1 = 0.
    return (float)
      (-1.0 * Math.pow(Math.E,
        -input / this.decay) *
        Math.cos(this.frequency * input) +
        1.0);
  }
}
