package com.peltato.console.model.response

import m7.o_2
import m7.r_2
import m7.s_2

/**
 * Resultado de la creación de un grupo; el resultado se expone crudo.
 */
data class WaCreateGroupResult(
    val ok: Boolean?,
    val result: o_2?,
) {
    /**
     * Extrae filas tipadas de result.participants
     * (= { "<clave>": { statusCode, message, isInviteV4Sent, isGroupCreator } }).
     * Excluye las entradas con `isGroupCreator = true` y las que no traen un statusCode numérico.
     */
    fun participantResults(): List<WaAddParticipantResult> {
        // Any other result, including null, gives an empty list instead of an error.
        val root = result as? r_2 ?: return emptyList()
        val participants = root.h("participants") as? r_2 ?: return emptyList()
        // Each key becomes the row's jid, and rows follow the entries' iteration order.
        return participants.N.entries.mapNotNull { (jid, raw) ->
            val obj = raw as? r_2 ?: return@mapNotNull null
            // A missing or non-boolean isGroupCreator counts as false, so the entry is kept.
            val isCreator = obj.h("isGroupCreator")?.let(::boolFromJson) ?: false
            if (isCreator) return@mapNotNull null
            // A statusCode that is absent or not a Number drops the whole entry.
            val code = (obj.h("statusCode") as? s_2)?.takeIf { it.N is Number }?.c() ?: return@mapNotNull null
            // A non-string message becomes null, but the entry is kept.
            val message = (obj.h("message") as? s_2)?.takeIf { it.N is String }?.g()
            val inviteV4Sent = obj.h("isInviteV4Sent")?.let(::boolFromJson) ?: false
            WaAddParticipantResult(jid, code, message, inviteV4Sent)
        }
    }

    // true solo si el elemento es un primitivo booleano con valor true
    private fun boolFromJson(el: o_2): Boolean {
        val p = el as? s_2 ?: return false
        // A false value or any non-boolean, such as the text "true", gives false.
        return p.N is Boolean && p.a()
    }
}
