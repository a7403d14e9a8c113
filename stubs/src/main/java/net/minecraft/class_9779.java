// Stand-in for the game's render tick counter, the HUD callback's second argument.
package net.minecraft;

public class class_9779 {
}
