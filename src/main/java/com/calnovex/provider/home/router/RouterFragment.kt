/*
 * Inflates fragment_router without attaching it to the parent and adds no behaviour of its own.
 */
package com.calnovex.provider.home.router

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calnovex.provider.home.R

class RouterFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_router, container, false)
    }
}
