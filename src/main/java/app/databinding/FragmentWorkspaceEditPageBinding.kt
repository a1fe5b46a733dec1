package app.databinding

/** The workspace edit page's binding: the edit page layout's [app.ui.binding.EditPageBinding]. */
typealias FragmentWorkspaceEditPageBinding = app.ui.binding.EditPageBinding
