/*
 * Renders RevelonItem through GeckoLib's GeoItemRenderer, supplying a new RevelonModel for its
 * geometry, texture and animation resources.
 */
package net.renlato.fentriummod.client.renderer.item;

import net.renlato.fentriummod.client.model.item.RevelonModel;
import net.renlato.fentriummod.item.RevelonItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class RevelonRenderer extends GeoItemRenderer<RevelonItem> {
    public RevelonRenderer() {
        super(new RevelonModel());
    }
}
