package app.account2;

/**
 * The account action page base under the name the activity screen's Hilt base
 * ({@link HiltBaseFragment}) extends: a {@link BaseActionFragment} with nothing added.
 */
public abstract class FragmentLaunchHelper extends BaseActionFragment {
}
