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
import icons.TargetedProceduresIcon
import icons.UrineToxicologyIcon

// Мапа иконок для рекомендаций
private val iconsById: Map<String, ImageVector> = mapOf(
    "comorbid_risks" to ComorbidRisksIcon,
    "current_meds" to CurrentMedsIcon,
    "durable_medical_equipment" to DurableMedicalEquipmentIcon,
    "followup_timeline" to FollowupTimelineIcon,
    "medication_optimization_safety" to MedicationOptimizationSafetyIcon,
    "goals_requests" to GoalsRequestsIcon,
    "outcome_target" to OutcomeTargetIcon,
    "prior_interventions" to PriorInterventionsIcon,
    "rehab_lifestyle" to RehabLifestyleIcon,
    "targeted_procedures" to TargetedProceduresIcon,
    "urine_toxicology_screening" to UrineToxicologyIcon,
    "key_history" to KeyHistoryIcon,
    "primary_pain" to PrimaryPainIcon
)

/**
 * Returns null for any id not in the map, so callers must supply a fallback or skip the icon.
 */
@Composable
fun getImageIconById(id: String): ImageVector? {
    // Lookup is an exact, case-sensitive key match; the map is built once, not on each call.
    return iconsById[id]
}
