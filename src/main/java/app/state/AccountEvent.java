package app.state;

/**
 * Marks a held state that any update replaces outright, whatever its rank (see
 * MultiTypeAdapter.updateState); only DataSnapshot states are compared by rank.
 */
public interface AccountEvent {
}
