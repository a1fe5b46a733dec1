package workspace

/**
 * The quick-reply editor's view model: the templates view model (the editor's save runs
 * SuspendBlock case 5 with it).
 */
typealias AccountViewModel = chat.TemplatesViewModel
