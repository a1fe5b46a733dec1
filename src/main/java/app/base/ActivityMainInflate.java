package app.base;

import android.view.LayoutInflater;

import com.peltato.console.databinding.ActivityMainBinding;

/**
 * The typed call of {@link ActivityMainInflater}: FunctionReferenceImpl's raw Function type makes
 * that class's Function1 raw, so its typed invoke overrides this one.
 */
public interface ActivityMainInflate {
    ActivityMainBinding invoke(LayoutInflater p0);
}
