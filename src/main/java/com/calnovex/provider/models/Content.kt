/*
 * Holds content catalogs from a JSON payload, each a map keyed by string id, and any of which may
 * be null. Two lookups fall back from the top-level questionnaire map to the questionnaires nested
 * inside a profile entry.
 */
package com.calnovex.provider.models

import com.calnovex.models.questionnaire.QuestionnaireV2
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Content(
    val appointment: Map<String, Appointment>?,
    val checklist: Map<String, Checklist>?,
    val profile: Map<String, Profile>?,
    val questionnaire: Map<String, QuestionnaireV2>?,
    val symptom: Map<String, Symptom>?,
    val vital: Map<String, Vital>?,
    val mindfulness: Map<String, Mindfulness>?,
    val article: Map<String, Article>?,
    val exercise: Map<String, Exercise>?,
    val yoga: Map<String, Yoga>?
) {
    /**
     * Searches the top-level map by content id first; only on a miss does it scan the profile's
     * questionnaire list for a matching `id`. For example, if the map lacks "q1" but profile "p"
     * lists q1, that entry is returned; otherwise the result is null.
     */
    fun findQuestionnaire(qnnaireContentId: String, profileId: String): QuestionnaireV2? {
        val qn = questionnaire?.get(qnnaireContentId)
        if(qn != null)
            return qn
        else
            profile?.get(profileId)?.questionnaires?.let {list->
                return list.find { qn -> qn.id == qnnaireContentId }
            }
        return null
    }

    /**
     * Returns the top-level map whenever it is non-null, even if it is empty. Only when that map
     * is null does it build a map from the profile's list keyed by `id`, where a later duplicate
     * id overwrites an earlier one.
     */
    fun getQuestionnaires(profileId: String):Map<String, QuestionnaireV2>?{
         var qMap = questionnaire
        if(qMap == null){
            profile?.let { pMap ->
                    pMap[profileId]?.let {
                        it.questionnaires?.map { q->q.id to q }?.toMap()?.let {
                            qMap = it
                        }
                    }
            }
        }
        return qMap

    }
}
