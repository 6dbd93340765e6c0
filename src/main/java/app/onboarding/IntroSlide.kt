package app.onboarding

/** The intro slides, in page order (a slide travels as its ordinal). */
enum class IntroSlide { LEARN, SYMPTOM, PROGRESS, VITALS }
