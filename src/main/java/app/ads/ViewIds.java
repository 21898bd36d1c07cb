/*
 * Gathers the layout view ids that Addition and the other screens pass to their cached view
 * lookups as public static final ints, so each id is named in one place and callers write
 * ViewIds.name rather than R.id.name.
 */
package app.ads;

import com.calnoria.bubblenum.R;

/**
 * The view ids that the game screens and their callbacks read, each the layouts' R.id of the same
 * name (compile-time constants).
 */
public final class ViewIds {
    /**
     * Entries run in character-code order. That puts capitalised names such as InterLoading first
     * and sorts level10Division before level1Division, because '0' comes before 'D'. Keeping that
     * order makes a duplicate or missing entry easy to spot when adding one.
     */
    public static final int InterLoading = R.id.InterLoading;
    public static final int answerProgress = R.id.answerProgress;
    public static final int bonusCoinsTextView = R.id.bonusCoinsTextView;
    public static final int button4 = R.id.button4;
    public static final int buyCoins = R.id.buyCoins;
    public static final int buyRepeats = R.id.buyRepeats;
    public static final int buyRepeatsPopWindow = R.id.buyRepeatsPopWindow;
    public static final int coinsShopPopWindow = R.id.coinsShopPopWindow;
    public static final int coinsTextView = R.id.coinsTextView;
    public static final int continueButton = R.id.continueButton;
    public static final int currentLevel = R.id.currentLevel;
    public static final int darkView = R.id.darkView;
    public static final int fifthCoinButton = R.id.fifthCoinButton;
    /**
     * The four answer buttons come in sets, one per arithmetic sign. The unsuffixed firstAnswer to
     * fourthAnswer are the ones Addition reads for its answers, while the Divide, Multiply and
     * Subtract sets carry the sign in their names.
     */
    public static final int firstAnswer = R.id.firstAnswer;
    public static final int firstAnswerDivide = R.id.firstAnswerDivide;
    public static final int firstAnswerMultiply = R.id.firstAnswerMultiply;
    public static final int firstAnswerSubtract = R.id.firstAnswerSubtract;
    /**
     * In Addition, firstCoinButton loads the coins rewarded ad, while secondCoinButton to
     * fifthCoinButton each start the purchase of one coins product.
     */
    public static final int firstCoinButton = R.id.firstCoinButton;
    public static final int firstPopWindow = R.id.firstPopWindow;
    public static final int fourthAnswer = R.id.fourthAnswer;
    public static final int fourthAnswerDivide = R.id.fourthAnswerDivide;
    public static final int fourthAnswerMultiply = R.id.fourthAnswerMultiply;
    public static final int fourthAnswerSubtract = R.id.fourthAnswerSubtract;
    public static final int fourthCoinButton = R.id.fourthCoinButton;
    /**
     * gameOverPopWindow, like the other PopWindow ids, names a card that Addition shows over
     * darkView. Addition's restartTimer will not start a countdown while any of seven of these
     * cards is anything but INVISIBLE.
     */
    public static final int gameOverPopWindow = R.id.gameOverPopWindow;
    public static final int hint = R.id.hint;
    public static final int hintButton = R.id.hintButton;
    public static final int hintPopWindow = R.id.hintPopWindow;
    public static final int layout = R.id.layout;
    /**
     * Twenty ids, level1Division to level20Division, one per level number; Addition reads none of
     * them.
     */
    public static final int level10Division = R.id.level10Division;
    public static final int level11Division = R.id.level11Division;
    public static final int level12Division = R.id.level12Division;
    public static final int level13Division = R.id.level13Division;
    public static final int level14Division = R.id.level14Division;
    public static final int level15Division = R.id.level15Division;
    public static final int level16Division = R.id.level16Division;
    public static final int level17Division = R.id.level17Division;
    public static final int level18Division = R.id.level18Division;
    public static final int level19Division = R.id.level19Division;
    public static final int level1Division = R.id.level1Division;
    public static final int level20Division = R.id.level20Division;
    public static final int level2Division = R.id.level2Division;
    public static final int level3Division = R.id.level3Division;
    public static final int level4Division = R.id.level4Division;
    public static final int level5Division = R.id.level5Division;
    public static final int level6Division = R.id.level6Division;
    public static final int level7Division = R.id.level7Division;
    public static final int level8Division = R.id.level8Division;
    public static final int level9Division = R.id.level9Division;
    public static final int levelCoinsTextView = R.id.levelCoinsTextView;
    /**
     * levelCompleteWindow is the card that BonusReward.claimReward makes visible. Addition checks
     * its visibility to decide whether another round may start and whether onResume must stop the
     * countdown again.
     */
    public static final int levelCompleteWindow = R.id.levelCompleteWindow;
    public static final int levelHomeButton = R.id.levelHomeButton;
    public static final int losebackground = R.id.losebackground;
    public static final int losebackground2 = R.id.losebackground2;
    public static final int multiplyLevelCompletedTextView = R.id.multiplyLevelCompletedTextView;
    public static final int multiplyScoreTextView = R.id.multiplyScoreTextView;
    public static final int muteButton = R.id.muteButton;
    public static final int nextLevelButtonID = R.id.nextLevelButtonID;
    public static final int pauseButton = R.id.pauseButton;
    public static final int pausePopWindow = R.id.pausePopWindow;
    public static final int quitPopWindow = R.id.quitPopWindow;
    public static final int repeatButton = R.id.repeatButton;
    /**
     * After onCreate this text shows RepeatController.repeatCounter.
     */
    public static final int repeatCounterTextView = R.id.repeatCounterTextView;
    public static final int resetButton = R.id.resetButton;
    public static final int resetPopWindow = R.id.resetPopWindow;
    public static final int scoreCounterTextView = R.id.scoreCounterTextView;
    public static final int secondAnswer = R.id.secondAnswer;
    public static final int secondAnswerDivide = R.id.secondAnswerDivide;
    public static final int secondAnswerMultiply = R.id.secondAnswerMultiply;
    public static final int secondAnswerSubtract = R.id.secondAnswerSubtract;
    public static final int secondCoinButton = R.id.secondCoinButton;
    public static final int thirdAnswer = R.id.thirdAnswer;
    public static final int thirdAnswerDivide = R.id.thirdAnswerDivide;
    public static final int thirdAnswerMultiply = R.id.thirdAnswerMultiply;
    public static final int thirdAnswerSubtract = R.id.thirdAnswerSubtract;
    public static final int thirdCoinButton = R.id.thirdCoinButton;
    public static final int warningTextView = R.id.warningTextView;

    /**
     * Private, so no instance can be made; every member is static.
     */
    private ViewIds() {
    }
}
