package com.calnoria.bubblenum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class MultiplicationGameTest {

    @Before
    public void skipIntro() {
        RuntimeEnvironment.getApplication().getSharedPreferences("levelsData", Context.MODE_PRIVATE)
                .edit().putBoolean("firstTimeAnimation", false).commit();
    }

    private multiplication start(int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), multiplication.class).putExtra("level", level);
        return Robolectric.buildActivity(multiplication.class, intent).setup().get();
    }

    private Button answer(multiplication game, boolean right) {
        int[] ids = {ViewIds.firstAnswerMultiply, ViewIds.secondAnswerMultiply, ViewIds.thirdAnswerMultiply, ViewIds.fourthAnswerMultiply};
        int index = right ? game.question.correctIndex : (game.question.correctIndex + 1) % 4;
        return game.findViewById(ids[index]);
    }

    @Test
    public void rightAnswerAddsCoinAndScore() {
        multiplication game = start(1);
        TextView question = game.findViewById(R.id.multiplicationQuestion);
        String first = question.getText().toString();
        assertEquals(game.question.firstOperand + " x " + game.question.secondOperand, first);
        answer(game, true).performClick();
        assertEquals("1", ((TextView) game.findViewById(ViewIds.coinsTextView)).getText().toString());
        assertEquals("1 / 15", ((TextView) game.findViewById(ViewIds.scoreCounterTextView)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(game.question.firstOperand + " x " + game.question.secondOperand, question.getText().toString());
    }

    @Test
    public void wrongAnswerShowsGameOver() {
        multiplication game = start(1);
        answer(game, false).performClick();
        assertEquals(View.VISIBLE, game.findViewById(ViewIds.gameOverPopWindow).getVisibility());
    }
}
