package com.soltador;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

/**
 * Runs once per process, before any activity is created, so analytics is already active on the
 * first screen.
 */
public class Ipersa extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Creating the library configuration.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(getApplicationContext(), config);
        // Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(this);
    }
}
