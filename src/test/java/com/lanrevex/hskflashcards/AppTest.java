/*
 * Base for the app's Robolectric tests. start creates the real launcher activity, finds the game
 * thread by posting a task to it, and waits until the splash screen has given way to the next
 * screen. Tests touch actors and read state through onGdx, which runs work on the game thread and
 * blocks for its result. idleMain drains Android's main looper so that UI-thread posts, such as
 * speech setup or a purchase flow, get to run. Before each test the stored preferences, the
 * billing client state and the ad fill setting are reset; after each, the app is told to exit and
 * its thread is joined.
 */
package com.lanrevex.hskflashcards;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Starts the app as Android does and drives its game thread. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
    AndroidLauncher activity;
    private Thread gameThread;

    @Before
    public void clearStoredState()
    {
        // Deletes the stored preferences file so each test starts from default settings.
        new File(System.getProperty("user.home"), ".prefs/" + HSKHero.PREFERENCES).delete();
        BillingClient.reset();
        RewardedVideoAd.setNoFill(false);
    }

    // starts the app and waits through the splash
    void start() throws Exception
    {
        activity = Robolectric.buildActivity(AndroidLauncher.class).create().get();
        // The posted task runs only once the render loop is going, so this also waits for the game
        // to start. The thread it reports is joined on exit.
        gameThread = onGdx(new Callable<Thread>() { public Thread call() { return Thread.currentThread(); } });
        idleMain();
        // Polls for up to 10 seconds, running main-thread tasks between checks.
        waitFor(new Callable<Boolean>() { public Boolean call() { return !(screen() instanceof SplashScreen); } }, 10);
        idleMain();
    }

    @After
    public void exit() throws Exception
    {
        // Nothing to stop when start was never called.
        if (gameThread == null) return;
        Gdx.app.exit();
        gameThread.join(10000);
    }

    Screen screen()
    {
        return ((HSKHero) Gdx.app.getApplicationListener()).getScreen();
    }

    Preferences prefs()
    {
        return Gdx.app.getPreferences(HSKHero.PREFERENCES);
    }

    static void idleMain()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // runs the call on the game thread and returns its result
    static <T> T onGdx(Callable<T> call) throws Exception
    {
        FutureTask<T> task = new FutureTask<T>(call);
        Gdx.app.postRunnable(task);
        // Blocks up to 10 seconds; a timeout or an exception in the call fails the test.
        return task.get(10, TimeUnit.SECONDS);
    }

    // a tap: every listener of the app acts on touchDown
    static void touch(final Actor actor) throws Exception
    {
        onGdx(new Callable<Void>()
        {
            public Void call()
            {
                // A bare touchDown event fired at the actor is enough because the listeners act on
                // touchDown; no touchUp follows.
                InputEvent event = new InputEvent();
                event.setType(InputEvent.Type.touchDown);
                event.setStage(actor.getStage());
                actor.fire(event);
                return null;
            }
        });
        // Lets any UI-thread work the tap posted run before the test checks results.
        idleMain();
    }

    // waits, letting Android's main thread run, until the condition holds on the game thread
    static void waitFor(Callable<Boolean> condition, int seconds) throws Exception
    {
        // The deadline is in milliseconds. The condition is checked at least once, then about
        // every 50 ms.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!onGdx(condition))
        {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idleMain();
            Thread.sleep(50);
        }
    }
}
