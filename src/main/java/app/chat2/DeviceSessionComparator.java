package app.chat2;

import com.peltato.console.model.response.DeviceSession;

import java.util.Comparator;

/**
 * The base order of the signed-in devices list that {@link SwitchComparator} kind 1 refines: the
 * session of this device ({@code current == true}) comes first; other sessions tie, and kind 1 then
 * orders them by last-seen time, newest first.
 */
public final class DeviceSessionComparator implements Comparator<Object> {

    @Override
    public int compare(Object a, Object b) {
        boolean currentA = Boolean.TRUE.equals(((DeviceSession) a).getCurrent());
        boolean currentB = Boolean.TRUE.equals(((DeviceSession) b).getCurrent());
        // true before false
        return Boolean.compare(currentB, currentA);
    }
}
