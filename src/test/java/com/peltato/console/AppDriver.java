package com.peltato.console;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavDestination;
import androidx.startup.InitializationProvider;

import app.data.support.DataStoreHolder;
import backend.ConsoleBackend;

import com.peltato.console.presentation.main.MainActivity;

import java.io.Closeable;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app as a user does, against the backend stand-in: starts the stand-in with its seed,
 * points the app's base-URL setting at it, launches MainActivity with the launcher intent, and
 * drives the screens by their views.
 */
public final class AppDriver implements Closeable {
    public static final String EMAIL = "ana@northdesk.test";
    public static final String PASSWORD = "Harbor-Lantern-42";

    public final ConsoleBackend backend;
    public final MainActivity activity;

    private AppDriver(ConsoleBackend backend, MainActivity activity) {
        this.backend = backend;
        this.activity = activity;
    }

    /** The stand-in started and the app launched, nobody signed in. */
    public static AppDriver launch() throws IOException {
        return launch(backend -> { });
    }

    /** Launched and signed in through the sign-in screen with the seeded user. */
    public static AppDriver signedIn() throws IOException {
        AppDriver driver = launch();
        driver.signIn(EMAIL, PASSWORD);
        if (!driver.waitFor(() -> driver.destination() != R.id.loginFragment)) {
            throw new AssertionError("Sign-in did not leave the sign-in screen: " + driver.screen());
        }
        return driver;
    }

    /** Signs in on the sign-in screen: "I have an account", e-mail and password, Sign in. */
    public void signIn(String email, String password) {
        View existing = activity.findViewById(R.id.btnExistingUsers);
        if (existing != null && existing.isShown()) click(R.id.btnExistingUsers);
        type(R.id.emailInput, email);
        type(R.id.passwordInput, password);
        click(R.id.btnSignIn);
    }

    public void type(int id, String text) {
        EditText field = activity.findViewById(id);
        field.setText(text);
        idle();
    }

    public void click(int id) {
        View view = activity.findViewById(id);
        if (view == null) throw new AssertionError("No view " + activity.getResources().getResourceEntryName(id) + " on " + screen());
        view.performClick();
        idle();
    }

    /** Runs what is due on the main thread, with a frame's time so that layouts happen. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Idles the main thread until [condition] holds (the stand-in answers on its own threads); false after 10 s. */
    public boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        idle();
        return condition.getAsBoolean();
    }

    /** Waits until the screen shows [text]. */
    public boolean waitForText(String text) {
        return waitFor(() -> texts().contains(text));
    }

    public int destination() {
        NavDestination d = activity.getNavController().getCurrentDestination();
        return d == null ? 0 : d.getId();
    }

    /** The texts the screen shows, in view order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The current destination's name and the texts shown. */
    public String screen() {
        int id = destination();
        return (id == 0 ? "?" : activity.getResources().getResourceEntryName(id)) + " " + texts();
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView tv && tv.getText() != null && tv.getText().length() > 0) out.add(tv.getText().toString());
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** As launch(), with [setUp] run on the started stand-in before the app starts (a release published, a state prepared). */
    public static AppDriver launch(java.util.function.Consumer<ConsoleBackend> setUp) throws IOException {
        ConsoleBackend backend = ConsoleBackend.startSeeded();
        setUp.accept(backend);
        backend.pointAppHere();
        // The app's preferences store is one static instance (DataStoreHolder); each launched app is a new
        // device with its own files, so it gets a new store instead of the previous run's.
        ReflectionHelpers.setField(DataStoreHolder.dataStore, "INSTANCE", null);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.peltato.console.androidx-startup");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        AppDriver driver = new AppDriver(backend, activity);
        driver.idle();
        return driver;
    }

    @Override
    public void close() throws IOException {
        backend.close();
    }
}
