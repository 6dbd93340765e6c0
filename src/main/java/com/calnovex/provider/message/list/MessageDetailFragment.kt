package com.calnovex.provider.message.list

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.notifications.FragmentLayouts
import app.notifications.ViewIds

/** The messages graph's detail (detailDestination): a closed ticket in full, with its comment, opened from the list. */
class MessageDetailFragment : Fragment(FragmentLayouts.messageDetail) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<TextView>(ViewIds.detailTitleText).text = args.getString(TITLE)
        view.findViewById<TextView>(ViewIds.detailText).text = args.getString(TEXT)
        view.findViewById<TextView>(ViewIds.detailComment).text = args.getString(COMMENT)
    }

    companion object {
        const val TITLE = "title"
        const val TEXT = "text"
        const val COMMENT = "comment"
    }
}
