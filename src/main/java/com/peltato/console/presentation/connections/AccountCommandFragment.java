/*
 * Builds the command-endpoint screen for one account from the view model's sinks state.
 * bindAccount clears the card list, reads the current command sink and picks one of two layouts:
 * the account's own endpoint when its URL is non-blank, otherwise the inherited workspace
 * endpoint. Lock flags and a pending toggle value from the view model decide which rows can be
 * used and what the switch shows. Each bind ends with a shared footnote and an action button whose
 * label depends on the chosen mode.
 */
package com.peltato.console.presentation.connections;

import android.widget.LinearLayout;

import app.account2.AccountCommandClickListener;
import app.account2.AccountCommandFragmentBase;
import app.account2.AppHelpers;
import app.account2.BaseActionFragment;
import app.account2.SinksState;
import app.avatar.BannerLevel;
import app.avatar.CardRows;
import app.avatar.Notice;
import app.support.ClickActionHandler;
import app.ui.handlers.ActionLambda;

import com.peltato.console.R;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WaSinkConfig;

import notifier.ChatNotifier;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Account → command endpoint: either the account's own endpoint settings
 * (URL, secret, enabled switch and a send test), or the workspace default
 * that the account inherits.
 */
public final class AccountCommandFragment extends AccountCommandFragmentBase {
	public final int titleRes;
	public final String sectionId;

	/**
	 * Fixes the title resource and the "command" key returned by getAccountKey.
	 */
	public AccountCommandFragment() {
		titleRes = R.string.ws_business_endpoint;
		sectionId = "command";
	}

	@Override
	public final int getTitleRes() {
		return titleRes;
	}

	@Override
	public final String getAccountKey() {
		return sectionId;
	}

	@Override
	public final List getExtraRenderables() {
		return ChatNotifier.wrap(createViewModel().sinks);
	}

	@Override
	public final void setUpViews() {
		super.setUpViews();
		// The refresh is requested only after the base class has set up its views.
		createViewModel().refresh();
	}

	@Override
	public final void bindAccount(final WaAccount account) {
		// Rows are cleared on every bind so that repeated binds do not stack duplicate cards.
		getCards().clear();
		BaseActionFragment.showActionButton(this, null, null, 14);
		// A null account or a shown load error leaves the screen with the cleared card list.
		if (account == null || AppHelpers.showLoadError(this))
			return;
		// Reads a snapshot of the current sinks value, so the command sink may be null.
		final WaSinkConfig sink = ((SinksState) ((StateFlow) createViewModel().sinks.state).getValue()).command;
		final String url;
		if (sink != null)
			url = sink.getUrl();
		else
			url = null;
		// Inherit mode applies when the sink or its URL is null, or the URL is blank. For example,
		// a URL of "  " selects inherit mode.
		boolean inheritMode;
		if (url != null && !StringsKt.isBlank(url))
			inheritMode = false;
		else
			inheritMode = true;
		getCards()
				.addMutedFootnote(getString(R.string.acct_command_intro));
		if (!inheritMode) {
			final WaSinkConfig config = sink;
			getCards().addSectionHeader(getString(R.string.acct_own_endpoint));
			final LinearLayout parent_0 = CardRows.getContainer(getCards());
			final String configUrl = config != null ? config.getUrl() : null;
			getCards().addBlockRow(
					parent_0, getString(R.string.ws_url),
					configUrl == null ? "" : configUrl, null);
			// The secret shows as set only when hasSecret is exactly true. Null or false shows as
			// not set.
			getCards().addFactRow(
					parent_0, getString(R.string.ws_secret),
					getString(
							(config != null ? Intrinsics.areEqual(config.getHasSecret(),
									(Object) true) : false)
							? R.string.ws_secret_set : R.string.ws_secret_not_set),
					getString(R.string.ws_secret_sub));
			// a pending toggle value wins over the stored one
			boolean enabled = false;
			// With no pending value and a null config, the switch starts off.
			final Boolean pending = createViewModel().getPendingToggle("commandEnabled");
			if (pending != null)
				enabled = pending;
			else if (config != null)
				enabled = Intrinsics.areEqual(config.getEnabled(), (Object) true);
			getCards().addSwitchRow(parent_0,
					getString(R.string.enabled),
					getString(R.string.acct_command_enabled_sub),
					enabled,
					!createViewModel().isLocked("commandEnabled"), new ActionLambda(this,
							28, config));
			getCards().addSectionHeader(getString(R.string.ws_section_check));
			// The send-test row receives the "commandTest" lock state.
			AppHelpers.bindSendTest(this, CardRows.getContainer(getCards()),
					createViewModel().isLocked("commandTest"),
					new AccountCommandClickListener(this, 0));
			setActionHandler(new ClickActionHandler(22, this));
		} else {
			// a blank workspace URL counts as none
			String workspaceUrl = sink != null ? sink.getWorkspaceUrl() : null;
			if (workspaceUrl != null && StringsKt.isBlank(workspaceUrl))
				workspaceUrl = null;
			CardRows.addInlineNotice(getCards(), new Notice(BannerLevel.INFO,
					getString(workspaceUrl != null
					? R.string.acct_inherits_command_body
					: R.string.acct_inherits_none_body),
					getString(R.string.acct_inherits_workspace), null, 8), null, 6);
			getCards()
					.addSectionHeader(getString(R.string.acct_in_effect));
			final LinearLayout parent_1 = CardRows.getContainer(getCards());
			// The source subtitle is added only when the account has a workspace name.
			if (workspaceUrl != null) {
				final String workspaceName = account.getWorkspaceName();
				getCards().addBlockRow(
						parent_1, getString(R.string.ws_url), workspaceUrl,
						workspaceName != null ? getString(
								R.string.acct_from_workspace,
								workspaceName)
								: null);
			} else {
				getCards().addFactRow(
						parent_1, getString(R.string.ws_url),
						getString(R.string.ws_not_set_up), null);
			}
			// Only the inherit branch calls refreshAccount.
			BaseActionFragment.refreshAccount(this);
		}
		CardRows.addFootnote(getCards(), getString(R.string.acct_command_footnote));
		// In inherit mode the button reads "set own", otherwise "edit". Both labels use the same
		// listener kind.
		BaseActionFragment.showActionButton(
				this,
				getString(inheritMode ? R.string.acct_set_own : R.string.edit),
				new AccountCommandClickListener(this, 1), 6);
	}
}
