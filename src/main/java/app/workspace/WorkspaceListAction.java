package app.workspace;

public final class WorkspaceListAction extends rb.l_2 implements qb.a_2 {
    public final WorkspaceBaseFragment fragment;
    public final int index;

    public WorkspaceListAction(WorkspaceBaseFragment workspaceBaseFragment, int i) {
        super(0);
        this.index = i;
        this.fragment = workspaceBaseFragment;
    }

    @Override
    public final Object a() {
        // Index 0 returns h(), 1 returns f(), and every other value, including negatives, returns
        // e().
        switch (index) {
            case 0:
                return this.fragment.W().h();
            case 1:
                return this.fragment.W().f();
            default:
                return this.fragment.W().e();
        }
    }
}
