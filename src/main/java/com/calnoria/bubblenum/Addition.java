/*
 * Runs one addition level. onCreate reads the level from the intent, reads coins and settings from
 * two preference files, builds the question, sound, repeat and drop-animation helpers, and then
 * either shows the intro window or starts the first round. Each round pairs a countdown with the
 * drop animation, and chooseAnswer, the countdown's onFinish and the popup handlers move play
 * between rounds, pauses, game over and the level complete window. Coins are held in the coins
 * field and written back to "sharedPrefFile" after every change: from answers, the level bonus,
 * repeat purchases and consumed coin purchases.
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
import app.ads.AdditionPurchaseListener;
import app.ads.AdditionRewardedLoadCallback;
import app.ads.BonusReward;
import app.ads.ButtonDropAnimator;
import app.ads.ElasticInterpolator;
import app.ads.InterstitialLoadCallback;
import app.ads.MathQuestion;
import app.ads.MobileButtonPosition;
import app.ads.RepeatController;
import app.ads.RewardedLoadCallback;
import app.ads.SoundController;
import app.ads.ViewIds;
import app.common.AppUtils;
import c.d.b.a.a.f;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Activity for the addition game mode, run as multiplication runs its own: each round runs a
 * 5000 ms countdown; a wrong answer or an expired countdown ends the run with the game over popup,
 * and answering all of the level's questions shows the level complete window. MathQuestion has no
 * hint for add, so the hint button stays hidden. It also receives purchase updates from the billing
 * client through d().
 */
public final class Addition extends AppCompatActivity implements k {

    /**
     * Replaced by a new client in buyCoinsOnClick whenever b() on the current one returns false.
     */
    public c_2 billingClient;
    /**
     * Right answers in this level. It starts at 0 and is also the score passed to GameOverAdd and
     * shown in the level complete window.
     */
    public int correctAnswers;
    /** The coins ad, filled by RewardedLoadCallback. */
    public c.d.b.a.a.i0.b_2 coinsAd;
    public MathQuestion question;
    /** The continue ad, filled by AdditionRewardedLoadCallback. */
    public c.d.b.a.a.i0.b_2 continueAd;
    public SoundController soundManager;
    public SharedPreferences sharedPreferences;
    public CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the running countdown, written on every 100 ms tick. resumeGame
     * restarts from this value, and repeatAnimation adds 5000 to it.
     */
    public long remainingTime;
    /**
     * In-memory copy of the "coins" entry in sharedPreferences. Every change is followed by a
     * write of the whole value.
     */
    public int coins;
    public BonusReward bonusManager;
    public ButtonDropAnimator overlayController;
    public MobileButtonPosition buttonPosition;
    public Animation buttonAnimation;
    /** The level-end interstitial, filled by InterstitialLoadCallback. */
    public c.d.b.a.a.c0.a_2 interstitialAd;
    /** Filled lazily by findCachedView, keyed by view id. */
    public HashMap<Integer, View> viewCache;
    /**
     * Set from the "level" intent extra in onCreate, or 1 if the extra is absent. At level 20 the
     * next level button is hidden.
     */
    public int level = 1;
    /**
     * Both lists are handed to MathQuestion in onCreate; this activity does not read them itself.
     */
    public ArrayList<Integer> answerOptions = new ArrayList<>();
    public ArrayList<Double> answerValues = new ArrayList<>();
    /** Set by AdditionContinueRewardListener once the continue ad's reward is earned. */
    public boolean continueRewardEarned;
    /**
     * Only repeatAnimation writes and reads this, as the length of the countdown it has just
     * built.
     */
    public long countdownMillis = 5000L;
    public boolean adsDisabled;
    /**
     * Product id of the coin purchase in progress, set by buyCoinsOnClick before the purchase flow
     * starts. handlePurchases acts only on purchases with this id, and the consume callback picks
     * the coin amount from it.
     */
    public String purchaseSku = "";
    public SharedPreferences levelsPreferences;
    /**
     * Read from "levelsData" in onCreate and cleared by startGame. While it is true, no round has
     * started and back presses return to the intro.
     */
    public boolean firstTimeAnimation = true;
    public RepeatController repeatController;

    /**
     * Starts a purchase query for one "inapp" item. The reply goes to AdditionPurchaseListener for
     * this activity, and the billing client must already be connected.
     */
    public static final void launchPurchaseFlow(Addition activity, String itemId) {
        ArrayList<String> itemIds = new ArrayList<>();
        itemIds.add(itemId);
        m params = new m();
        params.a = "inapp";
        params.b = itemIds;
        activity.billingClient.e(params, new AdditionPurchaseListener(activity));
    }

    /**
     * When billingResult.a is 0 and the list is non-null, the list goes to handlePurchases. When
     * billingResult.a is 7, the list is read from billingClient.d("inapp").a instead. When it is
     * 1, a cancel toast shows. Any other case, including 0 with a null list, shows "Error "
     * followed by billingResult.b.
     */
    @Override
    public void d(g billingResult, List<? extends c.a.a.a.j> purchases) {
        if (billingResult.a == 0 && purchases != null) {
            handlePurchases(purchases);
            return;
        }
        if (billingResult.a == 7) {
            List<c.a.a.a.j> owned = this.billingClient.d("inapp").a;
            if (owned != null) {
                handlePurchases(owned);
            }
            return;
        }
        (billingResult.a == 1 ? Toast.makeText(getApplicationContext(), "Purchase Canceled", 0) : Toast.makeText(getApplicationContext(), "Error " + billingResult.b, 0)).show();
    }

    /**
     * Only purchases whose c() equals purchaseSku are looked at. An a() of 1 goes on to the
     * signature check and the consume. An a() of 2 shows the pending toast, 0 shows the
     * unknown-status toast, and any other value is skipped without a message. A failed signature
     * check returns, so later purchases in the list are not handled.
     */
    public final void handlePurchases(List<? extends c.a.a.a.j> purchases) {
        for (c.a.a.a.j purchase : purchases) {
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
            // verifyPurchase throws IOException when the key cannot be read. The catch below
            // leaves validSignature false, so that case is reported as an invalid purchase.
            boolean validSignature = false;
            try {
                String base64Key = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
                validSignature = AppUtils.verifyPurchase(base64Key, purchase.a, purchase.b);
            } catch (IOException ignored) {
            }

            if (!validSignature) {
                Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", 0).show();
                return;
            }

            // Only purchases for which d() is false are consumed; the consume grants the coins.
            if (!purchase.d()) {
                // purchase.b() serves as the token for the consume, while purchase.b is the
                // signature handed to verifyPurchase above.
                String purchaseToken = purchase.b();
                // A null token throws out of handlePurchases, which ends the loop and also throws
                // out of the caller, d() or the connection callback in onCreate.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                c.a.a.a.h consumeParams = new c.a.a.a.h();
                consumeParams.a = purchaseToken;
                this.billingClient.a(consumeParams, new i() {
                    @Override
                    public final void a(g billingResult, String purchaseToken) {
                        // The amount is chosen from purchaseSku when the callback runs; every
                        // product id other than the first three grants 10000.
                        if (billingResult.a == 0) {
                            // Example: with purchaseSku "2000_coins" and 40 coins held, coins
                            // become 2040, which is then shown, saved and announced in the toast.
                            int amount = Intrinsics.areEqual(purchaseSku, "500_coins") ? 500
                                    : Intrinsics.areEqual(purchaseSku, "2000_coins") ? 2000
                                    : Intrinsics.areEqual(purchaseSku, "6000_coins") ? 6000 : 10000;
                            coins += amount;
                            ((TextView) findCachedView(ViewIds.coinsTextView)).setText(String.valueOf(coins));
                            // getCoinPrefs returns this same sharedPreferences object, so this
                            // writes the same "coins" entry as chooseAnswer and buyRepeats.
                            getCoinPrefs().edit().putInt("coins", coins).apply();
                            Toast.makeText(getApplicationContext(), "You purchased " + amount + " coins", 0).show();
                        }
                    }
                });
            }
        }
    }

    public final void showGameOver() {
        // disableControls first cancels the countdown and pauses the drop, so neither keeps
        // running behind the popup.
        disableControls();
        findCachedView(ViewIds.gameOverPopWindow).setVisibility(View.VISIBLE);
        findCachedView(ViewIds.darkView).setVisibility(View.VISIBLE);
    }

    /**
     * Handles a tap on one of the four answer buttons. All four are disabled first so that a
     * second tap cannot count twice before the next round enables them again. The button's tag
     * ("0" to "3") is compared with the question's correctIndex.
     */
    public final void chooseAnswer(final View answerView) {
        findCachedView(ViewIds.firstAnswer).setEnabled(false);
        findCachedView(ViewIds.secondAnswer).setEnabled(false);
        findCachedView(ViewIds.thirdAnswer).setEnabled(false);
        findCachedView(ViewIds.fourthAnswer).setEnabled(false);

        MathQuestion question = this.question;
        // The tag and the index are compared as strings. With no question, String.valueOf gives
        // "null", which no tag "0" to "3" matches, so the tap counts as wrong.
        if (Intrinsics.areEqual(answerView.getTag().toString(), String.valueOf(question != null ? Integer.valueOf(question.correctIndex) : null))) {
            answerView.setBackgroundResource(R.drawable.greenround);
            this.correctAnswers += 1;
            ((ProgressBar) findCachedView(ViewIds.answerProgress)).setProgress(this.correctAnswers);
            // Each right answer earns one coin, saved at once.
            this.coins += 1;
            this.sharedPreferences.edit().putInt("coins", this.coins).apply();

            // With maxRounds 10, the tenth right answer makes correctAnswers 10 and completes the
            // level. The score line below then reads "10 / 10".
            if (question != null && this.correctAnswers == question.maxRounds) {
                completeLevel();
            }

            ((TextView) findCachedView(ViewIds.scoreCounterTextView)).setText(this.correctAnswers + " / " + (question != null ? Integer.valueOf(question.maxRounds) : null));
            ((TextView) findCachedView(ViewIds.coinsTextView)).setText(String.valueOf(this.coins));
            if (Intrinsics.areEqual(this.soundManager.muted, Boolean.FALSE)) {
                this.soundManager.playTapSound();
            }
            // Cancels the drop for the answered round; startRound starts it again for the next
            // one.
            if (this.overlayController != null && this.overlayController.animator != null) {
                this.overlayController.animator.cancel();
            }
            Animation bounceAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            bounceAnim.setInterpolator(new ElasticInterpolator(0.2, 20.0));
            answerView.startAnimation(bounceAnim);
            // Cancelled so the old countdown cannot end the run during the 250 ms before the next
            // round builds a new one.
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }

            // After a 250 ms pause, so the bounce animation can be seen, the next round starts
            // unless the level complete window is now showing.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // claimReward made this window visible when the level was completed, and that is
                // how the pending round is skipped.
                if (findCachedView(ViewIds.levelCompleteWindow).getVisibility() == View.VISIBLE) {
                    if (overlayController != null && overlayController.animator != null) {
                        overlayController.animator.cancel();
                    }
                } else {
                    answerView.setBackgroundResource(R.drawable.blueround);
                    startRound();
                }
            }, 250L);
        } else {
            if (Intrinsics.areEqual(this.soundManager.muted, Boolean.FALSE)) {
                this.soundManager.playWrongSound();
            }
            // No round follows a wrong answer, so the red background stays on the tapped button
            // behind the game over popup.
            answerView.setBackgroundResource(R.drawable.redround);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            showGameOver();
        }
    }

    /**
     * Fills the level complete window, adds the bonus and unlocks the next level (claimReward).
     * With ads on, the navigation buttons stay hidden while the level-end interstitial loads, and
     * InterstitialLoadCallback shows them once it closes or fails; with ads off they show at once.
     */
    private void completeLevel() {
        int navigation = this.adsDisabled ? View.VISIBLE : View.INVISIBLE;
        if (!this.adsDisabled) {
            c.d.b.a.a.c0.a_2.a(this, "YOUR_LEVEL_INTERSTITIAL_AD_UNIT_ID", new f(new f.a_2()), new InterstitialLoadCallback(this));
        } else {
            // With ads off no interstitial loads, so the loading indicator is hidden and the
            // navigation buttons show at once.
            findCachedView(ViewIds.InterLoading).setVisibility(View.INVISIBLE);
        }
        findCachedView(ViewIds.nextLevelButtonID).setVisibility(navigation);
        findCachedView(ViewIds.levelHomeButton).setVisibility(navigation);
        findCachedView(ViewIds.button4).setVisibility(navigation);

        disableControls();

        // The confetti starts from the horizontal centre at two fifths of the height.
        ConstraintLayout layout = (ConstraintLayout) findCachedView(ViewIds.layout);
        int[] colors = {Color.GREEN, Color.BLUE, Color.RED, Color.YELLOW, Color.rgb(255, 127, 0)};
        // For a 1080 by 1920 layout, the burst starts at x 540 and y 768, since 1920 / 5 = 384 and
        // 384 × 2 = 768.
        CommonConfetti.explosion(layout, layout.getWidth() / 2, layout.getHeight() / 5 * 2, colors).oneShot();

        // No next level after level 20
        if (this.level == 20) {
            findCachedView(ViewIds.nextLevelButtonID).setVisibility(View.INVISIBLE);
        }

        // The bonus is added and saved before claimReward is called.
        this.coins = this.coins + this.bonusManager.amount;
        this.sharedPreferences.edit().putInt("coins", this.coins).apply();
        ((TextView) findCachedView(ViewIds.bonusCoinsTextView)).setText(String.valueOf(this.bonusManager.amount));
        ((TextView) findCachedView(ViewIds.multiplyLevelCompletedTextView)).setText(getString(R.string.level) + " " + this.level);
        ((TextView) findCachedView(ViewIds.multiplyScoreTextView)).setText(String.valueOf(this.correctAnswers));
        ((TextView) findCachedView(ViewIds.levelCoinsTextView)).setText(String.valueOf(this.coins));
        // Runs after disableControls and the coin write. It is also what makes levelCompleteWindow
        // visible, which chooseAnswer's delayed step and onResume check.
        this.bonusManager.claimReward();

        if (Intrinsics.areEqual(this.soundManager.muted, Boolean.FALSE)) {
            this.soundManager.playLevelCompleteSound();
        }
    }

    public final void nextLevelButton(View view) {
        // Starts a new Addition at level + 1. At level 20 completeLevel hides this button, so
        // there is no way to reach level 21 here.
        Intent intent = new Intent(getApplicationContext(), Addition.class);
        intent.putExtra("level", this.level + 1);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addition);
        AppUtils.initActivity(this);

        // At startup the client is created and connected. On success, the purchases it lists for
        // "inapp" go through handlePurchases, so they are checked again at every start of this
        // screen.
        this.billingClient = new d_2(null, this, this);
        this.billingClient.f(new e() {
            @Override
            public void b() {
            }

            @Override
            public void a(g billingResult) {
                if (billingResult.a == 0) {
                    List<c.a.a.a.j> purchases = getBillingClient(Addition.this).d("inapp").a;
                    // A null or empty list is skipped, so nothing is shown when there are no
                    // purchases.
                    if (purchases != null && purchases.size() > 0) {
                        handlePurchases(purchases);
                    }
                }
            }
        });
        this.buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.buttonscale);
        this.sharedPreferences = getSharedPreferences("sharedPrefFile", Context.MODE_PRIVATE);
        this.levelsPreferences = getSharedPreferences("levelsData", Context.MODE_PRIVATE);
        this.adsDisabled = this.sharedPreferences.getBoolean("disableAds", false);
        this.firstTimeAnimation = this.levelsPreferences.getBoolean("firstTimeAnimation", true);

        this.level = getIntent().getIntExtra("level", 1);
        ((TextView) findCachedView(ViewIds.currentLevel)).setText(String.valueOf(this.level));

        this.coins = this.sharedPreferences.getInt("coins", 0);
        ((TextView) findCachedView(ViewIds.coinsTextView)).setText(String.valueOf(this.coins));

        // BonusReward is built from the level read just above.
        this.bonusManager = new BonusReward(this.sharedPreferences, "add", this.level,
                findCachedView(ViewIds.darkView), (CardView) findCachedView(ViewIds.levelCompleteWindow),
                (TextView) findCachedView(ViewIds.scoreCounterTextView), this.levelsPreferences);

        Button ans1 = (Button) findCachedView(ViewIds.firstAnswer);
        Button ans2 = (Button) findCachedView(ViewIds.secondAnswer);
        Button ans3 = (Button) findCachedView(ViewIds.thirdAnswer);
        Button ans4 = (Button) findCachedView(ViewIds.fourthAnswer);

        // correctAnswers is 0 here, because the activity has just been created.
        this.question = new MathQuestion((Button) findCachedView(ViewIds.hintButton), (CardView) findCachedView(ViewIds.hintPopWindow),
                (TextView) findCachedView(ViewIds.hint), this.answerValues, this.level, this.correctAnswers, "add", this.answerOptions,
                ans1, ans2, ans3, ans4);

        ((TextView) findCachedView(ViewIds.scoreCounterTextView)).setText(this.correctAnswers + " / " + this.question.maxRounds);
        ProgressBar answerProgress = (ProgressBar) findCachedView(ViewIds.answerProgress);
        // The bar runs from 0 to maxRounds, one step per right answer.
        answerProgress.setMax(this.question.maxRounds);
        answerProgress.setProgress(0);

        this.soundManager = new SoundController((Button) findCachedView(ViewIds.muteButton), this.levelsPreferences);

        this.repeatController = new RepeatController((ImageView) findCachedView(ViewIds.losebackground2),
                (ImageView) findCachedView(ViewIds.losebackground), this.sharedPreferences, this,
                (ConstraintLayout) findCachedView(ViewIds.layout), (Button) findCachedView(ViewIds.repeatButton),
                (TextView) findCachedView(ViewIds.repeatCounterTextView), ans1, ans2, ans3, ans4);
        this.repeatController.showViews();
        ((TextView) findCachedView(ViewIds.repeatCounterTextView)).setText(String.valueOf(this.repeatController.repeatCounter));

        SoundController soundController = this.soundManager;
        // A right answer plays soundTapId (correct), a wrong answer or the countdown's end
        // soundWrongId (incorrect), and a completed level soundCorrectId (levelcomplete).
        soundController.soundTapId = soundController.soundPool.load(this, R.raw.correct, 1);
        soundController.soundWrongId = soundController.soundPool.load(this, R.raw.incorrect, 1);
        soundController.soundCorrectId = soundController.soundPool.load(this, R.raw.levelcomplete, 2);
        // The mute state comes from "levelsData", not from "sharedPrefFile" where the coins are
        // kept.
        soundController.muted = this.levelsPreferences.getBoolean("mute", false);
        if (soundController.muted) {
            findCachedView(ViewIds.muteButton).setBackgroundResource(R.drawable.finalmute);
        }

        // Leaves the hint button hidden: MathQuestion has no hint for add.
        this.question.showHintSymbol();

        // Runs once, after the first layout pass, and then unregisters itself. In the intro case
        // no round starts here: the answers stay disabled behind firstPopWindow until startGame
        // starts one.
        ans1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Addition.this.firstTimeAnimation) {
                    ans1.setEnabled(false);
                    ans2.setEnabled(false);
                    ans3.setEnabled(false);
                    ans4.setEnabled(false);
                    buttonPosition = new MobileButtonPosition(levelsPreferences, ans1);
                    buttonPosition.recordButtonPosition();
                    overlayController = newDropAnimator();
                    findCachedView(ViewIds.darkView).setVisibility(View.VISIBLE);
                    findCachedView(ViewIds.firstPopWindow).setVisibility(View.VISIBLE);
                }
                ans1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Without the intro, the first round starts straight away in onCreate, before the layout
        // listener has run.
        if (!this.firstTimeAnimation) {
            this.overlayController = newDropAnimator();
            startRound();
        }
        // MathQuestion has no hint for add, so unlike the other modes no hint opens by itself.

        // The two ad buttons: the coins ad (+50 coins) and the continue ad after a loss.
        final Button firstCoinButton = (Button) findCachedView(ViewIds.firstCoinButton);
        // Both ad buttons go through loadRewardedAd, differing only in loading background, ad unit
        // and load callback.
        firstCoinButton.setOnClickListener(clicked -> loadRewardedAd(firstCoinButton, R.drawable.greylong,
                "YOUR_COINS_REWARDED_AD_UNIT_ID", new RewardedLoadCallback(this)));
        final Button continueButton = (Button) findCachedView(ViewIds.continueButton);
        continueButton.setOnClickListener(clicked -> loadRewardedAd(continueButton, R.drawable.greylongsmall,
                "YOUR_CONTINUE_REWARDED_AD_UNIT_ID", new AdditionRewardedLoadCallback(this)));

        // The four coin buttons differ only in product id.
        buyCoinsOnClick((Button) findCachedView(ViewIds.secondCoinButton), "500_coins");
        buyCoinsOnClick((Button) findCachedView(ViewIds.thirdCoinButton), "2000_coins");
        buyCoinsOnClick((Button) findCachedView(ViewIds.fourthCoinButton), "6000_coins");
        buyCoinsOnClick((Button) findCachedView(ViewIds.fifthCoinButton), "10000_coins");
    }

    /**
     * Both paths in onCreate build the drop animator this way, with the four answers plus the
     * hint, pause and level complete cards.
     */
    private ButtonDropAnimator newDropAnimator() {
        return new ButtonDropAnimator(this.levelsPreferences,
                (CardView) findCachedView(ViewIds.hintPopWindow),
                (Button) findCachedView(ViewIds.firstAnswer),
                (Button) findCachedView(ViewIds.secondAnswer),
                (Button) findCachedView(ViewIds.thirdAnswer),
                (Button) findCachedView(ViewIds.fourthAnswer),
                (Button) findCachedView(ViewIds.pauseButton),
                findCachedView(ViewIds.darkView),
                (CardView) findCachedView(ViewIds.pausePopWindow),
                (CardView) findCachedView(ViewIds.levelCompleteWindow));
    }

    /**
     * The button shows "Loading", turns grey and is disabled before the ad request is sent, so a
     * second tap cannot send the request again. Any later change to the button is left to the load
     * callback.
     */
    private void loadRewardedAd(Button button, int loadingBackground, String adUnitId, c.d.b.a.a.i0.c_2 loadCallback) {
        button.startAnimation(this.buttonAnimation);
        button.setText("Loading");
        button.setBackgroundResource(loadingBackground);
        button.setEnabled(false);
        c.d.b.a.a.i0.b_2.a(this, adUnitId, new f(new f.a_2()), loadCallback);
    }

    /**
     * If the client is already connected, the purchase starts at once. Otherwise a new client is
     * created and connected, and the purchase starts when the connection succeeds.
     */
    private void buyCoinsOnClick(final Button button, final String sku) {
        // purchaseSku is set before the connection check, so the purchase flow that follows, and
        // the later consume, use this button's product.
        button.setOnClickListener(clicked -> {
            button.startAnimation(buttonAnimation);
            setPurchaseSku(sku);
            if (getBillingClient(Addition.this).b()) {
                launchPurchaseFlow(Addition.this, purchaseSku);
                return;
            }
            // Establish a connection to Google Play
            this.billingClient = new d_2(null, this, this);
            // The field was just replaced, so getBillingClient here and on later taps returns the
            // new client.
            getBillingClient(Addition.this).f(new e() {
                @Override
                public void b() {
                }

                @Override
                public void a(g billingResult) {
                    if (billingResult.a == 0) {
                        launchPurchaseFlow(Addition.this, purchaseSku);
                    } else {
                        Toast.makeText(getApplicationContext(), "Error " + billingResult.b, 0).show();
                    }
                }
            });
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the level was already complete when the screen returns, the countdown and the drop
        // are stopped again so nothing runs behind the window.
        if (findCachedView(ViewIds.levelCompleteWindow).getVisibility() == View.VISIBLE) {
            if (this.overlayController != null && this.overlayController.animator != null) {
                this.overlayController.animator.cancel();
            }
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }
        }
    }

    @Override
    public void onPause() {
        // remainingTime keeps its last tick, but onRestart does not use it; restartTimer starts a
        // full 5000 ms countdown.
        super.onPause();
        if (this.overlayController != null && this.overlayController.animator != null) {
            this.overlayController.animator.pause();
        }
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        restartTimer();
    }

    public final void buyRepeats(View view) {
        // Repeats cost 250 coins. With exactly 250 the purchase goes through and leaves 0; below
        // that only the warning text changes and no coins are taken.
        if (this.coins >= 250) {
            if (this.repeatController != null) {
                this.repeatController.addRepeats();
            }
            this.coins -= 250;
            ((TextView) findCachedView(ViewIds.coinsTextView)).setText(String.valueOf(coins));
            sharedPreferences.edit().putInt("coins", coins).apply();
            Toast.makeText(this, "You purchased 3 repeats", Toast.LENGTH_SHORT).show();
            return;
        }
        ((TextView) findCachedView(ViewIds.warningTextView)).setText("Not enough coins");
    }

    public final void pauseButton(View view) {
        // The countdown is cancelled, not paused. resumeButton later builds a new one from
        // remainingTime.
        this.disableControls();
        if (this.overlayController != null) {
            this.overlayController.showHintViews();
        }
    }

    /** A countdown of the given length whose end is a loss, as every round's countdown is. */
    private CountDownTimer newCountdown(long millis, boolean showRepeatViews) {
        // Ticks every 100 ms, so remainingTime lags the true time left by at most about 100 ms
        // when the countdown is cancelled.
        return new CountDownTimer(millis, 100L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Addition.this.remainingTime = millisUntilFinished;
                // With showRepeatViews set, the repeat views come back once 5000 ms or less
                // remain. For a 6200 ms repeat countdown, that is after about 1200 ms.
                if (showRepeatViews && millisUntilFinished <= 5000 && repeatController != null) {
                    repeatController.showViews();
                }
            }

            @Override
            public void onFinish() {
                Addition.this.disableControls();
                if (Intrinsics.areEqual(Addition.this.soundManager.muted, Boolean.FALSE)) {
                    Addition.this.soundManager.playWrongSound();
                }
                Addition.this.showGameOver();
            }
        };
    }

    public final void resumeGame() {
        // Continues from remainingTime without the repeat views. With 3100 ms left at the pause,
        // the run ends 3100 ms after resuming unless an answer comes first.
        countDownTimer = newCountdown(remainingTime, false);
        countDownTimer.start();
        if (overlayController != null) {
            overlayController.resumeDrop();
        }

        findCachedView(ViewIds.quitPopWindow).setVisibility(View.INVISIBLE);
        findCachedView(ViewIds.hintPopWindow).setVisibility(View.INVISIBLE);
        findCachedView(ViewIds.buyRepeatsPopWindow).setVisibility(View.INVISIBLE);
        findCachedView(ViewIds.coinsShopPopWindow).setVisibility(View.INVISIBLE);
        findCachedView(ViewIds.gameOverPopWindow).setVisibility(View.INVISIBLE);
        // Turns back on the side controls that disableControls switched off.
        setSideControlsEnabled(true);
    }

    private void setSideControlsEnabled(boolean enabled) {
        findCachedView(ViewIds.repeatButton).setEnabled(enabled);
        findCachedView(ViewIds.buyRepeats).setEnabled(enabled);
        findCachedView(ViewIds.muteButton).setEnabled(enabled);
        findCachedView(ViewIds.buyCoins).setEnabled(enabled);
        findCachedView(ViewIds.hintButton).setEnabled(enabled);
    }

    /**
     * A new 5000 ms countdown (after onRestart, and from GameOverCallback once the continue ad
     * restored the game). It only starts when no popup window is showing.
     */
    public void restartTimer() {
        countDownTimer = newCountdown(5000L, true);
        int[] popups = {ViewIds.pausePopWindow, ViewIds.quitPopWindow, ViewIds.hintPopWindow,
                ViewIds.buyRepeatsPopWindow, ViewIds.coinsShopPopWindow, ViewIds.gameOverPopWindow,
                ViewIds.firstPopWindow};
        for (int popup : popups) {
            // GONE also counts as showing, since only INVISIBLE passes. In that case the countdown
            // is built but never started.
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
        this.disableControls();
        findCachedView(ViewIds.darkView).setVisibility(View.VISIBLE);
    }

    public final void startGame(View view) {
        findCachedView(ViewIds.darkView).setVisibility(View.INVISIBLE);
        findCachedView(ViewIds.firstPopWindow).setVisibility(View.INVISIBLE);
        // From here on, back presses resume the game instead of returning to the intro.
        this.firstTimeAnimation = false;
        this.startRound();
    }

    public final void startRound() {
        if (this.repeatController != null) {
            // Each round starts with no repeats used. repeatAnimation relies on this for the
            // animator's repeat count.
            this.repeatController.tapCount = 0;
        }
        // Unlike newCountdown, this tick always shows the repeat views and disables the controls
        // whenever the hint card is showing.
        this.countDownTimer = new CountDownTimer(5000L, 100L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Addition.this.remainingTime = millisUntilFinished;
                if (repeatController != null) {
                    repeatController.showViews();
                }
                if (findCachedView(ViewIds.hintPopWindow).getVisibility() == View.VISIBLE) {
                    Addition.this.disableControls();
                }
            }

            @Override
            public void onFinish() {
                Addition.this.disableControls();
                if (Intrinsics.areEqual(Addition.this.soundManager.muted, Boolean.FALSE)) {
                    Addition.this.soundManager.playWrongSound();
                }
                Addition.this.showGameOver();
            }
        };
        // The countdown starts before the question is generated. Both happen in this one
        // main-thread call, so no tick falls between them.
        this.countDownTimer.start();
        if (this.question != null) {
            this.question.generateQuestion();
            ((TextView) findViewById(R.id.additionQuestion)).setText(this.question.firstOperand + " + " + this.question.secondOperand);
        }
        if (this.overlayController != null) {
            this.overlayController.startDropAnimation();
        }
    }

    public final void buyCoins(View view) {
        findCachedView(ViewIds.coinsShopPopWindow).setVisibility(View.VISIBLE);
        // buyCoins hides losebackground; resumeButton shows it again.
        findCachedView(ViewIds.losebackground).setVisibility(View.INVISIBLE);
        this.disableControls();
        findCachedView(ViewIds.darkView).setVisibility(View.VISIBLE);
    }

    public final void showHint(View view) {
        if (this.question != null) {
            this.question.showHint();
        }
        findCachedView(ViewIds.darkView).setVisibility(View.VISIBLE);
        this.disableControls();
    }

    public final void resumeButton(View view) {
        this.resumeGame();
        findCachedView(ViewIds.losebackground).setVisibility(View.VISIBLE);
        if (this.overlayController != null) {
            this.overlayController.hideViews();
        }
    }

    public final void muteOrPlaySound(View view) {
        this.soundManager.toggleMute();
    }

    public final void disableControls() {
        // The four answer buttons are not touched here; chooseAnswer and the intro path in
        // onCreate disable those.
        setSideControlsEnabled(false);
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        if (this.overlayController != null) {
            this.overlayController.pauseDrop();
        }
    }

    @Override
    public void onBackPressed() {
        // The back button resumes the game when a pause, quit, hint, repeats or shop window is
        // showing (before the intro is started it returns to the intro). It opens the game over
        // screen when that popup is showing. Otherwise it shows the quit popup, and the dark
        // overlay is added only when the intro window was not showing.
        int[] resumable = {ViewIds.pausePopWindow, ViewIds.quitPopWindow, ViewIds.hintPopWindow,
                ViewIds.buyRepeatsPopWindow, ViewIds.coinsShopPopWindow};
        // The windows are checked in array order, and the first visible one decides.
        for (int popup : resumable) {
            if (findCachedView(popup).getVisibility() == View.VISIBLE) {
                // Before the intro's start button no round has begun: back returns to the intro.
                if (this.firstTimeAnimation) {
                    findCachedView(ViewIds.quitPopWindow).setVisibility(View.INVISIBLE);
                    findCachedView(ViewIds.firstPopWindow).setVisibility(View.VISIBLE);
                    return;
                }
                this.resumeGame();
                if (this.overlayController != null) {
                    this.overlayController.hideViews();
                }
                return;
            }
        }
        if (findCachedView(ViewIds.gameOverPopWindow).getVisibility() == View.VISIBLE) {
            openGameOver();
            return;
        }
        findCachedView(ViewIds.quitPopWindow).setVisibility(View.VISIBLE);
        if (findCachedView(ViewIds.firstPopWindow).getVisibility() == View.VISIBLE) {
            findCachedView(ViewIds.firstPopWindow).setVisibility(View.INVISIBLE);
        } else {
            findCachedView(ViewIds.darkView).setVisibility(View.VISIBLE);
            this.disableControls();
        }
    }

    public final void repeatAnimation(View view) {
        if (this.repeatController != null) {
            this.repeatController.hideViews();
            this.repeatController.useRepeat();
        }
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // The new countdown is the time left plus 5000 ms: with 1200 ms left, it runs 6200 ms.
        countdownMillis = remainingTime + 5000;
        this.countDownTimer = newCountdown(countdownMillis, true);
        this.countDownTimer.start();
        ValueAnimator animator = this.overlayController != null ? this.overlayController.animator : null;
        if (animator != null) {
            // The animator repeats once for each repeat used this round (tapCount is reset in
            // startRound).
            animator.setRepeatCount(this.repeatController.tapCount);
            // The listener of an earlier repeat this round is removed first, so slideOutAnswers
            // runs once on every repeat.
            animator.removeAllListeners();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    if (Addition.this.repeatController != null) {
                        Addition.this.repeatController.slideOutAnswers();
                    }
                }
            });
        }
    }

    /** The "sharedPrefFile" preferences, where the coins are kept. */
    public SharedPreferences getCoinPrefs() {
        return this.sharedPreferences;
    }

    public final void endGame(View view) {
        openGameOver();
    }

    // looks views up by id once and caches them
    public View findCachedView(int id) {
        // The map is created on first use. A lookup that finds no view stores null, and because
        // get returns null either way, that id is looked up again on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public final void openGameOver() {
        Intent gameOverAddIntent = new Intent(this, GameOverAdd.class);
        // GameOverAdd receives the score and level as the extras "score" and "level".
        gameOverAddIntent.putExtra("score", this.correctAnswers);
        gameOverAddIntent.putExtra("level", this.level);
        startActivity(gameOverAddIntent);
    }

    public final void playAgain(View view) {
        // Replays the same level in a new Addition, where correctAnswers starts again at 0.
        Intent intent = new Intent(getApplicationContext(), Addition.class);
        intent.putExtra("level", this.level);
        startActivity(intent);
    }

    public final void backHome(View view) {
        startActivity(new Intent(this, MainActivity.class));
    }

    public final void quitGame(View view) {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // The quit button cancels the countdown before calling f.a(), which ends the app.
        f.a();
    }

    public static final c_2 getBillingClient(Addition activity) {
        // Static accessor used from the callbacks. It returns whatever client the field holds at
        // call time, including one that buyCoinsOnClick has replaced.
        return activity.billingClient;
    }

    public final void setPurchaseSku(String sku) {
        // Must run before the purchase flow, because handlePurchases and the consume callback both
        // read purchaseSku.
        purchaseSku = sku;
    }
}
