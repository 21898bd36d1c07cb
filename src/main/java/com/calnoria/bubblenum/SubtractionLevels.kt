/*
 * Shows twenty subtraction level buttons and starts LoadingScreen with the chosen level number and
 * the sign "subtract" as Intent extras. Progress is read in onResume from the "levelsData"
 * preferences under "SubtractionLevel" and decides which buttons are enabled. resetButton opens a
 * confirmation popup over a dimming view. cancel closes that popup, and resetGame locks levels 2
 * to 20 and stores 1. onCreate must run first, because it assigns the preferences handle that
 * onResume and resetGame both read.
 */
package com.calnoria.bubblenum

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

class SubtractionLevels: AppCompatActivity() {
    /**
     * Level number of the last tapped button, from 1 to 20. It stays 0 until a button is tapped,
     * and each click handler sets it just before copying it into the Intent.
     */
    var selectedLevel = 0

    /**
     * Progress value read in onResume. It is 1 when nothing has been stored yet, and 21 marks
     * every level as done.
     */
    private var unlockedLevel = 0
    /**
     * Assigned in onCreate. The Android lifecycle calls onCreate before onResume, so onResume can
     * read it safely; resetGame runs only from the visible screen, after onCreate.
     */
    private lateinit var sharedPreferencesLevels: SharedPreferences
    /**
     * Operation tag sent as the "sign" extra. It is empty until the first tap, and every click
     * handler sets it to "subtract".
     */
    var sign = ""

    /**
     * Has the (View) signature that android:onClick handlers need, and the view argument is not
     * read. It hides the popup and dark overlay that resetButton showed, and it leaves the stored
     * progress and button states unchanged.
     */
    fun cancel(view: View) {
        val relativeLayout = findViewById<CardView>(R.id.resetPopWindow)
        relativeLayout.visibility = View.INVISIBLE
        val relativeLayout1 = findViewById<View>(R.id.darkView)
        relativeLayout1.visibility = View.INVISIBLE
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subtraction_levels)
        // Loaded once and shared by all twenty buttons, so each tap replays the same scale
        // animation on the tapped button.
        val animation = AnimationUtils.loadAnimation(this, R.anim.buttonscale)
        // Private preferences file that holds level progress. This activity reads and writes only
        // the "SubtractionLevel" key in it.
        sharedPreferencesLevels = getSharedPreferences(
            "levelsData",
            AppCompatActivity.MODE_PRIVATE
        )
        // Each of the twenty blocks below follows the same pattern, with only the button id and
        // level number changing. For example, tapping level7 sends level=7 and sign="subtract".
        // The animation starts and the next activity is launched right away, without waiting for
        // the animation to end. This code does not enable any button; onResume does.
        val level1 = findViewById<Button>(R.id.level1Subtraction)
        level1.setOnClickListener {
            view: View? ->
            level1.startAnimation(animation)
            selectedLevel = 1
            sign = "subtract"
            // The "level" extra is an Int and the "sign" extra is a String, so LoadingScreen has
            // to read them with those same keys and types.
            val loadingScreen = Intent(this, LoadingScreen::class.java)
            loadingScreen.putExtra("level", selectedLevel)
            loadingScreen.putExtra("sign", sign)
            startActivity(loadingScreen)
        }
        val level2 = findViewById<Button>(R.id.level2Subtraction)
        level2.setOnClickListener {
            view: View? ->
            level2.startAnimation(animation)
            selectedLevel = 2
            sign = "subtract"
            val loadingScreen = Intent(this, LoadingScreen::class.java)
            loadingScreen.putExtra("level", selectedLevel)
            loadingScreen.putExtra("sign", sign)
            startActivity(loadingScreen)
        }
        val level3 = findViewById<Button>(R.id.level3Subtraction)
        level3.setOnClickListener {
            view: View? ->
            level3.startAnimation(animation)
            selectedLevel = 3
            sign = "subtract"
            val loadingScreen = Intent(this, LoadingScreen::class.java)
            loadingScreen.putExtra("level", selectedLevel)
            loadingScreen.putExtra("sign", sign)
            startActivity(loadingScreen)
        }
        val level4 = findViewById<Button>(R.id.level4Subtraction)
        level4.setOnClickListener {
            view: View? ->
            level4.startAnimation(animation)
            selectedLevel = 4
            sign = "subtract"
            val loadingScreen = Intent(this, LoadingScreen::class.java)
            loadingScreen.putExtra("level", selectedLevel)
            loadingScreen.putExtra("sign", sign)
            startActivity(loadingScreen)
        }
        val level5 = findViewById<Button>(R.id.level5Subtraction)
        level5.setOnClickListener {
            view: View? ->
            level5.startAnimation(animation)
            selectedLevel = 5
            sign = "subtract"
            val loadingScreen = Intent(this, LoadingScreen::class.java)
            loadingScreen.putExtra("level", selectedLevel)
            loadingScreen.putExtra("sign", sign)
            startActivity(loadingScreen)
        }
        val level6 = findViewById<Button>(R.id.level6Subtraction)
        level6.setOnClickListener {
            view: View? ->
            level6.startAnimation(animation)
            selectedLevel = 6
            sign = "subtract"
            val loadingScreen = Intent(this, LoadingScreen::class.java)
            loadingScreen.putExtra("level", selectedLevel)
            loadingScreen.putExtra("sign", sign)
            startActivity(loadingScreen)
        }
        val level7 = findViewById<Button>(R.id.level7Subtraction)
        level7.setOnClickListener {
            view: View? ->
            level7.startAnimation(animation)
            selectedLevel = 7
            sign = "subtract"
            val loadingScreen = Intent(this, LoadingScreen::class.java)
            loadingScreen.putExtra("level", selectedLevel)
            loadingScreen.putExtra("sign", sign)
            startActivity(loadingScreen)
        }
        val level8 = findViewById<Button>(R.id.level8Subtraction)
        level8.setOnClickListener {
            view: View? ->
            level8.startAnimation(animation)
            selectedLevel = 8
            sign = "subtract"
            val loadingScreen = Intent(this, LoadingScreen::class.java)
            loadingScreen.putExtra("level", selectedLevel)
            loadingScreen.putExtra("sign", sign)
            startActivity(loadingScreen)
        }
        val level9 = findViewById<Button>(R.id.level9Subtraction)
        level9.setOnClickListener {
            view: View? ->
            level9.startAnimation(animation)
            selectedLevel = 9
            sign = "subtract"
            val loadingScreen = Intent(this, LoadingScreen::class.java)
            loadingScreen.putExtra("level", selectedLevel)
            loadingScreen.putExtra("sign", sign)
            startActivity(loadingScreen)
        }
        val level10 = findViewById<Button>(R.id.level10Subtraction)
        level10.setOnClickListener {
            view: View? ->
            level10.startAnimation(animation)
            selectedLevel = 10
            sign = "subtract"
            val loadingScreen = Intent(this, LoadingScreen::class.java)
            loadingScreen.putExtra("level", selectedLevel)
            loadingScreen.putExtra("sign", sign)
            startActivity(loadingScreen)
        }
        val level11 = findViewById<Button>(R.id.level11Subtraction)
        level11.setOnClickListener {
            view: View? ->
            level11.startAnimation(animation)
            selectedLevel = 11
            sign = "subtract"
            val loadingScreen = Intent(this, LoadingScreen::class.java)
            loadingScreen.putExtra("level", selectedLevel)
            loadingScreen.putExtra("sign", sign)
            startActivity(loadingScreen)
        }
        val level12 = findViewById<Button>(R.id.level12Subtraction)
        level12.setOnClickListener {
            view: View? ->
            level12.startAnimation(animation)
            selectedLevel = 12
            sign = "subtract"
            val loadingScreen = Intent(this, LoadingScreen::class.java)
            loadingScreen.putExtra("level", selectedLevel)
            loadingScreen.putExtra("sign", sign)
            startActivity(loadingScreen)
        }
        val level13 = findViewById<Button>(R.id.level13Subtraction)
        level13.setOnClickListener {
            view: View? ->
            level13.startAnimation(animation)
            selectedLevel = 13
            sign = "subtract"
            val loadingScreen = Intent(this, LoadingScreen::class.java)
            loadingScreen.putExtra("level", selectedLevel)
            loadingScreen.putExtra("sign", sign)
            startActivity(loadingScreen)
        }
        val level14 = findViewById<Button>(R.id.level14Subtraction)
        level14.setOnClickListener {
            view: View? ->
            level14.startAnimation(animation)
            selectedLevel = 14
            sign = "subtract"
            val loadingScreen = Intent(this, LoadingScreen::class.java)
            loadingScreen.putExtra("level", selectedLevel)
            loadingScreen.putExtra("sign", sign)
            startActivity(loadingScreen)
        }
        val level15 = findViewById<Button>(R.id.level15Subtraction)
        level15.setOnClickListener {
            view: View? ->
            level15.startAnimation(animation)
            selectedLevel = 15
            sign = "subtract"
            val loadingScreen = Intent(this, LoadingScreen::class.java)
            loadingScreen.putExtra("level", selectedLevel)
            loadingScreen.putExtra("sign", sign)
            startActivity(loadingScreen)
        }
        val level16 = findViewById<Button>(R.id.level16Subtraction)
        level16.setOnClickListener {
            view: View? ->
            level16.startAnimation(animation)
            selectedLevel = 16
            sign = "subtract"
            val loadingScreen = Intent(this, LoadingScreen::class.java)
            loadingScreen.putExtra("level", selectedLevel)
            loadingScreen.putExtra("sign", sign)
            startActivity(loadingScreen)
        }
        val level17 = findViewById<Button>(R.id.level17Subtraction)
        level17.setOnClickListener {
            view: View? ->
            level17.startAnimation(animation)
            selectedLevel = 17
            sign = "subtract"
            val loadingScreen = Intent(this, LoadingScreen::class.java)
            loadingScreen.putExtra("level", selectedLevel)
            loadingScreen.putExtra("sign", sign)
            startActivity(loadingScreen)
        }
        val level18 = findViewById<Button>(R.id.level18Subtraction)
        level18.setOnClickListener {
            view: View? ->
            level18.startAnimation(animation)
            selectedLevel = 18
            sign = "subtract"
            val loadingScreen = Intent(this, LoadingScreen::class.java)
            loadingScreen.putExtra("level", selectedLevel)
            loadingScreen.putExtra("sign", sign)
            startActivity(loadingScreen)
        }
        val level19 = findViewById<Button>(R.id.level19Subtraction)
        level19.setOnClickListener {
            view: View? ->
            level19.startAnimation(animation)
            selectedLevel = 19
            sign = "subtract"
            val loadingScreen = Intent(this, LoadingScreen::class.java)
            loadingScreen.putExtra("level", selectedLevel)
            loadingScreen.putExtra("sign", sign)
            startActivity(loadingScreen)
        }
        val level20 = findViewById<Button>(R.id.level20Subtraction)
        level20.setOnClickListener {
            view: View? ->
            level20.startAnimation(animation)
            selectedLevel = 20
            sign = "subtract"
            val loadingScreen = Intent(this, LoadingScreen::class.java)
            loadingScreen.putExtra("level", selectedLevel)
            loadingScreen.putExtra("sign", sign)
            startActivity(loadingScreen)
        }
        // Only opens the confirmation. The popup and darkView become visible, but nothing is
        // changed or saved until resetGame runs.
        val resetButton = findViewById<Button>(R.id.resetButton)
        resetButton.setOnClickListener { v: View? ->
            val relativeLayout = findViewById<CardView>(R.id.resetPopWindow)
            relativeLayout.visibility = View.VISIBLE
            val relativeLayout1 = findViewById<View>(R.id.darkView)
            relativeLayout1.visibility = View.VISIBLE
        }
    }

    /**
     * Runs after onCreate and again each time the user comes back to this screen, for example from
     * LoadingScreen. Progress saved elsewhere shows up here without recreating the activity.
     */
    public override fun onResume() {
        super.onResume()
        // The default of 1 means that when nothing has been saved yet, only level 1 is enabled.
        unlockedLevel = sharedPreferencesLevels.getInt("SubtractionLevel", 1)
        // A stored value of 21 means all twenty levels are done: all twenty are enabled and the
        // reset button is shown. Any other value enables buttons 1 through that value.
        // Buttons are only ever enabled here, never disabled, so a smaller stored value does
        // not re-lock buttons that were enabled earlier while this activity stayed alive.
        // Locking happens in resetGame.
        for (i in 1..minOf(unlockedLevel, 20)) {
            // Builds the resource id from its name. For example, i=3 gives "level3Subtraction",
            // which is the same id as R.id.level3Subtraction. The layout must define
            // level1Subtraction through level20Subtraction for the lookup to find a Button.
            val level = findViewById<Button>(
                resources.getIdentifier(
                    "level" + i + "Subtraction",
                    "id", packageName
                )
            )
            level.isEnabled = true
        }
        // Only an exact 21 shows the reset button. A larger stored value still enables all twenty
        // buttons through minOf, but it leaves the reset button hidden.
        if (unlockedLevel == 21) {
            val reset = findViewById<Button>(R.id.resetButton)
            reset.visibility = View.VISIBLE
        }
    }

    /**
     * Has the (View) signature that android:onClick handlers need, and the view argument is not
     * read. It hides the reset button together with the popup and overlay, so the screen looks the
     * same as an unfinished game.
     */
    fun resetGame(view: View) {
        val reset = findViewById<Button>(R.id.resetButton)
        reset.visibility = View.INVISIBLE
        val relativeLayout = findViewById<CardView>(R.id.resetPopWindow)
        relativeLayout.visibility = View.INVISIBLE
        val relativeLayout1 = findViewById<View>(R.id.darkView)
        relativeLayout1.visibility = View.INVISIBLE
        // Starts at 2 so that level 1 stays playable. This matches the value 1 written below,
        // which makes onResume enable only button 1.
        for (i in 2..20) {
            val level = findViewById<Button>(
                resources.getIdentifier(
                    "level" + i + "Subtraction",
                    "id", packageName
                )
            )
            level.isEnabled = false
        }
        // apply updates the in-memory preferences at once and writes to disk in the background. A
        // following onResume therefore reads 1 even if the disk write has not finished.
        sharedPreferencesLevels.edit().putInt("SubtractionLevel", 1).apply()
    }

}
