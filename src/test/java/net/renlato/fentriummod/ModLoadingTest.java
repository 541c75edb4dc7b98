package net.renlato.fentriummod;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;
import net.renlato.fentriummod.registry.*;
import org.junit.jupiter.api.Test;

// Loading the mod through the stand-in's loader fills every registry entry and puts its subscribers on their buses.
class ModLoadingTest {
    @Test
    void loadingRegistersEveryEntry() throws Exception {
        assertEquals(List.of(FentriumMod.MOD_ID), ModLoader.load(Dist.CLIENT));
        int entries = 0;
        for (Class<?> holder : List.of(ModItems.class, ModBlocks.class, ModEntities.class, ModSounds.class,
                ModParticles.class, ModEffects.class, ModBlockEntities.class, ModCreativeModTabs.class)) {
            for (Field f : holder.getFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.get(null) instanceof RegistryObject<?> entry) {
                    assertNotNull(entry.get(), holder.getSimpleName() + "." + f.getName());
                    entries++;
                }
            }
        }
        assertTrue(entries > 90, "entries: " + entries);
    }

    @Test
    void commandsAreRegisteredOnTheForgeBus() {
        ModLoader.load(Dist.CLIENT);
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        CommandSourceStack console = new CommandSourceStack(null, 4);
        for (String command : List.of("spawn_guard_of_harmony", "spawn_light", "spawn_dark", "spawn_both",
                "reset_choice", "fentrium_leave_arena")) {
            CommandSyntaxException e = assertThrows(CommandSyntaxException.class, () -> dispatcher.execute(command, console));
            assertFalse(e.getMessage().startsWith("Unknown command"), command + ": " + e.getMessage());
        }
        assertTrue(assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("no_such", console))
                .getMessage().startsWith("Unknown command"));
    }
}
