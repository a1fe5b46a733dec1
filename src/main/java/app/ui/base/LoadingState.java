/*
 * Load state subtype that carries no value.
 */
package app.ui.base;

import app.account2.LanguageSupport;

public final class LoadingState extends LoadState {
}
