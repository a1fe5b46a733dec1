package app.workspace;

/** Hilt base of the workspace CRM settings page (CrmSettingsFragment); it injects nothing of its own. */
public abstract class CrmSettingsBaseFragment extends HiltWorkspacePage {
}
