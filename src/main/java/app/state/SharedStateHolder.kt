package app.state

import app.runtime.ProvidableValues

// Holds no set until one is provided.
val sharedState = ProvidableValues.withDefault { null as Set<*>? }
