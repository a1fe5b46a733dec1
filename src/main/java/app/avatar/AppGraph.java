package app.avatar;

import app.base.HomeActivityInjector;

import java.util.Collections;
import java.util.Map;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

public final class AppGraph implements HomeActivityInjector, la.a_2, ma.g_2, GeneratedComponent {
    public final AppGraph2 config;
    public final ServiceLocator session;
    public final AppGraph self = this;

    public AppGraph(AppGraph2 config, ServiceLocator serviceLocator) {
        this.config = config;
        this.session = serviceLocator;
    }

    /**
     * Every one of the 39 class-name keys maps to TRUE. The map is wrapped read-only before being
     * nested with config and session.
     */
    public final l1.i buildGraph() {
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(0);
        Boolean bool = Boolean.TRUE;
        // Keys are class names, looked up by name.
        mapBuilder.put("v9.e0", bool);
        mapBuilder.put("z9.f", bool);
        mapBuilder.put("r9.n", bool);
        mapBuilder.put("z9.k", bool);
        mapBuilder.put("z9.e0", bool);
        mapBuilder.put("z9.t0", bool);
        mapBuilder.put("u9.b0", bool);
        mapBuilder.put("u9.m0", bool);
        mapBuilder.put("t9.c2", bool);
        mapBuilder.put("v9.j1", bool);
        mapBuilder.put("z9.i1", bool);
        mapBuilder.put("v9.s1", bool);
        mapBuilder.put("r9.i1", bool);
        mapBuilder.put("r9.s1", bool);
        mapBuilder.put("r9.a2", bool);
        mapBuilder.put("r9.p2", bool);
        mapBuilder.put("r9.h3", bool);
        mapBuilder.put("da.b", bool);
        mapBuilder.put("w9.b2", bool);
        mapBuilder.put("x9.z", bool);
        mapBuilder.put("x9.e1", bool);
        mapBuilder.put("y9.f0", bool);
        mapBuilder.put("y9.u0", bool);
        mapBuilder.put("r9.n4", bool);
        mapBuilder.put("w9.p2", bool);
        mapBuilder.put("z9.v2", bool);
        mapBuilder.put("v9.t2", bool);
        mapBuilder.put("z9.y2", bool);
        mapBuilder.put("t9.i4", bool);
        mapBuilder.put("r9.u4", bool);
        mapBuilder.put("r9.b5", bool);
        mapBuilder.put("r9.q5", bool);
        mapBuilder.put("r9.g6", bool);
        mapBuilder.put("da.x", bool);
        mapBuilder.put("da.u0", bool);
        mapBuilder.put("da.a1", bool);
        mapBuilder.put("ca.d0", bool);
        mapBuilder.put("ea.e3", bool);
        mapBuilder.put("z9.p3", bool);
        // build() returns the empty map only when nothing was added, which never applies here,
        // because the builder always holds the 39 entries added above.
        Map unmodifiableMap = mapBuilder.build();
        return new l1.i(LazyClassKeyMap.of(unmodifiableMap), 3, new l1.i(this.config, 15, this.session));
    }

    /** The activity takes nothing by field injection: its view model comes from the factory. */
    @Override
    public void injectMainActivity(com.peltato.console.presentation.main.MainActivity activity) {
    }

    /**
     * The activity's view-model factory source: the view-model keys with the view-model component
     * builder over this activity's retained component. The keys come from {@link ServiceModule}'s
     * map, not from {@link #buildGraph()}, whose keys are R8's obfuscated class names and match no
     * class in this tree.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return new l1.i(ServiceModule.viewModelKeys(), 3, new l1.i(this.config, 15, this.session)).factoryFactory();
    }

    /** Hilt's fragment component builder: one {@link AppComponent2} per fragment. */
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        return new ComponentBuilders.ForFragment(this.config, this);
    }
}
