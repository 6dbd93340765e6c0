/*
 * Stores an EGL context, starting from the given shared context or EGL_NO_CONTEXT.
 */
package app.gl

import android.opengl.EGL14
import android.opengl.EGLContext

class EglContextHolder(sharedContext: EGLContext = EGL14.EGL_NO_CONTEXT) : EglContextSource {
    private var eglContext: EGLContext = sharedContext
}
