package app.account2

import com.peltato.console.model.response.WaGatewayOption
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The account's sinks (webhook and command, [SinksState]) as ChatAccountViewModel's
 * `toggleStateFlow`: the save jobs update it as the sinks' MutableStateFlow, while the Java detail
 * page reads the region list (the gateway options) through [flow] from the same slot.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class SinkSlot(
    sinks: MutableStateFlow<SinksState>,
    /** The gateway options the account can be moved to; see ChatAccountViewModel.gatewaysFlow. */
    @JvmField val flow: StateFlow<List<WaGatewayOption>>,
) : MutableStateFlow<SinksState> by sinks
