// Stand-in for the game's screen: closing it goes back to the game.
package net.minecraft;

public class class_437 {
    public void close() {
        class_310.method_1551().field_1755 = null;
    }
}
