/*
 * Shows a list of countries in a RecyclerView, one row each, and reports a tapped row's country
 * through the click handler. onCreateViewHolder inflates the same row layout whatever the view
 * type. onBindViewHolder fills that row from items at the given position. The label joins the flag
 * and the locale-aware name, and the sub line holds the region and dialling code. The check shows
 * only on the row whose country equals selected.
 */
package app.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat2.Country;
import app.listeners.ClickActions;
import app.ui.binding.OptionRowBinding;
import app.workspace.ClickHandler;
import com.peltato.console.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Binds one row per country — flag, name, dialling code and a check on the selected one.
 */
public final class CountryCodeAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final Locale locale;
    public final Country selected;
    public final ClickHandler onSelect;
    /**
     * Starts as an empty list, so no rows show until a list of Country objects is assigned; each
     * element is cast to Country when bound.
     */
    public List items;

    public CountryCodeAdapter(LayoutInflater layoutInflater, Locale locale, Country country, ClickHandler clickHandler) {
        this.inflater = layoutInflater;
        this.locale = locale;
        this.selected = country;
        this.onSelect = clickHandler;
        this.items = kotlin.collections.CollectionsKt.emptyList();
    }

    @Override public final int getItemCount() {
        return this.items.size();
    }

    @Override public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, final int position) {
        String displayName;
        AccountEvent accountEvent = (AccountEvent) holder;
        final Country country = (Country) this.items.get(position);
        OptionRowBinding optionRowBinding = accountEvent.binding;
        final View root = optionRowBinding.root;
        final TextView sub = optionRowBinding.sub;
        Context context = root.getContext();
        // Each letter of the region code maps to its regional indicator symbol, which together form the flag.
        String region = country.region;
        ArrayList<String> flagParts = new ArrayList<>(region.length());
        for (int index = 0; index < region.length(); index++) {
            // For example, 'A' is 65 and 65 + 127397 = 127462, which lies above 0xFFFF, so
            // Character.toChars returns a surrogate pair and the code keeps a char array rather
            // than one char.
            char[] chars = Character.toChars(region.charAt(index) + 127397);
            flagParts.add(new String(chars));
        }
        String flag = kotlin.collections.CollectionsKt.joinToString(flagParts, "", "", "", -1, "...", null);
        displayName = country.displayName(this.locale);
        TextView textView = optionRowBinding.label;
        textView.setText(context.getString(R.string.joined_with_dot, flag, displayName));

        sub.setVisibility(0);
        sub.setText(context.getString(R.string.dial_code_format, country.region, country.dialCode));
        // Text direction 3 is left-to-right, so the region and code keep their order under a
        // right-to-left locale.
        sub.setTextDirection(3);
        // Unselected rows use 4 (invisible) rather than 8 (gone), so the check keeps its space and
        // labels stay aligned; a null selected equals no country, so every check is hidden.
        optionRowBinding.check.setVisibility(!country.equals(this.selected) ? 4 : 0);
        // Set on every bind, so a recycled row reports the country it now shows and not the one it
        // showed before.
        root.setOnClickListener(new ClickActions(this, 6, country));
    }

    @Override public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AccountEvent(OptionRowBinding.inflate(this.inflater, viewGroup, false));
    }

    /**
     * One country row's holder. It keeps the name the adapter's code gives it, which inside this
     * class stands before the package's AccountEvent (the password-reset error events).
     */
    public static final class AccountEvent extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public final OptionRowBinding binding;

        public AccountEvent(OptionRowBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
