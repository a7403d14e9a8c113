/*
 * Loads the saved settings once at client start, then registers a HUD callback that draws the key
 * overlay on every HUD render.
 */
package com.example.keystrokes;

import com.example.keystrokes.config.ModConfig;
import com.example.keystrokes.hud.KeystrokesHud;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class KeystrokesMod implements ClientModInitializer {
	public static final String MOD_ID = "keystrokesmod";

	@Override
	public void onInitializeClient() {
		ModConfig.load();
		// Loading comes first, so the very first frame already uses the stored values.
		HudRenderCallback.EVENT.register((drawContext, tickCounter) -> KeystrokesHud.render(drawContext));
	}
}
