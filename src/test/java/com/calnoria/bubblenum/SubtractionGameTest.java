/*
 * Robolectric tests that drive the Subtraction activity through answering, the countdown, level
 * completion, ad rewards, store purchases, hints and the loading screen's routing. Each test
 * builds the activity at a chosen level, clicks views found by id, advances the main looper, then
 * checks texts, visibility, shared preferences, toasts or the next started intent. Ad and billing
 * answers are posted to the main looper, so they run only once a test idles it. This lets one test
 * check the state both before and after such an answer.
 */
package com.calnoria.bubblenum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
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
import org.robolectric.shadows.ShadowToast;

import app.ads.SubtractionInterstitialCallback;
import app.ads.SubtractionInterstitialLoadCallback;
import app.ads.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class SubtractionGameTest {

    @Before
    public void skipIntroAndEndAnimationsAtOnce() {
        // Otherwise the 5000 ms drop animation's frames move the clock on while setup() idles,
        // and the countdown ends before the test starts.
        ValueAnimator.setDurationScale(0);
        // Uses commit rather than apply so the flag is on disk before any test builds its
        // activity.
        prefs("levelsData").edit().putBoolean("firstTimeAnimation", false).commit();
    }

    @After
    public void emptyStore() {
        // These billing lists are static and outlive a single test, so items one test adds would
        // leak into the next test in the same run.
        c.a.a.a.d_2.products.clear();
        c.a.a.a.d_2.purchases.clear();
    }

    /**
     * Opens the same private preference files the activity writes, so tests can check stored coins
     * and unlocked levels.
     */
    private static android.content.SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Moves the paused main looper's clock forward and runs every task that falls due within that
     * span, including delayed ones.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views and any
     * posted startup work exist on return.
     */
    private Subtraction start(int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Subtraction.class).putExtra("level", level);
        return Robolectric.buildActivity(Subtraction.class, intent).setup().get();
    }

    private Button answer(Subtraction game, boolean right) {
        int[] ids = {ViewIds.firstAnswerSubtract, ViewIds.secondAnswerSubtract, ViewIds.thirdAnswerSubtract, ViewIds.fourthAnswerSubtract};
        // A wrong slot is the one after the correct slot, wrapping modulo 4: correctIndex 3 gives
        // slot 0.
        int index = right ? game.question.correctIndex : (game.question.correctIndex + 1) % 4;
        return game.findViewById(ids[index]);
    }

    private static String text(Subtraction game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static int shown(Subtraction game, int id) {
        return game.findViewById(id).getVisibility();
    }

    /**
     * One right answer at level 1 gives one coin and a score of 1 of 15, and stores the coin.
     * After 300 ms the next question shows and the buttons are enabled again.
     */
    @Test
    public void rightAnswerAddsCoinScoreAndAsksNextAsAMinusB() {
        Subtraction game = start(1);
        assertEquals(game.question.firstOperand + " - " + game.question.secondOperand, text(game, R.id.subtractionQuestion));
        answer(game, true).performClick();
        assertEquals("1", text(game, ViewIds.coinsTextView));
        assertEquals("1 / 15", text(game, ViewIds.scoreCounterTextView));
        assertEquals(1, prefs("sharedPrefFile").getInt("coins", 0));
        idle(300);
        assertEquals(game.question.firstOperand + " - " + game.question.secondOperand, text(game, R.id.subtractionQuestion));
        assertTrue(answer(game, true).isEnabled());
    }

    @Test
    public void wrongAnswerShowsGameOverAndItsScreen() {
        Subtraction game = start(2);
        answer(game, false).performClick();
        assertEquals(View.VISIBLE, shown(game, ViewIds.gameOverPopWindow));
        // Calls endGame directly with a null view, as the popup's own button would call it, and
        // then reads the score of 0 on the game-over screen.
        game.endGame(null);
        Intent over = shadowOf(game).getNextStartedActivity();
        assertEquals(GameOverSubtract.class.getName(), over.getComponent().getClassName());
        GameOverSubtract screen = Robolectric.buildActivity(GameOverSubtract.class, over).setup().get();
        assertEquals("0", ((TextView) screen.findViewById(R.id.gameOverScore)).getText().toString());
        screen.playAgain(new View(screen));
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(Subtraction.class.getName(), again.getComponent().getClassName());
        // Play again must restart at the level the game was started with, not at level 1.
        assertEquals(2, again.getIntExtra("level", 0));
    }

    @Test
    public void countdownEndShowsGameOver() {
        Subtraction game = start(1);
        // These two checks bracket the 5000 ms countdown: still hidden at 4900 ms, and shown once
        // 5100 ms have passed.
        idle(4900);
        assertEquals(View.INVISIBLE, shown(game, ViewIds.gameOverPopWindow));
        idle(200);
        assertEquals(View.VISIBLE, shown(game, ViewIds.gameOverPopWindow));
    }

    @Test
    public void completingLevelOneGivesBonusUnlocksLevelTwoAndNavigatesAfterTheAd() {
        Subtraction game = start(1);
        // Answers maxRounds - 1 questions with a 300 ms pause between each, so the click after the
        // loop is the final round.
        for (int round = 1; round < game.question.maxRounds; round++) {
            answer(game, true).performClick();
            idle(300);
        }
        answer(game, true).performClick();
        assertEquals(View.VISIBLE, shown(game, ViewIds.levelCompleteWindow));
        assertEquals("10", text(game, ViewIds.bonusCoinsTextView));
        // 25 is 15 coins from 15 right answers plus the 10-coin bonus.
        assertEquals("25", text(game, ViewIds.levelCoinsTextView));
        assertEquals(25, prefs("sharedPrefFile").getInt("coins", 0));
        assertEquals(2, prefs("levelsData").getInt("SubtractionLevel", 1));
        assertEquals(View.INVISIBLE, shown(game, ViewIds.nextLevelButtonID));
        // idle() with no duration runs only the tasks due now: the interstitial's load, its show,
        // and then its shown and dismissed callbacks. After it the buttons appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, shown(game, ViewIds.nextLevelButtonID));
        assertEquals(View.VISIBLE, shown(game, ViewIds.levelHomeButton));
        assertEquals(View.VISIBLE, shown(game, ViewIds.button4));
        game.findViewById(ViewIds.nextLevelButtonID).performClick();
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(Subtraction.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("level", 0));
        game.findViewById(ViewIds.levelHomeButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void coinAdGivesFiftyCoins() {
        Subtraction game = start(1);
        game.findViewById(ViewIds.buyCoins).performClick();
        game.findViewById(ViewIds.firstCoinButton).performClick();
        // The button reads "Loading" until the posted rewarded-ad load and show run on the idled
        // looper; its reward listener then grants the 50 coins.
        assertEquals("Loading", text(game, ViewIds.firstCoinButton));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50", text(game, ViewIds.coinsTextView));
        assertEquals(50, prefs("sharedPrefFile").getInt("coins", 0));
        assertEquals("You earned 50 Coins.", ShadowToast.getTextOfLatestToast());
        assertTrue(game.findViewById(ViewIds.firstCoinButton).isEnabled());
    }

    @Test
    public void continueAdRestoresTheGameAndRestartsTheCountdown() {
        Subtraction game = start(1);
        answer(game, false).performClick();
        // Continue shows a rewarded ad after a wrong answer. After it, the popup is hidden,
        // answering works and the reward flag is reset.
        game.findViewById(ViewIds.continueButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, shown(game, ViewIds.gameOverPopWindow));
        assertTrue(answer(game, false).isEnabled());
        assertFalse(game.continueRewardEarned);
        // Here 5100 ms goes past a full countdown again, which proves the timer restarted rather
        // than resumed.
        idle(5100);
        assertEquals(View.VISIBLE, shown(game, ViewIds.gameOverPopWindow));
    }

    @Test
    public void coinProductWithNoItemInTheStore() {
        Subtraction game = start(1);
        // The billing client's product list is empty here, so the query finds nothing and the
        // toast reports it.
        game.findViewById(ViewIds.secondCoinButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Purchase Item not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseRefusedBySignatureCheck() throws Exception {
        Subtraction game = start(1);
        c.a.a.a.d_2.products.add(new c.a.a.a.l("2000_coins"));
        // The purchase's productId matches the added product, so the purchase flow hands it back
        // through the purchases listener. Its signature fails the check, so an error toast shows
        // and no coins are added.
        c.a.a.a.d_2.purchases.add(new c.a.a.a.j("{\"productId\":\"2000_coins\",\"purchaseState\":1,\"purchaseToken\":\"t\"}", "c2ln"));
        game.findViewById(ViewIds.thirdCoinButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertEquals(0, game.coins);
    }

    @Test
    public void fromLevelThreeTheHintShowsAndOpensOnce() {
        assertEquals(View.INVISIBLE, shown(start(2), ViewIds.hintButton));
        Subtraction game = start(3);
        assertEquals(View.VISIBLE, shown(game, ViewIds.hintButton));
        assertEquals(View.VISIBLE, shown(game, ViewIds.hintPopWindow));
        assertTrue(text(game, ViewIds.hint).contains("57-19"));
        // A second start at level 3 keeps the hint popup closed, so the first opening is
        // remembered across instances.
        assertEquals(View.INVISIBLE, shown(start(3), ViewIds.hintPopWindow));
    }

    @Test
    public void loadingScreenOpensSubtractionForSignSubtract() {
        // The extras sign "subtract" and level 4 must route to Subtraction with the level passed
        // through.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadingScreen.class).putExtra("sign", "subtract").putExtra("level", 4);
        LoadingScreen loading = Robolectric.buildActivity(LoadingScreen.class, intent).setup().get();
        Intent game = shadowOf(loading).getNextStartedActivity();
        assertEquals(Subtraction.class.getName(), game.getComponent().getClassName());
        assertEquals(4, game.getIntExtra("level", 0));
    }

    @Test
    public void levelEndAdThatFailsToShowStillOffersTheButtons() {
        Subtraction game = start(1);
        // Setting correctAnswers one short of maxRounds lets a single click finish the level.
        game.correctAnswers = game.question.maxRounds - 1;
        answer(game, true).performClick();
        // Calls the interstitial callback's b with an ads error before any idle, as an ad that
        // failed to show, and the level buttons must still appear.
        new SubtractionInterstitialCallback(new SubtractionInterstitialLoadCallback(game)).b(new c.d.b.a.a.a_2("not shown"));
        assertEquals(View.VISIBLE, shown(game, ViewIds.nextLevelButtonID));
        assertEquals(View.VISIBLE, shown(game, ViewIds.levelHomeButton));
    }
}
