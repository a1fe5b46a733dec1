package app.avatar;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * The Hilt-generated component builders between the app graph and the screens: hilt-android's
 * component managers (ActivityRetainedComponentManager, ActivityComponentManager,
 * FragmentComponentManager) build each level through them. The chain is app graph
 * ({@link AppGraph2}) → activity-retained component ({@link ServiceLocator}, one per activity
 * across configuration changes) → activity component ({@link AppGraph}) → fragment component
 * ({@link AppComponent2}); the view-model component ({@link ServiceModule}) is built by the
 * activity component's view-model factory.
 */
public final class ComponentBuilders {
    private ComponentBuilders() {
    }

    /** Builds the activity-retained component for one activity. */
    public static final class Retained implements ActivityRetainedComponentBuilder {
        private final AppGraph2 config;
        private SavedStateHandleHolder savedStateHandleHolder;

        public Retained(AppGraph2 config) {
            this.config = config;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ServiceLocator(config);
        }
    }

    /** Builds the activity component for one activity instance. */
    public static final class ForActivity implements ActivityComponentBuilder {
        private final AppGraph2 config;
        private final ServiceLocator retained;
        private Activity activity;

        public ForActivity(AppGraph2 config, ServiceLocator retained) {
            this.config = config;
            this.retained = retained;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new AppGraph(config, retained);
        }
    }

    /** Builds the fragment component for one fragment instance. */
    public static final class ForFragment implements FragmentComponentBuilder {
        private final AppGraph2 config;
        private final AppGraph activityComponent;
        private Fragment fragment;

        public ForFragment(AppGraph2 config, AppGraph activityComponent) {
            this.config = config;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new AppComponent2(config, activityComponent);
        }
    }
}
