package app.chat;

import androidx.lifecycle.j1_2;

/**
 * Merged lambdas selected by {@code kind}: even kinds return {@code h()} of the lazily resolved owner,
 * odd kinds return its {@code f()} extras or {@code z2.a_2.b} when the owner does not provide them.
 */
public final class ViewModelLambda extends rb.Lambda implements qb.Function0 {
    /**
     * Any value outside 0 to 28 goes to the default branch, so negative kinds and kinds from 29 up
     * behave like the odd kinds.
     */
    public final int kind;
    /**
     * Typed as Object, but the only constructor sets it from a cb.Lazy, which is what lets every
     * branch cast it back without a check.
     */
    public final Object source;

    /**
     * The Lazy itself is stored, not its value, so the owner is not resolved until invoke runs.
     */
    public ViewModelLambda(cb.Lazy source, int kind) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    /**
     * The owner is read through getValue on every call. A value that is not a j1_2 throws
     * ClassCastException here, not at construction.
     */
    @Override // qb.Function0
    public final Object invoke() {
        // Every even case has the same body, and so does every odd case together with default. An
        // edit to one body that is not copied to its twins makes kinds that now behave alike
        // diverge.
        switch (kind) {
            case 0: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                // A null owner throws NullPointerException here, while the odd branches accept it.
                return owner.h();
            }
            case 1: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                // instanceof is false for null, so a null owner also takes the z2.a_2.b fallback
                // instead of throwing.
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                // Example: an owner that is a j1_2 but not a k_2 yields z2.a_2.b. One that is both
                // yields whatever its f() returns, including null.
                return factoryOwner != null ? factoryOwner.f() : z2.a_2.b;
            }
            case 2: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                return owner.h();
            }
            case 3: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : z2.a_2.b;
            }
            case 4: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                return owner.h();
            }
            case 5: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : z2.a_2.b;
            }
            case 6: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                return owner.h();
            }
            case 7: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : z2.a_2.b;
            }
            case 8: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                return owner.h();
            }
            case 9: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : z2.a_2.b;
            }
            case 10: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                return owner.h();
            }
            case 11: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : z2.a_2.b;
            }
            case 12: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                return owner.h();
            }
            case 13: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : z2.a_2.b;
            }
            case 14: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                return owner.h();
            }
            case 15: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : z2.a_2.b;
            }
            case 16: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                return owner.h();
            }
            case 17: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : z2.a_2.b;
            }
            case 18: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                return owner.h();
            }
            case 19: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : z2.a_2.b;
            }
            case 20: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                return owner.h();
            }
            case 21: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : z2.a_2.b;
            }
            case 22: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                return owner.h();
            }
            case 23: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : z2.a_2.b;
            }
            case 24: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                return owner.h();
            }
            case 25: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : z2.a_2.b;
            }
            case 26: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                return owner.h();
            }
            case 27: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : z2.a_2.b;
            }
            case 28: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                return owner.h();
            }
            // Reached for kind 29 and for every value outside 0 to 28.
            default: {
                j1_2 owner = (j1_2) ((cb.Lazy) source).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                return factoryOwner != null ? factoryOwner.f() : z2.a_2.b;
            }
        }
    }
}
