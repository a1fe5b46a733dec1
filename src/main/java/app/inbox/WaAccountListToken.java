package app.inbox;

import com.peltato.console.model.response.WaAccount;

import java.util.List;

/** Type token capturing {@code List<? extends WaAccount>}. */
public final class WaAccountListToken extends t7.a_2<List<? extends WaAccount>> {

}
