/*
 * Checks the question generator, the hint display, the level-unlock reward and the purchase
 * signature check without starting any activity. Robolectric runs the tests, so real Android views
 * and SharedPreferences can be built. MathQuestion objects get throwaway views plus the four
 * shared buttons, so the right answer's text can be read back from the button at correctIndex. The
 * BonusReward objects in one test share a single SharedPreferences file, so each claim sees the
 * levels stored by the claim before it.
 */
package com.calnoria.bubblenum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.BonusReward;
import app.ads.MathQuestion;
import app.common.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared by every question built in this class. correctIndex indexes this array, and the tests
     * read the answer texts back from these buttons.
     */
    private final Button[] buttons = {new Button(context), new Button(context), new Button(context), new Button(context)};

    private MathQuestion question(String sign, int level) {
        return new MathQuestion(new Button(context), new CardView(context), new TextView(context), new ArrayList<>(),
                level, 0, sign, new ArrayList<>(), buttons[0], buttons[1], buttons[2], buttons[3]);
    }

    @Test
    public void eachSignsAnswerIsRightAndStandsAtTheCorrectIndexAmongFourChoices() {
        String[] signs = {"add", "subtract", "multiply", "divide"};
        for (String sign : signs) {
            // Runs only levels 1 and 20: level += 19 takes 1 to 20, and the next step to 39 ends
            // the loop.
            for (int level = 1; level <= 20; level += 19) {
                MathQuestion q = question(sign, level);
                q.generateQuestion();
                int a = q.firstOperand;
                int b = q.secondOperand;
                // This is integer division. The a % b check below confirms that divide questions
                // leave no remainder, so a / b is the exact quotient.
                int expected = sign.equals("add") ? a + b : sign.equals("subtract") ? a - b : sign.equals("multiply") ? a * b : a / b;
                assertEquals(sign, expected, q.result);
                assertEquals(4, q.answers.size());
                // The correct value must be on the button at correctIndex, not merely somewhere
                // among the answers.
                assertEquals(String.valueOf(expected), buttons[q.correctIndex].getText().toString());
                if (sign.equals("divide")) {
                    assertEquals(0, a % b);
                }
            }
        }
    }

    @Test
    public void noPairComesBackInEitherOrder() {
        MathQuestion q = question("multiply", 5);
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < q.maxRounds; i++) {
            q.generateQuestion();
            // seen.add returns false for an ordered pair already produced, so any repeat within
            // maxRounds questions fails the test.
            assertTrue(seen.add(q.firstOperand + "," + q.secondOperand));
            // The reversed pair is checked after the current pair is added, so a pair such as 4,4
            // would match itself; the inequality leaves that case out.
            assertFalse(seen.contains(q.secondOperand + "," + q.firstOperand) && q.firstOperand != q.secondOperand);
        }
    }

    @Test
    public void subtractionStaysNonNegativeBelowLevelSix() {
        for (int level = 1; level < 6; level++) {
            MathQuestion q = question("subtract", level);
            // Ten draws per level, because each generateQuestion picks new operands.
            for (int i = 0; i < 10; i++) {
                q.generateQuestion();
                assertTrue(q.result >= 0);
            }
        }
    }

    @Test
    public void hintsFromLevelThreeButNeverForAdd() {
        // Each case is a sign and a level. Add at 5 shows that the level alone doesn't decide the
        // result, and subtract at 2 versus 3 marks the level-three threshold.
        String[][] cases = {{"add", "5"}, {"subtract", "2"}, {"subtract", "3"}, {"divide", "3"}, {"multiply", "3"}};
        for (String[] c : cases) {
            MathQuestion q = question(c[0], Integer.parseInt(c[1]));
            // Both views start hidden, so a VISIBLE result can only come from showHintSymbol and
            // showHint.
            q.hintSymbol.setVisibility(View.INVISIBLE);
            q.hintCardView.setVisibility(View.INVISIBLE);
            q.showHintSymbol();
            q.showHint();
            // For example, {"divide","3"} expects VISIBLE, while {"add","5"} and {"subtract","2"}
            // expect INVISIBLE.
            int expected = c[0].equals("add") || c[1].equals("2") ? View.INVISIBLE : View.VISIBLE;
            assertEquals(c[0] + c[1], expected, q.hintSymbol.getVisibility());
            assertEquals(c[0] + c[1], expected, q.hintCardView.getVisibility());
        }
    }

    private BonusReward bonus(String sign, int level, SharedPreferences levels, CardView window) {
        return new BonusReward(levels, sign, level, new View(context), window, new TextView(context), levels);
    }

    @Test
    public void bonusUnlocksTheNextLevelOnlyFromTheHighestOpenOne() {
        SharedPreferences levels = context.getSharedPreferences("levelsData", Context.MODE_PRIVATE);
        CardView window = new CardView(context);
        window.setVisibility(View.INVISIBLE);
        BonusReward first = bonus("add", 1, levels, window);
        first.claimReward();
        // Claiming the reward reveals the window passed to it.
        assertEquals(View.VISIBLE, window.getVisibility());
        assertEquals(2, levels.getInt("AdditionLevel", 1));
        assertEquals(10, first.amount);

        // The second claim at level 1 finds AdditionLevel already at 2, so it must leave it
        // unchanged instead of raising it to 3.
        bonus("add", 1, levels, window).claimReward();
        assertEquals(2, levels.getInt("AdditionLevel", 1));

        // A stored 20 makes level 20 the highest open level, so its claim raises DivisionLevel to
        // 21. The SubtractionLevel check shows that only the claimed sign's key changes.
        levels.edit().putInt("DivisionLevel", 20).commit();
        bonus("divide", 20, levels, window).claimReward();
        assertEquals(21, levels.getInt("DivisionLevel", 1));
        assertEquals(1, levels.getInt("SubtractionLevel", 1));
    }

    @Test
    public void purchaseSignatureIsCheckedWithTheGivenKey() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // The X.509-encoded public key and, below, the signature are passed as single-line Base64
        // text.
        String publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        String data = "{\"productId\":\"500_coins\"}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes("UTF-8"));
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);

        assertTrue(AppUtils.verifyPurchase(publicKey, data, signature));
        // Changing the data after signing must make the same signature fail.
        assertFalse(AppUtils.verifyPurchase(publicKey, data.replace("500", "10000"), signature));
        try {
            // This key string must make verifyPurchase throw IOException; fail() is reached only
            // if the call returns normally.
            AppUtils.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", data, signature);
            fail();
        } catch (IOException expected) {
        }
    }
}
