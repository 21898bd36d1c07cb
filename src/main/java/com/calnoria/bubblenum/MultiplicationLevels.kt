/*
 * Shows the twenty multiplication levels as buttons, wires each to a LevelClickListener, and
 * unlocks buttons from a number stored under "MultiplicationLevel" in the private preferences file
 * "levelsData". onCreate binds the listeners and the preferences handle once. onResume rereads the
 * stored number each time the screen returns, so progress written elsewhere appears on return. The
 * reset button shows a pop-up; cancel hides it, and resetGame hides it, relocks levels 2 to 20 and
 * stores 1.
 */
package com.calnoria.bubblenum

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

class MultiplicationLevels : AppCompatActivity() {
    /**
     * LevelClickListener writes this just before building its Intent; this class never reads it.
     */
    var currentLevel = 0
    /**
     * Assigned in onCreate. onResume and resetGame both read it, and the lifecycle runs onCreate
     * before onResume.
     */
    lateinit var sharedPreferencesLevels: SharedPreferences
    /**
     * Copy of the stored number taken at the last onResume. resetGame does not update it.
     */
    var savedLevel = 0
    /**
     * LevelClickListener sets this to "multiply" and passes it on as the "sign" extra.
     */
    var sign=""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_multiplication_levels)

        // Load animation
        val animationForButton: Animation =
            AnimationUtils.loadAnimation(this, R.anim.buttonscale)

        sharedPreferencesLevels = getSharedPreferences("levelsData", MODE_PRIVATE)

        // Factory so every listener shares this activity and the one loaded Animation. Its
        // argument is the listener's index, not a level number.
        val levelClickListener = { levelIndex: Int ->
            LevelClickListener(levelIndex, this, animationForButton)
        }

        // Each index must select the LevelClickListener branch that animates this same button.
        // Level 1 gets 10, levels 2 to 9 get 12 to 19, levels 10 to 19 get 0 to 9, and level 20
        // gets 11.
        findViewById<Button>(R.id.level1Multiplication).setOnClickListener(levelClickListener(10))
        findViewById<Button>(R.id.level2Multiplication).setOnClickListener(levelClickListener(12))
        findViewById<Button>(R.id.level3Multiplication).setOnClickListener(levelClickListener(13))
        findViewById<Button>(R.id.level4Multiplication).setOnClickListener(levelClickListener(14))
        findViewById<Button>(R.id.level5Multiplication).setOnClickListener(levelClickListener(15))
        findViewById<Button>(R.id.level6Multiplication).setOnClickListener(levelClickListener(16))
        findViewById<Button>(R.id.level7Multiplication).setOnClickListener(levelClickListener(17))
        findViewById<Button>(R.id.level8Multiplication).setOnClickListener(levelClickListener(18))
        findViewById<Button>(R.id.level9Multiplication).setOnClickListener(levelClickListener(19))
        findViewById<Button>(R.id.level10Multiplication).setOnClickListener(levelClickListener(0))
        findViewById<Button>(R.id.level11Multiplication).setOnClickListener(levelClickListener(1))
        findViewById<Button>(R.id.level12Multiplication).setOnClickListener(levelClickListener(2))
        findViewById<Button>(R.id.level13Multiplication).setOnClickListener(levelClickListener(3))
        findViewById<Button>(R.id.level14Multiplication).setOnClickListener(levelClickListener(4))
        findViewById<Button>(R.id.level15Multiplication).setOnClickListener(levelClickListener(5))
        findViewById<Button>(R.id.level16Multiplication).setOnClickListener(levelClickListener(6))
        findViewById<Button>(R.id.level17Multiplication).setOnClickListener(levelClickListener(7))
        findViewById<Button>(R.id.level18Multiplication).setOnClickListener(levelClickListener(8))
        findViewById<Button>(R.id.level19Multiplication).setOnClickListener(levelClickListener(9))
        findViewById<Button>(R.id.level20Multiplication).setOnClickListener(levelClickListener(11))
        // Only shows the confirmation card and the dark overlay. Nothing is reset until resetGame
        // runs.
        findViewById<Button>(R.id.resetButton).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<CardView>(R.id.resetPopWindow).visibility = View.VISIBLE
                findViewById<View>(R.id.darkView).visibility = View.VISIBLE
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Defaults to 1 when nothing is stored, so on first run only button 1 is enabled by this
        // loop.
        savedLevel = sharedPreferencesLevels.getInt("MultiplicationLevel", 1)
        // A stored value of 21 means all 20 levels are done; all of them are enabled then, and
        // the reset button is shown.
        // Enables buttons 1 through savedLevel; buttons above it keep whatever enabled state
        // the layout gives them.
        for (l in 1..minOf(savedLevel, 20)) {
            // Ids are resolved by name at runtime, so the layout must use level<n>Multiplication
            // for n from 1 to 20. For example, l = 3 looks up level3Multiplication.
            val levelButton =
                findViewById<Button>(resources.getIdentifier("level" + l + "Multiplication", "id", packageName))
            levelButton.isEnabled = true
            // With savedLevel 5, buttons 1 to 5 are enabled and the loop stops at 5. With 21 the
            // range is capped at 20, so l never equals savedLevel. With 0 or less the range is
            // empty and nothing is enabled.
            if (l == savedLevel) {
                break
            }
        }
        // Only the exact value 21 shows the reset button. Nothing here hides it again; only
        // resetGame does.
        if (savedLevel == 21) {
            val btnReset:Button = findViewById(R.id.resetButton)
            btnReset.visibility=View.VISIBLE
        }
    }
    /**
     * Closes the reset pop-up and overlay and leaves progress and buttons unchanged.
     */
    fun cancel(view: View){
        val p1 = findViewById<CardView>(R.id.resetPopWindow)
        p1.visibility=View.INVISIBLE
        val darkView = findViewById<View>(R.id.darkView)
        darkView.visibility=View.INVISIBLE
    }
    /**
     * Resets progress on screen and in storage. Button 1 keeps its enabled state and 2 to 20 are
     * disabled, which matches what onResume enables for a stored 1.
     */
    fun resetGame(view: View){
        val btnReset:Button = findViewById(R.id.resetButton)
        btnReset.visibility=View.INVISIBLE
        val p1 = findViewById<CardView>(R.id.resetPopWindow)
        p1.visibility=View.INVISIBLE
        val darkView = findViewById<View>(R.id.darkView)
        darkView.visibility=View.INVISIBLE
        for (l in 2..20) {
            val levelButton =
                findViewById<Button>(resources.getIdentifier("level" + l + "Multiplication", "id", packageName))
            levelButton.isEnabled = false
        }
        // apply writes to disk in the background, but the in-memory preferences return 1 to the
        // next getInt. The following onResume therefore sees the reset.
        sharedPreferencesLevels.edit().putInt("MultiplicationLevel",1).apply()
    }
}
