/*
 * Handles a tap on one of the twenty multiplication level buttons. The listener is built with a
 * fixed index. On a tap it plays the shared scale animation on the matching button and records the
 * level number and the sign "multiply" on the owning MultiplicationLevels activity. It then opens
 * LoadingScreen with both values as the extras "level" and "sign". The index is not the level
 * number: MultiplicationLevels gives each button the index whose branch names that same button.
 * Each branch sets the activity's fields before the Intent reads them, so the extras carry the
 * values just set.
 */
package com.calnoria.bubblenum

import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.widget.Button

/**
 * One instance exists per button and its levelIndex never changes. The activity reference lets a
 * click both update the activity's fields and start the next screen from it. onCreate passes the
 * same Animation object to every instance.
 */
class LevelClickListener (
    private val levelIndex: Int,
    private val activity: MultiplicationLevels,
    private val animationForButton: Animation
) : View.OnClickListener {

    /**
     * The view argument is not used. The button to animate is looked up again by id on the
     * activity, so the id in each branch decides which button moves. Any index outside 0 to 19
     * falls to the else branch and throws.
     */
    override fun onClick(view: View) {
        // Index-to-level mapping: 0 to 9 give levels 10 to 19, 10 gives level 1, 11 gives level
        // 20, and 12 to 19 give levels 2 to 9. For example, index 12 animates level2Multiplication
        // and sets currentLevel to 2.
        when (levelIndex) {
            // Every branch runs the same five steps, and only the button id and the level number
            // differ. Those two must agree with each other and with the index MultiplicationLevels
            // registers for that button.
            0 -> {
                activity.findViewById<Button>(R.id.level10Multiplication).startAnimation(animationForButton)
                activity.currentLevel = 10
                activity.sign="multiply"
                // The extras are read back from the activity's currentLevel and sign rather than
                // from constants, so the two assignments above must come first.
                val levelPage = Intent(activity, LoadingScreen::class.java)
                levelPage.putExtra("level", activity.currentLevel)
                levelPage.putExtra("sign", activity.sign)
                // startActivity does not finish this activity. MultiplicationLevels stays on the
                // back stack, and its onResume runs again when the user comes back.
                activity.startActivity(levelPage)
            }
            // For indexes 0 to 9 the level is index + 10, so here index 1 becomes level 11.
            1 -> {
                activity.findViewById<Button>(R.id.level11Multiplication).startAnimation(animationForButton)
                activity.currentLevel = 11
                activity.sign="multiply"
                val levelPage = Intent(activity, LoadingScreen::class.java)
                levelPage.putExtra("level", activity.currentLevel)
                levelPage.putExtra("sign", activity.sign)
                activity.startActivity(levelPage)
            }
            2 -> {
                activity.findViewById<Button>(R.id.level12Multiplication).startAnimation(animationForButton)
                activity.currentLevel = 12
                activity.sign="multiply"
                val levelPage = Intent(activity, LoadingScreen::class.java)
                levelPage.putExtra("level", activity.currentLevel)
                levelPage.putExtra("sign", activity.sign)
                activity.startActivity(levelPage)
            }
            3 -> {
                activity.findViewById<Button>(R.id.level13Multiplication).startAnimation(animationForButton)
                activity.currentLevel = 13
                activity.sign="multiply"
                val levelPage = Intent(activity, LoadingScreen::class.java)
                levelPage.putExtra("level", activity.currentLevel)
                levelPage.putExtra("sign", activity.sign)
                activity.startActivity(levelPage)
            }
            4 -> {
                activity.findViewById<Button>(R.id.level14Multiplication).startAnimation(animationForButton)
                activity.currentLevel = 14
                activity.sign="multiply"
                val levelPage = Intent(activity, LoadingScreen::class.java)
                levelPage.putExtra("level", activity.currentLevel)
                levelPage.putExtra("sign", activity.sign)
                activity.startActivity(levelPage)
            }
            5 -> {
                activity.findViewById<Button>(R.id.level15Multiplication).startAnimation(animationForButton)
                activity.currentLevel = 15
                activity.sign="multiply"
                val levelPage = Intent(activity, LoadingScreen::class.java)
                levelPage.putExtra("level", activity.currentLevel)
                levelPage.putExtra("sign", activity.sign)
                activity.startActivity(levelPage)
            }
            6 -> {
                activity.findViewById<Button>(R.id.level16Multiplication).startAnimation(animationForButton)
                activity.currentLevel = 16
                activity.sign="multiply"
                val levelPage = Intent(activity, LoadingScreen::class.java)
                levelPage.putExtra("level", activity.currentLevel)
                levelPage.putExtra("sign", activity.sign)
                activity.startActivity(levelPage)
            }
            7 -> {
                activity.findViewById<Button>(R.id.level17Multiplication).startAnimation(animationForButton)
                activity.currentLevel = 17
                activity.sign="multiply"
                val levelPage = Intent(activity, LoadingScreen::class.java)
                levelPage.putExtra("level", activity.currentLevel)
                levelPage.putExtra("sign", activity.sign)
                activity.startActivity(levelPage)
            }
            8 -> {
                activity.findViewById<Button>(R.id.level18Multiplication).startAnimation(animationForButton)
                activity.currentLevel = 18
                activity.sign="multiply"
                val levelPage = Intent(activity, LoadingScreen::class.java)
                levelPage.putExtra("level", activity.currentLevel)
                levelPage.putExtra("sign", activity.sign)
                activity.startActivity(levelPage)
            }
            9 -> {
                activity.findViewById<Button>(R.id.level19Multiplication).startAnimation(animationForButton)
                activity.currentLevel = 19
                activity.sign="multiply"
                val levelPage = Intent(activity, LoadingScreen::class.java)
                levelPage.putExtra("level", activity.currentLevel)
                levelPage.putExtra("sign", activity.sign)
                activity.startActivity(levelPage)
            }
            // Index 10 breaks the pattern of the first ten branches and maps to level 1. onCreate
            // registers 10 on level1Multiplication.
            10 -> {
                activity.findViewById<Button>(R.id.level1Multiplication).startAnimation(animationForButton)
                activity.currentLevel = 1
                activity.sign="multiply"
                val levelPage = Intent(activity, LoadingScreen::class.java)
                levelPage.putExtra("level", activity.currentLevel)
                levelPage.putExtra("sign", activity.sign)
                activity.startActivity(levelPage)
            }
            // Index 11 maps to level 20, the highest level.
            11 -> {
                activity.findViewById<Button>(R.id.level20Multiplication).startAnimation(animationForButton)
                activity.currentLevel = 20
                activity.sign="multiply"
                val levelPage = Intent(activity, LoadingScreen::class.java)
                levelPage.putExtra("level", activity.currentLevel)
                levelPage.putExtra("sign", activity.sign)
                activity.startActivity(levelPage)
            }
            // Indexes 12 to 19 cover levels 2 to 9 in order, as level = index - 10; for example,
            // 12 gives 2.
            12 -> {
                activity.findViewById<Button>(R.id.level2Multiplication).startAnimation(animationForButton)
                activity.currentLevel = 2
                activity.sign="multiply"
                val levelPage = Intent(activity, LoadingScreen::class.java)
                levelPage.putExtra("level", activity.currentLevel)
                levelPage.putExtra("sign", activity.sign)
                activity.startActivity(levelPage)
            }
            13 -> {
                activity.findViewById<Button>(R.id.level3Multiplication).startAnimation(animationForButton)
                activity.currentLevel = 3
                activity.sign="multiply"
                val levelPage = Intent(activity, LoadingScreen::class.java)
                levelPage.putExtra("level", activity.currentLevel)
                levelPage.putExtra("sign", activity.sign)
                activity.startActivity(levelPage)
            }
            14 -> {
                activity.findViewById<Button>(R.id.level4Multiplication).startAnimation(animationForButton)
                activity.currentLevel = 4
                activity.sign="multiply"
                val levelPage = Intent(activity, LoadingScreen::class.java)
                levelPage.putExtra("level", activity.currentLevel)
                levelPage.putExtra("sign", activity.sign)
                activity.startActivity(levelPage)
            }
            15 -> {
                activity.findViewById<Button>(R.id.level5Multiplication).startAnimation(animationForButton)
                activity.currentLevel = 5
                activity.sign="multiply"
                val levelPage = Intent(activity, LoadingScreen::class.java)
                levelPage.putExtra("level", activity.currentLevel)
                levelPage.putExtra("sign", activity.sign)
                activity.startActivity(levelPage)
            }
            16 -> {
                activity.findViewById<Button>(R.id.level6Multiplication).startAnimation(animationForButton)
                activity.currentLevel = 6
                activity.sign="multiply"
                val levelPage = Intent(activity, LoadingScreen::class.java)
                levelPage.putExtra("level", activity.currentLevel)
                levelPage.putExtra("sign", activity.sign)
                activity.startActivity(levelPage)
            }
            17 -> {
                activity.findViewById<Button>(R.id.level7Multiplication).startAnimation(animationForButton)
                activity.currentLevel = 7
                activity.sign="multiply"
                val levelPage = Intent(activity, LoadingScreen::class.java)
                levelPage.putExtra("level", activity.currentLevel)
                levelPage.putExtra("sign", activity.sign)
                activity.startActivity(levelPage)
            }
            18 -> {
                activity.findViewById<Button>(R.id.level8Multiplication).startAnimation(animationForButton)
                activity.currentLevel = 8
                activity.sign="multiply"
                val levelPage = Intent(activity, LoadingScreen::class.java)
                levelPage.putExtra("level", activity.currentLevel)
                levelPage.putExtra("sign", activity.sign)
                activity.startActivity(levelPage)
            }
            // Index 19 is the last valid index and gives level 9, since 19 - 10 = 9.
            19 -> {
                activity.findViewById<Button>(R.id.level9Multiplication).startAnimation(animationForButton)
                activity.currentLevel = 9
                activity.sign="multiply"
                val levelPage = Intent(activity, LoadingScreen::class.java)
                levelPage.putExtra("level", activity.currentLevel)
                levelPage.putExtra("sign", activity.sign)
                activity.startActivity(levelPage)
            }
            else -> throw NullPointerException()
        }
    }
}
