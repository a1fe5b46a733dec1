/*
 * Request body that names a role by its string value alone.
 */
package com.peltato.console.model.request

data class RoleRequest(val role: String)
