/*
 * Moves four buttons down the screen together and controls the visibility of several cards and a
 * view. startDropAnimation creates the animator; pauseDrop and resumeDrop freeze and continue that
 * same animator while switching the four buttons and the pause button off and on. Before
 * startDropAnimation runs the animator is null, so pause and resume then only change the enabled
 * state.
 */
package app.ads

import android.animation.ValueAnimator
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button

import androidx.cardview.widget.CardView

class ButtonDropAnimator(
    private var sharedPreferencesLevels: SharedPreferences,
    private var hintCardView: CardView,
    private var button1: Button,
    private var button2: Button,
    private var button3: Button,
    private var button4: Button,
    private var pauseButton: Button,
    private var certainView: View,
    private var cardView: CardView,
    private var levelCardView: CardView)
{

    @JvmField
    var animator : ValueAnimator ?= null

    fun startDropAnimation() {
        val height = Resources.getSystem().displayMetrics.heightPixels
        Log.i("height", height.toString())
        // Travel runs from the stored button top to the bottom of the whole display. With a 2000
        // px display and a stored 400, the buttons fall 1600 px. A missing key reads as 0, giving
        // the full height.
        val distance = height - sharedPreferencesLevels.getInt("mobileButtonTop", 0).toFloat()
        Log.i("distance", distance.toString())



        animator = ValueAnimator.ofFloat(0f, distance).apply {
            interpolator = LinearInterpolator()
            // The animation is linear over 5000 ms, so in the 1600 px example the buttons move at
            // a steady 320 px per second.
            duration = 5000
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                button1.translationY = value
                button2.translationY = value
                button3.translationY = value
                button4.translationY = value

            }
        }
        animator?.start()
    }



    fun pauseDrop(){
        animator?.pause()


        button1.isEnabled = false
        button2.isEnabled = false
        button3.isEnabled = false
        button4.isEnabled = false
        pauseButton.isEnabled = false
    }

    fun showHintViews(){
        cardView.visibility = View.VISIBLE
        certainView.visibility = View.VISIBLE
    }

    fun resumeDrop(){
        button1.isEnabled = true
        button2.isEnabled = true
        button3.isEnabled = true
        button4.isEnabled = true
        pauseButton.isEnabled = true


        animator?.resume()
    }

    fun hideViews(){

        hintCardView.visibility = View.INVISIBLE
        levelCardView.visibility = View.INVISIBLE
        cardView.visibility = View.INVISIBLE
        certainView.visibility = View.INVISIBLE

    }


}
