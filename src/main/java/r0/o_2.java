package r0;

/**
 * An R8-merged Runnable, picked by case id. The one case the tree uses: 11, the commit callback of
 * the accounts list's diff (ConnectionsStateCollector); it captures nothing and the list needs no
 * work once the new rows are in, so it returns at once.
 */
public final class o_2 implements Runnable {
    private final int caseId;

    public o_2(int caseId, Object unused) {
        if (caseId != 11) {
            throw new IllegalArgumentException("o_2 has no case " + caseId);
        }
        this.caseId = caseId;
    }

    @Override
    public void run() {
        // Case 11: the rows are committed; nothing follows.
    }
}
