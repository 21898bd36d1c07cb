/*
 * Shows twenty division level buttons, enables the ones the saved progress has reached, and opens
 * LoadingScreen with the chosen level and the "divide" sign when one is tapped. onCreate gives
 * each button its own LevelClickListener and wires the reset button to show a confirmation card
 * over a dark view. onResume reads the "DivisionLevel" int from the "levelsData" preferences and
 * enables buttons up to it. cancel hides the card again, while resetGame also disables levels 2 to
 * 20 and saves 1, so the next onResume starts from level one. The public fields are shared state
 * that each listener writes before it launches the next screen.
 */
package com.calnoria.bubblenum

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import app.ads.ViewIds

class DivisionLevels : AppCompatActivity() {
    /**
     * Written by LevelClickListener just before LoadingScreen starts, to a value from 1 to 20. It
     * stays 0 until a button is tapped and is read back only as the "level" extra.
     */
    var selectedLevel = 0
    /**
     * Every branch of LevelClickListener sets this to "divide", and it travels as the "sign" extra
     * so LoadingScreen receives the operation together with the level.
     */
    var operationSign: String = ""
    /**
     * Refreshed on every onResume from preferences. A value above 20 still enables only twenty
     * buttons because the unlock loop clamps it. resetGame does not change this field, so it keeps
     * its old value until the next onResume.
     */
    var unlockedLevel = 0
    /**
     * Assigned in onCreate, which the platform runs before onResume, so onResume and resetGame can
     * read it without a check.
     */
    lateinit var sharedPreferencesLevels: SharedPreferences

    // Index 0..19 stands for division level 1..20.
    class LevelClickListener(private val buttonIndex: Int, private val activity: DivisionLevels, private val animation: Animation) : View.OnClickListener {
        /**
         * Each branch repeats the same steps for its own button: start the scale animation on it,
         * record the level as index plus one, set the sign, and start LoadingScreen with both
         * values as extras. For example, the listener built with index 4 animates level5Division
         * and sends level 5. startAnimation returns at once, so the intent is sent while the
         * animation is still running.
         */
        override fun onClick(v: View) {
            // Declared without a value because each branch assigns it exactly once, which Kotlin
            // accepts for a val read only inside that branch.
            val intent: Intent
            when (buttonIndex) {
                0 -> {
                    // Index 0 is the first level, so the extra sent here is 1, the level that
                    // onResume always enables when nothing has been saved.
                    activity.findViewById<Button>(ViewIds.level1Division).startAnimation(animation)
                    activity.selectedLevel = 1
                    activity.operationSign = "divide"
                    intent = Intent(activity, LoadingScreen::class.java)
                    intent.putExtra("level", activity.selectedLevel)
                    intent.putExtra("sign", activity.operationSign)
                    activity.startActivity(intent)
                }
                1 -> {
                    activity.findViewById<Button>(ViewIds.level2Division).startAnimation(animation)
                    activity.selectedLevel = 2
                    activity.operationSign = "divide"
                    intent = Intent(activity, LoadingScreen::class.java)
                    intent.putExtra("level", activity.selectedLevel)
                    intent.putExtra("sign", activity.operationSign)
                    activity.startActivity(intent)
                }
                2 -> {
                    activity.findViewById<Button>(ViewIds.level3Division).startAnimation(animation)
                    activity.selectedLevel = 3
                    activity.operationSign = "divide"
                    intent = Intent(activity, LoadingScreen::class.java)
                    intent.putExtra("level", activity.selectedLevel)
                    intent.putExtra("sign", activity.operationSign)
                    activity.startActivity(intent)
                }
                3 -> {
                    activity.findViewById<Button>(ViewIds.level4Division).startAnimation(animation)
                    activity.selectedLevel = 4
                    activity.operationSign = "divide"
                    intent = Intent(activity, LoadingScreen::class.java)
                    intent.putExtra("level", activity.selectedLevel)
                    intent.putExtra("sign", activity.operationSign)
                    activity.startActivity(intent)
                }
                4 -> {
                    activity.findViewById<Button>(ViewIds.level5Division).startAnimation(animation)
                    activity.selectedLevel = 5
                    activity.operationSign = "divide"
                    intent = Intent(activity, LoadingScreen::class.java)
                    intent.putExtra("level", activity.selectedLevel)
                    intent.putExtra("sign", activity.operationSign)
                    activity.startActivity(intent)
                }
                5 -> {
                    activity.findViewById<Button>(ViewIds.level6Division).startAnimation(animation)
                    activity.selectedLevel = 6
                    activity.operationSign = "divide"
                    intent = Intent(activity, LoadingScreen::class.java)
                    intent.putExtra("level", activity.selectedLevel)
                    intent.putExtra("sign", activity.operationSign)
                    activity.startActivity(intent)
                }
                6 -> {
                    activity.findViewById<Button>(ViewIds.level7Division).startAnimation(animation)
                    activity.selectedLevel = 7
                    activity.operationSign = "divide"
                    intent = Intent(activity, LoadingScreen::class.java)
                    intent.putExtra("level", activity.selectedLevel)
                    intent.putExtra("sign", activity.operationSign)
                    activity.startActivity(intent)
                }
                7 -> {
                    activity.findViewById<Button>(ViewIds.level8Division).startAnimation(animation)
                    activity.selectedLevel = 8
                    activity.operationSign = "divide"
                    intent = Intent(activity, LoadingScreen::class.java)
                    intent.putExtra("level", activity.selectedLevel)
                    intent.putExtra("sign", activity.operationSign)
                    activity.startActivity(intent)
                }
                8 -> {
                    activity.findViewById<Button>(ViewIds.level9Division).startAnimation(animation)
                    activity.selectedLevel = 9
                    activity.operationSign = "divide"
                    intent = Intent(activity, LoadingScreen::class.java)
                    intent.putExtra("level", activity.selectedLevel)
                    intent.putExtra("sign", activity.operationSign)
                    activity.startActivity(intent)
                }
                9 -> {
                    activity.findViewById<Button>(ViewIds.level10Division).startAnimation(animation)
                    activity.selectedLevel = 10
                    activity.operationSign = "divide"
                    intent = Intent(activity, LoadingScreen::class.java)
                    intent.putExtra("level", activity.selectedLevel)
                    intent.putExtra("sign", activity.operationSign)
                    activity.startActivity(intent)
                }
                10 -> {
                    activity.findViewById<Button>(ViewIds.level11Division).startAnimation(animation)
                    activity.selectedLevel = 11
                    activity.operationSign = "divide"
                    intent = Intent(activity, LoadingScreen::class.java)
                    intent.putExtra("level", activity.selectedLevel)
                    intent.putExtra("sign", activity.operationSign)
                    activity.startActivity(intent)
                }
                11 -> {
                    activity.findViewById<Button>(ViewIds.level12Division).startAnimation(animation)
                    activity.selectedLevel = 12
                    activity.operationSign = "divide"
                    intent = Intent(activity, LoadingScreen::class.java)
                    intent.putExtra("level", activity.selectedLevel)
                    intent.putExtra("sign", activity.operationSign)
                    activity.startActivity(intent)
                }
                12 -> {
                    activity.findViewById<Button>(ViewIds.level13Division).startAnimation(animation)
                    activity.selectedLevel = 13
                    activity.operationSign = "divide"
                    intent = Intent(activity, LoadingScreen::class.java)
                    intent.putExtra("level", activity.selectedLevel)
                    intent.putExtra("sign", activity.operationSign)
                    activity.startActivity(intent)
                }
                13 -> {
                    activity.findViewById<Button>(ViewIds.level14Division).startAnimation(animation)
                    activity.selectedLevel = 14
                    activity.operationSign = "divide"
                    intent = Intent(activity, LoadingScreen::class.java)
                    intent.putExtra("level", activity.selectedLevel)
                    intent.putExtra("sign", activity.operationSign)
                    activity.startActivity(intent)
                }
                14 -> {
                    activity.findViewById<Button>(ViewIds.level15Division).startAnimation(animation)
                    activity.selectedLevel = 15
                    activity.operationSign = "divide"
                    intent = Intent(activity, LoadingScreen::class.java)
                    intent.putExtra("level", activity.selectedLevel)
                    intent.putExtra("sign", activity.operationSign)
                    activity.startActivity(intent)
                }
                15 -> {
                    activity.findViewById<Button>(ViewIds.level16Division).startAnimation(animation)
                    activity.selectedLevel = 16
                    activity.operationSign = "divide"
                    intent = Intent(activity, LoadingScreen::class.java)
                    intent.putExtra("level", activity.selectedLevel)
                    intent.putExtra("sign", activity.operationSign)
                    activity.startActivity(intent)
                }
                16 -> {
                    activity.findViewById<Button>(ViewIds.level17Division).startAnimation(animation)
                    activity.selectedLevel = 17
                    activity.operationSign = "divide"
                    intent = Intent(activity, LoadingScreen::class.java)
                    intent.putExtra("level", activity.selectedLevel)
                    intent.putExtra("sign", activity.operationSign)
                    activity.startActivity(intent)
                }
                17 -> {
                    activity.findViewById<Button>(ViewIds.level18Division).startAnimation(animation)
                    activity.selectedLevel = 18
                    activity.operationSign = "divide"
                    intent = Intent(activity, LoadingScreen::class.java)
                    intent.putExtra("level", activity.selectedLevel)
                    intent.putExtra("sign", activity.operationSign)
                    activity.startActivity(intent)
                }
                18 -> {
                    activity.findViewById<Button>(ViewIds.level19Division).startAnimation(animation)
                    activity.selectedLevel = 19
                    activity.operationSign = "divide"
                    intent = Intent(activity, LoadingScreen::class.java)
                    intent.putExtra("level", activity.selectedLevel)
                    intent.putExtra("sign", activity.operationSign)
                    activity.startActivity(intent)
                }
                19 -> {
                    // The last branch: index 19 sends level 20, the highest level this screen can
                    // start.
                    activity.findViewById<Button>(ViewIds.level20Division).startAnimation(animation)
                    activity.selectedLevel = 20
                    activity.operationSign = "divide"
                    intent = Intent(activity, LoadingScreen::class.java)
                    intent.putExtra("level", activity.selectedLevel)
                    intent.putExtra("sign", activity.operationSign)
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * setContentView has to run before any findViewById here, or the lookups find no views. The
     * preferences must be loaded before onResume uses them.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_division_levels)
        // Loaded once and handed to every listener instead of being inflated per click.
        val buttonscale = AnimationUtils.loadAnimation(this, R.anim.buttonscale)
        // Private mode keeps the file to this app. Everything this screen shows as progress comes
        // from the "DivisionLevel" int in this file.
        sharedPreferencesLevels = getSharedPreferences("levelsData", Context.MODE_PRIVATE)
        // Button levelNDivision always gets index N-1, and that pairing must match the when
        // branches in LevelClickListener. For example, level7Division gets 6, and branch 6 sends
        // level 7.
        findViewById<Button>(ViewIds.level1Division).setOnClickListener(LevelClickListener(0, this, buttonscale))
        findViewById<Button>(ViewIds.level2Division).setOnClickListener(LevelClickListener(1, this, buttonscale))
        findViewById<Button>(ViewIds.level3Division).setOnClickListener(LevelClickListener(2, this, buttonscale))
        findViewById<Button>(ViewIds.level4Division).setOnClickListener(LevelClickListener(3, this, buttonscale))
        findViewById<Button>(ViewIds.level5Division).setOnClickListener(LevelClickListener(4, this, buttonscale))
        findViewById<Button>(ViewIds.level6Division).setOnClickListener(LevelClickListener(5, this, buttonscale))
        findViewById<Button>(ViewIds.level7Division).setOnClickListener(LevelClickListener(6, this, buttonscale))
        findViewById<Button>(ViewIds.level8Division).setOnClickListener(LevelClickListener(7, this, buttonscale))
        findViewById<Button>(ViewIds.level9Division).setOnClickListener(LevelClickListener(8, this, buttonscale))
        findViewById<Button>(ViewIds.level10Division).setOnClickListener(LevelClickListener(9, this, buttonscale))
        findViewById<Button>(ViewIds.level11Division).setOnClickListener(LevelClickListener(10, this, buttonscale))
        findViewById<Button>(ViewIds.level12Division).setOnClickListener(LevelClickListener(11, this, buttonscale))
        findViewById<Button>(ViewIds.level13Division).setOnClickListener(LevelClickListener(12, this, buttonscale))
        findViewById<Button>(ViewIds.level14Division).setOnClickListener(LevelClickListener(13, this, buttonscale))
        findViewById<Button>(ViewIds.level15Division).setOnClickListener(LevelClickListener(14, this, buttonscale))
        findViewById<Button>(ViewIds.level16Division).setOnClickListener(LevelClickListener(15, this, buttonscale))
        findViewById<Button>(ViewIds.level17Division).setOnClickListener(LevelClickListener(16, this, buttonscale))
        findViewById<Button>(ViewIds.level18Division).setOnClickListener(LevelClickListener(17, this, buttonscale))
        findViewById<Button>(ViewIds.level19Division).setOnClickListener(LevelClickListener(18, this, buttonscale))
        findViewById<Button>(ViewIds.level20Division).setOnClickListener(LevelClickListener(19, this, buttonscale))
        val resetButton = findViewById<Button>(ViewIds.resetButton)
        // Opening the card changes nothing by itself. Progress only changes if resetGame runs.
        // onResume makes this button visible only when the saved value is 21 and never hides it
        // for lower values; only resetGame hides it.
        resetButton.setOnClickListener {
            // The card and the dark view are always shown together, and both cancel and resetGame
            // hide both of them.
            val resetPopWindow = findViewById<CardView>(ViewIds.resetPopWindow)
            resetPopWindow.visibility = View.VISIBLE
            val dark = findViewById<View>(ViewIds.darkView)
            dark.visibility = View.VISIBLE
        }
    }

    /**
     * Runs after onCreate and again each time the activity comes back to the foreground, so a
     * changed saved value is picked up each time without recreating the screen.
     */
    override fun onResume() {
        super.onResume()
        // The default of 1 keeps level 1 playable on a first launch, before anything has been
        // saved.
        unlockedLevel = sharedPreferencesLevels.getInt("DivisionLevel", 1)
        // 21 means every division level has been completed
        if (unlockedLevel == 21) {
            // Shown only on an exact match. A saved value of 22 or more still enables all twenty
            // buttons in the loop below, but leaves this button as it is.
            val resetButton = findViewById<Button>(ViewIds.resetButton)
            resetButton.visibility = View.VISIBLE
        }
        // Buttons are looked up by resource name, so the layout ids must keep the
        // "level<N>Division" pattern for N from 1 to the saved value (all twenty at 21). This only
        // ever enables buttons; any button above the saved level keeps whatever enabled state it
        // already has.
        for (i in 1..minOf(unlockedLevel, 20)) {
            // getIdentifier returns 0 when no id of that name exists. findViewById then finds no
            // view, and the cast to Button throws, so a missing or renamed id stops onResume here.
            val levelToUnlock = findViewById<View>(
                resources.getIdentifier("level${i}Division", "id",
                    packageName)
            ) as Button
            levelToUnlock.isEnabled = true
        }
    }

    /**
     * Closes the confirmation without touching preferences or button states. The View parameter is
     * unused and is there for the click-handler signature.
     */
    fun cancel(view: View) {
        val resetPopWindow = findViewById<CardView>(ViewIds.resetPopWindow)
        resetPopWindow.visibility = View.INVISIBLE
        val dark = findViewById<View>(ViewIds.darkView)
        dark.visibility = View.INVISIBLE
    }

    /**
     * Hides the reset button, the card and the dark view, disables levels 2 to 20, and then stores
     * 1. It runs in that order so the screen already shows the reset state before the value is
     * saved. The View parameter is unused.
     */
    fun resetGame(view: View) {
        val resetButton = findViewById<Button>(ViewIds.resetButton)
        resetButton.visibility = View.INVISIBLE
        val resetPopWindow = findViewById<CardView>(ViewIds.resetPopWindow)
        resetPopWindow.visibility = View.INVISIBLE
        val dark = findViewById<View>(ViewIds.darkView)
        dark.visibility = View.INVISIBLE
        // Starting at 2 leaves level1Division enabled, which matches the value 1 saved below and
        // the default that onResume uses. The name lookup depends on the same "level<N>Division"
        // ids as onResume and fails the same way if one is missing.
        for (i in 2..20) {
            val levelToLock = findViewById<View>(
                resources.getIdentifier("level${i}Division", "id",
                    packageName)
            ) as Button
            levelToLock.isEnabled = false
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        // The next onResume therefore reads 1 even if the write has not finished. The reset button
        // stays hidden until the saved value reaches 21 again.
        sharedPreferencesLevels.edit().putInt("DivisionLevel", 1).apply()
    }

}
