package app.chat3;

import com.peltato.console.model.request.SendLocation;

/** Takes the location the location sheet sends (DialogActionListener kind 1). */
public interface StampStore {
    void submit(SendLocation location);
}
