// Stand-in for Cloth Config's entry builder: each kind of entry with the text it shows and how it reads typed text.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public ConfigEntry<Boolean> startBooleanToggle(class_2561 name, boolean value) {
        return new ConfigEntry<>(name, value, String::valueOf, text -> switch (text) {
            case "true" -> true;
            case "false" -> false;
            default -> throw new IllegalArgumentException();
        });
    }

    public ConfigEntry<Integer> startIntField(class_2561 name, int value) {
        return new ConfigEntry<>(name, value, String::valueOf, Integer::valueOf);
    }

    public ConfigEntry<Double> startDoubleField(class_2561 name, double value) {
        return new ConfigEntry<>(name, value, String::valueOf, Double::valueOf);
    }

    /**
     * This is a typed text field whose out-of-range value blocks Save, unlike Cloth Config's
     * slider, which cannot leave its range.
     */
    public ConfigEntry<Integer> startIntSlider(class_2561 name, int value, int min, int max) {
        return startIntField(name, value).setMin(min).setMax(max);
    }

    public ConfigEntry<Integer> startAlphaColorField(class_2561 name, int value) {
        return new ConfigEntry<>(name, value, v -> String.format("#%08X", v), text -> Integer.parseUnsignedInt(text.replaceFirst("^#", ""), 16));
    }
}
