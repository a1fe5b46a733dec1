/*
 * Forwards listing an account's templates and deleting a template by id to holder.api.
 */
package app.auth

internal suspend fun listTemplates(holder: TemplateApiHolder, accountId: String) =
    holder.api.listTemplates(accountId)

internal suspend fun removeTemplate(holder: TemplateApiHolder, templateId: String) =
    holder.api.deleteTemplate(templateId)
