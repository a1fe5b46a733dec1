/*
 * Builds the USDT totals part of a CRM panel section: invoke receives the section's row container
 * and calls addTotal for three totals of the profile, in a fixed order. addTotal asks the panel
 * builder for a detail row, labelled by a string resource, and appends it.
 */
package app.lambdas;

import android.widget.LinearLayout;

import com.peltato.console.R;
import com.peltato.console.model.response.CrmProfile;

import app.chatdetails.CrmPanelBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The CRM panel's USDT totals section (kind 26): the customer's available, settlement and credit
 * totals, each row only when the profile has it.
 */
public final class SectionLambda implements Function1 {
    public final CrmProfile profile;
    public final int kind;
    public final CrmPanelBuilder builder;

    public SectionLambda(CrmProfile profile, int kind, CrmPanelBuilder builder) {
        this.profile = profile;
        this.kind = kind;
        this.builder = builder;
    }

    @Override
    public Object invoke(Object parent) {
        // The argument must be the section's LinearLayout; any other view type throws
        // ClassCastException here.
        LinearLayout list = (LinearLayout) parent;
        addTotal(list, R.string.crm_available, profile.getAvailableUsdtTotal());
        addTotal(list, R.string.crm_settlement, profile.getSettlementUsdtTotal());
        addTotal(list, R.string.crm_credit_line, profile.getCreditUsdtTotal());
        return Unit.INSTANCE;
    }

    private void addTotal(LinearLayout list, int labelRes, String value) {
        if (value == null) {
            return;
        }
        // The label is resolved through the builder's own context before the row is built.
        list.addView(builder.detailRow(builder.context.getString(labelRes), false, value, null));
    }
}
