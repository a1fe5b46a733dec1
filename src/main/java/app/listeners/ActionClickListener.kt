package app.listeners

import android.view.View

/** A click listener that runs [onClick] (the chat details screen's quick actions; [kind] names the merged case). */
class ActionClickListener(private val onClick: () -> Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        onClick.invoke()
    }
}
