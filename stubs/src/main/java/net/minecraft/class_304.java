// Stand-in for the game's key binding: held while the host says so.
package net.minecraft;

public class class_304 {
    public boolean pressed;

    public boolean method_1434() {
        return pressed;
    }
}
