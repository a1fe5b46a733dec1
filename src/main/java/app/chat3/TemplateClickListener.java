/*
 * Opens the fragment's template menu for the bound template on click, but only if enabled was true
 * at construction. The flag is final, so enabling a row needs a new listener.
 */
package app.chat3;

public final class TemplateClickListener implements android.view.View.OnClickListener {
  public final boolean enabled;

  public final com.peltato.console.presentation.chat.QuickRepliesFragment fragment;

  public final com.peltato.console.model.response.WaTemplate template;

  public TemplateClickListener(boolean enabled, com.peltato.console.presentation.chat.QuickRepliesFragment fragment, com.peltato.console.model.response.WaTemplate template) {
    this.enabled = enabled;
    this.fragment = fragment;
    this.template = template;
  }

  @Override
  public final void onClick(android.view.View it) {
    if (this.enabled)
      fragment.showTemplateMenu(template);
  }
}
