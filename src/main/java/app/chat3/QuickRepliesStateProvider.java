package app.chat3;

import com.peltato.console.presentation.chat.QuickRepliesFragment;

// Kind chooses which value of the fragment's W() result is supplied.
public final class QuickRepliesStateProvider extends rb.l_2 implements qb.a_2 {
    /**
     * Kind 0 returns h(), kind 1 returns f(), and any other kind returns e(). W() is called on
     * every request, not cached.
     */
    public final int kind;
    public final QuickRepliesFragment fragment;

    public QuickRepliesStateProvider(QuickRepliesFragment quickRepliesFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = quickRepliesFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return this.fragment.W().h();
            case 1:
                return this.fragment.W().f();
            default:
                return this.fragment.W().e();
        }
    }
}
