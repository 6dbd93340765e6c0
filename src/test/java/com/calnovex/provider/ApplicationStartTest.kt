/*
 * Checks that Application start binds the Koin graph the app reads at launch, and that the device
 * id survives a second start.
 */
package com.calnovex.provider

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.media.StoredInfoProvider
import app.provider.AppPreferences
import app.provider.ProviderSession
import navigation.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

@RunWith(AndroidJUnit4::class)
class ApplicationStartTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun startResolvesWhatItReadsAndKeepsTheDeviceId() {
        val app = ApplicationProvider.getApplicationContext<ProviderApplication>()
        val koin = GlobalContext.get()
        // The same object must be served both as ProviderSession and as StoredInfoProvider.
        assertSame(koin.get<ProviderSession>(), koin.get<StoredInfoProvider>())
        koin.get<Navigator>()
        val deviceId = koin.get<AppPreferences>().getDeviceId()
        assertFalse(deviceId.isNullOrBlank())

        // Stopping Koin and calling onCreate again rebuilds the graph, and the device id read
        // afterwards must equal the first one, so a restart reuses the stored id.
        stopKoin()
        app.onCreate()
        assertEquals(deviceId, GlobalContext.get().get<AppPreferences>().getDeviceId())
    }
}
