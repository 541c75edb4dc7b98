/*
 * Draws a row of four ammo-type icons, each framed by a border, and highlights the one that
 * matches the held RevelonItem's ammo type. It also prints the ammo count above the row, and the
 * remaining cooldown when there is any. Nothing is drawn while the public static shouldRender flag
 * is false, which is its starting value; this class only reads the flag.
 */
package net.renlato.fentriummod.client.renderer.hud;

import net.renlato.fentriummod.item.AmmoType;
import net.renlato.fentriummod.item.RevelonItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "fentriummod", value = Dist.CLIENT)
public class RevelonHUDRender {
    public static boolean shouldRender = false;
    /**
     * Looked up once, when the class initialises, and reused on every event.
     */
    private static final Minecraft mc = Minecraft.m_91087_();
    private static final ResourceLocation BORDER = new ResourceLocation("fentriummod:textures/gui/ammo_border.png");

    private record AmmoIcon(AmmoType type, ResourceLocation texture) {}
    /**
     * The array order sets the on-screen order from left to right; entry i is drawn at startX + i
     * * 22.
     */
    private static final AmmoIcon[] AMMO_ICONS = {
            new AmmoIcon(AmmoType.NORMAL, new ResourceLocation("fentriummod:textures/gui/ammo.png")),
            new AmmoIcon(AmmoType.FIRE, new ResourceLocation("fentriummod:textures/gui/fire_ammo.png")),
            new AmmoIcon(AmmoType.POISON, new ResourceLocation("fentriummod:textures/gui/poison_ammo.png")),
            new AmmoIcon(AmmoType.FROZEN, new ResourceLocation("fentriummod:textures/gui/frozen_ammo.png"))
    };

    @SubscribeEvent
    public static void onRenderHUD(RenderGuiOverlayEvent.Pre event) {
        if (!shouldRender) {
            return;
        }

        LocalPlayer player = mc.f_91074_;
        if (player == null) {
            return;
        }

        ItemStack stack = player.m_21205_();
        if (!(stack.m_41720_() instanceof RevelonItem)) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        int startX = 10;
        int startY = mc.m_91268_().m_85446_() - 30;

        // AmmoType.valueOf is case-sensitive: it throws IllegalArgumentException if the stored
        // string is not exactly a constant name, and NullPointerException if the string is null.
        AmmoType currentAmmo = AmmoType.valueOf(RevelonItem.getAmmoType(stack));
        int ammoCount = RevelonItem.getAmmo(stack);
        int cooldown = RevelonItem.getCooldown(stack);

        for (int i = 0; i < AMMO_ICONS.length; i++) {
            AmmoIcon icon = AMMO_ICONS[i];
            // The 22-pixel step is an 18-pixel icon plus a 2-pixel border on each side, so
            // neighbouring borders touch. For example, the icons sit at x 10, 32, 54 and 76, and
            // the first border spans 8 to 30.
            int x = startX + i * 22;

            graphics.m_280163_(BORDER, x - 2, startY - 2, 0, 0, 22, 22, 22, 22);
            graphics.m_280163_(icon.texture(), x, startY, 0, 0, 18, 18, 18, 18);

            // Highlight the currently selected ammo type
            if (icon.type() == currentAmmo) {
                // The colour is ARGB with alpha 0x50 over yellow, a translucent tint laid over the
                // 18x18 icon only, not its border.
                graphics.m_280509_(x, startY, x + 18, startY + 18, 0x50FFFF00);
            }
        }

        // The count is drawn 12 pixels above the row at its left edge; the cooldown text goes 40
        // pixels further right in red.
        graphics.m_280488_(mc.f_91062_, ammoCount + "/6", startX, startY - 12, 0xFFFFFF);

        if (cooldown > 0) {
            // Dividing by 20 shows the cooldown in seconds, so 30 gives "1.5s"; the text is
            // skipped entirely at zero or below.
            double cdSeconds = (double) cooldown / 20;
            graphics.m_280488_(mc.f_91062_, String.format("%.1fs", cdSeconds), startX + 40, startY - 12, 0xFF5555);
        }
    }
}
