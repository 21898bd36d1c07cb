/*
 * Runs the division quiz screen: onCreate restores the level and coin balance, builds the
 * question, sound, repeat, bonus and drop-animation helpers, and either shows the first-run intro
 * or starts a round at once. A round goes startRound → countdown and drop animation →
 * chooseAnswerDivide, which either schedules the next round, calls completeLevel at maxRounds, or
 * shows the game over popup. Popups freeze play through disableControls, and resumeGame,
 * resumeTimer or repeatAnimation start a new countdown afterwards. Coin buttons go
 * setUpCoinProduct → launchPurchaseFlow → d → handlePurchases → consume, which credits coins. The
 * coin balance is written to the "coins" preference after every change, countDownTimer is replaced
 * by every start method, and remainingTime holds the last tick.
 */
package com.calnoria.bubblenum;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import c.a.a.a.k;
import c.a.a.a.m;
import app.ads.BonusReward;
import app.ads.ButtonDropAnimator;
import app.ads.DivisionInterstitialLoadCallback;
import app.ads.DivisionPurchaseListener;
import app.ads.DivisionRewardedLoadCallback;
import app.ads.DivisionContinueRewardedLoadCallback;
import app.ads.ElasticInterpolator;
import app.ads.MathQuestion;
import app.ads.MobileButtonPosition;
import app.ads.RepeatController;
import app.ads.SoundController;
import app.ads.ViewIds;
import app.common.AppUtils;
import c.d.b.a.a.f;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity for the division game mode, doing what multiplication does for sign "divide". Each
 * round runs a 5000 ms countdown; a wrong answer or an expired countdown ends the run with the
 * game over popup, and answering all of the level's questions shows the level complete window. It
 * also receives purchase updates from the billing client through d().
 */
public final class Division extends AppCompatActivity implements k {

    /**
     * Replaced by a fresh client in setUpCoinProduct when the current one is not ready, so code
     * that reads it later sees the newest client.
     */
    public c_2 billingClient;
    /**
     * Right answers this level. It drives the progress bar and score text, and it is sent to
     * GameOverDivide as "score".
     */
    public int correctAnswers;
    /** The coins ad (DivisionRewardedLoadCallback). */
    public c.d.b.a.a.i0.b_2 coinsAd;
    /** The continue ad (DivisionContinueRewardedLoadCallback). */
    public c.d.b.a.a.i0.b_2 continueAd;
    /** The level-end interstitial (DivisionInterstitialLoadCallback). */
    public c.d.b.a.a.c0.a_2 interstitialAd;
    public MathQuestion question;
    public SoundController soundManager;
    public SharedPreferences sharedPreferences;
    public SharedPreferences levelsPreferences;
    public CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last 100 ms tick. resumeGame continues from it, and repeatAnimation
     * adds 5000 to it.
     */
    public long remainingTime;
    /**
     * Written only by repeatAnimation.
     */
    public long countdownMillis = 5000L;
    /**
     * In-memory balance. Each change here is followed by a write to the "coins" key of
     * sharedPreferences.
     */
    public int coins;
    public BonusReward bonusManager;
    public ButtonDropAnimator overlayController;
    public MobileButtonPosition buttonPosition;
    public RepeatController repeatController;
    public Animation buttonAnimation;
    /**
     * Created lazily by findCachedView.
     */
    public HashMap<Integer, View> viewCache;
    /**
     * Read from the "level" intent extra, with a default of 1. At level 20 completeLevel hides the
     * next-level button.
     */
    public int level = 1;
    /**
     * Both lists are handed to MathQuestion in onCreate, and this class does not read them itself.
     */
    public ArrayList<Integer> answerOptions = new ArrayList<>();
    public ArrayList<Double> answerValues = new ArrayList<>();
    /**
     * Persisted under "firstTimeDivide" in levelsPreferences, so the automatic hint opens on only
     * one run.
     */
    public boolean firstTimeDivide = true;
    /**
     * Loaded from levelsPreferences. startGame clears it, and onBackPressed checks it to tell
     * whether the intro is still pending.
     */
    public boolean firstTimeAnimation = true;
    /** Set by DivisionContinueRewardListener when the continue reward is earned. */
    public boolean continueRewardEarned;
    /**
     * Loaded from the "disableAds" preference. When true, completeLevel skips the interstitial and
     * shows the navigation buttons at once.
     */
    public boolean adsDisabled;
    /** The product id of the current purchase, read by the consume callback. */
    public String purchaseSku = "";

    /**
     * Starts a purchase query for one "inapp" item; the reply goes to DivisionPurchaseListener.
     */
    public static final void launchPurchaseFlow(Division activity, String itemId) {
        // The query always carries exactly one item id.
        ArrayList<String> itemIds = new ArrayList<>();
        itemIds.add(itemId);
        m params = new m();
        params.a = "inapp";
        params.b = itemIds;
        activity.billingClient.e(params, new DivisionPurchaseListener(activity));
    }

    /**
     * Purchase update callback: code 0 hands the purchases on, code 7 reloads owned "inapp"
     * purchases, code 1 reports a cancel, any other code the result's b text.
     */
    @Override
    public void d(g billingResult, List<? extends c.a.a.a.j> purchases) {
        // A code of 0 with a null list falls through to the toast and shows "Error " plus the b
        // text.
        if (billingResult.a == 0 && purchases != null) {
            handlePurchases(purchases);
            return;
        }
        if (billingResult.a == 7) {
            // The owned list comes back synchronously from billingClient.d("inapp"). Its a field
            // may be null, and then nothing is handled.
            List<c.a.a.a.j> owned = billingClient.d("inapp").a;
            if (owned != null) {
                handlePurchases(owned);
            }
            return;
        }
        Toast.makeText(getApplicationContext(), billingResult.a == 1 ? "Purchase Canceled" : "Error " + billingResult.b, Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles only purchases of purchaseSku: state 1 is verified, then consumed and granted;
     * state 2 is pending, state 0 unknown. An invalid signature stops the whole list.
     */
    public final void handlePurchases(List<? extends c.a.a.a.j> purchases) {
        for (c.a.a.a.j purchase : purchases) {
            // Purchases whose c() differs from the selected product are skipped, so only the most
            // recently chosen product is processed.
            if (!purchaseSku.equals(purchase.c())) {
                continue;
            }
            // States 2 and 0 only show a toast, and the loop moves on to the next purchase.
            if (purchase.a() == 2 || purchase.a() == 0) {
                Toast.makeText(getApplicationContext(), purchase.a() == 2 ? "Purchase is Pending. Please complete Transaction" : "Purchase Status Unknown", Toast.LENGTH_SHORT).show();
                continue;
            }
            if (purchase.a() != 1) {
                continue;
            }
            boolean validSignature = false;
            try {
                // An IOException leaves validSignature false, so a failed check counts the same as
                // a bad signature.
                validSignature = AppUtils.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", purchase.a, purchase.b);
            } catch (IOException ignored) {
            }
            if (!validSignature) {
                Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                return;
            }
            // A purchase whose d() is true is not consumed again, so no coins are added for it.
            if (!purchase.d()) {
                String purchaseToken = purchase.b();
                // The consume call requires a token, so a null token stops processing with an
                // exception.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                c.a.a.a.h consumeParams = new c.a.a.a.h();
                consumeParams.a = purchaseToken;
                // As in multiplication, the amount follows purchaseSku when the consume answers.
                billingClient.a(consumeParams, (result, token) -> {
                    if (result.a == 0) {
                        // Maps the product to a coin count; "2000_coins" gives 2000, for example,
                        // and any id other than the first three gives 10000.
                        int amount = purchaseSku.equals("500_coins") ? 500 : purchaseSku.equals("2000_coins") ? 2000 : purchaseSku.equals("6000_coins") ? 6000 : 10000;
                        coins += amount;
                        ((TextView) findCachedView(ViewIds.coinsTextView)).setText(String.valueOf(coins));
                        // The new balance is persisted right away, together with the label update.
                        sharedPreferences.edit().putInt("coins", coins).apply();
                        Toast.makeText(getApplicationContext(), "You purchased " + amount + " coins", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /** Freezes the round and shows the game over popup over the dark overlay. */
    public final void showGameOver() {
        // disableControls cancels the countdown and pauses the drop before the popup appears.
        disableControls();
        findCachedView(ViewIds.gameOverPopWindow).setVisibility(View.VISIBLE);
        findCachedView(ViewIds.darkView).setVisibility(View.VISIBLE);
    }

    /**
     * Handles a tap on one of the four answer buttons: its tag is compared with
     * question.correctIndex.
     */
    public final void chooseAnswerDivide(final View answerView) {
        // All four answers are disabled first, so a second tap cannot score again during the 250
        // ms delay or after a wrong answer.
        setAnswersEnabled(false);
        // Both sides are compared as strings, so a tag of "2" matches correctIndex 2.
        if (answerView.getTag().toString().equals(String.valueOf(question.correctIndex))) {
            answerView.setBackgroundResource(R.drawable.greenround);
            correctAnswers += 1;
            ((ProgressBar) findCachedView(ViewIds.answerProgress)).setProgress(correctAnswers);
            // Each right answer also earns one coin, saved at once.
            coins += 1;
            sharedPreferences.edit().putInt("coins", coins).apply();
            // Uses equality, so the level completes exactly on the maxRounds-th right answer. With
            // maxRounds 10, that is the tenth.
            if (correctAnswers == question.maxRounds) {
                completeLevel();
            }
            ((TextView) findCachedView(ViewIds.scoreCounterTextView)).setText(correctAnswers + " / " + question.maxRounds);
            ((TextView) findCachedView(ViewIds.coinsTextView)).setText(String.valueOf(coins));
            if (!soundManager.muted) {
                soundManager.playTapSound();
            }
            // Stops the drop animation so it cannot continue into the next round or over the level
            // complete window.
            if (overlayController != null && overlayController.animator != null) {
                overlayController.animator.cancel();
            }
            Animation bounceAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            bounceAnim.setInterpolator(new ElasticInterpolator(0.2, 20.0));
            answerView.startAnimation(bounceAnim);
            // Cancelling here keeps onFinish from opening the game over popup during the 250 ms
            // gap.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // After 250 ms the next round starts, unless the level complete window now shows.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Checks the window's visibility after the delay, so a completed level does not
                // start another round.
                if (isShown(ViewIds.levelCompleteWindow)) {
                    if (overlayController != null && overlayController.animator != null) {
                        overlayController.animator.cancel();
                    }
                } else {
                    // Restores the button's normal background, which was turned green above,
                    // before the next question is asked.
                    answerView.setBackgroundResource(R.drawable.blueround);
                    startRound();
                }
            }, 250L);
        } else {
            if (!soundManager.muted) {
                soundManager.playWrongSound();
            }
            // The red background stays, because no new round starts after a wrong answer.
            answerView.setBackgroundResource(R.drawable.redround);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The countdown is already cancelled, and showGameOver also pauses the drop.
            showGameOver();
        }
    }

    /**
     * Fills the level complete window and claims the bonus. With ads on, the navigation buttons
     * wait for the level-end interstitial (DivisionInterstitialLoadCallback).
     */
    private void completeLevel() {
        // With ads on, the interstitial request goes out and the three navigation buttons stay
        // hidden until DivisionInterstitialLoadCallback acts.
        if (!adsDisabled) {
            c.d.b.a.a.c0.a_2.a(this, "YOUR_LEVEL_INTERSTITIAL_AD_UNIT_ID", new f(new f.a_2()), new DivisionInterstitialLoadCallback(this));
            setLevelButtonsVisibility(View.INVISIBLE);
        } else {
            // With ads off, the loading indicator is hidden and the buttons show immediately.
            findCachedView(ViewIds.InterLoading).setVisibility(View.INVISIBLE);
            setLevelButtonsVisibility(View.VISIBLE);
        }
        // Freezes the side controls and cancels the countdown while the completion window is up.
        disableControls();
        ConstraintLayout layout = (ConstraintLayout) findCachedView(ViewIds.layout);
        int[] colors = {Color.GREEN, Color.BLUE, Color.RED, Color.YELLOW, Color.rgb(255, 127, 0)};
        // Integer math places the burst at half the width and two fifths of the height. For
        // example, a 1003 px high layout gives 1003 / 5 = 200, then × 2 = 400.
        CommonConfetti.explosion(layout, layout.getWidth() / 2, layout.getHeight() / 5 * 2, colors).oneShot();
        // This runs after the ads branch, so at level 20 the next-level button stays hidden even
        // when adsDisabled made it visible.
        if (level == 20) {
            findCachedView(ViewIds.nextLevelButtonID).setVisibility(View.INVISIBLE);
        }
        // The bonus amount is read and added before claimReward is called.
        coins += bonusManager.amount;
        sharedPreferences.edit().putInt("coins", coins).apply();
        ((TextView) findCachedView(ViewIds.bonusCoinsTextView)).setText(String.valueOf(bonusManager.amount));
        ((TextView) findCachedView(ViewIds.multiplyLevelCompletedTextView)).setText(getString(R.string.level) + " " + level);
        ((TextView) findCachedView(ViewIds.multiplyScoreTextView)).setText(String.valueOf(correctAnswers));
        ((TextView) findCachedView(ViewIds.levelCoinsTextView)).setText(String.valueOf(coins));
        // Called after the bonus amount has been shown and added to the coins.
        bonusManager.claimReward();
        if (!soundManager.muted) {
            soundManager.playLevelCompleteSound();
        }
    }

    /**
     * Shows or hides the next-level, home and button4 buttons together.
     */
    private void setLevelButtonsVisibility(int visibility) {
        findCachedView(ViewIds.nextLevelButtonID).setVisibility(visibility);
        findCachedView(ViewIds.levelHomeButton).setVisibility(visibility);
        findCachedView(ViewIds.button4).setVisibility(visibility);
    }

    /**
     * Toggles the four answer buttons together.
     */
    private void setAnswersEnabled(boolean enabled) {
        findCachedView(ViewIds.firstAnswerDivide).setEnabled(enabled);
        findCachedView(ViewIds.secondAnswerDivide).setEnabled(enabled);
        findCachedView(ViewIds.thirdAnswerDivide).setEnabled(enabled);
        findCachedView(ViewIds.fourthAnswerDivide).setEnabled(enabled);
    }

    /**
     * Only VISIBLE counts, so both GONE and INVISIBLE return false.
     */
    private boolean isShown(int viewId) {
        return findCachedView(viewId).getVisibility() == View.VISIBLE;
    }

    public final void nextLevelButton(View view) {
        // Starts a new Division for level + 1, and this instance is not finished here.
        startActivity(new Intent(getApplicationContext(), Division.class).putExtra("level", level + 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_division);
        // Runs the shared activity setup from AppUtils right after the content view is set.
        AppUtils.initActivity(this);

        // This activity is passed as the listener argument, so purchase updates arrive in d().
        billingClient = new d_2(null, this, this);
        // Once connected, purchases already owned are handled, so an unconsumed one is granted.
        billingClient.f(new e() {
            @Override
            public void b() {
            }

            @Override
            public void a(g billingResult) {
                // On a successful connection, handlePurchases is given the owned "inapp" list only
                // when it is non-empty.
                if (billingResult.a == 0) {
                    List<c.a.a.a.j> purchases = billingClient.d("inapp").a;
                    if (purchases != null && purchases.size() > 0) {
                        handlePurchases(purchases);
                    }
                }
            }
        });
        buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.buttonscale);
        sharedPreferences = getSharedPreferences("sharedPrefFile", Context.MODE_PRIVATE);
        levelsPreferences = getSharedPreferences("levelsData", Context.MODE_PRIVATE);
        // Both flags come from different preference files: ads from "sharedPrefFile" and the intro
        // flag from "levelsData".
        adsDisabled = sharedPreferences.getBoolean("disableAds", false);
        firstTimeAnimation = levelsPreferences.getBoolean("firstTimeAnimation", true);

        level = getIntent().getIntExtra("level", 1);
        ((TextView) findCachedView(ViewIds.currentLevel)).setText(String.valueOf(level));
        coins = sharedPreferences.getInt("coins", 0);
        ((TextView) findCachedView(ViewIds.coinsTextView)).setText(String.valueOf(coins));

        // The bonus helper is keyed by "divide" and the level, and it gets the overlay, completion
        // window and score label.
        bonusManager = new BonusReward(sharedPreferences, "divide", level, findCachedView(ViewIds.darkView),
                (CardView) findCachedView(ViewIds.levelCompleteWindow),
                (TextView) findCachedView(ViewIds.scoreCounterTextView), levelsPreferences);
        Button ans1 = (Button) findCachedView(ViewIds.firstAnswerDivide);
        Button ans2 = (Button) findCachedView(ViewIds.secondAnswerDivide);
        Button ans3 = (Button) findCachedView(ViewIds.thirdAnswerDivide);
        Button ans4 = (Button) findCachedView(ViewIds.fourthAnswerDivide);
        // correctAnswers is passed by value while it is still 0, so later increments here do not
        // reach MathQuestion through this argument.
        question = new MathQuestion((Button) findCachedView(ViewIds.hintButton), (CardView) findCachedView(ViewIds.hintPopWindow),
                (TextView) findCachedView(ViewIds.hint), answerValues, level, correctAnswers, "divide", answerOptions, ans1, ans2, ans3, ans4);
        ((TextView) findCachedView(ViewIds.scoreCounterTextView)).setText(correctAnswers + " / " + question.maxRounds);
        ProgressBar answerProgress = (ProgressBar) findCachedView(ViewIds.answerProgress);
        // The bar's maximum equals maxRounds, and each right answer sets the progress to
        // correctAnswers.
        answerProgress.setMax(question.maxRounds);
        answerProgress.setProgress(0);

        soundManager = new SoundController((Button) findCachedView(ViewIds.muteButton), levelsPreferences);
        repeatController = new RepeatController((ImageView) findCachedView(ViewIds.losebackground2),
                (ImageView) findCachedView(ViewIds.losebackground), sharedPreferences, this,
                (ConstraintLayout) findCachedView(ViewIds.layout), (Button) findCachedView(ViewIds.repeatButton),
                (TextView) findCachedView(ViewIds.repeatCounterTextView), ans1, ans2, ans3, ans4);
        // Repeat views are shown at start and again by a countdown once 5000 ms or less remain.
        repeatController.showViews();
        ((TextView) findCachedView(ViewIds.repeatCounterTextView)).setText(String.valueOf(repeatController.repeatCounter));

        // A right answer plays soundTapId (correct), a wrong answer or the countdown's end
        // soundWrongId (incorrect), and a completed level soundCorrectId (levelcomplete).
        soundManager.soundTapId = soundManager.soundPool.load(this, R.raw.correct, 1);
        soundManager.soundWrongId = soundManager.soundPool.load(this, R.raw.incorrect, 1);
        soundManager.soundCorrectId = soundManager.soundPool.load(this, R.raw.levelcomplete, 2);
        // The mute state is restored from levelsPreferences, and a muted button gets the finalmute
        // background.
        soundManager.muted = levelsPreferences.getBoolean("mute", false);
        if (soundManager.muted) {
            findCachedView(ViewIds.muteButton).setBackgroundResource(R.drawable.finalmute);
        }
        // Shows the hint symbol for the current question type.
        question.showHintSymbol();

        // On the first run the answers stay off while the button's top is recorded after the
        // first layout pass, and the intro popup is shown; the round starts from startGame.
        ans1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // On the first run, the button position is recorded only after layout, when the
                // button's coordinates exist.
                if (firstTimeAnimation) {
                    setAnswersEnabled(false);
                    buttonPosition = new MobileButtonPosition(levelsPreferences, ans1);
                    buttonPosition.recordButtonPosition();
                    overlayController = newDropAnimator();
                    findCachedView(ViewIds.darkView).setVisibility(View.VISIBLE);
                    findCachedView(ViewIds.firstPopWindow).setVisibility(View.VISIBLE);
                }
                // Removes itself, so this block runs once per activity even if layout happens
                // again.
                ans1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // On later runs, the drop animator is built here and the round starts without waiting for
        // layout.
        if (!firstTimeAnimation) {
            overlayController = newDropAnimator();
            startRound();
        }
        // From level 3 on, the division hint opens once by itself.
        firstTimeDivide = levelsPreferences.getBoolean("firstTimeDivide", true);
        // remainingTime is set to 5000 first, so closing the hint through resumeGame gives a full
        // 5000 ms countdown. disableControls cancels any countdown startRound just began.
        if (level >= 3 && firstTimeDivide) {
            remainingTime = 5000L;
            disableControls();
            question.showHint();
            firstTimeDivide = false;
            // Saved at once, so on later level-3+ starts the hint stays closed.
            levelsPreferences.edit().putBoolean("firstTimeDivide", false).apply();
        }

        Button firstCoinButton = (Button) findCachedView(ViewIds.firstCoinButton);
        firstCoinButton.setOnClickListener(clicked -> {
            // Each ad button greys out until its load callback runs, which blocks repeated loads.
            showAdLoading(firstCoinButton, R.drawable.greylong);
            c.d.b.a.a.i0.b_2.a(this, "YOUR_COINS_REWARDED_AD_UNIT_ID", new f(new f.a_2()), new DivisionRewardedLoadCallback(this));
        });
        Button continueButton = (Button) findCachedView(ViewIds.continueButton);
        continueButton.setOnClickListener(clicked -> {
            showAdLoading(continueButton, R.drawable.greylongsmall);
            c.d.b.a.a.i0.b_2.a(this, "YOUR_CONTINUE_REWARDED_AD_UNIT_ID", new f(new f.a_2()), new DivisionContinueRewardedLoadCallback(this));
        });
        // The four store buttons differ only in their product id.
        setUpCoinProduct(ViewIds.secondCoinButton, "500_coins");
        setUpCoinProduct(ViewIds.thirdCoinButton, "2000_coins");
        setUpCoinProduct(ViewIds.fourthCoinButton, "6000_coins");
        setUpCoinProduct(ViewIds.fifthCoinButton, "10000_coins");
    }

    /**
     * Both start paths build the drop animator the same way, with the hint, pause and completion
     * views it controls.
     */
    private ButtonDropAnimator newDropAnimator() {
        return new ButtonDropAnimator(levelsPreferences, (CardView) findCachedView(ViewIds.hintPopWindow),
                (Button) findCachedView(ViewIds.firstAnswerDivide), (Button) findCachedView(ViewIds.secondAnswerDivide),
                (Button) findCachedView(ViewIds.thirdAnswerDivide), (Button) findCachedView(ViewIds.fourthAnswerDivide),
                (Button) findCachedView(ViewIds.pauseButton), findCachedView(ViewIds.darkView),
                (CardView) findCachedView(ViewIds.pausePopWindow), (CardView) findCachedView(ViewIds.levelCompleteWindow));
    }

    /** The ad button shows "Loading", turns grey and is off until its load callback answers. */
    private void showAdLoading(Button adButton, int greyBackground) {
        // Plays the button scale animation, then shows the loading state.
        adButton.startAnimation(buttonAnimation);
        adButton.setText("Loading");
        adButton.setBackgroundResource(greyBackground);
        adButton.setEnabled(false);
    }

    /**
     * The coin product buttons differ only in product id. A connected client starts the purchase
     * at once; otherwise a new client connects first.
     */
    private void setUpCoinProduct(int buttonId, String productId) {
        Button coinButton = (Button) findCachedView(buttonId);
        coinButton.setOnClickListener(clicked -> {
            coinButton.startAnimation(buttonAnimation);
            setPurchaseSku(productId);
            // A ready client launches the flow at once with the product id just stored.
            if (getBillingClient(this).b()) {
                launchPurchaseFlow(this, purchaseSku);
                return;
            }
            // Otherwise a new client replaces the field and connects. On success it launches the
            // flow for whatever purchaseSku holds at that moment, and on failure it shows the b
            // text.
            billingClient = new d_2(null, this, this);
            billingClient.f(new e() {
                @Override
                public void b() {
                }

                @Override
                public void a(g billingResult) {
                    if (billingResult.a == 0) {
                        launchPurchaseFlow(Division.this, purchaseSku);
                    } else {
                        Toast.makeText(getApplicationContext(), "Error " + billingResult.b, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the level complete window shows, the drop and the countdown stay stopped.
        if (isShown(ViewIds.levelCompleteWindow)) {
            if (overlayController != null && overlayController.animator != null) {
                overlayController.animator.cancel();
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The drop is paused, so it can continue later, but the countdown is cancelled. Its
        // remaining time is only kept in remainingTime.
        if (overlayController != null && overlayController.animator != null) {
            overlayController.animator.pause();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // resumeTimer starts a full 5000 ms countdown, not remainingTime: a round left at 1200 ms
        // comes back with 5000.
        resumeTimer();
    }

    public final void buyRepeats(View view) {
        // Repeats cost 250 coins. A balance of 260 drops to 10, while a balance of 249 only shows
        // the warning text.
        if (coins >= 250) {
            repeatController.addRepeats();
            coins -= 250;
            ((TextView) findCachedView(ViewIds.coinsTextView)).setText(String.valueOf(coins));
            sharedPreferences.edit().putInt("coins", coins).apply();
            Toast.makeText(this, "You purchased 3 repeats", Toast.LENGTH_SHORT).show();
            return;
        }
        ((TextView) findCachedView(ViewIds.warningTextView)).setText("Not enough coins");
    }

    /**
     * Freezes play, then lets the drop animator show its pause views.
     */
    public final void pauseButton(View view) {
        disableControls();
        if (overlayController != null) {
            overlayController.showHintViews();
        }
    }

    /**
     * A countdown of millis that keeps remainingTime and ends the run when it runs out. It shows
     * the repeat views in its last 5000 ms when showRepeat, and freezes the round when watchHint
     * and the hint popup opens.
     */
    private CountDownTimer newCountdown(long millis, boolean showRepeat, boolean watchHint) {
        // Ticks every 100 ms, so remainingTime can lag the real time by up to one tick.
        return new CountDownTimer(millis, 100L) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                // With a 5000 ms countdown the repeat views appear on the first tick. With a 6800
                // ms one they appear after about 1800 ms.
                if (showRepeat && millisUntilFinished <= 5000) {
                    repeatController.showViews();
                }
                // Only startRound watches the hint popup, so a hint opened mid-round cancels that
                // countdown on the next tick.
                if (watchHint && isShown(ViewIds.hintPopWindow)) {
                    disableControls();
                }
            }

            @Override
            public void onFinish() {
                // Time ran out: play is frozen, and the wrong-answer sound plays unless muted.
                disableControls();
                if (!soundManager.muted) {
                    soundManager.playWrongSound();
                }
                showGameOver();
            }
        };
    }

    /**
     * Continues the round for remainingTime, hides every popup and enables the side controls
     * again (not the answer buttons).
     */
    public final void resumeGame() {
        // Continues from the last tick. For example, a pause at 3100 ms gives a new 3100 ms
        // countdown, without repeat views or hint watching.
        countDownTimer = newCountdown(remainingTime, false, false);
        countDownTimer.start();
        if (overlayController != null) {
            overlayController.resumeDrop();
        }
        // Hides five popups, but not the pause window. Callers that resume from it also call
        // overlayController.hideViews.
        for (int popup : new int[]{ViewIds.quitPopWindow, ViewIds.hintPopWindow, ViewIds.buyRepeatsPopWindow, ViewIds.coinsShopPopWindow, ViewIds.gameOverPopWindow}) {
            findCachedView(popup).setVisibility(View.INVISIBLE);
        }
        setControlsEnabled(true);
    }

    /** A new 5000 ms countdown, started only when no popup window shows. */
    public void resumeTimer() {
        // The field is replaced even when a popup stops the start below, so the countdown only
        // runs once a later call starts it.
        countDownTimer = newCountdown(5000L, true, false);
        for (int popup : new int[]{ViewIds.pausePopWindow, ViewIds.quitPopWindow, ViewIds.hintPopWindow, ViewIds.buyRepeatsPopWindow, ViewIds.coinsShopPopWindow, ViewIds.gameOverPopWindow, ViewIds.firstPopWindow}) {
            // Any popup that is VISIBLE or GONE, rather than INVISIBLE, keeps the countdown and
            // the drop stopped.
            if (findCachedView(popup).getVisibility() != View.INVISIBLE) {
                return;
            }
        }
        countDownTimer.start();
        if (overlayController != null) {
            overlayController.startDropAnimation();
        }
    }

    public final void showBuyRepeatsWindow(View view) {
        findCachedView(ViewIds.buyRepeatsPopWindow).setVisibility(View.VISIBLE);
        disableControls();
        findCachedView(ViewIds.darkView).setVisibility(View.VISIBLE);
    }

    /**
     * Closes the intro and clears the first-run flag before the first round starts.
     */
    public final void startGame(View view) {
        findCachedView(ViewIds.darkView).setVisibility(View.INVISIBLE);
        findCachedView(ViewIds.firstPopWindow).setVisibility(View.INVISIBLE);
        firstTimeAnimation = false;
        startRound();
    }

    /**
     * Starts a fresh round: resets the repeats used, starts a 5000 ms countdown, asks the next
     * question and restarts the drop animation.
     */
    public final void startRound() {
        // Resetting tapCount makes repeatAnimation's repeat count start from zero each round.
        repeatController.tapCount = 0;
        // This is the only countdown that watches the hint popup.
        countDownTimer = newCountdown(5000L, true, true);
        countDownTimer.start();
        question.generateQuestion();
        ((TextView) findViewById(R.id.divisionQuestion)).setText(question.firstOperand + " ÷ " + question.secondOperand);
        if (overlayController != null) {
            overlayController.startDropAnimation();
        }
    }

    /**
     * Hides losebackground while the shop is open. resumeButton makes it visible again.
     */
    public final void buyCoins(View view) {
        findCachedView(ViewIds.coinsShopPopWindow).setVisibility(View.VISIBLE);
        findCachedView(ViewIds.losebackground).setVisibility(View.INVISIBLE);
        disableControls();
        findCachedView(ViewIds.darkView).setVisibility(View.VISIBLE);
    }

    /**
     * Opens the hint over the dark overlay and freezes the round.
     */
    public final void showHint(View view) {
        question.showHint();
        findCachedView(ViewIds.darkView).setVisibility(View.VISIBLE);
        disableControls();
    }

    /**
     * Resumes from remainingTime, then restores losebackground and hides the drop animator's
     * views.
     */
    public final void resumeButton(View view) {
        resumeGame();
        findCachedView(ViewIds.losebackground).setVisibility(View.VISIBLE);
        if (overlayController != null) {
            overlayController.hideViews();
        }
    }

    public final void muteOrPlaySound(View view) {
        soundManager.toggleMute();
    }

    private void setControlsEnabled(boolean enabled) {
        // These five side controls are toggled together. The answer buttons are not included.
        for (int control : new int[]{ViewIds.repeatButton, ViewIds.buyRepeats, ViewIds.muteButton, ViewIds.buyCoins, ViewIds.hintButton}) {
            findCachedView(control).setEnabled(enabled);
        }
    }

    /** Disables the side controls, cancels the countdown and pauses the drop animation. */
    public final void disableControls() {
        // Every popup path calls this, so opening any popup stops the countdown before it can end
        // the run.
        setControlsEnabled(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (overlayController != null) {
            overlayController.pauseDrop();
        }
    }

    /**
     * Back resumes the game over a pause, quit, hint, repeats or shop window (returns to the intro
     * before it is started), opens the game over screen over its popup, and otherwise shows the
     * quit popup (with the dark overlay and a frozen round unless the intro window was showing).
     */
    @Override
    public void onBackPressed() {
        // The first check covers five popups. The game over popup and the intro have their own
        // branches below.
        if (isShown(ViewIds.pausePopWindow) || isShown(ViewIds.quitPopWindow) || isShown(ViewIds.hintPopWindow)
                || isShown(ViewIds.buyRepeatsPopWindow) || isShown(ViewIds.coinsShopPopWindow)) {
            // Before the intro's start button no round has begun: back returns to the intro.
            if (firstTimeAnimation) {
                findCachedView(ViewIds.quitPopWindow).setVisibility(View.INVISIBLE);
                findCachedView(ViewIds.firstPopWindow).setVisibility(View.VISIBLE);
                return;
            }
            // Resumes from remainingTime and hides the animator's pause views.
            resumeGame();
            if (overlayController != null) {
                overlayController.hideViews();
            }
            return;
        }
        // Back on the game over popup goes on to the GameOverDivide screen.
        if (isShown(ViewIds.gameOverPopWindow)) {
            openGameOver();
            return;
        }
        findCachedView(ViewIds.quitPopWindow).setVisibility(View.VISIBLE);
        // Over the intro, the intro is swapped for the quit popup without freezing, because no
        // countdown runs yet.
        if (isShown(ViewIds.firstPopWindow)) {
            findCachedView(ViewIds.firstPopWindow).setVisibility(View.INVISIBLE);
        } else {
            findCachedView(ViewIds.darkView).setVisibility(View.VISIBLE);
            disableControls();
        }
    }

    /** Uses one repeat: the countdown gets remainingTime + 5000 ms and the drop repeats. */
    public final void repeatAnimation(View view) {
        // Hides the repeat views and uses one repeat.
        repeatController.hideViews();
        repeatController.useRepeat();
        if (countDownTimer != null) {
            // The old countdown is cancelled first, so its onFinish cannot end the run while the
            // extended one runs.
            countDownTimer.cancel();
        }
        // Adds 5000 ms to what was left. For example, 1800 ms remaining gives a 6800 ms countdown.
        countdownMillis = remainingTime + 5000;
        countDownTimer = newCountdown(countdownMillis, true, false);
        countDownTimer.start();
        if (overlayController != null && overlayController.animator != null) {
            // Repeats once for each repeat used this round (tapCount is reset in startRound).
            overlayController.animator.setRepeatCount(repeatController.tapCount);
            // Clearing the listeners first means each use adds exactly one repeat listener.
            overlayController.animator.removeAllListeners();
            overlayController.animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    // Each time the drop repeats, the answers slide out.
                    repeatController.slideOutAnswers();
                }
            });
        }
    }

    /**
     * Exposes the same "sharedPrefFile" preferences that hold "coins".
     */
    public SharedPreferences getCoinPrefs() {
        return sharedPreferences;
    }

    /**
     * Opens the GameOverDivide screen.
     */
    public final void endGame(View view) {
        openGameOver();
    }

    /** Looks views up by id once and caches them. */
    public View findCachedView(int id) {
        // The cache map is created on the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A lookup that returns null is stored as null, so later calls look that id up again.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final void openGameOver() {
        // Passes the score and level to GameOverDivide under the "score" and "level" extras.
        startActivity(new Intent(this, GameOverDivide.class).putExtra("score", correctAnswers).putExtra("level", level));
    }

    public final void playAgain(View view) {
        // Restarts the same level in a new Division.
        startActivity(new Intent(getApplicationContext(), Division.class).putExtra("level", level));
    }

    public final void backHome(View view) {
        // Opens MainActivity.
        startActivity(new Intent(this, MainActivity.class));
    }

    public final void quitGame(View view) {
        // The countdown is cancelled first, so its onFinish cannot show the game over popup after
        // quitting.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        f.a();
    }

    /**
     * Static accessor for the current billingClient field, which setUpCoinProduct may replace.
     */
    public static c_2 getBillingClient(Division activity) {
        return activity.billingClient;
    }

    /**
     * Stores the product id that the purchase flow, handlePurchases and the consume callback read.
     */
    public final void setPurchaseSku(String sku) {
        purchaseSku = sku;
    }
}
