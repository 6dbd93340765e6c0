package app.media

import org.koin.dsl.module

/** What the question views' image upload uses besides the API: the image scaler and the picker intents. */
val mediaModule = module {
    single { BitmapScaler() }
    single { ImagePickerIntents() }
}
