package app.inbox;

/**
 * Takes a filled-in create-group form (the sending account, the group's subject and its
 * participants) and starts creating the group; AccountFormHelpers.submitGroup hands it the form
 * the create-group sheet holds when its create button is tapped.
 */
public interface GroupSubmitter {
    void submit(GroupDraft draft);
}
