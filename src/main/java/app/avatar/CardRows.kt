/*
 * Builds settings-style pages by inflating row layouts into a vertical LinearLayout, either
 * straight into container or into a card body returned by addCard. Most public methods pass the
 * shared inflater to private builders. Each builder inflates a layout with its parent for layout
 * params, attaches it, fills its texts, hides views whose optional value is null, and returns the
 * binding so callers can restyle or read it. nextFieldIndex is the only mutable state: it hands
 * out saved-state ids to text fields in creation order, so clear() must run before a page is
 * rebuilt. The companion exposes static forms, with the receiver first, for the Java pages.
 */
package app.avatar

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.ui.binding.AccountBinding
import app.ui.binding.FactRowBinding
import app.ui.binding.FieldRowBinding
import app.ui.binding.ItemActionBinding
import app.ui.binding.ListItemBinding
import app.ui.binding.SectionCardBinding
import app.ui.binding.ShotItemBinding
import app.ui.binding.SingleRowBinding
import app.ui.views.attachClick
import com.peltato.console.R

/**
 * inflater and container are public so that the companion's addNotice can inflate into the same
 * page.
 */
class CardRows(
    val inflater: LayoutInflater,
    val container: LinearLayout
) {
    /**
     * Counts the text fields added since the last clear() and serves as the index into
     * pageFieldIds; it keeps growing past the array's size, and from then on fields get no id.
     */
    var nextFieldIndex = 0

    /**
     * Empties the page and restarts field numbering, so a rebuilt page hands out page_field_0
     * onward again and each field gets back the id its state was saved under; without the reset, a
     * rebuilt page's fields would take later ids or none.
     */
    fun clear() {
        container.removeAllViews()
        nextFieldIndex = 0
    }

    /**
     * Inflates a section card into container and returns its body; rows built with a card or
     * layout argument go there, while the methods without a target add directly to container.
     */
    fun addCard(): LinearLayout = SectionCardBinding.inflate(inflater, container).body

    fun addSectionHeader(text: String) = addHeader(container, inflater, text)

    fun addFootnote(text: String) = addFootnote(container, inflater, text)

    /**
     * Restyles the footnote after it is attached: muted color, 15sp text, and no top padding,
     * while the other three sides keep their padding.
     */
    fun addMutedFootnote(text: String) {
        addFootnote(text).apply {
            val ctx = context
            setTextColor(ctx.getColor(R.color.muted_foreground))
            setTextSize(15f)
            setPadding(paddingLeft, 0, paddingRight, paddingBottom)
        }
    }

    /**
     * Adds a full-width blank view whose height is heightDp converted by dpToPx, so addSpacer(16)
     * leaves a 16dp gap.
     */
    fun addSpacer(heightDp: Int) {
        container.addView(
            View(container.context),
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                container.context.dpToPx(heightDp)
            )
        )
    }

    fun addInlineNotice(
        notice: Notice,
        action: (() -> Unit)? = null
    ): ItemActionBinding = addStatusRow(container, inflater, notice, action)

    /**
     * An icon row whose icon tint is set to the brand color after addNavRow has set the muted
     * tint; apply runs afterwards, so the brand tint wins.
     */
    fun addBrandRow(
        layout: LinearLayout,
        label: String,
        iconRes: Int,
        subtitle: String?,
        action: () -> Unit
    ) = addIconRow(layout, inflater, label, iconRes, subtitle, action).apply {
        icon.imageTintList = ColorStateList.valueOf(container.context.getColor(R.color.brand))
    }

    fun addHeadCard() = addHead(container, inflater)

    /** A head card for an account (avatar, name, phone, status pill), under the region page's name. */
    fun addAccountCard(): AccountBinding = addHead(container, inflater)

    /** A head card (avatar, name, line, pill and stats), under the member page's name for [addHeadCard]. */
    fun headerBinding(): AccountBinding = addHead(container, inflater)

    /**
     * Appends one stat tile to a head card returned by addHeadCard, addAccountCard or
     * headerBinding; see addTile for the spacing between tiles.
     */
    fun addStatTile(tile: AccountBinding, label: String, value: String) {
        addTile(tile, label, value)
    }

    fun addNavRow(
        card: ViewGroup,
        label: String,
        value: String? = null,
        iconRes: Int? = null,
        subtitle: CharSequence? = null,
        trailingIconRes: Int? = null,
        action: (() -> Unit)? = null
    ) = addNavRow(card, inflater, label, value, iconRes, subtitle, trailingIconRes, action)

    /**
     * A nav row with no value and with its label and icon in the danger color. An action is always
     * passed here, so addNavRow shows the trailing icon; this method then hides it.
     */
    fun addDangerRow(
        layout: LinearLayout,
        label: String,
        iconRes: Int? = null,
        subtitle: String? = null,
        action: () -> Unit
    ) {
        addNavRow(layout, inflater, label, null, iconRes, subtitle, null, action).apply {
            val danger = container.context.getColor(R.color.danger)
            this.label.setTextColor(danger)
            icon.imageTintList = ColorStateList.valueOf(danger)
            trailingIcon.visibility = View.GONE
        }
    }

    fun addTextField(
        label: String,
        hint: String? = null
    ): FieldRowBinding = addTextField(container, inflater, label, hint)

    fun addSwitchRow(
        layout: LinearLayout,
        label: String,
        subtitle: String,
        checked: Boolean,
        enabled: Boolean,
        onCheckedChange: (Boolean) -> Unit
    ) = addSwitch(layout, inflater, label, subtitle, checked, enabled, onCheckedChange)

    /** [addSwitchRow] for a merged click lambda handed in from Java, which takes the new state. */
    fun addSwitchRow(
        layout: LinearLayout,
        label: String,
        subtitle: String,
        checked: Boolean,
        enabled: Boolean,
        onCheckedChange: app.ui.handlers.ActionLambda
    ) = addSwitchRow(layout, label, subtitle, checked, enabled) { onCheckedChange(it) }

    fun addBlockRow(
        layout: LinearLayout,
        label: String,
        value: String,
        subtitle: String? = null
    ) = addBlockRow(layout, inflater, label, value, subtitle)

    fun addFactRow(card: ViewGroup, label: String?, value: String, subtitle: String?) =
        addFactRow(card, inflater, label, value, subtitle)

    /**
     * Looks up a required child by id and throws with the resource name when the inflated layout
     * lacks it, so a layout missing an expected view fails while the row is built rather than with
     * a null later.
     */
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Inflates item_block_row into the given layout and wraps its label, subtitle and value in a
     * SingleRowBinding; the root must be a LinearLayout or the cast fails, and a null subtitle
     * leaves the subtitle view gone.
     */
    private fun addBlockRow(
        container: LinearLayout,
        inflater: LayoutInflater,
        label: String,
        value: String,
        subtitle: String? = null
    ): SingleRowBinding {
        val view = inflater.inflate(R.layout.item_block_row, container, false)
        container.addView(view)
        val tvLabel = view.requireChild<TextView>(R.id.tvLabel)
        val tvSub = view.requireChild<TextView>(R.id.tvSub)
        val tvValue = view.requireChild<TextView>(R.id.tvValue)
        val binding = SingleRowBinding(view as LinearLayout, tvLabel, tvSub, tvValue)
        tvLabel.text = label
        tvValue.text = value
        tvSub.text = subtitle
        tvSub.isVisible = subtitle != null
        return binding
    }

    /**
     * Same shape as addBlockRow but with item_fact_row and a FactRowBinding; it takes any
     * ViewGroup as parent and accepts a null label.
     */
    private fun addFactRow(
        card: ViewGroup,
        inflater: LayoutInflater,
        label: String?,
        value: String,
        subtitle: String?
    ): FactRowBinding {
        // Inflating with the parent but without attaching gives the view layout params from card;
        // the explicit addView on the next line appends it after any rows already there.
        val view = inflater.inflate(R.layout.item_fact_row, card, false)
        card.addView(view)
        val tvLabel = view.requireChild<TextView>(R.id.tvLabel)
        val tvSub = view.requireChild<TextView>(R.id.tvSub)
        val tvValue = view.requireChild<TextView>(R.id.tvValue)
        val binding = FactRowBinding(view as LinearLayout, tvLabel, tvSub, tvValue)
        tvLabel.text = label
        tvValue.text = value
        tvSub.text = subtitle
        tvSub.isVisible = subtitle != null
        return binding
    }

    private fun addNavRow(
        target: ViewGroup,
        inflater: LayoutInflater,
        label: String,
        value: String? = null,
        iconRes: Int? = null,
        subtitle: CharSequence? = null,
        trailingIconRes: Int? = null,
        action: (() -> Unit)? = null
    ): ListItemBinding {
        val view = inflater.inflate(R.layout.item_nav_row, target, false)
        target.addView(view)
        val binding = ListItemBinding.bind(view)
        // The icon shows only when iconRes is given and is always tinted muted; addBrandRow and
        // addDangerRow replace that tint afterwards.
        binding.icon.apply {
            isVisible = iconRes != null
            iconRes?.let(::setImageResource)
            imageTintList =
                ColorStateList.valueOf(container.context.getColor(R.color.muted_foreground))
        }
        binding.label.text = label
        binding.subtitle.text = subtitle
        binding.subtitle.isVisible = subtitle != null
        binding.value.text = value
        binding.value.isVisible = value != null
        if (trailingIconRes != null) {
            binding.trailingIcon.setImageResource(trailingIconRes)
        }
        // The trailing icon shows for any clickable row, keeping the layout's own image when
        // trailingIconRes is null, and also for a custom icon without an action; a value-only row
        // with neither gets no trailing icon.
        binding.trailingIcon.isVisible = action != null || trailingIconRes != null
        // Rows without an action lose their background and clickability, so they give no touch
        // feedback.
        if (action != null) {
            binding.root.attachClick { action() }
        } else {
            binding.root.background = null
            binding.root.isClickable = false
        }
        return binding
    }

    /**
     * Adds a labelled input straight to the target, with the hint shown only when given, and
     * assigns the input a page-level id by creation order.
     */
    private fun addTextField(
        target: ViewGroup,
        inflater: LayoutInflater,
        label: String,
        hint: String? = null
    ): FieldRowBinding {
        val view = inflater.inflate(R.layout.item_text_field, target, false)
        target.addView(view)
        val binding = FieldRowBinding.bind(view)
        binding.labelText.text = label
        binding.hintText.text = hint
        binding.hintText.isVisible = hint != null
        // Only the first fields get fixed ids; the rest don't save their state.
        val fieldId = pageFieldIds.getOrNull(nextFieldIndex++)
        // With eight ids, a page of ten fields gives indices 0 to 7 the ids page_field_0 to
        // page_field_7, while the ninth and tenth get null from getOrNull and are left out of
        // saved state. Saved view state is keyed by id, so distinct ids keep one field's restored
        // text from landing in another.
        if (fieldId != null) {
            binding.input.id = fieldId
        } else {
            binding.input.isSaveEnabled = false
        }
        return binding
    }

    /**
     * Adds a switch row; the binding's loosely typed views are cast to their switch-row types, and
     * the casts throw if the layout gives them other types.
     */
    private fun addSwitch(
        target: ViewGroup,
        inflater: LayoutInflater,
        label: String,
        subtitle: String,
        checked: Boolean,
        enabled: Boolean,
        onCheckedChange: (Boolean) -> Unit
    ): ShotItemBinding {
        val view = inflater.inflate(R.layout.item_switch_value_row, target, false)
        target.addView(view)
        return ShotItemBinding.bind(view).apply {
            // The binding is shared with other layouts and types these loosely; in the switch row
            // they are the label, the subtitle and the switch.
            val content = this.content as TextView
            val extra = this.extra as TextView
            val control = this.control as CompoundButton
            content.text = label
            extra.text = subtitle
            // The checked state is set before the listener is installed, so the initial value does
            // not call onCheckedChange.
            control.isChecked = checked
            control.isEnabled = enabled
            // The switch is described by the row's label, so accessibility services read the same
            // text for it.
            control.contentDescription = label
            control.setOnCheckedChangeListener { _, isChecked -> onCheckedChange(isChecked) }
            // A click on container flips the switch only while it is enabled; toggle() goes
            // through the checked-change listener, so onCheckedChange gets the new state just as
            // for a direct tap.
            container.setOnClickListener {
                control.isEnabled.takeIf { it }?.let { control.toggle() }
            }
        }
    }

    /**
     * Inflates an item_stat_tile into the head card's stats layout and fills its label and value.
     */
    private fun addTile(
        binding: AccountBinding,
        label: String,
        value: String
    ) {
        val stats = binding.layout
        val view = inflater.inflate(R.layout.item_stat_tile, stats, false)
        stats.addView(view)
        val tvLabel = view.requireChild<TextView>(R.id.tvLabel)
        val tvValue = view.requireChild<TextView>(R.id.tvValue)
        val tile = view as LinearLayout
        tvLabel.text = label
        tvValue.text = value
        // Every tile after the first gets an 8dp start margin, so the first tile sits flush and
        // the rest are spaced apart. With three tiles, childCount is 1, 2 and 3 after each add, so
        // only the second and third tiles get the margin.
        if (stats.childCount > 1) {
            (tile.layoutParams as LinearLayout.LayoutParams).marginStart =
                container.context.dpToPx(8)
        }
    }

    /**
     * Inflates the head card and binds its stats layout and five text views into an
     * AccountBinding; it fills nothing, so callers set the texts and add tiles through
     * addStatTile.
     */
    private fun addHead(
        container: LinearLayout,
        inflater: LayoutInflater
    ): AccountBinding {
        val view = inflater.inflate(R.layout.view_head_card, container, false)
        container.addView(view)
        val layoutStats = view.requireChild<LinearLayout>(R.id.layoutStats)
        val tvLine = view.requireChild<TextView>(R.id.tvLine)
        val tvPill = view.requireChild<TextView>(R.id.tvPill)
        val tvSub = view.requireChild<TextView>(R.id.tvSub)
        val tvTile = view.requireChild<TextView>(R.id.tvTile)
        val tvTitle = view.requireChild<TextView>(R.id.tvTitle)
        return AccountBinding(view as LinearLayout, layoutStats, tvLine, tvPill, tvSub, tvTile, tvTitle)
    }

    private fun addIconRow(
        target: ViewGroup,
        inflater: LayoutInflater,
        label: String,
        iconRes: Int,
        subtitle: String?,
        action: () -> Unit
    ) = addNavRow(target, inflater, label, subtitle = subtitle, iconRes = iconRes, action = action)

    /**
     * Inflates view_inline_notice into the target and hands the binding, the notice and the
     * optional action to bindStatusRow to fill it.
     */
    private fun addStatusRow(
        target: ViewGroup,
        inflater: LayoutInflater,
        notice: Notice,
        action: (() -> Unit)? = null
    ): ItemActionBinding {
        val view = inflater.inflate(R.layout.view_inline_notice, target, false)
        target.addView(view)
        return ItemActionBinding.bind(view).apply {
            bindStatusRow(this, notice, action)
        }
    }

    /**
     * Inflates with target for layout params, sets the text, then attaches; the TextView is
     * returned so callers such as addMutedFootnote can restyle it.
     */
    private fun addFootnote(
        target: ViewGroup,
        inflater: LayoutInflater,
        text: String
    ): TextView = (inflater.inflate(R.layout.item_footnote, target, false) as TextView).also {
        it.text = text
        target.addView(it)
    }

    /**
     * Same pattern as addFootnote, using the section header layout.
     */
    private fun addHeader(
        target: ViewGroup,
        inflater: LayoutInflater,
        text: String
    ): TextView = (inflater.inflate(R.layout.item_section_header, target, false) as TextView).also {
        it.text = text
        target.addView(it)
    }

    // ---- Names the chat details screen (ChatDetailsFragment, Java) calls ----

    /** A section header ([addSectionHeader]). */
    fun addSection(text: String) = addSectionHeader(text)

    /** A clickable row with an icon, a label and an optional subtitle. */
    fun addActionRow(card: ViewGroup, label: String, iconRes: Int, subtitle: String?, action: (() -> Unit)?): ListItemBinding =
        addNavRow(card, label, null, iconRes, subtitle, null, action)

    /** A label-value row ([addFactRow]). */
    fun addValueRow(card: ViewGroup, label: String, value: String, subtitle: String?) = addFactRow(card, label, value, subtitle)

    // ---- Names the authenticator page (AuthenticatorStateHandler) calls ----

    /** A section header ([addSectionHeader]). */
    fun addSectionTitle(text: String) = addSectionHeader(text)

    /** A label-value row ([addFactRow]). */
    fun addInfoRow(card: ViewGroup, label: String, value: String, subtitle: String?) = addFactRow(card, label, value, subtitle)

    /**
     * Static forms of the row methods, each taking the CardRows as its first argument and
     * forwarding to the member of the same purpose.
     */
    companion object {


        /** [addCard] on [rows]. */
        @JvmStatic
        fun addCard(rows: CardRows): LinearLayout = rows.addCard()

        /** [addNavRow] on [rows] under the details screen's name (the mask only marks defaulted arguments). */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun addRow(
            rows: CardRows,
            card: ViewGroup,
            label: String,
            value: String?,
            iconRes: Int?,
            subtitle: CharSequence?,
            trailingIconRes: Int?,
            action: (() -> Unit)?,
            mask: Int,
        ): ListItemBinding = rows.addNavRow(card, label, value, iconRes, subtitle, trailingIconRes, action)

        /** [addNavRow] on [rows] under the authenticator page's name (the mask only marks defaulted arguments). */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun addActionRow(
            rows: CardRows,
            card: ViewGroup,
            label: String,
            value: String?,
            iconRes: Int?,
            subtitle: CharSequence?,
            trailingIconRes: Int?,
            action: (() -> Unit)?,
            mask: Int,
        ): ListItemBinding = rows.addNavRow(card, label, value, iconRes, subtitle, trailingIconRes, action)

        /** A banner (view_banner) for [notice] with its action button running [action]. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun addNotice(rows: CardRows, notice: Notice, action: (() -> Unit)?, mask: Int): app.ui.binding.BannerBinding {
            // Attaches the banner straight to the page container rather than into a card, so it
            // sits among the cards in creation order.
            val binding = app.ui.binding.BannerBinding.inflate(rows.inflater, rows.container, true)
            val context = rows.container.context
            val level = notice.kind
            // The notice's kind supplies color resources: foreground tints the icon, and
            // background tints the banner.
            val color = context.getColor(level.foreground)
            binding.root.backgroundTintList = ColorStateList.valueOf(context.getColor(level.background))
            // SUCCESS gets a check icon, WARNING and DANGER share the warning icon, and every
            // other level falls back to the info icon.
            binding.ivIcon.setImageResource(
                when (level) {
                    BannerLevel.SUCCESS -> R.drawable.ic_check_circle
                    BannerLevel.WARNING, BannerLevel.DANGER -> R.drawable.ic_warning
                    else -> R.drawable.ic_info
                }
            )
            binding.ivIcon.imageTintList = ColorStateList.valueOf(color)
            val title = notice.title
            // With a title, the body goes on the second line; without one, the body takes the title line.
            binding.tvTitle.text = title ?: notice.body
            binding.tvBody.text = notice.body
            binding.tvBody.isVisible = title != null
            val actionText = notice.action
            binding.tvAction.text = actionText
            // The action button needs both a label in the notice and a callback; with only one of
            // them it stays hidden and no click is attached.
            binding.tvAction.isVisible = actionText != null && action != null
            if (actionText != null && action != null) binding.tvAction.attachClick { action() }
            return binding
        }


        // Eight saved-state ids that addTextField hands out in creation order; a page's ninth and
        // later fields get none.
        val pageFieldIds = intArrayOf(
            R.id.page_field_0,
            R.id.page_field_1,
            R.id.page_field_2,
            R.id.page_field_3,
            R.id.page_field_4,
            R.id.page_field_5,
            R.id.page_field_6,
            R.id.page_field_7
        )

        /**
         * Adds a new card to [rows] and returns the card's body, which the page's rows go into
         * (the merged callers' name for [addCard]).
         */
        @JvmStatic
        fun getContainer(rows: CardRows): LinearLayout = rows.addCard()

        // The row calls in the static form the Java pages make them (receiver first, then the
        // arguments, then Kotlin's default-argument mask). Every defaulted argument here defaults
        // to null, and the pages pass null in its place, so the mask changes nothing.

        /** [addFootnote] on [rows]. */
        @JvmStatic
        fun addFootnote(rows: CardRows, text: String): TextView = rows.addFootnote(text)

        /** [addFootnote] on [rows], in the default-argument form. */
        @JvmStatic
        @JvmName("addFootnote\$default")
        fun addFootnoteDefault(rows: CardRows, text: String): TextView = rows.addFootnote(text)

        /** [addTextField] on [rows]. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun addTextField(rows: CardRows, label: String, hint: String?, mask: Int): FieldRowBinding =
            rows.addTextField(label, hint)

        /** [addTextField] on [rows], in the default-argument form. */
        @JvmStatic
        @JvmName("addTextField\$default")
        fun addTextFieldDefault(rows: CardRows, label: String, hint: String?, mask: Int): FieldRowBinding =
            addTextField(rows, label, hint, mask)

        /** [addDangerRow] on [rows]. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun addDangerRow(
            rows: CardRows,
            layout: LinearLayout,
            label: String,
            iconRes: Int?,
            subtitle: String?,
            action: () -> Unit,
            mask: Int,
        ) = rows.addDangerRow(layout, label, iconRes, subtitle, action)

        /** [addDangerRow] on [rows], in the default-argument form. */
        @JvmStatic
        @JvmName("addDangerRow\$default")
        fun addDangerRowDefault(
            rows: CardRows,
            layout: LinearLayout,
            label: String,
            iconRes: Int?,
            subtitle: String?,
            action: () -> Unit,
            mask: Int,
        ) = addDangerRow(rows, layout, label, iconRes, subtitle, action, mask)

        /** [addNavRow] on [rows]. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun addNavRow(
            rows: CardRows,
            card: ViewGroup,
            label: String,
            value: String?,
            iconRes: Int?,
            subtitle: CharSequence?,
            trailingIconRes: Int?,
            action: (() -> Unit)?,
            mask: Int,
        ): ListItemBinding = rows.addNavRow(card, label, value, iconRes, subtitle, trailingIconRes, action)

        /** [addNavRow] on [rows], in the default-argument form. */
        @JvmStatic
        @JvmName("addNavRow\$default")
        fun addNavRowDefault(
            rows: CardRows,
            card: ViewGroup,
            label: String,
            value: String?,
            iconRes: Int?,
            subtitle: CharSequence?,
            trailingIconRes: Int?,
            action: (() -> Unit)?,
            mask: Int,
        ): ListItemBinding = addNavRow(rows, card, label, value, iconRes, subtitle, trailingIconRes, action, mask)

        /** [addInlineNotice] on [rows]. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun addInlineNotice(rows: CardRows, notice: Notice, action: (() -> Unit)?, mask: Int): ItemActionBinding =
            rows.addInlineNotice(notice, action)

        /** [addInlineNotice] on [rows], in the default-argument form. */
        @JvmStatic
        @JvmName("addInlineNotice\$default")
        fun addInlineNoticeDefault(rows: CardRows, notice: Notice, action: (() -> Unit)?, mask: Int): ItemActionBinding =
            addInlineNotice(rows, notice, action, mask)
    }
}
