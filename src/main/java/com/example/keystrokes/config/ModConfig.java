/*
 * Holds the overlay's settings in public static fields that KeystrokesHud reads on every frame,
 * and moves them to and from a JSON file in the Fabric config directory. ConfigData mirrors each
 * static field as a Gson transfer object. load copies its values into the statics, and save copies
 * the statics into it before writing. createConfigScreen builds a Cloth Config screen whose
 * entries start at the current statics and write back through save consumers. Its saving runnable
 * is save, so accepted edits reach the file. Adding a setting touches five places: its static, a
 * ConfigData field, both copy blocks and a screen entry.
 */
package com.example.keystrokes.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ModConfig {
    public static boolean enabled = true;
    /**
     * x and y are in unscaled units, because the HUD translates by them before it applies scale.
     */
    public static int x = 10;
    public static int y = 10;
    /**
     * The 0.5 to 3.0 limits exist only on the screen field; load copies a file value without any
     * range check.
     */
    public static double scale = 1.0;
    public static boolean hideInChat = false;
    public static boolean hideInDebug = false;
    public static boolean hideInContainer = false;

    public static int backgroundColor = 0x80000000;
    public static int pressedBackgroundColor = 0xCC000000;
    public static int textColor = 0xFFFFFFFF;
    public static int pressedTextColor = 0xFFFF0000;
    /**
     * A value of 0 or less draws square boxes; larger values are capped at draw time to half of
     * the key's smaller side.
     */
    public static int cornerRadius = 0;

    /**
     * Resolved once, when the class loads, against the directory FabricLoader reports.
     */
    private static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("keystrokes.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Gson reads and writes these package-private fields by reflection, so each field name is also
     * its JSON key.
     */
    public static class ConfigData {
        boolean enabled = true;
        int x = 10;
        int y = 10;
        double scale = 1.0;
        boolean hideInChat = false;
        boolean hideInDebug = false;
        boolean hideInContainer = false;

        int backgroundColor = 0x80000000;
        int pressedBackgroundColor = 0xCC000000;
        int textColor = 0xFFFFFFFF;
        int pressedTextColor = 0xFFFF0000;
        int cornerRadius = 0;
    }

    /**
     * Without a file nothing changes, and the static defaults stand until the first save. An empty
     * file parses to null and is skipped; read and parse errors are only printed.
     */
    public static void load() {
        if (Files.exists(CONFIG_FILE)) {
            try {
                String json = Files.readString(CONFIG_FILE);
                // Gson builds the object through its no-argument constructor, so any key missing
                // from the file keeps the initializer default here and does not keep the current
                // static.
                ConfigData data = GSON.fromJson(json, ConfigData.class);
                // Parsing finishes before any assignment. A read or parse error therefore leaves
                // every static untouched, not half-updated.
                if (data != null) {
                    enabled = data.enabled;
                    x = data.x;
                    y = data.y;
                    scale = data.scale;
                    hideInChat = data.hideInChat;
                    hideInDebug = data.hideInDebug;
                    hideInContainer = data.hideInContainer;
                    backgroundColor = data.backgroundColor;
                    pressedBackgroundColor = data.pressedBackgroundColor;
                    textColor = data.textColor;
                    pressedTextColor = data.pressedTextColor;
                    cornerRadius = data.cornerRadius;
                }
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A fresh ConfigData is filled from the statics, so the file always holds the full set of
     * keys.
     */
    public static void save() {
        ConfigData data = new ConfigData();
        data.enabled = enabled;
        data.x = x;
        data.y = y;
        data.scale = scale;
        data.hideInChat = hideInChat;
        data.hideInDebug = hideInDebug;
        data.hideInContainer = hideInContainer;
        data.backgroundColor = backgroundColor;
        data.pressedBackgroundColor = pressedBackgroundColor;
        data.textColor = textColor;
        data.pressedTextColor = pressedTextColor;
        data.cornerRadius = cornerRadius;

        try {
            // With no open options, writeString creates the file or truncates an existing one
            // before writing.
            Files.writeString(CONFIG_FILE, GSON.toJson(data));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entries show the statics as they are when the screen is built. Their save consumers write
     * back only when the user saves, and the saving runnable then persists them through save.
     */
    public static class_437 createConfigScreen(class_437 parent) {
        // The parent is where the built screen returns when it closes.
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43470("Keystrokes Config"))
                .setSavingRunnable(ModConfig::save);

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();
        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470("General"));

        // Each setDefaultValue repeats the static initializer's value, so the reset button
        // restores the same defaults a missing file gives.
        general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Enabled"), enabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> enabled = v)
                .build());

        general.addEntry(entryBuilder.startIntField(class_2561.method_43470("X Coordinate"), x)
                .setDefaultValue(10)
                .setSaveConsumer(v -> x = v)
                .build());

        general.addEntry(entryBuilder.startIntField(class_2561.method_43470("Y Coordinate"), y)
                .setDefaultValue(10)
                .setSaveConsumer(v -> y = v)
                .build());

        // These bounds limit input on the screen only; values read by load bypass them.
        general.addEntry(entryBuilder.startDoubleField(class_2561.method_43470("Scale"), scale)
                .setMin(0.5)
                .setMax(3.0)
                .setDefaultValue(1.0)
                .setTooltip(class_2561.method_43470("1.0 is normal size"))
                .setSaveConsumer(v -> scale = v)
                .build());

        ConfigCategory visibility = builder.getOrCreateCategory(class_2561.method_43470("Visibility"));

        visibility.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Hide in Chat"), hideInChat)
                .setDefaultValue(false)
                .setSaveConsumer(v -> hideInChat = v)
                .build());

        visibility.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Hide in Debug (F3)"), hideInDebug)
                .setDefaultValue(false)
                .setSaveConsumer(v -> hideInDebug = v)
                .build());

        visibility.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Hide in Containers"), hideInContainer)
                .setDefaultValue(false)
                .setSaveConsumer(v -> hideInContainer = v)
                .build());

        ConfigCategory style = builder.getOrCreateCategory(class_2561.method_43470("Style"));

        // The slider keeps the radius between 0 and 10.
        style.addEntry(entryBuilder.startIntSlider(class_2561.method_43470("Corner Radius"), cornerRadius, 0, 10)
                .setDefaultValue(0)
                .setSaveConsumer(v -> cornerRadius = v)
                .build());

        style.addEntry(entryBuilder.startAlphaColorField(class_2561.method_43470("Background Color"), backgroundColor)
                .setDefaultValue(0x80000000)
                .setSaveConsumer(v -> backgroundColor = v)
                .build());

        style.addEntry(entryBuilder.startAlphaColorField(class_2561.method_43470("Pressed Background Color"), pressedBackgroundColor)
                .setDefaultValue(0xCC000000)
                .setSaveConsumer(v -> pressedBackgroundColor = v)
                .build());

        style.addEntry(entryBuilder.startAlphaColorField(class_2561.method_43470("Text Color"), textColor)
                .setDefaultValue(0xFFFFFFFF)
                .setSaveConsumer(v -> textColor = v)
                .build());

        style.addEntry(entryBuilder.startAlphaColorField(class_2561.method_43470("Pressed Text Color"), pressedTextColor)
                .setDefaultValue(0xFFFF0000)
                .setSaveConsumer(v -> pressedTextColor = v)
                .build());

        // Returns the built class_437 for the caller to open.
        return builder.build();
    }
}
