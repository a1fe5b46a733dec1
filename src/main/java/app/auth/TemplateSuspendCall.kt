/*
 * Builds a TemplateRequest from the arguments and sends it to create or update a template.
 */
package app.auth

import com.peltato.console.model.request.TemplateRequest

/**
 * Creation passes label, body and kind.
 */
internal suspend fun addTemplate(holder: TemplateApiHolder, label: String, body: String, kind: String) =
    holder.api.createTemplate(TemplateRequest(label, body, kind))

/**
 * Update addresses the template by templateId and builds its request from body and kind only.
 */
internal suspend fun editTemplate(holder: TemplateApiHolder, templateId: String, body: String, kind: String) =
    holder.api.updateTemplate(templateId, TemplateRequest(body, kind))
