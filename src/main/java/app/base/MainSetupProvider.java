/*
 * Lets one Function0 class serve as several lazily requested values and callbacks for
 * MainActivity, with classId choosing the branch. Id 0 builds a BiometricPromptController wired to
 * the view model's unlock and logout. Ids 1 and 2 each build a new ContentFragment, and 3 builds a
 * DialogHolder. Id 4 and every other id dismiss the device warning and return Unit.
 */
package app.base;

import app.biometriclock.BiometricPromptController;
import app.biometriclock.DialogHolder;
import app.listeners.ContentFragment;
import app.references.BoundFunctionReference;
import com.peltato.console.presentation.main.MainActivity;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainSetupProvider implements Function0<Object> {
    // Selects which value invoke() produces.
    public final /* synthetic */ int classId;

    public final /* synthetic */ MainActivity owner;

    @Override
    public final Object invoke() {
        final Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.owner;

        switch (classId) {
            case 0: {
                Set<String> authScreenIds = MainActivity.authScreenIds;

                // Both references are bound to the view model fetched at this call, so the
                // controller invokes unlock and logout on that instance.
                BiometricPromptController biometricPromptController =
                        new BiometricPromptController(
                                mainActivity,
                                new BoundFunctionReference(0, mainActivity.getViewModel(), LoginViewModel.class,
                                        "unlock", "unlock()V", 0, 0, 6),
                                new BoundFunctionReference(0, mainActivity.getViewModel(), LoginViewModel.class,
                                        "logout", "logout()V", 0, 0, 7));

                return biometricPromptController;
            }

            case 1: {
                Set<String> authScreenIds = MainActivity.authScreenIds;
                return new ContentFragment(mainActivity);
            }

            case 2: {
                Set<String> authScreenIds = MainActivity.authScreenIds;
                return new ContentFragment(mainActivity);
            }

            case 3: {
                Set<String> authScreenIds = MainActivity.authScreenIds;
                return new DialogHolder(mainActivity);
            }

            case 4: {
                // Passes false only for id 4.
                mainActivity.getViewModel().dismissDeviceWarning(false);
                return unit;
            }

            // Any id not matched above lands here: for example classId 5 or -1 calls
            // dismissDeviceWarning(true).
            default: {
                mainActivity.getViewModel().dismissDeviceWarning(true);
                return unit;
            }
        }
    }

    public /* synthetic */ MainSetupProvider(MainActivity owner, int classId) {
        this.classId = classId;
        this.owner = owner;
    }
}
