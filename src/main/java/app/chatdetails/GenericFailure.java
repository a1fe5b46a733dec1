package app.chatdetails;

/**
 * NoteEditFragment's injector: NoteEditFragmentBase casts the fragment component to it on attach, and the component (AppComponent2) implements it under this name. No members are injected.
 */
public interface GenericFailure {
}
