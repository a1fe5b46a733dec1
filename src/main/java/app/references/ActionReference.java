package app.references;

/**
 * The bound no-argument action references of confirm sheets ({@link c.a0_2}, whose case id picks
 * the action) under the name the anti-phishing collector builds them by.
 */
public final class ActionReference extends c.a0_2 {
    public ActionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int classId) {
        super(arity, receiver, owner, name, signature, flags, extraFlags, classId);
    }
}
