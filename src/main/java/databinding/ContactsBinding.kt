package databinding

/** The contacts screen's binding, under the name ContactsFragment uses. */
typealias ContactsBinding = app.ui.binding.FragmentContactsBinding
