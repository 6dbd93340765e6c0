/*
 * Configures a body map for BodyMapV2.applyBodyMap: the drawable, how many parts make a full
 * selection, label options and the colours used for selected paths.
 */
package com.calnovex.view.humanmap

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class BodyMap(
  @DrawableRes
  val image: Int,
  val maxParts: Int,
  val shouldFillFeatures: Boolean = true,
  @StringRes
  val label: Int? = null,
  val shouldSwitchLabel: Boolean,
  val selectedColorMap: Map<String, BodyMapV2.PathColor> = BodyMapDefaults.selectedColorMap(),
  val type: String,
)
