/*
 * Maps fixed recommendation category ids to vector icons, so a composable caller can look up an
 * icon by string id. The map is built once when the file loads, from each icon object's icon field
 * and two getter calls. After that it is only read, by the single lookup function below.
 */
package app.consideration

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.ComorbidRisksIcon
import app.icons.CurrentMedsIcon
import app.icons.DurableMedicalEquipmentIcon
import app.icons.FollowupTimelineIcon
import app.icons.GoalsRequestsIcon
import app.icons.KeyHistoryIcon
import app.icons.MedicationOptimizationSafetyIcon
import app.icons.OutcomeTargetIcon
import app.icons.PrimaryPainIcon
import app.icons.PriorInterventionsIcon
import app.icons.RehabLifestyleIcon
import app.icons.TargetedProceduresIcons
import app.icons.UrineToxicologyIcons

// Мапа иконок для рекомендаций
private val iconsById: Map<String, ImageVector> = mapOf(
    "comorbid_risks" to ComorbidRisksIcon.icon,
    "current_meds" to CurrentMedsIcon.icon,
    "durable_medical_equipment" to DurableMedicalEquipmentIcon.icon,
    "followup_timeline" to FollowupTimelineIcon.icon,
    "medication_optimization_safety" to MedicationOptimizationSafetyIcon.icon,
    "goals_requests" to GoalsRequestsIcon.icon,
    "outcome_target" to OutcomeTargetIcon.icon,
    "prior_interventions" to PriorInterventionsIcon.icon,
    "rehab_lifestyle" to RehabLifestyleIcon.icon,
    "targeted_procedures" to TargetedProceduresIcons.getTargetedProceduresIcon(),
    "urine_toxicology_screening" to UrineToxicologyIcons.getUrineToxicologyIcon(),
    "key_history" to KeyHistoryIcon.icon,
    "primary_pain" to PrimaryPainIcon.icon
)

/**
 * The lookup is a plain read of the shared map, so repeated calls during recomposition return the
 * same icon for the same id.
 */
@Composable
fun getImageIconById(id: String): ImageVector? {
    // Returns null for any id outside the thirteen keys; matching is case-sensitive, so
    // "Primary_Pain" misses, and callers must handle the absent icon.
    return iconsById[id]
}
