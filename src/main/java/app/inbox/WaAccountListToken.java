package app.inbox;

import com.peltato.console.model.response.WaAccount;

import java.util.List;

/** Type token capturing {@code List<? extends WaAccount>}. */
public final class WaAccountListToken extends com.google.gson.reflect.TypeToken<List<? extends WaAccount>> {

}
