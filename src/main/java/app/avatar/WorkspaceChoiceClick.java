package app.avatar;

import android.view.View;

import com.peltato.console.R;

/**
 * Kind 0 opens workspace creation. Any other kind opens joining.
 */
public final class WorkspaceChoiceClick implements qb.l_2 {
    public final int kind;
    public final a6.s_2 dialog;
    public final v2.x_2 fragment;

    public WorkspaceChoiceClick(a6.s_2 accountAccessDialog, v2.x_2 baseFragment, int i) {
        this.kind = i;
        this.dialog = accountAccessDialog;
        this.fragment = baseFragment;
    }

    @Override
    public final Object k(Object obj) {
        int i = this.kind;
        View view = (View) obj;
        switch (i) {
            case 0:
                rb.k_2.e(view, "it");
                // The dialog is dismissed before navigating in both cases.
                this.dialog.dismiss();
                e0.e_2.o(this.fragment.W()).d(R.id.workspaceCreateFragment, null, null);
                break;
            default:
                rb.k_2.e(view, "it");
                this.dialog.dismiss();
                e0.e_2.o(this.fragment.W()).d(R.id.workspaceJoinFragment, null, null);
                break;
        }
        return cb.l_2.a;
    }
}
