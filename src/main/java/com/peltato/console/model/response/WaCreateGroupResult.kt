package com.peltato.console.model.response

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * Resultado de la creación de un grupo; el resultado se expone crudo.
 */
data class WaCreateGroupResult(
    val ok: Boolean?,
    val result: JsonElement?,
) {
    /**
     * Extrae filas tipadas de result.participants
     * (= { "<clave>": { statusCode, message, isInviteV4Sent, isGroupCreator } }).
     * Excluye las entradas con `isGroupCreator = true` y las que no traen un statusCode numérico.
     */
    fun participantResults(): List<WaAddParticipantResult> {
        // Any other result, including null, gives an empty list instead of an error.
        val root = result as? JsonObject ?: return emptyList()
        val participants = root.get("participants") as? JsonObject ?: return emptyList()
        // Each key becomes the row's jid, and rows follow the entries' iteration order.
        return participants.asMap().entries.mapNotNull { (jid, raw) ->
            val obj = raw as? JsonObject ?: return@mapNotNull null
            // A missing or non-boolean isGroupCreator counts as false, so the entry is kept.
            val isCreator = obj.get("isGroupCreator")?.let(::boolFromJson) ?: false
            if (isCreator) return@mapNotNull null
            // A statusCode that is absent or not a Number drops the whole entry.
            val code = (obj.get("statusCode") as? JsonPrimitive)?.takeIf { it.isNumber }?.asInt ?: return@mapNotNull null
            // A non-string message becomes null, but the entry is kept.
            val message = (obj.get("message") as? JsonPrimitive)?.takeIf { it.isString }?.asString
            val inviteV4Sent = obj.get("isInviteV4Sent")?.let(::boolFromJson) ?: false
            WaAddParticipantResult(jid, code, message, inviteV4Sent)
        }
    }

    // true solo si el elemento es un primitivo booleano con valor true
    private fun boolFromJson(el: JsonElement): Boolean {
        val p = el as? JsonPrimitive ?: return false
        // A false value or any non-boolean, such as the text "true", gives false.
        return p.isBoolean && p.asBoolean
    }
}
