/*
 * Renders a sign-in history as one list mixing three item kinds: day headers (CalendarDay),
 * sign-in rows (SignInEntryItem) and footer items (FooterItem). getItemViewType maps them to 0, 1
 * and 2. onCreateViewHolder inflates the matching layout and binds its views by hand, and
 * onBindViewHolder fills it. ListAdapter diffs each submitted list with DIFF_CALLBACK. The footer
 * shows progress, a retry control or an end note by state; in the MORE state it posts a runnable
 * that holds this adapter. An item of any other kind throws NoWhenBranchMatchedException.
 */
package app.account;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat2.DateFormats;
import app.chat2.InviteHelper;
import app.chat2.SignInOutcome;
import app.common.MainRunnable;
import app.device.DeviceUtils;
import app.support.ListItemDiffCallback;
import app.ui.binding.ContentBinding;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.SectionCardBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.peltato.console.R;
import com.peltato.console.model.response.SignInEntry;

import java.time.Instant;
import java.time.LocalDate;
import java.util.Objects;

public final class SignInHistoryAdapter extends androidx.recyclerview.widget.ListAdapter {
    /**
     * Static, so every adapter instance shares one diff callback.
     */
    public static final ListItemDiffCallback DIFF_CALLBACK = new ListItemDiffCallback(1);
    public final SignInHistoryAction onRetry;
    public final SignInHistoryAction onWasntYou;

    public SignInHistoryAdapter(SignInHistoryAction onRetry, SignInHistoryAction onWasntYou) {
        super(DIFF_CALLBACK);
        this.onRetry = onRetry;
        this.onWasntYou = onWasntYou;
    }

    @Override
    public final int getItemViewType(int position) {
        PlaceholderMarker item = (PlaceholderMarker) getItem(position);
        if (item instanceof CalendarDay) return 0;
        if (item instanceof SignInEntryItem) return 1;
        if (item instanceof FooterItem) return 2;
        // Not reached for the three known kinds; an item of any other kind throws here.
        throw new kotlin.NoWhenBranchMatchedException();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, final int position) {
        PlaceholderMarker item = (PlaceholderMarker) getItem(position);
        if (item instanceof CalendarDay) {
            PillViewHolder pillViewHolder = (PillViewHolder) holder;
            LocalDate date = ((CalendarDay) item).date;
            SectionCardBinding sectionCardBinding = pillViewHolder.binding;
            Context context = ((TextView) sectionCardBinding.card).getContext();
            // The day binding was built with the same TextView as both card and rows, so both
            // fields name one view.
            TextView textView = (TextView) sectionCardBinding.rows;
            String string = context.getString(R.string.today);
            String yesterday = context.getString(R.string.yesterday);
            textView.setText(DateFormats.formatDay(date, string, yesterday));
            return;
        }
        if (item instanceof SignInEntryItem) {
            StatusRowViewHolder statusRowViewHolder = (StatusRowViewHolder) holder;
            SignInEntry signInEntry = ((SignInEntryItem) item).entry;
            ContentBinding contentBinding = statusRowViewHolder.binding;
            ImageView imageView = (ImageView) contentBinding.secondary;
            TextView textView2 = (TextView) contentBinding.extraTwo;
            Context context2 = contentBinding.root.getContext();
            SignInOutcome resolvedStatus = InviteHelper.parseStatus(signInEntry.getOutcome());
            // Only an OK outcome gets the success colours and the check icon; every failed outcome
            // shares the danger colours and the close icon.
            boolean ok = resolvedStatus == SignInOutcome.OK;
            int color = ok ? R.color.success : R.color.danger;
            int softColor = ok ? R.color.success_soft : R.color.danger_soft;
            imageView.setImageResource(ok ? R.drawable.ic_check : R.drawable.ic_close);
            imageView.setImageTintList(ColorStateList.valueOf(context2.getColor(color)));
            imageView.setBackgroundTintList(ColorStateList.valueOf(context2.getColor(softColor)));
            int titleRes;
            // Titles are chosen by ordinal, so they follow the declaration order of SignInOutcome;
            // for example, ordinal 2 gives signin_failed_totp. Reordering the enum changes the
            // titles, and a constant past ordinal 4 throws NoWhenBranchMatchedException.
            int ordinal = resolvedStatus.ordinal();
            if (ordinal == 0) {
                titleRes = R.string.signin_ok;
            } else if (ordinal == 1) {
                titleRes = R.string.signin_failed_password;
            } else if (ordinal == 2) {
                titleRes = R.string.signin_failed_totp;
            } else if (ordinal == 3) {
                titleRes = R.string.signin_failed_code;
            } else {
                if (ordinal != 4) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                titleRes = R.string.signin_failed;
            }
            textView2.setText(titleRes);
            // The title keeps the normal foreground colour for OK and turns danger for every
            // failure.
            textView2.setTextColor(context2.getColor(resolvedStatus == SignInOutcome.OK ? R.color.foreground : R.color.danger));
            TextView textView3 = (TextView) contentBinding.extraOne;
            Instant companion = DateFormats.parseInstant(signInEntry.getAt());
            String timeOfMessage2 = companion != null ? DateFormats.formatTime(companion) : null;
            // A missing or unparseable time gives an empty string, so a recycled row never keeps
            // the previous entry's time.
            textView3.setText(timeOfMessage2 != null ? timeOfMessage2 : "");
            String signinMethodLabel2 = DeviceUtils.getSigninMethodLabel(context2, signInEntry.getMethod());
            String appendEventType = DeviceUtils.getDeviceDescription(context2, signInEntry.getDeviceLabel(), signInEntry.getBrowser(), signInEntry.getOs());
            // Null parts are dropped before joining with a middle dot, so with no device
            // description the title is just the method label with no stray separator; limit -1
            // means no truncation.
            contentBinding.title.setText(kotlin.collections.CollectionsKt.joinToString(kotlin.collections.ArraysKt.filterNotNull(new String[]{signinMethodLabel2, appendEventType}), " \u00b7 ", "", "", -1, "...", null));
            String stickySeparator = DeviceUtils.getLocationLabel(context2, signInEntry.getLocation());
            String login = signInEntry.getIp();
            String trimmedIp = null;
            if (login != null) {
                String trimmed = kotlin.text.StringsKt.trim(login).toString();
                if (trimmed.length() > 0) {
                    trimmedIp = trimmed;
                }
            }
            ((TextView) contentBinding.extra).setText(kotlin.collections.CollectionsKt.joinToString(kotlin.collections.ArraysKt.filterNotNull(new String[]{stickySeparator, trimmedIp}), " \u00b7 ", "", "", -1, "...", null));
            return;
        }
        if (!(item instanceof FooterItem)) {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        SessionItemViewHolder sessionItemViewHolder = (SessionItemViewHolder) holder;
        FooterState state = ((FooterItem) item).state;
        ItemActionBinding itemActionBinding = sessionItemViewHolder.binding;
        ((CircularProgressIndicator) itemActionBinding.actionView).setVisibility(state == FooterState.LOADING ? 0 : 8);
        itemActionBinding.titleText.setVisibility(state == FooterState.RETRY ? 0 : 8);
        ((TextView) itemActionBinding.subtitleText).setVisibility(state == FooterState.END ? 0 : 8);
        if (state == FooterState.MORE) {
            View row = (LinearLayout) itemActionBinding.row;
            // Posted rather than run inline, so the runnable runs after the current bind and
            // layout pass instead of during it.
            row.post(new MainRunnable(1, sessionItemViewHolder.adapter));
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder pillViewHolder;
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(parent.getContext());
        // View types follow getItemViewType: 0 is a day header, 1 is a sign-in row, and any other
        // value falls through to the footer layout.
        if (viewType == 0) {
            View inflate = layoutInflaterFrom.inflate(R.layout.item_sign_in_day, parent, false);
            Objects.requireNonNull(inflate, "rootView");
            // The day layout's root is itself the TextView, so one view fills both fields of the
            // binding.
            TextView textView = (TextView) inflate;
            pillViewHolder = new PillViewHolder(new SectionCardBinding(textView, textView, 1));
        } else {
            if (viewType == 1) {
                View itemView = layoutInflaterFrom.inflate(R.layout.item_sign_in, parent, false);
                // id always holds the view being looked up, so the exception below names the
                // missing one; if tvTime is absent, the message ends with the resource name of
                // R.id.tvTime.
                int id = R.id.ivOutcome;
                ImageView ivOutcome = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, id);
                if (ivOutcome != null) {
                    id = R.id.tvHow;
                    TextView tvHow = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, id);
                    if (tvHow != null) {
                        id = R.id.tvTime;
                        TextView tvTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, id);
                        if (tvTime != null) {
                            id = R.id.tvTitle;
                            TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, id);
                            if (tvTitle != null) {
                                id = R.id.tvWhere;
                                TextView tvWhere = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, id);
                                if (tvWhere != null) {
                                    return new StatusRowViewHolder(new ContentBinding((LinearLayout) itemView, ivOutcome, tvHow, tvTime, tvTitle, tvWhere));
                                }
                            }
                        }
                    }
                }
                // Reached only when a required child is missing from the inflated row layout.
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
            }
            View view = layoutInflaterFrom.inflate(R.layout.item_sign_in_footer, parent, false);
            int i2 = R.id.btnRetry;
            TextView btnRetry = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i2);
            if (btnRetry != null) {
                i2 = R.id.progress;
                CircularProgressIndicator progress = (CircularProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(view, i2);
                if (progress != null) {
                    i2 = R.id.rowWasntYou;
                    LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i2);
                    if (linearLayout != null) {
                        i2 = R.id.tvKept;
                        TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i2);
                        if (textView2 != null) {
                            // The holder keeps this adapter, which the footer's MORE state later
                            // hands to the posted runnable.
                            return new SessionItemViewHolder(this, new ItemActionBinding((LinearLayout) view, btnRetry, progress, linearLayout, textView2));
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
        }
        // Only the day branch reaches here; the other branches return or throw inside.
        return pillViewHolder;
    }
}
