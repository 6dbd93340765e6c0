package com.calnovex.patient.models.food

/** The "type" of a lifestyle entry (food, water, excretion). */
enum class LifestyleType {
    FOOD,
    WATER,
    EXCRETION
}
