package com.calnoria.bubblenum

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Opens the game screen of the "sign" extra at the "level" extra, then closes itself.
 */
class LoadingScreen : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any other sign, including a missing one, opens multiplication.
        val game = when (intent.getStringExtra("sign")) {
            "add" -> Addition::class.java
            "subtract" -> Subtraction::class.java
            "divide" -> Division::class.java
            else -> multiplication::class.java
        }
        startActivity(Intent(this, game).putExtra("level", intent.getIntExtra("level", 1)))
        // Finishing here keeps this screen off the back stack, so back from the game does not
        // return to it.
        finish()
    }
}
