package app.support2;


import app.support2.appcases.*;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

import app.auth.TicketDraftRepository;
import app.avatar.BannerLevel;
import app.ui.binding.ListStateBinding;
import app.workspace.ViewClickHandler;

import clicks.ClickBinder;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The app's part of src/main/java/app/support2/MultiActionHelper.java, whose other cases are
 * copies of library internals (CameraX capture sessions and dynamic ranges, the zxing alignment
 * finder, socket.io's polling transport and packet flush, navigation-ui's menu selection, material's
 * shape and swipe-dismiss, ContentInfoCompat); the original stays in the tree out of the build.
 * Kept: the list-state view (kind 7 over a ListStateBinding: skeleton, message, warning, search
 * hint, hide), the keyboard hiding of any other kind's View, and the support repository's ticket
 * pages (kind 1).
 *
 * kind picks the role, and target holds the object that each method casts. A method used with
 * another kind's target throws ClassCastException.
 */
public class MultiActionHelper {
    public final int kind;
    public Object target;

    public MultiActionHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public MultiActionHelper(app.callbacks.CacheDirectories directories) {
        this.kind = 1;
        this.target = directories;
    }

    public MultiActionHelper(TicketDraftRepository supportRepository) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(supportRepository, "supportRepository");
        this.target = supportRepository;
    }

    /**
     * Bit 8 drops actionLabel and bit 32 drops action. If either one is dropped, the primary
     * button stays hidden.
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

    // Bits of mask mark the optional parameters that were left at their defaults.
    public static void bindStatusView(MultiActionHelper helper, int iconRes, String title, String message, BannerLevel level, String actionLabel, Integer actionIcon, Function0 action, String secondaryLabel, Function0 secondaryAction, int mask) {
        // Bits 16, 32 and 64 drop actionLabel, actionIcon and action; bits 128 and 256 drop
        // secondaryLabel and secondaryAction. With bit 512 set, level's colors are used; with it
        // clear, the muted palette is used whatever level is.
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

        boolean mutedColors = (mask & 512) == 0;
        View root = binding.root;
        ImageView iconView = binding.iconView;
        MaterialButton outlineButton = binding.outlineButton;
        MaterialButton primaryButton = binding.primaryButton;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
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

        int foregroundColor = ((Number) colors.getFirst()).intValue();
        int backgroundColor = ((Number) colors.getSecond()).intValue();
        iconView.setImageTintList(ColorStateList.valueOf(binding.root.getContext().getColor(foregroundColor)));
        binding.iconTile.setBackgroundTintList(ColorStateList.valueOf(binding.root.getContext().getColor(backgroundColor)));
        binding.titleText.setText(title);
        binding.messageText.setText(message);
        // A button shows only when its label and its action are both non-null. 0 is VISIBLE and 8
        // is GONE.
        primaryButton.setVisibility(primaryLabel != null && primaryAction != null ? 0 : 8);
        primaryButton.setText(primaryLabel);
        // A null icon clears any icon left by an earlier call on this binding.
        if (primaryIcon != null) {
            primaryButton.setIconResource(primaryIcon);
        } else {
            primaryButton.setIcon(null);
        }

        ClickBinder.bindClick(primaryButton, new ViewClickHandler(primaryAction, 1));
        outlineButton.setVisibility(outlineLabel == null || outlineAction == null ? 8 : 0);
        outlineButton.setText(outlineLabel);
        ClickBinder.bindClick(outlineButton, new ViewClickHandler(outlineAction, 2));
    }

    /**
     * 384 = 128 + 256 drops the secondary button. Bit 512 is clear, so colors are muted and INFO
     * has no effect on them.
     */
    public void showMessage(int iconRes, String title, String message, String actionLabel, Integer actionIcon, Function0 action) {
        Intrinsics.checkNotNullParameter(message, "message");
        bindStatusView(this, iconRes, title, message, BannerLevel.INFO, actionLabel, actionIcon, action, (String) null, (Function0) null, 384);
    }

    /**
     * 896 = 128 + 256 + 512 gives no secondary button and DANGER colors. The refresh icon sits on
     * the primary button.
     */
    public void showWarning(String title, String message, String actionLabel, Function0 action) {
        Intrinsics.checkNotNullParameter(message, "message");
        bindStatusView(this, R.drawable.ic_warning, title, message, BannerLevel.DANGER, actionLabel, R.drawable.ic_refresh, action, (String) null, (Function0) null, 896);
    }

    /**
     * Kind 7 hides the status binding. Any other kind takes target as a View and hides its soft
     * keyboard, and does nothing when the view is null.
     */
    public void hide() {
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

    /** GET support/tickets from the cursor [key] (null: the first page), as a Result of the page. */
    public Object fetchChannels(String key, Continuation continuation) {
        TicketDraftRepository repository = (TicketDraftRepository) this.target;
        // getClass() throws NullPointerException for a null target before any request is built.
        repository.getClass();
        return TicketPagesKt.listTicketPage(repository, key, continuation);
    }

    /**
     * Rows are rebuilt only when the count differs, so the same count reuses them. A rowCount of 0
     * empties the panel.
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

    /**
     * 112 = 16 + 32 + 64 drops the primary button, so actionLabel and action go to the outline
     * button. Colors are muted.
     */
    public void showSearchHint(String title, String message, String actionLabel, Function0 action) {
        bindStatusView(this, R.drawable.ic_search, title, message, BannerLevel.INFO, (String) null, (Integer) null, (Function0) null, actionLabel, action, 112);
    }

    // ---- The same list-state calls under the other names their callers use ----

    /**
     * [showMessageWithDefaults] as the Kotlin default-argument bridge names it (the connections
     * pages): the same mask bits (8 actionLabel, 16 actionIcon, 32 action).
     */
    public static void showMessageWithDefaults$default(MultiActionHelper helper, int iconRes, String title, String message, String actionLabel, Function0 action, int mask) {
        showMessageWithDefaults(helper, iconRes, title, message, actionLabel, action, mask);
    }

    /** [showMessageWithDefaults] as the chat details page names its empty state. */
    public static void showEmpty(MultiActionHelper helper, int iconRes, String title, String message, String actionLabel, Function0 action, int mask) {
        showMessageWithDefaults(helper, iconRes, title, message, actionLabel, action, mask);
    }

    /** [showSkeleton] as the outbound log names it. */
    public void showSkeletonList(int rowCount) {
        showSkeleton(rowCount);
    }

    /** [showSkeleton] as the chat details page names its loading state. */
    public void showLoading(int rowCount) {
        showSkeleton(rowCount);
    }

    /** [showWarning] as the chat details page names its failed state. */
    public void showError(String title, String message, String actionLabel, Function0 action) {
        showWarning(title, message, actionLabel, action);
    }

    /** [hide] as the connections and contacts pages name it. */
    public void hideView() {
        hide();
    }

}
