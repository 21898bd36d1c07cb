/*
 * Robolectric tests drive the Division activity through the same paths as the addition tests:
 * answers, the countdown, level completion and unlock, rewarded ads, coin purchases, plus a hint
 * that exists from level 3. Each test starts Division with a level extra, chooses an answer
 * through the question's correctIndex and checks views by id. Time moves only through idle, a
 * single main-looper advance, while animator durations are scaled to zero. Setup clears the intro
 * flag in levelsData, and teardown empties the static products and purchases lists that the
 * purchase test fills.
 */
package com.calnoria.bubblenum;

import static org.junit.Assert.assertEquals;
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

import app.ads.DivisionInterstitialCallback;
import app.ads.DivisionInterstitialLoadCallback;
import app.ads.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class DivisionGameTest {

    @Before
    public void skipIntro() {
        // Animators end at once, as with animations off on a device: Robolectric runs a started
        // animator to its end on the next idle, and the 5000 ms drop would use up the countdown.
        ValueAnimator.setDurationScale(0f);
        // commit stores the flag synchronously, before start builds the activity that reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("levelsData", Context.MODE_PRIVATE)
                .edit().putBoolean("firstTimeAnimation", false).commit();
    }

    @After
    public void clearStore() {
        // The lists are static, so anything a test adds would otherwise carry over into later
        // tests.
        c.a.a.a.d_2.products.clear();
        c.a.a.a.d_2.purchases.clear();
    }

    private Division start(int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Division.class).putExtra("level", level);
        return Robolectric.buildActivity(Division.class, intent).setup().get();
    }

    private Button answer(Division game, boolean right) {
        int[] ids = {ViewIds.firstAnswerDivide, ViewIds.secondAnswerDivide, ViewIds.thirdAnswerDivide, ViewIds.fourthAnswerDivide};
        // A wrong answer is the button after the correct one, wrapping from the fourth back to the
        // first: correctIndex 3 gives index 0.
        int index = right ? game.question.correctIndex : (game.question.correctIndex + 1) % 4;
        return game.findViewById(ids[index]);
    }

    private static void idle(long millis) {
        // Unlike the addition test, time advances in one step; tasks that fall due within millis
        // run in time order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Division game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static int shown(Division game, int id) {
        return game.findViewById(id).getVisibility();
    }

    @Test
    public void rightAnswerAddsCoinAndAsksNextDivision() {
        Division game = start(1);
        assertEquals(game.question.firstOperand + " ÷ " + game.question.secondOperand, text(game, R.id.divisionQuestion));
        // Questions divide exactly: the dividend is a whole multiple of the divisor, as in 12 ÷ 4.
        assertEquals(0, game.question.firstOperand % game.question.secondOperand);
        answer(game, true).performClick();
        assertEquals("1", text(game, ViewIds.coinsTextView));
        // One coin and one point per right answer, with 15 rounds at level 1.
        assertEquals("1 / 15", text(game, ViewIds.scoreCounterTextView));
        idle(300);
        assertEquals(game.question.firstOperand + " ÷ " + game.question.secondOperand, text(game, R.id.divisionQuestion));
        assertTrue(answer(game, true).isEnabled());
    }

    @Test
    public void wrongAnswerShowsGameOver() {
        Division game = start(1);
        answer(game, false).performClick();
        assertEquals(View.VISIBLE, shown(game, ViewIds.gameOverPopWindow));
        // Called directly instead of by a click; no answer was right, so the game-over screen must
        // show a score of 0.
        game.endGame(null);
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(GameOverDivide.class.getName(), next.getComponent().getClassName());
        GameOverDivide over = Robolectric.buildActivity(GameOverDivide.class, next).setup().get();
        assertEquals("0", ((TextView) over.findViewById(R.id.gameOverScore)).getText().toString());
        // Any view can serve as the argument here, as the addition test's new View does.
        over.playAgain(over.findViewById(R.id.gameOverScore));
        Intent again = shadowOf(over).getNextStartedActivity();
        assertEquals(Division.class.getName(), again.getComponent().getClassName());
        // Playing again restarts Division at the level that was lost.
        assertEquals(1, again.getIntExtra("level", 0));
    }

    @Test
    public void loadingScreenOpensDivisionForDivide() {
        // The sign extra "divide" selects Division, and the level extra passes through unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadingScreen.class).putExtra("sign", "divide").putExtra("level", 4);
        LoadingScreen loading = Robolectric.buildActivity(LoadingScreen.class, intent).setup().get();
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(Division.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("level", 0));
    }

    @Test
    public void countdownEndShowsGameOver() {
        Division game = start(1);
        // The countdown lasts about five seconds: no game over at 4500 ms, game over by 5100 ms.
        idle(4500);
        assertEquals(View.INVISIBLE, shown(game, ViewIds.gameOverPopWindow));
        idle(600);
        assertEquals(View.VISIBLE, shown(game, ViewIds.gameOverPopWindow));
    }

    @Test
    public void completingLevelOneGivesBonusAndUnlocksLevelTwo() {
        Division game = start(1);
        // Every round but the last is answered and followed by 300 ms for the next question; the
        // final click is outside the loop so the checks below see the state right at completion.
        for (int round = 1; round < game.question.maxRounds; round++) {
            answer(game, true).performClick();
            idle(300);
        }
        answer(game, true).performClick();
        assertEquals(View.VISIBLE, shown(game, ViewIds.levelCompleteWindow));
        assertEquals(View.INVISIBLE, shown(game, ViewIds.nextLevelButtonID));
        assertEquals("10", text(game, ViewIds.bonusCoinsTextView));
        // 25 stored coins: one for each of 15 rounds plus the bonus of 10.
        assertEquals(25, game.getCoinPrefs().getInt("coins", 0));
        // Completing level 1 saves 2 under DivisionLevel.
        assertEquals(2, game.getSharedPreferences("levelsData", Context.MODE_PRIVATE).getInt("DivisionLevel", 1));

        // The level buttons only become visible after this further delay.
        idle(300);
        assertEquals(View.VISIBLE, shown(game, ViewIds.nextLevelButtonID));
        assertEquals(View.VISIBLE, shown(game, ViewIds.levelHomeButton));
        assertEquals(View.VISIBLE, shown(game, ViewIds.button4));
        game.findViewById(ViewIds.nextLevelButtonID).performClick();
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(Division.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("level", 0));
        game.findViewById(ViewIds.levelHomeButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void coinAdGivesFiftyCoins() {
        Division game = start(1);
        game.findViewById(ViewIds.firstCoinButton).performClick();
        idle(500);
        assertEquals("50", text(game, ViewIds.coinsTextView));
        assertEquals(50, game.getCoinPrefs().getInt("coins", 0));
        assertEquals("You earned 50 Coins.", ShadowToast.getTextOfLatestToast());
        // The coin button is enabled again once the reward has been paid.
        assertTrue(game.findViewById(ViewIds.firstCoinButton).isEnabled());
    }

    @Test
    public void continueAdRestoresGameAfterLoss() {
        Division game = start(1);
        answer(game, false).performClick();
        // Continue hides both overlays and re-enables the answers.
        game.findViewById(ViewIds.continueButton).performClick();
        idle(500);
        assertEquals(View.INVISIBLE, shown(game, ViewIds.gameOverPopWindow));
        assertEquals(View.INVISIBLE, shown(game, ViewIds.darkView));
        assertTrue(answer(game, true).isEnabled());
        // The countdown runs again from full after continuing.
        idle(5100);
        assertEquals(View.VISIBLE, shown(game, ViewIds.gameOverPopWindow));
    }

    @Test
    public void coinProductMissingFromStoreIsNotFound() {
        Division game = start(1);
        // No products were added, so the second coin button's product cannot be found.
        game.findViewById(ViewIds.secondCoinButton).performClick();
        idle(500);
        assertEquals("Purchase Item not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseWithBadSignatureIsRefused() throws Exception {
        Division game = start(1);
        // Here the lists are filled after the activity has started, and the purchase still reaches
        // the signature check when the third button is clicked, ending in an error toast with no
        // coins added.
        c.a.a.a.d_2.products.add(new c.a.a.a.l("2000_coins"));
        c.a.a.a.d_2.purchases.add(new c.a.a.a.j("{\"productId\":\"2000_coins\",\"purchaseState\":1,\"purchaseToken\":\"t\"}", "bad"));
        game.findViewById(ViewIds.thirdCoinButton).performClick();
        idle(500);
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(game, ViewIds.coinsTextView));
    }

    @Test
    public void fromLevelThreeDivisionHintOpensOnce() {
        // The first level-3 start shows the hint button and opens the hint window with an example
        // containing 57 ÷ 19.
        Division first = start(3);
        assertEquals(View.VISIBLE, shown(first, ViewIds.hintButton));
        assertEquals(View.VISIBLE, shown(first, ViewIds.hintPopWindow));
        assertTrue(text(first, ViewIds.hint).contains("57 ÷ 19"));
        // A second start shows only the button, so having opened the hint once is remembered
        // across starts; at level 2 there is no hint button at all.
        Division again = start(3);
        assertEquals(View.VISIBLE, shown(again, ViewIds.hintButton));
        assertEquals(View.INVISIBLE, shown(again, ViewIds.hintPopWindow));
        assertEquals(View.INVISIBLE, shown(start(2), ViewIds.hintButton));
    }

    @Test
    public void levelEndAdThatFailsToShowStillOffersTheButtons() {
        Division game = start(1);
        // correctAnswers is set one short of maxRounds, so this click ends the level.
        game.correctAnswers = game.question.maxRounds - 1;
        answer(game, true).performClick();
        // The ad callbacks are invoked by hand for an ad that fails to show; the next-level and
        // home buttons must still appear, with no idle.
        new DivisionInterstitialCallback(new DivisionInterstitialLoadCallback(game)).b(new c.d.b.a.a.a_2("not shown"));
        assertEquals(View.VISIBLE, shown(game, ViewIds.nextLevelButtonID));
        assertEquals(View.VISIBLE, shown(game, ViewIds.levelHomeButton));
    }
}
