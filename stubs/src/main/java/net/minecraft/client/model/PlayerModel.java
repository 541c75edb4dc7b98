// Stand-in for Minecraft's PlayerModel, written for the Fentrium mod (not the real code).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    /**
     * The game's PlayerModel also takes a slim flag.
     */
    public PlayerModel(ModelPart root) { super(root); }
}
