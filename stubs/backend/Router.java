package backend;

import java.util.ArrayList;
import java.util.List;

/** Matches a method and a path under /api/ to a handler; "{name}" segments become path parameters. */
public final class Router {
    /** A handler's answer becomes the JSON body of a 200 (a JsonElement as it is, any other object through Gson). */
    public interface Handler {
        Object handle(Call call);
    }

    private record Route(String method, String[] segments, boolean open, Handler handler) {
    }

    private final List<Route> routes = new ArrayList<>();

    /** A route that needs a signed-in session. */
    public void add(String method, String path, Handler handler) {
        routes.add(new Route(method, path.split("/"), false, handler));
    }

    /** A route that needs no session (sign-in, registration, the release check). */
    public void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path.split("/"), true, handler));
    }

    Object dispatch(Call call, String method, String path) {
        String[] parts = path.split("/");
        boolean pathKnown = false;
        Route best = null;
        for (Route r : routes) {
            if (!matches(r.segments, parts)) continue;
            pathKnown = true;
            // a fixed segment wins over a parameter: accounts/{id}/messages/outbound/stats before .../{sendId}
            if (r.method.equals(method) && (best == null || params(r) < params(best))) best = r;
        }
        if (best == null) {
            if (pathKnown) throw new ApiError(405, "Method Not Allowed", method + " " + path);
            throw ApiError.notFound("No route " + method + " " + path);
        }
        for (int i = 0; i < parts.length; i++) {
            String seg = best.segments[i];
            if (seg.startsWith("{")) {
                call.params.put(seg.substring(1, seg.length() - 1), okhttp3.HttpUrl.parse("http://x/" + parts[i]).pathSegments().get(0));
            }
        }
        if (!best.open) call.session();
        return best.handler.handle(call);
    }

    private static int params(Route r) {
        int n = 0;
        for (String s : r.segments) if (s.startsWith("{")) n++;
        return n;
    }

    private static boolean matches(String[] pattern, String[] parts) {
        if (pattern.length != parts.length) return false;
        for (int i = 0; i < pattern.length; i++) {
            if (!pattern[i].startsWith("{") && !pattern[i].equals(parts[i])) return false;
        }
        return true;
    }
}
