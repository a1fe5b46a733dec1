/*
 * Each function forwards one account or outbound-message operation to holder.api, wrapping string
 * arguments in request bodies where the endpoint takes one.
 */
package app.auth

import com.peltato.console.model.request.GatewayRequest
import com.peltato.console.model.request.LabelRequest
import com.peltato.console.model.request.StatusRequest

/**
 * The new label travels inside a LabelRequest body.
 */
internal suspend fun labelAccount(holder: ApiClientHolder, accountId: String, label: String) =
    holder.api.updateAccountLabel(accountId, LabelRequest(label))

/**
 * The retry call sends an empty map as its body.
 */
internal suspend fun retryOutbound(holder: ApiClientHolder, accountId: String, messageId: String) =
    holder.api.retryOutboundMessage(accountId, messageId, emptyMap())

/**
 * The message is addressed by both account and message id.
 */
internal suspend fun deleteOutbound(holder: ApiClientHolder, accountId: String, messageId: String) =
    holder.api.deleteOutboundMessage(accountId, messageId)

/**
 * targetStatus picks which outbound messages are cleared and is sent inside a StatusRequest.
 */
internal suspend fun clearOutbound(holder: ApiClientHolder, accountId: String, targetStatus: String) =
    holder.api.clearOutboundMessages(accountId, StatusRequest(targetStatus))

/**
 * value becomes the GatewayRequest body.
 */
internal suspend fun updateGatewayConfig(holder: ApiClientHolder, accountId: String, value: String) =
    holder.api.updateGateway(accountId, GatewayRequest(value))
