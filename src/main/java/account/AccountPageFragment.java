package account;

import app.account2.HiltOutboundLogFragment;

/**
 * The outbound log page's base under the name the page (OutboundLogFragment) extends: its Hilt
 * base {@link HiltOutboundLogFragment}, with nothing added.
 */
public abstract class AccountPageFragment extends HiltOutboundLogFragment {
}
