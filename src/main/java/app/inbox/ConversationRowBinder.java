/*
 * Fills one inbox list row from a Conversation plus the shared lookups in RowDecor, all inside the
 * single static bindRow call. The name, initials tile, avatar, account badge and time are set
 * directly from the item. The preview line is built in two steps. Unless a typing state overrides
 * it, the code first chooses a RowPreview from the trimmed draft, the last message or nothing,
 * then renders it into a SpannableStringBuilder with sender prefix, mention replacement and
 * fallback labels. A delivery tick and a media glyph become the preview's start drawable, and then
 * the unread pill, pin or mute icon, assignee initials and click listeners are set.
 */
package app.inbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.ui.ChatMessage;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.model.ui.DeliveryTick;
import com.peltato.console.model.ui.LastMessage;
import com.peltato.console.model.ui.UnsupportedKind;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

import app.account2.ViewUtils;
import app.auth.UiMappingFunction;
import app.avatar.AvatarRepository;
import app.avatar.ChatUtilsKt;
import app.avatar.MentionResolver;
import app.chat2.DateFormats;
import app.chat2.PhoneFormatter;
import app.chat2.PhoneNumbers;
import app.chat3.ChatItemLongClickListener;
import app.listeners.ClickActions;
import app.ui.binding.ItemConversationBinding;
import app.ui.util.ClickBinder;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.FlatteningSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

/**
 * Binds one inbox row's content — name + initials tile + avatar + account-source badge,
 * time line (coloured when unread), the preview line (a {@link RowPreview} rendered into a
 * {@link SpannableStringBuilder}, bold when unread), delivery tick and media-kind glyph,
 * unread pill, pin/mute icon, and assigned-user initials. Avatars, accounts and assignee
 * names come from {@link RowDecor}.
 */
public abstract class ConversationRowBinder {

    /**
     * decor.nameOf, accounts, typing and drafts are dereferenced without null checks on every
     * call, and participants and userNames on some paths; decor.avatars is the only lookup allowed
     * to be null. Each visibility below is set from a computed boolean, not just turned on.
     */
    public static void bindRow(
            ItemConversationBinding binding,
            Conversation item,
            RowDecor decor,
            Function1<Conversation, Unit> onClick,
            Function1<Conversation, Unit> onLongClick
    ) {
        ImageView statusIcon = binding.statusIcon;
        TextView time = binding.time;
        TextView assignee = binding.assignee;
        TextView unreadCount = binding.unreadCount;
        ImageView avatar = binding.avatarPlaceholder;
        TextView initials = binding.initials;
        List<WaAccount> accounts = decor.accounts;

        View root = binding.rootView;
        Context context = root.getContext();

        // nameOf may return null, and the unknown_contact string then stands in so the name view
        // is never left with a null text.
        String displayName = (String) decor.nameOf.invoke(item);
        if (displayName == null) {
            displayName = context.getString(R.string.unknown_contact);
        }
        binding.name.setText(displayName);

        // One colour from hashColorIndex of the conversation id is reused for the initials text,
        // the tile's tinted background and the placeholder icon's tint.
        int color = ChatUtilsKt.hashColorIndex(item.getId());
        String str = "";
        // Initials are empty for groups and for chats with neither phone nor name, even though
        // displayName has a fallback. A 1:1 chat with a phone gets initials of displayName, while
        // a group always gets "" and so shows the placeholder below.
        initials.setText(!item.isGroup() && (item.getPhone() != null || item.getName() != null) ? ChatUtilsKt.initials(displayName) : str);
        initials.setTextColor(color);
        // Same colour at alpha 46 of 255, so the tile background is a faint wash behind the
        // full-strength initials.
        initials.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, 46)));
        CharSequence text = initials.getText();
        // The placeholder icon is only shown when there are no initials.
        ClickBinder.setVisible(avatar, text.length() == 0);
        boolean isGroup = item.isGroup();
        avatar.setImageResource(isGroup ? R.drawable.ic_group : R.drawable.ic_person_circle);
        avatar.setImageTintList(ColorStateList.valueOf(color));
        // The avatar image goes into a separate avatarImage view and is skipped entirely when no
        // repository is supplied.
        AvatarRepository avatarRepo = decor.avatars;
        if (avatarRepo != null) {
            avatarRepo.showAvatar(binding.avatarImage, item.getAccountId(), item.getWaChatId());
        }

        TextView badge = binding.accountBadge;
        Context ctx = root.getContext();
        // Linear search for the first account whose id equals the conversation's account id; found
        // stays null when none matches.
        Iterator<WaAccount> iterator = accounts.iterator();
        Object found = null;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            if (Intrinsics.areEqual(((WaAccount) next).getId(), item.getAccountId())) {
                found = next;
                break;
            }
        }
        WaAccount accountById = (WaAccount) found;

        // The badge shows when the conversation has more than one copy, or when its account is
        // known and more than one account exists. With 2 copies the grey count "2" wins. With 1
        // copy and 3 accounts including a match, the account letter shows instead.
        boolean show = item.getCopies().size() > 1 || (accountById != null && accounts.size() > 1);
        ClickBinder.setVisible(badge, show);
        if (show) {
            if (item.getCopies().size() > 1) {
                badge.setText(String.valueOf(item.getCopies().size()));
                badge.setBackgroundTintList(ColorStateList.valueOf(ctx.getColor(R.color.muted_foreground)));
                // The plural resource receives the copy count both as the quantity and as the
                // format argument.
                badge.setContentDescription(ctx.getResources().getQuantityString(R.plurals.n_accounts, item.getCopies().size(), item.getCopies().size()));
            } else if (accountById != null) {
                String label = ChatUtilsKt.accountLabel(accountById, ctx);
                // First character of the trimmed label, upper-cased with Locale.ROOT so the letter
                // does not change with the device language; an empty label gives an empty badge.
                String upperCase = StringsKt.take(StringsKt.trim(label).toString(), 1).toUpperCase(Locale.ROOT);
                badge.setText(upperCase);
                badge.setBackgroundTintList(ColorStateList.valueOf(ChatUtilsKt.colorIndexFor(accountById.getId())));
                badge.setContentDescription(ctx.getString(R.string.chat_via, label));
            }
        }

        // The 0 or 1 value doubles as the typeface style later (0 is Typeface.NORMAL, 1 is
        // Typeface.BOLD).
        int unreadFlag = item.getUnread() > 0 ? 1 : 0;

        String lastMessageAt = item.getLastMessageAt();
        String yesterday = context.getString(R.string.yesterday);
        time.setText(DateFormats.formatLastMessage(lastMessageAt, yesterday));
        // Unread chats get the brand colour on the time line; read chats get the muted colour.
        time.setTextColor(context.getColor(unreadFlag != 0 ? R.color.brand : R.color.muted_foreground));

        TextView preview = binding.preview;
        Context c = preview.getContext();
        Map typing = decor.typing;

        // Typing state is looked up under the conversation's account and the accounts of its copies.
        String typingAction = null;
        // The lookup is skipped when nothing is typing or the chat id is empty. Keys use chatKey,
        // so for account "a1" with a copy on "a2" and chat "123", "a1/123" is tried before
        // "a2/123".
        if (!typing.isEmpty() && item.getWaChatId().length() != 0) {
            // The conversation's own account id comes first, then one value per copy. The
            // sequences are flattened lazily, so the loop below stops at the first hit without
            // mapping the rest.
            Sequence copyAccountIds = SequencesKt.map(CollectionsKt.asSequence(item.getCopies()), new UiMappingFunction(25));
            Sequence[] seq = {SequencesKt.sequenceOf(item.getAccountId()), copyAccountIds};
            RetryClickHandler iteratorOf = new RetryClickHandler(5);
            RetryClickHandler transformer = new RetryClickHandler(6);
            FlatteningSequence accountIds = new FlatteningSequence(kotlin.collections.ArraysKt.asSequence(seq), transformer, iteratorOf);
            Iterator it = accountIds.iterator();
            while (it.hasNext()) {
                // The first non-null action found decides the preview; later accounts are not
                // consulted.
                typingAction = (String) typing.get(chatKey((String) it.next(), item.getWaChatId()));
                if (typingAction != null) {
                    break;
                }
            }
        }

        if (typingAction != null) {
            // "recording" shows the recording-audio string and any other non-null action shows the
            // typing string. Normal typeface and cleared drawables make sure no bold text, tick or
            // glyph is left over from a previous bind.
            preview.setText(typingAction.equals("recording") ? R.string.chat_recording_audio : R.string.chat_typing);
            preview.setTextColor(c.getColor(R.color.brand));
            preview.setTypeface(null, 0);
            preview.setCompoundDrawablesRelative(null, null, null, null);
        } else {
            RowPreview p;
            // Drafts are keyed by conversation id. A draft that is null or only whitespace is
            // ignored, and the last message is used instead.
            String draft = (String) decor.drafts.get(item.getId());
            String draftText = draft != null ? StringsKt.trim(draft).toString() : null;
            if (draftText != null && draftText.length() > 0) {
                // Only the first line of a draft is previewed.
                Iterator<String> lines = StringsKt.lineSequence(draftText).iterator();
                // draftText is non-empty here, so lineSequence yields at least one line; a draft
                // "hi\nthere" previews as "hi".
                if (!lines.hasNext()) {
                    throw new NoSuchElementException("Sequence is empty.");
                }
                String firstLine = lines.next();
                p = new RowPreview(RowKind.DRAFT, firstLine, null, null, null);
            } else {
                LastMessage lastMessage = item.getLastMessage();
                if (lastMessage == null) {
                    // With no last message the row renders an empty preview with no icon or tick.
                    p = new RowPreview(RowKind.NONE, null, null, null, null);
                } else {
                    ViewUtils sender;
                    // A sender prefix is only built for incoming group messages; own messages and
                    // 1:1 chats carry no sender.
                    if (!item.isGroup() || lastMessage.getFromMe()) {
                        sender = null;
                    } else {
                        String fromName = lastMessage.getFromName();
                        String num = lastMessage.getFromWaId();
                        // For example, fromName "Bob" becomes a NameKey. A fromName such as
                        // "4915551234", which equals its own digits, skips to the phone taken from
                        // fromWaId. If that yields no phone, the sender is UnknownKey.
                        String trimmedName = fromName != null ? StringsKt.trim(fromName).toString() : null;
                        // A name that is only digits is treated as a phone number.
                        if (trimmedName != null && trimmedName.length() > 0 && !Intrinsics.areEqual(PhoneNumbers.digitsOnly(trimmedName), trimmedName)) {
                            sender = new NameKey(trimmedName);
                        } else {
                            String phone = PhoneNumbers.phoneFromJid(num);
                            if (phone != null) {
                                sender = new PhoneKey(phone);
                            } else {
                                sender = UnknownKey.INSTANCE;
                            }
                        }
                    }

                    DeliveryTick rowTick = DeliveryTick.Companion.forRow(lastMessage);
                    // The tick is kept only for the user's own messages.
                    DeliveryTick tick = lastMessage.getFromMe() ? rowTick : null;

                    boolean deleted = lastMessage.getRevoked();

                    // A revoked message keeps its sender and tick but drops body and media kind.
                    if (deleted) {
                        p = new RowPreview(RowKind.DELETED, null, null, sender, tick);
                    } else {
                        String type = lastMessage.getType();
                        boolean hasMedia = lastMessage.getHasMedia();

                        // Maps the message type to a media kind. "ptt" and "audio" share VOICE,
                        // and "video" and "gif" share VIDEO. A null or unlisted type becomes
                        // ATTACHMENT only when hasMedia is set, and "rich_response" becomes PHOTO
                        // only when hasMedia is set; otherwise the kind is null.
                        OutboundLogState state =
                                type == null
                                        ? (hasMedia ? OutboundLogState.ATTACHMENT : null)
                                        : switch (type) {
                            case "ptt" -> OutboundLogState.VOICE;
                            case "audio" -> OutboundLogState.VOICE;
                            case "image" -> OutboundLogState.PHOTO;
                            case "video", "gif" -> OutboundLogState.VIDEO;
                            case "sticker" -> OutboundLogState.STICKER;
                            case "document" -> OutboundLogState.DOCUMENT;
                            case "location" -> OutboundLogState.LOCATION;
                            case "vcard", "multi_vcard" -> OutboundLogState.CONTACT;
                            case "call_log" -> OutboundLogState.CALL;
                            case "rich_response" -> hasMedia ? OutboundLogState.PHOTO : null;
                            default -> hasMedia ? OutboundLogState.ATTACHMENT : null;
                        };

                        String m2;
                        // For contact cards the body is matched against RowPreview.OPTIONS and its
                        // first group, trimmed, becomes the text. No match or a blank group gives
                        // null, so the contact label is used later.
                        if (state == OutboundLogState.CONTACT) {
                            String bBody = lastMessage.getBody();
                            if (bBody == null) {
                                m2 = null;
                            } else {
                                MatchResult result = RowPreview.OPTIONS.find(bBody, 0);
                                String group;
                                if (result != null && (group = result.getGroupValues().get(1)) != null) {
                                    m2 = StringsKt.trim(group).toString();
                                } else {
                                    m2 = null;
                                }
                                if (m2 == null || m2.length() <= 0) {
                                    m2 = null;
                                }
                            }
                        } else {
                            // For every other kind the trimmed body is the text, and a blank or
                            // missing body gives null so a media or fallback label can take over.
                            String body = lastMessage.getBody();
                            m2 = null;
                            if (body != null) {
                                m2 = StringsKt.trim(body).toString();
                                if (m2 == null || m2.length() <= 0) {
                                    m2 = null;
                                }
                            }
                        }
                        p = new RowPreview(RowKind.MESSAGE, m2, state, sender, tick);
                    }
                }
            }

            // Rendering phase: the chosen RowPreview is turned into styled text and an optional
            // glyph resource.
            SpannableStringBuilder span = new SpannableStringBuilder();
            RowKind kind = p.kind;
            Number icon;
            switch (kind) {
                case NONE:
                    icon = null;
                    break;
                case DRAFT:
                    String draftLabel = c.getString(R.string.inbox_draft);
                    // The draft label is coloured and bold with a trailing space, followed by the
                    // plain first line of the draft.
                    appendColoredSpan(span, c, draftLabel, R.color.draft);
                    span.append(p.text);
                    icon = null;
                    break;
                case DELETED:
                    // A deleted message may still carry a group sender prefix before the
                    // message_deleted string.
                    String prefix2 = senderPrefix(c, p.sender);
                    if (prefix2 != null) {
                        appendColoredSpan(span, c, prefix2, R.color.foreground);
                    }
                    span.append(c.getString(R.string.message_deleted));
                    icon = null;
                    break;
                case MESSAGE:
                    String prefix = senderPrefix(c, p.sender);
                    if (prefix != null) {
                        appendColoredSpan(span, c, prefix, R.color.foreground);
                    }

                    OutboundLogState media = p.media;
                    if (media != null) {
                        int iconRes;
                        // Photo and sticker share one glyph, and document and attachment share
                        // another. Contact reuses the person-circle icon that is also the avatar
                        // placeholder.
                        switch (media) {
                            case PHOTO:
                            case STICKER:
                                iconRes = R.drawable.ic_photo;
                                break;
                            case VIDEO:
                                iconRes = R.drawable.ic_videocam;
                                break;
                            case VOICE:
                                iconRes = R.drawable.ic_mic;
                                break;
                            case DOCUMENT:
                            case ATTACHMENT:
                                iconRes = R.drawable.ic_document;
                                break;
                            case LOCATION:
                                iconRes = R.drawable.ic_location;
                                break;
                            case CONTACT:
                                iconRes = R.drawable.ic_person_circle;
                                break;
                            case CALL:
                                iconRes = R.drawable.ic_call;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        icon = iconRes;
                    } else {
                        icon = null;
                    }

                    String previewText = null;
                    String preview2 = p.text;
                    if (preview2 != null) {
                        String accId;
                        // Same account-id search as for the badge, here to get the account's
                        // WhatsApp id for MentionResolver; it is null when no account matches.
                        Iterator<WaAccount> it3 = accounts.iterator();
                        WaAccount preAcc;
                        do {
                            if (!it3.hasNext()) {
                                preAcc = null;
                                break;
                            }
                            preAcc = it3.next();
                        } while (!Intrinsics.areEqual(preAcc.getId(), item.getAccountId()));
                        WaAccount accountWithId = preAcc;
                        if (accountWithId != null)
                            accId = accountWithId.getWaWid();
                        else
                            accId = null;

                        // Group members are looked up by conversation id, and a missing roster
                        // becomes an empty list rather than null.
                        List roster = (List) decor.participants.get(item.getId());
                        if (roster == null)
                            roster = CollectionsKt.emptyList();
                        MentionResolver resolver = new MentionResolver(
                                decor.contacts, roster, accId, item.isGroup(), decor.mentionContext
                        );
                        previewText = resolver.replaceMentions(c, preview2);
                    }
                    // Fallback order is mention-resolved text, then the media kind's label, then
                    // an unsupported-kind label, then "". A photo without a caption gets the
                    // preview_photo string.
                    if (previewText == null) {
                        if (media != null) {
                            int id;
                            switch (media) {
                                case PHOTO:
                                    id = R.string.preview_photo;
                                    break;
                                case VIDEO:
                                    id = R.string.preview_video;
                                    break;
                                case VOICE:
                                    id = R.string.preview_voice;
                                    break;
                                case DOCUMENT:
                                    id = R.string.preview_document;
                                    break;
                                case LOCATION:
                                    id = R.string.preview_location;
                                    break;
                                case CONTACT:
                                    id = R.string.preview_contact;
                                    break;
                                case STICKER:
                                    id = R.string.preview_sticker;
                                    break;
                                case CALL:
                                    id = R.string.preview_call;
                                    break;
                                case ATTACHMENT:
                                    id = R.string.preview_attachment;
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                            previewText = c.getString(id);
                        }
                        if (previewText == null) {
                            LastMessage last = item.getLastMessage();
                            UnsupportedKind unsupported;
                            // The unsupported check uses the raw type, body and media flag of the
                            // last message, not the trimmed or matched text.
                            if (last != null
                                    && (unsupported = ChatMessage.Companion.unsupportedOf(last.getType(),
                                    last.getBody(), last.getHasMedia())) != null) {
                                previewText = c.getString(ChatUtilsKt.unsupportedTextRes(unsupported));
                            }
                            if (previewText == null) {
                                previewText = "";
                            }
                        }
                    }
                    span.append(previewText);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            preview.setText(span);
            // Unread rows use the foreground colour and bold, read rows use the muted colour and
            // normal weight, since unreadFlag is passed as the style.
            preview.setTextColor(c.getColor(unreadFlag == 0 ? R.color.muted_foreground : R.color.foreground));
            preview.setTypeface(null, unreadFlag);
            // 16 dp is both the side of a single icon and the slot width used when two are
            // combined.
            int px16 = ChatUtilsKt.dpToPx(c, 16);

            Drawable mutableTickDrawable = null;
            DeliveryTick tick2 = p.tick;
            // The tick is drawn only for MESSAGE rows, so a deleted own message shows no tick even
            // though its preview carries one. FAILED is tinted danger, READ info, and every other
            // state muted.
            if (tick2 != null && kind == RowKind.MESSAGE) {
                int tickRes = ChatUtilsKt.tickIcon(tick2);
                int tintColor;
                switch (tick2) {
                    case FAILED:
                        tintColor = R.color.danger;
                        break;
                    case READ:
                        tintColor = R.color.info;
                        break;
                    default:
                        tintColor = R.color.muted_foreground;
                        break;
                }
                Drawable tickDrawable = c.getDrawable(tickRes);
                if (tickDrawable != null) {
                    // mutate() gives this row its own drawable state, so tinting does not change
                    // the same resource shown in other rows.
                    mutableTickDrawable = tickDrawable.mutate();
                    if (mutableTickDrawable != null) {
                        mutableTickDrawable.setTint(c.getColor(tintColor));
                    }
                }
            }

            Drawable mutableIconDrawable = null;
            if (icon != null) {
                Drawable drawable2 = c.getDrawable(icon.intValue());
                if (drawable2 != null) {
                    mutableIconDrawable = drawable2.mutate();
                    if (mutableIconDrawable != null) {
                        mutableIconDrawable.setTint(c.getColor(R.color.muted_foreground));
                    }
                }
            }

            // With 16 dp = 48 px and 2 dp = 6 px, the inset is 54. The tick layer has end inset 54
            // and fills 0 to 48, and the glyph layer has start inset 54 and fills 54 to 102. That
            // matches the 48 * 2 + 6 = 102 px bounds.
            if (mutableTickDrawable != null && mutableIconDrawable != null) {
                // Tick and media glyph side by side, separated by a small gap.
                LayerDrawable layers = new LayerDrawable(new Drawable[]{mutableTickDrawable, mutableIconDrawable});
                int hGap = ChatUtilsKt.dpToPx(c, 2);
                int inset = px16 + hGap;
                layers.setLayerInsetRelative(0, 0, 0, inset, 0);
                layers.setLayerInsetRelative(1, inset, 0, 0, 0);
                mutableIconDrawable = layers;
                mutableIconDrawable.setBounds(0, 0, px16 * 2 + hGap, px16);
            } else {
                // With one drawable it is sized 16 dp square; with neither, null is passed below
                // and any earlier start drawable is cleared.
                if (mutableTickDrawable != null) {
                    mutableIconDrawable = mutableTickDrawable;
                }
                if (mutableIconDrawable != null) {
                    mutableIconDrawable.setBounds(0, 0, px16, px16);
                }
            }
            // setCompoundDrawablesRelative uses the bounds already set on the drawable, which is
            // why setBounds runs first in every non-null case.
            preview.setCompoundDrawablesRelative(mutableIconDrawable, null, null, null);
        }

        // Counts above 99 read "99+", so 150 shows "99+" and 5 shows "5". The pill is hidden at 0
        // and tinted grey instead of brand when the chat is muted now.
        unreadCount.setText(item.getUnread() > 99 ? "99+" : String.valueOf(item.getUnread()));
        ClickBinder.setVisible(unreadCount, unreadFlag != 0);
        unreadCount.setBackgroundTintList(ColorStateList.valueOf(context.getColor(!item.isMutedNow() ? R.color.brand : R.color.muted_foreground)));

        Number iconRes;
        // Pin outranks mute, so a pinned and muted chat shows only the pin icon.
        if (item.getPinned()) {
            iconRes = R.drawable.ic_pin;
        } else if (item.isMutedNow()) {
            iconRes = R.drawable.ic_muted;
        } else {
            iconRes = null;
        }
        boolean visible = iconRes != null;
        ClickBinder.setVisible(statusIcon, visible);
        if (visible) {
            statusIcon.setImageResource(iconRes.intValue());
        }

        String id = item.getAssignedUserId();
        // An assigned id without a known user name is treated like no assignee: the view is hidden
        // and its text and description are set to null.
        String assignedName = id != null ? (String) decor.userNames.get(id) : null;
        ClickBinder.setVisible(assignee, assignedName != null);
        assignee.setText(assignedName != null ? ChatUtilsKt.initials(assignedName) : null);
        assignee.setContentDescription(assignedName != null ? context.getString(R.string.chat_assigned_to, assignedName) : null);

        // Both listeners are replaced on every bind, so they act on the item bound last.
        root.setOnClickListener(new ClickActions(onClick, 18, item));
        root.setOnLongClickListener(new ChatItemLongClickListener(onLongClick, 1, item));
    }

    /** Appends {@code label} plus a space, with the label coloured and bold. */
    public static void appendColoredSpan(SpannableStringBuilder sb, Context ctx, String label, int color) {
        // The spans cover only the label, not the trailing space. Flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE, so text appended afterwards does not inherit the colour, and
        // style 1 is Typeface.BOLD. A 6-character label appended at 0 is spanned over 0 to 6, with
        // the space at 6.
        int start = sb.length();
        sb.append(label).append(" ");
        sb.setSpan(new ForegroundColorSpan(ctx.getColor(color)), start, label.length() + start, 33);
        sb.setSpan(new StyleSpan(1), start, label.length() + start, 33);
    }

    /** The sender prefix for the group preview, by the sender's identity. */
    public static String senderPrefix(Context context, ViewUtils sender) {
        String label;
        // No sender, as for own or 1:1 messages, means no prefix at all.
        if (sender == null) {
            return null;
        }
        if (sender instanceof NameKey) {
            label = context.getString(R.string.inbox_sender, ((NameKey) sender).text);
        } else if (sender instanceof PhoneKey) {
            // Phone senders are shown through PhoneFormatter rather than as raw digits.
            String f = PhoneFormatter.formatPhone(((PhoneKey) sender).digits);
            label = context.getString(R.string.inbox_sender, f);
        } else if (sender.equals(UnknownKey.INSTANCE)) {
            label = context.getString(R.string.inbox_sender, context.getString(R.string.unknown_contact));
        } else {
            // Any sender type other than the three handled keys throws.
            throw new NoWhenBranchMatchedException();
        }

        return label;
    }

    /**
     * Builds the key under which the typing map is looked up. Account "a1" and chat "123" give
     * "a1/123".
     */
    public static String chatKey(String accountId, String waChatId) {
        return accountId + "/" + waChatId;
    }
}
