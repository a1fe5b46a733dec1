package app.support2;

import app.data.support.AppRepository;

/** The graph's name for the notification controller's settings store ({@link Outcome}). */
public final class PreferenceAccessor extends Outcome {
    public PreferenceAccessor(AppRepository preferences) {
        super(preferences);
    }
}
