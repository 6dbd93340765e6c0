package app.dashboard.items

/** The signed-in provider user's role, as the server writes it in ProviderUser.type. */
enum class UserType {
    DOCTOR,
    MEDICAL_ASSISTANT
}
