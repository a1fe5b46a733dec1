/*
 * Fills one CRM section of the chat details panel. invoke receives the section's LinearLayout,
 * walks the stored items and appends one row or card per item, built through the shared
 * CrmPanelBuilder's helpers. The kind chosen at construction picks the section and so decides how
 * each element is read: 0 statistics, 1 orders, 2 exchange orders, 3 rate subscriptions, 4 deposit
 * accounts, 5 deposit addresses, 6 pending totals, and any other value balance cards. Most missing
 * text fields become empty strings so rows still render, and every case returns Unit.INSTANCE as
 * the Function1 result.
 */
package app.chatdetails;

import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltato.console.R;
import com.peltato.console.model.response.CrmBalance;
import com.peltato.console.model.response.CrmBalanceMovement;
import com.peltato.console.model.response.CrmDepositAccount;
import com.peltato.console.model.response.CrmDepositAddress;
import com.peltato.console.model.response.CrmExchangeOrder;
import com.peltato.console.model.response.CrmOrder;
import com.peltato.console.model.response.CrmPending;
import com.peltato.console.model.response.CrmRateSubscription;
import com.peltato.console.model.response.CrmStatistic;

import java.util.List;

import app.chat2.DateFormats;
import app.avatar.ChatUtilsKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import strings.StringUtils;

public final class CrmSectionRenderer implements Function1 {
    /**
     * Picks the branch in invoke. It must match the element type of items, because each branch
     * casts the elements to its own model class and a mismatch throws ClassCastException while
     * iterating.
     */
    public final int kind;
    public final CrmPanelBuilder builder;
    /**
     * Rows are appended in the list's iteration order, and an empty list adds nothing to the
     * section.
     */
    public final List items;

    public CrmSectionRenderer(List items, CrmPanelBuilder builder, int kind) {
        this.kind = kind;
        this.items = items;
        this.builder = builder;
    }

    @Override
    public final Object invoke(Object arg) {
        // Every branch first casts the argument to LinearLayout and rejects null before touching
        // items, so a null container fails with an exception that names the parameter.
        switch (this.kind) {
            case 0:
                LinearLayout statisticsList = (LinearLayout) arg;
                Intrinsics.checkNotNullParameter(statisticsList, "it");
                for (CrmStatistic crmStatistic : (Iterable<CrmStatistic>) this.items) {
                    String type = crmStatistic.getType();
                    if (type == null) {
                        type = "";
                    }
                    // Currency and channel code are combined by the builder's currencyLabel
                    // helper, which the pending and balance sections also use.
                    String currencyLabel = CrmPanelBuilder.currencyLabel(crmStatistic.getCurrency(), crmStatistic.getChannelCode());
                    Integer count = crmStatistic.getCount();
                    // The title is type, label and count. For example, type "DEPOSIT" with count 3
                    // gives "DEPOSIT <label> × 3". A null count shows 0 and a null type leaves a
                    // leading space. The amount and URL go to detailRow as they are, nulls
                    // included.
                    statisticsList.addView(this.builder.detailRow(type + " " + currencyLabel + " × " + (count != null ? count.intValue() : 0), false, crmStatistic.getAmount(), crmStatistic.getUrl()));
                }
                return Unit.INSTANCE;
            case 1:
                LinearLayout ordersList = (LinearLayout) arg;
                Intrinsics.checkNotNullParameter(ordersList, "it");
                for (CrmOrder crmOrder : (Iterable<CrmOrder>) this.items) {
                    String orderNo = crmOrder.getOrderNo();
                    if (orderNo == null) {
                        orderNo = "";
                    }
                    // Unlike the text fields, the creation time gets no empty default here, so a
                    // null value is left to formatDate.
                    String createdAt = DateFormats.formatDate(crmOrder.getCreatedAt());
                    String amount = crmOrder.getAmount();
                    if (amount == null) {
                        amount = "";
                    }
                    String currency = crmOrder.getCurrency();
                    if (currency == null) {
                        currency = "";
                    }
                    // Amount, a space and currency go through StringUtils.join to form the third
                    // argument, and status and URL are passed through. The last argument is true
                    // here, while the exchange section passes false.
                    ordersList.addView(this.builder.orderRow(orderNo, createdAt, StringUtils.join(amount, " ", currency), crmOrder.getStatus(), crmOrder.getUrl(), true));
                }
                return Unit.INSTANCE;
            case 2:
                LinearLayout exchangeList = (LinearLayout) arg;
                Intrinsics.checkNotNullParameter(exchangeList, "it");
                for (CrmExchangeOrder crmExchangeOrder : (Iterable<CrmExchangeOrder>) this.items) {
                    String baseAmount = crmExchangeOrder.getBaseAmount();
                    if (baseAmount == null) {
                        baseAmount = "";
                    }
                    String baseCurrency = crmExchangeOrder.getBaseCurrency();
                    if (baseCurrency == null) {
                        baseCurrency = "";
                    }
                    String quoteAmount = crmExchangeOrder.getQuoteAmount();
                    if (quoteAmount == null) {
                        quoteAmount = "";
                    }
                    String quoteCurrency = crmExchangeOrder.getQuoteCurrency();
                    if (quoteCurrency == null) {
                        quoteCurrency = "";
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append(baseAmount);
                    sb.append(" ");
                    sb.append(baseCurrency);
                    sb.append(" → ");
                    sb.append(quoteAmount);
                    // Before this call the builder holds, for example, "100 USDT → 92", and
                    // joinBuilder is given a space and "EUR" to finish the title.
                    String title = StringUtils.joinBuilder(sb, " ", quoteCurrency);
                    String exchangeRate = crmExchangeOrder.getExchangeRate();
                    if (exchangeRate == null) {
                        exchangeRate = "";
                    }
                    // The subtitle puts the rate first: rate 0.92 gives "@ 0.92 · " followed by
                    // the formatted date. The status takes the third argument, the fourth is null
                    // and the final flag is false.
                    exchangeList.addView(this.builder.orderRow(title, "@ " + exchangeRate + " · " + DateFormats.formatDate(crmExchangeOrder.getCreatedAt()), crmExchangeOrder.getStatus(), null, crmExchangeOrder.getUrl(), false));
                }
                return Unit.INSTANCE;
            case 3:
                LinearLayout ratesList = (LinearLayout) arg;
                Intrinsics.checkNotNullParameter(ratesList, "it");
                for (CrmRateSubscription crmRateSubscription : (Iterable<CrmRateSubscription>) this.items) {
                    // Each subscription becomes side, base and quote. For example, BUY, USDT and
                    // EUR give "BUY USDT/EUR". Null parts leave their separators, so all nulls
                    // yield " /".
                    StringBuilder pairBuilder = new StringBuilder();
                    String side = crmRateSubscription.getSide();
                    if (side == null) {
                        side = "";
                    }
                    pairBuilder.append(side);
                    pairBuilder.append(" ");
                    String baseCurrency = crmRateSubscription.getBaseCurrency();
                    if (baseCurrency == null) {
                        baseCurrency = "";
                    }
                    pairBuilder.append(baseCurrency);
                    pairBuilder.append("/");
                    String quoteCurrency = crmRateSubscription.getQuoteCurrency();
                    if (quoteCurrency == null) {
                        quoteCurrency = "";
                    }
                    pairBuilder.append(quoteCurrency);
                    String pair = pairBuilder.toString();
                    String rate = crmRateSubscription.getRate();
                    // A missing rate shows as a dash rather than an empty value, and the URL
                    // argument is null for every rate row.
                    ratesList.addView(this.builder.detailRow(pair, false, rate != null ? rate : "—", null));
                }
                return Unit.INSTANCE;
            case 4:
                LinearLayout accountsList = (LinearLayout) arg;
                Intrinsics.checkNotNullParameter(accountsList, "it");
                for (CrmDepositAccount crmDepositAccount : (Iterable<CrmDepositAccount>) this.items) {
                    StringBuilder accountBuilder = new StringBuilder();
                    String currency = crmDepositAccount.getCurrency();
                    if (currency == null) {
                        currency = "";
                    }
                    accountBuilder.append(currency);
                    accountBuilder.append(" · ");
                    String bankName = crmDepositAccount.getBankName();
                    if (bankName == null) {
                        bankName = "";
                    }
                    accountBuilder.append(bankName);
                    accountBuilder.append(" ");
                    String accountNumber = crmDepositAccount.getAccountNumber();
                    if (accountNumber == null) {
                        accountNumber = "";
                    }
                    accountBuilder.append(accountNumber);
                    // For example, currency EUR, bank name Alpha and number 123 give "EUR · Alpha
                    // 123". Null parts leave their separators in place.
                    String accountLine = accountBuilder.toString();
                    String accountName = crmDepositAccount.getAccountName();
                    // The account name is the value, or empty when null. Accounts pass false as
                    // valueRow's third argument, while deposit addresses pass true.
                    accountsList.addView(this.builder.valueRow(accountLine, accountName != null ? accountName : "", false));
                }
                return Unit.INSTANCE;
            case 5:
                LinearLayout addressesList = (LinearLayout) arg;
                Intrinsics.checkNotNullParameter(addressesList, "it");
                for (CrmDepositAddress crmDepositAddress : (Iterable<CrmDepositAddress>) this.items) {
                    String addressCurrency = crmDepositAddress.getCurrency();
                    if (addressCurrency == null) {
                        addressCurrency = "";
                    }
                    String chain = crmDepositAddress.getChain();
                    // The title is the currency and chain joined with " · " through
                    // StringUtils.join, and a null chain becomes empty.
                    String title = StringUtils.join(addressCurrency, " · ", chain != null ? chain : "");
                    String address = crmDepositAddress.getAddress();
                    // The address is the value, or empty when null.
                    addressesList.addView(this.builder.valueRow(title, address != null ? address : "", true));
                }
                return Unit.INSTANCE;
            case 6:
                LinearLayout pendingList = (LinearLayout) arg;
                Intrinsics.checkNotNullParameter(pendingList, "it");
                for (CrmPending crmPending : (Iterable<CrmPending>) this.items) {
                    String currencyLabel = CrmPanelBuilder.currencyLabel(crmPending.getCurrency(), crmPending.getChannelCode());
                    Integer count = crmPending.getCount();
                    // Built like a statistics row but with no type: the label, " × " and the
                    // count, which is 0 when null. The total is the amount and the URL is passed
                    // through.
                    pendingList.addView(this.builder.detailRow(currencyLabel + " × " + (count != null ? count.intValue() : 0), false, crmPending.getTotal(), crmPending.getUrl()));
                }
                return Unit.INSTANCE;
            default:
                LinearLayout balancesList = (LinearLayout) arg;
                Intrinsics.checkNotNullParameter(balancesList, "parent");
                for (CrmBalance crmBalance : (Iterable<CrmBalance>) this.items) {
                    // Each balance gets its own card. All of the card's rows are added to it
                    // before the card itself joins the section.
                    LinearLayout card = this.builder.createContainer(2);
                    // 8 dp on every side, converted to pixels with the card's context so the
                    // padding follows screen density.
                    int paddingLeft = ChatUtilsKt.dpToPx(card.getContext(), 8);
                    int paddingTop = ChatUtilsKt.dpToPx(card.getContext(), 8);
                    int paddingRight = ChatUtilsKt.dpToPx(card.getContext(), 8);
                    card.setPadding(paddingLeft, paddingTop, paddingRight, ChatUtilsKt.dpToPx(card.getContext(), 8));
                    card.setBackgroundResource(R.drawable.bg_rounded_8);
                    // The tint color is resolved from R.color.muted through the card's context and
                    // applied to the rounded background set just above.
                    card.setBackgroundTintList(ColorStateList.valueOf(card.getContext().getColor(R.color.muted)));
                    // The header row holds the emphasized currency label, the available amount
                    // and, when linkIcon gives one, a link icon, in that order.
                    ViewGroup headerRow = this.builder.newRow();
                    TextView currencyView = this.builder.textView(CrmPanelBuilder.currencyLabel(crmBalance.getCurrency(), crmBalance.getChannelCode()), 12.0f, R.color.foreground, true);
                    CrmPanelBuilder.emphasize(currencyView);
                    headerRow.addView(currencyView);
                    String available = crmBalance.getAvailable();
                    if (available == null) {
                        available = "";
                    }
                    TextView availableView = this.builder.textView(available, 12.0f, R.color.foreground, true);
                    // "tnum" turns on tabular figures, so every digit has the same width and
                    // amounts line up from card to card.
                    availableView.setFontFeatureSettings("tnum");
                    headerRow.addView(availableView);
                    // A null result from linkIcon leaves the header without an icon.
                    ImageView linkView = this.builder.linkIcon(crmBalance.getUrl());
                    if (linkView != null) {
                        headerRow.addView(linkView);
                    }
                    card.addView(headerRow);
                    String opening = crmBalance.getOpening();
                    // The opening, withdraw, exchange, frozen, settlement and USDT rows appear
                    // only when their value is non-null. The pending deposit row below is always
                    // added.
                    if (opening != null) {
                        String openingLabel = card.getContext().getString(R.string.crm_opening);
                        Intrinsics.checkNotNullExpressionValue(openingLabel, "getString(...)");
                        card.addView(this.builder.detailRow(openingLabel, true, opening, null));
                    }
                    // A null movements list is treated as empty, so the loop adds no rows.
                    Iterable movements = crmBalance.getMovements();
                    if (movements == null) {
                        movements = EmptyList.INSTANCE;
                    }
                    for (CrmBalanceMovement crmBalanceMovement : (Iterable<CrmBalanceMovement>) movements) {
                        String label = crmBalanceMovement.getLabel();
                        card.addView(this.builder.detailRow(label != null ? label : "", true, crmBalanceMovement.getAmount(), null));
                    }
                    String pendingDepositLabel = card.getContext().getString(R.string.crm_pending_deposit);
                    Intrinsics.checkNotNullExpressionValue(pendingDepositLabel, "getString(...)");
                    // This row is added unconditionally: a balance with a null pending amount
                    // still gets a pending deposit row, and the null is passed on to detailRow.
                    card.addView(this.builder.detailRow(pendingDepositLabel, true, crmBalance.getPending(), crmBalance.getPendingDepositUrl()));
                    String pendingWithdraw = crmBalance.getPendingWithdraw();
                    if (pendingWithdraw != null) {
                        String pendingWithdrawLabel = card.getContext().getString(R.string.crm_pending_withdraw);
                        Intrinsics.checkNotNullExpressionValue(pendingWithdrawLabel, "getString(...)");
                        card.addView(this.builder.detailRow(pendingWithdrawLabel, true, pendingWithdraw, crmBalance.getPendingWithdrawUrl()));
                    }
                    String pendingExchange = crmBalance.getPendingExchange();
                    if (pendingExchange != null) {
                        String pendingExchangeLabel = card.getContext().getString(R.string.crm_pending_exchange);
                        Intrinsics.checkNotNullExpressionValue(pendingExchangeLabel, "getString(...)");
                        card.addView(this.builder.detailRow(pendingExchangeLabel, true, pendingExchange, crmBalance.getPendingExchangeUrl()));
                    }
                    String frozen = crmBalance.getFrozen();
                    if (frozen != null) {
                        // An empty or zero frozen amount is not shown.
                        if (frozen.length() <= 0 || frozen.equals("0")) {
                            // For example, "0" and "" are dropped, but "0.00" is shown, because
                            // only the exact string "0" counts as zero.
                            frozen = null;
                        }
                        if (frozen != null) {
                            String frozenLabel = card.getContext().getString(R.string.crm_frozen);
                            Intrinsics.checkNotNullExpressionValue(frozenLabel, "getString(...)");
                            card.addView(this.builder.detailRow(frozenLabel, true, frozen, null));
                        }
                    }
                    String settlement = crmBalance.getSettlement();
                    if (settlement != null) {
                        String settlementLabel = card.getContext().getString(R.string.crm_settle_bal);
                        Intrinsics.checkNotNullExpressionValue(settlementLabel, "getString(...)");
                        card.addView(this.builder.detailRow(settlementLabel, true, settlement, null));
                    }
                    // The USDT equivalent row comes last, so when present it ends the card.
                    String availableUsdt = crmBalance.getAvailableUsdt();
                    if (availableUsdt != null) {
                        String approxUsdtLabel = card.getContext().getString(R.string.crm_approx_usdt);
                        Intrinsics.checkNotNullExpressionValue(approxUsdtLabel, "getString(...)");
                        card.addView(this.builder.detailRow(approxUsdtLabel, true, availableUsdt, null));
                    }
                    balancesList.addView(card);
                }
                return Unit.INSTANCE;
        }
    }
}
