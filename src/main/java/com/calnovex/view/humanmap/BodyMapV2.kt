/*
 * Shows a vector body drawable whose named paths can be tapped to select or deselect body parts,
 * recolouring selected parts and reporting the selection to a SelectionListener. applyBodyMap must
 * run first: it loads the drawable, sets the lateinit bodyMap and snapshots each named path's
 * original fill and stroke into pathColors. Deselection and reset later restore those colours.
 * Taps go from the click listener to togglePart, which calls setSelectedPart or deselectPart. Both
 * recolour paths and then call refreshPathStyles, which highlights the container and features
 * paths once the whole map is selected. selectedParts is the shared selection state these steps
 * read and change.
 */
package com.calnovex.view.humanmap

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.richpath.RichPath
import databinding.BodyMapBinding
import app.utils.ContextUtils
import ui.ViewUtils

class BodyMapV2 @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Receives the selectedParts list after each tap that changes the selection, and a separate
   * callback when a tap is refused because maxSelectionLimit is already reached.
   */
  interface SelectionListener {
    fun onSelectionChanged(parts: List<BodyPart>)

    fun onSelectionLimitReached()
  }

  enum class BodyView {
    FRONT,
    BACK,
    SIDE
  }

  private var listener: SelectionListener? = null
  var onSelectionChangedListener: SelectionListener?
    get() = listener
    set(value) {
      listener = value
    }
  /**
   * When true, tapping an unselected part first clears the whole selection, and refreshPathStyles
   * leaves the container and features paths untouched.
   */
  private var singleSelect = false
  private lateinit var bodyMap: BodyMap
  /**
   * FRONT and BACK show both direction labels; SIDE hides them.
   */
  var bodyView = BodyView.FRONT
    set(value) {
      field = value
      updateDirectionVisibility()
    }
  /**
   * Values below 1, including this -1 default, disable the limit in setSelectedPart.
   */
  private var maxSelectionLimit = -1
  private val binding = BodyMapBinding.inflate(LayoutInflater.from(context), this)
  private val inflaterLazy =
    lazy { LayoutInflater.from(context) }
  private val inflater by inflaterLazy
  /**
   * Kept in selection order and passed by reference to the listener, so later taps change the list
   * the listener already received.
   */
  private val selectedParts = mutableListOf<BodyPart>()

  init {
    // Paths with a null or empty name are ignored; a name matching no BodyPart is retried with the
    // companion suffix stripped, so a companion path selects its main part.
    binding.richPathView.setOnPathClickListener { richPath ->
      val pathName = richPath.name
      if (!pathName.isNullOrEmpty()) {
        val bodyPart =
          BodyPart.findByName(pathName) ?: BodyPart.findByName(
            pathName.replace(
              companionSuffix,
              ""
            )
          )
        if (bodyPart != null) {
          togglePart(bodyPart)
        }
      }
    }
  }

  private fun addPartLabel(part: BodyPart, richPath: RichPath) {
    val label = inflater.inflate(R.layout.body_part_label, this, false) as TextView
    label.text = part.displayName(bodyMap.type)
    label.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    val rectF = RectF()
    richPath.computeBounds(rectF, false)
    // Places the label's top-left corner at the centre of the path bounds; clamping is posted
    // because the label's width and height are zero until it is laid out.
    label.x = rectF.centerX()
    label.y = rectF.centerY()
    addView(label)
    label.post { keepLabelInBounds(label, this) }
    ViewUtils.fadeIn(label, duration = 150L)
    label.postDelayed({
      ViewUtils.fadeOut(label)
    }, 1000)
  }

  private fun resetPathColors() {
    selectedParts.clear()
    binding.richPathView.findAllRichPaths().forEach {
      // Only paths named after a BodyPart id are restored; container and features paths are
      // handled by refreshPathStyles.
      if (bodyPartIds.contains(it.name)) { // Reset only body part paths
        applyPathColors(it)
      }
    }
    refreshPathStyles()
  }

  private fun updateDirectionLabels(shouldSwitchLabel: Boolean) {
    if (shouldSwitchLabel) {
      binding.dirTv1.setText(R.string.label_first)
      binding.dirTv2.setText(R.string.label_second)
    } else {
      binding.dirTv1.setText(R.string.label_second)
      binding.dirTv2.setText(R.string.label_first)
    }
  }

  private fun setSuffixFillColor(
    richPath: RichPath,
    color: Int
  ) {
    if (!richPath.name.isNullOrEmpty()) {
      findPath("${richPath.name}$companionSuffix")?.fillColor = color
    }
  }

  private fun applyPathColors(richPath: RichPath) {
    // Restores the colours captured in applyBodyMap, using body_map_default for paths that were
    // not captured or have a null stroke; the companion path gets its own captured fill.
    richPath.fillColor = pathColors[richPath.name]?.fillColor ?: ViewUtils.resolveColor(this, defaultColor)
    richPath.strokeColor = pathColors[richPath.name]?.strokeColor ?: ViewUtils.resolveColor(this, defaultColor)
    val color = pathColors["${richPath.name}$companionSuffix"]?.fillColor ?: ViewUtils.resolveColor(
      this,
      defaultColor
    )
    setSuffixFillColor(richPath, color)
  }

  private fun applyInitialColors(richPath: RichPath) {
    // Values from selectedColorMap go through ViewUtils.resolveColor like a colour resource,
    // unlike pathColors values, which are applied as read; paths missing from the map use the
    // primary colour.
    richPath.fillColor = bodyMap.selectedColorMap[richPath.name]?.fillColor
      ?.let { ViewUtils.resolveColor(this, it) }
      ?: ContextUtils.primaryColor(context)
    richPath.strokeColor = bodyMap.selectedColorMap[richPath.name]?.strokeColor
      ?.let { ViewUtils.resolveColor(this, it) }
      ?: ContextUtils.primaryColor(context)
    val color =
      bodyMap.selectedColorMap["${richPath.name}$companionSuffix"]?.fillColor
        ?.let { ViewUtils.resolveColor(this, it) }
        ?: ContextUtils.primaryColor(context)
    setSuffixFillColor(richPath, color)
  }

  private fun findPath(name: String): RichPath? = binding.richPathView.findRichPathByName(name)

  private fun togglePart(bodyPart: BodyPart) {
    val richPath = findPath(bodyPart.id)
    if (richPath != null) {
      if (selectedParts.contains(bodyPart)) {
        deselectPart(bodyPart)
      } else {
        // Clearing first keeps at most one part selected, and with an empty selection a limit of 1
        // or more cannot refuse the new part.
        if (singleSelect) {
          resetPathColors()
        }
        setSelectedPart(bodyPart)
        // setSelectedPart returns without adding when the limit is reached; leaving here skips the
        // label and onSelectionChanged, since onSelectionLimitReached was already sent.
        if (!selectedParts.contains(bodyPart)) return
        addPartLabel(bodyPart, richPath)
      }
      listener?.onSelectionChanged(selectedParts)
    } else {
      Log.w(
        BodyMapV2::class.java.simpleName,
        "Selected ${bodyPart.id} Not found in image. Should not happen"
      )
    }
  }

  private fun refreshPathStyles() {
    if (!singleSelect) {
      val containerPaths = binding.richPathView.findAllRichPaths().filter {
        it.name == bodyContainerId
      }
      containerPaths.forEach {
        // Uses bodyMap.maxParts, not maxSelectionLimit: with maxParts 5, the container is
        // highlighted only while exactly 5 parts are selected.
        if (selectedParts.size == bodyMap.maxParts) {
          it.strokeColor = ContextUtils.primaryColor(context)
          it.fillColor = ContextUtils.highlightColor(context)
        } else {
          it.strokeColor = ViewUtils.resolveColor(this, defaultColor)
          it.fillColor = Color.TRANSPARENT
        }
      }

      val featurePaths = binding.richPathView.findAllRichPaths().filter {
        it.name == bodyFeaturesId
      }
      featurePaths.forEach {
        if (selectedParts.size == bodyMap.maxParts) {
          // With shouldFillFeatures false, only the features stroke changes.
          if (bodyMap.shouldFillFeatures) {
            it.fillColor = ContextUtils.primaryColor(context)
          }
          it.strokeColor = ContextUtils.primaryColor(context)
        } else {
          if (bodyMap.shouldFillFeatures) {
            it.fillColor = pathColors[bodyFeaturesId]?.fillColor ?: ViewUtils.resolveColor(this, defaultColor)
          }
          it.strokeColor = ViewUtils.resolveColor(this, defaultColor)
        }
      }
    }
  }

  private fun updateDirectionVisibility() {
    when (bodyView) {
      BodyView.FRONT -> {
        ViewUtils.setVisible(binding.dirTv1, true)
        ViewUtils.setVisible(binding.dirTv2, true)
      }

      BodyView.BACK -> {
        ViewUtils.setVisible(binding.dirTv1, true)
        ViewUtils.setVisible(binding.dirTv2, true)
      }

      BodyView.SIDE -> {
        ViewUtils.setVisible(binding.dirTv1, false)
        ViewUtils.setVisible(binding.dirTv2, false)
      }
    }
  }

  private fun deselectPart(bodyPart: BodyPart) {
    selectedParts.remove(bodyPart)
    // Matches by substring, so the companion path and any other path whose name contains the id
    // are restored too.
    val paths = binding.richPathView.findAllRichPaths().filter {
      it.name?.contains(bodyPart.id) == true
    }
    paths.forEach {
      applyPathColors(it)
    }
    refreshPathStyles()
  }

  private fun setImageResource(imageResource: Int) {
    binding.richPathView.setVectorDrawable(imageResource)
    val imagePaths = binding.richPathView.findAllRichPaths().filter {
      // Runs before applyBodyMap snapshots colours, so this primary stroke is what pathColors
      // records for these paths.
      it.name == tintedFeatureId
    }
    imagePaths.forEach {
      it.strokeColor = ContextUtils.primaryColor(context)
    }
  }

  private fun setSelectedPart(bodyPart: BodyPart) {
    // With a limit of 3 and three parts selected, 3 <= 3 refuses a fourth; a limit of 0 or -1
    // never refuses.
    if (maxSelectionLimit > 0 && maxSelectionLimit <= selectedParts.size) {
      listener?.onSelectionLimitReached()
      return
    }
    selectedParts.add(bodyPart)
    val paths = binding.richPathView.findAllRichPaths().filter {
      it.name?.contains(bodyPart.id) == true
    }
    paths.forEach { richPath ->
      applyInitialColors(richPath)
    }
    refreshPathStyles()
  }

  /**
   * Must call this method to use BodyMap
   * @param [maxLimit] setting less than 1 means no limit
   */
  fun applyBodyMap(
    map: BodyMap,
    maxLimit: Int
  ) {
    maxSelectionLimit = maxLimit
    // Must be set before any tap, since togglePart, addPartLabel and refreshPathStyles read the
    // lateinit bodyMap.
    this.bodyMap = map
    setImageResource(map.image)
    // Holds every named path in the drawable, not only BodyPart paths.
    allBodyPartsId = binding.richPathView.findAllRichPaths().mapNotNull { it.name }
    updateDirectionLabels(map.shouldSwitchLabel)
    // Runs after setImageResource, so pathColors holds the new drawable's colours keyed by path
    // name.
    binding.richPathView.findAllRichPaths().forEach { richPath ->
      richPath.name?.let {
        pathColors[it] =
          PathColor(fillColor = richPath.fillColor, strokeColor = richPath.strokeColor)
      }
    }
  }

  fun setSelectedParts(parts: List<BodyPart>) {
    // Selects parts in order without labels or an onSelectionChanged call; parts past the limit
    // trigger onSelectionLimitReached and are dropped.
    resetPathColors()
    parts.forEach {
      setSelectedPart(it)
    }
  }

  fun setSingleSelect(isSingleSelect: Boolean) {
    this.singleSelect = isSingleSelect
  }

  /**
   * A null strokeColor makes applyPathColors fall back to body_map_default.
   */
  data class PathColor(
    val fillColor: Int,
    val strokeColor: Int?,
  )

  private fun keepLabelInBounds(label: TextView, view: BodyMapV2) {
    /**
     * Only the right and bottom edges are clamped: a label 50 wide at x 280 in a 300-wide view
     * moves to x 250.
     */
    if (label.x + label.width > view.width) {
      label.x = view.width - label.width.toFloat()
    }
    if (label.y + label.height > view.height) {
      label.y = view.height - label.height.toFloat()
    }
  }

  /**
   * These properties are initialised after the init block runs; the click listener reads them only
   * when a tap arrives, after construction.
   */
  private val defaultColorLazy = lazy { R.color.body_map_default }
  private val defaultColor by defaultColorLazy
  private val companionSuffix = "_companion"
  private val pathColors = mutableMapOf<String, PathColor>()
  private val bodyPartIds = BodyPart.values().map { it.id }
  private val bodyContainerId = "body_container"
  private val bodyFeaturesId = "body_features"
  private val tintedFeatureId = "tinted_feature"
  var allBodyPartsId = listOf<String>()
}
