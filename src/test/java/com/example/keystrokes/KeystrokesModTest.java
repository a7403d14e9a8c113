/*
 * Checks the keystrokes mod end to end through the stub host. start() points the loader at
 * target/game, writes a settings file, runs each client entrypoint and records one HUD frame
 * before any test changes that file. Each test rewrites keystrokes.json and reloads ModConfig
 * through settings(), renders frames through the HUD callback's invoker and compares the fill and
 * text lines the draw context records. ModConfig and the client are static and shared, so reset()
 * restores an empty settings file, no screen, field_1842 off and the debug HUD hidden before every
 * test.
 */
package com.example.keystrokes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.keystrokes.config.ModConfig;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.api.ClothConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_9779;

import org.joml.Matrix3x2f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KeystrokesModTest {
    /**
     * Sets all twelve keys to non-default values; CHANGED holds the same values in the order
     * fields() returns them.
     */
    static final String CHANGED_JSON = "{\"enabled\": false, \"x\": 1, \"y\": 2, \"scale\": 1.5, \"hideInChat\": true, \"hideInDebug\": true,"
            + " \"hideInContainer\": true, \"backgroundColor\": 1, \"pressedBackgroundColor\": 2, \"textColor\": 3, \"pressedTextColor\": 4, \"cornerRadius\": 5}";
    static final List<Object> CHANGED = List.of(false, 1, 2, 1.5, true, true, true, 1, 2, 3, 4, 5);
    static Path file;
    static List<String> firstFrame;
    final class_310 client = class_310.method_1551();

    @BeforeAll
    static void start() throws Exception {
        // Must come before the first FabricLoader call, because the loader reads gameDir only
        // once, when its single instance is created.
        System.setProperty("gameDir", "target/game");
        file = FabricLoader.getInstance().getConfigDir().resolve("keystrokes.json");
        Files.writeString(file, "{\"x\": 50, \"y\": 20, \"scale\": 2.0}");
        // Runs after the file is written, so the mod's first load sees x 50, y 20 and scale 2.
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        firstFrame = frame().drawn;
    }

    @BeforeEach
    void reset() throws Exception {
        settings("{}");
        client.field_1755 = null;
        client.field_1690.field_1842 = false;
        client.method_53526().shown = false;
    }

    static void settings(String json) throws Exception {
        Files.writeString(file, json);
        ModConfig.load();
    }

    static class_332 frame() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        return context;
    }

    static List<Object> fields() {
        return List.of(ModConfig.enabled, ModConfig.x, ModConfig.y, ModConfig.scale, ModConfig.hideInChat, ModConfig.hideInDebug, ModConfig.hideInContainer,
                ModConfig.backgroundColor, ModConfig.pressedBackgroundColor, ModConfig.textColor, ModConfig.pressedTextColor, ModConfig.cornerRadius);
    }

    @Test
    void startLoadsTheSettingsBeforeTheFirstFrame() {
        // Fourteen lines are two for each of the seven keys, a fill and a text, while cornerRadius
        // is 0.
        assertEquals(14, firstFrame.size());
        // At scale 1 the Shift box spans 45 by 22 units (see the next test); doubled from (50,20),
        // it ends at (140,64).
        assertEquals("fill 50.0,20.0 140.0,64.0 #80000000", firstFrame.get(0));
    }

    @Test
    void hudDrawsHeldKeysPressedAtTheOffsetAndScaleWithRoundedPieces() throws Exception {
        // Cleared before the asserts, so a failing assert cannot leave W held for later tests.
        client.field_1690.field_1894.pressed = true;
        class_332 context = frame();
        client.field_1690.field_1894.pressed = false;
        // The text x positions fit centring with the stub's 6-unit characters: Shift is 30 wide in
        // a 45-wide box, so 10 + 7 = 17; W is 6 wide in a 22-wide box, so 81 + 8 = 89. Held W gets
        // the pressed colour defaults and Shift the unpressed ones.
        assertEquals(List.of("fill 10.0,10.0 55.0,32.0 #80000000", "text Shift 17.0,17.0 #FFFFFFFF",
                "fill 81.0,10.0 103.0,32.0 #CC000000", "text W 89.0,17.0 #FFFF0000"), context.drawn.subList(0, 4));
        // The pose must be back to identity after the frame, compared with zero tolerance.
        assertTrue(context.method_51448().equals(new Matrix3x2f(), 0));

        // Seven pieces a key; the jump bar's radius is capped at half its height.
        settings("{\"x\": 5, \"y\": 6, \"scale\": 0.5, \"cornerRadius\": 10}");
        List<String> rounded = frame().drawn;
        // 56 is seven keys times eight lines (seven pieces and one text), so index 48 opens the
        // seventh key.
        assertEquals(56, rounded.size());
        assertEquals("fill 8.5,30.0 60.0,37.5 #80000000", rounded.get(48));
    }

    @Test
    void visibilityRulesHideTheGridOnlyWhileTheirSettingIsOn() throws Exception {
        client.field_1690.field_1842 = true;
        // field_1842 blanks the frame even with every hide setting off.
        assertTrue(frame().drawn.isEmpty());
        client.field_1690.field_1842 = false;
        settings("{\"enabled\": false}");
        assertTrue(frame().drawn.isEmpty());

        settings("{\"hideInChat\": true, \"hideInDebug\": true, \"hideInContainer\": true}");
        // With all three hide settings on but no screen and no debug HUD, the full grid still
        // draws.
        assertEquals(14, frame().drawn.size());
        client.method_53526().shown = true;
        assertTrue(frame().drawn.isEmpty());
        client.method_53526().shown = false;
        for (class_437 screen : List.of(new class_408(), new class_465())) {
            client.field_1755 = screen;
            assertTrue(frame().drawn.isEmpty());
        }

        settings("{}");
        // With the hide settings back off, neither the debug HUD nor either screen hides the grid.
        client.method_53526().shown = true;
        for (class_437 screen : List.of(new class_408(), new class_465())) {
            client.field_1755 = screen;
            assertEquals(14, frame().drawn.size());
        }
    }

    @Test
    void settingsFileKeepsDefaultsForMissingKeysAndRoundTripsEveryField() throws Exception {
        settings("{\"x\": 3}");
        List<Object> defaultsButX = List.of(true, 3, 10, 1.0, false, false, false, 0x80000000, 0xCC000000, 0xFFFFFFFF, 0xFFFF0000, 0);
        assertEquals(defaultsButX, fields());
        // An empty, truncated or missing file changes no field, so x keeps the 3 from the previous
        // load.
        settings("");
        assertEquals(defaultsButX, fields());
        settings("{\"x\": 30,");
        assertEquals(defaultsButX, fields());
        Files.delete(file);
        ModConfig.load();
        assertEquals(defaultsButX, fields());

        settings(CHANGED_JSON);
        ModConfig.save();
        String saved = Files.readString(file);
        // Reloading "{}" first resets the fields, so matching CHANGED afterwards shows that the
        // saved text carried every value.
        settings("{}");
        settings(saved);
        assertEquals(CHANGED, fields());
    }

    @Test
    void configScreenStartsFromTheSettingsAndSaveAssignsAndWritesThemInRange() throws Exception {
        settings(CHANGED_JSON);
        class_437 parent = new class_408();
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        ClothConfigScreen screen = (ClothConfigScreen) modMenu.getModConfigScreenFactory().create(parent);
        client.field_1755 = screen;

        // Back to the defaults: only the entries, which started from the loaded values, can bring those back.
        settings("{}");
        // 3.5 is refused, so save() returns the error without running the save consumers or
        // writing the file, which stays "{}" with scale at 1.0.
        screen.entry("Scale").text = "3.5";
        assertNotNull(screen.save());
        assertEquals("{}", Files.readString(file));
        assertEquals(1.0, ModConfig.scale);

        // Save now succeeds: each entry hands back the value it was built from, the saving
        // runnable writes them, and closing makes parent the current screen again.
        screen.entry("Scale").text = "1.5";
        assertEquals(null, screen.save());
        assertEquals(CHANGED, fields());
        assertTrue(Files.readString(file).contains("\"cornerRadius\": 5"));
        assertSame(parent, client.field_1755);
    }
}
