/*
 * Hands ModConfig.createConfigScreen to ModMenu as the config screen factory; ModMenu supplies the
 * parent it passes in.
 */
package com.example.keystrokes.integration;

import com.example.keystrokes.config.ModConfig;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ModConfig::createConfigScreen;
    }
}
