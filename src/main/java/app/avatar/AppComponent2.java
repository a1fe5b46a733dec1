/*
 * Fragment-level Hilt component that AppGraph creates through ComponentBuilders.ForFragment. It
 * holds the app-wide AppGraph2 and the owning activity's AppGraph. It implements the generated
 * injector and entry-point interfaces listed on the class, and every inject method here has an
 * empty body, so fragments handed to it keep their fields untouched. The only member that returns
 * a value is the view-model factory lookup. That lookup defers to the activity component, so a
 * fragment and its activity resolve view models from the same keys over the same ServiceLocator.
 */
package app.avatar;

import app.chat.MessageComposerInjector;
import app.chat.MessageListInjector;
import app.support.ApiHolder;
import app.support.DismissTicketDialog;
import app.support.TicketDetailsInjector;
import app.support.TicketListInjector;
import app.workspace.ErrorListEvent;
import app.workspace.MainViewModel;
import app.workspace.WorkspaceAuditInjector;
import app.workspace.WorkspaceBillingInjector;
import app.workspace.WorkspaceChannelsInjector;
import app.workspace.WorkspaceIntegrationsInjector;
import app.workspace.WorkspaceInviteInjector;
import app.workspace.WorkspaceLabelsInjector;
import app.workspace.WorkspaceListInjector;
import app.workspace.WorkspaceMembersInjector;
import app.workspace.WorkspaceReportsInjector;
import app.workspace.WorkspaceRolesInjector;
import app.workspace.WorkspaceSettingsInjector;
import app.workspace.WorkspaceSwitcherInjector;
import app.workspace.WorkspaceTeamsInjector;
import app.workspace.WorkspaceTemplatesInjector;
import app.account.AccountDetailsInjector;
import app.account.AccountEntryPoint;
import app.account.AccountMarker;
import app.account.AccountPickerInjector;
import app.account.AccountScreenMarker;
import app.account.AccountScreenMarker2;
import app.account.AccountSettingsInjector;
import app.account.Marker;
import app.account.Marker2;
import app.account.Outcome;
import app.account.PasswordResetInjector;
import app.account.QuickReplyEditEntryPoint;
import app.account.RetryClickHandler;
import app.account.RoomAccess;
import app.account.SignInScreenInjector;
import app.account.SignUpScreenInjector;
import app.account.TicketOutcome;
import app.account.VerificationCodeInjector;
import app.chat3.ChatActionMarker;
import app.chat3.ChatEventSink;
import app.chat3.ConversationListInjector;
import app.chat3.HiltComponentOwner;
import app.chat3.ItemMarker;
import app.chatdetails.ChatDetailsOutcome;
import app.chatdetails.ChatInfoInjector;
import app.chatdetails.ChatMediaInjector;
import app.chatdetails.ChatMembersInjector;
import app.chatdetails.GenericFailure;
import app.account2.AboutScreenInjector;
import app.account2.AvatarPickerInjector;
import app.account2.ContactInfoInjector;
import app.account2.CrmLinkClickListener;
import app.account2.FragmentComponentEntryPoint;
import app.account2.LanguageSettingsInjector;
import app.account2.MarkerInterface;
import app.account2.NotificationSettingsInjector;
import app.account2.PrivacySettingsInjector;
import app.account2.ProfileEditInjector;
import app.account2.ProfileHeaderInjector;
import app.account2.ProfileMarker;
import app.account2.StatusEditInjector;
import app.account2.ThemeSettingsInjector;
import app.inbox.InboxListInjector;
import app.inbox.ObserveStepContinuation;
import app.login.ChannelDetailsInjector;
import app.login.ChannelListInjector;
import app.base.HomeScreenInjector;
import app.chats.ChatArchiveInjector;
import app.chats.ChatExportInjector;
import app.chats.ChatFilterInjector;
import app.chats.ChatListInjector;
import app.chats.ChatSearchInjector;
import app.chats.DeviceSessionViewModel;
import app.chats.EventLabelSource;
import app.chats.NewChatInjector;
import app.chats.ObserveResendContinuation;
import app.chats.OutboundRowBinder;
import app.chats.SignInCancelListener;
import app.chats.TooManyTickets;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The long interface list lets Hilt cast this single component to each fragment's generated
 * injector type. Dropping an interface makes that cast fail at runtime for the matching fragment,
 * and a new fragment needs both its interface here and an inject method below.
 */
public final class AppComponent2 implements SignInScreenInjector, SignUpScreenInjector, Outcome, PasswordResetInjector,
        VerificationCodeInjector, AccountPickerInjector, AccountSettingsInjector, RoomAccess, TicketOutcome,
        AccountDetailsInjector, RetryClickHandler, Marker, Marker2, QuickReplyEditEntryPoint, AccountScreenMarker2,
        AccountScreenMarker, AccountEntryPoint, AccountMarker, ConversationListInjector, ChatActionMarker,
        HiltComponentOwner, ItemMarker, ChatEventSink, ChatInfoInjector, ChatMediaInjector, ChatMembersInjector,
        GenericFailure, ChatDetailsOutcome, ProfileHeaderInjector, ProfileEditInjector, AvatarPickerInjector,
        StatusEditInjector, CrmLinkClickListener, ContactInfoInjector, PrivacySettingsInjector,
        NotificationSettingsInjector, ProfileMarker, MarkerInterface, LanguageSettingsInjector, ThemeSettingsInjector,
        FragmentComponentEntryPoint, AboutScreenInjector, InboxListInjector, ObserveStepContinuation,
        ChannelListInjector, ChannelDetailsInjector, HomeScreenInjector, ChatListInjector, ChatSearchInjector,
        SignInCancelListener, NewChatInjector, ChatArchiveInjector, EventLabelSource, ChatFilterInjector,
        DeviceSessionViewModel, TooManyTickets, ObserveResendContinuation, OutboundRowBinder, ChatExportInjector,
        MessageListInjector, MessageComposerInjector, ApiHolder, TicketListInjector, DismissTicketDialog,
        TicketDetailsInjector, WorkspaceListInjector, WorkspaceSwitcherInjector, WorkspaceMembersInjector,
        WorkspaceInviteInjector, WorkspaceSettingsInjector, WorkspaceBillingInjector, WorkspaceTeamsInjector,
        WorkspaceRolesInjector, WorkspaceChannelsInjector, MainViewModel, WorkspaceIntegrationsInjector,
        ErrorListEvent, WorkspaceReportsInjector, WorkspaceLabelsInjector, WorkspaceTemplatesInjector,
        WorkspaceAuditInjector, la.b_2, GeneratedComponent {
    // Activity component this fragment component was built from; the factory lookup below goes
    // through it.
    public final AppGraph session;
    // App-wide graph handed in by the builder alongside the activity component.
    public final AppGraph2 config;

    // Parameters come config first and session second, the reverse of the field order; a builder
    // that swapped them would not compile, since the two types differ.
    public AppComponent2(AppGraph2 config, AppGraph session) {
        this.config = config;
        this.session = session;
    }

    // The login and main screens take nothing by field injection: their view models come from the
    // view-model factory, so injecting them has nothing to set.

    @Override
    public void injectLoginCodeFragment(com.peltato.console.presentation.login.LoginCodeFragment fragment) {
    }

    // If an injected field is ever added to one of these fragments, this body has to set it from
    // session or config, otherwise the field keeps its default value.
    @Override
    public void injectLoginFragment(com.peltato.console.presentation.login.LoginFragment fragment) {
    }

    @Override
    public void injectMainFragment(com.peltato.console.presentation.main.MainFragment fragment) {
    }

    /** A fragment's view models come from the same factory source as its activity's. */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // AppGraph builds a fresh factory source on each call, from ServiceModule's view-model
        // keys and a retained-component builder over its config and ServiceLocator. Nothing is
        // cached at this level, so every call repeats that construction.
        return session.getHiltInternalFactoryFactory();
    }

    // The other screens' injectors (see the listed names that extend them): nothing to inject.

    @Override
    public void injectAboutFragment(com.peltato.console.presentation.more.AboutFragment fragment) {
    }

    @Override
    public void injectApiDocsFragment(com.peltato.console.presentation.more.ApiDocsFragment fragment) {
    }

    // ApiKeyDetailFragment and ApiKeysFragment receive no shared object from this component, so
    // nothing injected here links the key list to a key's detail screen.
    @Override
    public void injectApiKeyDetailFragment(com.peltato.console.presentation.more.ApiKeyDetailFragment fragment) {
    }

    @Override
    public void injectApiKeysFragment(com.peltato.console.presentation.more.ApiKeysFragment fragment) {
    }

    @Override
    public void injectBroadcastComposeFragment(com.peltato.console.presentation.more.BroadcastComposeFragment fragment) {
    }

    @Override
    public void injectContactsFragment(com.peltato.console.presentation.more.ContactsFragment fragment) {
    }

    @Override
    public void injectHelpFragment(com.peltato.console.presentation.more.HelpFragment fragment) {
    }

    @Override
    public void injectHelpPageFragment(com.peltato.console.presentation.more.HelpPageFragment fragment) {
    }

    @Override
    public void injectNotificationSoundFragment(com.peltato.console.presentation.more.NotificationSoundFragment fragment) {
    }

    @Override
    public void injectNotificationsFragment(com.peltato.console.presentation.more.NotificationsFragment fragment) {
    }

    @Override
    public void injectYouFragment(com.peltato.console.presentation.more.YouFragment fragment) {
    }

    // The three support-ticket fragments likewise receive nothing here, so this component holds no
    // ticket state between the list, form and sent screens.
    @Override
    public void injectTicketListFragment(com.peltato.console.presentation.support.TicketListFragment fragment) {
    }

    @Override
    public void injectTicketFormFragment(com.peltato.console.presentation.support.TicketFormFragment fragment) {
    }

    @Override
    public void injectTicketSentFragment(com.peltato.console.presentation.support.TicketSentFragment fragment) {
    }
}
