package com.peltato.console;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.startup.InitializationProvider;

import backend.ConsoleBackend;

import com.peltato.console.presentation.main.MainActivity;

import java.io.Closeable;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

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
    /** MainActivity's lifecycle: to the background and back, new intents (links, notification taps). */
    public ActivityController<MainActivity> controller;

    private AppDriver(ConsoleBackend backend, MainActivity activity) {
        this.backend = backend;
        this.activity = activity;
    }

    /** The stand-in started and the app launched, nobody signed in. */
    public static AppDriver launch() throws IOException {
        return launch(backend -> { });
    }

    /** As launch(), with [setUp] run on the started stand-in before the app starts (a release published, a state prepared). */
    public static AppDriver launch(java.util.function.Consumer<ConsoleBackend> setUp) throws IOException {
        ConsoleBackend backend = ConsoleBackend.startSeeded();
        setUp.accept(backend);
        backend.pointAppHere();
        freshProcessLifecycle();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.peltato.console.androidx-startup");
        freshPreferenceStore();
        keystore.AndroidKeyStoreStandIn.install();
        hostNetwork();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        MainActivity activity = controller.get();
        hostNetwork();
        AppDriver driver = new AppDriver(backend, activity);
        driver.controller = controller;
        driver.idle();
        return driver;
    }

    /** Launched and signed in through the sign-in screen with the seeded user. */
    public static AppDriver signedIn() throws IOException {
        AppDriver driver = launch();
        driver.continuePastDeviceWarning();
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
        type(R.id.etIdentifier, email);
        type(R.id.etPassword, password);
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
        long end = System.currentTimeMillis() + 20_000;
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

    /**
     * The device's network comes up (or, with false, every network goes away): every registered network callback
     * hears of it, as the system would tell the app; Robolectric reports no network by itself.
     */
    public void network(boolean up) {
        android.net.ConnectivityManager cm = activity.getSystemService(android.net.ConnectivityManager.class);
        android.net.Network network = org.robolectric.shadows.ShadowNetwork.newInstance(100);
        for (android.net.ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            if (up) callback.onAvailable(network); else callback.onLost(network);
            // down: the host's own network (hostNetwork) goes too
            if (!up) callback.onLost(cm.getActiveNetwork());
        }
        idle();
    }

    /**
     * Taps "Continue anyway" on the rooted-device or emulator warning, which shows at start since
     * Robolectric's device reads as an emulator (the app's own check).
     */
    public void continuePastDeviceWarning() {
        View button = activity.findViewById(R.id.btnPrimary);
        if (button instanceof TextView t && t.isShown() && t.getText().toString().equals(activity.getString(R.string.continue_anyway))) {
            click(R.id.btnPrimary);
        }
    }

    /**
     * A new process's preference store: the app keeps one DataStore for the process
     * (app.data.support.DataStoreHolder), which Robolectric's reused class loader would carry,
     * with the earlier test's files and session, into the next test.
     */
    private static void freshPreferenceStore() {
        try {
            Object delegate = app.data.support.DataStoreHolder.dataStore;
            java.lang.reflect.Field instance = delegate.getClass().getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(delegate, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new process's ProcessLifecycleOwner: it is one object for the class loader, which
     * Robolectric reuses, so the earlier test's activity (never stopped) would stay counted as
     * started and the app would never be seen to go to the foreground or the background again
     * (the app lock, the realtime connection and notifications follow it); and androidx-startup's
     * AppInitializer, one for the class loader too, would not attach it to this test's application.
     */
    private static void freshProcessLifecycle() {
        try {
            java.lang.reflect.Field startup = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
            startup.setAccessible(true);
            startup.set(null, null);
            Object owner = androidx.lifecycle.ProcessLifecycleOwner.get();
            for (String counter : new String[] {"startedCounter", "resumedCounter"}) {
                java.lang.reflect.Field field = owner.getClass().getDeclaredField(counter);
                field.setAccessible(true);
                field.setInt(owner, 0);
            }
            for (String sent : new String[] {"pauseSent", "stopSent"}) {
                java.lang.reflect.Field field = owner.getClass().getDeclaredField(sent);
                field.setAccessible(true);
                field.setBoolean(owner, true);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The host's network as a device has it: the active network with internet access (Wi-Fi),
     * reported to the app's registered network callbacks, as the system does once they register.
     */
    private static void hostNetwork() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        for (int c : new int[] {NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
                NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
                NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED}) {
            shadowOf(caps).addCapability(c);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
            callback.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
        }
    }

    @Override
    public void close() throws IOException {
        // The activity ends with the test, as with the process: else AppCompat keeps its delegate in
        // a static list, a later test's night-mode change recreates this activity too, and that
        // test's own recreate then stays queued on the main looper.
        controller.close();
        backend.close();
        // The next test's application reads its theme and app lock at creation, before launch().
        freshPreferenceStore();
    }

    // --- what the tab host shows, for the area tests ---

    /** The destination of the tabs' own NavController (pages opened inside a tab). */
    public static int destination(AppDriver app) {
        return tabs(app).getCurrentDestination().getId();
    }

    public static NavController tabs(AppDriver app) {
        Fragment host = app.activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        Fragment main = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return ((NavHostFragment) main.getChildFragmentManager().findFragmentById(R.id.tabNavHostFragment)).getNavController();
    }

    /** The tab page's name, the texts shown, and an open dialog's texts. */
    public static String screen(AppDriver app) {
        return app.activity.getResources().getResourceEntryName(tabs(app).getCurrentDestination().getId()) + " " + app.texts()
                + (openDialog() == null ? "" : " dialog " + dialogTexts());
    }

    public static Dialog openDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    public static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        Dialog d = openDialog();
        if (d != null) texts(d.getWindow().getDecorView(), out);
        return out;
    }

    public static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView tv && tv.getText() != null && tv.getText().length() > 0) out.add(tv.getText().toString());
        if (view instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
    }
}
