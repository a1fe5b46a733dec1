package app.api;

import ad.t0_2;

import cd.l_2;
import cd.q_2;
import cd.s_2;
import cd.t_2;

import com.peltato.console.model.request.AntiPhishingRequest;
import com.peltato.console.model.request.ApiKeyCreateRequest;
import com.peltato.console.model.request.ApiKeyPatchRequest;
import com.peltato.console.model.request.ArchivedRequest;
import com.peltato.console.model.request.AssignRequest;
import com.peltato.console.model.request.BroadcastRequest;
import com.peltato.console.model.request.ChangePasswordRequest;
import com.peltato.console.model.request.ChatIdRequest;
import com.peltato.console.model.request.ContactNameRequest;
import com.peltato.console.model.request.CreateAccountRequest;
import com.peltato.console.model.request.CreateCustomerRequest;
import com.peltato.console.model.request.CreateGroupRequest;
import com.peltato.console.model.request.CreateTicketRequest;
import com.peltato.console.model.request.DeleteAccountRequest;
import com.peltato.console.model.request.DeliveryRequest;
import com.peltato.console.model.request.DescriptionRequest;
import com.peltato.console.model.request.EditMessageRequest;
import com.peltato.console.model.request.EmailChangeRequest;
import com.peltato.console.model.request.EnabledRequest;
import com.peltato.console.model.request.ForwardRequest;
import com.peltato.console.model.request.GatewayRequest;
import com.peltato.console.model.request.GoogleLinkRequest;
import com.peltato.console.model.request.GoogleSignInRequest;
import com.peltato.console.model.request.GroupRequestsAnswerRequest;
import com.peltato.console.model.request.InviteCodeRequest;
import com.peltato.console.model.request.LabelRequest;
import com.peltato.console.model.request.LoginCodeRequest;
import com.peltato.console.model.request.LoginCodeVerifyRequest;
import com.peltato.console.model.request.LoginLinkRequest;
import com.peltato.console.model.request.LoginRequest;
import com.peltato.console.model.request.MobileRequest;
import com.peltato.console.model.request.MutedRequest;
import com.peltato.console.model.request.NameRequest;
import com.peltato.console.model.request.NoteRequest;
import com.peltato.console.model.request.NumbersRequest;
import com.peltato.console.model.request.OpenChatRequest;
import com.peltato.console.model.request.ParticipantsRequest;
import com.peltato.console.model.request.PasswordForgotRequest;
import com.peltato.console.model.request.PasswordResetRequest;
import com.peltato.console.model.request.PasswordVerifyRequest;
import com.peltato.console.model.request.PinMessageRequest;
import com.peltato.console.model.request.PinnedRequest;
import com.peltato.console.model.request.QrCodeRequest;
import com.peltato.console.model.request.ReactRequest;
import com.peltato.console.model.request.RegisterCodeRequest;
import com.peltato.console.model.request.RegisterRequest;
import com.peltato.console.model.request.RequiredRequest;
import com.peltato.console.model.request.RevokeRequest;
import com.peltato.console.model.request.RoleRequest;
import com.peltato.console.model.request.SendMessageRequest;
import com.peltato.console.model.request.SinkRequest;
import com.peltato.console.model.request.SsoRequest;
import com.peltato.console.model.request.StarRequest;
import com.peltato.console.model.request.StatusRequest;
import com.peltato.console.model.request.StepUpRequest;
import com.peltato.console.model.request.SubjectRequest;
import com.peltato.console.model.request.TagsRequest;
import com.peltato.console.model.request.TemplateRequest;
import com.peltato.console.model.request.TicketRatingRequest;
import com.peltato.console.model.request.TicketReplyRequest;
import com.peltato.console.model.request.TicketRequest;
import com.peltato.console.model.request.TotpDisableRequest;
import com.peltato.console.model.request.TotpEnableRequest;
import com.peltato.console.model.request.TypingRequest;
import com.peltato.console.model.request.UpdateMeRequest;
import com.peltato.console.model.request.UrlRequest;
import com.peltato.console.model.request.UserIdsRequest;
import com.peltato.console.model.request.WorkspaceCommandRequest;
import com.peltato.console.model.request.WorkspaceWebhookRequest;
import com.peltato.console.model.response.ApiKeyCreated;
import com.peltato.console.model.response.ApiKeyInfo;
import com.peltato.console.model.response.AppReleaseCheck;
import com.peltato.console.model.response.AttestChallenge;
import com.peltato.console.model.response.ChangesPage;
import com.peltato.console.model.response.ChatCounts;
import com.peltato.console.model.response.ChatItems;
import com.peltato.console.model.response.ChatsPage;
import com.peltato.console.model.response.CodeSentResult;
import com.peltato.console.model.response.CrmPanelTestResult;
import com.peltato.console.model.response.CrmProfileResponse;
import com.peltato.console.model.response.DeleteAccountCheck;
import com.peltato.console.model.response.DeleteCodeResult;
import com.peltato.console.model.response.EndpointTestResult;
import com.peltato.console.model.response.LoginResult;
import com.peltato.console.model.response.MediaTokenResult;
import com.peltato.console.model.response.MessageItems;
import com.peltato.console.model.response.MessagesPage;
import com.peltato.console.model.response.OkAutoReject;
import com.peltato.console.model.response.OkCount;
import com.peltato.console.model.response.OkCrmPanelUrl;
import com.peltato.console.model.response.OkInvite;
import com.peltato.console.model.response.OkLabel;
import com.peltato.console.model.response.OkMarkAll;
import com.peltato.console.model.response.OkName;
import com.peltato.console.model.response.OkReadReceipts;
import com.peltato.console.model.response.OkResponse;
import com.peltato.console.model.response.OkSendInterval;
import com.peltato.console.model.response.OkTwoFactor;
import com.peltato.console.model.response.OkUnreadMute;
import com.peltato.console.model.response.OkWorkspaceCommand;
import com.peltato.console.model.response.OkWorkspaceWebhook;
import com.peltato.console.model.response.PasswordForgotResult;
import com.peltato.console.model.response.QrScanResult;
import com.peltato.console.model.response.ReadAllChatsRequest;
import com.peltato.console.model.response.ReadAllChatsResult;
import com.peltato.console.model.response.RegisterCodeResult;
import com.peltato.console.model.response.RevokeOthersResult;
import com.peltato.console.model.response.SessionsResult;
import com.peltato.console.model.response.SignInAlertsResult;
import com.peltato.console.model.response.SignInPage;
import com.peltato.console.model.response.StepUpTicket;
import com.peltato.console.model.response.SupportAttachment;
import com.peltato.console.model.response.SupportMessage;
import com.peltato.console.model.response.SupportTicket;
import com.peltato.console.model.response.SupportTicketCreated;
import com.peltato.console.model.response.SupportTicketDetail;
import com.peltato.console.model.response.SupportTicketsPage;
import com.peltato.console.model.response.TotpSetupResult;
import com.peltato.console.model.response.User;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaAccountEventPage;
import com.peltato.console.model.response.WaAccountUser;
import com.peltato.console.model.response.WaAddressBookPage;
import com.peltato.console.model.response.WaAvatarRef;
import com.peltato.console.model.response.WaBroadcastResult;
import com.peltato.console.model.response.WaChat;
import com.peltato.console.model.response.WaChatLookup;
import com.peltato.console.model.response.WaContactGroups;
import com.peltato.console.model.response.WaCreateGroupResult;
import com.peltato.console.model.response.WaGatewayOption;
import com.peltato.console.model.response.WaGroupInvite;
import com.peltato.console.model.response.WaGroupJoinRequests;
import com.peltato.console.model.response.WaGroupMembers;
import com.peltato.console.model.response.WaGroupParticipantsResult;
import com.peltato.console.model.response.WaGroupRequestsAnswer;
import com.peltato.console.model.response.WaLidPhone;
import com.peltato.console.model.response.WaMessageDelivery;
import com.peltato.console.model.response.WaOutboundPage;
import com.peltato.console.model.response.WaOutboundStats;
import com.peltato.console.model.response.WaRetriedSend;
import com.peltato.console.model.response.WaSendResult;
import com.peltato.console.model.response.WaSinkConfig;
import com.peltato.console.model.response.WaTemplate;
import com.peltato.console.model.response.WorkspaceAccount;
import com.peltato.console.model.response.WorkspaceEventPage;
import com.peltato.console.model.response.WorkspaceInvite;
import com.peltato.console.model.response.WorkspaceMember;
import com.peltato.console.model.response.WorkspaceSummary;

import java.util.List;
import java.util.Map;

import kc.z_2;

public interface ConsoleApi {
    // Bits set in mask mark the arguments that take their default value.
    static Object listChatMessagesDefault(ConsoleApi api, String chatId, String cursor, int limit, String query,
            String types, ib.i c, int mask) {
        // The bits follow the parameter order of listChatMessages, starting at chatId: 1 chatId, 2
        // cursor, 4 limit, 8 query, 0x10 types, 0x20 starred. Only the top three bits are read, so
        // chatId, cursor and limit always pass through as given. The helper has no starred
        // argument. With bit 0x20 clear the call sends "true", and with it set the call sends
        // null. For example, mask 0x18 gives query null, types null and starred "true". Mask 0x38
        // makes all three null, and mask 0 keeps query and types and still sends "true".
        return api.listChatMessages(chatId, cursor, limit, (mask & 8) != 0 ? null : query,
                (mask & 0x10) != 0 ? null : types, (mask & 0x20) == 0 ? "true" : null, c);
    }

    // Bits set in mask mark the arguments that take their default value.
    static Object listChatsDefault(ConsoleApi api, String workspaceId, String accountIds, String filter, String cursor,
            int limit, String ids, String order, ib.i c, int mask) {
        // This uses the same bit layout as listChats: 1 workspaceId, 2 accountIds, 4 filter, 8
        // cursor, 0x10 limit, 0x20 ids, 0x40 order. Only 0x20 and 0x40 are read, so the first five
        // arguments always pass through and a caller cannot default them here. For example, mask
        // 0x60 sends ids and order as null and keeps the rest. Mask 0x40 keeps ids and nulls only
        // order.
        return api.listChats(workspaceId, accountIds, filter, cursor, limit, (mask & 0x20) != 0 ? null : ids,
                (mask & 0x40) != 0 ? null : order, c);
    }

    @cd.o_2("auth/mobile/code")
    Object sendMobileCode(@cd.a_2 MobileRequest body, gb.c_2<? super t0_2<CodeSentResult>> c);

    @cd.o_2("auth/mobile")
    Object loginWithMobile(@cd.a_2 MobileRequest body, gb.c_2<? super t0_2<User>> c);

    @cd.o_2("auth/register/code")
    Object sendRegisterCode(@cd.a_2 RegisterCodeRequest body, gb.c_2<? super t0_2<RegisterCodeResult>> c);

    @cd.o_2("auth/login")
    Object login(@cd.a_2 LoginRequest body, gb.c_2<? super t0_2<LoginResult>> c);

    @cd.o_2("auth/attest/challenge")
    Object getAttestChallenge(gb.c_2<? super t0_2<AttestChallenge>> c);

    @cd.o_2("auth/google")
    Object loginWithGoogle(@cd.a_2 GoogleSignInRequest body, gb.c_2<? super t0_2<LoginResult>> c);

    @cd.o_2("auth/sso")
    Object loginWithSso(@cd.a_2 SsoRequest body, gb.c_2<? super t0_2<LoginResult>> c);

    @cd.o_2("auth/login/link")
    Object loginWithLink(@cd.a_2 LoginLinkRequest body, gb.c_2<? super t0_2<LoginResult>> c);

    @cd.o_2("auth/register")
    Object register(@cd.a_2 RegisterRequest body, gb.c_2<? super t0_2<LoginResult>> c);

    @cd.o_2("auth/login/code")
    Object requestLoginCode(@cd.a_2 LoginCodeRequest body, gb.c_2<? super t0_2<CodeSentResult>> c);

    @cd.o_2("auth/login/code/verify")
    Object verifyLoginCode(@cd.a_2 LoginCodeVerifyRequest body, gb.c_2<? super t0_2<LoginResult>> c);

    @cd.o_2("auth/password/reset")
    Object resetPassword(@cd.a_2 PasswordResetRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("auth/password/forgot")
    Object requestPasswordReset(@cd.a_2 PasswordForgotRequest body, gb.c_2<? super t0_2<PasswordForgotResult>> c);

    /**
     * This method and logout below use the same route. The only difference is the extra value
     * annotated "Authorization", which is supplied by the caller on each call.
     */
    @cd.o_2("auth/logout")
    Object logoutWithToken(@cd.i("Authorization") String auth, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("auth/logout")
    Object logout(gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("auth/step-up/code")
    Object sendStepUpCode(gb.c_2<? super t0_2<CodeSentResult>> c);

    @cd.o_2("auth/step-up")
    Object stepUp(@cd.a_2 StepUpRequest body, gb.c_2<? super t0_2<StepUpTicket>> c);

    @cd.o_2("auth/email/change")
    Object requestEmailChange(@cd.a_2 EmailChangeRequest body, gb.c_2<? super t0_2<CodeSentResult>> c);

    @cd.o_2("auth/email/change/confirm")
    Object confirmEmailChange(@cd.a_2 EmailChangeRequest body, gb.c_2<? super t0_2<LoginResult>> c);

    /**
     * The build value is a primitive int, so every call sends a number, while platform is a
     * String.
     */
    @cd.f_2("app-release/check")
    Object checkAppRelease(@t_2("platform") String platform, @t_2("build") int build, gb.c_2<? super t0_2<AppReleaseCheck>> c);

    @cd.o_2("auth/password/verify")
    Object verifyPassword(@cd.a_2 PasswordVerifyRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("auth/password")
    Object changePassword(@cd.a_2 ChangePasswordRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("auth/totp/setup")
    Object setupTotp(@cd.a_2 Map<String, String> body, gb.c_2<? super t0_2<TotpSetupResult>> c);

    @cd.o_2("auth/totp/enable")
    Object enableTotp(@cd.a_2 TotpEnableRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("auth/totp/disable")
    Object disableTotp(@cd.a_2 TotpDisableRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("auth/google/link")
    Object linkGoogle(@cd.a_2 GoogleLinkRequest body, gb.c_2<? super t0_2<User>> c);

    @cd.o_2("auth/google/unlink")
    Object unlinkGoogle(@cd.a_2 TicketRequest body, gb.c_2<? super t0_2<User>> c);

    @cd.o_2("auth/mobile/remove")
    Object removeMobile(@cd.a_2 TicketRequest body, gb.c_2<? super t0_2<User>> c);

    @cd.f_2("auth/sessions")
    Object listSessions(gb.c_2<? super t0_2<SessionsResult>> c);

    @cd.o_2("auth/sessions/{id}/revoke")
    Object revokeSession(@s_2("id") String id, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("auth/sessions/revoke-others")
    Object revokeOtherSessions(@cd.a_2 TicketRequest body, gb.c_2<? super t0_2<RevokeOthersResult>> c);

    /**
     * The before value is a String the caller may leave null. The limit is a primitive int and is
     * always supplied.
     */
    @cd.f_2("auth/sign-ins")
    Object listSignIns(@t_2("before") String before, @t_2("limit") int limit, gb.c_2<? super t0_2<SignInPage>> c);

    @cd.f_2("auth/sign-in-alerts")
    Object listSignInAlerts(gb.c_2<? super t0_2<SignInAlertsResult>> c);

    @cd.f_2("auth/delete-account/check")
    Object checkDeleteAccount(gb.c_2<? super t0_2<DeleteAccountCheck>> c);

    @cd.o_2("auth/delete-account/code")
    Object requestDeleteAccountCode(gb.c_2<? super t0_2<DeleteCodeResult>> c);

    @cd.o_2("auth/delete-account")
    Object deleteOwnAccount(@cd.a_2 DeleteAccountRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("auth/anti-phishing")
    Object setAntiPhishing(@cd.a_2 AntiPhishingRequest body, gb.c_2<? super t0_2<User>> c);

    @cd.o_2("auth/anti-phishing/remove")
    Object removeAntiPhishing(@cd.a_2 TicketRequest body, gb.c_2<? super t0_2<User>> c);

    @cd.o_2("auth/qr/approve")
    Object approveQrLogin(@cd.a_2 QrCodeRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("auth/qr/scan")
    Object scanQrCode(@cd.a_2 QrCodeRequest body, gb.c_2<? super t0_2<QrScanResult>> c);

    @cd.o_2("auth/qr/cancel")
    Object cancelQrLogin(@cd.a_2 QrCodeRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    /**
     * The same route string serves getCurrentUser below. The two methods differ only in their
     * method annotation and in whether a body is sent.
     */
    @cd.n_2("auth/me")
    Object updateCurrentUser(@cd.a_2 UpdateMeRequest body, gb.c_2<? super t0_2<User>> c);

    @cd.f_2("auth/me")
    Object getCurrentUser(gb.c_2<? super t0_2<User>> c);

    @cd.f_2("media/token")
    Object getMediaToken(gb.c_2<? super t0_2<MediaTokenResult>> c);

    @cd.o_2("media/{mediaId}/repair")
    Object repairMedia(@s_2("mediaId") String mediaId, @cd.a_2 Map<String, String> body, gb.c_2<? super t0_2<OkResponse>> c);

    /**
     * The same route string is used by createWorkspace below with a different method annotation.
     */
    @cd.f_2("workspaces")
    Object listWorkspaces(gb.c_2<? super t0_2<List<WorkspaceSummary>>> c);

    @cd.o_2("workspaces")
    Object createWorkspace(@cd.a_2 NameRequest body, gb.c_2<? super t0_2<WorkspaceSummary>> c);

    @cd.o_2("workspaces/join")
    Object joinWorkspace(@cd.a_2 InviteCodeRequest body, gb.c_2<? super t0_2<WorkspaceSummary>> c);

    @cd.f_2("workspaces/{id}/members")
    Object listWorkspaceMembers(@s_2("id") String id, gb.c_2<? super t0_2<List<WorkspaceMember>>> c);

    @cd.f_2("workspaces/{id}/invite")
    Object getWorkspaceInvite(@s_2("id") String id, gb.c_2<? super t0_2<WorkspaceInvite>> c);

    @cd.o_2("workspaces/{id}/invite/rotate")
    Object rotateWorkspaceInvite(@s_2("id") String id, gb.c_2<? super t0_2<OkInvite>> c);

    @cd.n_2("workspaces/{id}/name")
    Object updateWorkspaceName(@s_2("id") String id, @cd.a_2 NameRequest body, gb.c_2<? super t0_2<OkName>> c);

    /**
     * This method shares its route with updateMemberRole below. Only the method annotation and the
     * RoleRequest body tell them apart.
     */
    @cd.b_2("workspaces/{id}/members/{userId}")
    Object removeWorkspaceMember(@s_2("id") String id, @s_2("userId") String userId, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.n_2("workspaces/{id}/members/{userId}")
    Object updateMemberRole(@s_2("id") String id, @s_2("userId") String userId, @cd.a_2 RoleRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.n_2("workspaces/{id}/two-factor")
    Object updateTwoFactor(@s_2("id") String id, @cd.a_2 RequiredRequest body, gb.c_2<? super t0_2<OkTwoFactor>> c);

    @cd.n_2("workspaces/{id}/crm-panel-url")
    Object updateCrmPanelUrl(@s_2("id") String id, @cd.a_2 UrlRequest body, gb.c_2<? super t0_2<OkCrmPanelUrl>> c);

    @cd.n_2("workspaces/{id}/webhook")
    Object updateWorkspaceWebhook(@s_2("id") String id, @cd.a_2 WorkspaceWebhookRequest body, gb.c_2<? super t0_2<OkWorkspaceWebhook>> c);

    @cd.n_2("workspaces/{id}/command")
    Object updateWorkspaceCommand(@s_2("id") String id, @cd.a_2 WorkspaceCommandRequest body, gb.c_2<? super t0_2<OkWorkspaceCommand>> c);

    @cd.n_2("workspaces/{id}/unread-mute")
    Object updateUnreadMute(@s_2("id") String id, @cd.a_2 NumbersRequest body, gb.c_2<? super t0_2<OkUnreadMute>> c);

    @cd.o_2("workspaces/{id}/crm-panel-test")
    Object testCrmPanel(@s_2("id") String id, @cd.a_2 ChatIdRequest body, gb.c_2<? super t0_2<CrmPanelTestResult>> c);

    @cd.o_2("workspaces/{id}/command/test")
    Object testWorkspaceCommand(@s_2("id") String id, @cd.a_2 ChatIdRequest body, gb.c_2<? super t0_2<EndpointTestResult>> c);

    @cd.o_2("workspaces/{id}/webhook/test")
    Object testWorkspaceWebhook(@s_2("id") String id, gb.c_2<? super t0_2<EndpointTestResult>> c);

    @cd.f_2("workspaces/{id}/accounts")
    Object listWorkspaceAccounts(@s_2("id") String id, gb.c_2<? super t0_2<List<WorkspaceAccount>>> c);

    @cd.p_2("workspaces/{id}/accounts/{accountId}/assignees")
    Object setAccountAssignees(@s_2("id") String id, @s_2("accountId") String accountId, @cd.a_2 UserIdsRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    /**
     * The page and limit values are primitive ints and are always supplied. The type and accountId
     * values are Strings that the caller may leave null.
     */
    @cd.f_2("workspaces/{id}/events")
    Object listWorkspaceEvents(@s_2("id") String id, @t_2("page") int page, @t_2("limit") int limit, @t_2("type") String type, @t_2("accountId") String accountId, gb.c_2<? super t0_2<WorkspaceEventPage>> c);

    @cd.f_2("users")
    Object listUsers(@t_2("workspaceId") String workspaceId, gb.c_2<? super t0_2<List<User>>> c);

    /**
     * The same route string is used by createAccount below with a different method annotation.
     */
    @cd.f_2("accounts")
    Object listAccounts(@t_2("workspaceId") String workspaceId, gb.c_2<? super t0_2<List<WaAccount>>> c);

    @cd.o_2("accounts")
    Object createAccount(@cd.a_2 CreateAccountRequest body, gb.c_2<? super t0_2<WaAccount>> c);

    /**
     * This method shares accounts/{id} with deleteAccount further down.
     */
    @cd.f_2("accounts/{id}")
    Object getAccount(@s_2("id") String id, gb.c_2<? super t0_2<WaAccount>> c);

    @cd.f_2("gateways/options")
    Object listGatewayOptions(gb.c_2<? super t0_2<List<WaGatewayOption>>> c);

    @cd.p_2("accounts/{id}/gateway")
    Object updateGateway(@s_2("id") String id, @cd.a_2 GatewayRequest body, gb.c_2<? super t0_2<WaAccount>> c);

    @cd.o_2("accounts/{id}/label")
    Object updateAccountLabel(@s_2("id") String id, @cd.a_2 LabelRequest body, gb.c_2<? super t0_2<OkLabel>> c);

    /**
     * This method shares its route with updateAccountCommand below. The pair under
     * accounts/{id}/webhook follows the same pattern.
     */
    @cd.f_2("accounts/{id}/command")
    Object getAccountCommand(@s_2("id") String id, gb.c_2<? super t0_2<WaSinkConfig>> c);

    @cd.o_2("accounts/{id}/command")
    Object updateAccountCommand(@s_2("id") String id, @cd.a_2 SinkRequest body, gb.c_2<? super t0_2<WaSinkConfig>> c);

    @cd.o_2("accounts/{id}/command/test")
    Object testAccountCommand(@s_2("id") String id, @cd.a_2 Map<String, String> body, gb.c_2<? super t0_2<EndpointTestResult>> c);

    @cd.f_2("accounts/{id}/webhook")
    Object getAccountWebhook(@s_2("id") String id, gb.c_2<? super t0_2<WaSinkConfig>> c);

    @cd.o_2("accounts/{id}/webhook/test")
    Object testAccountWebhook(@s_2("id") String id, @cd.a_2 Map<String, String> body, gb.c_2<? super t0_2<EndpointTestResult>> c);

    @cd.o_2("accounts/{id}/webhook")
    Object updateAccountWebhook(@s_2("id") String id, @cd.a_2 z_2 body, gb.c_2<? super t0_2<WaSinkConfig>> c);

    @cd.o_2("accounts/{id}/send-interval")
    Object setSendInterval(@s_2("id") String id, @cd.a_2 z_2 body, gb.c_2<? super t0_2<OkSendInterval>> c);

    @cd.o_2("accounts/{id}/auto-reject-calls")
    Object setAutoRejectCalls(@s_2("id") String id, @cd.a_2 EnabledRequest body, gb.c_2<? super t0_2<OkAutoReject>> c);

    @cd.o_2("accounts/{id}/read-receipts")
    Object setReadReceipts(@s_2("id") String id, @cd.a_2 EnabledRequest body, gb.c_2<? super t0_2<OkReadReceipts>> c);

    /**
     * The page and limit values are primitive ints and always carry a value. The type value is a
     * String and may be left null.
     */
    @cd.f_2("accounts/{id}/events")
    Object listAccountEvents(@s_2("id") String id, @t_2("page") int page, @t_2("limit") int limit, @t_2("type") String type, gb.c_2<? super t0_2<WaAccountEventPage>> c);

    /**
     * The route placeholder is {id} while the Java parameter is named accountId. The annotation
     * value "id" is what lines up with the route, so renaming the Java parameter changes nothing.
     */
    @cd.o_2("accounts/{id}/logout")
    Object logoutAccount(@s_2("id") String accountId, @cd.a_2 Map<String, String> body, gb.c_2<? super t0_2<OkResponse>> c);

    /**
     * The force value is a boxed Integer, unlike the int page and limit values elsewhere, so a
     * caller can pass null here.
     */
    @cd.o_2("accounts/{id}/reconnect")
    Object reconnectAccount(@s_2("id") String id, @t_2("force") Integer force, @cd.a_2 Map<String, String> body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.b_2("accounts/{id}")
    Object deleteAccount(@s_2("id") String id, gb.c_2<? super t0_2<OkResponse>> c);

    /**
     * From here the account routes use the placeholder {accountId}, while the ones above use {id}.
     * Each parameter annotation must name the placeholder of its own route.
     */
    @cd.o_2("accounts/{accountId}/messages")
    Object sendMessage(@s_2("accountId") String accountId, @cd.a_2 SendMessageRequest body, gb.c_2<? super t0_2<WaSendResult>> c);

    /**
     * The query key "to" differs from any Java name used for a recipient elsewhere. The page and
     * limit values are always sent.
     */
    @cd.f_2("accounts/{id}/messages/outbound")
    Object listOutboundMessages(@s_2("id") String id, @t_2("status") String status, @t_2("page") int page, @t_2("limit") int limit, @t_2("to") String to, gb.c_2<? super t0_2<WaOutboundPage>> c);

    @cd.f_2("accounts/{id}/messages/outbound/stats")
    Object getOutboundStats(@s_2("id") String id, gb.c_2<? super t0_2<WaOutboundStats>> c);

    @cd.o_2("accounts/{id}/messages/outbound/clear")
    Object clearOutboundMessages(@s_2("id") String id, @cd.a_2 StatusRequest body, gb.c_2<? super t0_2<OkCount>> c);

    @cd.o_2("accounts/{id}/messages/outbound/resend")
    Object resendOutboundMessages(@s_2("id") String id, @cd.a_2 StatusRequest body, gb.c_2<? super t0_2<OkCount>> c);

    @cd.o_2("accounts/{id}/messages/outbound/{sendId}/retry")
    Object retryOutboundMessage(@s_2("id") String id, @s_2("sendId") String sendId, @cd.a_2 Map<String, String> body, gb.c_2<? super t0_2<WaRetriedSend>> c);

    @cd.b_2("accounts/{id}/messages/outbound/{sendId}")
    Object deleteOutboundMessage(@s_2("id") String id, @s_2("sendId") String sendId, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("accounts/{accountId}/messages/broadcast")
    Object broadcastMessage(@s_2("accountId") String accountId, @cd.a_2 BroadcastRequest body, gb.c_2<? super t0_2<WaBroadcastResult>> c);

    @cd.o_2("accounts/{accountId}/messages/react")
    Object reactToMessage(@s_2("accountId") String accountId, @cd.a_2 ReactRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("accounts/{accountId}/messages/revoke")
    Object revokeMessage(@s_2("accountId") String accountId, @cd.a_2 RevokeRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("accounts/{accountId}/messages/pin")
    Object pinMessage(@s_2("accountId") String accountId, @cd.a_2 PinMessageRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("accounts/{accountId}/messages/forward")
    Object forwardMessage(@s_2("accountId") String accountId, @cd.a_2 ForwardRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("accounts/{accountId}/messages/edit")
    Object editMessage(@s_2("accountId") String accountId, @cd.a_2 EditMessageRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("accounts/{accountId}/messages/star")
    Object starMessage(@s_2("accountId") String accountId, @cd.a_2 StarRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("accounts/{accountId}/messages/delivery")
    Object getMessageDelivery(@s_2("accountId") String accountId, @cd.a_2 DeliveryRequest body, gb.c_2<? super t0_2<WaMessageDelivery>> c);

    /**
     * listChatsDefault numbers its mask bits by this parameter order, so a change here must be
     * matched there. The limit is a primitive int, so every call sends a number. The String
     * parameters are the ones a caller can leave null.
     */
    @cd.f_2("chats")
    Object listChats(@t_2("workspaceId") String workspaceId, @t_2("accountIds") String accountIds, @t_2("filter") String filter, @t_2("cursor") String cursor, @t_2("limit") int limit, @t_2("ids") String ids, @t_2("order") String order, gb.c_2<? super t0_2<ChatsPage>> c);

    /**
     * The query key is "q", not the Java name query. The same holds for the two search methods
     * below.
     */
    @cd.f_2("chats/search")
    Object searchChats(@t_2("workspaceId") String workspaceId, @t_2("accountIds") String accountIds, @t_2("q") String query, @t_2("limit") int limit, gb.c_2<? super t0_2<ChatItems>> c);

    @cd.f_2("chats/message-search")
    Object searchMessages(@t_2("workspaceId") String workspaceId, @t_2("accountIds") String accountIds, @t_2("q") String query, @t_2("limit") int limit, gb.c_2<? super t0_2<MessageItems>> c);

    @cd.f_2("chats/member-search")
    Object searchChatMembers(@t_2("workspaceId") String workspaceId, @t_2("accountIds") String accountIds, @t_2("q") String query, @t_2("limit") int limit, gb.c_2<? super t0_2<ChatItems>> c);

    @cd.f_2("chats/counts")
    Object getChatCounts(@t_2("workspaceId") String workspaceId, @t_2("accountIds") String accountIds, gb.c_2<? super t0_2<ChatCounts>> c);

    @cd.o_2("chats/read-all")
    Object markAllChatsRead(@cd.a_2 ReadAllChatsRequest body, gb.c_2<? super t0_2<ReadAllChatsResult>> c);

    /**
     * Routes under chats/{chatId} carry the chat id as their only identifier. The routes under
     * accounts/{accountId}/chats/{chatId} take both ids.
     */
    @cd.o_2("chats/{chatId}/assign")
    Object assignChat(@s_2("chatId") String chatId, @cd.a_2 AssignRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("chats/{chatId}/tags")
    Object updateChatTags(@s_2("chatId") String chatId, @cd.a_2 TagsRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("chats/{chatId}/note")
    Object updateChatNote(@s_2("chatId") String chatId, @cd.a_2 NoteRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("chats/{chatId}/pin")
    Object pinChat(@s_2("chatId") String chatId, @cd.a_2 PinnedRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    /**
     * This route shares the accounts/{accountId}/chats/{chatId} prefix with the per-chat actions
     * below. It is separate from the chats/{chatId} routes above.
     */
    @cd.b_2("accounts/{accountId}/chats/{chatId}")
    Object deleteChat(@s_2("accountId") String accountId, @s_2("chatId") String chatId, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("accounts/{accountId}/chats/open")
    Object openChat(@s_2("accountId") String accountId, @cd.a_2 OpenChatRequest body, gb.c_2<? super t0_2<WaChat>> c);

    /**
     * The cached value is a String, so the exact text sent is whatever the caller passes.
     */
    @cd.f_2("accounts/{accountId}/chats/{chatId}/members")
    Object listChatMembers(@s_2("accountId") String accountId, @s_2("chatId") String chatId, @t_2("cached") String cached, gb.c_2<? super t0_2<WaGroupMembers>> c);

    @cd.f_2("accounts/{accountId}/avatar")
    Object getAvatarRef(@s_2("accountId") String accountId, @t_2("waId") String waId, gb.c_2<? super t0_2<WaAvatarRef>> c);

    @cd.f_2("accounts/{accountId}/contacts/groups")
    Object getContactGroups(@s_2("accountId") String accountId, @t_2("waId") String waId, gb.c_2<? super t0_2<WaContactGroups>> c);

    @cd.f_2("accounts/{accountId}/chats/lookup")
    Object lookupChat(@s_2("accountId") String accountId, @t_2("waChatId") String waChatId, gb.c_2<? super t0_2<WaChatLookup>> c);

    @cd.o_2("accounts/{accountId}/chats/{chatId}/typing")
    Object sendTyping(@s_2("accountId") String accountId, @s_2("chatId") String chatId, @cd.a_2 TypingRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("accounts/{accountId}/chats/{chatId}/read")
    Object markChatRead(@s_2("accountId") String accountId, @s_2("chatId") String chatId, @cd.a_2 Map<String, String> body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("accounts/{accountId}/chats/{chatId}/mute")
    Object muteChat(@s_2("accountId") String accountId, @s_2("chatId") String chatId, @cd.a_2 MutedRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("accounts/{accountId}/chats/{chatId}/unread")
    Object setChatUnread(@s_2("accountId") String accountId, @s_2("chatId") String chatId, @cd.a_2 Map<String, String> body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("accounts/{accountId}/chats/{chatId}/archive")
    Object archiveChat(@s_2("accountId") String accountId, @s_2("chatId") String chatId, @cd.a_2 ArchivedRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("accounts/{accountId}/read-all")
    Object markAllRead(@s_2("accountId") String accountId, @cd.a_2 Map<String, String> body, gb.c_2<? super t0_2<OkMarkAll>> c);

    @cd.o_2("accounts/{accountId}/groups")
    Object createGroup(@s_2("accountId") String accountId, @cd.a_2 CreateGroupRequest body, gb.c_2<? super t0_2<WaCreateGroupResult>> c);

    @cd.o_2("accounts/{accountId}/chats/{chatId}/group/subject")
    Object updateGroupSubject(@s_2("accountId") String accountId, @s_2("chatId") String chatId, @cd.a_2 SubjectRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("accounts/{accountId}/chats/{chatId}/group/description")
    Object updateGroupDescription(@s_2("accountId") String accountId, @s_2("chatId") String chatId, @cd.a_2 DescriptionRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("accounts/{accountId}/chats/{chatId}/group/participants")
    Object updateGroupParticipants(@s_2("accountId") String accountId, @s_2("chatId") String chatId, @cd.a_2 ParticipantsRequest body, gb.c_2<? super t0_2<WaGroupParticipantsResult>> c);

    @cd.f_2("accounts/{accountId}/chats/{chatId}/group/invite")
    Object getGroupInvite(@s_2("accountId") String accountId, @s_2("chatId") String chatId, gb.c_2<? super t0_2<WaGroupInvite>> c);

    @cd.o_2("accounts/{accountId}/chats/{chatId}/group/invite/revoke")
    Object revokeGroupInvite(@s_2("accountId") String accountId, @s_2("chatId") String chatId, @cd.a_2 Map<String, String> body, gb.c_2<? super t0_2<WaGroupInvite>> c);

    /**
     * This method shares its route with answerGroupJoinRequests below. Only the method annotation
     * and the body differ.
     */
    @cd.f_2("accounts/{accountId}/chats/{chatId}/group/requests")
    Object listGroupJoinRequests(@s_2("accountId") String accountId, @s_2("chatId") String chatId, gb.c_2<? super t0_2<WaGroupJoinRequests>> c);

    @cd.o_2("accounts/{accountId}/chats/{chatId}/group/requests")
    Object answerGroupJoinRequests(@s_2("accountId") String accountId, @s_2("chatId") String chatId, @cd.a_2 GroupRequestsAnswerRequest body, gb.c_2<? super t0_2<WaGroupRequestsAnswer>> c);

    @cd.o_2("accounts/{accountId}/chats/{chatId}/group/leave")
    Object leaveGroup(@s_2("accountId") String accountId, @s_2("chatId") String chatId, @cd.a_2 Map<String, String> body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.f_2("accounts/{accountId}/users")
    Object listAccountUsers(@s_2("accountId") String accountId, gb.c_2<? super t0_2<List<WaAccountUser>>> c);

    /**
     * The since value is a boxed Long so a caller can pass null. The limit is a primitive int and
     * always carries a value.
     */
    @cd.f_2("accounts/{accountId}/changes")
    Object listAccountChanges(@s_2("accountId") String accountId, @t_2("since") Long since, @t_2("limit") int limit, gb.c_2<? super t0_2<ChangesPage>> c);

    @cd.f_2("accounts/{accountId}/contacts/lid-phone")
    Object getLidPhone(@s_2("accountId") String accountId, @t_2("waId") String waId, gb.c_2<? super t0_2<WaLidPhone>> c);

    /**
     * listChatMessagesDefault numbers its mask bits by this parameter order. Inserting, removing
     * or reordering a parameter here shifts which argument each bit defaults. The starred value is
     * a String, and the default helper only ever passes "true" or null for it.
     */
    @cd.f_2("chats/{chatId}/messages")
    Object listChatMessages(@s_2("chatId") String chatId, @t_2("cursor") String cursor, @t_2("limit") int limit, @t_2("q") String query, @t_2("types") String types, @t_2("starred") String starred, gb.c_2<? super t0_2<MessagesPage>> c);

    @cd.f_2("customers/profile")
    Object getCustomerProfile(@t_2("chatId") String chatId, gb.c_2<? super t0_2<CrmProfileResponse>> c);

    @cd.o_2("customers")
    Object createCustomer(@cd.a_2 CreateCustomerRequest body, gb.c_2<? super t0_2<OkResponse>> c);

    @cd.o_2("api-keys")
    Object createApiKey(@cd.a_2 ApiKeyCreateRequest body, gb.c_2<? super t0_2<ApiKeyCreated>> c);

    /**
     * The same route string is used by createApiKey above with a different method annotation.
     */
    @cd.f_2("api-keys")
    Object listApiKeys(gb.c_2<? super t0_2<List<ApiKeyInfo>>> c);

    /**
     * This method shares api-keys/{id} with deleteApiKey below.
     */
    @cd.n_2("api-keys/{id}")
    Object updateApiKey(@s_2("id") String id, @cd.a_2 ApiKeyPatchRequest body, gb.c_2<? super t0_2<ApiKeyInfo>> c);

    @cd.b_2("api-keys/{id}")
    Object deleteApiKey(@s_2("id") String id, gb.c_2<? super t0_2<OkResponse>> c);

    /**
     * This method shares its route with createSupportTicket below. The status and cursor values
     * are Strings the caller may leave null, and limit is always sent.
     */
    @cd.f_2("support/tickets")
    Object listSupportTickets(@t_2("status") String status, @t_2("cursor") String cursor, @t_2("limit") int limit, gb.c_2<? super t0_2<SupportTicketsPage>> c);

    @cd.o_2("support/tickets")
    Object createSupportTicket(@cd.a_2 CreateTicketRequest body, gb.c_2<? super t0_2<SupportTicketCreated>> c);

    /**
     * The same {id} is used by the messages and rating routes below, which hang off this ticket
     * path.
     */
    @cd.f_2("support/tickets/{id}")
    Object getSupportTicket(@s_2("id") String id, gb.c_2<? super t0_2<SupportTicketDetail>> c);

    @cd.o_2("support/tickets/{id}/messages")
    Object replySupportTicket(@s_2("id") String id, @cd.a_2 TicketReplyRequest body, gb.c_2<? super t0_2<SupportMessage>> c);

    @cd.o_2("support/tickets/{id}/rating")
    Object rateSupportTicket(@s_2("id") String id, @cd.a_2 TicketRatingRequest body, gb.c_2<? super t0_2<SupportTicket>> c);

    @l_2
    @cd.o_2("support/attachments")
    Object uploadSupportAttachment(@q_2 kc.t_2 file, gb.c_2<? super t0_2<SupportAttachment>> c);

    /**
     * The same route string is used by createTemplate below with a different method annotation.
     */
    @cd.f_2("templates")
    Object listTemplates(@t_2("workspaceId") String workspaceId, gb.c_2<? super t0_2<List<WaTemplate>>> c);

    @cd.o_2("templates")
    Object createTemplate(@cd.a_2 TemplateRequest body, gb.c_2<? super t0_2<WaTemplate>> c);

    /**
     * This method shares templates/{id} with deleteTemplate below.
     */
    @cd.n_2("templates/{id}")
    Object updateTemplate(@s_2("id") String id, @cd.a_2 TemplateRequest body, gb.c_2<? super t0_2<WaTemplate>> c);

    @cd.b_2("templates/{id}")
    Object deleteTemplate(@s_2("id") String id, gb.c_2<? super t0_2<OkResponse>> c);

    /**
     * This route and contact-names below take the workspace under the key "workspace". Other lists
     * such as users, accounts, chats and templates use "workspaceId", so the keys differ by
     * endpoint and are not interchangeable.
     */
    @cd.f_2("contacts/book")
    Object searchAddressBook(@t_2("search") String search, @t_2("page") int page, @t_2("limit") int limit, @t_2("named") String named, @t_2("workspace") String workspace, gb.c_2<? super t0_2<WaAddressBookPage>> c);

    /**
     * The query key is "workspace", not "workspaceId", matching contacts/book above.
     */
    @cd.f_2("contact-names")
    Object listContactNames(@t_2("workspace") String workspace, gb.c_2<? super t0_2<Map<String, String>>> c);

    /**
     * The placeholder is {key}, and the annotation value "key" must stay equal to it.
     */
    @cd.p_2("contact-names/{key}")
    Object updateContactName(@s_2("key") String key, @cd.a_2 ContactNameRequest body, gb.c_2<? super t0_2<OkResponse>> c);
}
