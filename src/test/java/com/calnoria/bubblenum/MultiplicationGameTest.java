/*
 * Drives the multiplication game activity end to end under Robolectric. Each test launches it with
 * a level extra, clicks its buttons or calls its public handlers, then checks views, toasts,
 * started intents and the values stored in the "levelsData" and "sharedPrefFile" preferences.
 * Choreographer frames are paused before every test, so the game's timers, animations and posted
 * steps move only when idle advances the main looper, which lets checks land at exact times.
 * Answers are picked through the activity's own question object, so a right or wrong click needs
 * no knowledge of the numbers shown.
 */
package com.calnoria.bubblenum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import app.ads.MultiplicationInterstitialCallback;
import app.ads.MultiplicationInterstitialLoadCallback;
import app.ads.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class MultiplicationGameTest {
    /**
     * Listed in the same order as correctIndex, so ANSWERS[correctIndex] is the button that holds
     * the right result.
     */
    private static final int[] ANSWERS = {ViewIds.firstAnswerMultiply, ViewIds.secondAnswerMultiply,
            ViewIds.thirdAnswerMultiply, ViewIds.fourthAnswerMultiply};

    @Before
    public void skipIntroAndRunAnimationsOnlyWithTheClock() {
        // With frames paused, nothing animated moves until idle runs the clock, so timing
        // assertions don't depend on real time.
        ShadowChoreographer.setPaused(true);
        // Marks the intro as already seen so tests start straight in play; the tests about the
        // intro clear this file first.
        levels().edit().putBoolean("firstTimeAnimation", false).commit();
    }

    @After
    public void clearStore() {
        // Both collections are static and the purchase tests fill them, so they are emptied to
        // keep one test's entries out of the next.
        c.a.a.a.d_2.products.clear();
        c.a.a.a.d_2.purchases.clear();
    }

    private static SharedPreferences levels() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("levelsData", Context.MODE_PRIVATE);
    }

    private static SharedPreferences coinPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefFile", Context.MODE_PRIVATE);
    }

    private static multiplication start(int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), multiplication.class).putExtra("level", level);
        // setup() brings the activity to the resumed state, with the level taken from the intent
        // extra.
        return Robolectric.buildActivity(multiplication.class, intent).setup().get();
    }

    /** Frame by frame: with the Choreographer paused, each posted step waits for the next frame. */
    private static void idle(long millis) {
        // Advances in 10 ms steps and rounds up: idle(300) runs 30 steps, and idle(5) still runs
        // one step of 10 ms.
        for (long step = 0; step < millis; step += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static Button answer(multiplication game, boolean right) {
        // A wrong pick uses the next index and wraps 3 to 0, so it is never the correct button.
        int index = right ? game.question.correctIndex : (game.question.correctIndex + 1) % 4;
        return game.findViewById(ANSWERS[index]);
    }

    private static String text(multiplication game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static boolean shown(multiplication game, int id) {
        return game.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void rightAnswerTurnsGreenAddsCoinAndScoreThenAsksNext() {
        multiplication game = start(1);
        TextView question = game.findViewById(R.id.multiplicationQuestion);
        assertEquals(game.question.firstOperand + " x " + game.question.secondOperand, question.getText().toString());
        Button right = answer(game, true);
        right.performClick();
        // The drawable's source resource shows the feedback colour right after the click.
        assertEquals(R.drawable.greenround, shadowOf(right.getBackground()).getCreatedFromResId());
        assertEquals("1", text(game, ViewIds.coinsTextView));
        assertEquals(1, coinPrefs().getInt("coins", 0));
        // Level 1 asks 15 questions, so one right answer reads 1 / 15.
        assertEquals("1 / 15", text(game, ViewIds.scoreCounterTextView));
        assertEquals(1, ((android.widget.ProgressBar) game.findViewById(ViewIds.answerProgress)).getProgress());
        // After 300 ms the button is reset and a new question is asked, so the text is compared
        // with the regenerated operands.
        idle(300);
        assertEquals(R.drawable.blueround, shadowOf(right.getBackground()).getCreatedFromResId());
        assertTrue(right.isEnabled());
        assertEquals(game.question.firstOperand + " x " + game.question.secondOperand, question.getText().toString());
    }

    @Test
    public void wrongAnswerTurnsRedAndShowsGameOver() {
        multiplication game = start(1);
        Button wrong = answer(game, false);
        wrong.performClick();
        assertEquals(R.drawable.redround, shadowOf(wrong.getBackground()).getCreatedFromResId());
        assertTrue(shown(game, ViewIds.gameOverPopWindow));
        assertTrue(shown(game, ViewIds.darkView));
    }

    @Test
    public void countdownEndShowsGameOver() {
        multiplication game = start(1);
        // There is no game over at 4.5 s but there is one by 5.1 s, so the level-one countdown
        // ends inside that window.
        idle(4500);
        assertFalse(shown(game, ViewIds.gameOverPopWindow));
        idle(600);
        assertTrue(shown(game, ViewIds.gameOverPopWindow));
    }

    @Test
    public void completingLevelOneAddsBonusUnlocksLevelTwoAndOffersNavigationAfterTheAd() {
        multiplication game = start(1);
        // Fourteen right answers, each followed by 300 ms so the next question is in place before
        // the next click.
        for (int i = 0; i < 14; i++) {
            answer(game, true).performClick();
            idle(300);
        }
        // The fifteenth right answer ends the level.
        answer(game, true).performClick();
        assertTrue(shown(game, ViewIds.levelCompleteWindow));
        // One coin for each right answer plus the 10-coin level bonus: 15 + 10 = 25.
        assertEquals(15 + 10, coinPrefs().getInt("coins", 0));
        assertEquals("10", text(game, ViewIds.bonusCoinsTextView));
        assertEquals("15", text(game, ViewIds.multiplyScoreTextView));
        assertEquals("Level 1", text(game, ViewIds.multiplyLevelCompletedTextView));
        assertEquals(2, levels().getInt("MultiplicationLevel", 1));
        // At completion the navigation buttons are still hidden; they appear only after another
        // 300 ms.
        assertFalse(shown(game, ViewIds.nextLevelButtonID));
        idle(300);
        assertTrue(shown(game, ViewIds.nextLevelButtonID));
        assertTrue(shown(game, ViewIds.levelHomeButton));
        assertTrue(shown(game, ViewIds.button4));
        assertTrue(shown(game, ViewIds.levelCompleteWindow));

        game.findViewById(ViewIds.nextLevelButtonID).performClick();
        // getNextStartedActivity returns and removes the latest started intent, so each click is
        // checked on its own: next goes to level 2, replay to level 1, then home.
        assertEquals(2, shadowOf(game).getNextStartedActivity().getIntExtra("level", 0));
        game.findViewById(ViewIds.button4).performClick();
        assertEquals(1, shadowOf(game).getNextStartedActivity().getIntExtra("level", 0));
        game.findViewById(ViewIds.levelHomeButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void levelTwentyHidesNextLevel() {
        // With ads turned off, the buttons are checked straight after the final click, with no
        // idle.
        coinPrefs().edit().putBoolean("disableAds", true).commit();
        multiplication game = start(20);
        // Setting the count to one short of maxRounds lets a single right click finish the level.
        game.correctAnswers = game.question.maxRounds - 1;
        answer(game, true).performClick();
        // Level 20 is the last level, so no next-level button is offered, only home.
        assertFalse(shown(game, ViewIds.nextLevelButtonID));
        assertTrue(shown(game, ViewIds.levelHomeButton));
    }

    @Test
    public void pauseResumeAndBack() {
        multiplication game = start(1);
        game.findViewById(ViewIds.pauseButton).performClick();
        assertTrue(shown(game, ViewIds.pausePopWindow));
        // Six seconds while paused, longer than the countdown seen in countdownEndShowsGameOver,
        // still bring no game over, so pausing halts the timer.
        idle(6000);
        assertFalse(shown(game, ViewIds.gameOverPopWindow));
        // resumeButton is called directly, with the pause button as its view argument.
        game.resumeButton(game.findViewById(ViewIds.pauseButton));
        assertFalse(shown(game, ViewIds.pausePopWindow));
        assertTrue(answer(game, true).isEnabled());

        // The first back press opens the quit window and the second one closes it.
        game.onBackPressed();
        assertTrue(shown(game, ViewIds.quitPopWindow));
        game.onBackPressed();
        assertFalse(shown(game, ViewIds.quitPopWindow));

        // After a wrong answer the game is over, and back then starts the GameOverMultiply screen.
        answer(game, false).performClick();
        game.onBackPressed();
        assertEquals(GameOverMultiply.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quitEndsTheApp() {
        multiplication game = start(1);
        game.onBackPressed();
        // ShadowProcess records the kill, so the test can check it while its own process keeps
        // running.
        game.quitGame(game.findViewById(ViewIds.quitPopWindow));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void repeatAddsFiveSecondsAndCountsDownTheRepeatsLeft() {
        multiplication game = start(1);
        // Three repeats are available at the start.
        assertEquals("3", text(game, ViewIds.repeatCounterTextView));
        idle(3000);
        game.findViewById(ViewIds.repeatButton).performClick();
        assertEquals("2", text(game, ViewIds.repeatCounterTextView));
        // One use of repeat leaves the timer animator with a repeat count of 1.
        assertEquals(1, game.overlayController.animator.getRepeatCount());
        // Game over comes between 8 s and 10.5 s after the start, later than the 4.5 to 5.1 s
        // window without a repeat.
        idle(5000);
        assertFalse(shown(game, ViewIds.gameOverPopWindow));
        idle(2500);
        assertTrue(shown(game, ViewIds.gameOverPopWindow));
    }

    @Test
    public void lastRepeatTurnsTheButtonOffAndBuyingThreeCostsTwoHundredFifty() {
        // 300 coins pay for one purchase of 250 and leave too few for a second.
        coinPrefs().edit().putInt("coins", 300).commit();
        multiplication game = start(1);
        Button repeat = game.findViewById(ViewIds.repeatButton);
        // Three clicks with no idle between them use up every repeat.
        for (int i = 0; i < 3; i++) {
            repeat.performClick();
        }
        assertEquals("0", text(game, ViewIds.repeatCounterTextView));
        assertFalse(repeat.isEnabled());

        // 300 - 250 = 50 coins remain, and both the counter and the stored repeats become 3.
        game.buyRepeats(repeat);
        assertEquals("3", text(game, ViewIds.repeatCounterTextView));
        assertTrue(repeat.isEnabled());
        assertEquals(50, coinPrefs().getInt("coins", 0));
        assertEquals(3, coinPrefs().getInt("repeats", 0));

        // With 50 coins the second purchase is refused with a warning and takes no coins.
        game.buyRepeats(repeat);
        assertEquals("Not enough coins", text(game, ViewIds.warningTextView));
        assertEquals(50, coinPrefs().getInt("coins", 0));
    }

    @Test
    public void coinAdPaysFifty() {
        multiplication game = start(1);
        game.findViewById(ViewIds.buyCoins).performClick();
        assertTrue(shown(game, ViewIds.coinsShopPopWindow));
        game.findViewById(ViewIds.firstCoinButton).performClick();
        // The button reads Loading until the ad's reward arrives 100 ms later.
        assertEquals("Loading", text(game, ViewIds.firstCoinButton));
        idle(100);
        // The reward is both stored and shown, and the toast confirms it.
        assertEquals(50, coinPrefs().getInt("coins", 0));
        assertEquals("50", text(game, ViewIds.coinsTextView));
        assertEquals("You earned 50 Coins.", ShadowToast.getTextOfLatestToast());
        assertTrue(game.findViewById(ViewIds.firstCoinButton).isEnabled());
    }

    @Test
    public void coinProductThatTheStoreLacksIsNotFound() {
        multiplication game = start(1);
        idle(100);
        // Nothing is added to c.a.a.a.d_2.products in this test, so the third coin button's
        // product is not found.
        game.findViewById(ViewIds.thirdCoinButton).performClick();
        idle(100);
        assertEquals("Purchase Item not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseFailingTheSignatureCheckGrantsNothing() throws Exception {
        // Adds a 500_coins product and a purchase for it, whose signature this test expects to
        // fail verification.
        c.a.a.a.d_2.products.add(new c.a.a.a.l("500_coins"));
        c.a.a.a.d_2.purchases.add(new c.a.a.a.j(
                "{\"productId\":\"500_coins\",\"purchaseState\":1,\"purchaseToken\":\"t\"}", "c2lnbmF0dXJl"));
        multiplication game = start(1);
        idle(100);
        game.findViewById(ViewIds.secondCoinButton).performClick();
        idle(100);
        // The failed check produces an error toast and leaves the coin count at 0.
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertEquals(0, coinPrefs().getInt("coins", 0));
    }

    @Test
    public void continueAdRestoresTheGame() {
        multiplication game = start(1);
        // A wrong answer ends the game, which brings up the continue option.
        answer(game, false).performClick();
        game.findViewById(ViewIds.continueButton).performClick();
        // After 100 ms the continue ad has run, and play resumes with the popup and the dark
        // overlay hidden.
        idle(100);
        assertFalse(shown(game, ViewIds.gameOverPopWindow));
        assertFalse(shown(game, ViewIds.darkView));
        assertTrue(answer(game, true).isEnabled());
        // Game over comes again within 5.1 s, so the countdown runs again after continuing.
        idle(5100);
        assertTrue(shown(game, ViewIds.gameOverPopWindow));
    }

    @Test
    public void muteIsRemembered() {
        multiplication game = start(1);
        game.findViewById(ViewIds.muteButton).performClick();
        // Mute is stored in levelsData, not in the coin file.
        assertTrue(levels().getBoolean("mute", false));
        // A new activity reads the stored flag, so it starts muted.
        multiplication again = start(1);
        assertTrue(again.soundManager.muted);
        again.findViewById(ViewIds.muteButton).performClick();
        // Reading with a default of true shows that the second click wrote false.
        assertFalse(levels().getBoolean("mute", true));
    }

    @Test
    public void firstRunShowsTheIntroAndRecordsTheButtonPosition() {
        // Clearing levelsData removes firstTimeAnimation, so the intro runs.
        levels().edit().clear().commit();
        multiplication game = start(1);
        idle(20);
        assertTrue(shown(game, ViewIds.firstPopWindow));
        // Answers stay disabled while the intro is shown.
        assertFalse(answer(game, true).isEnabled());
        // The flag is written as false at once, so later launches skip the intro.
        assertFalse(levels().getBoolean("firstTimeAnimation", true));
        assertTrue(levels().contains("mobileButtonTop"));
        // startGame, given any view, closes the intro and enables the answers.
        game.startGame(game.findViewById(ViewIds.firstPopWindow));
        assertFalse(shown(game, ViewIds.firstPopWindow));
        assertTrue(answer(game, true).isEnabled());
    }

    @Test
    public void fromLevelThreeTheHintShowsAndOpensOnce() {
        multiplication game = start(3);
        assertTrue(shown(game, ViewIds.hintButton));
        assertTrue(shown(game, ViewIds.hintPopWindow));
        // At level 3 the hint text includes this example.
        assertTrue(text(game, ViewIds.hint).contains("43 x 5"));
        // A second level-3 launch in the same test does not open the hint popup again.
        assertFalse(start(3).findViewById(ViewIds.hintPopWindow).getVisibility() == View.VISIBLE);
        // At level 2 the hint button is not shown.
        assertFalse(shown(start(2), ViewIds.hintButton));
    }

    @Test
    public void introWaitsThroughABreakAndTheBackKeyInEveryMode() {
        // All four modes use the same ViewIds as the checks below.
        Class<?>[] modes = {multiplication.class, Addition.class, Subtraction.class, Division.class};
        for (Class<?> mode : modes) {
            // Cleared on each pass so that every mode starts with its intro.
            levels().edit().clear().commit();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), mode).putExtra("level", 1);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(mode.asSubclass(Activity.class), intent).setup();
            Activity game = controller.get();
            idle(20);
            // Takes the activity through pause, stop, restart, start and resume, as when the user
            // leaves and comes back; the countdown must not start when play returns.
            controller.pause().stop().restart().start().resume();
            idle(6000);
            // isShown is true only when the view and all its ancestors are visible, so a window
            // inside a hidden parent counts as not shown.
            assertFalse(mode.getName(), game.findViewById(ViewIds.gameOverPopWindow).isShown());
            game.onBackPressed();
            assertTrue(game.findViewById(ViewIds.quitPopWindow).isShown());
            game.onBackPressed();
            // Six more seconds after the quit window closes still bring no game over, and the
            // intro is still on screen.
            idle(6000);
            assertFalse(game.findViewById(ViewIds.gameOverPopWindow).isShown());
            assertFalse(game.findViewById(ViewIds.quitPopWindow).isShown());
            assertTrue(mode.getName(), game.findViewById(ViewIds.firstPopWindow).isShown());
        }
    }

    @Test
    public void levelEndAdThatFailsToShowStillOffersTheButtons() {
        multiplication game = start(1);
        // One short of maxRounds, so the next right click completes level 1 with ads on.
        game.correctAnswers = game.question.maxRounds - 1;
        answer(game, true).performClick();
        // Calls b on the callback directly, passing an a_2 built from "not shown", then checks the
        // buttons without any idle.
        new MultiplicationInterstitialCallback(new MultiplicationInterstitialLoadCallback(game)).b(new c.d.b.a.a.a_2("not shown"));
        assertTrue(shown(game, ViewIds.nextLevelButtonID));
        assertTrue(shown(game, ViewIds.levelHomeButton));
    }
}
