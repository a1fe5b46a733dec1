/*
 * Builds and shows Material bottom sheets of tappable action rows. showActionSheet inflates the
 * sheet layout and, if given, adds a header view built by the caller and a head with title,
 * subtitle and badge. It then inflates one row per SheetAction into the items list before it
 * expands and shows the dialog. showMuteSheet is one caller: it turns each MuteDuration entry into
 * a row that hands that duration to the caller's callback. reactionEmojis is a fixed list of six
 * strings.
 */
package app.chat3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.avatar.ChatUtilsKt;
import app.callbacks.RetryHandler;
import app.listeners.ClickActions;
import app.workspace.ClickHandler;

import com.peltato.console.R;
import com.peltato.console.model.ui.MuteDuration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stateless holder whose single shared instance is reached through INSTANCE or instance;
 * showActionSheet is static and takes an ActionSheets value as its first argument.
 */
public final class ActionSheets {
    public static final ActionSheets INSTANCE = new ActionSheets();
    /** {@link #INSTANCE} under the name most callers read. */
    public static final ActionSheets instance = INSTANCE;
    /**
     * Six fixed strings in a fixed order, built once when the class loads and shared by every
     * reader.
     */
    public static final List reactionEmojis = kotlin.collections.CollectionsKt.listOf(new String[]{"\ud83d\udc4d", "\u2764\ufe0f", "\ud83d\ude02", "\ud83d\ude2e",
            "\ud83d\ude22", "\ud83d\ude4f"});

    // Bits 4 and 8 of the mask drop the header view builder and the sheet head.
    public static com.google.android.material.bottomsheet.BottomSheetDialog showActionSheet(ActionSheets actionSheets, Context ctx, List actions, ClickHandler clickHandler, SheetHead sheetHead, int mask) {
        // Example: showMuteSheet passes mask 20, so 20 & 4 = 4 clears clickHandler and 20 & 8 = 0
        // keeps the SheetHead it built; bit 16 is not read here.
        if ((mask & 4) != 0) {
            clickHandler = null;
        }
        if ((mask & 8) != 0) {
            sheetHead = null;
        }
        // actions must be non-null, or this throws before anything is inflated; ctx gets no such
        // check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actions, "actions");
        // The dialog is created before any view so that the header builder and every row's click
        // listener can be handed this same dialog.
        final com.google.android.material.bottomsheet.BottomSheetDialog accountAccessDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(ctx);
        View inflate = LayoutInflater.from(ctx).inflate(R.layout.sheet_actions, null, false);
        // i always holds the id of the view being looked up, so if any nested lookup returns null,
        // the exception at the end names the view that was missing.
        int i = R.id.layoutHead;
        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layoutHead);
        if (linearLayout != null) {
            i = R.id.layoutHeader;
            LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layoutHeader);
            if (linearLayout2 != null) {
                i = R.id.layoutItems;
                LinearLayout linearLayout3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layoutItems);
                if (linearLayout3 != null) {
                    i = R.id.tvFootnote;
                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvFootnote);
                    if (textView != null) {
                        i = R.id.tvHeadSub;
                        TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvHeadSub);
                        if (textView2 != null) {
                            i = R.id.tvHeadTile;
                            TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvHeadTile);
                            if (textView3 != null) {
                                i = R.id.tvHeadTitle;
                                TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvHeadTitle);
                                if (textView4 != null) {
                                    // The inflated root is itself a LinearLayout and becomes the
                                    // dialog's content view once every row is added.
                                    LinearLayout linearLayout4 = (LinearLayout) inflate;
                                    if (clickHandler != null) {
                                        // The builder is called with the dialog and must return a
                                        // View, which is appended to layoutHeader.
                                        linearLayout2.addView((View) clickHandler.invoke(accountAccessDialog));
                                    }
                                    if (sheetHead != null) {
                                        String str = sheetHead.badge;
                                        String str2 = sheetHead.subtitle;
                                        String str3 = sheetHead.title;
                                        // The head container is made VISIBLE (0) only when a
                                        // SheetHead is supplied; otherwise it keeps the visibility
                                        // the layout gives it.
                                        linearLayout.setVisibility(0);
                                        textView4.setText(str3);
                                        // A null subtitle or badge hides its view with GONE (8),
                                        // so it takes no space; a non-null one shows it with
                                        // VISIBLE (0).
                                        textView2.setVisibility(str2 != null ? 0 : 8);
                                        textView2.setText(str2);
                                        textView3.setVisibility(str != null ? 0 : 8);
                                        if (str != null) {
                                            textView3.setText(str);
                                            String str4 = sheetHead.badgeColorKey;
                                            // With no badgeColorKey the title picks the colour, so
                                            // equal titles always give the badge the same colour
                                            // from hashColorIndex.
                                            if (str4 == null) {
                                                str4 = str3;
                                            }
                                            int hashColorIndex = ChatUtilsKt.hashColorIndex(str4);
                                            textView3.setTextColor(hashColorIndex);
                                            // The badge text uses the full colour, and its
                                            // background uses the same colour at alpha 46 of 255,
                                            // roughly 18% opacity.
                                            textView3.setBackgroundTintList(ColorStateList.valueOf(androidx.core.graphics.ColorUtils.setAlphaComponent(hashColorIndex, 46)));
                                        }
                                    }
                                    // This method always hides and clears the footnote.
                                    textView.setVisibility(8);
                                    textView.setText((CharSequence) null);
                                    Iterator it = actions.iterator();
                                    while (it.hasNext()) {
                                        SheetAction sheetAction = (SheetAction) it.next();
                                        // Each row is inflated with the items list as parent for
                                        // its layout params but not attached; it is added
                                        // explicitly once it is filled in.
                                        View inflate2 = LayoutInflater.from(ctx).inflate(R.layout.item_sheet_action, linearLayout3, false);
                                        int i3 = R.id.ivChevron;
                                        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate2, R.id.ivChevron);
                                        if (imageView != null) {
                                            i3 = R.id.ivIcon;
                                            ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate2, R.id.ivIcon);
                                            if (imageView2 != null) {
                                                i3 = R.id.tvLabel;
                                                TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate2, R.id.tvLabel);
                                                if (textView5 != null) {
                                                    i3 = R.id.tvSub;
                                                    TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate2, R.id.tvSub);
                                                    if (textView6 != null) {
                                                        LinearLayout linearLayout5 = (LinearLayout) inflate2;
                                                        // Danger rows colour both label and icon with
                                                        // R.color.danger; other rows use foreground for the
                                                        // label and muted_foreground for the icon.
                                                        int i5 = sheetAction.danger ? R.color.danger : R.color.foreground;
                                                        String str5 = sheetAction.subtitle;
                                                        int color = ctx.getColor(i5);
                                                        imageView2.setImageResource(sheetAction.iconRes);
                                                        imageView2.setImageTintList(ColorStateList.valueOf(sheetAction.danger ? color : ctx.getColor(R.color.muted_foreground)));
                                                        textView5.setText(sheetAction.label);
                                                        textView5.setTextColor(color);
                                                        textView6.setVisibility(str5 != null ? 0 : 8);
                                                        textView6.setText(str5);
                                                        imageView.setVisibility(sheetAction.showChevron ? 0 : 8);
                                                        // The row's tap goes to ClickActions kind 7, which
                                                        // holds both the dialog and this row's SheetAction.
                                                        linearLayout5.setOnClickListener(new ClickActions(accountAccessDialog, 7, sheetAction));
                                                        linearLayout3.addView(linearLayout5);
                                                        // continue skips the throw below, so the throw is
                                                        // reached only when one of the row's four views is
                                                        // missing, and i3 names which one.
                                                        continue;
                                                    }
                                                }
                                            }
                                        }
                                        String resourceName = inflate2.getResources().getResourceName(i3);
                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                    }
                                    accountAccessDialog.setContentView(linearLayout4);
                                    // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet
                                    // opens fully; skipCollapsed makes a downward drag dismiss it
                                    // rather than stop at a collapsed height.
                                    accountAccessDialog.getBehavior().setState(3);
                                    accountAccessDialog.getBehavior().setSkipCollapsed(true);
                                    accountAccessDialog.show();
                                    // The dialog is returned already showing, so the caller can
                                    // keep it and dismiss it later.
                                    return accountAccessDialog;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven sheet-level lookups returned null; i is the id of
        // that view.
        String resourceName2 = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }

    /**
     * onPick is not called here; each row's RetryHandler holds it with that row's MuteDuration and
     * calls it later.
     */
    public final void showMuteSheet(Context ctx, final kotlin.jvm.functions.Function1 onPick) {
        List<MuteDuration> entries = MuteDuration.getEntries();
        // collectionSizeOrDefault returns the real size for a collection, so the list is presized
        // to the number of MuteDuration entries.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (final MuteDuration muteDuration : entries) {
            String string = ctx.getString(muteDuration.getLabel());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // Every row shares the ic_muted icon and has no subtitle; only the label and the bound
            // duration differ from row to row.
            arrayList.add(new SheetAction(R.drawable.ic_muted, string, null, new RetryHandler(onPick, 10, muteDuration), 28));
        }
        String string2 = ctx.getString(R.string.inbox_mute);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        // The head carries only the inbox mute title, with no subtitle or badge, and mask 20 drops
        // the header builder, which is null anyway.
        showActionSheet(this, ctx, arrayList, null, new SheetHead(string2, null, 14), 20);
    }
}
