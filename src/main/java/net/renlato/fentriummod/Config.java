/*
 * Declares the mod's common config: three slash settings in one section, each with a default and
 * an allowed range, and builds the spec that FentriumMod registers.
 */
package net.renlato.fentriummod;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.DoubleValue SLASH_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue SLASH_RANGE;
    public static final ForgeConfigSpec.IntValue SLASH_COOLDOWN;

    static {
        BUILDER.push("Fentrium Mod Config");

        // Default 15, accepted range 0 to 100.
        SLASH_DAMAGE = BUILDER.comment("Damage dealt by slash projectile")
                .defineInRange("slashDamage", 15.0, 0.0, 100.0);

        SLASH_RANGE = BUILDER.comment("Maximum range of slash projectile")
                .defineInRange("slashRange", 15.0, 1.0, 50.0);

        // Default 100 ticks (5 seconds), accepted range 0 to 200.
        SLASH_COOLDOWN = BUILDER.comment("Cooldown for slash attack in ticks (20 ticks = 1 second)")
                .defineInRange("slashCooldown", 100, 0, 200);

        BUILDER.pop();
        // Built after pop so the section is closed; every value field above must be defined before
        // this call.
        SPEC = BUILDER.build();
    }
}
