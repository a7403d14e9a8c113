// Stand-in for a Cloth Config entry and its builder: the text the user typed, read and checked on Save.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

public class ConfigEntry<T extends Comparable<T>> {
    public final String name;
    public String text;
    public class_2561 tooltip;
    private final Function<T, String> format;
    private final Function<String, T> parser;
    private T defaultValue, min, max;
    private Consumer<T> saveConsumer = value -> {};

    ConfigEntry(class_2561 name, T value, Function<T, String> format, Function<String, T> parser) {
        this.name = name.string();
        this.format = format;
        this.parser = parser;
        text = format.apply(value);
    }

    public ConfigEntry<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public ConfigEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public ConfigEntry<T> setMin(T min) {
        this.min = min;
        return this;
    }

    public ConfigEntry<T> setMax(T max) {
        this.max = max;
        return this;
    }

    public ConfigEntry<T> setTooltip(class_2561 tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    /**
     * Returns this same object, whereas Cloth Config's field builders create a separate list entry
     * in build().
     */
    public ConfigEntry<T> build() {
        return this;
    }

    public void reset() {
        text = format.apply(defaultValue);
    }

    /** Why the typed text can't be saved, or null when it can. */
    public String error() {
        T value;
        try {
            value = parser.apply(text.trim());
        } catch (RuntimeException e) {
            return name + ": not a valid value: " + text;
        }
        if (min != null && value.compareTo(min) < 0) return name + ": below the minimum " + format.apply(min);
        if (max != null && value.compareTo(max) > 0) return name + ": above the maximum " + format.apply(max);
        return null;
    }

    void save() {
        saveConsumer.accept(parser.apply(text.trim()));
    }
}
