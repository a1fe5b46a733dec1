package com.peltato.console.model.response

import app.chat2.PhoneFormatter

/** One group member. `waId` is a JID such as `<user>@s.whatsapp.net` or `<lid>@lid`;
 *  `number` holds the member's phone digits. */
data class WaGroupMember(
    val waId: String,
    val name: String?,
    val number: String?,
    /** The member's `@lid` identity, when known. */
    val lid: String? = null,
    val isAdmin: Boolean?,
    val isSuperAdmin: Boolean?,
) {
    /** Dialable phone: the non-empty [number], except for an `@lid` seat whose
     *  [number] is just the user part of [waId] — those digits are not a phone. */
    val phone: String?
        get() {
            // Without '@', substringBefore yields the whole waId.
            val jidUser = waId.substringBefore('@')
            // For example, waId "12345@lid" with number "12345" gives null, and an empty number
            // also gives null.
            return if (waId.endsWith("@lid") && number == jidUser) null
            else number?.takeIf { it.isNotEmpty() }
        }

    /** Display label: human name, else the formatted phone, else null (caller falls back). */
    val label: String?
        get() = name?.trim()?.takeIf { it.isNotEmpty() }
            ?: phone?.let { PhoneFormatter.formatPhone(it) }
}
