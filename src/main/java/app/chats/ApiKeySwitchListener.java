/*
 * Queues an enable or disable request for one API key when its switch is flipped. Each instance is
 * bound to one fragment and one key. On every checked change it gets the fragment's view model and
 * registers an AuthFlowContinuation under the key's id. That continuation is built from the view
 * model, the key and the new checked value.
 */
package app.chats;

import android.widget.CompoundButton;

import com.peltato.console.model.response.ApiKeyInfo;
import com.peltato.console.presentation.more.ApiKeysFragment;

import app.auth.AuthFlowContinuation;
import app.avatar.SendViewModel;

public final class ApiKeySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ApiKeysFragment fragment;
    public final ApiKeyInfo keyInfo;

    public ApiKeySwitchListener(ApiKeysFragment apiKeysFragment, ApiKeyInfo apiKeyInfo) {
        this.fragment = apiKeysFragment;
        this.keyInfo = apiKeyInfo;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SendViewModel createViewModel = this.fragment.createViewModel();
        ApiKeyInfo apiKeyInfo = this.keyInfo;
        // The key id is the same value the renderer looks up in pendingKeyIds to disable a row's
        // switch.
        createViewModel.addPendingKey(apiKeyInfo.getId(), new AuthFlowContinuation(createViewModel, apiKeyInfo, z, null, 3));
    }
}
