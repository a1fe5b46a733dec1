package app.account2;

/**
 * The activity-log run of the account view model as the Java pages read it: {@link #group} is the
 * kind of events the run loads (null for all). The view model's run state
 * (ChatAccountViewModel.ActivityFilter) is one.
 */
public abstract class AccountActivityState {
    public final ActivityFilter group;

    protected AccountActivityState(ActivityFilter group) {
        this.group = group;
    }
}
