/*
 * Fills the detail layout's title, text and comment views from the fragment's arguments. The
 * values are keyed by the three constants that the list screen uses when it navigates here.
 */
package com.calnovex.provider.message.list

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calnovex.provider.R
/** The messages graph's detail (detailDestination): a closed ticket in full, with its comment, opened from the list. */
class MessageDetailFragment : Fragment(R.layout.fragment_message_detail) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment was opened without arguments. A missing key
        // shows empty text, because getString returns null.
        val args = requireArguments()
        view.findViewById<TextView>(R.id.detailTitleText).text = args.getString(TITLE)
        view.findViewById<TextView>(R.id.detailText).text = args.getString(TEXT)
        view.findViewById<TextView>(R.id.detailComment).text = args.getString(COMMENT)
    }

    companion object {
        const val TITLE = "title"
        const val TEXT = "text"
        const val COMMENT = "comment"
    }
}
