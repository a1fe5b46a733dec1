package androidx.lifecycle;

import app.auth.AuthRepository;
import app.preferences.PreferencesHelper;

import com.google.gson.Gson;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Session state that the login view model observes. It is filled field by field after
 * construction: the repository, preferences and JSON codec first, then Q, a flow mapped from the
 * preferences' data that may refer back to this holder, and R, the preferences' state flow.
 */
public final class d1_2 {
    public AuthRepository N;
    public PreferencesHelper O;
    public Gson P;
    public Flow Q;
    public StateFlow R;
}
