package ma;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * hilt-android's {@link FragmentComponentManager.FragmentComponentBuilderEntryPoint}, under the
 * obfuscated name the activity component ({@code app.avatar.AppGraph}) implements it by: each Hilt
 * fragment's component manager builds the fragment component through it.
 */
public interface g_2 extends FragmentComponentManager.FragmentComponentBuilderEntryPoint {
}
