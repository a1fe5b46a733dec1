package d3;

import android.widget.Toast;

import com.peltato.console.R;
import com.peltato.console.model.response.ApiKeyCreated;
import com.peltato.console.presentation.more.ApiKeysFragment;

import app.avatar.ChatUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The new API key's copy row (kind 22, ApiKeysRenderer): copies the key's one-time token to the
 * clipboard, flagged as sensitive so the system does not show it in its preview, and says so.
 */
public final class RetryHandler implements Function0<Unit> {
    public final ApiKeysFragment fragment;
    public final int kind;
    public final ApiKeyCreated created;

    public RetryHandler(ApiKeysFragment fragment, int kind, ApiKeyCreated created) {
        this.fragment = fragment;
        this.kind = kind;
        this.created = created;
    }

    @Override
    public Unit invoke() {
        ChatUtilsKt.copyToClipboard(fragment.requireContext(), created.getToken(), true);
        Toast.makeText(fragment.requireContext(), R.string.copied, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
