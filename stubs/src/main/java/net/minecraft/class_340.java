// Stand-in for the game's debug HUD: whether the F3 overlay shows.
package net.minecraft;

public class class_340 {
    public boolean shown;

    public boolean method_53536() {
        return shown;
    }
}
