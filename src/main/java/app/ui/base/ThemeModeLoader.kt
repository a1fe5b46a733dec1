package app.ui.base

import app.data.support.AppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Reads the stored [ThemeMode] once; the application runs it blocking at start so the night mode
 * is set before any activity is created.
 */
class ThemeModeLoader(private val preferences: AppRepository) : suspend (CoroutineScope) -> ThemeMode {
    override suspend fun invoke(scope: CoroutineScope): ThemeMode = preferences.theme.first()
}
