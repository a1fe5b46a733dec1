/*
 * Click handler for the anti-phishing screen: type 0 navigates up through the fragment's
 * NavController, and any other type flips the fragment's codeRevealed flag and then calls
 * updateCodeDisplay.
 */
package app.account;

import android.view.View;

import com.peltato.console.presentation.account.AntiPhishingFragment;

public final class AntiPhishingClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 selects the toggle branch.
     */
    public final int type;
    public final AntiPhishingFragment fragment;

    public AntiPhishingClickListener(AntiPhishingFragment antiPhishingFragment, int i) {
        this.type = i;
        this.fragment = antiPhishingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).navigateUp();
                return;
            default:
                AntiPhishingFragment antiPhishingFragment = this.fragment;
                // The flag is flipped before updateCodeDisplay runs, so that call sees the new
                // value.
                antiPhishingFragment.codeRevealed = !antiPhishingFragment.codeRevealed;
                antiPhishingFragment.updateCodeDisplay();
                return;
        }
    }
}
