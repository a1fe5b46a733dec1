/*
 * Every field is nullable, so any part of a release check may be absent.
 */
package com.peltato.console.model.response

data class AppReleaseCheck(
  val update: String?,

  val latestBuild: Int?,

  val latestVersion: String?,

  val url: String?,

  val notes: String?,
)
