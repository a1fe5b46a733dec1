/*
 * Declares the Retrofit client for a back end's HTTP API. Each abstract method binds one verb and
 * relative path to a suspend call, and its Continuation receives a Response wrapper, so the caller
 * checks the status and reads the body or the error itself. The calls fall into groups by path:
 * sign-in and security under auth, workspaces, accounts with their messages, chats and groups,
 * chats across accounts, customers, API keys, support tickets, templates and contact names. The
 * two static helpers replace masked arguments with default query values before calling listChats
 * or listChatMessages. The default methods at the end build a request body or map a flag, then
 * delegate to an endpoint above. The interface keeps no state; the Retrofit instance that creates
 * it supplies the base URL, the converters and any shared headers.
 */
package app.api;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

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

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ConsoleApi {
    // Bits set in mask mark the arguments that take their default value.
    static Object listChatMessagesDefault(ConsoleApi api, String chatId, String cursor, int limit, String query,
            String types, SuspendLambda c, int mask) {
        // Only bits 0x08, 0x10 and 0x20 are read. 0x08 drops query, 0x10 drops types, and 0x20
        // leaves starred out; without 0x20, starred is sent as "true". chatId, cursor and limit
        // always pass through unchanged. With mask 0x18 the request carries cursor, limit and
        // starred=true but no q or types. With 0x38 starred goes as well. Values passed at masked
        // positions are ignored, and c is passed on as the Continuation, which SuspendLambda
        // implements.
        return api.listChatMessages(chatId, cursor, limit, (mask & 8) != 0 ? null : query,
                (mask & 0x10) != 0 ? null : types, (mask & 0x20) == 0 ? "true" : null, c);
    }

    // Bits set in mask mark the arguments that take their default value.
    static Object listChatsDefault(ConsoleApi api, String workspaceId, String accountIds, String filter, String cursor,
            int limit, String ids, String order, SuspendLambda c, int mask) {
        // Only bits 0x20 and 0x40 are read: 0x20 turns ids into null and 0x40 turns order into
        // null, so Retrofit omits those query parameters. workspaceId, accountIds, filter, cursor
        // and limit always pass through. With mask 0x60, the request carries only those five,
        // fewer if any of them is null, and limit is always present because it is a primitive int.
        return api.listChats(workspaceId, accountIds, filter, cursor, limit, (mask & 0x20) != 0 ? null : ids,
                (mask & 0x40) != 0 ? null : order, c);
    }

    /**
     * Both mobile endpoints take the same MobileRequest body type. The code request returns a
     * CodeSentResult, while loginWithMobile returns a User, not the LoginResult that the other
     * sign-in calls below return.
     */
    @POST("auth/mobile/code")
    Object sendMobileCode(@Body MobileRequest body, Continuation<? super Response<CodeSentResult>> c);

    @POST("auth/mobile")
    Object loginWithMobile(@Body MobileRequest body, Continuation<? super Response<User>> c);

    @POST("auth/register/code")
    Object sendRegisterCode(@Body RegisterCodeRequest body, Continuation<? super Response<RegisterCodeResult>> c);

    /**
     * login, loginWithGoogle, loginWithSso, loginWithLink, register, verifyLoginCode and
     * confirmEmailChange all return LoginResult, so callers can share one handler for those
     * responses.
     */
    @POST("auth/login")
    Object login(@Body LoginRequest body, Continuation<? super Response<LoginResult>> c);

    /**
     * A POST with no body parameter; the challenge comes back in the AttestChallenge result.
     */
    @POST("auth/attest/challenge")
    Object getAttestChallenge(Continuation<? super Response<AttestChallenge>> c);

    @POST("auth/google")
    Object loginWithGoogle(@Body GoogleSignInRequest body, Continuation<? super Response<LoginResult>> c);

    @POST("auth/sso")
    Object loginWithSso(@Body SsoRequest body, Continuation<? super Response<LoginResult>> c);

    @POST("auth/login/link")
    Object loginWithLink(@Body LoginLinkRequest body, Continuation<? super Response<LoginResult>> c);

    @POST("auth/register")
    Object register(@Body RegisterRequest body, Continuation<? super Response<LoginResult>> c);

    @POST("auth/login/code")
    Object requestLoginCode(@Body LoginCodeRequest body, Continuation<? super Response<CodeSentResult>> c);

    @POST("auth/login/code/verify")
    Object verifyLoginCode(@Body LoginCodeVerifyRequest body, Continuation<? super Response<LoginResult>> c);

    @POST("auth/password/reset")
    Object resetPassword(@Body PasswordResetRequest body, Continuation<? super Response<OkResponse>> c);

    @POST("auth/password/forgot")
    Object requestPasswordReset(@Body PasswordForgotRequest body, Continuation<? super Response<PasswordForgotResult>> c);

    /**
     * Both methods hit auth/logout. logoutWithToken sets the Authorization header from the
     * caller's string, sent exactly as given, so any scheme prefix must already be in it. logout
     * adds no header of its own.
     */
    @POST("auth/logout")
    Object logoutWithToken(@Header("Authorization") String auth, Continuation<? super Response<OkResponse>> c);

    @POST("auth/logout")
    Object logout(Continuation<? super Response<OkResponse>> c);

    /**
     * sendStepUpCode takes no body. stepUp's result type is StepUpTicket, a different type from
     * the TicketRequest body taken by unlinkGoogle, removeMobile, revokeOtherSessions and
     * removeAntiPhishing.
     */
    @POST("auth/step-up/code")
    Object sendStepUpCode(Continuation<? super Response<CodeSentResult>> c);

    @POST("auth/step-up")
    Object stepUp(@Body StepUpRequest body, Continuation<? super Response<StepUpTicket>> c);

    /**
     * The request and the confirmation share the EmailChangeRequest body type. Only the
     * confirmation returns a LoginResult.
     */
    @POST("auth/email/change")
    Object requestEmailChange(@Body EmailChangeRequest body, Continuation<? super Response<CodeSentResult>> c);

    @POST("auth/email/change/confirm")
    Object confirmEmailChange(@Body EmailChangeRequest body, Continuation<? super Response<LoginResult>> c);

    /**
     * build is a primitive int, so it is always sent as a decimal string, for example build=412.
     * platform is left out when null.
     */
    @GET("app-release/check")
    Object checkAppRelease(@Query("platform") String platform, @Query("build") int build, Continuation<? super Response<AppReleaseCheck>> c);

    @POST("auth/password/verify")
    Object verifyPassword(@Body PasswordVerifyRequest body, Continuation<? super Response<OkResponse>> c);

    @POST("auth/password")
    Object changePassword(@Body ChangePasswordRequest body, Continuation<? super Response<OkResponse>> c);

    /**
     * Takes a free-form string map as its body rather than a request class. The keys are whatever
     * the caller puts in.
     */
    @POST("auth/totp/setup")
    Object setupTotp(@Body Map<String, String> body, Continuation<? super Response<TotpSetupResult>> c);

    @POST("auth/totp/enable")
    Object enableTotp(@Body TotpEnableRequest body, Continuation<? super Response<OkResponse>> c);

    @POST("auth/totp/disable")
    Object disableTotp(@Body TotpDisableRequest body, Continuation<? super Response<OkResponse>> c);

    @POST("auth/google/link")
    Object linkGoogle(@Body GoogleLinkRequest body, Continuation<? super Response<User>> c);

    /**
     * unlinkGoogle, removeMobile, revokeOtherSessions and removeAntiPhishing all take a
     * TicketRequest body. Three of them return the updated User; revokeOtherSessions returns a
     * RevokeOthersResult.
     */
    @POST("auth/google/unlink")
    Object unlinkGoogle(@Body TicketRequest body, Continuation<? super Response<User>> c);

    @POST("auth/mobile/remove")
    Object removeMobile(@Body TicketRequest body, Continuation<? super Response<User>> c);

    @GET("auth/sessions")
    Object listSessions(Continuation<? super Response<SessionsResult>> c);

    /**
     * The session id goes into the path encoded, so an id containing "/" stays one segment.
     */
    @POST("auth/sessions/{id}/revoke")
    Object revokeSession(@Path("id") String id, Continuation<? super Response<OkResponse>> c);

    @POST("auth/sessions/revoke-others")
    Object revokeOtherSessions(@Body TicketRequest body, Continuation<? super Response<RevokeOthersResult>> c);

    /**
     * before is nullable and is dropped from the query when null. limit is an int and is always
     * sent.
     */
    @GET("auth/sign-ins")
    Object listSignIns(@Query("before") String before, @Query("limit") int limit, Continuation<? super Response<SignInPage>> c);

    @GET("auth/sign-in-alerts")
    Object listSignInAlerts(Continuation<? super Response<SignInAlertsResult>> c);

    @GET("auth/delete-account/check")
    Object checkDeleteAccount(Continuation<? super Response<DeleteAccountCheck>> c);

    @POST("auth/delete-account/code")
    Object requestDeleteAccountCode(Continuation<? super Response<DeleteCodeResult>> c);

    /**
     * deleteOwnAccount posts to auth/delete-account. It is a different call from deleteAccount,
     * which sends DELETE to accounts/{id}. checkDeleteAccount and requestDeleteAccountCode share
     * the same path prefix and take no body.
     */
    @POST("auth/delete-account")
    Object deleteOwnAccount(@Body DeleteAccountRequest body, Continuation<? super Response<OkResponse>> c);

    @POST("auth/anti-phishing")
    Object setAntiPhishing(@Body AntiPhishingRequest body, Continuation<? super Response<User>> c);

    @POST("auth/anti-phishing/remove")
    Object removeAntiPhishing(@Body TicketRequest body, Continuation<? super Response<User>> c);

    /**
     * approveQrLogin, scanQrCode and cancelQrLogin all take a QrCodeRequest. Only scanQrCode
     * returns data beyond OkResponse.
     */
    @POST("auth/qr/approve")
    Object approveQrLogin(@Body QrCodeRequest body, Continuation<? super Response<OkResponse>> c);

    @POST("auth/qr/scan")
    Object scanQrCode(@Body QrCodeRequest body, Continuation<? super Response<QrScanResult>> c);

    @POST("auth/qr/cancel")
    Object cancelQrLogin(@Body QrCodeRequest body, Continuation<? super Response<OkResponse>> c);

    /**
     * The same path serves PATCH for updates and GET for reads. Both return a User.
     */
    @PATCH("auth/me")
    Object updateCurrentUser(@Body UpdateMeRequest body, Continuation<? super Response<User>> c);

    @GET("auth/me")
    Object getCurrentUser(Continuation<? super Response<User>> c);

    @GET("media/token")
    Object getMediaToken(Continuation<? super Response<MediaTokenResult>> c);

    /**
     * mediaId is a path segment. The body is a caller-built string map.
     */
    @POST("media/{mediaId}/repair")
    Object repairMedia(@Path("mediaId") String mediaId, @Body Map<String, String> body, Continuation<? super Response<OkResponse>> c);

    /**
     * The response is a JSON list, parsed into List<WorkspaceSummary> by whatever converter the
     * Retrofit instance has. createWorkspace and joinWorkspace each return a single
     * WorkspaceSummary.
     */
    @GET("workspaces")
    Object listWorkspaces(Continuation<? super Response<List<WorkspaceSummary>>> c);

    @POST("workspaces")
    Object createWorkspace(@Body NameRequest body, Continuation<? super Response<WorkspaceSummary>> c);

    @POST("workspaces/join")
    Object joinWorkspace(@Body InviteCodeRequest body, Continuation<? super Response<WorkspaceSummary>> c);

    @GET("workspaces/{id}/members")
    Object listWorkspaceMembers(@Path("id") String id, Continuation<? super Response<List<WorkspaceMember>>> c);

    @GET("workspaces/{id}/invite")
    Object getWorkspaceInvite(@Path("id") String id, Continuation<? super Response<WorkspaceInvite>> c);

    /**
     * Rotation is a POST with no body and returns OkInvite. getWorkspaceInvite reads the current
     * invite with GET.
     */
    @POST("workspaces/{id}/invite/rotate")
    Object rotateWorkspaceInvite(@Path("id") String id, Continuation<? super Response<OkInvite>> c);

    @PATCH("workspaces/{id}/name")
    Object updateWorkspaceName(@Path("id") String id, @Body NameRequest body, Continuation<? super Response<OkName>> c);

    /**
     * The member path carries both ids. DELETE removes the member, and the PATCH on the same path
     * sends a RoleRequest.
     */
    @DELETE("workspaces/{id}/members/{userId}")
    Object removeWorkspaceMember(@Path("id") String id, @Path("userId") String userId, Continuation<? super Response<OkResponse>> c);

    @PATCH("workspaces/{id}/members/{userId}")
    Object updateMemberRole(@Path("id") String id, @Path("userId") String userId, @Body RoleRequest body, Continuation<? super Response<OkResponse>> c);

    /**
     * Sends a RequiredRequest body and returns OkTwoFactor.
     */
    @PATCH("workspaces/{id}/two-factor")
    Object updateTwoFactor(@Path("id") String id, @Body RequiredRequest body, Continuation<? super Response<OkTwoFactor>> c);

    @PATCH("workspaces/{id}/crm-panel-url")
    Object updateCrmPanelUrl(@Path("id") String id, @Body UrlRequest body, Continuation<? super Response<OkCrmPanelUrl>> c);

    @PATCH("workspaces/{id}/webhook")
    Object updateWorkspaceWebhook(@Path("id") String id, @Body WorkspaceWebhookRequest body, Continuation<? super Response<OkWorkspaceWebhook>> c);

    @PATCH("workspaces/{id}/command")
    Object updateWorkspaceCommand(@Path("id") String id, @Body WorkspaceCommandRequest body, Continuation<? super Response<OkWorkspaceCommand>> c);

    /**
     * The unread-mute setting is sent as a NumbersRequest body.
     */
    @PATCH("workspaces/{id}/unread-mute")
    Object updateUnreadMute(@Path("id") String id, @Body NumbersRequest body, Continuation<? super Response<OkUnreadMute>> c);

    /**
     * testCrmPanel and testWorkspaceCommand both send a ChatIdRequest. testWorkspaceWebhook sends
     * no body. Both command and webhook tests return EndpointTestResult.
     */
    @POST("workspaces/{id}/crm-panel-test")
    Object testCrmPanel(@Path("id") String id, @Body ChatIdRequest body, Continuation<? super Response<CrmPanelTestResult>> c);

    @POST("workspaces/{id}/command/test")
    Object testWorkspaceCommand(@Path("id") String id, @Body ChatIdRequest body, Continuation<? super Response<EndpointTestResult>> c);

    @POST("workspaces/{id}/webhook/test")
    Object testWorkspaceWebhook(@Path("id") String id, Continuation<? super Response<EndpointTestResult>> c);

    @GET("workspaces/{id}/accounts")
    Object listWorkspaceAccounts(@Path("id") String id, Continuation<? super Response<List<WorkspaceAccount>>> c);

    /**
     * Both updateAssignees and updateAssignedUsers below end in this PUT.
     */
    @PUT("workspaces/{id}/accounts/{accountId}/assignees")
    Object setAccountAssignees(@Path("id") String id, @Path("accountId") String accountId, @Body UserIdsRequest body, Continuation<? super Response<OkResponse>> c);

    /**
     * page and limit are ints and always sent. type and accountId are dropped from the query when
     * null, so passing null for both lists events of every type and account.
     */
    @GET("workspaces/{id}/events")
    Object listWorkspaceEvents(@Path("id") String id, @Query("page") int page, @Query("limit") int limit, @Query("type") String type, @Query("accountId") String accountId, Continuation<? super Response<WorkspaceEventPage>> c);

    @GET("users")
    Object listUsers(@Query("workspaceId") String workspaceId, Continuation<? super Response<List<User>>> c);

    /**
     * With a null workspaceId, the query string is left empty and the request is a bare GET
     * accounts.
     */
    @GET("accounts")
    Object listAccounts(@Query("workspaceId") String workspaceId, Continuation<? super Response<List<WaAccount>>> c);

    @POST("accounts")
    Object createAccount(@Body CreateAccountRequest body, Continuation<? super Response<WaAccount>> c);

    @GET("accounts/{id}")
    Object getAccount(@Path("id") String id, Continuation<? super Response<WaAccount>> c);

    @GET("gateways/options")
    Object listGatewayOptions(Continuation<? super Response<List<WaGatewayOption>>> c);

    /**
     * Unlike most account settings, which use POST, the gateway change is a PUT. It returns the
     * whole WaAccount.
     */
    @PUT("accounts/{id}/gateway")
    Object updateGateway(@Path("id") String id, @Body GatewayRequest body, Continuation<? super Response<WaAccount>> c);

    @POST("accounts/{id}/label")
    Object updateAccountLabel(@Path("id") String id, @Body LabelRequest body, Continuation<? super Response<OkLabel>> c);

    /**
     * GET reads and POST writes the same path, and both return WaSinkConfig. The account overload
     * of updateCommand below fills the POST body.
     */
    @GET("accounts/{id}/command")
    Object getAccountCommand(@Path("id") String id, Continuation<? super Response<WaSinkConfig>> c);

    @POST("accounts/{id}/command")
    Object updateAccountCommand(@Path("id") String id, @Body SinkRequest body, Continuation<? super Response<WaSinkConfig>> c);

    /**
     * Both test calls take a string map body, unlike the workspace tests above.
     */
    @POST("accounts/{id}/command/test")
    Object testAccountCommand(@Path("id") String id, @Body Map<String, String> body, Continuation<? super Response<EndpointTestResult>> c);

    @GET("accounts/{id}/webhook")
    Object getAccountWebhook(@Path("id") String id, Continuation<? super Response<WaSinkConfig>> c);

    @POST("accounts/{id}/webhook/test")
    Object testAccountWebhook(@Path("id") String id, @Body Map<String, String> body, Continuation<? super Response<EndpointTestResult>> c);

    /**
     * A raw okhttp RequestBody is sent exactly as built, bypassing Retrofit's converter, so the
     * caller sets the media type and content.
     */
    @POST("accounts/{id}/webhook")
    Object updateAccountWebhook(@Path("id") String id, @Body RequestBody body, Continuation<? super Response<WaSinkConfig>> c);

    /**
     * Also a raw RequestBody, so the caller encodes the interval payload itself.
     */
    @POST("accounts/{id}/send-interval")
    Object setSendInterval(@Path("id") String id, @Body RequestBody body, Continuation<? super Response<OkSendInterval>> c);

    /**
     * setAutoRejectCalls and setReadReceipts share EnabledRequest but return different
     * confirmation types.
     */
    @POST("accounts/{id}/auto-reject-calls")
    Object setAutoRejectCalls(@Path("id") String id, @Body EnabledRequest body, Continuation<? super Response<OkAutoReject>> c);

    @POST("accounts/{id}/read-receipts")
    Object setReadReceipts(@Path("id") String id, @Body EnabledRequest body, Continuation<? super Response<OkReadReceipts>> c);

    /**
     * Same paging shape as listWorkspaceEvents, without the accountId filter because the account
     * is in the path.
     */
    @GET("accounts/{id}/events")
    Object listAccountEvents(@Path("id") String id, @Query("page") int page, @Query("limit") int limit, @Query("type") String type, Continuation<? super Response<WaAccountEventPage>> c);

    /**
     * The Java parameter is named accountId, but it fills the {id} path segment.
     */
    @POST("accounts/{id}/logout")
    Object logoutAccount(@Path("id") String accountId, @Body Map<String, String> body, Continuation<? super Response<OkResponse>> c);

    /**
     * force is a boxed Integer, so null leaves it out of the query, while a value such as 1 sends
     * force=1.
     */
    @POST("accounts/{id}/reconnect")
    Object reconnectAccount(@Path("id") String id, @Query("force") Integer force, @Body Map<String, String> body, Continuation<? super Response<OkResponse>> c);

    /**
     * Removes the account resource by its path id. It has no body.
     */
    @DELETE("accounts/{id}")
    Object deleteAccount(@Path("id") String id, Continuation<? super Response<OkResponse>> c);

    /**
     * The path variable here is {accountId}, not {id} as in the outbound calls below. Both address
     * the same accounts/... tree.
     */
    @POST("accounts/{accountId}/messages")
    Object sendMessage(@Path("accountId") String accountId, @Body SendMessageRequest body, Continuation<? super Response<WaSendResult>> c);

    /**
     * status and to are nullable and are omitted when null. page and limit are always sent.
     */
    @GET("accounts/{id}/messages/outbound")
    Object listOutboundMessages(@Path("id") String id, @Query("status") String status, @Query("page") int page, @Query("limit") int limit, @Query("to") String to, Continuation<? super Response<WaOutboundPage>> c);

    @GET("accounts/{id}/messages/outbound/stats")
    Object getOutboundStats(@Path("id") String id, Continuation<? super Response<WaOutboundStats>> c);

    /**
     * clear and resend take the same StatusRequest and both return OkCount.
     */
    @POST("accounts/{id}/messages/outbound/clear")
    Object clearOutboundMessages(@Path("id") String id, @Body StatusRequest body, Continuation<? super Response<OkCount>> c);

    @POST("accounts/{id}/messages/outbound/resend")
    Object resendOutboundMessages(@Path("id") String id, @Body StatusRequest body, Continuation<? super Response<OkCount>> c);

    /**
     * The retrySend wrapper below calls this with an empty map.
     */
    @POST("accounts/{id}/messages/outbound/{sendId}/retry")
    Object retryOutboundMessage(@Path("id") String id, @Path("sendId") String sendId, @Body Map<String, String> body, Continuation<? super Response<WaRetriedSend>> c);

    @DELETE("accounts/{id}/messages/outbound/{sendId}")
    Object deleteOutboundMessage(@Path("id") String id, @Path("sendId") String sendId, Continuation<? super Response<OkResponse>> c);

    /**
     * broadcastMessage returns a WaBroadcastResult, while the six per-message actions that follow
     * return OkResponse.
     */
    @POST("accounts/{accountId}/messages/broadcast")
    Object broadcastMessage(@Path("accountId") String accountId, @Body BroadcastRequest body, Continuation<? super Response<WaBroadcastResult>> c);

    /**
     * react, revoke, pin, forward, edit and star all POST a typed body under
     * accounts/{accountId}/messages and return OkResponse.
     */
    @POST("accounts/{accountId}/messages/react")
    Object reactToMessage(@Path("accountId") String accountId, @Body ReactRequest body, Continuation<? super Response<OkResponse>> c);

    @POST("accounts/{accountId}/messages/revoke")
    Object revokeMessage(@Path("accountId") String accountId, @Body RevokeRequest body, Continuation<? super Response<OkResponse>> c);

    @POST("accounts/{accountId}/messages/pin")
    Object pinMessage(@Path("accountId") String accountId, @Body PinMessageRequest body, Continuation<? super Response<OkResponse>> c);

    @POST("accounts/{accountId}/messages/forward")
    Object forwardMessage(@Path("accountId") String accountId, @Body ForwardRequest body, Continuation<? super Response<OkResponse>> c);

    @POST("accounts/{accountId}/messages/edit")
    Object editMessage(@Path("accountId") String accountId, @Body EditMessageRequest body, Continuation<? super Response<OkResponse>> c);

    @POST("accounts/{accountId}/messages/star")
    Object starMessage(@Path("accountId") String accountId, @Body StarRequest body, Continuation<? super Response<OkResponse>> c);

    /**
     * Reads data through a POST with a DeliveryRequest body, not a GET with query parameters.
     */
    @POST("accounts/{accountId}/messages/delivery")
    Object getMessageDelivery(@Path("accountId") String accountId, @Body DeliveryRequest body, Continuation<? super Response<WaMessageDelivery>> c);

    /**
     * Every filter is a single string sent as the caller builds it; accountIds and ids are not
     * split or joined here. listChatsDefault above is the entry point that nulls ids and order.
     */
    @GET("chats")
    Object listChats(@Query("workspaceId") String workspaceId, @Query("accountIds") String accountIds, @Query("filter") String filter, @Query("cursor") String cursor, @Query("limit") int limit, @Query("ids") String ids, @Query("order") String order, Continuation<? super Response<ChatsPage>> c);

    /**
     * searchChats, searchMessages and searchChatMembers take the same query shape. q carries the
     * search text, and limit is always sent. Only searchMessages returns MessageItems.
     */
    @GET("chats/search")
    Object searchChats(@Query("workspaceId") String workspaceId, @Query("accountIds") String accountIds, @Query("q") String query, @Query("limit") int limit, Continuation<? super Response<ChatItems>> c);

    @GET("chats/message-search")
    Object searchMessages(@Query("workspaceId") String workspaceId, @Query("accountIds") String accountIds, @Query("q") String query, @Query("limit") int limit, Continuation<? super Response<MessageItems>> c);

    @GET("chats/member-search")
    Object searchChatMembers(@Query("workspaceId") String workspaceId, @Query("accountIds") String accountIds, @Query("q") String query, @Query("limit") int limit, Continuation<? super Response<ChatItems>> c);

    /**
     * Sends only the workspace and account filters; there is no paging.
     */
    @GET("chats/counts")
    Object getChatCounts(@Query("workspaceId") String workspaceId, @Query("accountIds") String accountIds, Continuation<? super Response<ChatCounts>> c);

    /**
     * markAllChatsRead posts across chats with a ReadAllChatsRequest. markAllRead further down is
     * scoped to one account and takes a map body.
     */
    @POST("chats/read-all")
    Object markAllChatsRead(@Body ReadAllChatsRequest body, Continuation<? super Response<ReadAllChatsResult>> c);

    /**
     * assign, tags, note and pin address a chat by chatId alone. The calls from deleteChat onward
     * also put the account id in the path.
     */
    @POST("chats/{chatId}/assign")
    Object assignChat(@Path("chatId") String chatId, @Body AssignRequest body, Continuation<? super Response<OkResponse>> c);

    @POST("chats/{chatId}/tags")
    Object updateChatTags(@Path("chatId") String chatId, @Body TagsRequest body, Continuation<? super Response<OkResponse>> c);

    @POST("chats/{chatId}/note")
    Object updateChatNote(@Path("chatId") String chatId, @Body NoteRequest body, Continuation<? super Response<OkResponse>> c);

    @POST("chats/{chatId}/pin")
    Object pinChat(@Path("chatId") String chatId, @Body PinnedRequest body, Continuation<? super Response<OkResponse>> c);

    /**
     * Deletes the chat under the given account. Both ids are path-encoded.
     */
    @DELETE("accounts/{accountId}/chats/{chatId}")
    Object deleteChat(@Path("accountId") String accountId, @Path("chatId") String chatId, Continuation<? super Response<OkResponse>> c);

    /**
     * Returns the WaChat that the server opens or finds for the OpenChatRequest.
     */
    @POST("accounts/{accountId}/chats/open")
    Object openChat(@Path("accountId") String accountId, @Body OpenChatRequest body, Continuation<? super Response<WaChat>> c);

    /**
     * cached is a string query parameter. getGroupMembers below sends "1" for true and omits the
     * parameter for false.
     */
    @GET("accounts/{accountId}/chats/{chatId}/members")
    Object listChatMembers(@Path("accountId") String accountId, @Path("chatId") String chatId, @Query("cached") String cached, Continuation<? super Response<WaGroupMembers>> c);

    /**
     * getAvatarRef, getContactGroups and getLidPhone all pass waId as a query parameter under the
     * account path.
     */
    @GET("accounts/{accountId}/avatar")
    Object getAvatarRef(@Path("accountId") String accountId, @Query("waId") String waId, Continuation<? super Response<WaAvatarRef>> c);

    @GET("accounts/{accountId}/contacts/groups")
    Object getContactGroups(@Path("accountId") String accountId, @Query("waId") String waId, Continuation<? super Response<WaContactGroups>> c);

    @GET("accounts/{accountId}/chats/lookup")
    Object lookupChat(@Path("accountId") String accountId, @Query("waChatId") String waChatId, Continuation<? super Response<WaChatLookup>> c);

    @POST("accounts/{accountId}/chats/{chatId}/typing")
    Object sendTyping(@Path("accountId") String accountId, @Path("chatId") String chatId, @Body TypingRequest body, Continuation<? super Response<OkResponse>> c);

    /**
     * markChatRead, setChatUnread and leaveGroup post a string map, while mute and archive send
     * typed bodies.
     */
    @POST("accounts/{accountId}/chats/{chatId}/read")
    Object markChatRead(@Path("accountId") String accountId, @Path("chatId") String chatId, @Body Map<String, String> body, Continuation<? super Response<OkResponse>> c);

    @POST("accounts/{accountId}/chats/{chatId}/mute")
    Object muteChat(@Path("accountId") String accountId, @Path("chatId") String chatId, @Body MutedRequest body, Continuation<? super Response<OkResponse>> c);

    @POST("accounts/{accountId}/chats/{chatId}/unread")
    Object setChatUnread(@Path("accountId") String accountId, @Path("chatId") String chatId, @Body Map<String, String> body, Continuation<? super Response<OkResponse>> c);

    /**
     * ArchivedRequest carries the archive state, so the same call both archives and unarchives
     * depending on its content.
     */
    @POST("accounts/{accountId}/chats/{chatId}/archive")
    Object archiveChat(@Path("accountId") String accountId, @Path("chatId") String chatId, @Body ArchivedRequest body, Continuation<? super Response<OkResponse>> c);

    @POST("accounts/{accountId}/read-all")
    Object markAllRead(@Path("accountId") String accountId, @Body Map<String, String> body, Continuation<? super Response<OkMarkAll>> c);

    /**
     * Returns WaCreateGroupResult rather than a chat.
     */
    @POST("accounts/{accountId}/groups")
    Object createGroup(@Path("accountId") String accountId, @Body CreateGroupRequest body, Continuation<? super Response<WaCreateGroupResult>> c);

    @POST("accounts/{accountId}/chats/{chatId}/group/subject")
    Object updateGroupSubject(@Path("accountId") String accountId, @Path("chatId") String chatId, @Body SubjectRequest body, Continuation<? super Response<OkResponse>> c);

    @POST("accounts/{accountId}/chats/{chatId}/group/description")
    Object updateGroupDescription(@Path("accountId") String accountId, @Path("chatId") String chatId, @Body DescriptionRequest body, Continuation<? super Response<OkResponse>> c);

    /**
     * Returns a WaGroupParticipantsResult instead of OkResponse.
     */
    @POST("accounts/{accountId}/chats/{chatId}/group/participants")
    Object updateGroupParticipants(@Path("accountId") String accountId, @Path("chatId") String chatId, @Body ParticipantsRequest body, Continuation<? super Response<WaGroupParticipantsResult>> c);

    @GET("accounts/{accountId}/chats/{chatId}/group/invite")
    Object getGroupInvite(@Path("accountId") String accountId, @Path("chatId") String chatId, Continuation<? super Response<WaGroupInvite>> c);

    /**
     * Revoking returns a WaGroupInvite, the same type that getGroupInvite reads.
     */
    @POST("accounts/{accountId}/chats/{chatId}/group/invite/revoke")
    Object revokeGroupInvite(@Path("accountId") String accountId, @Path("chatId") String chatId, @Body Map<String, String> body, Continuation<? super Response<WaGroupInvite>> c);

    @GET("accounts/{accountId}/chats/{chatId}/group/requests")
    Object listGroupJoinRequests(@Path("accountId") String accountId, @Path("chatId") String chatId, Continuation<? super Response<WaGroupJoinRequests>> c);

    /**
     * GET lists the join requests, and POST on the same path answers them with a
     * GroupRequestsAnswerRequest.
     */
    @POST("accounts/{accountId}/chats/{chatId}/group/requests")
    Object answerGroupJoinRequests(@Path("accountId") String accountId, @Path("chatId") String chatId, @Body GroupRequestsAnswerRequest body, Continuation<? super Response<WaGroupRequestsAnswer>> c);

    @POST("accounts/{accountId}/chats/{chatId}/group/leave")
    Object leaveGroup(@Path("accountId") String accountId, @Path("chatId") String chatId, @Body Map<String, String> body, Continuation<? super Response<OkResponse>> c);

    @GET("accounts/{accountId}/users")
    Object listAccountUsers(@Path("accountId") String accountId, Continuation<? super Response<List<WaAccountUser>>> c);

    /**
     * since is a boxed Long. null omits it, and a value such as 1700 is sent as since=1700. limit
     * is always sent.
     */
    @GET("accounts/{accountId}/changes")
    Object listAccountChanges(@Path("accountId") String accountId, @Query("since") Long since, @Query("limit") int limit, Continuation<? super Response<ChangesPage>> c);

    @GET("accounts/{accountId}/contacts/lid-phone")
    Object getLidPhone(@Path("accountId") String accountId, @Query("waId") String waId, Continuation<? super Response<WaLidPhone>> c);

    /**
     * starred is a string, not a boolean. listChatMessagesDefault sends "true" unless bit 0x20 is
     * set. q and types are omitted when null.
     */
    @GET("chats/{chatId}/messages")
    Object listChatMessages(@Path("chatId") String chatId, @Query("cursor") String cursor, @Query("limit") int limit, @Query("q") String query, @Query("types") String types, @Query("starred") String starred, Continuation<? super Response<MessagesPage>> c);

    /**
     * The chat id travels as a query parameter here, not as a path segment.
     */
    @GET("customers/profile")
    Object getCustomerProfile(@Query("chatId") String chatId, Continuation<? super Response<CrmProfileResponse>> c);

    @POST("customers")
    Object createCustomer(@Body CreateCustomerRequest body, Continuation<? super Response<OkResponse>> c);

    /**
     * Creation returns ApiKeyCreated, while list and update return ApiKeyInfo; the two types
     * differ.
     */
    @POST("api-keys")
    Object createApiKey(@Body ApiKeyCreateRequest body, Continuation<? super Response<ApiKeyCreated>> c);

    @GET("api-keys")
    Object listApiKeys(Continuation<? super Response<List<ApiKeyInfo>>> c);

    @PATCH("api-keys/{id}")
    Object updateApiKey(@Path("id") String id, @Body ApiKeyPatchRequest body, Continuation<? super Response<ApiKeyInfo>> c);

    @DELETE("api-keys/{id}")
    Object deleteApiKey(@Path("id") String id, Continuation<? super Response<OkResponse>> c);

    /**
     * status and cursor are nullable. limit is always sent.
     */
    @GET("support/tickets")
    Object listSupportTickets(@Query("status") String status, @Query("cursor") String cursor, @Query("limit") int limit, Continuation<? super Response<SupportTicketsPage>> c);

    @POST("support/tickets")
    Object createSupportTicket(@Body CreateTicketRequest body, Continuation<? super Response<SupportTicketCreated>> c);

    @GET("support/tickets/{id}")
    Object getSupportTicket(@Path("id") String id, Continuation<? super Response<SupportTicketDetail>> c);

    @POST("support/tickets/{id}/messages")
    Object replySupportTicket(@Path("id") String id, @Body TicketReplyRequest body, Continuation<? super Response<SupportMessage>> c);

    @POST("support/tickets/{id}/rating")
    Object rateSupportTicket(@Path("id") String id, @Body TicketRatingRequest body, Continuation<? super Response<SupportTicket>> c);

    @Multipart
    @POST("support/attachments")
    Object uploadSupportAttachment(@Part MultipartBody.Part file, Continuation<? super Response<SupportAttachment>> c);

    /**
     * Templates are listed per workspace. create and update both send TemplateRequest and return
     * WaTemplate.
     */
    @GET("templates")
    Object listTemplates(@Query("workspaceId") String workspaceId, Continuation<? super Response<List<WaTemplate>>> c);

    @POST("templates")
    Object createTemplate(@Body TemplateRequest body, Continuation<? super Response<WaTemplate>> c);

    @PATCH("templates/{id}")
    Object updateTemplate(@Path("id") String id, @Body TemplateRequest body, Continuation<? super Response<WaTemplate>> c);

    @DELETE("templates/{id}")
    Object deleteTemplate(@Path("id") String id, Continuation<? super Response<OkResponse>> c);

    /**
     * page and limit are always sent. search, named and workspace are dropped when null.
     */
    @GET("contacts/book")
    Object searchAddressBook(@Query("search") String search, @Query("page") int page, @Query("limit") int limit, @Query("named") String named, @Query("workspace") String workspace, Continuation<? super Response<WaAddressBookPage>> c);

    /**
     * The response is a plain string-to-string map rather than a model type.
     */
    @GET("contact-names")
    Object listContactNames(@Query("workspace") String workspace, Continuation<? super Response<Map<String, String>>> c);

    /**
     * key is path-encoded, so characters such as "+" or "/" in it are escaped and do not split the
     * path.
     */
    @PUT("contact-names/{key}")
    Object updateContactName(@Path("key") String key, @Body ContactNameRequest body, Continuation<? super Response<OkResponse>> c);

    /**
     * POST accounts/{id}/webhook with the raw JSON body; updateAccountWebhook under the name some
     * callers use.
     */
    default Object updateWebhook(String accountId, RequestBody body, Continuation<? super Response<WaSinkConfig>> c) {
        // Forwards the raw body unchanged, so it carries the same rule as updateAccountWebhook:
        // the caller builds the bytes and the media type.
        return updateAccountWebhook(accountId, body, c);
    }

    /**
     * PATCH workspaces/{id}/command: the workspace's command endpoint url, its secret (null keeps
     * none) and whether it is on.
     */
    default Object updateCommand(String workspaceId, String url, String secret, boolean enabled,
            Continuation<? super Response<OkWorkspaceCommand>> c) {
        // This overload is told apart from the account overload below by parameter order: a String
        // in third place and a boolean in fourth pick this one. Swapping the secret and enabled
        // arguments calls the account endpoint instead.
        return updateWorkspaceCommand(workspaceId, new WorkspaceCommandRequest(url, secret, enabled), c);
    }

    /**
     * POST accounts/{id}/command: the account's command endpoint url (blank removes it), whether
     * it is on and its secret (null keeps none).
     */
    default Object updateCommand(String accountId, String url, boolean enabled, String secret,
            Continuation<? super Response<WaSinkConfig>> c) {
        // The third SinkRequest argument is always null in this path, so only url, enabled and
        // secret come from the caller.
        return updateAccountCommand(accountId, new SinkRequest(url, enabled, null, secret), c);
    }

    /**
     * GET accounts/{accountId}/chats/{chatId}/members; with cached set, the server may answer from
     * its cache (sent as "1", else left out).
     */
    default Object getGroupMembers(String accountId, String chatId, boolean cached,
            Continuation<? super Response<WaGroupMembers>> c) {
        // For example, cached=true gives …/members?cached=1, and cached=false gives …/members with
        // no query.
        return listChatMembers(accountId, chatId, cached ? "1" : null, c);
    }

    /** GET accounts/{accountId}/chats/{chatId}/group/requests: the group's pending join requests. */
    default Object getGroupRequests(String accountId, String chatId, Continuation<? super Response<WaGroupJoinRequests>> c) {
        // Plain delegation to listGroupJoinRequests with the same arguments.
        return listGroupJoinRequests(accountId, chatId, c);
    }

    /** GET accounts/{accountId}/chats/{chatId}/group/invite: the group's invite link. */
    default Object getGroupInviteLink(String accountId, String chatId, Continuation<? super Response<WaGroupInvite>> c) {
        // Plain delegation to getGroupInvite with the same arguments.
        return getGroupInvite(accountId, chatId, c);
    }

    /** POST accounts/{id}/messages/outbound/{sendId}/retry with the empty body: sends a failed message again. */
    default Object retrySend(String accountId, String sendId, Continuation<? super Response<WaRetriedSend>> c) {
        // Collections.emptyMap() is immutable and shared. The body is only serialized, never
        // filled.
        return retryOutboundMessage(accountId, sendId, java.util.Collections.<String, String>emptyMap(), c);
    }

    /** POST support/tickets/{id}/messages: a reply to the ticket. */
    default Object replyToTicket(String ticketId, TicketReplyRequest body, Continuation<? super Response<SupportMessage>> c) {
        // Plain delegation with the same ticket id and body.
        return replySupportTicket(ticketId, body, c);
    }

    /** PUT workspaces/{id}/accounts/{accountId}/assignees: the members who see the account. */
    default Object updateAssignees(String workspaceId, String accountId, UserIdsRequest body,
            Continuation<? super Response<OkResponse>> c) {
        // Passes an already built UserIdsRequest straight through.
        return setAccountAssignees(workspaceId, accountId, body, c);
    }

    /** PUT workspaces/{id}/accounts/{accountId}/assignees with the given member ids. */
    default Object updateAssignedUsers(String workspaceId, String accountId, List<String> userIds,
            Continuation<? super Response<OkResponse>> c) {
        // Wraps the caller's id list in a UserIdsRequest; an empty list still goes out as a body.
        return setAccountAssignees(workspaceId, accountId, new UserIdsRequest(userIds), c);
    }

    /**
     * PUT contact-names/{key}: the address-book name of the contact [key] (null removes it), in
     * the workspace when one is given.
     */
    default Object updateContact(String key, String displayName, String workspaceId,
            Continuation<? super Response<OkResponse>> c) {
        // The workspace id travels inside the body, not as a query parameter, and may be null.
        return updateContactName(key, new ContactNameRequest(displayName, workspaceId), c);
    }
}
