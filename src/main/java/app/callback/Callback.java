package app.callback;

import app.auth.AuthRepository;
import app.auth.ChatHolder;
import app.callbacks.SnapshotStore;

import kotlinx.coroutines.flow.StateFlow;

/**
 * The dependencies the login view model hands on to its session work: the local snapshot store,
 * the sign-in and workspace repositories, and the network state. It is filled field by field after
 * construction; networkFlow is the monitor's flow as it was at that moment.
 */
public final class Callback {
    public SnapshotStore store;
    public AuthRepository userRepository;
    public ChatHolder workspaceRepository;
    public StateFlow networkFlow;
}
