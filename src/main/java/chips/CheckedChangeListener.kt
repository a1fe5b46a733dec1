package chips

import com.google.android.material.chip.ChipGroup
import com.peltato.console.presentation.more.ContactsFragment

/** The contacts filter chips: "named only" checked shows only named entries, else all. */
class CheckedChangeListener(private val fragment: ContactsFragment) : ChipGroup.OnCheckedStateChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        val namedOnly = fragment.chipNamed.id in checkedIds
        fragment.viewModel.showNamedOnly(namedOnly)
    }
}
