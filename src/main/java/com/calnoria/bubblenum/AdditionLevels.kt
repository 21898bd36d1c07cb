/*
 * Presents the twenty addition levels and gates them by stored progress. onCreate loads the
 * layout, opens the private "levelsData" preferences and gives each level button a
 * LevelClickListener carrying an index. A tap animates that button and starts LoadingScreen with
 * the level number and the sign "add". onResume reads "AdditionLevel" and enables every button up
 * to that level, and it shows the reset button once the value is 21. The reset button only opens a
 * confirmation popup over a dark overlay; resetGame and cancel close it, and only resetGame
 * rewrites progress to 1 and disables levels 2 to 20.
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

/**
 * resetGame and cancel take a single View argument, the form that a layout's android:onClick
 * attribute requires; nothing in this class calls them.
 */
class AdditionLevels : AppCompatActivity() {


    /**
     * Level number chosen by the last tap, from 1 to 20. It is set just before it is put into the
     * LoadingScreen intent.
     */
    var selectedLevel = 0
    /**
     * Progress read from preferences in onResume. It is 1 when nothing is stored yet and 21 when
     * every level is cleared.
     */
    var currentLevel = 0
    /**
     * Assigned in onCreate, which the activity lifecycle runs before onResume reads it.
     */
    lateinit var sharedPreferencesLevels: SharedPreferences
    /**
     * Operation tag sent with the level; every listener branch sets it to "add".
     */
    var sign = ""


        /**
         * Maps its index to a level number and launches that level. The index is not the level
         * number: 10 opens level 1, 12 to 19 open levels 2 to 9, 0 to 9 open levels 10 to 19, and
         * 11 opens level 20. For example, the listener built with 13 opens level 3, and the one
         * built with 0 opens level 10. It keeps a reference to the activity so it can find
         * buttons, store the choice and start the next screen.
         */
        class LevelClickListener (private val index: Int, private val levels: AdditionLevels, private val animation: Animation): View.OnClickListener {

            // Each index opens the level whose button it is attached to in onCreate
            override fun onClick(view: View) {

                // Indices outside 0 to 19 match no branch, so such a tap does nothing.
                when (index){
                    // Every branch follows the same three steps. It plays the shared scale
                    // animation on its own button, records the level and sign on the activity,
                    // then starts LoadingScreen with them as the "level" and "sign" extras.
                    10 -> {
                        levels.findViewById<Button>(R.id.level1Addition).startAnimation(animation)
                        levels.selectedLevel = 1
                        levels.sign = "add"
                        // The extras are read from the activity fields just set, so these two
                        // assignments must stay before putExtra.
                        val intent = Intent(levels, LoadingScreen::class.java)
                        intent.putExtra("level", levels.selectedLevel)
                        intent.putExtra("sign", levels.sign)
                        levels.startActivity(intent)}

                    12-> {levels.findViewById<Button>(R.id.level2Addition).startAnimation(animation)
                        levels.selectedLevel = 2
                        levels.sign = "add"
                        val intent = Intent(levels, LoadingScreen::class.java)
                        intent.putExtra("level", levels.selectedLevel)
                        intent.putExtra("sign", levels.sign)
                        levels.startActivity(intent)}
                    13->{levels.findViewById<Button>(R.id.level3Addition).startAnimation(animation)
                        levels.selectedLevel = 3
                        levels.sign = "add"
                        val intent = Intent(levels, LoadingScreen::class.java)
                        intent.putExtra("level", levels.selectedLevel)
                        intent.putExtra("sign", levels.sign)
                        levels.startActivity(intent)}
                    14-> {levels.findViewById<Button>(R.id.level4Addition).startAnimation(animation)
                        levels.selectedLevel = 4
                        levels.sign = "add"
                        val intent = Intent(levels, LoadingScreen::class.java)
                        intent.putExtra("level", levels.selectedLevel)
                        intent.putExtra("sign", levels.sign)
                        levels.startActivity(intent)}
                    15-> {levels.findViewById<Button>(R.id.level5Addition).startAnimation(animation)
                        levels.selectedLevel = 5
                        levels.sign = "add"
                        val intent = Intent(levels, LoadingScreen::class.java)
                        intent.putExtra("level", levels.selectedLevel)
                        intent.putExtra("sign", levels.sign)
                        levels.startActivity(intent)}
                    16-> {levels.findViewById<Button>(R.id.level6Addition).startAnimation(animation)
                        levels.selectedLevel = 6
                        levels.sign = "add"
                        val intent = Intent(levels, LoadingScreen::class.java)
                        intent.putExtra("level", levels.selectedLevel)
                        intent.putExtra("sign", levels.sign)
                        levels.startActivity(intent)}
                    17-> {levels.findViewById<Button>(R.id.level7Addition).startAnimation(animation)
                        levels.selectedLevel = 7
                        levels.sign = "add"
                        val intent = Intent(levels, LoadingScreen::class.java)
                        intent.putExtra("level", levels.selectedLevel)
                        intent.putExtra("sign", levels.sign)
                        levels.startActivity(intent)}
                    18-> {levels.findViewById<Button>(R.id.level8Addition).startAnimation(animation)
                        levels.selectedLevel = 8
                        levels.sign = "add"
                        val intent = Intent(levels, LoadingScreen::class.java)
                        intent.putExtra("level", levels.selectedLevel)
                        intent.putExtra("sign", levels.sign)
                        levels.startActivity(intent)}
                    19->{levels.findViewById<Button>(R.id.level9Addition).startAnimation(animation)
                        levels.selectedLevel = 9
                        levels.sign = "add"
                        val intent = Intent(levels, LoadingScreen::class.java)
                        intent.putExtra("level", levels.selectedLevel)
                        intent.putExtra("sign", levels.sign)
                        levels.startActivity(intent)}
                    // Index 0 begins the run for levels 10 to 19, where the level is the index
                    // plus 10.
                    0->{levels.findViewById<Button>(R.id.level10Addition).startAnimation(animation)
                        levels.selectedLevel = 10
                        levels.sign = "add"
                        val intent = Intent(levels, LoadingScreen::class.java)
                        intent.putExtra("level", levels.selectedLevel)
                        intent.putExtra("sign", levels.sign)
                        levels.startActivity(intent)}
                    1-> {levels.findViewById<Button>(R.id.level11Addition).startAnimation(animation)
                        levels.selectedLevel = 11
                        levels.sign = "add"
                        val intent = Intent(levels, LoadingScreen::class.java)
                        intent.putExtra("level", levels.selectedLevel)
                        intent.putExtra("sign", levels.sign)
                        levels.startActivity(intent)}
                    2-> {levels.findViewById<Button>(R.id.level12Addition).startAnimation(animation)
                        levels.selectedLevel = 12
                        levels.sign = "add"
                        val intent = Intent(levels, LoadingScreen::class.java)
                        intent.putExtra("level", levels.selectedLevel)
                        intent.putExtra("sign", levels.sign)
                        levels.startActivity(intent)}
                    3-> {levels.findViewById<Button>(R.id.level13Addition).startAnimation(animation)
                        levels.selectedLevel = 13
                        levels.sign = "add"
                        val intent = Intent(levels, LoadingScreen::class.java)
                        intent.putExtra("level", levels.selectedLevel)
                        intent.putExtra("sign", levels.sign)
                        levels.startActivity(intent)}
                    4-> {levels.findViewById<Button>(R.id.level14Addition).startAnimation(animation)
                        levels.selectedLevel = 14
                        levels.sign = "add"
                        val intent = Intent(levels, LoadingScreen::class.java)
                        intent.putExtra("level", levels.selectedLevel)
                        intent.putExtra("sign", levels.sign)
                        levels.startActivity(intent)}
                    5-> {levels.findViewById<Button>(R.id.level15Addition).startAnimation(animation)
                        levels.selectedLevel = 15
                        levels.sign = "add"
                        val intent = Intent(levels, LoadingScreen::class.java)
                        intent.putExtra("level", levels.selectedLevel)
                        intent.putExtra("sign", levels.sign)
                        levels.startActivity(intent)}
                    6-> {levels.findViewById<Button>(R.id.level16Addition).startAnimation(animation)
                        levels.selectedLevel = 16
                        levels.sign = "add"
                        val intent = Intent(levels, LoadingScreen::class.java)
                        intent.putExtra("level", levels.selectedLevel)
                        intent.putExtra("sign", levels.sign)
                        levels.startActivity(intent)}
                    7-> {levels.findViewById<Button>(R.id.level17Addition).startAnimation(animation)
                        levels.selectedLevel = 17
                        levels.sign = "add"
                        val intent = Intent(levels, LoadingScreen::class.java)
                        intent.putExtra("level", levels.selectedLevel)
                        intent.putExtra("sign", levels.sign)
                        levels.startActivity(intent)}
                    8-> {levels.findViewById<Button>(R.id.level18Addition).startAnimation(animation)
                        levels.selectedLevel = 18
                        levels.sign = "add"
                        val intent = Intent(levels, LoadingScreen::class.java)
                        intent.putExtra("level", levels.selectedLevel)
                        intent.putExtra("sign", levels.sign)
                        levels.startActivity(intent)}
                    9-> {levels.findViewById<Button>(R.id.level19Addition).startAnimation(animation)
                        levels.selectedLevel = 19
                        levels.sign = "add"
                        val intent = Intent(levels, LoadingScreen::class.java)
                        intent.putExtra("level", levels.selectedLevel)
                        intent.putExtra("sign", levels.sign)
                        levels.startActivity(intent)}
                    // Index 11 is the one left over after 0 to 10 and 12 to 19 are used, so it
                    // opens level 20.
                    11->{levels.findViewById<Button>(R.id.level20Addition).startAnimation(animation)
                        levels.selectedLevel = 20
                        levels.sign = "add"
                        val intent = Intent(levels, LoadingScreen::class.java)
                        intent.putExtra("level", levels.selectedLevel)
                        intent.putExtra("sign", levels.sign)
                        levels.startActivity(intent)}
                }
            }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addition_levels)


        // One animation instance is loaded here and shared by all twenty listeners.
        val animation = AnimationUtils.loadAnimation(this, R.anim.buttonscale)


        // Both onResume and resetGame use this handle, so the file name and the "AdditionLevel"
        // key must match between them.
        sharedPreferencesLevels = getSharedPreferences("levelsData", Context.MODE_PRIVATE)





        // Each button gets the index that its listener decodes back into the same level. Changing
        // an index here requires changing the matching branch in LevelClickListener.onClick.
        findViewById<Button>(R.id.level1Addition).setOnClickListener(LevelClickListener(10, this, animation))
        findViewById<Button>(R.id.level2Addition).setOnClickListener(LevelClickListener(12, this, animation))
        findViewById<Button>(R.id.level3Addition).setOnClickListener(LevelClickListener(13, this, animation))
        findViewById<Button>(R.id.level4Addition).setOnClickListener(LevelClickListener(14, this, animation))
        findViewById<Button>(R.id.level5Addition).setOnClickListener(LevelClickListener(15, this, animation))
        findViewById<Button>(R.id.level6Addition).setOnClickListener(LevelClickListener(16, this, animation))
        findViewById<Button>(R.id.level7Addition).setOnClickListener(LevelClickListener(17, this, animation))
        findViewById<Button>(R.id.level8Addition).setOnClickListener(LevelClickListener(18, this, animation))
        findViewById<Button>(R.id.level9Addition).setOnClickListener(LevelClickListener(19, this, animation))
        findViewById<Button>(R.id.level10Addition).setOnClickListener(LevelClickListener(0, this, animation))
        findViewById<Button>(R.id.level11Addition).setOnClickListener(LevelClickListener(1, this, animation))
        findViewById<Button>(R.id.level12Addition).setOnClickListener(LevelClickListener(2, this, animation))
        findViewById<Button>(R.id.level13Addition).setOnClickListener(LevelClickListener(3, this, animation))
        findViewById<Button>(R.id.level14Addition).setOnClickListener(LevelClickListener(4, this, animation))
        findViewById<Button>(R.id.level15Addition).setOnClickListener(LevelClickListener(5, this, animation))
        findViewById<Button>(R.id.level16Addition).setOnClickListener(LevelClickListener(6, this, animation))
        findViewById<Button>(R.id.level17Addition).setOnClickListener(LevelClickListener(7, this, animation))
        findViewById<Button>(R.id.level18Addition).setOnClickListener(LevelClickListener(8, this, animation))
        findViewById<Button>(R.id.level19Addition).setOnClickListener(LevelClickListener(9, this, animation))
        findViewById<Button>(R.id.level20Addition).setOnClickListener(LevelClickListener(11, this, animation))

        // Only reveals the confirmation popup and the dark overlay; progress is untouched until
        // resetGame runs.
        findViewById<Button>(R.id.resetButton).setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                findViewById<CardView>(R.id.resetPopWindow).visibility = View.VISIBLE
                findViewById<View>(R.id.darkView).visibility = View.VISIBLE
            }
        })

    }

    override fun onResume() {
        super.onResume()




         // Reading on every resume, not just in onCreate, picks up a value changed while another
         // activity was in front. A missing key defaults to 1, so only level 1 is enabled on first
         // run.
         currentLevel = sharedPreferencesLevels.getInt("AdditionLevel", 1)

        // 21 means all twenty levels have been cleared; then the reset button is shown and all
        // twenty are enabled.
        if (currentLevel == 21){
            // Only revealed here; resetGame is what hides it again.
            findViewById<Button>(R.id.resetButton).visibility = View.VISIBLE
        }
        // Enables levels 1 up to the stored level, capped at 20.
        for(j in 1..minOf(currentLevel, 20)){
            // Button ids are looked up by name, so for j = 7 this resolves "level7Addition". The
            // layout must define all twenty names, because an unmatched name yields id 0, the
            // lookup finds no view and the cast throws.
            val resId = resources.getIdentifier("level${j}Addition", "id", packageName)
            val button = findViewById<View>(resId) as Button
            // This loop only turns buttons on; a button above the stored level keeps whatever
            // enabled state it already has. With a stored 5, levels 1 to 5 are enabled and 6 to 20
            // are left alone.
            button.isEnabled = true
        }


    }

    /**
     * Confirms the reset. It hides the reset button, popup and overlay, disables levels 2 to 20
     * and stores 1 as progress, matching what onResume would show on a first run.
     */
    fun resetGame(view: View){
        findViewById<Button>(R.id.resetButton).visibility = View.INVISIBLE
        findViewById<CardView>(R.id.resetPopWindow).visibility = View.INVISIBLE
        findViewById<View>(R.id.darkView).visibility = View.INVISIBLE


        // Starts at 2 so level 1 stays enabled after the reset.
        for(j in 2..20){
            val resId = resources.getIdentifier("level${j}Addition", "id", packageName)
            val button = findViewById<View>(resId) as Button
            button.isEnabled = false
        }
        // apply() writes to disk in the background, but the in-memory value is updated at once, so
        // the next onResume already reads 1. currentLevel itself is not changed here.
        sharedPreferencesLevels.edit().putInt("AdditionLevel", 1).apply()
    }

    /**
     * Dismisses the confirmation popup and overlay without touching the buttons or stored
     * progress.
     */
    fun cancel(view: View){
        findViewById<CardView>(R.id.resetPopWindow).visibility = View.INVISIBLE
        findViewById<View>(R.id.darkView).visibility = View.INVISIBLE
    }

    }
