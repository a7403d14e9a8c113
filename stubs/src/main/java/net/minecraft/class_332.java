// Stand-in for the game's draw context: draws nothing, writes each fill and text as a line in screen units after the pose.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    public final List<String> drawn = new ArrayList<>();

    public Matrix3x2fStack method_51448() {
        return pose;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        draw(String.format("fill %s %s #%08X", point(x1, y1), point(x2, y2), color));
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        draw(String.format("text %s %s #%08X", text, point(x, y), color));
    }

    private String point(int x, int y) {
        Vector2f p = pose.transformPosition(x, y, new Vector2f());
        return p.x + "," + p.y;
    }

    private void draw(String line) {
        drawn.add(line);
        System.out.println(line);
    }
}
