/*
 * Builds the details screen for one conversation and keeps it consistent with a shared view model.
 * setUpViews parses the "chat" argument and picks a workspace. On a fresh open or a changed
 * conversation it resets every view-model flow and launches the loads. It then builds the row
 * helpers over the two panels, which renderConversation fills from the current flow values.
 * Editing goes through showEditSheet, which records the open sheet in actionSheet and relies on
 * updateSheetState to gate saving. onViewCreated must link the session before calling super, and
 * onDestroyView dismisses any open sheet, scrubs cookies and storage for cookieUrl, and destroys
 * the web view.
 */
package com.peltato.console.presentation.chatinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.ViewModelKt;

import app.account.RadioCheckListener;
import app.callbacks.CallbackAction;
import app.chatdata.AccountIssue;
import app.chatdata.AccountState;
import app.chat2.AccountStateMapper;
import app.chat2.DateFormats;
import app.chatdata.GroupInfo;
import app.chat2.PhoneFormatter;
import app.chat2.PhoneNumbers;
import app.chat2.Row;
import app.chat2.SwitchComparator;
import app.chatdetails.AddMembersState;
import app.chatdetails.BindingInflater;
import app.chatdetails.ChatDetailsFragmentBase;
import app.chatdetails.ChatDetailsTextWatcher;
import app.chatdetails.ChatDetailsViewModel;
import app.chatdetails.ChatRow;
import app.chatdetails.ConversationAction;
import app.chatdetails.CrmPanelMode;
import app.chatdetails.FragmentAction;
import app.chatdetails.GroupInfoLoader;
import app.chatdetails.GroupMemberAction;
import app.chatdetails.GroupMembersState;
import app.chatdetails.GroupRequestAction;
import app.chatdetails.InviteState;
import app.chatdetails.LoadState;
import app.chatdetails.MemberText;
import app.chatdetails.TooManyTickets;
import app.chatdetails.ViewModelProducer;
import app.listeners.ClickRouter;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.NoWhenBranchMatchedException;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import com.google.gson.Gson;
import app.listeners.ActionClickListener;
import app.listeners.ConversationEditAction;
import app.workspace.DismissClearListener;
import app.workspace.DismissClickListener;
import androidx.navigation.NavController;
import app.navigation.ValueClickAction;
import app.observers.ObserverReference;
import app.readiness.Ready;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import app.chat.SuspendTask;
import app.text.StringUtils;
import kotlin.Pair;
import app.ui.binding.BannerBinding;
import app.ui.binding.FieldRowBinding;
import app.ui.binding.FieldSheetBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.ListStateBinding;
import app.ui.binding.WebPageBinding2;
import app.avatar.BannerLevel;
import app.avatar.CardRows;
import app.avatar.ChatUtilsKt;
import app.avatar.Notice;
import app.avatar.UiText;
import app.support2.MultiActionHelper;
import app.login.AccountUiState;
import app.viewclicks.ClickBinder;
import app.views.ViewFinder;
import androidx.viewbinding.ViewBindings;

import com.peltato.console.R;
import com.peltato.console.model.response.User;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaAccountUser;
import com.peltato.console.model.response.WaContactGroup;
import com.peltato.console.model.response.WaGroupJoinRequest;
import com.peltato.console.model.response.WaGroupMember;
import com.peltato.console.model.response.WaGroupRights;
import com.peltato.console.model.response.WaGroupSettings;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.model.ui.ChatArgs;
import com.peltato.console.model.ui.Conversation;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Details panel for the open conversation: name, assignee, note and tags, group members, invite link,
 * join requests and permissions, content entry points and the danger zone.
 */
public final class ChatDetailsFragment extends ChatDetailsFragmentBase<AccountUiState, WebPageBinding2, ChatDetailsViewModel> {
    /**
     * Row builder over the left panel, recreated on every setUpViews; renderConversation appends
     * all its sections, cards and rows here, so it is null until setUpViews has run.
     */
    public CardRows kit;
    /**
     * Row builder over the right panel, created alongside kit; onViewStateRestored copies this
     * reference into kitAfter.
     */
    public CardRows secondaryKit;

    /** The open edit sheet: its field key paired with (dialog, sheet binding), or null when none is showing. */
    public Pair actionSheet;

    /** The page URL whose cookies and storage are scrubbed when the view is destroyed. */
    public String cookieUrl;

    /**
     * Set to true on the first setUpViews. Together with restoredFromState it decides whether that
     * call must reset the view model unconditionally or may keep state for the same conversation
     * id.
     */
    public boolean firstBind;

    /** True when this fragment is being recreated from saved state. */
    public boolean restoredFromState;

    /**
     * Shared inflater object handed to the base class through createBindingInflater; it is the
     * same instance for every fragment.
     */
    public final BindingInflater bindingInflater = BindingInflater.INSTANCE;
    /**
     * Resolved on the first createViewModel call and cached afterwards; the three
     * ViewModelProducer instances differ only by the index 0, 1 or 2 they carry.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Two function references, to observeRender and observeEffects, exposed through getItems so
     * the base class can start them; their order in the list follows the array below.
     */
    public final ArrayList observers;

    public ChatDetailsFragment() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ChatDetailsViewModel.class);
        ViewModelProducer storeProducer = new ViewModelProducer(this, 0);
        ViewModelProducer extrasProducer = new ViewModelProducer(this, 1);
        ViewModelProducer factoryProducer = new ViewModelProducer(this, 2);
        // ViewModelLazy takes the store producer, then the factory producer, then the extras
        // producer, so index 2 is passed before index 1 here.
        viewModelLazy = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        observers = CollectionsKt.arrayListOf(new Function1[]{new ObserverReference(1, this, ChatDetailsFragment.class, "observeRender",
                "observeRender(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 24),
                new ObserverReference(1, this, ChatDetailsFragment.class, "observeEffects",
                "observeEffects(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 25)});
    }

    /** Opens the bottom-sheet editor for one field; bits of [mask] select the defaults for the trailing options. */
    public static void showEditSheet(ChatDetailsFragment fragment, String fieldKey, String title, String subtitle,
            String fieldLabel, String initialValue, String error, boolean allowEmpty, String hint, Function1 onSave,
            int mask) {
        // Default limit for a counted field; bit 0x100 of mask removes it, which also moves the
        // input into one of the two unlimited layouts below.
        Integer maxLength = 2048;
        // Bit 0x80 selects the single-line layout, but only matters when maxLength is null. For
        // example, mask 0x180 gives maxLength null and multiline 0, so the last branch runs, while
        // mask 0x80 alone still takes the limited branch.
        int multiline = (mask & 0x80) != 0 ? 0 : 1;
        if ((mask & 0x100) != 0) {
            maxLength = null;
        }
        // Bit 0x200 drops the hint, so setHint below receives null and the field shows no hint
        // text.
        String hintText = (mask & 0x200) == 0 ? hint : null;
        BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext());
        FieldSheetBinding sheet = FieldSheetBinding.inflate(fragment.getLayoutInflater());
        sheet.title.setText(title);
        sheet.subtitle.setText(subtitle);
        FieldRowBinding field = sheet.field;
        TextView labelView = field.label;
        TextView errorView = field.error;
        EditText input = field.input;
        labelView.setText(fieldLabel);
        input.setText(initialValue);
        // Places the cursor after the prefilled text; initialValue must be non-null because its
        // length is read here.
        input.setSelection(initialValue.length());
        // The error line's visibility depends only on whether an error string was passed; the text
        // is set even when it is null.
        errorView.setVisibility(error != null ? 0 : 8);
        errorView.setText(error);
        input.setHint(hintText);
        // With a limit the field becomes a 3 to 8 line area with a length filter, and the counter
        // view is made visible. The counter's text itself comes from updateSheetState.
        if (maxLength != null) {
            input.setInputType(147457);
            input.setSingleLine(false);
            input.setMinLines(3);
            input.setMaxLines(8);
            input.setGravity(8388659);
            // The LengthFilter rejects characters beyond maxLength, whether typed or pasted, so
            // the counter can never exceed the limit.
            input.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(maxLength)});
            field.counter.setVisibility(0);
        } else if (multiline != 0) {
            input.setInputType(131073);
            input.setSingleLine(false);
            input.setMinLines(3);
        } else {
            input.setInputType(8193);
        }
        // The watcher receives exactly the arguments updateSheetState takes, so the counter and
        // save state can be recomputed after each edit with the same field key and rules.
        input.addTextChangedListener(new ChatDetailsTextWatcher(fragment, sheet, maxLength, initialValue, fieldKey, allowEmpty));
        // Runs once before any typing so the counter shows the prefilled length and the save
        // button starts in the right state instead of its layout default.
        updateSheetState(fragment, sheet, maxLength, initialValue, fieldKey, allowEmpty);
        sheet.cancelButton.setOnClickListener(new DismissClickListener(dialog, 9));
        // Save is bound through CallbackAction together with the sheet, so onSave is reached from
        // the sheet's save button and not from the dialog.
        ClickBinder.bind(sheet.saveButton, new CallbackAction(sheet, 24, onSave));
        dialog.setContentView(sheet.root);
        dialog.getBehavior().setState(3);
        dialog.getBehavior().setSkipCollapsed(true);
        // The dismiss listener gets both the fragment and this dialog, so closing the sheet can be
        // tied back to the fragment's record of it.
        dialog.setOnDismissListener(new DismissClearListener(fragment, dialog, 1));
        Pair dialogAndSheet = new Pair(dialog, sheet);
        // Recorded before show so onDestroyView can find and dismiss this dialog; the field key
        // identifies which field the sheet edits.
        fragment.actionSheet = new Pair(fieldKey, dialogAndSheet);
        dialog.show();
    }

    /** Refreshes the character counter and enables save only for a changed, allowed value while no save is running. */
    public static final void updateSheetState(ChatDetailsFragment fragment, FieldSheetBinding sheet, Integer maxLength,
            String initialValue, String fieldKey, boolean allowEmpty) {
        FieldRowBinding field = sheet.field;
        // The counter is only maintained for limited fields; for unlimited ones it keeps its
        // layout state. Example: 12 characters typed with limit 2048 formats ws_counter with (12,
        // 2048).
        if (maxLength != null) {
            Object[] counterArgs = new Object[2];
            int max = maxLength.intValue();
            TextView counter = field.counter;
            counterArgs[0] = field.input.getText().length();
            counterArgs[1] = max;
            counter.setText(fragment.getString(R.string.ws_counter, counterArgs));
        }
        String text = StringUtils.textOf(field.input);
        // Save needs three conditions: the text differs from the trimmed initial value, it is
        // non-empty unless allowEmpty, and no save is running for this field key. Example:
        // initialValue "  Sales " trims to "Sales", so an unedited field reading "Sales" keeps
        // save disabled. Clearing the field with allowEmpty false also disables it.
        sheet.saveButton.setEnabled(!Objects.equals(text, StringsKt.trim(initialValue).toString())
                && (allowEmpty || text.length() > 0) && !fragment.createViewModel().isSaving(fieldKey));
    }

    /**
     * Links the activity's workspace list, current workspace and signed-in user into the view model
     * before setUpViews reads them from it.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The login view model comes from the base class and supplies the session values shared
        // across screens.
        app.base.LoginViewModel shared = getLoginViewModel();
        // Must happen before super.onViewCreated, because setUpViews, reached from the base class,
        // reads workspaces and currentWorkspace from this view model.
        createViewModel().linkSession(shared.getWorkspaces(), shared.getCurrentWorkspace(), shared.getUserStateFlow());
        super.onViewCreated(view, bundle);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means recreation from saved state. In that case the first setUpViews
        // does not force a reset and instead compares conversation ids with what the view model
        // still holds.
        restoredFromState = bundle != null;
    }

    @Override
    public final void onDestroyView() {
        // Any open edit sheet is dismissed first so the dialog does not outlive the view it was
        // built over.
        Pair sheet = actionSheet;
        if (sheet != null) {
            Pair dialogAndSheet = (Pair) sheet.getSecond();
            if (dialogAndSheet != null) {
                BottomSheetDialog dialog = (BottomSheetDialog) dialogAndSheet.getFirst();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
        // Cookies are expired one by one by name for the recorded page. Example: "a=1; b=2; flag"
        // gives names "a", "b" and "flag", because substringBefore returns the whole part when it
        // has no '='. Each name is then rewritten as "name=; Max-Age=0".
        String url = this.cookieUrl;
        if (url != null) {
            CookieManager instance = CookieManager.getInstance();
            String cookie = instance.getCookie(url);
            if (cookie != null) {
                // Expire every cookie set for this URL by name.
                Iterable parts = StringsKt.split(cookie, new String[]{";"}, false, 0);
                // The list is presized from the split parts; each part contributes one trimmed
                // name, possibly empty.
                ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                for (String part : (Iterable<String>) parts) {
                    names.add(StringsKt.trim(StringsKt.substringBefore(part, '=', part)).toString());
                }
                // Empty names, from parts such as "=x" or a trailing ";", are dropped so no cookie
                // is written with a blank name.
                ArrayList nonEmptyNames = new ArrayList<>();
                int size = names.size();
                int index = 0;
                while (index < size) {
                    Object name = names.get(index);
                    index++;
                    if (((String) name).length() > 0) {
                        nonEmptyNames.add(name);
                    }
                }
                int count = nonEmptyNames.size();
                int position = 0;
                while (position < count) {
                    Object name = nonEmptyNames.get(position);
                    position++;
                    instance.setCookie(url, (String) name + "=; Max-Age=0");
                }
            }
            // Flushes the expired cookies to persistent storage even when no cookie string was
            // found for the URL.
            instance.flush();
            Uri uri = Uri.parse(url);
            WebStorage.getInstance().deleteOrigin(uri.getScheme() + "://" + uri.getAuthority());
            // Cache and history are cleared while the web view still exists; destroy must come
            // after these calls.
            binding.webView.clearCache(true);
            binding.webView.clearHistory();
        }
        // Cleared so a later destroy of the same fragment does not repeat the scrub for a stale
        // URL.
        this.cookieUrl = null;
        binding.webView.destroy();
        // The base class is called last, after all use of binding in this method.
        super.onDestroyView();
    }

    @Override
    public final void setUpViews() {
        // The conversation and its account arrive as JSON under the "chat" argument, decoded here
        // with a fresh Gson.
        ChatArgs args = (ChatArgs) StringUtils.fromJson(ChatArgs.class, new Gson(), requireArguments().getString("chat"));
        // Linear search for the workspace whose id equals the chat account's workspaceId. When the
        // account is null the target is null, so a workspace with a null id would match.
        Iterator iterator = ((List) ((StateFlow) getViewModel().workspaces.source).getValue()).iterator();
        Object found;
        String id;
        WaAccount account;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
            id = ((WorkspaceSummary) found).getId();
            account = args.getAccount();
        } while (!Objects.equals(id, account != null ? account.getWorkspaceId() : null));
        WorkspaceSummary matched = (WorkspaceSummary) found;
        // No match falls back to the session's current workspace, which may itself be null.
        WorkspaceSummary workspace = matched == null
                ? (WorkspaceSummary) ((StateFlow) getViewModel().currentWorkspace.source).getValue() : matched;
        // True only on the first setUpViews of a fragment that was not restored, which forces a
        // full reset. After this call, firstBind keeps later calls from forcing it.
        boolean reset = !firstBind && !restoredFromState;
        firstBind = true;
        ChatDetailsViewModel viewModel = createViewModel();
        Conversation conversation = args.getConversation();
        WaAccount chatAccount = args.getAccount();
        requireArguments().getInt("starred");
        boolean fromInbox = requireArguments().getBoolean("from_inbox");
        MutableStateFlow conversationState = viewModel.currentConversationState;
        boolean unchanged = false;
        // Without a forced reset the state is kept only when the view model already holds a
        // conversation with the same id. Example: after a view recreation for chat "c1" with "c1"
        // still current, nothing is reloaded.
        if (!reset) {
            Conversation current = (Conversation) conversationState.getValue();
            unchanged = Objects.equals(current != null ? current.getId() : null, conversation.getId());
        }
        if (!unchanged) {
            // Polls the view model's readiness until it reports Ready before any flow is replaced.
            while (!(viewModel.readiness.current() instanceof Ready)) {
            }
            // Every per-conversation flow is returned to its empty value before new loads start,
            // so rows from the previous chat cannot show while the new data is fetched.
            conversationState.setValue(conversation);
            viewModel.accountState.setValue(chatAccount);
            viewModel.inviteStateFlow.setValue(new InviteState());
            viewModel.workspace = workspace;
            // fromInbox and isLoading are both set from the same argument.
            viewModel.fromInbox = viewModel.isLoading = fromInbox;
            viewModel.currentUserId = null;
            viewModel.canDeleteFlow.setValue(Boolean.FALSE);
            viewModel.contactNamesState.setValue(MapsKt.emptyMap());
            // Members start as null, which renderConversation treats as the failure state until a
            // loader sets loading or a list.
            viewModel.membersStateFlow.setValue(new GroupMembersState(null, false, 15));
            viewModel.groupInfoFlow.setValue(null);
            viewModel.joinRequestsStateFlow.setValue(new TooManyTickets());
            viewModel.pendingRequestFlow.setValue(null);
            List emptyList = CollectionsKt.emptyList();
            viewModel.accountUsersFlow.setValue(emptyList);
            viewModel.contactGroupsFlow.setValue(emptyList);
            viewModel.cachedOptions = null;
            viewModel.editTargetFlow.setValue(null);
            viewModel.saveStateFlow.setValue(LoadState.IDLE);
            viewModel.selectedIdsFlow.setValue(SetsKt.emptySet());
            MutableStateFlow tabState = viewModel.tabState;
            // The opening tab depends on the CRM panel mode: NOT_CONFIGURED opens INFO and any
            // other mode opens C360.
            ChatRow tab = viewModel.getCrmPanelMode() == CrmPanelMode.NOT_CONFIGURED ? ChatRow.INFO : ChatRow.C360;
            tabState.setValue(tab);
            // Three coroutines start here in the view-model scope and run independently of each
            // other. Their results reach the screen through the flows reset above.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(11, null, viewModel));
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new m0_2(viewModel, chatAccount, workspace, conversation, null, 6));
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GroupInfoLoader(viewModel, conversation, null, 3));
            // Groups load their admins; one-to-one chats start a second GroupInfoLoader, carrying
            // index 4, instead.
            if (conversation.isGroup()) {
                viewModel.loadAdmins();
            } else {
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GroupInfoLoader(viewModel, conversation, null, 4));
            }
            // Chat info is loaded only in NATIVE CRM mode.
            if (viewModel.getCrmPanelMode() == CrmPanelMode.NATIVE) {
                viewModel.loadChatInfo();
            }
        }
        LayoutInflater layoutInflater = getLayoutInflater();
        LinearLayout leftPanel = binding.leftPanel;
        // Both row helpers are rebuilt on every setUpViews, including when the view-model state
        // was kept, because they wrap the newly inflated panels.
        this.kit = new CardRows(layoutInflater, leftPanel);
        LayoutInflater layoutInflater2 = getLayoutInflater();
        LinearLayout rightPanel = binding.rightPanel;
        this.secondaryKit = new CardRows(layoutInflater2, rightPanel);
        ((TextView) binding.header.title).setText(R.string.chat_details);
        ((ImageButton) binding.header.backButton).setOnClickListener(new ClickRouter(26, this));
        // Switching the panel toggle is handled by a RadioCheckListener bound to this fragment.
        binding.panelToggle.setOnCheckedChangeListener(new RadioCheckListener(this, 1));
    }

    @Override
    public final Function3 createBindingInflater() {
        // The base class uses this to inflate the WebPageBinding2 layout.
        return bindingInflater;
    }

    @Override
    public final List getItems() {
        // The list returned here is the same mutable list built in the constructor, not a copy.
        return observers;
    }

    /** The display name of an account user, marked as "you" for the current user. */
    public final String resolveMemberName(String userId) {
        Object match = null;
        // A null user id returns null, which renderConversation turns into "unassigned". An
        // unknown id or a user without a display name instead yields the generic "member" text.
        if (userId == null) {
            return null;
        }
        // First account user with a matching id wins; the list is the current value of the
        // accountUsers flow.
        for (Object candidate : (Iterable) ((StateFlow) createViewModel().accountUsers.source).getValue()) {
            if (Objects.equals(((WaAccountUser) candidate).getId(), userId)) {
                match = candidate;
                break;
            }
        }
        WaAccountUser user = (WaAccountUser) match;
        if (user != null) {
            String displayName = user.getDisplayName();
            if (displayName != null) {
                // The current user's name is wrapped by ws_name_you. For example, display name
                // "Ana" for the current user formats that string with "Ana".
                if (userId.equals(createViewModel().currentUserId)) {
                    return getString(R.string.ws_name_you, displayName);
                }
                return displayName;
            }
        }
        return getString(R.string.member);
    }

    public final MultiActionHelper createStatusBanner(LinearLayout linearLayout) {
        // Each call inflates and attaches a new list-state view into the given layout, so calling
        // it twice adds two banners.
        return new MultiActionHelper(7, ListStateBinding.inflate(getLayoutInflater(), linearLayout));
    }

    public final void copyToClipboard(String str) {
        // If the clipboard service is unavailable nothing is copied, yet the "copied" toast below
        // is still shown.
        ClipboardManager clipboardManager = requireContext().getSystemService(ClipboardManager.class);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, str));
        }
        Context context = requireContext();
        String string = getString(R.string.copied);
        ChatUtilsKt.showToast(context, string);
    }

    @Override
    public final ChatDetailsViewModel createViewModel() {
        // Every call returns the single cached instance from viewModelLazy.
        return (ChatDetailsViewModel) viewModelLazy.getValue();
    }

    /** Title and subtitle for a group member: own account, saved contact, phone, then the member's own name. */
    public final MemberText describeMember(WaGroupMember member) {
        // The member's phone is discarded when empty or when PhoneNumbers marks it as a hidden id,
        // so hidden members never show a number.
        String phone = PhoneNumbers.memberPhone(member);
        int length = phone.length();
        if (length <= 0 || PhoneNumbers.isHiddenId(phone)) {
            phone = null;
        }
        ChatDetailsViewModel viewModel = createViewModel();
        // The contact name is looked up by WhatsApp id first and by phone only if that finds
        // nothing.
        String contactName = viewModel.contactName(member.getWaId());
        if (contactName == null) {
            contactName = viewModel.contactName(member.getPhone());
        }
        String name = member.getName();
        String pushName;
        // The member's own name is kept only if non-blank after trimming and different from its
        // normalizePhone result, so a name that is just a number is not shown as a name.
        if (name == null || (pushName = StringsKt.trim(name).toString()) == null || pushName.length() <= 0
                || Objects.equals(PhoneNumbers.normalizePhone(pushName), pushName)) {
            pushName = null;
        }
        // Titles follow a fixed precedence: own account, then saved contact, then phone, then push
        // name, then "unknown contact".
        if (createViewModel().isOwnAccount(member)) {
            WaAccount account = createViewModel().getAccount();
            String title;
            if (account != null) {
                title = ChatUtilsKt.accountLabel(account, requireContext());
            } else {
                title = getString(R.string.account);
            }
            // filterNotNull drops the phone when it is absent. Example: with a phone, the subtitle
            // reads this-account label, " · ", formatted phone; without one, only the label
            // remains.
            String subtitle = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{getString(R.string.details_this_account),
                    phone != null ? PhoneFormatter.formatPhone(phone) : null}), " \u00b7 ", "", "", -1, "...", null);
            return new MemberText(title, subtitle, phone);
        }
        if (contactName != null) {
            String subtitle = phone != null ? PhoneFormatter.formatPhone(phone) : null;
            return new MemberText(contactName, subtitle, phone);
        }
        // An unsaved member with a number shows the formatted number as the title, with the push
        // name prefixed by "~ " as the subtitle when one exists.
        if (phone != null) {
            String title = PhoneFormatter.formatPhone(phone);
            String subtitle = pushName != null ? "~ ".concat(pushName) : null;
            return new MemberText(title, subtitle, phone);
        }
        // With no usable number but a push name, the title says the number is hidden and the
        // subtitle carries the name.
        if (pushName != null) {
            String title = getString(R.string.hidden_number);
            String subtitle = getString(R.string.details_hidden_sub, pushName);
            return new MemberText(title, subtitle, null);
        }
        String title = getString(R.string.unknown_contact);
        return new MemberText(title, null, null);
    }

    /** Shown when Channel 360 is not configured; admins get a set-up action, others a hint to ask one. */
    public final void showCrmSetupPrompt() {
        WorkspaceSummary workspace = createViewModel().workspace;
        // Set-up is offered when the workspace marks the user as admin or the signed-in user is a
        // global admin; otherwise canSetUp becomes false.
        boolean canSetUp = true;
        if (workspace == null || !workspace.isAdmin()) {
            User user = (User) ((StateFlow) getViewModel().currentUser.source).getValue();
            if (user == null || !user.isGlobalAdmin()) {
                canSetUp = false;
            }
        }
        // The banner is added to the left panel at its current end, so its position depends on
        // when this is called relative to other rows.
        MultiActionHelper banner = createStatusBanner(binding.leftPanel);
        if (canSetUp) {
            String title = getString(R.string.details_c360_not_set_up);
            String body = getString(R.string.details_c360_not_set_up_body);
            // Admins see a set-up button wired to FragmentAction 11.
            MultiActionHelper.showEmpty(banner, R.drawable.ic_customer, title, body,
                    getString(R.string.details_c360_set_up), new FragmentAction(this, 11), 16);
            return;
        }
        String title = getString(R.string.details_c360_not_set_up);
        // Non-admins get the body and the ask-an-admin text joined by a space, with no button and
        // no action.
        MultiActionHelper.showEmpty(banner, R.drawable.ic_customer, title,
                StringUtils.join(getString(R.string.details_c360_not_set_up_body), " ",
                getString(R.string.details_c360_ask_admin)), null, null, 56);
    }

    public final void openHistory(Conversation conversation) {
        NavController navController = NavHostFragment.findNavController(this);
        List recentItems = ChatHistoryFragment.recentItems;
        String id = conversation.getId();
        ChatDetailsViewModel viewModel = createViewModel();
        String fallback = getString(R.string.unknown_contact);
        // The history screen receives the conversation id and a title from titleOf, which falls
        // back to the unknown-contact string.
        navController.navigate(R.id.chatHistoryFragment, ViewFinder.historyArgs(id, viewModel.titleOf(conversation, fallback)), null);
    }

    public final void renderConversation(Conversation conversation, String name) {
        // The first section's title depends on whether the conversation is a group.
        String sectionTitle = getString(conversation.isGroup() ? R.string.details_this_group
                : R.string.details_this_chat);
        kit.addSection(sectionTitle);
        LinearLayout card = CardRows.addCard(kit);
        // A null lock reason means the name can be edited through ConversationEditAction.
        // Otherwise the row shows the reason string as its subtitle and gets no click handler.
        Integer nameLockReason = createViewModel().nameLockReason();
        if (nameLockReason == null) {
            String nameLabel = getString(R.string.name);
            CardRows.addRow(kit, card, nameLabel, name, null, null, null, new ConversationEditAction(this, conversation, name, 5), 56);
        } else {
            String nameLabel = getString(R.string.name);
            CardRows.addRow(kit, card, nameLabel, name, null, getString(nameLockReason), null, null, 104);
        }
        String assignedLabel = getString(R.string.assigned_to);
        // A null result, from an unassigned chat, is replaced by the "unassigned" text.
        String assignee = resolveMemberName(conversation.getAssignedUserId());
        if (assignee == null) {
            assignee = getString(R.string.unassigned);
        }
        CardRows.addRow(kit, card, assignedLabel, assignee, null, null, null, new ConversationAction(this, conversation, 4), 56);
        String note = conversation.getNote();
        String trimmedNote;
        // A note that is null or blank after trimming counts as absent and shows "none" with
        // action 16. A real note is shown as a subtitle clipped to two lines, with action 17.
        if (note == null || (trimmedNote = StringsKt.trim(note).toString()) == null || trimmedNote.length() <= 0) {
            trimmedNote = null;
        }
        if (trimmedNote == null) {
            String noteLabel = getString(R.string.details_note);
            CardRows.addRow(kit, card, noteLabel, getString(R.string.none), null, null, null, new FragmentAction(this, 16), 56);
        } else {
            String noteLabel = getString(R.string.details_note);
            CardRows.addRow(kit, card, noteLabel, null, null, trimmedNote, null, new FragmentAction(this, 17), 44).subtitle.setMaxLines(2);
        }
        String tagsLabel = getString(R.string.details_tags);
        List<String> tags = conversation.getTags();
        // An empty tag list is treated like no tags, so the row reads "none"; otherwise tags are
        // joined with ", ".
        if (tags.isEmpty()) {
            tags = null;
        }
        String tagsText;
        if (tags == null || (tagsText = CollectionsKt.joinToString(tags, ", ", "", "", -1, "...", null)) == null) {
            tagsText = getString(R.string.none);
        }
        CardRows.addRow(kit, card, tagsLabel, tagsText, null, null, null, new FragmentAction(this, 18), 56);
        if (conversation.isGroup()) {
            GroupMembersState membersState = (GroupMembersState) ((StateFlow) createViewModel().membersState.source).getValue();
            List members = membersState.members;
            String membersTitle;
            // The count appears in the section title only once members are loaded. Example: 12
            // members formats details_members_count with 12.
            if (members == null || (membersTitle = getString(R.string.details_members_count, members.size())) == null) {
                membersTitle = getString(R.string.details_members);
            }
            kit.addSection(membersTitle);
            // Members have three states: null while loading shows a spinner, null after loading
            // shows an error with retry, and a list renders the rows.
            if (members == null && membersState.loading) {
                createStatusBanner(binding.leftPanel).showLoading(3);
            } else if (members == null) {
                MultiActionHelper banner = createStatusBanner(binding.leftPanel);
                String failedTitle = getString(R.string.details_members_failed);
                String error = membersState.error;
                // A null or blank error from the state is replaced by the generic network-error
                // text.
                if (error != null) {
                    if (StringsKt.isBlank(error)) {
                        error = null;
                    }
                    if (error == null) {
                        error = getString(R.string.network_error);
                    }
                } else {
                    error = getString(R.string.network_error);
                }
                String retry = getString(R.string.retry);
                banner.showError(failedTitle, error, retry, new FragmentAction(this, 8));
            } else {
                LinearLayout membersCard = CardRows.addCard(kit);
                ChatDetailsViewModel viewModel = createViewModel();
                GroupInfo groupInfo = (GroupInfo) viewModel.groupInfoFlow.getValue();
                WaGroupRights rights;
                AddMembersState addState;
                // When group rights are known, the add row always appears. A non-member reason
                // takes precedence over the cannot-add reason, and approval adds a hint. Example:
                // isMember false and canAddMembers false gives group_not_member. Without rights,
                // canAddMembers alone decides, with no reason or hint.
                if (groupInfo != null && (rights = groupInfo.rights) != null) {
                    Boolean no = Boolean.FALSE;
                    addState = new AddMembersState(true,
                            Objects.equals(rights.isMember(), no)
                            ? Integer.valueOf(R.string.group_not_member)
                            : Objects.equals(rights.getCanAddMembers(), no)
                            ? Integer.valueOf(R.string.group_only_admins_add) : null,
                            Objects.equals(rights.getAddNeedsApproval(), Boolean.TRUE)
                            ? Integer.valueOf(R.string.group_add_needs_approval) : null);
                } else {
                    addState = new AddMembersState(viewModel.canAddMembers(), null, null);
                }
                if (addState.allowed) {
                    Integer blockedReason = addState.blockedReason;
                    if (blockedReason != null) {
                        String addLabel = getString(R.string.add_members);
                        // A blocked add row is dimmed to half opacity and has no click handler, so
                        // it only explains why adding is unavailable.
                        CardRows.addRow(kit, membersCard, addLabel, null, R.drawable.ic_person_add, getString(blockedReason), null,
                                null, 100).root.setAlpha(0.5F);
                    } else {
                        String addLabel = getString(R.string.add_members);
                        Integer hint = addState.hint;
                        kit.addActionRow(membersCard, addLabel, R.drawable.ic_person_add,
                                hint != null ? getString(hint.intValue()) : null, new FragmentAction(this, 9));
                    }
                }
                SwitchComparator memberOrder = new SwitchComparator(3, this);
                // Members are drawn from a sorted copy, so the list held in the state flow keeps
                // its original order.
                for (WaGroupMember member : (List<WaGroupMember>) CollectionsKt.sortedWith(members, new SwitchComparator(4, memberOrder))) {
                    MemberText text = describeMember(member);
                    Boolean superAdmin = member.isSuperAdmin();
                    Boolean yes = Boolean.TRUE;
                    String adminBadge;
                    // Admins and super admins get the same badge; both flags must be non-TRUE for
                    // the badge to be omitted.
                    if (!Objects.equals(superAdmin, yes) && !Objects.equals(member.isAdmin(), yes)) {
                        adminBadge = null;
                    } else {
                        adminBadge = getString(R.string.details_group_admin);
                    }
                    TextView badge = CardRows.addRow(kit, membersCard, text.title, null, null, text.subtitle, null,
                            new GroupMemberAction(this, member, 0), 44).badge;
                    if (adminBadge != null) {
                        badge.setVisibility(0);
                        badge.setText(adminBadge);
                        badge.setBackgroundResource(R.drawable.bg_pill);
                        badge.setBackgroundTintList(ColorStateList.valueOf(requireContext()
                                .getColor(R.color.success_soft)));
                        badge.setTextColor(requireContext().getColor(R.color.success));
                    }
                }
                String footnote = getString(R.string.details_members_footnote);
                CardRows.addFootnote(kit, footnote);
            }
            // The invite state is read once here for link, busy and error, and read again below
            // from inviteStateFlow for the account issue.
            InviteState invite = (InviteState) ((StateFlow) createViewModel().inviteState.source).getValue();
            String inviteTitle = getString(R.string.invite_link);
            kit.addSection(inviteTitle);
            ChatDetailsViewModel viewModel = createViewModel();
            InviteState currentInvite = (InviteState) viewModel.inviteStateFlow.getValue();
            AccountIssue issue = currentInvite.accountIssue;
            boolean keepIssue = currentInvite.showIssue;
            AccountState accountState = AccountStateMapper.stateOf(viewModel.getAccount());
            // A stored issue is shown only if the account currently reports an issue, in which
            // case the fresh issue replaces it, or if showIssue keeps it. With no stored issue
            // nothing is shown, even when the account has one.
            if (issue != null) {
                if (accountState instanceof AccountIssue) {
                    issue = (AccountIssue) accountState;
                } else if (!keepIssue) {
                    issue = null;
                }
            } else {
                issue = null;
            }
            if (issue != null) {
                boolean reconnecting = invite.reconnecting;
                // The issue kind's position selects the banner action: 0 gives none, 1 gives
                // reconnect or the reconnecting text, and 2 gives scan QR. Any other position
                // throws.
                int ordinal = issue.kind.ordinal();
                String action;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        action = getString(R.string.connect_action_scan_qr);
                    } else {
                        action = getString(reconnecting ? R.string.acct_reconnecting
                                : R.string.acct_action_reconnect);
                    }
                } else {
                    action = null;
                }
                int messageRes = issue.messageRes;
                String accountName = issue.accountName;
                if (accountName == null) {
                    accountName = getString(R.string.connect_this_account);
                }
                // The message string takes the account name, defaulting to a "this account" phrase
                // when the issue has none.
                String message = getString(messageRes, accountName);
                BannerBinding banner = CardRows.addNotice(kit, new Notice(BannerLevel.WARNING, message, null, action, 4),
                        new ValueClickAction(issue, 13, this), 2);
                ((ImageView) banner.icon).setImageResource(R.drawable.ic_wifi_off);
                // The action button stays disabled while a reconnect is running, so it cannot be
                // started twice.
                banner.actionButton.setEnabled(!reconnecting);
            }
            UiText inviteError = invite.error;
            boolean busy = invite.busy;
            if (inviteError != null) {
                // The invite error is resolved against the context and shown as a danger notice
                // above the invite card.
                CardRows.addNotice(kit, new Notice(BannerLevel.DANGER, inviteError.resolve(requireContext()), null, null, 12), null, 6);
            }
            LinearLayout inviteCard = CardRows.addCard(kit);
            String link = invite.link;
            // Without a link, a single create row is shown. With a link, there is a copy row
            // carrying the link and a revoke row. Busy state only dims these rows; their handlers
            // stay attached.
            if (link == null) {
                String inviteLabel = getString(R.string.invite_link);
                ListItemBinding inviteRow = kit.addActionRow(inviteCard, inviteLabel, R.drawable.ic_link, null, new FragmentAction(this, 6));
                if (busy) {
                    inviteRow.root.setAlpha(0.5F);
                }
            } else {
                String copyLabel = getString(R.string.copy_invite_link);
                CardRows.addRow(kit, inviteCard, copyLabel, null, R.drawable.ic_link, link, null,
                        new ValueClickAction(this, 12, link), 36);
                String revokeLabel = getString(R.string.revoke);
                ListItemBinding revokeRow = CardRows.addRow(kit, inviteCard, revokeLabel, null, R.drawable.ic_refresh, null, null,
                        new FragmentAction(this, 7), 52);
                if (busy) {
                    revokeRow.root.setAlpha(0.5F);
                }
            }
            GroupInfo approvalInfo = (GroupInfo) ((StateFlow) createViewModel().groupInfo.source).getValue();
            WaGroupSettings approvalSettings;
            boolean approvalOn;
            // Join requests appear only when group settings require approval and the account's
            // rights mark it as admin.
            if (approvalInfo != null && (approvalSettings = approvalInfo.settings) != null) {
                approvalOn = Objects.equals(approvalSettings.getApproveMembers(), Boolean.TRUE);
            } else {
                approvalOn = false;
            }
            boolean canReview;
            if (approvalOn) {
                WaGroupRights adminRights = approvalInfo.rights;
                canReview = adminRights != null ? Objects.equals(adminRights.isAdmin(), Boolean.TRUE) : false;
            } else {
                canReview = false;
            }
            if (canReview) {
                TooManyTickets requestsState = (TooManyTickets) ((StateFlow) createViewModel().joinRequestsState.source).getValue();
                List requests = requestsState.requests;
                UiText requestsError = requestsState.error;
                String requestsTitle;
                // The count appears in the title once requests are loaded; until then the plain
                // title is used.
                if (requests == null || (requestsTitle = getString(R.string.group_requests_count, requests.size())) == null) {
                    requestsTitle = getString(R.string.group_requests);
                }
                kit.addSection(requestsTitle);
                // Requests have four states: loading when neither list nor error exists, an error
                // when the list is null or empty, rows for a non-empty list, and an empty-footnote
                // otherwise.
                if (requests == null && requestsError == null) {
                    createStatusBanner(binding.leftPanel).showLoading(1);
                } else if (requestsError != null && (requests == null || requests.isEmpty())) {
                    MultiActionHelper banner = createStatusBanner(binding.leftPanel);
                    String failedTitle = getString(R.string.group_requests_failed);
                    String errorText = requestsError.resolve(requireContext());
                    String retry = getString(R.string.retry);
                    banner.showError(failedTitle, errorText, retry, new FragmentAction(this, 15));
                } else if (requests != null && !requests.isEmpty()) {
                    LinearLayout requestsCard = CardRows.addCard(kit);
                    for (WaGroupJoinRequest request : (List<WaGroupJoinRequest>) requests) {
                        String requestName = requestDisplayName(request);
                        String method = request.getMethod();
                        Integer methodRes = null;
                        if (method != null) {
                            // Known join methods map to a subtitle; any other method, or none,
                            // leaves the row without one.
                            switch (method) {
                                case "LinkedGroupJoin":
                                    methodRes = R.string.group_request_by_community;
                                    break;
                                case "NonAdminAdd":
                                    methodRes = R.string.group_request_by_member;
                                    break;
                                case "InviteLink":
                                    methodRes = R.string.group_request_by_link;
                                    break;
                                default:
                                    break;
                            }
                        }
                        String methodText;
                        if (methodRes != null) {
                            methodText = getString(methodRes.intValue());
                        } else {
                            methodText = null;
                        }
                        // While a request action is running, rows are shown without a click handler.
                        if (requestsState.pendingAction != null) {
                            CardRows.addRow(kit, requestsCard, requestName, null, null, methodText, null, null, 108);
                            continue;
                        }
                        CardRows.addRow(kit, requestsCard, requestName, null, null, methodText, null,
                                new GroupRequestAction(this, request, 0), 44);
                    }
                } else {
                    String emptyText = getString(R.string.group_requests_empty);
                    CardRows.addFootnote(kit, emptyText);
                }
            }
            GroupInfo settingsInfo = (GroupInfo) ((StateFlow) createViewModel().groupInfo.source).getValue();
            WaGroupSettings groupSettings;
            // Without loaded group info there are no settings, and the whole permissions section
            // is skipped.
            if (settingsInfo != null) {
                groupSettings = settingsInfo.settings;
            } else {
                groupSettings = null;
            }
            List rows;
            if (groupSettings == null) {
                rows = CollectionsKt.emptyList();
            } else {
                List builder = CollectionsKt.createListBuilder();
                String editInfo = groupSettings.getEditInfo();
                int everyone = R.string.group_perm_everyone;
                if (editInfo != null) {
                    // For each text setting, "admins" maps to only-admins and any other non-null
                    // value maps to everyone. A null setting adds no row.
                    builder.add(new Row(R.string.group_perm_edit_settings,
                            editInfo.equals("admins") ? R.string.group_perm_only_admins
                            : R.string.group_perm_everyone));
                }
                String sendMessages = groupSettings.getSendMessages();
                if (sendMessages != null) {
                    builder.add(new Row(R.string.group_perm_send_messages,
                            sendMessages.equals("admins") ? R.string.group_perm_only_admins
                            : R.string.group_perm_everyone));
                }
                String addMembers = groupSettings.getAddMembers();
                if (addMembers != null) {
                    builder.add(new Row(R.string.group_perm_add_members,
                            addMembers.equals("admins") ? R.string.group_perm_only_admins
                            : R.string.group_perm_everyone));
                }
                Boolean approveMembers = groupSettings.getApproveMembers();
                if (approveMembers != null) {
                    // Approval is a boolean setting, shown as on or off rather than as a role.
                    int approveValue = approveMembers.booleanValue() ? R.string.group_perm_on
                            : R.string.group_perm_off;
                    builder.add(new Row(R.string.group_perm_approve_members, approveValue));
                }
                String shareHistory = groupSettings.getShareHistory();
                if (shareHistory != null) {
                    builder.add(new Row(R.string.group_perm_share_history,
                            shareHistory.equals("admins") ? R.string.group_perm_only_admins : everyone));
                }
                rows = CollectionsKt.build(builder);
            }
            // The section, its card and its footnote are added only when at least one setting
            // produced a row.
            if (!rows.isEmpty()) {
                String permissionsTitle = getString(R.string.group_permissions);
                kit.addSection(permissionsTitle);
                LinearLayout permissionsCard = CardRows.addCard(kit);
                for (Row row : (List<Row>) rows) {
                    String rowLabel = getString(row.labelRes);
                    String rowValue = getString(row.valueRes);
                    kit.addValueRow(permissionsCard, rowLabel, rowValue, null);
                }
                String permissionsFootnote = getString(R.string.group_permissions_footnote);
                CardRows.addFootnote(kit, permissionsFootnote);
            }
        }
        String contentTitle = getString(R.string.details_content);
        kit.addSection(contentTitle);
        LinearLayout contentCard = CardRows.addCard(kit);
        // Contact groups are listed only for one-to-one chats. Each group row opens through
        // ValueClickAction 15 with the group attached.
        if (!conversation.isGroup()) {
            for (WaContactGroup group : (Iterable<WaContactGroup>) ((StateFlow) createViewModel().contactGroups.source).getValue()) {
                String groupName = group.getName();
                if (groupName != null) {
                    // A null or blank group name falls back to the generic inbox-group text.
                    if (StringsKt.isBlank(groupName)) {
                        groupName = null;
                    }
                    if (groupName == null) {
                        groupName = getString(R.string.inbox_group);
                    }
                } else {
                    groupName = getString(R.string.inbox_group);
                }
                DateTimeFormatter formatter = DateFormats.FORMATTER;
                String lastMessageAt = group.getLastMessageAt();
                String yesterday = getString(R.string.yesterday);
                String lastActivity = DateFormats.formatRelative(lastMessageAt, yesterday);
                // An empty relative date from formatRelative leaves the row without a value text.
                CardRows.addRow(kit, contentCard, groupName, lastActivity.length() > 0 ? lastActivity : null, R.drawable.ic_group,
                        null, null, new ValueClickAction(this, 15, group), 48);
            }
        }
        String mediaLabel = getString(R.string.details_media_files);
        // Media, starred and history rows differ only by their ConversationAction index and icon.
        CardRows.addRow(kit, contentCard, mediaLabel, null, R.drawable.ic_photo, null, null,
                new ConversationAction(this, conversation, 5), 52);
        String starredLabel = getString(R.string.starred_messages);
        CardRows.addRow(kit, contentCard, starredLabel, null, R.drawable.ic_star, null, null,
                new ConversationAction(this, conversation, 6), 52);
        String historyLabel = getString(R.string.all_history);
        CardRows.addRow(kit, contentCard, historyLabel, null, R.drawable.ic_history, null, null,
                new ConversationAction(this, conversation, 0), 52);
        String dangerTitle = getString(R.string.ws_section_danger);
        kit.addSection(dangerTitle);
        LinearLayout dangerCard = CardRows.addCard(kit);
        // The archive row toggles its label from the conversation's archived flag; the same
        // action, index 1, handles both directions.
        String archiveLabel = getString(conversation.getArchived() ? R.string.details_unarchive_chat
                : R.string.details_archive_chat);
        CardRows.addRow(kit, dangerCard, archiveLabel, null, R.drawable.ic_archive, null, null,
                new ConversationAction(this, conversation, 1), 52).chevron.setVisibility(8);
        // Leave is offered only for groups, and delete only while the canDelete flow is true; that
        // flow was reset to false in setUpViews.
        if (conversation.isGroup()) {
            String leaveLabel = getString(R.string.leave_group);
            CardRows.addDangerRow(kit, dangerCard, leaveLabel, R.drawable.ic_leave, null, new FragmentAction(this, 5), 8);
        }
        if ((Boolean) ((StateFlow) createViewModel().canDelete.source).getValue()) {
            String deleteLabel = getString(R.string.delete_chat);
            CardRows.addDangerRow(kit, dangerCard, deleteLabel, R.drawable.ic_trash, null, new FragmentAction(this, 10), 8);
        }
    }

    /** The formatted phone of a join request, falling back to the number in its id, else "hidden number". */
    public final String requestDisplayName(WaGroupJoinRequest request) {
        String phone = request.getPhone();
        String fromId = null;
        String digits;
        // A request's phone is dropped when it normalizes to empty, is a hidden id, or equals the
        // number inside a phone-style id. In that last case the same number is taken from the id
        // below instead.
        if (phone == null || (digits = PhoneNumbers.normalizePhone(phone)) == null || digits.length() <= 0 || PhoneNumbers.isHiddenId(digits)
                || PhoneNumbers.isPhoneJid(request.getId()) && digits.equals(PhoneNumbers.normalizePhone(request.getId()))) {
            digits = null;
        }
        String display;
        // A null from formatPhone also falls back to the id path, so formatting failures do not
        // leave an empty row title.
        if (digits == null || (display = PhoneFormatter.formatPhone(digits)) == null) {
            String id = request.getId();
            String idPhone = PhoneNumbers.phoneFromJid(id);
            if (idPhone != null) {
                fromId = PhoneFormatter.formatPhone(idPhone);
            }
            if (fromId == null) {
                // Neither source gave a number, so the empty string is used and becomes the
                // hidden-number text below.
                display = "";
            } else {
                display = fromId;
            }
        }
        if (display.length() == 0) {
            return getString(R.string.hidden_number);
        }
        return display;
    }

    /** Hands the workspace options to the picker, loading them first when they are not cached. */
    public final void loadOptions(Conversation conversation) {
        ChatDetailsViewModel viewModel = createViewModel();
        CallbackAction callback = new CallbackAction(this, 23, conversation);
        // A cached option list is handed over synchronously, without launching any work.
        List cached = viewModel.cachedOptions;
        if (cached != null) {
            callback.invoke(cached);
            return;
        }
        WorkspaceSummary workspace = viewModel.workspace;
        // Loading needs a workspace with an id. The coroutine receives the current conversation
        // from the view model and calls the same callback when done.
        if (workspace != null) {
            String id = workspace.getId();
            if (id != null) {
                Conversation current = (Conversation) viewModel.currentConversationState.getValue();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new m0_2(viewModel, id, current, callback, null, 7));
                return;
            }
        }
        // With no workspace id the picker still opens, receiving an empty list synchronously.
        callback.invoke(CollectionsKt.emptyList());
    }

    public final void addQuickAction(int icon, String label, boolean highlighted, Function0 onClick) {
        Context context = requireContext();
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup container = binding.actionsContainer;
        // The item is inflated detached and added to the actions container before its children are
        // checked, so it is already attached if a lookup then fails.
        View view = inflater.inflate(R.layout.item_details_action, container, false);
        container.addView(view);
        // Tracks which child lookup is running, so the exception below names the view that was not
        // found.
        int missingId = R.id.ivIcon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIcon);
        if (iconView != null) {
            missingId = R.id.tvLabel;
            TextView labelView = (TextView) ViewBindings.findChildViewById(view, R.id.tvLabel);
            if (labelView != null) {
                LinearLayout row = (LinearLayout) view;
                iconView.setImageResource(icon);
                labelView.setText(label);
                // The highlighted flag switches both the icon tint and the text color between the
                // brand and foreground colors.
                int color = context.getColor(highlighted ? R.color.brand
                        : R.color.foreground);
                iconView.setImageTintList(ColorStateList.valueOf(color));
                labelView.setTextColor(color);
                if (highlighted) {
                    // Only highlighted actions get the soft brand background tint; others keep the
                    // layout's background.
                    row.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.brand_soft)));
                }
                // The label doubles as the accessibility description, since the row is the click
                // target.
                row.setContentDescription(label);
                ClickBinder.bind(row, new ActionClickListener(onClick, 5));
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // ---- The screen's steps under the names its merged actions call them by. ----

    /** Opens the chat's message history; see {@link #openHistory}. */
    public final void openChatHistory(Conversation conversation) {
        // Delegates unchanged, so any behavior change belongs in openHistory.
        openHistory(conversation);
    }

    /** Opens the assignee picker with the workspace's members; see {@link #loadOptions}. */
    public final void loadGroupMembers(Conversation conversation) {
        // Same result as loadOptions, including the synchronous callback when options are cached
        // or no workspace id exists.
        loadOptions(conversation);
    }

    /** The name shown for a join request's requester; see {@link #requestDisplayName}. */
    public final String resolveRequesterName(WaGroupJoinRequest request) {
        // Returns exactly what requestDisplayName returns, including the hidden-number fallback.
        return requestDisplayName(request);
    }

    /** The Customer 360 set-up prompt; see {@link #showCrmSetupPrompt}. */
    public final void showC360Setup() {
        // Adds a new banner to the left panel on every call, like showCrmSetupPrompt.
        showCrmSetupPrompt();
    }

    /** A member's row texts (name, number, subtitle); see {@link #describeMember}. */
    public final MemberText buildMemberRow(WaGroupMember member) {
        // Precedence and fallbacks are those of describeMember.
        return describeMember(member);
    }

    /** The edit sheet's counter and save button after an edit; see {@link #updateSheetState}. */
    public static final void updateSaveEnabled(ChatDetailsFragment fragment, FieldSheetBinding sheet, Integer maxLength,
            String initialValue, String fieldKey, boolean allowEmpty) {
        // Same arguments and same three save conditions as updateSheetState.
        updateSheetState(fragment, sheet, maxLength, initialValue, fieldKey, allowEmpty);
    }

    /** The rows under the info tab's content (contentAfter): {@link #secondaryKit} as the renderer reads it. */
    public CardRows kitAfter;

    /**
     * kitAfter stays null until this runs and holds the same CardRows object as secondaryKit, so a
     * later setUpViews that replaces secondaryKit is not seen here until the next restore.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // setUpViews has built both row helpers by now, before the screen's state is collected.
        kitAfter = secondaryKit;
    }

    /** A quick action under the header; see {@link #addQuickAction}. */
    public final void addActionRow(int icon, String label, boolean highlighted, Function0 onClick) {
        // Each call inflates and appends one more action view to the container.
        addQuickAction(icon, label, highlighted, onClick);
    }

    /** Draws the header and rows for [conversation] titled [name]; see {@link #renderConversation}. */
    public final void renderDetails(Conversation conversation, String name) {
        // Rows are appended to kit; this method does not clear anything that is already there.
        renderConversation(conversation, name);
    }
}
