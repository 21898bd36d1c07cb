/*
 * Checks the moves between screens: home to each level list, a level tap through the loading
 * screen into the game, level locks read from the "<Mode>Level" values in levelsData, the reset
 * popup and the game-over screen's buttons. Robolectric does not launch the activities these
 * screens start. The tests read each intent with getNextStartedActivity and, where the next screen
 * matters, build that screen themselves from the intent.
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
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static SharedPreferences levels() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("levelsData", Context.MODE_PRIVATE);
    }

    @Test
    public void homeOpensEachLevelScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Parallel to screens: button i must start screen i.
        int[] buttons = {R.id.additionButton, R.id.subtractionButton, R.id.multiplicationButton, R.id.divisionButton};
        Class<?>[] screens = {AdditionLevels.class, SubtractionLevels.class, MultiplicationLevels.class, DivisionLevels.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void levelTapReachesTheGameAtThatLevelThroughLoadingScreen() {
        // MultiplicationLevel 4 opens levels 1 to 4, and the intro flag is set to false so the
        // game starts directly.
        levels().edit().putInt("MultiplicationLevel", 4).putBoolean("firstTimeAnimation", false).commit();
        MultiplicationLevels screen = Robolectric.buildActivity(MultiplicationLevels.class).setup().get();
        screen.findViewById(R.id.level4Multiplication).performClick();
        // The level screen does not start the game itself; it goes to LoadingScreen and passes the
        // sign extra.
        Intent toLoading = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoadingScreen.class.getName(), toLoading.getComponent().getClassName());
        assertEquals("multiply", toLoading.getStringExtra("sign"));

        // Building LoadingScreen from the captured intent passes the sign and level on, and its
        // setup starts the game with no idle needed.
        LoadingScreen loading = Robolectric.buildActivity(LoadingScreen.class, toLoading).setup().get();
        Intent toGame = shadowOf(loading).getNextStartedActivity();
        assertEquals(multiplication.class.getName(), toGame.getComponent().getClassName());
        multiplication game = Robolectric.buildActivity(multiplication.class, toGame).setup().get();
        // Level 4 survives both hops and shows in the game's level text.
        assertEquals("4", ((TextView) game.findViewById(R.id.currentLevel)).getText().toString());
        // LoadingScreen finishes itself after starting the game.
        assertTrue(loading.isFinishing());
    }

    @Test
    public void freshInstallOpensOnlyLevelOne() {
        // With no saved value only level 1 is open, and reset is hidden.
        AdditionLevels screen = Robolectric.buildActivity(AdditionLevels.class).setup().get();
        assertTrue(screen.findViewById(R.id.level1Addition).isEnabled());
        assertFalse(screen.findViewById(R.id.level2Addition).isEnabled());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.resetButton).getVisibility());
    }

    @Test
    public void resumeUnlocksSavedLevels() {
        // A saved 3 opens the levels up to 3 and keeps 4 locked.
        levels().edit().putInt("SubtractionLevel", 3).commit();
        SubtractionLevels screen = Robolectric.buildActivity(SubtractionLevels.class).setup().get();
        assertTrue(screen.findViewById(R.id.level3Subtraction).isEnabled());
        assertFalse(screen.findViewById(R.id.level4Subtraction).isEnabled());
    }

    @Test
    public void allLevelsDoneThenResetLocksTwoToTwenty() {
        // 21 is one past level 20, which means every level is done; only then is reset shown.
        levels().edit().putInt("DivisionLevel", 21).commit();
        DivisionLevels screen = Robolectric.buildActivity(DivisionLevels.class).setup().get();
        Button reset = screen.findViewById(R.id.resetButton);
        assertEquals(View.VISIBLE, reset.getVisibility());
        reset.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.resetPopWindow).getVisibility());
        // cancel only closes the popup, and the reset button still works after it.
        screen.cancel(reset);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.resetPopWindow).getVisibility());
        reset.performClick();
        // resetGame stores 1, locks levels 2 to 20 and hides the reset button again.
        screen.resetGame(reset);
        assertEquals(1, levels().getInt("DivisionLevel", 0));
        assertFalse(screen.findViewById(R.id.level20Division).isEnabled());
        assertTrue(screen.findViewById(R.id.level1Division).isEnabled());
        assertEquals(View.INVISIBLE, reset.getVisibility());
    }

    @Test
    public void gameOverScreenShowsScoreAndOffersLevelAgainOrHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameOverMultiply.class)
                .putExtra("score", 7).putExtra("level", 5);
        GameOverMultiply screen = Robolectric.buildActivity(GameOverMultiply.class, intent).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.gameOverScore)).getText().toString().contains("7"));
        // playAgain and backHome take a View, and any view of this screen works.
        View any = screen.findViewById(R.id.gameOverScore);
        screen.playAgain(any);
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(multiplication.class.getName(), again.getComponent().getClassName());
        // Play again restarts the game at the level from the intent, here 5.
        assertEquals(5, again.getIntExtra("level", 0));
        screen.backHome(any);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allLevelsDoneKeepsEveryLevelOpenForReplay() {
        String[] modes = {"Addition", "Subtraction", "Multiplication", "Division"};
        Class<?>[] screens = {AdditionLevels.class, SubtractionLevels.class, MultiplicationLevels.class, DivisionLevels.class};
        for (int i = 0; i < modes.length; i++) {
            // The key is built from the mode name, so Division gives DivisionLevel.
            levels().edit().putInt(modes[i] + "Level", 21).commit();
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            // Looks the id up by name at runtime, e.g. level20Division, so one loop covers all
            // four screens; a missing name gives 0.
            int last = screen.getResources().getIdentifier("level20" + modes[i], "id", screen.getPackageName());
            // With all levels done, level 20 stays enabled for replay.
            assertTrue(modes[i], screen.findViewById(last).isEnabled());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.resetButton).getVisibility());
        }
    }
}
