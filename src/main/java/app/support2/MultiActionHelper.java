/*
 * Bundles many unrelated roles into one class: the int kind picks the role and target holds the
 * object that role works on, so most methods cast target to the type their role expects and throw
 * ClassCastException on the wrong kind. The roles include filling a status panel held in a
 * ListStateBinding, handling OkHttp results for a polling request, finding a QR alignment pattern
 * and measuring runs between finder patterns on a BitMatrix, routing bottom-navigation taps to a
 * NavController, swipe-dismiss and pager accessibility actions, and wrapping a ContentInfo.
 * Constructors fix kind and target; kind is final while target can be reassigned. perform, hide
 * and toString branch on kind.
 */
package app.support2;

import android.content.ClipData;
import android.content.res.ColorStateList;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.ContentInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import app.auth.ChannelFetchTask;
import app.auth.TicketDraftRepository;
import app.avatar.BannerLevel;
import app.device.DeviceUtils;
import app.dispatch2.MultiplexedCallback;
import androidx.camera.core.Logger;
import app.dispatch3.TaggedWrapper;
import app.ui.binding.ListStateBinding;
import app.workspace.ViewClickHandler;

import androidx.arch.core.util.Function;

import okhttp3.Call;

import cameracompat.CaptureSessionApi28;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import cameracompat.DeviceApi28;
import cameracompat.DeviceBaseImpl;
import cameracompat.DeviceHandlerHolder;
import cameracompat.SessionHandlerHolder;

import capture.SessionController;
import capture.SessionStates;

import androidx.core.util.Preconditions;

import clicks.ClickBinder;

import com.google.zxing.common.BitMatrix;

import compatbase.SessionBaseImpl;

import config.ClientConfig;

import constants.SharedValues;

import kotlin.coroutines.Continuation;

import com.google.zxing.NotFoundException;

import com.google.zxing.qrcode.detector.AlignmentPattern;
import detector.AlignmentPatternFinder;
import com.google.zxing.qrcode.detector.FinderPattern;

import dynamicrange.DynamicRangesApi33;
import dynamicrange.DynamicRangesDefaults;

import io.socket.engineio.client.transports.PollingXHR;

import io.socket.thread.EventThread;

import app.ui.base.BaseFragment;
import fragments.ViewOwner;

import kotlin.jvm.functions.Function0;

import futures.DispatchTask;
import androidx.camera.core.impl.utils.futures.FutureCallback;

import lookup.ViewFinder;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.navigation.NavigationBarView;

import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

import navstate.NavBackStack;

import okhttp3.Response;
import okhttp3.ResponseBody;

import io.socket.parser.Packet;

import pager.Callback;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.AdjustedCornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;

import snackbar.DismissManager;

import socketio.CachedSocket;
import io.socket.engineio.client.Socket;

import storage.SupportStore;

import strings.StringUtils;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

import threading.TaskThreadFactory;

import kotlin.Pair;

import viewcompat.ContentPayload;
import viewcompat.ViewHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class MultiActionHelper implements MenuBuilder.Callback, FutureCallback, okhttp3.Callback, Function, ContentPayload, AccessibilityViewCommand {
    /**
     * Selects the role and is set once by a constructor. Only perform, hide and toString read it,
     * and each sends any value it doesn't name to its default case.
     */
    public final int kind;
    /**
     * The role's working object, whose runtime type depends on kind, for example a
     * ListStateBinding for status views, a BitMatrix for QR scans or a ContentInfo for kind 21. It
     * stays null after the (int, boolean) constructor and can be null for kind 29.
     */
    public Object target;

    public MultiActionHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Bit 8 of mask drops actionLabel and bit 32 drops action; showMessage then passes a null icon
     * and hides the primary button unless both label and action survive. Example: mask 40 clears
     * both, giving a message with no button.
     */
    public static void showMessageWithDefaults(MultiActionHelper helper, int iconRes, String title, String message, String actionLabel, Function0 action, int mask) {
        if ((mask & 8) != 0) {
            actionLabel = null;
        }

        if ((mask & 32) != 0) {
            action = null;
        }

        helper.showMessage(iconRes, title, message, actionLabel, (Integer) null, action);
    }

    /**
     * Returns a kind-20 helper wrapping DynamicRangesApi33 only on API 33 or higher when the
     * characteristics report dynamic range profiles; on older releases, or when the key is absent,
     * it returns DynamicRangesDefaults.DEFAULT.
     */
    public static MultiActionHelper fromCameraCharacteristics(CameraCharacteristicsCompat characteristics) {
        int sdk = Build.VERSION.SDK_INT;
        MultiActionHelper ranges = null;
        if (sdk >= 33) {
            DynamicRangeProfiles profiles = (DynamicRangeProfiles) characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (profiles != null) {
                Preconditions.checkState(sdk >= 33,
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.");
                ranges = new MultiActionHelper(20, new DynamicRangesApi33(profiles));
            }
        }

        if (ranges == null) {
            return DynamicRangesDefaults.DEFAULT;
        }

        return ranges;
    }

    // Bits of mask mark the optional parameters that were left at their defaults.
    public static void bindStatusView(MultiActionHelper helper, int iconRes, String title, String message, BannerLevel level, String actionLabel, Integer actionIcon, Function0 action, String secondaryLabel, Function0 secondaryAction, int mask) {
        // target must be the ListStateBinding of the status panel. Bits 16, 32 and 64 clear the
        // primary label, icon and action, bits 128 and 256 clear the secondary label and action,
        // and bit 512 chooses the level's colors over the muted palette. Example: showWarning
        // passes 896 (512+256+128), keeping its primary button, dropping the outline one and
        // coloring with BannerLevel.DANGER.
        ListStateBinding binding = (ListStateBinding) helper.target;
        String primaryLabel;
        if ((mask & 16) != 0) {
            primaryLabel = null;
        } else {
            primaryLabel = actionLabel;
        }

        Integer primaryIcon;
        if ((mask & 32) != 0) {
            primaryIcon = null;
        } else {
            primaryIcon = actionIcon;
        }

        Function0 primaryAction;
        if ((mask & 64) != 0) {
            primaryAction = null;
        } else {
            primaryAction = action;
        }

        String outlineLabel;
        if ((mask & 128) != 0) {
            outlineLabel = null;
        } else {
            outlineLabel = secondaryLabel;
        }

        Function0 outlineAction;
        if ((mask & 256) != 0) {
            outlineAction = null;
        } else {
            outlineAction = secondaryAction;
        }

        // Colors stay muted unless bit 512 is set, so level has no effect for masks such as 384
        // from showMessage and 112 from showSearchHint.
        boolean mutedColors = (mask & 512) == 0;
        View root = binding.root;
        ImageView iconView = binding.iconView;
        MaterialButton outlineButton = binding.outlineButton;
        MaterialButton primaryButton = binding.primaryButton;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Visibility 0 is VISIBLE and 8 is GONE: the whole panel and its message area are shown
        // and the skeleton rows hidden, the reverse of what showSkeleton does to the same panel.
        root.setVisibility(0);
        binding.skeletonPanel.setVisibility(8);
        binding.messagePanel.setVisibility(0);
        iconView.setImageResource(iconRes);
        Pair colors;
        if (mutedColors) {
            Integer foreground = R.color.muted_foreground;
            Integer background = R.color.muted;
            colors = new Pair(foreground, background);
        } else {
            Integer foreground = level.foreground;
            Integer background = level.background;
            colors = new Pair(foreground, background);
        }

        // Both pair values are color resource ids, resolved against the panel's context before
        // being turned into tint lists.
        int foregroundColor = ((Number) colors.getFirst()).intValue();
        int backgroundColor = ((Number) colors.getSecond()).intValue();
        iconView.setImageTintList(ColorStateList.valueOf(binding.root.getContext().getColor(foregroundColor)));
        binding.iconTile.setBackgroundTintList(ColorStateList.valueOf(binding.root.getContext().getColor(backgroundColor)));
        binding.titleText.setText(title);
        binding.messageText.setText(message);
        // The primary button appears only when both its label and its action are non-null; its
        // text is still set while it is hidden.
        primaryButton.setVisibility(primaryLabel != null && primaryAction != null ? 0 : 8);
        primaryButton.setText(primaryLabel);
        // Clearing the icon when none is given stops an icon from an earlier bind from staying on
        // the reused button.
        if (primaryIcon != null) {
            primaryButton.setIconResource(primaryIcon);
        } else {
            primaryButton.setIcon(null);
        }

        // Click handlers are rebound on every call, with 1 and 2 as ViewClickHandler's second
        // argument for the primary and outline buttons, even when the action is null and the
        // button hidden.
        ClickBinder.bindClick(primaryButton, new ViewClickHandler(primaryAction, 1));
        // Same rule as the primary button: hidden unless both the outline label and the outline
        // action are present.
        outlineButton.setVisibility(outlineLabel == null || outlineAction == null ? 8 : 0);
        outlineButton.setText(outlineLabel);
        ClickBinder.bindClick(outlineButton, new ViewClickHandler(outlineAction, 2));
    }

    @Override
    public void onSuccess(Object result) {
        // The future's value is only cast to Void and discarded, so success has no effect; a
        // non-Void value would throw ClassCastException.
        Void unused = (Void) result;
    }

    @Override
    public ClipData getClip() {
        // getClip, getFlags, getSource and getWrapped all forward to the ContentInfo held by a
        // kind-21 helper.
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public Object apply(Object input) {
        Void unused = (Void) input;
        BaseFragment fragment = (BaseFragment) this.target;
        ViewOwner viewOwner = fragment.viewOwner;
        if (viewOwner != null) {
            return viewOwner.stateController.registry;
        }

        return fragment.getStateController().registry;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        int kind = this.kind;
        boolean handled = true;
        switch (kind) {
            // Goes back one page only when viewPager.isUserInputEnabled() is true, but returns true either way.
            case 24: {
                ViewPager2 pager = (ViewPager2) view;
                Callback callback = (Callback) this.target;
                // The previous index is read from the view argument while the page change goes to
                // the callback's pager. Example: on page 3 it requests page 2 with a smooth
                // scroll.
                int previousItem = pager.getCurrentItem() - 1;
                ViewPager2 viewPager = (ViewPager2) callback.viewPager;
                if (viewPager.isUserInputEnabled()) {
                    viewPager.setCurrentItem(previousItem, true);
                }

                return true;
            }
            default: {
                // If behavior.canSwipeDismissView(view) is false, nothing changes and false is returned.
                SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
                boolean canDismiss = behavior.canSwipeDismissView(view);
                boolean rtl = false;
                if (canDismiss) {
                    // Layout direction 1 is right-to-left.
                    if (view.getLayoutDirection() == 1) {
                        rtl = true;
                    }

                    int direction = behavior.e;
                    // Moves the view a full width to one side before making it transparent:
                    // direction 0 in a right-to-left layout or direction 1 in a left-to-right one
                    // gives a negative offset, every other case a positive one. Example: width
                    // 300, direction 0, left-to-right gives +300.
                    int offset = direction == 0 && rtl || direction == 1 && !rtl ? -view.getWidth() : view.getWidth();
                    WeakHashMap animators = ViewHelper.propertyAnimators;
                    view.offsetLeftAndRight(offset);
                    view.setAlpha(0.0F);
                    // With a null listener the view is simply left offset and fully transparent,
                    // with no further callback.
                    MultiActionHelper listener = behavior.b;
                    if (listener != null) {
                        listener.onDismiss(view);
                    }
                } else {
                    handled = false;
                }

                return handled;
            }
        }
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    /**
     * Any network failure reaches the polling request as an "error" event carrying the
     * IOException.
     */
    @Override
    public void onFailure(Call call, IOException error) {
        ((PollingXHR.Request) this.target).emit("error", error);
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.target;
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public void onResponse(Call call, Response response) {
        PollingXHR.Request request = (PollingXHR.Request) this.target;
        request.response = response;
        // "responseHeaders" is emitted first, so listeners get headers even for failed statuses. A
        // 2xx body is then emitted as "data" bytes followed by "success", or "error" if reading it
        // fails; a non-2xx status emits "error" with the code as its message, for example
        // IOException("404").
        request.emit("responseHeaders", response.headers().toMultimap());
        try {
            if (response.isSuccessful()) {
                ResponseBody body = request.response.body();
                try {
                    request.emit("data", body.bytes());
                    request.emit("success");
                } catch (IOException e) {
                    request.emit("error", e);
                }
            } else {
                request.emit("error", new IOException(Integer.toString(response.code())));
            }
        } finally {
            // Runs even if a listener throws from emit, so the response is released on every path.
            response.close();
        }
    }

    /**
     * Relative corner sizes are returned untouched; absolute ones are wrapped in an
     * AdjustedCornerSize with the drawable's stroke inset negated. Example: an inset of 2 gives
     * AdjustedCornerSize(-2, cornerSize).
     */
    public CornerSize negateOffset(CornerSize cornerSize) {
        if (cornerSize instanceof RelativeCornerSize) {
            return cornerSize;
        }

        return new AdjustedCornerSize(-((MaterialShapeDrawable) this.target).getStrokeInset(), cornerSize);
    }

    /**
     * Averages two directional run measurements between the pattern centers, each divided by 7.
     * Example: forward 70 and backward 84 give (70+84)/14 = 11; if one is NaN the other alone is
     * divided by 7, and two NaN results yield NaN.
     */
    public float getMovingAverageDistance(FinderPattern pattern, FinderPattern otherPattern) {
        int fromX = (int) pattern.getX();
        int fromY = (int) pattern.getY();
        int toX = (int) otherPattern.getX();
        int toY = (int) otherPattern.getY();
        float forward = this.computeTwoWayDistance(fromX, fromY, toX, toY);
        // The backward walk starts at the second pattern and heads to the first, using the same
        // integer-truncated coordinates.
        float backward = this.computeTwoWayDistance((int) otherPattern.getX(), toY, (int) pattern.getX(), fromY);
        if (Float.isNaN(forward)) {
            return backward / 7.0F;
        }

        if (Float.isNaN(backward)) {
            return forward / 7.0F;
        }

        return (forward + backward) / 14.0F;
    }

    /**
     * Sends each encoded packet to the engine on the EventThread, strings wrapped in a
     * DispatchTask with 17 as its third argument and byte arrays with 18; any other element is
     * skipped. Afterwards the encoding flag is cleared and, if packets are buffered, the oldest
     * one is removed and sent.
     */
    public void flushPending(Object[] encodedPackets) {
        CachedSocket socket = (CachedSocket) this.target;
        for (Object encoded : encodedPackets) {
            if (encoded instanceof String) {
                Socket engine = socket.engine;
                String text = (String) encoded;
                // getClass() throws NullPointerException here if the socket has no engine, before
                // this packet's task is queued.
                engine.getClass();
                EventThread.exec(new DispatchTask(engine, text, 17, false));
            } else if (encoded instanceof byte[]) {
                Socket engine = socket.engine;
                byte[] bytes = (byte[]) encoded;
                engine.getClass();
                EventThread.exec(new DispatchTask(engine, bytes, 18, false));
            }
        }

        socket.encoding = false;
        ArrayList packetBuffer = socket.packetBuffer;
        if (!packetBuffer.isEmpty() && !socket.encoding) {
            socket.sendPacket((Packet) packetBuffer.remove(0));
        }
    }

    public void showMessage(int iconRes, String title, String message, String actionLabel, Integer actionIcon, Function0 action) {
        // message must be non-null. Mask 384 clears the secondary label and action and leaves bit
        // 512 clear, so the muted palette is used and BannerLevel.INFO has no visible effect; the
        // primary button shows only if actionLabel and action are both given.
        Intrinsics.checkNotNullParameter(message, "message");
        bindStatusView(this, iconRes, title, message, BannerLevel.INFO, actionLabel, actionIcon, action, (String) null, (Function0) null, 384);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Returns false without navigating when no listener is set; otherwise the listener must be
        // a MultiplexedCallback whose target is the NavController.
        NavigationBarView.OnItemSelectedListener listener = ((BottomNavigationView) this.target).R;
        if (listener != null) {
            NavController navController = (NavController) ((MultiplexedCallback) listener).target;
            Intrinsics.checkNotNullParameter(item, "item");
            NavBackStack backStack = navController.backStack;
            NavDestination current = backStack.getCurrentDestination();
            // Both checks throw if there is no current destination or if it has no parent graph.
            Intrinsics.checkNotNull(current);
            NavGraph parent = current.getParent();
            Intrinsics.checkNotNull(parent);
            int enterAnim;
            int exitAnim;
            int popEnterAnim;
            int popExitAnim;
            // Activity destinations take their transitions from R.anim, all others from
            // R.animator.
            if (parent.findNode(item.getItemId()) instanceof ActivityNavigator.Destination) {
                enterAnim = R.anim.nav_default_enter_anim;
                exitAnim = R.anim.nav_default_exit_anim;
                popEnterAnim = R.anim.nav_default_pop_enter_anim;
                popExitAnim = R.anim.nav_default_pop_exit_anim;
            } else {
                enterAnim = R.animator.nav_default_enter_anim;
                exitAnim = R.animator.nav_default_exit_anim;
                popEnterAnim = R.animator.nav_default_pop_enter_anim;
                popExitAnim = R.animator.nav_default_pop_exit_anim;
            }

            int popUpTo;
            boolean saveState;
            // Items whose order has neither bit of 0x30000 set pop up to the graph's start
            // destination with saveState true; with either bit set popUpTo is -1 and nothing is
            // saved. Example: order 0 pops to the start, order 0x10000 does not.
            if ((item.getOrder() & 0x30000) == 0) {
                NavGraph.Companion graphMarker = NavGraph.Companion;
                popUpTo = NavGraph.findStartDestination(backStack.getGraph()).getId();
                saveState = true;
            } else {
                popUpTo = -1;
                saveState = false;
            }

            NavOptions options = new NavOptions(true, true, popUpTo, false, saveState, enterAnim, exitAnim, popEnterAnim, popExitAnim);
            try {
                navController.navigate(item.getItemId(), null, options);
                NavDestination destination = backStack.getCurrentDestination();
                return destination == null || !ClickBinder.matchesDestination(item.getItemId(), destination);
            } catch (IllegalArgumentException e) {
                NavDestination.Companion destinationMarker = NavDestination.Companion;
                // An item id that can't be reached from the current destination makes navigate
                // throw IllegalArgumentException; it is logged with the item's display name and
                // the current destination, and the selection is still reported as handled.
                Log.i("NavigationUI",
                        StringUtils.concat("Ignoring onNavDestinationSelected for MenuItem ",
                        ViewFinder.getDisplayName(new ClientConfig(navController.context, (byte) 0), item.getItemId()),
                        " as it cannot be found from the current destination ").append(backStack.getCurrentDestination()).toString(), e);
                return true;
            }
        }

        return false;
    }

    public void showWarning(String title, String message, String actionLabel, Function0 action) {
        // Mask 896 sets bit 512, so the DANGER level's colors apply; the panel uses the warning
        // icon, the primary button gets the refresh icon and shows only if actionLabel and action
        // are both non-null, and the secondary button is always hidden.
        Intrinsics.checkNotNullParameter(message, "message");
        bindStatusView(this, R.drawable.ic_warning, title, message, BannerLevel.DANGER, actionLabel, R.drawable.ic_refresh, action, (String) null, (Function0) null, 896);
    }

    public AlignmentPattern findAlignmentPattern(float moduleSize, int estimatedX, int estimatedY, float allowanceFactor) throws NotFoundException {
        // The search window spans allowanceFactor × moduleSize pixels on each side of the
        // estimate, clamped to the image, and NotFoundException is thrown when either side is
        // under three modules. Example: moduleSize 4 and factor 4 give allowance 16; an estimate
        // at x=10 in a wide image yields left 0 and width 26, above the minimum of 12.
        int allowance = (int) (allowanceFactor * moduleSize);
        int left = Math.max(0, estimatedX - allowance);
        BitMatrix image = (BitMatrix) this.target;
        int searchWidth = Math.min(image.getWidth() - 1, estimatedX + allowance) - left;
        float minimumSize = 3.0F * moduleSize;
        if (searchWidth < minimumSize) {
            throw NotFoundException.getNotFoundInstance();
        }

        int top = Math.max(0, estimatedY - allowance);
        int searchHeight = Math.min(image.getHeight() - 1, estimatedY + allowance) - top;
        if (searchHeight < minimumSize) {
            throw NotFoundException.getNotFoundInstance();
        }

        AlignmentPatternFinder finder = new AlignmentPatternFinder(image, left, top, searchWidth, searchHeight, moduleSize);
        int width = finder.width;
        int startX = finder.startX;
        int maxX = width + startX;
        int height = finder.height;
        int middleY = height / 2 + finder.startY;
        int[] stateCount = new int[3];
        // Row offsets from middleY run 0, -1, +1, -2, +2 and so on, so rows nearest the estimate
        // are tried first.
        for (int rowIndex = 0; rowIndex < height; rowIndex++) {
            // Rows are scanned alternately below and above the middle row.
            int y = ((rowIndex & 1) == 0 ? (rowIndex + 1) / 2 : -((rowIndex + 1) / 2)) + middleY;
            // Counts restart for every row: state 1 counts dark pixels, state 2 the light run
            // after them, and stateCount[0] holds the light run before.
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            int x;
            // Skip to the first black pixel in this row.
            for (x = startX; x < maxX && !image.get(x, y); x++) {}
            int currentState = 0;
            for (; x < maxX; x++) {
                if (image.get(x, y)) {
                    if (currentState == 1) {
                        stateCount[1]++;
                    } else if (currentState == 2) {
                        // A dark pixel after the second light run closes a light-dark-light
                        // triple; if its proportions pass, handlePossibleCenter may return a
                        // pattern and end the search. Otherwise the counts shift left, so the last
                        // light run becomes the first and this dark pixel starts the middle run.
                        if (finder.foundPatternCross(stateCount)) {
                            AlignmentPattern confirmed = finder.handlePossibleCenter(y, x, stateCount);
                            if (confirmed != null) {
                                return confirmed;
                            }
                        }
                        stateCount[0] = stateCount[2];
                        stateCount[1] = 1;
                        stateCount[2] = 0;
                        currentState = 1;
                    } else {
                        currentState++;
                        stateCount[currentState]++;
                    }
                } else {
                    if (currentState == 1) {
                        currentState++;
                    }
                    stateCount[currentState]++;
                }
            }
            // A triple that runs into the right edge of the window is tested once more, with maxX
            // as its end column.
            if (finder.foundPatternCross(stateCount)) {
                AlignmentPattern confirmed = finder.handlePossibleCenter(y, maxX, stateCount);
                if (confirmed != null) {
                    return confirmed;
                }
            }
        }

        ArrayList possibleCenters = finder.possibleCenters;
        // When no row confirmed a center, the first entry in the finder's possibleCenters list is
        // returned, or NotFoundException is thrown if that list is empty.
        if (possibleCenters.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }

        return (AlignmentPattern) possibleCenters.get(0);
    }

    public void hide() {
        // Kind 7 hides the status panel's root; every other kind treats target as a View and hides
        // the soft keyboard from its window, doing nothing when target is null.
        switch (this.kind) {
            case 7: {
                View root = ((ListStateBinding) this.target).root;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                root.setVisibility(8);
                return;
            }
            default: {
                View view = (View) this.target;
                if (view != null) {
                    ((InputMethodManager) view.getContext().getSystemService("input_method"))
                            .hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return;
            }
        }
    }

    public Object fetchChannels(String key, Continuation continuation) {
        TicketDraftRepository repository = (TicketDraftRepository) this.target;
        // getClass() rejects a null repository before a ChannelFetchTask for key is built; the
        // task runs through DeviceUtils.executeRequest with true as its flag, and that call's
        // result is returned as is.
        repository.getClass();
        return DeviceUtils.executeRequest(new ChannelFetchTask(0, null, repository, key), true, continuation);
    }

    /**
     * Switches the status panel to its loading state and keeps rowCount inflated skeleton rows,
     * rebuilding them only when the count differs, so repeated calls with the same number keep the
     * existing rows. Example: 3 rows present and rowCount 5 removes all 3 and inflates 5; rowCount
     * 0 clears the panel.
     */
    public void showSkeleton(int rowCount) {
        ListStateBinding binding = (ListStateBinding) this.target;
        View root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        root.setVisibility(0);
        binding.messagePanel.setVisibility(8);
        LinearLayout skeletonPanel = binding.skeletonPanel;
        skeletonPanel.setVisibility(0);
        if (skeletonPanel.getChildCount() != rowCount) {
            skeletonPanel.removeAllViews();

            for (int i = 0; i < rowCount; ++i) {
                // Each row is inflated against skeletonPanel for its layout params but not
                // attached by the inflater; addView attaches it.
                View row = LayoutInflater.from(binding.root.getContext()).inflate(R.layout.item_skeleton_row, skeletonPanel, false);
                skeletonPanel.addView(row);
                if (row == null) {
                    throw new NullPointerException("rootView");
                }
                // The skeleton row layout must have a LinearLayout root.
                LinearLayout rowLayout = (LinearLayout) row;
            }
        }

    }

    @Override
    public String toString() {
        // Only kind 21 prints the wrapped ContentInfo as ContentInfoCompat{...}; other kinds use
        // Object.toString().
        switch (this.kind) {
            case 21:
                return "ContentInfoCompat{" + (ContentInfo) this.target + "}";
            default:
                return super.toString();
        }
    }

    public void showSearchHint(String title, String message, String actionLabel, Function0 action) {
        // Mask 112 clears the primary label, icon and action, so only the outline button can show,
        // using actionLabel and action; bit 512 is clear, so colors are muted. Unlike showMessage
        // and showWarning, message is not null-checked here.
        bindStatusView(this, R.drawable.ic_search, title, message, BannerLevel.INFO, (String) null, (Integer) null, (Function0) null, actionLabel, action, 112);
    }

    public void onDismiss(View view) {
        // Hides the view only while it still has a parent, then calls dismiss(0) on the
        // DismissManager target in either case.
        if (view.getParent() != null) {
            view.setVisibility(8);
        }

        ((DismissManager) this.target).dismiss(0);
    }

    @Override
    public void onFailure(Throwable error) {
        // Runs under the session's lock: the opener is stopped on every failure, but finishClose
        // runs only when the state ordinal is 3, 5 or 6 and the error is not a
        // CancellationException; any other case leaves the session as it was apart from the
        // stopped opener.
        SessionController session = (SessionController) this.target;
        synchronized (session.lock) {
            session.opener.stop();
            int state = SessionStates.ordinal(session.state);
            if ((state == 3 || state == 5 || state == 6) && !(error instanceof CancellationException)) {
                Logger.w("CaptureSession", "Opening session with fail ".concat(SessionStates.describe(session.state)), error);
                session.finishClose();
            }
        }

    }

    public float scanLineEdgeScore(int fromX, int fromY, int toX, int toY) {
        // Walks the pixels from (fromX, fromY) toward (toX, toY) by integer line stepping and
        // returns the distance to the third color change, or NaN if the walk ends sooner. Steep
        // lines swap axes so the major coordinate advances by one on every step.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        int majorFrom;
        int majorTo;
        int minorFrom;
        int minorTo;
        if (steep) {
            majorFrom = fromY;
            majorTo = toY;
            minorFrom = fromX;
            minorTo = toX;
        } else {
            majorFrom = fromX;
            majorTo = toX;
            minorFrom = fromY;
            minorTo = toY;
        }

        int dx = Math.abs(majorTo - majorFrom);
        int dy = Math.abs(minorTo - minorFrom);
        // error starts at -dx/2 and gains dy each step; when it turns positive the minor
        // coordinate moves one step and dx is taken back. Example: from (0,0) to (4,2) gives dx 4
        // and dy 2, visiting (0,0), (1,0), (2,1), (3,1), (4,2).
        int error = -dx / 2;
        int minorStep = -1;
        int majorStep;
        if (majorFrom < majorTo) {
            majorStep = 1;
        } else {
            majorStep = -1;
        }

        if (minorFrom < minorTo) {
            minorStep = 1;
        }

        int majorLimit = majorTo + majorStep;
        int minor = minorFrom;
        int state = 0;
        for (int major = majorFrom; major != majorLimit; major += majorStep) {
            int realX = steep ? minor : major;
            int realY = steep ? major : minor;
            // State 0 waits for a light pixel, state 1 for a dark one and state 2 for the next
            // light one; finding that last one returns ClickBinder.distance between the current
            // and start points, both given in major/minor order.
            boolean expectBlack = state == 1;
            if (expectBlack == ((BitMatrix) this.target).get(realX, realY)) {
                if (state == 2) {
                    return ClickBinder.distance(major, minor, majorFrom, minorFrom);
                }

                ++state;
            }

            error += dy;
            if (error > 0) {
                // The walk stops once the minor coordinate has reached minorTo and would have to
                // move past it.
                if (minor == minorTo) {
                    break;
                }

                minor += minorStep;
                error -= dx;
            }
        }

        // If the walk ends while waiting for the final light pixel, the point just past the line
        // end (majorLimit, minorTo) is measured instead; any earlier state gives NaN.
        if (state == 2) {
            return ClickBinder.distance(majorLimit, minorTo, majorFrom, minorFrom);
        }

        return Float.NaN;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }

    /**
     * Adds the run measured toward (toX, toY) to a run measured the opposite way, whose end is
     * (toX, toY) reflected through the start and scaled back so it stays inside the image.
     */
    public float computeTwoWayDistance(int fromX, int fromY, int toX, int toY) {
        BitMatrix image = (BitMatrix) this.target;
        float result = this.scanLineEdgeScore(fromX, fromY, toX, toY);
        // Example: fromX 10 and toX 30 reflect to -10, so scale is 10/20 = 0.5 and the x end is
        // clamped to 0.
        int otherToX = fromX - (toX - fromX);
        int otherToY = 0;
        float scale;
        if (otherToX < 0) {
            scale = (float) fromX / (fromX - otherToX);
            otherToX = 0;
        } else {
            int width = image.getWidth();
            if (otherToX >= width) {
                scale = (float) (width - 1 - fromX) / (otherToX - fromX);
                otherToX = width - 1;
            } else {
                scale = 1.0F;
            }
        }

        float fromYValue = fromY;
        // The y end uses the x scale first and is then clamped with its own factor. Continuing the
        // example with fromY 10 and toY 50: candidateY is 10 - 40 × 0.5 = -10, so scaleY is 10/20
        // = 0.5, otherToY stays 0 and the final x end is (0 - 10) × 0.5 + 10 = 5.
        int candidateY = (int) (fromYValue - (toY - fromY) * scale);
        float scaleY;
        if (candidateY < 0) {
            scaleY = fromYValue / (fromY - candidateY);
        } else {
            int height = image.getHeight();
            if (candidateY >= height) {
                scaleY = (float) (height - 1 - fromY) / (candidateY - fromY);
                otherToY = height - 1;
            } else {
                otherToY = candidateY;
                scaleY = 1.0F;
            }
        }

        // Subtracting 1 offsets the start pixel shared by both walks.
        return this.scanLineEdgeScore(fromX, fromY, (int) ((otherToX - fromX) * scaleY + fromX), otherToY) + result - 1.0F;
    }

    /**
     * Only kind is set; target stays null and the boolean is ignored.
     */
    public MultiActionHelper(int kind, boolean unused) {
        this.kind = kind;
    }

    public MultiActionHelper(SupportStore store) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(store, "store");
        this.target = store;
    }

    public MultiActionHelper(TicketDraftRepository supportRepository) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(supportRepository, "supportRepository");
        this.target = supportRepository;
    }

    public MultiActionHelper(int kind) {
        this.kind = kind;
        // Kind 11 starts from SharedValues.EMPTY; any other kind gets a new insertion-ordered
        // LinkedHashSet.
        switch (kind) {
            case 11:
                this.target = SharedValues.EMPTY;
                return;
            default:
                this.target = new LinkedHashSet<>();
                return;
        }
    }

    public MultiActionHelper(boolean initial) {
        this.kind = 3;
        this.target = new AtomicBoolean(initial);
    }

    /**
     * Kind 29 keeps the quirk's target AE FPS range, or null when the quirks hold no
     * AeFpsRangeLegacyQuirk, so readers must handle a null target.
     */
    public MultiActionHelper(TaggedWrapper quirks) {
        this.kind = 29;
        AeFpsRangeLegacyQuirk quirk = (AeFpsRangeLegacyQuirk) quirks.findByClass(AeFpsRangeLegacyQuirk.class);
        if (quirk == null) {
            this.target = null;
        } else {
            this.target = quirk.getTargetAeFpsRange();
        }
    }

    public MultiActionHelper(CameraCaptureSession session, Handler handler) {
        this.kind = 15;
        // Kind 15 uses the API 28 session wrapper on API 28 or higher, where handler goes unused;
        // older releases wrap the session together with a holder for the handler.
        if (Build.VERSION.SDK_INT >= 28) {
            this.target = new CaptureSessionApi28(session, null);
        } else {
            this.target = new SessionBaseImpl(session, new SessionHandlerHolder(handler));
        }
    }

    public MultiActionHelper(CameraDevice device, Handler handler) {
        this.kind = 16;
        // Kind 16 follows the same split; on API 28 or higher a null device throws
        // NullPointerException here.
        if (Build.VERSION.SDK_INT >= 28) {
            this.target = new DeviceApi28(Objects.requireNonNull(device), null);
        } else {
            this.target = new DeviceBaseImpl(device, new DeviceHandlerHolder(handler));
        }
    }

    public MultiActionHelper(EditText text) {
        this.kind = 10;
        this.target = new EmojiEditTextHelper(text);
    }

    public MultiActionHelper(TaskThreadFactory threadFactory) {
        this.kind = 2;
        // Kind 2 gets an unbounded pool with no core threads: the SynchronousQueue stores no
        // tasks, so each submission goes to an idle thread or a new one, and idle threads end
        // after 60 seconds.
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>(), threadFactory);
    }

    public MultiActionHelper(ContentInfo info) {
        this.kind = 21;
        // getClass() makes a null ContentInfo throw before it is stored.
        info.getClass();
        this.target = (ContentInfo) info;
    }
}
