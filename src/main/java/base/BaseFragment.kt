package base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** The app's fragments; [layout] is inflated as the view when given. */
abstract class BaseFragment(@LayoutRes layout: Int = 0) : Fragment(layout)
