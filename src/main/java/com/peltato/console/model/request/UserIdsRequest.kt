/*
 * Wraps a list of user id strings; duplicates and an empty list are not rejected here.
 */
package com.peltato.console.model.request

data class UserIdsRequest(val userIds: List<String>)
