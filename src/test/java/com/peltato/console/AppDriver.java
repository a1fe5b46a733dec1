package com.peltato.console;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import app.ui.click.ClickBinder;

import backend.ConsoleBackend;

import com.peltato.console.presentation.main.MainActivity;

import java.io.Closeable;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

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
        freshErrorDialogFlag();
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

    /** Taps the view [id] of the screen (see tapFound). */
    public void click(int id) {
        if (activity.findViewById(id) == null && !waitFor(() -> activity.findViewById(id) != null)) {
            throw new AssertionError("No view " + activity.getResources().getResourceEntryName(id) + " on " + screen());
        }
        tapFound(() -> activity.findViewById(id));
    }

    /** Taps [view] (see tapFound). */
    public void tap(View view) {
        tapFound(() -> view);
    }

    /** Taps the first view of the screen showing [text], or the ancestor that takes its taps. */
    public void tap(String text) {
        tapFound(() -> tapTarget(find(activity.getWindow().getDecorView(), text)));
    }

    /** Taps the first view under [root] showing [text], or the ancestor that takes its taps. */
    public void tapIn(View root, String text) {
        tapFound(() -> tapTarget(find(root, text)));
    }

    /** Taps the view showing [text] in the open dialog or sheet, once one shows it (it may open after a load). */
    public void tapInDialog(String text) {
        tapFound(() -> {
            Dialog d = openDialog();
            return d == null ? null : tapTarget(find(d.getWindow().getDecorView(), text));
        });
    }

    /**
     * Taps the view [target] gives as a user does: once it is shown, enabled and laid out (a row of a
     * list whose adapter has changed is bound again first), and no sooner after the last tap on it than
     * the app's double-tap guard lets it through (ClickBinder ignores a second click on a view within
     * CLICK_INTERVAL_MS of SystemClock); then runs what the tap started. [target] is asked again after
     * each wait, since idling runs what is pending, which may replace the view (a list bound again, a
     * page or sheet replaced): a tap on the replaced view would be lost.
     */
    public void tapFound(Supplier<View> target) {
        while (true) {
            View[] found = new View[1];
            BooleanSupplier ready = () -> {
                found[0] = target.get();
                return found[0] != null && found[0].isShown() && found[0].isEnabled() && !layoutPending(found[0]);
            };
            if (!ready.getAsBoolean() && !waitFor(ready)) {
                throw new AssertionError("Nothing to tap (shown, enabled and laid out): " + found[0] + " on " + screen()
                        + (openDialog() == null ? "" : " dialog " + dialogTexts()));
            }
            View view = found[0];
            Long last = guardedClickAt(view);
            long wait = last == null ? 0 : last + ClickBinder.CLICK_INTERVAL_MS - SystemClock.elapsedRealtime();
            if (wait > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
                continue;
            }
            view.performClick();
            idle();
            return;
        }
    }

    /**
     * When the double-tap guard of [view]'s click listener (ClickBinder's) last let a click through, on
     * SystemClock; null for a listener without the guard. Read from the listener, so that a click the
     * test made itself (performClick) counts too.
     */
    private static Long guardedClickAt(View view) {
        View.OnClickListener listener = shadowOf(view).getOnClickListener();
        if (listener == null) return null;
        try {
            java.lang.reflect.Field last = listener.getClass().getDeclaredField("lastClickAt");
            last.setAccessible(true);
            return last.getLong(listener);
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether [view] or a parent waits for a layout, or sits in a list whose adapter changed since its last layout. */
    private static boolean layoutPending(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View p ? p : null) {
            if (v.isLayoutRequested()) return true;
            if (v instanceof RecyclerView list && list.hasPendingAdapterUpdates()) return true;
        }
        return false;
    }

    /** The view that takes a tap on [view]: itself or the nearest parent with a click listener (else the nearest clickable one). */
    public static View tapTarget(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View p ? p : null) {
            if (v.hasOnClickListeners() || v instanceof android.widget.CompoundButton) return v;
        }
        for (View v = view; v != null; v = v.getParent() instanceof View p ? p : null) {
            if (v.isClickable()) return v;
        }
        return view;
    }

    /** The first view under [root] showing [text]; null when none is shown. */
    public static View find(View root, String text) {
        List<View> all = findAll(root, text);
        return all.isEmpty() ? null : all.get(0);
    }

    /** The views under [root] showing [text], in view order. */
    public static List<View> findAll(View root, String text) {
        List<View> out = new ArrayList<>();
        if (root.isShown()) findAll(root, text, out);
        return out;
    }

    /** Adds the VISIBLE views under [view] (itself included) showing [text] to [out], in view order. */
    static void findAll(View view, String text, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView tv && text.contentEquals(tv.getText())) out.add(view);
        if (view instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) findAll(g.getChildAt(i), text, out);
    }

    /** The VISIBLE text fields under [root], in view order. */
    static List<android.widget.EditText> fields(View root) {
        List<android.widget.EditText> out = new ArrayList<>();
        fields(root, out);
        return out;
    }

    private static void fields(View view, List<android.widget.EditText> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof android.widget.EditText e) out.add(e);
        if (view instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) fields(g.getChildAt(i), out);
    }

    /** Runs what is due on the main thread, with a frame's time so that layouts happen. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Idles the main thread until [condition] holds (the stand-in answers on its own threads); false after 20 s. */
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
        return texts(activity.getWindow().getDecorView());
    }

    /** The current destination's name and the texts shown. */
    public String screen() {
        int id = destination();
        return (id == 0 ? "?" : activity.getResources().getResourceEntryName(id)) + " " + texts();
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
     * A new process's error-dialog flag: it is static (account.DeleteStep, app.account2.DialogState),
     * and a test that ends with the error dialog showing destroys its activity without dismissing it,
     * so Robolectric's reused class loader would keep every later test's error dialog from showing.
     */
    private static void freshErrorDialogFlag() {
        account.DeleteStep.errorDialogShown = false;
        app.account2.DialogState.showing = false;
    }

    /**
     * A new process's ProcessLifecycleOwner: it is one object for the class loader, which
     * Robolectric reuses, so an earlier test's activity that was never stopped would stay counted as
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
        leave();
        backend.close();
        // The next test's application reads its theme and app lock at creation, before launch().
        freshPreferenceStore();
    }

    /**
     * The user leaves the app: its activity goes (paused, stopped, destroyed) and the process goes to the
     * background, so that what follows it stops (the realtime connection, the view models' work); then the
     * process lifecycle (ProcessLifecycleOwner, one for the class loader, which Robolectric reuses) lets go
     * of this app's observers, which the next tests' apps would otherwise keep, and keep telling of the
     * process going to the foreground and back.
     */
    private void leave() {
        // the controller's activity: a recreated one (a night-mode or language change) stands in for the first
        androidx.lifecycle.Lifecycle.State state = controller.get().getLifecycle().getCurrentState();
        if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) controller.pause();
        if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) controller.stop();
        if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) controller.destroy();
        // ProcessLifecycleOwner tells of the stop 700 ms after the last activity's
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Object owner = androidx.lifecycle.ProcessLifecycleOwner.get();
            java.lang.reflect.Field registryField = owner.getClass().getDeclaredField("registry");
            registryField.setAccessible(true);
            androidx.lifecycle.LifecycleRegistry registry = (androidx.lifecycle.LifecycleRegistry) registryField.get(owner);
            java.lang.reflect.Field mapField = androidx.lifecycle.LifecycleRegistry.class.getDeclaredField("observerMap");
            mapField.setAccessible(true);
            List<androidx.lifecycle.LifecycleObserver> observers = new ArrayList<>();
            for (Object entry : (Iterable<?>) mapField.get(registry)) {
                observers.add((androidx.lifecycle.LifecycleObserver) ((java.util.Map.Entry<?, ?>) entry).getKey());
            }
            for (androidx.lifecycle.LifecycleObserver o : observers) registry.removeObserver(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // --- what the tab host shows, for the area tests ---

    /** The destination of the tabs' own NavController (pages opened inside a tab). */
    public static int destination(AppDriver app) {
        return tabs(app).getCurrentDestination().getId();
    }

    /** The destination shown in the tabs' host (the chat screens live there); 0 while no tabs show. */
    public static int tab(AppDriver app) {
        View host = app.activity.findViewById(R.id.tabNavHostFragment);
        if (host == null) return 0;
        androidx.navigation.NavDestination d = androidx.navigation.Navigation.findNavController(host).getCurrentDestination();
        return d == null ? 0 : d.getId();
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

    /** The texts shown under [root] (none when it is not shown), in view order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.isShown()) texts(root, out);
        return out;
    }

    /** The texts of [view] and the views under it that are VISIBLE (shown once [view] is), in view order. */
    public static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView tv && tv.getText() != null && tv.getText().length() > 0) out.add(tv.getText().toString());
        if (view instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
    }
}
