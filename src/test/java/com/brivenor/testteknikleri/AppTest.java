/*
 * Robolectric tests of the app's navigation between MainActivity, sorucevap and kelimeler, of how
 * each screen reacts when no network is reported, and of each screen's ad requests and scheduled
 * tick. Every test first calls Database.start, which brings the local database server up only once
 * per test process. Started screens are read with the shadow's getNextStartedActivity, which
 * removes the intent it returns, so each check consumes one start and checks must follow the order
 * of the clicks.
 */
package com.brivenor.testteknikleri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Before
    public void database() throws Exception {
        Database.start();
    }

    @Test
    public void appStartsAtHomeWhichLeadsIntoTheQuiz() {
        Context app = RuntimeEnvironment.getApplication();
        // The application object must be sorucevapdata, the class the manifest names.
        assertTrue(app instanceof sorucevapdata);
        // Resolved from the manifest's launcher entry, the way a device launcher finds the first
        // screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        home.findViewById(R.id.basla).performClick();
        assertStarted(home, sorucevap.class);
    }

    @Test
    public void menuSwitchesBetweenEntryAndModeButtonsAndLeadsToTheOtherScreens() {
        sorucevap quiz = Robolectric.setupActivity(sorucevap.class);
        // Setting up the quiz screen with a network present starts nothing.
        assertNull(shadowOf(quiz).getNextStartedActivity());
        // The three entry buttons and the four mode-set buttons are never visible together;
        // sorucevapgit and secenekdon swap one set for the other.
        int[] entry = {R.id.sorucevapgit, R.id.kelimeleregit, R.id.anasayfadon};
        int[] modes = {R.id.ingilizcesorular, R.id.turkceingilizce, R.id.ingilizceesanlam, R.id.secenekdon};
        assertVisibility(quiz, entry, View.VISIBLE);
        assertVisibility(quiz, modes, View.GONE);
        quiz.findViewById(R.id.sorucevapgit).performClick();
        assertVisibility(quiz, entry, View.GONE);
        assertVisibility(quiz, modes, View.VISIBLE);
        quiz.findViewById(R.id.secenekdon).performClick();
        assertVisibility(quiz, entry, View.VISIBLE);
        assertVisibility(quiz, modes, View.GONE);

        quiz.findViewById(R.id.anasayfadon).performClick();
        assertStarted(quiz, MainActivity.class);
        quiz.findViewById(R.id.kelimeleregit).performClick();
        assertStarted(quiz, kelimeler.class);
        // Robolectric records the start intent but never launches it, so the word screen is built
        // separately to test its own back button.
        kelimeler words = Robolectric.setupActivity(kelimeler.class);
        words.findViewById(R.id.kelimelergeri).performClick();
        assertStarted(words, sorucevap.class);
    }

    @Test
    public void everyConnectivityCheckSendsHomeWithoutNetwork() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network info is how the app sees no connection, for every activity created
        // later in this test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        sorucevap quiz = Robolectric.setupActivity(sorucevap.class);
        assertStartedHomeWithToast(quiz);
        // performClick runs a listener even on a GONE button, so every listed handler is reached
        // directly, and each is checked right after its click because only the latest toast is
        // read.
        for (int handler : new int[] {R.id.sorucevapgit, R.id.secenekdon, R.id.gerigel,
                R.id.ingilizcesorular, R.id.turkceingilizce, R.id.ingilizceesanlam}) {
            quiz.findViewById(handler).performClick();
            assertStartedHomeWithToast(quiz);
        }
        assertStartedHomeWithToast(Robolectric.setupActivity(kelimeler.class));
    }

    @Test
    public void bothScreensLoadABannerAndTickForAnInterstitialUntilDestroyed() throws Exception {
        // Cleared so that log entries 0 and 1 come from this screen's setup; the second clear does
        // the same for kelimeler.
        ShadowLog.clear();
        ActivityController<sorucevap> quiz = Robolectric.buildActivity(sorucevap.class).setup();
        assertAdTicksUntilDestroyed(quiz, quiz.get().scheduledExecutorService);
        ShadowLog.clear();
        ActivityController<kelimeler> words = Robolectric.buildActivity(kelimeler.class).setup();
        assertAdTicksUntilDestroyed(words, words.get().scheduledExecutorService);
    }

    private static void assertAdTicksUntilDestroyed(ActivityController<?> screen, ScheduledExecutorService ticks) throws Exception {
        // Setup must request the banner before the interstitial.
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.startsWith("banner requested"));
        assertTrue(ShadowLog.getLogsForTag("Ads").get(1).msg.startsWith("interstitial"));
        // The tick is due in four minutes: run it now, on the executor's own task.
        Field executor = ticks.getClass().getSuperclass().getDeclaredField("e");
        executor.setAccessible(true);
        RunnableScheduledFuture<?> tick = (RunnableScheduledFuture<?>) ((ScheduledThreadPoolExecutor) executor.get(ticks)).getQueue().peek();
        // Four minutes is 240 seconds; the bound of 230 leaves ten seconds for setup and still
        // rules out a short schedule.
        assertTrue(tick.getDelay(TimeUnit.SECONDS) > 230);
        tick.run();
        assertEquals("Reklam yüklenemedi", ShadowLog.getLogsForTag("Merhaba").get(0).msg);
        // The tick adds a third Ads line, so it issues one more ad request.
        assertEquals(3, ShadowLog.getLogsForTag("Ads").size());
        // After pause and stop, destroying the screen must leave the executor shut down.
        screen.pause().stop().destroy();
        assertTrue(ticks.isShutdown());
    }

    private static void assertVisibility(Activity screen, int[] ids, int visibility) {
        for (int id : ids) assertEquals(visibility, screen.findViewById(id).getVisibility());
    }

    private static void assertStarted(Activity from, Class<?> screen) {
        // Pops the next recorded start and compares its target class name.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertStartedHomeWithToast(Activity from) {
        assertStarted(from, MainActivity.class);
        assertEquals("İnternet Bağlantısı Yok", ShadowToast.getTextOfLatestToast());
    }
}
