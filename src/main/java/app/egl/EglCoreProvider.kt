/*
 * Declares an EglProvider backed by an injected EglContextSource and an analytics sink.
 */
package app.egl

import app.analytics.AnalyticsSink
import app.gl.EglContextSource

class EglCoreProvider(logger: AnalyticsSink, private val eglCoreFactory: EglContextSource) :
    EglProvider
