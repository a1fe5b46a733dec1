package app.account;

import app.chat2.DeviceList;

import java.util.Objects;

/**
 * The devices screen's state (RequestCodeViewModel.state): the signed-in devices (auth/sessions),
 * null until loaded, and whether a load is running or the last one failed. The same shape as
 * DevicesState, which only the screen's old Java collectors read.
 */
public final class ViewModelUiState {
    public final DeviceList list;
    public final boolean loading;
    public final boolean failed;

    public ViewModelUiState(DeviceList list, boolean loading, boolean failed) {
        this.list = list;
        this.loading = loading;
        this.failed = failed;
    }

    /** Kotlin's $default form: bit 1 of [mask] leaves the list out (null); both flags start false. */
    public ViewModelUiState(DeviceList list, int mask) {
        this((mask & 1) != 0 ? null : list, false, false);
    }

    /** Keeps the list and sets both flags. */
    public static ViewModelUiState copy(ViewModelUiState state, boolean loading, boolean failed) {
        return new ViewModelUiState(state.list, loading, failed);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ViewModelUiState)) {
            return false;
        }
        ViewModelUiState state = (ViewModelUiState) other;
        return Objects.equals(list, state.list) && loading == state.loading && failed == state.failed;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(list, loading, failed);
    }

    @Override
    public final String toString() {
        return "ViewModelUiState(list=" + list + ", loading=" + loading + ", failed=" + failed + ")";
    }
}
