package com.calnoria.bubblenum

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Game over screen of a mode: shows the "score" extra and offers the "level" extra again, on the
 * mode's game screen, or home.
 */
open class GameOverMultiply(private val game: Class<*> = multiplication::class.java) : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_over)
        // A missing score extra shows 0.
        findViewById<TextView>(R.id.gameOverScore).text = intent.getIntExtra("score", 0).toString()
    }

    fun playAgain(view: View) {
        // The level extra is passed on again, so play again repeats the same level. Without the
        // extra it starts level 1.
        startActivity(Intent(this, game).putExtra("level", intent.getIntExtra("level", 1)))
    }

    fun backHome(view: View) {
        startActivity(Intent(this, MainActivity::class.java))
    }
}
