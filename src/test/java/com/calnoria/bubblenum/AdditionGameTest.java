/*
 * Robolectric tests drive the Addition activity from launch through right and wrong answers, the
 * countdown, level completion, rewarded ads and coin purchases. Each test starts the activity with
 * a level extra through start, picks a button through answer using the question's correctIndex,
 * and reads views back by id. Time moves only through idle, which steps the main looper in 10 ms
 * slices while frames stay paused. Setup turns off the intro animation in the levelsData
 * preferences, and teardown empties the products and purchases lists that the purchase tests fill.
 */
package com.calnoria.bubblenum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import app.ads.InterstitialCallback;
import app.ads.InterstitialLoadCallback;
import app.ads.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class AdditionGameTest {

    @Before
    public void skipIntro() {
        // frames run only as the test moves the clock, so the answers' 5000 ms drop does not
        // fast-forward the countdown
        ShadowChoreographer.setPaused(true);
        // commit writes synchronously, so the flag is stored before start creates the activity and
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("levelsData", Context.MODE_PRIVATE)
                .edit().putBoolean("firstTimeAnimation", false).commit();
    }

    @After
    public void clearStandIns() {
        // Both lists are static fields, so without clearing them, entries added by one test would
        // remain for the tests that run after it.
        c.a.a.a.d_2.products.clear();
        c.a.a.a.d_2.purchases.clear();
    }

    private Addition start(int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Addition.class).putExtra("level", level);
        // setup() takes the activity through create, start, resume and visible, so the first
        // question is already on screen when this returns.
        return Robolectric.buildActivity(Addition.class, intent).setup().get();
    }

    private Button answer(Addition game, boolean right) {
        int[] ids = {ViewIds.firstAnswer, ViewIds.secondAnswer, ViewIds.thirdAnswer, ViewIds.fourthAnswer};
        // A wrong button is the one after the correct one, wrapping around: correctIndex 3 gives
        // (3 + 1) % 4 = 0, the first answer. This relies on exactly four answer buttons.
        int index = right ? game.question.correctIndex : (game.question.correctIndex + 1) % 4;
        return game.findViewById(ids[index]);
    }

    private static String text(Addition game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    // in 10 ms steps: a task posted behind a pending layout runs at the next frame
    private static void idle(long millis) {
        // millis is rounded up to whole 10 ms steps, so idle(95) runs ten steps and advances 100
        // ms.
        for (long done = 0; done < millis; done += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static int visibility(Addition game, int id) {
        return game.findViewById(id).getVisibility();
    }

    @Test
    public void loadingScreenOpensAdditionForSignAdd() {
        // The sign extra "add" selects Addition, and the level extra must reach it unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadingScreen.class).putExtra("sign", "add").putExtra("level", 4);
        LoadingScreen loading = Robolectric.buildActivity(LoadingScreen.class, intent).setup().get();
        Intent started = shadowOf(loading).getNextStartedActivity();
        assertEquals(Addition.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("level", 0));
    }

    @Test
    public void rightAnswerAddsCoinScoreAndNextSum() {
        Addition game = start(1);
        String first = text(game, R.id.additionQuestion);
        assertEquals(game.question.firstOperand + " + " + game.question.secondOperand, first);
        Button right = answer(game, true);
        assertEquals(String.valueOf(game.question.firstOperand + game.question.secondOperand), right.getText().toString());
        right.performClick();
        // One coin and one point per right answer; at level 1 the counter shows 15 as the round
        // total.
        assertEquals("1", text(game, ViewIds.coinsTextView));
        assertEquals("1 / 15", text(game, ViewIds.scoreCounterTextView));
        // The next sum is shown only after a delay that 300 ms of idling covers; game.question
        // then holds that next question.
        idle(300);
        assertEquals(game.question.firstOperand + " + " + game.question.secondOperand, text(game, R.id.additionQuestion));
        assertEquals(View.INVISIBLE, visibility(game, ViewIds.gameOverPopWindow));
    }

    @Test
    public void wrongAnswerShowsGameOverThenGameOverAdd() {
        Addition game = start(2);
        answer(game, false).performClick();
        assertEquals(View.VISIBLE, visibility(game, ViewIds.gameOverPopWindow));
        // Called directly instead of by a click on the game-over window; the score extra is 0
        // because no answer was right.
        game.endGame(null);
        Intent over = shadowOf(game).getNextStartedActivity();
        assertEquals(GameOverAdd.class.getName(), over.getComponent().getClassName());
        assertEquals(0, over.getIntExtra("score", -1));
        GameOverAdd screen = Robolectric.buildActivity(GameOverAdd.class, over).setup().get();
        // The level, 2, must survive the trip through GameOverAdd so that playing again restarts
        // the same level.
        screen.playAgain(new View(screen));
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(Addition.class.getName(), again.getComponent().getClassName());
        assertEquals(2, again.getIntExtra("level", 0));
    }

    @Test
    public void countdownEndShowsGameOver() {
        Addition game = start(1);
        // The countdown lasts about five seconds: it is still running at 4900 ms and has expired
        // by 5100 ms.
        idle(4900);
        assertEquals(View.INVISIBLE, visibility(game, ViewIds.gameOverPopWindow));
        idle(200);
        assertEquals(View.VISIBLE, visibility(game, ViewIds.gameOverPopWindow));
    }

    @Test
    public void completingLevelOneUnlocksLevelTwoAndShowsButtonsAfterTheAd() {
        Addition game = start(1);
        int rounds = game.question.maxRounds;
        for (int i = 0; i < rounds; i++) {
            answer(game, true).performClick();
            // The last right answer completes the level, so no idle follows it and the checks
            // below see the state before the delayed buttons appear.
            if (i < rounds - 1) {
                idle(300);
            }
        }
        assertEquals(View.VISIBLE, visibility(game, ViewIds.levelCompleteWindow));
        assertEquals(View.INVISIBLE, visibility(game, ViewIds.nextLevelButtonID));
        assertEquals("10", text(game, ViewIds.bonusCoinsTextView));
        // 25 coins: one for each of the 15 rounds plus the bonus of 10.
        assertEquals("25", text(game, ViewIds.coinsTextView));
        // The unlocked level is saved under AdditionLevel; the default of 1 would show if nothing
        // had been written.
        assertEquals(2, game.getSharedPreferences("levelsData", Context.MODE_PRIVATE).getInt("AdditionLevel", 1));
        // The next-level, home and button4 views only become visible after this further delay,
        // which the test name ties to the ad.
        idle(300);
        assertEquals(View.VISIBLE, visibility(game, ViewIds.nextLevelButtonID));
        assertEquals(View.VISIBLE, visibility(game, ViewIds.levelHomeButton));
        assertEquals(View.VISIBLE, visibility(game, ViewIds.button4));
        assertEquals(View.VISIBLE, visibility(game, ViewIds.levelCompleteWindow));

        game.findViewById(ViewIds.nextLevelButtonID).performClick();
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(Addition.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("level", 0));
        game.findViewById(ViewIds.levelHomeButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void coinsAdGrantsFiftyCoins() {
        Addition game = start(1);
        // The first coin button yields a reward of 50 coins within 100 ms, shown on screen, stored
        // under coins and announced in a toast.
        game.findViewById(ViewIds.firstCoinButton).performClick();
        idle(100);
        assertEquals("50", text(game, ViewIds.coinsTextView));
        assertEquals(50, game.getCoinPrefs().getInt("coins", 0));
        assertEquals("You earned 50 Coins.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void continueAdRestoresTheGameAfterALoss() {
        Addition game = start(1);
        answer(game, false).performClick();
        // Continue after a loss hides the game-over and dark overlays and re-enables the answers.
        game.findViewById(ViewIds.continueButton).performClick();
        idle(100);
        assertEquals(View.INVISIBLE, visibility(game, ViewIds.gameOverPopWindow));
        assertEquals(View.INVISIBLE, visibility(game, ViewIds.darkView));
        assertTrue(game.findViewById(ViewIds.firstAnswer).isEnabled());
        // the countdown runs again
        idle(5100);
        // The countdown restarts from full, so 5100 ms later the game is lost again.
        assertEquals(View.VISIBLE, visibility(game, ViewIds.gameOverPopWindow));
    }

    @Test
    public void coinProductNotFound() {
        Addition game = start(1);
        idle(100);
        // With the products list empty, looking up the second coin button's product fails and a
        // toast reports it.
        game.findViewById(ViewIds.secondCoinButton).performClick();
        idle(100);
        assertEquals("Purchase Item not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseRefusedBySignatureCheck() throws Exception {
        c.a.a.a.d_2.products.add(new c.a.a.a.l("2000_coins"));
        // A 2000_coins purchase with purchaseState 1, paired with a signature that the check
        // refuses, so the purchase ends in an error toast and no coins are added.
        c.a.a.a.d_2.purchases.add(new c.a.a.a.j("{\"productId\":\"2000_coins\",\"purchaseState\":1,\"purchaseToken\":\"t\"}", "c2lnbmF0dXJl"));
        Addition game = start(1);
        idle(100);
        game.findViewById(ViewIds.thirdCoinButton).performClick();
        idle(100);
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(game, ViewIds.coinsTextView));
    }

    @Test
    public void noHintForAddAtLevelThree() {
        Addition game = start(3);
        idle(1000);
        // At level 3 addition shows neither the hint button nor the hint window, and the answers
        // can be used at once; this level counts 25 rounds.
        assertEquals(View.INVISIBLE, visibility(game, ViewIds.hintButton));
        assertEquals(View.INVISIBLE, visibility(game, ViewIds.hintPopWindow));
        assertTrue(answer(game, true).isEnabled());
        answer(game, true).performClick();
        assertEquals("1 / 25", text(game, ViewIds.scoreCounterTextView));
    }

    @Test
    public void levelEndAdThatFailsToShowStillOffersTheButtons() {
        Addition game = start(1);
        // Setting correctAnswers jumps straight to the last round, so a single click completes the
        // level.
        game.correctAnswers = game.question.maxRounds - 1;
        answer(game, true).performClick();
        // The ad callbacks are built around this game and invoked by hand for an ad that fails to
        // show, and the level buttons must still become visible without any idle.
        new InterstitialCallback(new InterstitialLoadCallback(game)).b(new c.d.b.a.a.a_2("not shown"));
        assertEquals(View.VISIBLE, visibility(game, ViewIds.nextLevelButtonID));
        assertEquals(View.VISIBLE, visibility(game, ViewIds.levelHomeButton));
    }
}
