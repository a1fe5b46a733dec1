package app.avatar;

import app.base.HomeActivityInjector;

import java.util.Collections;
import java.util.Map;

public final class AppGraph implements HomeActivityInjector, la.a_2, ma.g_2, oa.a_2 {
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
        pa.c_2 mapBuilder = new pa.c_2(0);
        Boolean bool = Boolean.TRUE;
        Map map = mapBuilder.a;
        // Keys are class names, looked up by name.
        map.put("v9.e0", bool);
        map.put("z9.f", bool);
        map.put("r9.n", bool);
        map.put("z9.k", bool);
        map.put("z9.e0", bool);
        map.put("z9.t0", bool);
        map.put("u9.b0", bool);
        map.put("u9.m0", bool);
        map.put("t9.c2", bool);
        map.put("v9.j1", bool);
        map.put("z9.i1", bool);
        map.put("v9.s1", bool);
        map.put("r9.i1", bool);
        map.put("r9.s1", bool);
        map.put("r9.a2", bool);
        map.put("r9.p2", bool);
        map.put("r9.h3", bool);
        map.put("da.b", bool);
        map.put("w9.b2", bool);
        map.put("x9.z", bool);
        map.put("x9.e1", bool);
        map.put("y9.f0", bool);
        map.put("y9.u0", bool);
        map.put("r9.n4", bool);
        map.put("w9.p2", bool);
        map.put("z9.v2", bool);
        map.put("v9.t2", bool);
        map.put("z9.y2", bool);
        map.put("t9.i4", bool);
        map.put("r9.u4", bool);
        map.put("r9.b5", bool);
        map.put("r9.q5", bool);
        map.put("r9.g6", bool);
        map.put("da.x", bool);
        map.put("da.u0", bool);
        map.put("da.a1", bool);
        map.put("ca.d0", bool);
        map.put("ea.e3", bool);
        map.put("z9.p3", bool);
        // The empty branch never applies here, because the map always holds the 39 entries added
        // above.
        Map unmodifiableMap = map.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(map);
        return new l1.i(new pa.b_2(unmodifiableMap), 3, new l1.i(this.config, 15, this.session));
    }
}
