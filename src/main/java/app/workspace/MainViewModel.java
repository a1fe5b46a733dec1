package app.workspace;

/**
 * Hilt's injector for the pages built on {@link HiltBaseFragment} (the members page), as that
 * base casts the fragment component to it. None of the workspace pages has injected fields, so
 * no injector declares an inject method. The single fragment component (app.avatar.AppComponent2)
 * lists this interface; it extends the other workspace pages' injectors so that the one component
 * serves every workspace page's cast.
 */
public interface MainViewModel extends WorkspaceFragmentInjector, AccountAccessInjector, CommandEditInjector,
        CommandSettingsInjector, CrmSectionAdapter, ObservePropertyReference, ChatDetailsEmptyEvent,
        ShowErrorEvent, AddRefusedEvent, MuteSettingsEntryPoint, MuteEditEntryPoint {
}
