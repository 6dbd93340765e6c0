package com.calnovex.provider

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.network.AuthApi
import app.provider.ProviderSession
import com.calnovex.auth.request.LoginRequest
import com.calnovex.auth.response.JwtResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import stubs.ProviderStubServer
import java.time.Duration

/** The stand-in server of stubs/ on a free port, with the app's one base-URL setting pointed at it. */
fun startStandInServer(): ProviderStubServer = ProviderStubServer.start(0).also { server ->
    loadKoinModules(module { single(named("baseUrl")) { server.baseUrl() } })
}

/** Signs in through the app's AuthApi as the app does after login: the signed-in modules loaded, the session stored. */
fun signIn(email: String = "doctor@example.com", password: String = "password1"): JwtResponse {
    ApplicationProvider.getApplicationContext<ProviderApplication>().createNetworkModule()
    val koin = GlobalContext.get()
    return runBlocking { koin.get<AuthApi>().login(LoginRequest(email, password, "device-1")) }.also {
        koin.get<ProviderSession>().setToken(it.jwt)
        koin.get<ProviderSession>().setUserId(it.payload.id)
    }
}

/** Idles the main looper until [done] holds (up to 5 s), while the IO calls run. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    var ok = done()
    while (!ok && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
        ok = done()
    }
    assertTrue(ok)
}
