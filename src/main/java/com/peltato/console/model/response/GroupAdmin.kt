package com.peltato.console.model.response

import app.chat2.PhoneNumbers

/**
 * "Can the signed-in user manage this group's members?"
 * [lidPhones] resolves member ids to phone numbers so the user's own row
 * still matches.
 */
object GroupAdmin {

  /**
   * True when the user's own roster row is admin or super admin. Without a
   * matching row this falls back to true, unless the user has a non-empty
   * phone identity and every roster member resolves to a phone number.
   */
  fun canManageMembers(
    self: List<String>,
    roster: List<WaGroupMember>,
    lidPhones: Map<String, String> = emptyMap(),
  ): Boolean {
    val own = ownRow(self, roster, lidPhones) ?: return (!self.any { it.digitsOnly().isNotEmpty() } ||
      !roster.all { it.memberPhone().isNotEmpty() || lidPhones[it.waId.digitsOnly()] != null })
    return own.isSuperAdmin == true || own.isAdmin == true
  }

  /**
   * The signed-in user's own roster row, or null when none of [self] matches
   * a member. Own identifiers are tried in order.
   */
  fun ownRow(
    self: List<String>,
    roster: List<WaGroupMember>,
    lidPhones: Map<String, String> = emptyMap(),
  ): WaGroupMember? =
    self.firstNotNullOfOrNull { findMember(it, roster, lidPhones) }

  // The phone helpers of PhoneNumbers, in the call forms used above.
  private fun String?.digitsOnly(): String = PhoneNumbers.digitsOnly(this)

  private fun WaGroupMember.memberPhone(): String = PhoneNumbers.memberPhone(this)

  private fun findMember(id: String, roster: List<WaGroupMember>, lidPhones: Map<String, String>): WaGroupMember? =
    PhoneNumbers.findMember(id, roster, lidPhones)
}
