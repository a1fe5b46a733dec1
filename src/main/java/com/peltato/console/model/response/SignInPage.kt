/*
 * Pairs a nullable list of SignInEntry items with a nullable nextBefore string.
 */
package com.peltato.console.model.response

data class SignInPage(
    val items: List<SignInEntry>?,
    val nextBefore: String?,
)
