/*
 * Runs one level of a timed multiplication quiz. startRound starts a 5000 ms CountDownTimer, asks
 * MathQuestion for new operands and starts the ButtonDropAnimator; a tap on an answer button goes
 * to chooseAnswerMultiply, where a right answer earns a coin and, after 250 ms, the next round,
 * until correctAnswers reaches maxRounds and the level is won, while a wrong answer or the timer's
 * end shows game over. Popups freeze play through disableControls, and resumeGame continues from
 * remainingTime. Coins are kept in the "sharedPrefFile" store and change through answers, bonuses,
 * 250-coin repeat purchases and coin packs bought through billingClient.
 */
package com.calnoria.bubblenum;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.jinatonic.confetti.CommonConfetti;

import c.a.a.a.c_2;
import c.a.a.a.d_2;
import c.a.a.a.e;
import c.a.a.a.g;
import c.a.a.a.i;
import c.a.a.a.k;
import c.a.a.a.m;
import app.ads.ElasticInterpolator;
import app.ads.ViewIds;
import app.ads.RepeatController;
import app.ads.SoundController;
import app.ads.MobileButtonPosition;
import app.ads.MultiplicationPurchaseListener;
import app.ads.MultiplicationInterstitialLoadCallback;
import app.ads.ButtonDropAnimator;
import app.ads.MathQuestion;
import app.ads.BonusReward;
import app.common.AppUtils;
import c.d.b.a.a.f;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class multiplication extends AppCompatActivity implements k {

    /**
     * Created in onCreate and replaced by a new client when a coin pack button is tapped while
     * billingClient.b() is false; the listeners read it through getBillingClient, so they see the
     * replacement.
     */
    public c_2 billingClient;
    /**
     * Right answers in this level; it drives the progress bar and the score text, and the level
     * ends when it equals question.maxRounds. nextLevelButton and playAgain start a new instance,
     * so it begins at 0 on every level.
     */
    public int correctAnswers;
    public c.d.b.a.a.i0.b_2 coinsAd;
    /**
     * Built once in onCreate and reused; startRound calls generateQuestion on it, and
     * chooseAnswerMultiply reads its correctIndex and maxRounds.
     */
    public MathQuestion question;
    public c.d.b.a.a.i0.b_2 continueAd;
    public SoundController soundManager;
    public SharedPreferences sharedPreferences;
    /**
     * Only one timer is held: startRound, resumeGame, restartCountdown and repeatAnimation each
     * replace it, while disableControls, onPause, a tap and quitGame cancel it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the running timer, refreshed on each 100 ms tick; resumeGame starts a
     * timer of this length and repeatAnimation adds 5000 to it.
     */
    public long remainingTime;
    /**
     * In-memory coin count, written to sharedPreferences under "coins" after each change so it
     * outlives this screen.
     */
    public int coins;
    public BonusReward bonusManager;
    /**
     * Built in onCreate at once, or in the first layout pass when the intro shows; it is null
     * until then, so each use checks it.
     */
    public ButtonDropAnimator overlayController;
    public MobileButtonPosition buttonPosition;
    public Animation buttonAnimation;
    public c.d.b.a.a.c0.a_2 interstitialAd;
    /**
     * Created lazily by findCachedViewById; maps view id to the looked-up view.
     */
    public HashMap viewCache;
    /**
     * Taken from the "level" intent extra with 1 as the default; at 20 the next-level button stays
     * hidden after a win.
     */
    public int level = 1;
    public ArrayList<Integer> answerOptions = new ArrayList<>();
    public ArrayList<Double> answerValues = new ArrayList<>();
    /**
     * Read from levelsPreferences in onCreate; the one-time hint for level 3 or higher sets it
     * false and saves it.
     */
    public boolean firstTimeMultiply = true;
    public boolean continueRewardEarned;
    /**
     * Length of the timer built by repeatAnimation, the time left plus 5000 ms.
     */
    public long countdownMillis = 5000L;
    /**
     * From the "disableAds" preference; when true a won level shows its buttons at once and no
     * interstitial is requested.
     */
    public boolean adsDisabled;
    /**
     * Id of the coin pack last tapped; handlePurchases only acts on purchases whose c() matches
     * it, and the consume callback reads it to choose how many coins to add.
     */
    public String purchaseSku = "";
    public SharedPreferences levelsPreferences;
    /**
     * True until startGame runs; while true the intro card shows, no round starts, and back on the
     * quit card returns to the intro.
     */
    public boolean firstTimeAnimation = true;
    public RepeatController repeatController;

    /**
     * Sends a single-item request for itemId: params.a is set to "inapp" and params.b to a copy of
     * the one-element list, then billingClient.e is called with a MultiplicationPurchaseListener
     * bound to the activity. A null activity throws a NullPointerException before any list is
     * built.
     */
    public static final void launchPurchaseFlow(multiplication activity, String itemId) {
        if (activity == null) {
            throw null;
        }
        ArrayList itemIds = new ArrayList();
        itemIds.add(itemId);
        ArrayList itemIdsCopy = new ArrayList(itemIds);
        c_2 billingClient = activity.billingClient;
        m params = new m();
        params.a = "inapp";
        params.b = itemIdsCopy;
        billingClient.e(params, new MultiplicationPurchaseListener(activity));
    }

    /**
     * Override of k.d. When billingResult.a is 0 and purchases is non-null they go to
     * handlePurchases; when it is 7 the list from billingClient.d("inapp") is handled instead; 1
     * shows "Purchase Canceled"; any other value, including 0 with a null list, shows "Error "
     * followed by billingResult.b.
     */
    @Override
    public void d(g billingResult, List<? extends c.a.a.a.j> purchases) {
        if (billingResult.a == 0 && purchases != null) {
            handlePurchases(purchases);
            return;
        }
        int responseCode = billingResult.a;
        if (responseCode == 7) {
            c_2 billingClient = this.billingClient;
            c.a.a.a.j.a_2 result = billingClient.d("inapp");
            List<c.a.a.a.j> purchasesList = result.a;
            // A null list here is skipped without a toast.
            if (purchasesList != null) {
                handlePurchases(purchasesList);
            }
            return;
        }
        (responseCode == 1 ? Toast.makeText(getApplicationContext(), "Purchase Canceled", 0) : Toast.makeText(getApplicationContext(), "Error " + billingResult.b, 0)).show();
    }

    /**
     * Walks the purchases and acts only on those whose c() equals purchaseSku. On a match, a() of
     * 2 or 0 shows the pending or unknown toast and moves on, while a() of 1 has its a and b
     * fields checked with AppUtils.verifyPurchase and, if d() is false, is consumed by its token;
     * coins are only credited in the consume callback.
     */
    public final void handlePurchases(List<? extends c.a.a.a.j> purchases) {
        for (c.a.a.a.j purchase : purchases) {
            // Reached by a non-matching id or by a state other than 1; a toast follows only for a
            // matching id with state 2 or 0, and every other purchase is skipped with continue.
            if (!Intrinsics.areEqual(purchaseSku, purchase.c()) || purchase.a() != 1) {
                String message;
                if (Intrinsics.areEqual(purchaseSku, purchase.c()) && purchase.a() == 2) {
                    message = "Purchase is Pending. Please complete Transaction";
                } else {
                    if (!Intrinsics.areEqual(purchaseSku, purchase.c()) || purchase.a() != 0) {
                        continue;
                    }
                    message = "Purchase Status Unknown";
                }
                Toast.makeText(getApplicationContext(), message, 0).show();
                continue;
            }
            String originalJson = purchase.a;
            String signature = purchase.b;
            boolean validSignature = false;
            try {
                // keeps the IOException handler below legal
                if (false) {
                    throw (IOException) null;
                }
                String base64Key = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
                // An IOException leaves validSignature false, which the next step treats the same
                // as a failed check.
                validSignature = AppUtils.verifyPurchase(base64Key, originalJson, signature);
            } catch (IOException ignored) {
            }

            if (!validSignature) {
                Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", 0).show();
                // This returns rather than continues, so purchases later in the same list are not
                // processed in this call.
                return;
            }

            // Only purchases whose d() is false are consumed; any other purchase gets no coins
            // here.
            if (!purchase.d()) {
                String purchaseToken = purchase.b();
                // A null token throws IllegalArgumentException before the consume call is made.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                c.a.a.a.h consumeParams = new c.a.a.a.h();
                consumeParams.a = purchaseToken;
                c_2 billingClient = this.billingClient;
                // Coins are added only inside this callback, and only when its billingResult.a is
                // 0; any other result changes nothing and shows nothing.
                billingClient.a(consumeParams, new i() {
                    @Override
                    public final void a(g billingResult, String purchaseToken) {
                        // The pack is picked from purchaseSku as it is when this callback runs:
                        // "500_coins" adds 500, "2000_coins" 2000, "6000_coins" 6000, and any
                        // other value, "10000_coins" included, 10000. E.g. 40 coins with
                        // "2000_coins" becomes 2040, shown in coinsTextView and saved under
                        // "coins".
                        if (billingResult.a == 0) {
                            if (Intrinsics.areEqual(multiplication.this.purchaseSku, "500_coins")) {
                                multiplication.this.coins += 500;
                                TextView coinsTextView = (TextView) multiplication.this.findCachedViewById(ViewIds.coinsTextView);
                                coinsTextView.setText(String.valueOf(multiplication.this.coins));
                                multiplication.this.getSavedPreferences().edit().putInt("coins", multiplication.this.coins).apply();
                                Toast.makeText(multiplication.this.getApplicationContext(), "You purchased 500 coins", 0).show();
                            } else if (Intrinsics.areEqual(multiplication.this.purchaseSku, "2000_coins")) {
                                multiplication.this.coins += 2000;
                                TextView coinsTextView2 = (TextView) multiplication.this.findCachedViewById(ViewIds.coinsTextView);
                                coinsTextView2.setText(String.valueOf(multiplication.this.coins));
                                multiplication.this.getSavedPreferences().edit().putInt("coins", multiplication.this.coins).apply();
                                Toast.makeText(multiplication.this.getApplicationContext(), "You purchased 2000 coins", 0).show();
                            } else if (Intrinsics.areEqual(multiplication.this.purchaseSku, "6000_coins")) {
                                multiplication.this.coins += 6000;
                                TextView coinsTextView3 = (TextView) multiplication.this.findCachedViewById(ViewIds.coinsTextView);
                                coinsTextView3.setText(String.valueOf(multiplication.this.coins));
                                multiplication.this.getSavedPreferences().edit().putInt("coins", multiplication.this.coins).apply();

                                Toast.makeText(multiplication.this.getApplicationContext(), "You purchased 6000 coins", 0).show();
                            } else {
                                multiplication.this.coins += 10000;
                                TextView coinsTextView4 = (TextView) multiplication.this.findCachedViewById(ViewIds.coinsTextView);
                                coinsTextView4.setText(String.valueOf(multiplication.this.coins));
                                multiplication.this.getSavedPreferences().edit().putInt("coins", multiplication.this.coins).apply();

                                Toast.makeText(multiplication.this.getApplicationContext(), "You purchased 10000 coins", 0).show();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Freezes play through disableControls, which cancels the timer, pauses the drop and disables
     * the side buttons, then shows the game over card over the dark overlay. The answer buttons
     * are left as they are.
     */
    public final void showGameOver() {
        disableControls();
        FrameLayout gameOverPopup = (CardView) findCachedViewById(ViewIds.gameOverPopWindow);
        gameOverPopup.setVisibility(View.VISIBLE);
        View darkEffect = findCachedViewById(ViewIds.darkView);
        darkEffect.setVisibility(View.VISIBLE);
    }

    /**
     * Scores a tap on one of the four answer buttons. All four are disabled first so no second tap
     * can be scored in the same round. A right answer adds a progress step and a coin, may finish
     * the level, and schedules the next round; a wrong one plays the wrong sound, turns the tapped
     * button red, stops the timer and shows game over.
     */
    public final void chooseAnswerMultiply(final View answerView) {
        Button button1 = (Button) findCachedViewById(ViewIds.firstAnswerMultiply);
        Button button2 = (Button) findCachedViewById(ViewIds.secondAnswerMultiply);
        Button button3 = (Button) findCachedViewById(ViewIds.thirdAnswerMultiply);
        Button button4 = (Button) findCachedViewById(ViewIds.fourthAnswerMultiply);

        button1.setEnabled(false);
        button2.setEnabled(false);
        button3.setEnabled(false);
        button4.setEnabled(false);

        MathQuestion question = this.question;
        // The view's tag and question.correctIndex are compared as strings, so a tag of "2"
        // matches correctIndex 2.
        if (Intrinsics.areEqual(answerView.getTag().toString(), String.valueOf(question != null ? Integer.valueOf(question.correctIndex) : null))) {
            answerView.setBackgroundResource(R.drawable.greenround);
            this.correctAnswers += 1;

            ProgressBar progressBar = (ProgressBar) findCachedViewById(ViewIds.answerProgress);
            progressBar.setProgress(this.correctAnswers);

            // Every right answer earns one coin, saved at once so it is kept even if the level is
            // later lost.
            this.coins += 1;
            this.sharedPreferences.edit().putInt("coins", this.coins).apply();

            MathQuestion currentQuestion = this.question;
            // Reaching maxRounds wins the level. With ads enabled an interstitial is requested
            // with this activity in its load callback and the next, home and button4 buttons are
            // hidden; with ads disabled the loading text is hidden and those buttons are shown at
            // once.
            if (currentQuestion != null && this.correctAnswers == currentQuestion.maxRounds) {
                if (!this.adsDisabled) {
                    f.a_2 adRequestBuilder = new f.a_2();
                    c.d.b.a.a.c0.a_2.a(this, "YOUR_LEVEL_INTERSTITIAL_AD_UNIT_ID", new f(adRequestBuilder), new MultiplicationInterstitialLoadCallback(this));
                    Button nextLevelButton = (Button) findCachedViewById(ViewIds.nextLevelButtonID);
                    nextLevelButton.setVisibility(View.INVISIBLE);

                    Button levelHomeButton = (Button) findCachedViewById(ViewIds.levelHomeButton);
                    levelHomeButton.setVisibility(View.INVISIBLE);
                    Button btnAnother = (Button) findCachedViewById(ViewIds.button4);
                    btnAnother.setVisibility(View.INVISIBLE);
                } else {
                    TextView loadingText = (TextView) findCachedViewById(ViewIds.InterLoading);
                    loadingText.setVisibility(View.INVISIBLE);

                    Button levelHomeButton = (Button) findCachedViewById(ViewIds.levelHomeButton);
                    levelHomeButton.setVisibility(View.VISIBLE);

                    Button nextLevelButton = (Button) findCachedViewById(ViewIds.nextLevelButtonID);

                    nextLevelButton.setVisibility(View.VISIBLE);

                    Button btnAnother = (Button) findCachedViewById(ViewIds.button4);
                    btnAnother.setVisibility(View.VISIBLE);

                }

                // Stops the timer and pauses the drop once the level is won.
                disableControls();

                // Confetti origin is the horizontal centre, two fifths down. E.g. a 1080 by 1920
                // layout gives x 540 and y 1920 / 5 * 2 = 768; the integer division runs first, so
                // a height of 1921 also gives 768.
                int x = ((ConstraintLayout) findCachedViewById(ViewIds.layout)).getWidth() / 2;
                int y = ((ConstraintLayout) findCachedViewById(ViewIds.layout)).getHeight() / 5 * 2;

                //Set of colors that were used for confetti
                int[] colors = {Color.GREEN, Color.BLUE, Color.RED, Color.YELLOW, Color.rgb(255, 127, 0)};
                //Shoot the confetti
                CommonConfetti.explosion((ConstraintLayout) findCachedViewById(ViewIds.layout), x, y, colors).oneShot();

                //Disable Next Button if user reached level 20
                if (this.level == 20) {
                    Button nextLevelButton = (Button) findCachedViewById(ViewIds.nextLevelButtonID);

                    nextLevelButton.setVisibility(View.INVISIBLE);
                }

                // The bonus amount is read and added to coins, then saved, before
                // bonusManager.claimReward is called below.
                this.coins = this.coins + this.bonusManager.amount;
                this.sharedPreferences.edit().putInt("coins", this.coins).apply();

                TextView bonusCoinsTextView = (TextView) findCachedViewById(ViewIds.bonusCoinsTextView);

                BonusReward bonusReward = this.bonusManager;
                bonusCoinsTextView.setText(String.valueOf(bonusReward != null ? Integer.valueOf(bonusReward.amount) : null));

                TextView levelCompletedTextView = (TextView) findCachedViewById(ViewIds.multiplyLevelCompletedTextView);

                // The title is the level string resource, a space and the level number.
                levelCompletedTextView.setText(getString(R.string.level) + " " + String.valueOf(this.level));

                TextView scoreTextView = (TextView) findCachedViewById(ViewIds.multiplyScoreTextView);

                scoreTextView.setText(String.valueOf(this.correctAnswers));

                TextView levelCoinsTextView = (TextView) findCachedViewById(ViewIds.levelCoinsTextView);

                // The total shown here already includes the coin for this answer and the bonus.
                levelCoinsTextView.setText(String.valueOf(this.coins));

                if (this.bonusManager != null) {
                    this.bonusManager.claimReward();
                }

                // Intrinsics.areEqual boxes muted and compares it with Boolean.FALSE, so the sound
                // plays only when sound is not muted.
                if (Intrinsics.areEqual(this.soundManager.muted, Boolean.FALSE)) {
                    this.soundManager.playLevelCompleteSound();
                }
            }

            // Runs on every right answer, the winning one included; e.g. the third right answer of
            // ten shows "3 / 10".
            TextView scoreCounterTextView = (TextView) findCachedViewById(ViewIds.scoreCounterTextView);

            MathQuestion shownQuestion = this.question;
            scoreCounterTextView.setText(this.correctAnswers + " / " + (shownQuestion != null ? Integer.valueOf(shownQuestion.maxRounds) : null));

            TextView coinsView = (TextView) findCachedViewById(ViewIds.coinsTextView);

            coinsView.setText(String.valueOf(this.coins));
            if (Intrinsics.areEqual(this.soundManager.muted, Boolean.FALSE)) {
                this.soundManager.playTapSound();
            }
            // Cancels the running drop animation of the round just answered.
            if (this.overlayController != null && this.overlayController.animator != null) {
                this.overlayController.animator.cancel();
            }
            // The tapped button bounces with an ElasticInterpolator built from 0.2 and 20.0.
            Animation bounceAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            ElasticInterpolator interpolator = new ElasticInterpolator(0.2, 20.0);
            bounceAnim.setInterpolator(interpolator);
            answerView.startAnimation(bounceAnim);
            // Cancelled here so its onFinish cannot show game over during the 250 ms wait or
            // behind the win screen.
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }

            // After 250 ms on the main looper the next round starts unless the level-complete card
            // is visible, in which case the drop is cancelled again; the blue background is
            // restored only when another round follows.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    FrameLayout levelCompleteWindow = (CardView) findCachedViewById(ViewIds.levelCompleteWindow);

                    if (levelCompleteWindow.getVisibility() == View.VISIBLE) {
                        if (overlayController != null && overlayController.animator != null) {
                            overlayController.animator.cancel();
                        }
                    } else {
                        answerView.setBackgroundResource(R.drawable.blueround);
                        startRound();
                    }
                }
            }, 250L);

        } else {
            // The wrong sound plays before the button turns red and the timer is stopped.
            if (Intrinsics.areEqual(this.soundManager.muted, Boolean.FALSE)) {
                this.soundManager.playWrongSound();
            }
            answerView.setBackgroundResource(R.drawable.redround);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            showGameOver();
        }
    }

    /**
     * Starts a fresh instance of this activity with level + 1; e.g. from level 4 it opens level 5
     * with correctAnswers back at 0.
     */
    public final void nextLevelButton(View view) {
        Intent intent = new Intent(getApplicationContext(), multiplication.class);
        intent.putExtra("level", this.level + 1);
        startActivity(intent);
    }

    /**
     * Sets up the level in order: billing connection, preference stores, level and coins, then
     * BonusReward, MathQuestion, SoundController and RepeatController, each given views from
     * findCachedViewById. The first round starts here only when the intro was already seen;
     * otherwise a one-shot layout listener records the first answer button's position, builds the
     * drop animator and shows the intro card, and startGame starts the round. Last, the ad and
     * coin pack buttons get their click handlers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplication);
        AppUtils.initActivity(this);

        // The activity is passed in both later positions, as the coin pack handlers do when they
        // build a replacement client.
        this.billingClient = new d_2(null, this, this);

        // On connection, when the result's a is 0, a non-empty list from billingClient.d("inapp")
        // is passed to handlePurchases; an empty or null list is ignored.
        e listener = new e() {
            @Override
            public void b() {

            }

            @Override
            public void a(g billingResult) {
                if (billingResult.a == 0) {
                    c_2 billingClient = getBillingClient(multiplication.this);
                    c.a.a.a.j.a_2 purchasesResult = billingClient.d("inapp");
                    List<c.a.a.a.j> purchases = purchasesResult.a;
                    if (purchases != null && purchases.size() > 0) {
                        handlePurchases(purchases);
                    }
                }
            }
        };
        c_2 billingClient = this.billingClient;
        billingClient.f(listener);
        this.buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.buttonscale);
        // Two stores: "sharedPrefFile" holds coins and disableAds, while "levelsData" holds
        // firstTimeAnimation, firstTimeMultiply and mute and is handed to the helper objects.
        this.sharedPreferences = getSharedPreferences("sharedPrefFile", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferencesLevels = getSharedPreferences("levelsData", Context.MODE_PRIVATE);
        this.levelsPreferences = sharedPreferencesLevels;
        this.adsDisabled = this.sharedPreferences.getBoolean("disableAds", false);
        this.firstTimeAnimation = this.levelsPreferences.getBoolean("firstTimeAnimation", true);

        // The level comes from the launching intent, set by nextLevelButton and playAgain; a
        // launch without the extra starts at level 1.
        this.level = getIntent().getIntExtra("level", 1);
        TextView currentLevel = (TextView) findCachedViewById(ViewIds.currentLevel);
        currentLevel.setText(String.valueOf(this.level));

        this.coins = this.sharedPreferences.getInt("coins", 0);
        TextView coinsTextView = (TextView) findCachedViewById(ViewIds.coinsTextView);
        coinsTextView.setText(String.valueOf(this.coins));

        // BonusReward gets the "multiply" key, this level, both preference stores, the dark view,
        // the level-complete card and the score text.
        this.bonusManager = new BonusReward(this.sharedPreferences, "multiply", this.level,
                findCachedViewById(ViewIds.darkView), (CardView) findCachedViewById(ViewIds.levelCompleteWindow),
                (TextView) findCachedViewById(ViewIds.scoreCounterTextView), this.levelsPreferences);

        Button hintBtn = (Button) findCachedViewById(ViewIds.hintButton);
        CardView hintPopWindow = (CardView) findCachedViewById(ViewIds.hintPopWindow);
        TextView hintView = (TextView) findCachedViewById(ViewIds.hint);
        ArrayList<Double> answ = this.answerValues;
        int levelVal = this.level;
        // level and correctAnswers are ints, so MathQuestion receives their values at this moment,
        // with correctAnswers still 0.
        int correctVal = this.correctAnswers;
        ArrayList<Integer> ansOpts = this.answerOptions;
        Button ans1 = (Button) findCachedViewById(ViewIds.firstAnswerMultiply);
        Button ans2 = (Button) findCachedViewById(ViewIds.secondAnswerMultiply);
        Button ans3 = (Button) findCachedViewById(ViewIds.thirdAnswerMultiply);
        Button ans4 = (Button) findCachedViewById(ViewIds.fourthAnswerMultiply);

        this.question = new MathQuestion(hintBtn, hintPopWindow, hintView, answ, levelVal, correctVal, "multiply", ansOpts, ans1, ans2, ans3, ans4);

        // The score starts as "0 / maxRounds" and the progress bar runs from 0 to maxRounds, one
        // step per right answer.
        TextView initialScoreTextView = (TextView) findCachedViewById(ViewIds.scoreCounterTextView);
        MathQuestion createdQuestion = this.question;
        initialScoreTextView.setText(this.correctAnswers + " / " + (createdQuestion != null ? Integer.valueOf(createdQuestion.maxRounds) : null));

        ProgressBar answerProgress = (ProgressBar) findCachedViewById(ViewIds.answerProgress);
        answerProgress.setMax(this.question.maxRounds);

        ProgressBar answerProgress2 = (ProgressBar) findCachedViewById(ViewIds.answerProgress);
        answerProgress2.setProgress(0);

        Button muteBtn = (Button) findCachedViewById(ViewIds.muteButton);
        this.soundManager = new SoundController(muteBtn, this.levelsPreferences);

        ImageView losebg2 = (ImageView) findCachedViewById(ViewIds.losebackground2);

        ImageView losebg = (ImageView) findCachedViewById(ViewIds.losebackground);

        SharedPreferences savedPrefs = this.sharedPreferences;
        ConstraintLayout layout = (ConstraintLayout) findCachedViewById(ViewIds.layout);

        Button repeatBtn = (Button) findCachedViewById(ViewIds.repeatButton);

        TextView repeatCounter = (TextView) findCachedViewById(ViewIds.repeatCounterTextView);

        // RepeatController gets both lose backgrounds, the coin store, this activity, the layout,
        // the repeat views and the four answer buttons; showViews runs once here and again on the
        // timer ticks.
        RepeatController repeatController = new RepeatController(losebg2, losebg, savedPrefs, this, layout, repeatBtn, repeatCounter, ans1, ans2, ans3, ans4);
        this.repeatController = repeatController;
        repeatController.showViews();

        TextView repeatCounterView = (TextView) findCachedViewById(ViewIds.repeatCounterTextView);
        RepeatController currentRepeatController = this.repeatController;
        repeatCounterView.setText(String.valueOf(currentRepeatController != null ? Integer.valueOf(currentRepeatController.repeatCounter) : null));

        SoundController soundController = this.soundManager;
        // A right answer plays soundTapId (correct), a wrong answer or the countdown's end
        // soundWrongId (incorrect), and a completed level soundCorrectId (levelcomplete).
        soundController.soundTapId = soundController.soundPool.load(this, R.raw.correct, 1);
        soundController.soundWrongId = soundController.soundPool.load(this, R.raw.incorrect, 1);
        // Loaded with priority 2, one above the other two sounds.
        soundController.soundCorrectId = soundController.soundPool.load(this, R.raw.levelcomplete, 2);

        // The mute state comes from the "mute" flag in levelsPreferences; when it is set the mute
        // button shows the muted drawable.
        this.soundManager.muted = this.levelsPreferences.getBoolean("mute", false);

        if (this.soundManager.muted) {
            ((Button) findCachedViewById(ViewIds.muteButton)).setBackgroundResource(R.drawable.finalmute);
        }

        if (this.question != null) {
            this.question.showHintSymbol();
        }

        Button firstAnsBtn = (Button) findCachedViewById(ViewIds.firstAnswerMultiply);
        // Runs on the first layout pass, when the answer buttons have their positions, then
        // removes itself; the removal at the end happens whether or not the intro branch ran.
        firstAnsBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Intro path: the answers are disabled, the first answer button's position is
                // recorded, the drop animator is built, and the dark overlay and intro card are
                // shown; no round starts until startGame.
                if (multiplication.this.firstTimeAnimation) {
                    Button ans1 = (Button) findCachedViewById(ViewIds.firstAnswerMultiply);

                    ans1.setEnabled(false);
                    Button ans2 = (Button) findCachedViewById(ViewIds.secondAnswerMultiply);

                    ans2.setEnabled(false);
                    Button ans3 = (Button) findCachedViewById(ViewIds.thirdAnswerMultiply);

                    ans3.setEnabled(false);
                    Button ans4 = (Button) findCachedViewById(ViewIds.fourthAnswerMultiply);

                    ans4.setEnabled(false);
                    buttonPosition = new MobileButtonPosition(levelsPreferences, (Button) findCachedViewById(ViewIds.firstAnswerMultiply));
                    buttonPosition.recordButtonPosition();

                    multiplication.this.overlayController = new ButtonDropAnimator(multiplication.this.levelsPreferences,
                            (CardView) multiplication.this.findCachedViewById(ViewIds.hintPopWindow),
                            (Button) multiplication.this.findCachedViewById(ViewIds.firstAnswerMultiply),
                            (Button) multiplication.this.findCachedViewById(ViewIds.secondAnswerMultiply),
                            (Button) multiplication.this.findCachedViewById(ViewIds.thirdAnswerMultiply),
                            (Button) multiplication.this.findCachedViewById(ViewIds.fourthAnswerMultiply),
                            (Button) multiplication.this.findCachedViewById(ViewIds.pauseButton),
                            multiplication.this.findCachedViewById(ViewIds.darkView),
                            (CardView) multiplication.this.findCachedViewById(ViewIds.pausePopWindow),
                            (CardView) multiplication.this.findCachedViewById(ViewIds.levelCompleteWindow));
                    View darkEffect = multiplication.this.findCachedViewById(ViewIds.darkView);

                    darkEffect.setVisibility(View.VISIBLE);
                    ((CardView) multiplication.this.findCachedViewById(ViewIds.firstPopWindow)).setVisibility(View.VISIBLE);
                }
                ((Button) multiplication.this.findCachedViewById(ViewIds.firstAnswerMultiply)).getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Players who have seen the intro get the animator and the first round at once;
        // overlayController is set first so startRound can start the drop.
        if (!this.firstTimeAnimation) {
            this.overlayController = new ButtonDropAnimator(this.levelsPreferences,
                    (CardView) this.findCachedViewById(ViewIds.hintPopWindow),
                    (Button) this.findCachedViewById(ViewIds.firstAnswerMultiply),
                    (Button) this.findCachedViewById(ViewIds.secondAnswerMultiply),
                    (Button) this.findCachedViewById(ViewIds.thirdAnswerMultiply),
                    (Button) this.findCachedViewById(ViewIds.fourthAnswerMultiply),
                    (Button) this.findCachedViewById(ViewIds.pauseButton),
                    this.findCachedViewById(ViewIds.darkView),
                    (CardView) this.findCachedViewById(ViewIds.pausePopWindow),
                    (CardView) this.findCachedViewById(ViewIds.levelCompleteWindow));
            startRound();
        }
        // On the first launch of level 3 or higher play is frozen and the hint shown once, and the
        // flag is saved false so later launches skip it. remainingTime is set to 5000 so a later
        // resumeGame starts a full 5000 ms timer.
        this.firstTimeMultiply = this.levelsPreferences.getBoolean("firstTimeMultiply", true);
        if (this.level >= 3 && this.firstTimeMultiply) {
            this.remainingTime = 5000L;

            this.disableControls();
            if (this.question != null) {
                this.question.showHint();
            }

            this.firstTimeMultiply = false;
            this.levelsPreferences.edit().putBoolean("firstTimeMultiply", this.firstTimeMultiply).apply();
        }

        // Both ad buttons share AdButtonListener: index 0 for the coin reward, 1 for continue.
        Button firstCoinButton = (Button) findCachedViewById(ViewIds.firstCoinButton);

        firstCoinButton.setOnClickListener(new AdButtonListener(0, this));

        Button continueButton = (Button) findCachedViewById(ViewIds.continueButton);

        continueButton.setOnClickListener(new AdButtonListener(1, this));

        final Button secondCoinButton = (Button) findCachedViewById(ViewIds.secondCoinButton);

        // Each pack handler stores its id in purchaseSku first, since launchPurchaseFlow and the
        // consume callback both read it. If billingClient.b() is true the flow launches at once;
        // otherwise a new client replaces billingClient, and its connection callback launches the
        // flow when the result's a is 0 or shows "Error " with billingResult.b.
        secondCoinButton.setOnClickListener(clicked -> {
            secondCoinButton.startAnimation(buttonAnimation);
            setPurchaseSku("500_coins");
            if (getBillingClient(multiplication.this).b()) {
                launchPurchaseFlow(multiplication.this, purchaseSku);
                return;
            }

            // Establish a connection to Google Play
            multiplication activity = multiplication.this;
            multiplication context = multiplication.this;
            // activity and context are both this activity, so neither check can throw here.
            if (activity == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            // The new client is stored before f is called, so getBillingClient returns it in the
            // line below and in later taps.
            d_2 client = new d_2(null, activity, context);
            activity.billingClient = client;
            getBillingClient(multiplication.this).f(new e() {
                @Override
                public void b() {
                }

                @Override
                public void a(g billingResult) {
                    if (billingResult.a == 0) {
                        launchPurchaseFlow(multiplication.this, multiplication.this.purchaseSku);
                    } else {
                        Context applicationContext = multiplication.this.getApplicationContext();
                        Toast.makeText(applicationContext, "Error " + billingResult.b, 0).show();
                    }
                }
            });
        });

        // Same flow as the 500 pack, with "2000_coins".
        final Button thirdCoinButton = (Button) findCachedViewById(ViewIds.thirdCoinButton);

        thirdCoinButton.setOnClickListener(clicked -> {
            thirdCoinButton.startAnimation(buttonAnimation);
            setPurchaseSku("2000_coins");
            if (getBillingClient(multiplication.this).b()) {
                launchPurchaseFlow(multiplication.this, purchaseSku);
                return;
            }

            // Establish a connection to Google Play
            multiplication activity = multiplication.this;
            multiplication context = multiplication.this;
            if (activity == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            d_2 client = new d_2(null, activity, context);
            activity.billingClient = client;
            getBillingClient(multiplication.this).f(new e() {
                @Override
                public void b() {
                }

                @Override
                public void a(g billingResult) {
                    if (billingResult.a == 0) {
                        launchPurchaseFlow(multiplication.this, multiplication.this.purchaseSku);
                    } else {
                        Context applicationContext = multiplication.this.getApplicationContext();
                        Toast.makeText(applicationContext, "Error " + billingResult.b, 0).show();
                    }
                }
            });
        });

        // Same flow as the 500 pack, with "6000_coins".
        final Button fourthCoinButton = (Button) findCachedViewById(ViewIds.fourthCoinButton);

        fourthCoinButton.setOnClickListener(clicked -> {
            fourthCoinButton.startAnimation(buttonAnimation);
            setPurchaseSku("6000_coins");
            if (getBillingClient(multiplication.this).b()) {
                launchPurchaseFlow(multiplication.this, purchaseSku);
                return;
            }

            // Establish a connection to Google Play
            multiplication activity = multiplication.this;
            multiplication context = multiplication.this;
            if (activity == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            d_2 client = new d_2(null, activity, context);
            activity.billingClient = client;
            getBillingClient(multiplication.this).f(new e() {
                @Override
                public void b() {
                }

                @Override
                public void a(g billingResult) {
                    if (billingResult.a == 0) {
                        launchPurchaseFlow(multiplication.this, multiplication.this.purchaseSku);
                    } else {
                        Context applicationContext = multiplication.this.getApplicationContext();
                        Toast.makeText(applicationContext, "Error " + billingResult.b, 0).show();
                    }
                }
            });
        });

        // Same flow with "10000_coins"; the consume callback has no branch naming it, so its last
        // branch adds the 10000 coins.
        final Button fifthCoinButton = (Button) findCachedViewById(ViewIds.fifthCoinButton);

        fifthCoinButton.setOnClickListener(clicked -> {
            fifthCoinButton.startAnimation(buttonAnimation);
            setPurchaseSku("10000_coins");
            if (getBillingClient(multiplication.this).b()) {
                launchPurchaseFlow(multiplication.this, purchaseSku);
                return;
            }

            // Establish a connection to Google Play
            multiplication activity = multiplication.this;
            multiplication context = multiplication.this;
            if (activity == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            d_2 client = new d_2(null, activity, context);
            activity.billingClient = client;
            getBillingClient(multiplication.this).f(new e() {
                @Override
                public void b() {
                }

                @Override
                public void a(g billingResult) {
                    if (billingResult.a == 0) {
                        launchPurchaseFlow(multiplication.this, multiplication.this.purchaseSku);
                    } else {
                        Context applicationContext = multiplication.this.getApplicationContext();
                        Toast.makeText(applicationContext, "Error " + billingResult.b, 0).show();
                    }
                }
            });
        });
    }

    /**
     * onRestart runs before this and may have started a timer and the drop through
     * restartCountdown, which does not check the level-complete card; when that card is showing,
     * both are cancelled here.
     */
    @Override
    public void onResume() {
        super.onResume();
        FrameLayout levelCompleteWindow = (CardView) findCachedViewById(ViewIds.levelCompleteWindow);

        if (levelCompleteWindow.getVisibility() == View.VISIBLE) {
            if (this.overlayController != null && this.overlayController.animator != null) {
                this.overlayController.animator.cancel();
            }
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }
        }
    }

    /**
     * The drop animator is paused, not cancelled, and the timer is cancelled; remainingTime keeps
     * its last tick, but restartCountdown later starts a fresh 5000 ms timer instead of using it.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (this.overlayController != null && this.overlayController.animator != null) {
            this.overlayController.animator.pause();
        }
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    /**
     * restartCountdown decides whether a timer actually starts, based on which cards are visible.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        restartCountdown();
    }

    /**
     * Repeats cost 250 coins and the toast says 3; addRepeats runs before the coins are taken.
     * E.g. 260 coins leaves 10, shown and saved; 249 coins changes only the warning text to "Not
     * enough coins".
     */
    public final void buyRepeats(View view) {
        RepeatController repeatController = this.repeatController;
        if (this.coins >= 250) {
            if (repeatController != null) {
                repeatController.addRepeats();
            }
            this.coins -= 250;
            TextView coinTextView = (TextView) findCachedViewById(ViewIds.coinsTextView);
            coinTextView.setText(String.valueOf(coins));
            sharedPreferences.edit().putInt("coins", coins).apply();
            Toast.makeText(this, "You purchased 3 repeats", Toast.LENGTH_SHORT).show();
            return;
        }
        TextView warningTextView = (TextView) findCachedViewById(ViewIds.warningTextView);
        warningTextView.setText("Not enough coins");
    }

    /**
     * disableControls runs first so the timer is stopped and the drop paused before
     * overlayController.showHintViews.
     */
    public final void pauseButton(View view) {
        this.disableControls();
        if (this.overlayController != null) {
            this.overlayController.showHintViews();
        }
    }

    /**
     * Continues a frozen round with a new timer of remainingTime; e.g. paused at 3200 ms, game
     * over follows 3.2 s later unless an answer is tapped. Unlike startRound's timer, its ticks do
     * not call showViews. It also resumes the drop, hides the quit, hint, repeats, shop and game
     * over cards, and re-enables the five side buttons disabled by disableControls.
     */
    public final void resumeGame() {
        CountDownTimer timer = new CountDownTimer(remainingTime, 100L) {
            @Override
            public void onTick(long millisUntilFinished) {
                multiplication.this.remainingTime = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                multiplication.this.disableControls();
                if (Intrinsics.areEqual(multiplication.this.soundManager.muted, Boolean.FALSE)) {
                    multiplication.this.soundManager.playWrongSound();
                }
                multiplication.this.showGameOver();
            }
        };
        countDownTimer = timer;
        timer.start();

        if (overlayController != null) {
            overlayController.resumeDrop();
        }

        ((CardView) findCachedViewById(ViewIds.quitPopWindow)).setVisibility(View.INVISIBLE);
        ((CardView) findCachedViewById(ViewIds.hintPopWindow)).setVisibility(View.INVISIBLE);
        ((CardView) findCachedViewById(ViewIds.buyRepeatsPopWindow)).setVisibility(View.INVISIBLE);
        ((CardView) findCachedViewById(ViewIds.coinsShopPopWindow)).setVisibility(View.INVISIBLE);
        ((CardView) findCachedViewById(ViewIds.gameOverPopWindow)).setVisibility(View.INVISIBLE);

        ((Button) findCachedViewById(ViewIds.repeatButton)).setEnabled(true);
        ((Button) findCachedViewById(ViewIds.buyRepeats)).setEnabled(true);
        ((Button) findCachedViewById(ViewIds.muteButton)).setEnabled(true);
        ((Button) findCachedViewById(ViewIds.buyCoins)).setEnabled(true);
        ((Button) findCachedViewById(ViewIds.hintButton)).setEnabled(true);
    }

    /**
     * Builds a fresh 5000 ms timer rather than one from remainingTime, so a level resumed after
     * being stopped gets a full five seconds. When a card is showing, the timer is stored but not
     * started.
     */
    public final void restartCountdown() {
        countDownTimer = new CountDownTimer(5000L, 100L) {
            @Override
            public void onTick(long millisUntilFinished) {
                multiplication.this.remainingTime = millisUntilFinished;
                // This timer never has more than 5000 ms left, so showViews runs on every tick.
                if (millisUntilFinished <= 5000) {
                    if (multiplication.this.repeatController != null) {
                        multiplication.this.repeatController.showViews();
                    }
                }
            }

            @Override
            public void onFinish() {
                multiplication.this.disableControls();
                if (Intrinsics.areEqual(multiplication.this.soundManager.muted, Boolean.FALSE)) {
                    multiplication.this.soundManager.playWrongSound();
                }
                multiplication.this.showGameOver();
            }
        };

        // the countdown only resumes when no popup window is showing
        FrameLayout pausePopWindow = (CardView) findCachedViewById(ViewIds.pausePopWindow);
        // Visibility is compared with INVISIBLE exactly, so a card set to GONE counts as showing
        // and blocks the start.
        if (pausePopWindow.getVisibility() == View.INVISIBLE) {
            FrameLayout quitPopWindow = (CardView) findCachedViewById(ViewIds.quitPopWindow);
            if (quitPopWindow.getVisibility() == View.INVISIBLE) {
                FrameLayout hintPopWindowContainer = (CardView) findCachedViewById(ViewIds.hintPopWindow);
                if (hintPopWindowContainer.getVisibility() == View.INVISIBLE) {
                    FrameLayout buyRepeatsPopWindow = (CardView) findCachedViewById(ViewIds.buyRepeatsPopWindow);
                    if (buyRepeatsPopWindow.getVisibility() == View.INVISIBLE) {
                        FrameLayout coinsShopPopWindow = (CardView) findCachedViewById(ViewIds.coinsShopPopWindow);
                        if (coinsShopPopWindow.getVisibility() == View.INVISIBLE) {
                            FrameLayout gameOverPopWindow = (CardView) findCachedViewById(ViewIds.gameOverPopWindow);
                            if (gameOverPopWindow.getVisibility() == View.INVISIBLE
                                    && findCachedViewById(ViewIds.firstPopWindow).getVisibility() == View.INVISIBLE) {
                                if (countDownTimer != null) {
                                    countDownTimer.start();
                                }
                                if (overlayController != null) {
                                    overlayController.startDropAnimation();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the repeats card over the dark overlay and freezes the round.
     */
    public final void showBuyRepeatsWindow(View view) {
        FrameLayout buyRepeatsPopWindow = (CardView) findCachedViewById(ViewIds.buyRepeatsPopWindow);

        buyRepeatsPopWindow.setVisibility(View.VISIBLE);
        this.disableControls();
        View darkEffect = this.findCachedViewById(ViewIds.darkView);

        darkEffect.setVisibility(View.VISIBLE);
    }

    /**
     * Dismisses the intro and clears the firstTimeAnimation field, so back no longer returns to
     * the intro; overlayController was already built by the layout listener.
     */
    public final void startGame(View view) {
        View darkEffect = this.findCachedViewById(ViewIds.darkView);

        darkEffect.setVisibility(View.INVISIBLE);
        ((CardView) findCachedViewById(ViewIds.firstPopWindow)).setVisibility(View.INVISIBLE);
        this.firstTimeAnimation = false;
        this.startRound();
    }

    /**
     * Begins a round: resets the repeat tap count, starts a 5000 ms timer, asks question for new
     * operands and shows them as "a x b", then starts the drop. E.g. operands 6 and 7 show "6 x
     * 7". When the timer runs out, the wrong sound plays and game over shows.
     */
    public final void startRound() {
        if (this.repeatController != null) {
            this.repeatController.tapCount = 0;
        }

        CountDownTimer timer = new CountDownTimer(5000L, 100L) {
            @Override
            public void onTick(long millisUntilFinished) {
                multiplication.this.remainingTime = millisUntilFinished;
                if (millisUntilFinished <= 5000) {
                    if (multiplication.this.repeatController != null) {
                        multiplication.this.repeatController.showViews();
                    }
                    // While the hint card is up, each tick calls disableControls, which cancels
                    // this timer, so the round stays frozen until resumeGame.
                    FrameLayout hintPopWindow = (CardView) multiplication.this.findCachedViewById(ViewIds.hintPopWindow);
                    if (hintPopWindow.getVisibility() == View.VISIBLE) {
                        multiplication.this.disableControls();

                    }
                }
            }

            @Override
            public void onFinish() {
                multiplication.this.disableControls();
                if (Intrinsics.areEqual(multiplication.this.soundManager.muted, Boolean.FALSE)) {
                    multiplication.this.soundManager.playWrongSound();
                }
                multiplication.this.showGameOver();
            }
        };
        this.countDownTimer = timer;
        timer.start();
        if (this.question != null) {
            this.question.generateQuestion();
        }

        // Looked up with findViewById directly rather than through the view cache.
        TextView multiplicationTextView = (TextView) findViewById(R.id.multiplicationQuestion);
        MathQuestion firstQuestion = this.question;
        Integer firstNumber = firstQuestion != null ? Integer.valueOf(firstQuestion.firstOperand) : null;
        MathQuestion secondQuestion = this.question;
        Integer secondNumber = secondQuestion != null ? Integer.valueOf(secondQuestion.secondOperand) : null;
        multiplicationTextView.setText(firstNumber + " x " + secondNumber);

        if (this.overlayController != null) {
            this.overlayController.startDropAnimation();
        }
    }

    /**
     * Opens the coin shop over the dark overlay, hides losebackground and freezes the round;
     * resumeButton shows losebackground again.
     */
    public final void buyCoins(View view) {
        FrameLayout buyCoinsPopWindowLayout = (CardView) findCachedViewById(ViewIds.coinsShopPopWindow);

        buyCoinsPopWindowLayout.setVisibility(View.VISIBLE);

        ImageView lose = (ImageView) findCachedViewById(ViewIds.losebackground);

        lose.setVisibility(View.INVISIBLE);
        this.disableControls();
        View darkEffect = this.findCachedViewById(ViewIds.darkView);

        darkEffect.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the hint through question, darkens the screen and freezes the round; resumeGame hides
     * the hint card later.
     */
    public final void showHint(View view) {
        if (this.question != null) {
            this.question.showHint();
        }
        View darkEffect = findCachedViewById(ViewIds.darkView);

        darkEffect.setVisibility(View.VISIBLE);
        this.disableControls();
    }

    /**
     * resumeGame restarts the timer from remainingTime first; then losebackground is shown and
     * overlayController.hideViews is called.
     */
    public final void resumeButton(View view) {
        this.resumeGame();
        ImageView lose = (ImageView) findCachedViewById(ViewIds.losebackground);

        lose.setVisibility(View.VISIBLE);
        if (this.overlayController != null) {
            this.overlayController.hideViews();
        }
    }

    /**
     * The toggle is left to soundManager.
     */
    public final void muteOrPlaySound(View view) {
        this.soundManager.toggleMute();
    }

    /**
     * Freeze shared by every popup, by game over and by a won level: disables the repeat, buy
     * repeats, mute, buy coins and hint buttons, cancels the timer and pauses the drop. The answer
     * buttons are not touched, and remainingTime keeps its last tick for resumeGame.
     */
    public final void disableControls() {
        ((Button) findCachedViewById(ViewIds.repeatButton)).setEnabled(false);
        ((Button) findCachedViewById(ViewIds.buyRepeats)).setEnabled(false);
        ((Button) findCachedViewById(ViewIds.muteButton)).setEnabled(false);
        ((Button) findCachedViewById(ViewIds.buyCoins)).setEnabled(false);
        ((Button) findCachedViewById(ViewIds.hintButton)).setEnabled(false);
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }

        if (this.overlayController != null) {
            this.overlayController.pauseDrop();
        }
    }

    @Override
    public void onBackPressed() {
        FrameLayout pausePopupWindow = (CardView) findCachedViewById(ViewIds.pausePopWindow);
        // The back button resumes the game when a pause, quit, hint, repeats or shop window is
        // showing (before the intro is started it returns to the intro). It opens the game over
        // screen when that popup is showing. Otherwise it shows the quit popup, and the dark
        // overlay is added only when the intro window was not showing.
        if (pausePopupWindow.getVisibility() != View.VISIBLE) {
            FrameLayout quitPopupWindow = (CardView) findCachedViewById(ViewIds.quitPopWindow);

            if (quitPopupWindow.getVisibility() != View.VISIBLE) {
                FrameLayout hintPopupWindow = (CardView) findCachedViewById(ViewIds.hintPopWindow);

                if (hintPopupWindow.getVisibility() != View.VISIBLE) {
                    FrameLayout buyRepeatsPopupWindow = (CardView) findCachedViewById(ViewIds.buyRepeatsPopWindow);

                    if (buyRepeatsPopupWindow.getVisibility() != View.VISIBLE) {
                        FrameLayout coinsShopPopupWindow = (CardView) findCachedViewById(ViewIds.coinsShopPopWindow);

                        if (coinsShopPopupWindow.getVisibility() != View.VISIBLE) {
                            FrameLayout gameOverPopupWindow = (CardView) findCachedViewById(ViewIds.gameOverPopWindow);

                            // openGameOver opens GameOverMultiply with the score and level while
                            // this activity stays on its stack.
                            if (gameOverPopupWindow.getVisibility() == View.VISIBLE) {
                                openGameOver();
                                return;
                            }

                            FrameLayout firstPopWindow = (CardView) findCachedViewById(ViewIds.firstPopWindow);

                            // With the intro showing, the quit card replaces it and the dark
                            // overlay already set for the intro is kept; play is already frozen,
                            // so disableControls is not called.
                            if (firstPopWindow.getVisibility() == View.VISIBLE) {
                                FrameLayout quitPopWindows = (CardView) findCachedViewById(ViewIds.quitPopWindow);
                                quitPopWindows.setVisibility(View.VISIBLE);

                                FrameLayout firstPopWindows = (CardView) findCachedViewById(ViewIds.firstPopWindow);
                                firstPopWindows.setVisibility(View.INVISIBLE);
                            } else {

                                FrameLayout quitPopWindows = (CardView) findCachedViewById(ViewIds.quitPopWindow);

                                quitPopWindows.setVisibility(View.VISIBLE);

                                View darkEffect = findCachedViewById(ViewIds.darkView);

                                darkEffect.setVisibility(View.VISIBLE);
                                this.disableControls();
                            }
                            return;
                        }
                    }
                }
            }
        }

        // Before the intro's start button no round has begun: back on the quit popup returns to
        // the intro.
        if (this.firstTimeAnimation) {
            ((CardView) findCachedViewById(ViewIds.quitPopWindow)).setVisibility(View.INVISIBLE);
            ((CardView) findCachedViewById(ViewIds.firstPopWindow)).setVisibility(View.VISIBLE);
            return;
        }
        // resumeGame hides the open cards and restarts the timer from remainingTime, then
        // overlayController.hideViews is called.
        this.resumeGame();
        if (this.overlayController != null) {
            this.overlayController.hideViews();
        }
    }

    /**
     * Spends a repeat on the current question: hides the repeat views, calls useRepeat, then
     * replaces the timer with one that adds 5000 ms to the time left and rewires the drop
     * animator, so a repeat never shortens the round.
     */
    public final void repeatAnimation(View view) {
        if (this.repeatController != null) {
            this.repeatController.hideViews();
        }
        if (this.repeatController != null) {
            this.repeatController.useRepeat();
        }
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // E.g. with 1800 ms left the new timer runs 6800 ms.
        countdownMillis = remainingTime + 5000;
        CountDownTimer timer = new CountDownTimer(countdownMillis, 100L) {
            @Override
            public void onTick(long millisUntilFinished) {
                multiplication.this.remainingTime = millisUntilFinished;
                // This timer can run longer than 5000 ms, so the repeat views come back only for
                // the final five seconds; in the 6800 ms example they return after 1800 ms.
                if (millisUntilFinished <= 5000) {
                    if (multiplication.this.repeatController != null) {
                        multiplication.this.repeatController.showViews();
                    }
                }
            }

            @Override
            public void onFinish() {
                multiplication.this.disableControls();
                if (Intrinsics.areEqual(multiplication.this.soundManager.muted, Boolean.FALSE)) {
                    multiplication.this.soundManager.playWrongSound();
                }
                multiplication.this.showGameOver();
            }
        };
        this.countDownTimer = timer;
        timer.start();
        ButtonDropAnimator overlay = this.overlayController;
        if (overlay != null) {
            ValueAnimator animator = overlay.animator;
            if (animator != null) {
                // The animator repeats once for each repeat used this round (tapCount is reset in
                // startRound).
                animator.setRepeatCount(this.repeatController.tapCount);
            }
        }
        ButtonDropAnimator overlay2 = this.overlayController;
        if (overlay2 != null) {
            ValueAnimator animator = overlay2.animator;
            if (animator != null) {
                // The listener of an earlier repeat this round is removed first, so slideOutAnswers
                // runs once on every repeat.
                animator.removeAllListeners();
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        super.onAnimationRepeat(animation);
                        if (multiplication.this.repeatController != null) {
                            multiplication.this.repeatController.slideOutAnswers();
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns the "sharedPrefFile" store; the consume callback saves coins through it.
     */
    public final SharedPreferences getSavedPreferences() {
        return this.sharedPreferences;
    }

    /**
     * Opens the same GameOverMultiply screen as back does on the game over card.
     */
    public final void endGame(View view) {
        openGameOver();
    }

    // looks views up by id once and caches them
    public View findCachedViewById(int viewId) {
        // The map is created on first use. A null from findViewById is stored as well, but the get
        // then returns null again, so that id is looked up anew on each call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    /**
     * correctAnswers is passed as "score" together with the level; e.g. a wrong answer after four
     * right ones sends score 4.
     */
    public final void openGameOver() {
        Intent gameOverMultiplyIntent = new Intent(this, GameOverMultiply.class);
        gameOverMultiplyIntent.putExtra("score", this.correctAnswers);
        gameOverMultiplyIntent.putExtra("level", this.level);
        startActivity(gameOverMultiplyIntent);
    }

    /**
     * Relaunches this activity on the same level, so the new run starts from zero right answers.
     */
    public final void playAgain(View view) {
        Intent gameOverMultiplyIntent = new Intent(getApplicationContext(), multiplication.class);
        gameOverMultiplyIntent.putExtra("level", this.level);
        startActivity(gameOverMultiplyIntent);
    }

    /**
     * Opens MainActivity.
     */
    public final void backHome(View view) {
        Intent mainActivityIntent = new Intent(this, MainActivity.class);
        startActivity(mainActivityIntent);
    }

    public final void quitGame(View view) {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        f.a();
    }

    /**
     * Reads the field on every call, so a client replaced by a coin pack handler is returned from
     * then on.
     */
    public static final c_2 getBillingClient(multiplication activity) {
        return activity.billingClient;
    }

    /**
     * Called by each coin pack handler before it launches or reconnects.
     */
    public final void setPurchaseSku(String sku) {
        purchaseSku = sku;
    }
}
