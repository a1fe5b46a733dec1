package forms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.peltato.console.R
import app.ui.binding.FieldRowBinding

/**
 * Builds a form screen's sections into [container]: section headers, cards of rows, text inputs,
 * read-only facts and destructive action rows, from the shared row layouts.
 */
class FormSections(private val inflater: LayoutInflater, private val container: ViewGroup) {

    /** A labelled text input ([hintText] under it when given), added to the form. */
    fun textInput(label: String, hintText: String? = null): FieldRowBinding {
        val view = inflater.inflate(R.layout.item_field_row, container, false)
        container.addView(view)
        val row = FieldRowBinding.bind(view)
        row.labelText.text = label
        row.hintText.text = hintText
        row.hintText.visibility = if (hintText.isNullOrEmpty()) View.GONE else View.VISIBLE
        row.errorText.visibility = View.GONE
        row.counter.visibility = View.GONE
        return row
    }

    /** A section title. */
    fun sectionHeader(text: String): TextView {
        val view = inflater.inflate(R.layout.item_section_header, container, false) as TextView
        view.text = text
        container.addView(view)
        return view
    }

    /** A card whose rows are added by the row builders; returns the rows' container. */
    fun card(): LinearLayout {
        val view = inflater.inflate(R.layout.item_section_card, container, false)
        container.addView(view)
        return view.findViewById(R.id.rows)
    }

    /** A read-only fact: [title], its [value] and an optional [subtitle]. */
    fun factRow(card: ViewGroup, title: String, value: String, subtitle: String? = null): View {
        val view = inflater.inflate(R.layout.item_fact_row, card, false)
        view.findViewById<TextView>(R.id.tvLabel).text = title
        view.findViewById<TextView>(R.id.tvValue).text = value
        val sub = view.findViewById<TextView>(R.id.tvSub)
        sub.text = subtitle
        sub.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        card.addView(view)
        return view
    }

    /** A destructive action row: [title] in the danger colour, running [onClick] on a tap. */
    fun dangerRow(card: ViewGroup, title: String, onClick: () -> Unit): View {
        val view = inflater.inflate(R.layout.item_nav_row, card, false)
        val label = view.findViewById<TextView>(R.id.tvLabel)
        label.text = title
        label.setTextColor(view.context.getColor(R.color.danger))
        for (id in intArrayOf(R.id.ivIcon, R.id.tvSubtitle, R.id.tvValue, R.id.tvBadge, R.id.ivTrailing)) {
            view.findViewById<View>(id).visibility = View.GONE
        }
        view.setOnClickListener { onClick() }
        card.addView(view)
        return view
    }
}
