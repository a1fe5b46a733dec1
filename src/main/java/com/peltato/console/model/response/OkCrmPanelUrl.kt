/*
 * Pairs a nullable ok flag with a nullable crmPanelUrl string.
 */
package com.peltato.console.model.response

data class OkCrmPanelUrl(val ok: Boolean?, val crmPanelUrl: String?)
