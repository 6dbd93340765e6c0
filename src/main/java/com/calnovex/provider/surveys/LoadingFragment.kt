/*
 * Shows the survey loading layout and has no behaviour of its own.
 */
package com.calnovex.provider.surveys

import androidx.fragment.app.Fragment

class LoadingFragment : Fragment(SurveyLayouts.loading)
