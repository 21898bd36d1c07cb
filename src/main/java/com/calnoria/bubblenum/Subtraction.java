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
import app.ads.ElasticInterpolator;
import app.ads.MathQuestion;
import app.ads.MobileButtonPosition;
import app.ads.RepeatController;
import app.ads.SoundController;
import app.ads.SubtractionContinueRewardedLoadCallback;
import app.ads.SubtractionInterstitialLoadCallback;
import app.ads.SubtractionPurchaseListener;
import app.ads.SubtractionRewardedLoadCallback;
import app.ads.ViewIds;
import app.common.AppUtils;
import c.d.b.a.a.f;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Activity for the subtraction game mode, run as the multiplication screen runs its own: a 5000 ms
 * countdown per round, a wrong answer or an expired countdown ends the run with the game over
 * popup, and answering all of the level's questions shows the level complete window. Its app.ads
 * callbacks (Subtraction*) reach it through findCachedView and the public fields below, and it
 * receives purchase updates from the billing client through d().
 */
public final class Subtraction extends AppCompatActivity implements k {

    /**
     * Replaced by a new client when a coin button finds this one disconnected. launchPurchaseFlow
     * always uses the current one.
     */
    public c_2 billingClient;
    /**
     * Right answers in this run. It is the score passed to the game over screen and is tested
     * against question.maxRounds.
     */
    public int correctAnswers;
    /** The coins rewarded ad, set by SubtractionRewardedLoadCallback. */
    public c.d.b.a.a.i0.b_2 coinsAd;
    /** The continue rewarded ad, set by SubtractionContinueRewardedLoadCallback. */
    public c.d.b.a.a.i0.b_2 continueAd;
    /** The level-end interstitial, set by SubtractionInterstitialLoadCallback. */
    public c.d.b.a.a.c0.a_2 interstitialAd;
    /** Set when the continue ad's reward was earned; closing the ad then restores the game. */
    public boolean continueRewardEarned;
    public MathQuestion question;
    public SoundController soundManager;
    public SharedPreferences sharedPreferences;
    public CountDownTimer countDownTimer;
    /**
     * Time left in the current countdown, updated on each 100 ms tick. resumeGame continues the
     * round from it.
     */
    public long remainingTime;
    /**
     * Mirrors the "coins" preference. Every change below is saved at once.
     */
    public int coins;
    public BonusReward bonusManager;
    public ButtonDropAnimator overlayController;
    public MobileButtonPosition buttonPosition;
    public Animation buttonAnimation;
    public HashMap<Integer, View> viewCache;
    /**
     * Comes from the "level" extra, or 1 when the extra is absent. Level 20 shows no next level
     * button.
     */
    public int level = 1;
    public ArrayList<Integer> answerOptions = new ArrayList<>();
    public ArrayList<Double> answerValues = new ArrayList<>();
    public boolean firstTimeSubtract = true;
    public long countdownMillis = 5000L;
    /**
     * Read from the "disableAds" preference. When it is set, no level interstitial loads and the
     * level-end buttons show at once.
     */
    public boolean adsDisabled;
    /** The product id of the current purchase, set by the coin buttons and read when consumed. */
    public String purchaseSku = "";
    public SharedPreferences levelsPreferences;
    /**
     * Stays true until the intro's start button is tapped. While it is true, back from a popup
     * returns to the intro.
     */
    public boolean firstTimeAnimation = true;
    public RepeatController repeatController;

    /**
     * Starts a purchase query for one "inapp" item; the reply goes to SubtractionPurchaseListener.
     */
    public static final void launchPurchaseFlow(Subtraction activity, String itemId) {
        ArrayList<String> itemIds = new ArrayList<>();
        itemIds.add(itemId);
        m params = new m();
        params.a = "inapp";
        params.b = itemIds;
        // billingClient is created in onCreate, before any coin button can be tapped.
        activity.billingClient.e(params, new SubtractionPurchaseListener(activity));
    }

    public static final c_2 getBillingClient(Subtraction activity) {
        return activity.billingClient;
    }

    /**
     * Purchase update callback. Code 0 with a list hands the purchases on, code 7 reloads owned
     * "inapp" purchases, code 1 shows a cancel message, and any other code the result's b text.
     */
    @Override
    public void d(g billingResult, List<? extends c.a.a.a.j> purchases) {
        // Code 0 with a null list is neither 7 nor 1, so it falls through to the toast with the b
        // text.
        if (billingResult.a == 0 && purchases != null) {
            handlePurchases(purchases);
            return;
        }
        if (billingResult.a == 7) {
            // A null owned list handles nothing.
            List<c.a.a.a.j> owned = this.billingClient.d("inapp").a;
            if (owned != null) {
                handlePurchases(owned);
            }
            return;
        }
        Toast.makeText(getApplicationContext(), billingResult.a == 1 ? "Purchase Canceled" : "Error " + billingResult.b, Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles only purchases of purchaseSku. State 1 is verified, consumed and granted; state 2
     * reports a pending transaction, state 0 an unknown status. A purchase that fails the
     * signature check ends the method.
     */
    public final void handlePurchases(List<? extends c.a.a.a.j> purchases) {
        for (c.a.a.a.j purchase : purchases) {
            // Only the product last chosen on a coin button is handled. Purchases of any other id
            // are skipped.
            if (!Intrinsics.areEqual(purchaseSku, purchase.c())) {
                continue;
            }
            // State 1 goes on to verification. States 2 and 0 only show a message, and any other
            // state is skipped silently.
            if (purchase.a() != 1) {
                if (purchase.a() == 2) {
                    Toast.makeText(getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();
                } else if (purchase.a() == 0) {
                    Toast.makeText(getApplicationContext(), "Purchase Status Unknown", Toast.LENGTH_SHORT).show();
                }
                continue;
            }
            boolean validSignature = false;
            try {
                // An IOException leaves validSignature false and counts as an invalid purchase.
                validSignature = AppUtils.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", purchase.a, purchase.b);
            } catch (IOException ignored) {
            }
            if (!validSignature) {
                Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                return;
            }
            // A consume is sent only when purchase.d() is false. Coins are granted only when the
            // consume answers with code 0.
            if (!purchase.d()) {
                String purchaseToken = purchase.b();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                c.a.a.a.h consumeParams = new c.a.a.a.h();
                consumeParams.a = purchaseToken;
                this.billingClient.a(consumeParams, (result, token) -> {
                    // As in multiplication, the amount is read from purchaseSku when the consume
                    // answers; every id other than the first three grants 10000.
                    if (result.a == 0) {
                        int amount = purchaseSku.equals("500_coins") ? 500 : purchaseSku.equals("2000_coins") ? 2000
                                : purchaseSku.equals("6000_coins") ? 6000 : 10000;
                        coins += amount;
                        ((TextView) findCachedView(ViewIds.coinsTextView)).setText(String.valueOf(coins));
                        // Saved inside the callback, so the purchased coins are stored as soon as
                        // the consume succeeds.
                        sharedPreferences.edit().putInt("coins", coins).apply();
                        Toast.makeText(getApplicationContext(), "You purchased " + amount + " coins", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    public final void showGameOver() {
        // The countdown is cancelled before the popup shows, so its onFinish cannot show game over
        // a second time.
        disableControls();
        findCachedView(ViewIds.gameOverPopWindow).setVisibility(View.VISIBLE);
        findCachedView(ViewIds.darkView).setVisibility(View.VISIBLE);
    }

    /**
     * Built on each call from the view cache, in the order first to fourth.
     */
    private Button[] answerButtons() {
        return new Button[]{(Button) findCachedView(ViewIds.firstAnswerSubtract), (Button) findCachedView(ViewIds.secondAnswerSubtract),
                (Button) findCachedView(ViewIds.thirdAnswerSubtract), (Button) findCachedView(ViewIds.fourthAnswerSubtract)};
    }

    /**
     * Handles a tap on one of the four answer buttons (tags "0" to "3"). All four are disabled
     * first so a second tap cannot count twice; the tag is compared with question.correctIndex.
     */
    public final void chooseAnswerSubtract(final View answerView) {
        for (Button button : answerButtons()) {
            button.setEnabled(false);
        }
        // The tag is compared as a string, so each tag must be the plain digit of its index.
        if (!answerView.getTag().toString().equals(String.valueOf(question.correctIndex))) {
            // muted is compared with Boolean.FALSE, so a null value plays no sound.
            if (Intrinsics.areEqual(soundManager.muted, Boolean.FALSE)) {
                soundManager.playWrongSound();
            }
            // On a wrong answer all four buttons stay disabled and the run ends.
            answerView.setBackgroundResource(R.drawable.redround);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            showGameOver();
            return;
        }
        answerView.setBackgroundResource(R.drawable.greenround);
        correctAnswers += 1;
        ((ProgressBar) findCachedView(ViewIds.answerProgress)).setProgress(correctAnswers);
        // Every right answer also earns one coin, saved at once.
        coins += 1;
        sharedPreferences.edit().putInt("coins", coins).apply();

        // Checked after the increment, so the last right answer completes the level.
        if (correctAnswers == question.maxRounds) {
            completeLevel();
        }
        ((TextView) findCachedView(ViewIds.scoreCounterTextView)).setText(correctAnswers + " / " + question.maxRounds);
        ((TextView) findCachedView(ViewIds.coinsTextView)).setText(String.valueOf(coins));
        if (Intrinsics.areEqual(soundManager.muted, Boolean.FALSE)) {
            soundManager.playTapSound();
        }
        if (overlayController != null && overlayController.animator != null) {
            overlayController.animator.cancel();
        }
        Animation bounceAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceAnim.setInterpolator(new ElasticInterpolator(0.2, 20.0));
        answerView.startAnimation(bounceAnim);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // After a 250 ms pause the next round starts, unless the level complete window shows.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (findCachedView(ViewIds.levelCompleteWindow).getVisibility() == View.VISIBLE) {
                if (overlayController != null && overlayController.animator != null) {
                    overlayController.animator.cancel();
                }
            } else {
                // Only the tapped button was recoloured, so only it is reset before the next
                // round.
                answerView.setBackgroundResource(R.drawable.blueround);
                startRound();
            }
        }, 250L);
    }

    /**
     * The last right answer of the level: with ads on, the level-end interstitial loads and the
     * navigation buttons wait for it (SubtractionInterstitialLoadCallback); then confetti, the
     * bonus, the level complete window and the next level unlocked.
     */
    private void completeLevel() {
        if (!adsDisabled) {
            c.d.b.a.a.c0.a_2.a(this, "YOUR_LEVEL_INTERSTITIAL_AD_UNIT_ID", new f(new f.a_2()), new SubtractionInterstitialLoadCallback(this));
        } else {
            findCachedView(ViewIds.InterLoading).setVisibility(View.INVISIBLE);
        }
        // With ads on, the next, home and third buttons stay hidden until the interstitial
        // callback shows them.
        int navigation = adsDisabled ? View.VISIBLE : View.INVISIBLE;
        findCachedView(ViewIds.nextLevelButtonID).setVisibility(navigation);
        findCachedView(ViewIds.levelHomeButton).setVisibility(navigation);
        findCachedView(ViewIds.button4).setVisibility(navigation);
        disableControls();

        ConstraintLayout layout = (ConstraintLayout) findCachedView(ViewIds.layout);
        int[] colors = {Color.GREEN, Color.BLUE, Color.RED, Color.YELLOW, Color.rgb(255, 127, 0)};
        // Bursts at half the width and two fifths of the height. Integer division comes first, so
        // a height of 1001 px gives y = 1001 / 5 * 2 = 400.
        CommonConfetti.explosion(layout, layout.getWidth() / 2, layout.getHeight() / 5 * 2, colors).oneShot();

        // No next level after level 20
        if (level == 20) {
            findCachedView(ViewIds.nextLevelButtonID).setVisibility(View.INVISIBLE);
        }
        // The bonus is added and saved before claimReward runs, and the displayed bonus is also
        // read before it.
        coins += bonusManager.amount;
        sharedPreferences.edit().putInt("coins", coins).apply();
        ((TextView) findCachedView(ViewIds.bonusCoinsTextView)).setText(String.valueOf(bonusManager.amount));
        ((TextView) findCachedView(ViewIds.multiplyLevelCompletedTextView)).setText(getString(R.string.level) + " " + level);
        ((TextView) findCachedView(ViewIds.multiplyScoreTextView)).setText(String.valueOf(correctAnswers));
        ((TextView) findCachedView(ViewIds.levelCoinsTextView)).setText(String.valueOf(coins));
        bonusManager.claimReward();
        if (Intrinsics.areEqual(soundManager.muted, Boolean.FALSE)) {
            soundManager.playLevelCompleteSound();
        }
    }

    public final void nextLevelButton(View view) {
        // Opens a new Subtraction at level + 1 on top of this one, which is not finished.
        startActivity(new Intent(getApplicationContext(), Subtraction.class).putExtra("level", level + 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subtraction);
        AppUtils.initActivity(this);

        // Once connected, purchases already owned are handled, so one never consumed is granted.
        this.billingClient = new d_2(null, this, this);
        this.billingClient.f(new e() {
            @Override
            public void b() {
            }

            @Override
            public void a(g billingResult) {
                if (billingResult.a == 0) {
                    List<c.a.a.a.j> purchases = billingClient.d("inapp").a;
                    if (purchases != null && purchases.size() > 0) {
                        handlePurchases(purchases);
                    }
                }
            }
        });
        this.buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.buttonscale);
        // "sharedPrefFile" holds coins and disableAds. "levelsData" holds the intro, subtraction
        // hint and mute flags.
        this.sharedPreferences = getSharedPreferences("sharedPrefFile", Context.MODE_PRIVATE);
        this.levelsPreferences = getSharedPreferences("levelsData", Context.MODE_PRIVATE);
        this.adsDisabled = sharedPreferences.getBoolean("disableAds", false);
        this.firstTimeAnimation = levelsPreferences.getBoolean("firstTimeAnimation", true);

        // A missing extra gives level 1.
        this.level = getIntent().getIntExtra("level", 1);
        ((TextView) findCachedView(ViewIds.currentLevel)).setText(String.valueOf(level));
        this.coins = sharedPreferences.getInt("coins", 0);
        ((TextView) findCachedView(ViewIds.coinsTextView)).setText(String.valueOf(coins));

        // Built only after level is read, because it takes the level.
        this.bonusManager = new BonusReward(sharedPreferences, "subtract", level, findCachedView(ViewIds.darkView),
                (CardView) findCachedView(ViewIds.levelCompleteWindow), (TextView) findCachedView(ViewIds.scoreCounterTextView), levelsPreferences);

        final Button[] answers = answerButtons();
        // correctAnswers is an int, so MathQuestion receives its current value, 0.
        this.question = new MathQuestion((Button) findCachedView(ViewIds.hintButton), (CardView) findCachedView(ViewIds.hintPopWindow),
                (TextView) findCachedView(ViewIds.hint), answerValues, level, correctAnswers, "subtract", answerOptions,
                answers[0], answers[1], answers[2], answers[3]);
        ((TextView) findCachedView(ViewIds.scoreCounterTextView)).setText(correctAnswers + " / " + question.maxRounds);
        ProgressBar answerProgress = (ProgressBar) findCachedView(ViewIds.answerProgress);
        // The maximum is the round count, so the progress value always equals correctAnswers.
        answerProgress.setMax(question.maxRounds);
        answerProgress.setProgress(0);

        this.soundManager = new SoundController((Button) findCachedView(ViewIds.muteButton), levelsPreferences);
        this.repeatController = new RepeatController((ImageView) findCachedView(ViewIds.losebackground2),
                (ImageView) findCachedView(ViewIds.losebackground), sharedPreferences, this,
                (ConstraintLayout) findCachedView(ViewIds.layout), (Button) findCachedView(ViewIds.repeatButton),
                (TextView) findCachedView(ViewIds.repeatCounterTextView), answers[0], answers[1], answers[2], answers[3]);
        repeatController.showViews();
        ((TextView) findCachedView(ViewIds.repeatCounterTextView)).setText(String.valueOf(repeatController.repeatCounter));

        // A right answer plays soundTapId (correct), a wrong answer or the countdown's end
        // soundWrongId (incorrect), and a completed level soundCorrectId (levelcomplete).
        soundManager.soundTapId = soundManager.soundPool.load(this, R.raw.correct, 1);
        soundManager.soundWrongId = soundManager.soundPool.load(this, R.raw.incorrect, 1);
        soundManager.soundCorrectId = soundManager.soundPool.load(this, R.raw.levelcomplete, 2);
        soundManager.muted = levelsPreferences.getBoolean("mute", false);
        if (soundManager.muted) {
            findCachedView(ViewIds.muteButton).setBackgroundResource(R.drawable.finalmute);
        }
        question.showHintSymbol();

        // On a first run the answers stay disabled while the button position is recorded and the
        // intro popup shows; the round then starts from startGame.
        answers[0].getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstTimeAnimation) {
                    for (Button button : answers) {
                        button.setEnabled(false);
                    }
                    buttonPosition = new MobileButtonPosition(levelsPreferences, answers[0]);
                    buttonPosition.recordButtonPosition();
                    overlayController = newDropAnimator();
                    findCachedView(ViewIds.darkView).setVisibility(View.VISIBLE);
                    findCachedView(ViewIds.firstPopWindow).setVisibility(View.VISIBLE);
                }
                // Removed after the first layout, so the intro setup runs only once.
                answers[0].getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Without the intro, the round starts here in onCreate, before the first layout.
        if (!firstTimeAnimation) {
            this.overlayController = newDropAnimator();
            startRound();
        }

        // From level 3 on, the subtraction hint opens once by itself; the flag is saved at once.
        this.firstTimeSubtract = levelsPreferences.getBoolean("firstTimeSubtract", true);
        if (level >= 3 && firstTimeSubtract) {
            // The round that may have started above is frozen by disableControls. The full 5000 ms
            // lets resuming from this hint give a whole round.
            this.remainingTime = 5000L;
            disableControls();
            question.showHint();
            this.firstTimeSubtract = false;
            levelsPreferences.edit().putBoolean("firstTimeSubtract", false).apply();
        }

        // The two rewarded ad buttons: the coins ad and the continue ad.
        findCachedView(ViewIds.firstCoinButton).setOnClickListener(clicked -> loadRewardedAd(ViewIds.firstCoinButton, R.drawable.greylong,
                "YOUR_COINS_REWARDED_AD_UNIT_ID", new SubtractionRewardedLoadCallback(this)));
        findCachedView(ViewIds.continueButton).setOnClickListener(clicked -> loadRewardedAd(ViewIds.continueButton, R.drawable.greylongsmall,
                "YOUR_CONTINUE_REWARDED_AD_UNIT_ID", new SubtractionContinueRewardedLoadCallback(this)));

        // These ids must match the amounts handlePurchases grants: 500, 2000 and 6000 by name, and
        // 10000 for any other id.
        setCoinProductButton(ViewIds.secondCoinButton, "500_coins");
        setCoinProductButton(ViewIds.thirdCoinButton, "2000_coins");
        setCoinProductButton(ViewIds.fourthCoinButton, "6000_coins");
        setCoinProductButton(ViewIds.fifthCoinButton, "10000_coins");
    }

    /**
     * The button shows "Loading", turns grey and is disabled before the request is sent, so a
     * second tap cannot send it again; the load callback restores it.
     */
    private void loadRewardedAd(int buttonId, int greyBackground, String adUnitId, c.d.b.a.a.i0.c_2 loadCallback) {
        Button button = (Button) findCachedView(buttonId);
        button.startAnimation(buttonAnimation);
        button.setText("Loading");
        button.setBackgroundResource(greyBackground);
        button.setEnabled(false);
        c.d.b.a.a.i0.b_2.a(this, adUnitId, new f(new f.a_2()), loadCallback);
    }

    /**
     * A coin product button. If the client is connected the purchase starts at once; otherwise a
     * new client is connected and the purchase starts when the connection succeeds.
     */
    private void setCoinProductButton(int buttonId, String sku) {
        Button button = (Button) findCachedView(buttonId);
        button.setOnClickListener(clicked -> {
            button.startAnimation(buttonAnimation);
            // Set before the flow starts, because both the purchase handling and the consume
            // answer read it later.
            purchaseSku = sku;
            if (billingClient.b()) {
                launchPurchaseFlow(this, purchaseSku);
                return;
            }
            // A disconnected client is replaced rather than reconnected. The new client keeps this
            // activity as its purchase listener.
            billingClient = new d_2(null, this, this);
            billingClient.f(new e() {
                @Override
                public void b() {
                }

                @Override
                public void a(g billingResult) {
                    if (billingResult.a == 0) {
                        launchPurchaseFlow(Subtraction.this, purchaseSku);
                    } else {
                        Toast.makeText(getApplicationContext(), "Error " + billingResult.b, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        });
    }

    private ButtonDropAnimator newDropAnimator() {
        Button[] answers = answerButtons();
        return new ButtonDropAnimator(levelsPreferences, (CardView) findCachedView(ViewIds.hintPopWindow),
                answers[0], answers[1], answers[2], answers[3], (Button) findCachedView(ViewIds.pauseButton),
                findCachedView(ViewIds.darkView), (CardView) findCachedView(ViewIds.pausePopWindow),
                (CardView) findCachedView(ViewIds.levelCompleteWindow));
    }

    /**
     * A countdown of millis that records the time left; with showRepeats it shows the repeat views
     * in its last 5000 ms, and it stops the round if the hint popup opens. Its end is a loss.
     */
    private CountDownTimer newCountdown(long millis, final boolean showRepeats) {
        // With 100 ms ticks, remainingTime lags the real time left by at most about one tick.
        return new CountDownTimer(millis, 100L) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                // In a 5000 ms round the repeat views show from the first tick. In a 7000 ms
                // repeat countdown they show after about 2000 ms.
                if (showRepeats && millisUntilFinished <= 5000) {
                    repeatController.showViews();
                    // A hint opened mid-round freezes the round here as well.
                    if (findCachedView(ViewIds.hintPopWindow).getVisibility() == View.VISIBLE) {
                        disableControls();
                    }
                }
            }

            @Override
            public void onFinish() {
                disableControls();
                if (Intrinsics.areEqual(soundManager.muted, Boolean.FALSE)) {
                    soundManager.playWrongSound();
                }
                showGameOver();
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the level complete window shows, the drop animation and countdown stay stopped.
        if (findCachedView(ViewIds.levelCompleteWindow).getVisibility() == View.VISIBLE) {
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
        // The animation is paused, but the countdown is cancelled. onRestart then starts a fresh
        // 5000 ms countdown rather than continuing from remainingTime.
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
        restartTimer();
    }

    public final void buyRepeats(View view) {
        // Three repeats cost 250 coins.
        if (coins >= 250) {
            repeatController.addRepeats();
            // Coins are taken only after addRepeats, and only when at least 250 are held.
            coins -= 250;
            ((TextView) findCachedView(ViewIds.coinsTextView)).setText(String.valueOf(coins));
            sharedPreferences.edit().putInt("coins", coins).apply();
            Toast.makeText(this, "You purchased 3 repeats", Toast.LENGTH_SHORT).show();
            return;
        }
        ((TextView) findCachedView(ViewIds.warningTextView)).setText("Not enough coins");
    }

    public final void pauseButton(View view) {
        disableControls();
        if (overlayController != null) {
            overlayController.showHintViews();
        }
    }

    /**
     * Continues the round with remainingTime as its length, hides every popup and enables the side
     * controls again.
     */
    public final void resumeGame() {
        // showRepeats is false, so a resumed countdown never shows the repeat views by itself.
        countDownTimer = newCountdown(remainingTime, false);
        countDownTimer.start();
        if (overlayController != null) {
            overlayController.resumeDrop();
        }
        for (int id : new int[]{ViewIds.quitPopWindow, ViewIds.hintPopWindow, ViewIds.buyRepeatsPopWindow,
                ViewIds.coinsShopPopWindow, ViewIds.gameOverPopWindow}) {
            findCachedView(id).setVisibility(View.INVISIBLE);
        }
        setSideControlsEnabled(true);
    }

    /**
     * A new 5000 ms countdown (after a restart, or the continue ad); it and the drop animation
     * only start when no popup window is showing.
     */
    public void restartTimer() {
        // The countdown is always created, even when a popup keeps it from starting. A later
        // resumeGame replaces it.
        countDownTimer = newCountdown(5000L, true);
        if (!popupShowing() && findCachedView(ViewIds.gameOverPopWindow).getVisibility() != View.VISIBLE
                && findCachedView(ViewIds.firstPopWindow).getVisibility() != View.VISIBLE) {
            countDownTimer.start();
            if (overlayController != null) {
                overlayController.startDropAnimation();
            }
        }
    }

    /**
     * The game over and intro windows are not counted here. Callers test them separately.
     */
    private boolean popupShowing() {
        for (int id : new int[]{ViewIds.pausePopWindow, ViewIds.quitPopWindow, ViewIds.hintPopWindow,
                ViewIds.buyRepeatsPopWindow, ViewIds.coinsShopPopWindow}) {
            if (findCachedView(id).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    public final void showBuyRepeatsWindow(View view) {
        findCachedView(ViewIds.buyRepeatsPopWindow).setVisibility(View.VISIBLE);
        disableControls();
        findCachedView(ViewIds.darkView).setVisibility(View.VISIBLE);
    }

    public final void startGame(View view) {
        findCachedView(ViewIds.darkView).setVisibility(View.INVISIBLE);
        findCachedView(ViewIds.firstPopWindow).setVisibility(View.INVISIBLE);
        // Cleared before startRound, so back no longer returns to the intro.
        firstTimeAnimation = false;
        startRound();
    }

    /**
     * Starts a fresh round: resets the repeats used, starts a new 5000 ms countdown, asks for the
     * next question, shows it as "a - b" and restarts the drop animation.
     */
    public final void startRound() {
        // A new round starts with no repeats used, so the drop animation repeats no extra times
        // until a repeat is used.
        repeatController.tapCount = 0;
        countDownTimer = newCountdown(5000L, true);
        countDownTimer.start();
        question.generateQuestion();
        ((TextView) findViewById(R.id.subtractionQuestion)).setText(question.firstOperand + " - " + question.secondOperand);
        if (overlayController != null) {
            overlayController.startDropAnimation();
        }
    }

    public final void buyCoins(View view) {
        findCachedView(ViewIds.coinsShopPopWindow).setVisibility(View.VISIBLE);
        // Hidden while the shop shows. resumeButton makes it visible again.
        findCachedView(ViewIds.losebackground).setVisibility(View.INVISIBLE);
        disableControls();
        findCachedView(ViewIds.darkView).setVisibility(View.VISIBLE);
    }

    public final void showHint(View view) {
        question.showHint();
        findCachedView(ViewIds.darkView).setVisibility(View.VISIBLE);
        disableControls();
    }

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

    private void setSideControlsEnabled(boolean enabled) {
        for (int id : new int[]{ViewIds.repeatButton, ViewIds.buyRepeats, ViewIds.muteButton, ViewIds.buyCoins, ViewIds.hintButton}) {
            findCachedView(id).setEnabled(enabled);
        }
    }

    /**
     * Disables the side controls, cancels the countdown and pauses the drop animation; every popup
     * and the game over path rely on this to freeze the round.
     */
    public final void disableControls() {
        setSideControlsEnabled(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (overlayController != null) {
            overlayController.pauseDrop();
        }
    }

    /**
     * The back key resumes the game when a pause, quit, hint, repeats or shop window shows (before
     * the intro is started it returns to the intro), and opens the game over screen when that
     * popup shows. Otherwise it shows the quit popup, with the dark overlay only when the intro
     * window was not showing.
     */
    @Override
    public void onBackPressed() {
        if (!popupShowing()) {
            if (findCachedView(ViewIds.gameOverPopWindow).getVisibility() == View.VISIBLE) {
                openGameOver();
                return;
            }
            findCachedView(ViewIds.quitPopWindow).setVisibility(View.VISIBLE);
            // Over the intro, the dark overlay already shows and no round is running, so the intro
            // is only swapped for the quit popup.
            if (findCachedView(ViewIds.firstPopWindow).getVisibility() == View.VISIBLE) {
                findCachedView(ViewIds.firstPopWindow).setVisibility(View.INVISIBLE);
            } else {
                findCachedView(ViewIds.darkView).setVisibility(View.VISIBLE);
                disableControls();
            }
            return;
        }
        // Before the intro's start button no round has begun: back returns to the intro.
        if (firstTimeAnimation) {
            findCachedView(ViewIds.quitPopWindow).setVisibility(View.INVISIBLE);
            findCachedView(ViewIds.firstPopWindow).setVisibility(View.VISIBLE);
            return;
        }
        resumeGame();
        if (overlayController != null) {
            overlayController.hideViews();
        }
    }

    /**
     * Uses one repeat: the countdown gets 5000 ms more than the time left, and the drop animation
     * repeats once for each repeat used this round.
     */
    public final void repeatAnimation(View view) {
        repeatController.hideViews();
        repeatController.useRepeat();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // For example, 1200 ms left gives a 6200 ms countdown, and the repeat views return once
        // 5000 ms remain.
        countdownMillis = remainingTime + 5000;
        countDownTimer = newCountdown(countdownMillis, true);
        countDownTimer.start();
        if (overlayController != null && overlayController.animator != null) {
            overlayController.animator.setRepeatCount(repeatController.tapCount);
            // All listeners are cleared first, so only this one runs on each repeat. Any listener
            // added elsewhere is dropped as well.
            overlayController.animator.removeAllListeners();
            overlayController.animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    repeatController.slideOutAnswers();
                }
            });
        }
    }

    public SharedPreferences requirePreferences() {
        return sharedPreferences;
    }

    public final void endGame(View view) {
        openGameOver();
    }

    // looks views up by id once and caches them
    public View findCachedView(int id) {
        // A null lookup result is stored, but get then returns null, so that id is looked up again
        // on the next call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final void openGameOver() {
        // GameOverSubtract gets the score and level, and its play again reopens this mode at the
        // same level.
        startActivity(new Intent(this, GameOverSubtract.class).putExtra("score", correctAnswers).putExtra("level", level));
    }

    public final void playAgain(View view) {
        // Opens a new Subtraction at the same level on top of this one, which is not finished.
        startActivity(new Intent(getApplicationContext(), Subtraction.class).putExtra("level", level));
    }

    public final void backHome(View view) {
        startActivity(new Intent(this, MainActivity.class));
    }

    public final void quitGame(View view) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        f.a();
    }
}
