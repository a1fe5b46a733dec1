package app.base

import com.peltato.console.R

/** The destinations that stand at the top of the app's navigation: start, login and the tab host. */
object TopLevel {
    val DestinationIds: Set<Int> = setOf(R.id.startFragment, R.id.loginFragment, R.id.mainFragment)
}
