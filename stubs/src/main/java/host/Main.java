// The host example: loads the mod as the loader does, then plays the game's and Mod Menu's part, one argument at a time.
package host;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.Map;

import me.shedaniel.clothconfig2.api.ClothConfigScreen;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_465;
import net.minecraft.class_9779;

/**
 * Echoes each argument, then reads the client's current screen as a config screen, or null, before
 * acting: +key and -key set a binding's held flag, name=value sets an entry's text, reset:name
 * resets one, frame fires the HUD callback on a fresh draw context, and save and entry edits need
 * the config screen open.
 */
public class Main {
    public static void main(String[] args) {
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

        class_310 client = class_310.method_1551();
        class_315 options = client.field_1690;
        Map<String, class_304> keys = Map.of("shift", options.field_1832, "w", options.field_1894, "ctrl", options.field_1867,
                "a", options.field_1913, "s", options.field_1881, "d", options.field_1849, "space", options.field_1903);
        for (String arg : args) {
            System.out.println("> " + arg);
            ClothConfigScreen screen = client.field_1755 instanceof ClothConfigScreen open ? open : null;
            switch (arg) {
                case "frame" -> {
                    class_332 context = new class_332();
                    HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
                    if (context.drawn.isEmpty()) System.out.println("nothing drawn");
                }
                case "f1" -> options.field_1842 = !options.field_1842;
                case "f3" -> client.method_53526().shown = !client.method_53526().shown;
                case "chat" -> client.field_1755 = new class_408();
                case "inventory" -> client.field_1755 = new class_465();
                case "config" -> {
                    screen = (ClothConfigScreen) loader.getEntrypoints("modmenu", ModMenuApi.class).get(0)
                            .getModConfigScreenFactory().create(client.field_1755);
                    client.field_1755 = screen;
                    print(screen);
                }
                case "save" -> {
                    String error = screen.save();
                    System.out.println(error == null ? "saved" : error);
                }
                case "close" -> client.field_1755.close();
                default -> {
                    if (arg.startsWith("+") || arg.startsWith("-")) keys.get(arg.substring(1)).pressed = arg.startsWith("+");
                    else if (arg.startsWith("reset:")) screen.entry(arg.substring(6)).reset();
                    else screen.entry(arg.substring(0, arg.indexOf('='))).text = arg.substring(arg.indexOf('=') + 1);
                }
            }
        }
    }

    private static void print(ClothConfigScreen screen) {
        System.out.println(screen.title.string());
        for (ConfigCategory category : screen.categories) {
            System.out.println("[" + category.name() + "]");
            for (ConfigEntry<?> entry : category.entries()) {
                System.out.println("  " + entry.name + " = " + entry.text + (entry.tooltip == null ? "" : "  (" + entry.tooltip.string() + ")"));
            }
        }
    }
}
