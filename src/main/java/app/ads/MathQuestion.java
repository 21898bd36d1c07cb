/*
 * Generates one arithmetic question at a time for a fixed operation and level, and writes four
 * answer choices onto four buttons. generateQuestion() draws operands from ranges that widen with
 * the level and retries until the pair has not been asked before in either order. It then records
 * the pair in usedPairs, which persists across calls. The answers list given to the constructor is
 * cleared and refilled in place each time, with the correct value at correctIndex.
 * showHintSymbol() and showHint() only reveal views and set fixed text; they ignore the current
 * operands.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class MathQuestion {
    public Button firstAnswerButton;
    public Button fourthAnswerButton;
    public Button secondAnswerButton;
    public Button thirdAnswerButton;
    /**
     * Every operand range starts at level or at 1, so with a level of 1 or more no operand is 0
     * and division never divides by zero.
     */
    public int level;
    /**
     * Compared with "add", "subtract", "multiply" and "divide"; any other value leaves the
     * operands unchanged.
     */
    public String operation;
    public ArrayList<Integer> answers;

    public Button hintSymbol;
    public CardView hintCardView;
    public TextView hintTextView;

    public int result;
    public int firstOperand;
    public int secondOperand;

    public int maxRounds;

    /**
     * Holds every asked pair in both orders and is never cleared here, so no pair repeats for the
     * life of this object.
     */
    public ArrayList<Pair<Integer, Integer>> usedPairs;
    public Pair<Integer, Integer> currentPair;
    public Pair<Integer, Integer> reversedPair;
    public int correctIndex;

    public MathQuestion(
            Button hintSymbol,
            CardView hintCardView,
            TextView hintTextView,
            ArrayList<Double> divisionAnswers,
            int level,
            int correctAnswer,
            String sign,
            ArrayList<Integer> answers,
            Button button1,
            Button button2,
            Button button3,
            Button button4) {
        // Null arguments fail here, before any field is assigned.
        Intrinsics.checkNotNullParameter(hintSymbol, "hintSymbol");
        Intrinsics.checkNotNullParameter(hintCardView, "hintCardView");
        Intrinsics.checkNotNullParameter(hintTextView, "hintTextView");
        Intrinsics.checkNotNullParameter(divisionAnswers, "divisionAnswers");
        Intrinsics.checkNotNullParameter(sign, "sign");
        Intrinsics.checkNotNullParameter(answers, "answers");
        Intrinsics.checkNotNullParameter(button1, "button1");
        Intrinsics.checkNotNullParameter(button2, "button2");
        Intrinsics.checkNotNullParameter(button3, "button3");
        Intrinsics.checkNotNullParameter(button4, "button4");
        this.hintSymbol = hintSymbol;
        this.hintCardView = hintCardView;
        this.hintTextView = hintTextView;
        this.level = level;
        this.operation = sign;
        this.answers = answers;
        this.firstAnswerButton = button1;
        this.secondAnswerButton = button2;
        this.thirdAnswerButton = button3;
        this.fourthAnswerButton = button4;

        // Grows by 5 per level from 15: level 1 gives 15 and level 4 gives 30.
        this.maxRounds = (level - 1) * 5 + 15;
        this.usedPairs = new ArrayList<>();

        this.currentPair = new Pair<>(0, 0);
        this.reversedPair = new Pair<>(0, 0);
    }

    public final void generateQuestion() {
        IntRange range;
        int operand;
        this.firstAnswerButton.setEnabled(true);
        this.secondAnswerButton.setEnabled(true);
        this.thirdAnswerButton.setEnabled(true);
        this.fourthAnswerButton.setEnabled(true);
        // Keep drawing operands until the pair (in either order) has not been asked yet
        while (true) {
            switch (this.operation) {
                case "add":
                    // The range is inclusive, from level to 5 × level; level 4 gives 4 to 20.
                    this.firstOperand = RangesKt.random(new IntRange(1 * this.level, this.level * 5), Random.Default);

                    // Above level 2 the second addend is level − 1 times a number from 1 to 9, for
                    // example 3, 6, … 27 at level 4.
                    if (this.level > 2) {
                        operand = (this.level - 1) * RangesKt.random(new IntRange(1, 9), Random.Default);
                    } else {
                        range = new IntRange(1, 9);
                        operand = RangesKt.random(range, Random.Default);
                    }
                    this.secondOperand = operand;
                    this.result = this.firstOperand + operand;
                    break;

                case "subtract":
                    // The minuend comes from 1 to 9 at level 1 and from level to 6 × level
                    // otherwise, for example 3 to 18 at level 3.
                    if (this.level == 1) {
                        range = new IntRange(1 * this.level, this.level * 9);
                    } else {
                        range = new IntRange(1 * this.level, this.level * 6);
                    }
                    this.firstOperand = RangesKt.random(range, Random.Default);
                    if (this.level > 2) {
                        operand = (this.level - 1) * RangesKt.random(new IntRange(1, 9), Random.Default);
                    } else {
                        range = new IntRange(1, 5);
                        operand = RangesKt.random(range, Random.Default);
                    }
                    this.secondOperand = operand;
                    // Below level 6 the result must not be negative
                    if (this.level < 6) {
                        // Only the subtrahend is redrawn. A fitting value always exists because
                        // its smallest draw (1, or level − 1 above level 2) never exceeds the
                        // minuend's lower bound. At level 3, a minuend of 3 keeps redrawing until
                        // the subtrahend is 2.
                        while (this.firstOperand < this.secondOperand) {
                            if (this.level > 2) {
                                operand = (this.level - 1) * RangesKt.random(new IntRange(1, 9), Random.Default);
                            } else {
                                range = new IntRange(1, 5);
                                operand = RangesKt.random(range, Random.Default);
                            }
                            this.secondOperand = operand;
                        }
                    }
                    this.result = this.firstOperand - this.secondOperand;
                    break;

                case "multiply":
                    // The multiplicand spans level to 5 × level, and the multiplier band depends
                    // on level: 1–6 below 3, 2–7 for 3–10, 3–9 for 11–15, and 4–12 beyond that.
                    this.firstOperand = RangesKt.random(new IntRange(1 * this.level, this.level * 5), Random.Default);
                    if (this.level < 3) {
                        range = new IntRange(1, 6);
                        operand = RangesKt.random(range, Random.Default);
                    } else if (3 <= this.level && 10 >= this.level) {
                        range = new IntRange(2, 7);
                        operand = RangesKt.random(range, Random.Default);
                    } else if (11 <= this.level && 15 >= this.level) {
                        range = new IntRange(3, 9);
                        operand = RangesKt.random(range, Random.Default);
                    } else {
                        operand = RangesKt.random(new IntRange(4, 12), Random.Default);
                    }
                    this.secondOperand = operand;
                    this.result = this.firstOperand * operand;
                    break;

                case "divide":
                    this.firstOperand = RangesKt.random(new IntRange(1 * this.level, this.level * 9), Random.Default);
                    this.secondOperand = RangesKt.random(new IntRange(1 * this.level, this.level * 9), Random.Default);
                    // Operands must divide evenly; from level 2 on they must also differ
                    if (this.level >= 2) {
                        // Both numbers are redrawn together. An exact, unequal pair of positive
                        // numbers gives a quotient of at least 2; for example, level 2 accepts 12
                        // ÷ 4 but rejects 6 ÷ 6 and 10 ÷ 4.
                        while (true) {
                            int dividend = this.firstOperand;
                            int divisor = this.secondOperand;
                            if (dividend % divisor != 0 || dividend == divisor) {
                                this.firstOperand = RangesKt.random(new IntRange(1 * this.level, this.level * 9), Random.Default);
                                this.secondOperand = RangesKt.random(new IntRange(1 * this.level, this.level * 9), Random.Default);
                            } else {
                                break;
                            }
                        }
                    } else {
                        // Level 1 allows equal operands, so 7 ÷ 7 = 1 can come up.
                        while (this.firstOperand % this.secondOperand != 0) {
                            this.firstOperand = RangesKt.random(new IntRange(1 * this.level, this.level * 9), Random.Default);
                            this.secondOperand = RangesKt.random(new IntRange(1 * this.level, this.level * 9), Random.Default);
                        }
                    }
                    // The division is exact, because the loops above only stop on a zero
                    // remainder.
                    this.result = this.firstOperand / this.secondOperand;
                    break;

                default:
                    break;
            }

            this.currentPair = new Pair<>(this.firstOperand, this.secondOperand);
            this.reversedPair = new Pair<>(this.secondOperand, this.firstOperand);

            // Kotlin Pair compares by its components, so a later (5, 3) is rejected after (3, 5).
            // This holds even for subtraction or division, where the two orders give different
            // answers.
            if (!this.usedPairs.contains(this.currentPair) && !this.usedPairs.contains(this.reversedPair)) {
                break;
            }
        }

        // The loop ends with neither order stored, so these checks only matter for equal operands
        // like (4, 4): both pairs match and are added once.
        if (!this.usedPairs.contains(this.currentPair)) {
            this.usedPairs.add(this.currentPair);
        }

        if (!this.usedPairs.contains(this.reversedPair)) {
            this.usedPairs.add(this.reversedPair);
        }
        int correctIndex = RangesKt.random(new IntRange(0, 3), Random.Default);

        this.correctIndex = correctIndex;
        this.answers.clear();
        int wrongAnswer;
        // Wrong answers are result*2 (or result+1), result+2 and result-1. A product of 2 takes
        // result+1, since doubling it would give result+2 again.
        if (Intrinsics.areEqual(this.operation, "multiply") && this.result != 2) {
            wrongAnswer = this.result * 2;
        } else {
            wrongAnswer = this.result + 1;
        }

        // Example: a product of 12 gives 24, 14 and 11, and with correctIndex 1 the insert below
        // yields [24, 12, 14, 11].
        int result = this.result;
        // When wrongAnswer is result + 1, the three wrong values never match each other or result.
        this.answers.add(wrongAnswer);
        this.answers.add(result + 2);
        this.answers.add(result - 1);
        // The correct answer goes in at a random position among the wrong ones
        this.answers.add(correctIndex, this.result);

        // Buttons follow list order, so the button at correctIndex shows the right answer.
        this.firstAnswerButton.setText(String.valueOf(this.answers.get(0)));
        this.secondAnswerButton.setText(String.valueOf(this.answers.get(1)));
        this.thirdAnswerButton.setText(String.valueOf(this.answers.get(2)));
        this.fourthAnswerButton.setText(String.valueOf(this.answers.get(3)));
    }

    /**
     * Only subtraction, division and multiplication at level 3 or above reveal the symbol, and
     * nothing here hides it again.
     */
    public final void showHintSymbol() {
        switch (this.operation) {
            case "subtract":
            case "divide":
            case "multiply":
                if (this.level >= 3) {
                    this.hintSymbol.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * From level 3, each of those operations opens the hint card with a fixed worked example that
     * does not use the current operands; addition gets no hint.
     */
    public final void showHint() {
        switch (this.operation) {
            case "divide":
                if (this.level >= 3) {
                    this.hintCardView.setVisibility(View.VISIBLE);
                    this.hintTextView.setText("Question:\n\n57 ÷ 19\n\n► Step 1:\n\n 57 - 19 = 38\n\n► Step 2:\n\n38 - 19 = 19\n\n► Step 3:\n\n19 - 19 = 0\n\n► Step 4:\n\nThree 19 were subtracted, So the answer is 3");
                }
                break;
            case "multiply":
                if (this.level >= 3) {
                    this.hintCardView.setVisibility(View.VISIBLE);
                    this.hintTextView.setText("Question:\n\n43 x 5 \n\n► Step 1:\n\n (40 + 3) x 5 \n\n► Step 2:\n\n(40 x 5)+(3 x 5) \n\n► Step 3:\n\n200 + 15 = 215");
                }
                break;
            case "subtract":
                if (this.level >= 3) {
                    this.hintCardView.setVisibility(View.VISIBLE);
                    // Negative answers arise only from level 6, where generateQuestion() drops the
                    // non-negative check.
                    this.hintTextView.setText("Hint 1:\n\nnegative Sign '-' means that we are subtracting a larger number from a smaller one. For example, 3 - 4 = -1\n\nHint 2:\n\nQuestion:\n\n57-19\n\n► Step 1:\n\nRound one of them to the nearest tens, so 19 is rounded to 20 & for the same difference, 57 is rounded to 58\n\n► Step 2:\n\nThe question is easier now, 58 - 20 = 38");
                }
                break;
            default:
                break;
        }
    }
}
