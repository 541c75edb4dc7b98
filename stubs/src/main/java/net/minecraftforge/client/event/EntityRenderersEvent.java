// Stand-in for Forge's EntityRenderersEvent, written for the Fentrium mod (not the real code).
package net.minecraftforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.eventbus.api.Event;
import java.util.Set;
import java.util.function.Supplier;

public abstract class EntityRenderersEvent extends Event {
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> supplier) {
            // Calls the supplier at once and stores its result, while Forge keeps the supplier and
            // calls it later when layer definitions are loaded.
            EntityRendererProvider.Context.MODELS.register(layer, supplier.get());
        }
    }

    public static class AddLayers extends EntityRenderersEvent {
        public Set<String> getSkins() { return Minecraft.m_91087_().m_91290_().skins().keySet(); }
        public PlayerRenderer getSkin(String name) { return Minecraft.m_91087_().m_91290_().skins().get(name); }
    }
}
