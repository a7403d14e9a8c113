// Stand-in for the game's options: the seven keys the HUD shows and whether the HUD is hidden (F1).
package net.minecraft;

public class class_315 {
    public final class_304 field_1832 = new class_304(), field_1894 = new class_304(), field_1867 = new class_304(),
            field_1913 = new class_304(), field_1881 = new class_304(), field_1849 = new class_304(), field_1903 = new class_304();
    public boolean field_1842;
}
