/*
 * Home screen that links each of four buttons to one mode's level screen. Each link is set up in
 * onCreate after setContentView, because open finds the buttons in that layout.
 */
package com.calnoria.bubblenum

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

/**
 * Home screen: one button for each mode's level screen.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        open(R.id.additionButton, AdditionLevels::class.java)
        open(R.id.subtractionButton, SubtractionLevels::class.java)
        open(R.id.multiplicationButton, MultiplicationLevels::class.java)
        open(R.id.divisionButton, DivisionLevels::class.java)
    }

    /**
     * Each tap starts the given levels activity with an intent that carries no extras.
     */
    private fun open(buttonId: Int, levels: Class<*>) {
        findViewById<Button>(buttonId).setOnClickListener { startActivity(Intent(this, levels)) }
    }
}
