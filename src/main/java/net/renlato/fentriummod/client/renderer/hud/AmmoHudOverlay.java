/*
 * Writes two text lines, ammo count out of 6 and ammo type, whenever the stack from the local
 * player's m_21205_() is a RevelonItem. The values are read through RevelonItem's static getters
 * on every event, so nothing is cached between frames.
 */
package net.renlato.fentriummod.client.renderer.hud;

import net.renlato.fentriummod.item.RevelonItem;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "fentriummod", value = Dist.CLIENT)
public class AmmoHudOverlay {

    /**
     * There is no check on which overlay the event belongs to, so the text is drawn on every Post
     * event this handler receives.
     */
    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        if (player == null) return;

        ItemStack held = player.m_21205_();
        if (!(held.m_41720_() instanceof RevelonItem)) return;

        int ammo = RevelonItem.getAmmo(held);
        String type = RevelonItem.getAmmoType(held);

        GuiGraphics gui = event.getGuiGraphics();
        Font font = mc.f_91062_;

        // The position is offset from the two window dimensions, 80 in from the first and 60 in
        // from the second; with 854 and 480 the text starts at (774, 420).
        int x = mc.m_91268_().m_85445_() - 80;
        int y = mc.m_91268_().m_85446_() - 60;

        // The "/6" is fixed text, not read from the item; the type line sits 10 pixels below the
        // count line.
        gui.m_280056_(font, ChatFormatting.GOLD + "Ammo: " + ammo + "/6", x, y, 0xFFFFFF, true);
        gui.m_280056_(font, ChatFormatting.GRAY + "Type: " + type, x, y + 10, 0xFFFFFF, true);
    }
}
