/*
 * Checks the mod's blocks and creative tabs through their visible effects in a fresh console
 * session per test: printed output, block states, block-entity contents and the player's
 * inventory. Each test starts with Main.start, plays command lines through run, and then reads the
 * overworld or the client level directly. The helpers read the block at AT, a value from the
 * block's m_5880_, and item counts in the inventory.
 */
package net.renlato.fentriummod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.main.Console;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.registries.ForgeRegistries;
import net.renlato.fentriummod.blocks.block_entity.TwoSidesBlockEntity;
import net.renlato.fentriummod.blocks.block_entity.CrushedMoonStoneBlockEntity;
import net.renlato.fentriummod.registry.ModBlockEntities;
import org.junit.jupiter.api.Test;

// Blocks, block entities and creative tabs, played from the console.
class BlocksTabsConfigTest {
    /**
     * AT is the block above the one clicked by "useon 2 79 0", which is where the tests expect the
     * placed block to stand.
     */
    private static final BlockPos AT = new BlockPos(2, 80, 0);

    private static String run(Console c, String... lines) {
        return ConsoleOutput.run(c, lines);
    }

    private static BlockState at(Console c, BlockPos p) { return c.overworld.m_8055_(p); }

    /**
     * Calls the block's m_5880_ for the player at AT. The stone test expects 0 while the stone
     * holds an item and a value above 0 once it is empty.
     */
    private static float speed(Console c) { return at(c, AT).m_60734_().m_5880_(at(c, AT), c.player, c.overworld, AT); }

    private static int count(Console c, String id) {
        // Sums stack sizes over the inventory list f_35974_ for stacks whose item prints as id, so
        // two stacks of 1 count as 2.
        return c.player.m_150109_().f_35974_.stream().filter(s -> s.m_41720_().toString().equals(id)).mapToInt(ItemStack::m_41613_).sum();
    }

    @Test
    void crushedMoonStoneHoldsOneItemAndGivesItBack() {
        Console c = Main.start("PortalKeeper");
        // The stone goes into slot 0 and two ammo into slot 1. Placing the stone empties slot 0,
        // which is why the next click is made with an empty hand.
        run(c, "give fentriummod:crushed_moon_stone", "give fentriummod:ammo 2", "look -90 0", "useon 2 79 0");
        assertEquals(Direction.WEST, at(c, AT).m_61143_(BlockStateProperties.f_61374_)); // faces the player
        assertTrue(run(c, "useon 2 80 0").contains("PASS, the main hand is empty")); // empty hand, empty block: nothing
        var stone = (CrushedMoonStoneBlockEntity) c.overworld.m_7702_(AT);
        assertSame(ModBlockEntities.CRUSHED_MOON_STONE.get(), stone.getType());
        assertTrue(run(c, "select 1", "useon 2 80 0").contains("-> CONSUME"));
        assertEquals(1, count(c, "fentriummod:ammo"));
        assertTrue(run(c, "useon 2 80 0").contains("PASS")); // occupied: refuses a second item
        assertEquals(1, count(c, "fentriummod:ammo"));
        assertEquals("1 fentriummod:ammo", stone.getItem().toString());
        // Reads the same position through the client level as well, to check that the stored item
        // also reached the client copy.
        assertEquals("1 fentriummod:ammo", ((CrushedMoonStoneBlockEntity) c.mc.f_91073_.m_7702_(AT)).getItem().toString());
        assertEquals(0f, speed(c));

        // An empty-hand click starts the return. The sound shows within 9 ticks, but the ammo is
        // back only on the tenth tick, so the count is still 1 here.
        assertTrue(run(c, "select 0", "useon 2 80 0", "tick 9").contains("[sound]"));
        assertEquals(1, count(c, "fentriummod:ammo"));
        run(c, "tick 1");
        assertEquals(2, count(c, "fentriummod:ammo"));
        assertTrue(stone.getItem().m_41619_());
        assertTrue(speed(c) > 0);
    }

    @Test
    void itemTwoSidesBlockDropsTheItemWhenTheInventoryIsFull() {
        Console c = Main.start("PortalKeeper");
        // 2304 ammo is 36 stacks of 64. Given after the first ammo went in, it fills the inventory
        // if ammo stacks to 64, so the item taken back out has to drop as an item entity.
        run(c, "give fentriummod:item_two_sides_block", "give fentriummod:ammo", "useon 2 79 0", "select 1", "useon 2 80 0", "give fentriummod:ammo 2304");
        var block = (TwoSidesBlockEntity) c.overworld.m_7702_(AT);
        assertEquals("1 fentriummod:ammo", block.getItem().toString());
        String out = run(c, "useon 2 80 0 off", "tick 10");
        assertTrue(out.contains("[entity+] minecraft:item"), out);
        assertTrue(block.getItem().m_41619_());
    }

    @Test
    void metalDoorOpensClosesAndIgnoresClicksWhenPowered() {
        Console c = Main.start("PortalKeeper");
        run(c, "give fentriummod:metal_door", "useon 2 79 0");
        assertTrue(run(c, "useon 2 80 0").contains("[sound] minecraft:block.iron_door.open"));
        assertTrue(at(c, AT).m_61143_(BlockStateProperties.OPEN));
        assertTrue(run(c, "useon 2 80 0").contains("[sound] minecraft:block.iron_door.close"));
        assertFalse(at(c, AT).m_61143_(BlockStateProperties.OPEN));
        // setblock forces powered=true, so the click after it must play no sound and leave the
        // door shut.
        String out = run(c, "setblock 2 80 0 fentriummod:metal_door[powered=true]", "useon 2 80 0");
        assertFalse(out.contains("[sound]"), out);
        assertFalse(at(c, AT).m_61143_(BlockStateProperties.OPEN));
    }

    @Test
    void metalPipeFollowsTheClickedFaceAndTurnsItsAxis() {
        Console c = Main.start("PortalKeeper");
        // Places three pipes: one on the top face, then one on the east face and one on the north
        // face of the first pipe. Each new pipe sits on the side that was clicked.
        run(c, "give fentriummod:metal_pipe 3", "useon 2 79 0", "useon 2 80 0 east", "useon 2 80 0 north");
        BlockState up = at(c, AT), east = at(c, AT.m_121945_(Direction.EAST)), north = at(c, AT.m_121945_(Direction.NORTH));
        assertEquals(Direction.Axis.Y, up.m_61143_(BlockStateProperties.f_61365_));
        assertEquals(Direction.Axis.X, east.m_61143_(BlockStateProperties.f_61365_));
        assertEquals(Direction.Axis.Z, north.m_61143_(BlockStateProperties.f_61365_));
        // Turning the X-axis pipe by 90 degrees must give the Z-axis state. A Y-axis pipe stays
        // unchanged under rotation, and FRONT_BACK mirroring leaves the X-axis pipe as it was.
        assertEquals(north, east.m_60717_(Rotation.CLOCKWISE_90));
        assertEquals(up, up.m_60717_(Rotation.COUNTERCLOCKWISE_90));
        assertEquals(east, east.m_60734_().m_6943_(east, Mirror.FRONT_BACK));
    }

    @Test
    void tabsListTheThreeTabsInOrder() {
        // Keeps only [tab] lines. Each one lists the tab id, the quoted title, the icon, and then
        // item ids after ": " separated by ", ".
        List<String> tabs = run(Main.start("PortalKeeper"), "tabs").lines().filter(l -> l.startsWith("[tab]")).toList();
        assertEquals(3, tabs.size());
        assertTrue(tabs.get(0).startsWith("[tab] fentriummod:fentrium_items_tab \"creativetab.fentrium_items_tab\" icon fentriummod:mechanical_gear: fentriummod:large_sword,"));
        assertTrue(tabs.get(1).endsWith("fentrium_armor_tab\" icon fentriummod:knight_helmet: fentriummod:knight_helmet, fentriummod:knight_chestplate, fentriummod:knight_leggings, fentriummod:knight_boots"));
        assertTrue(tabs.get(2).startsWith("[tab] fentriummod:fentrium_blocks_tab \"creativetab.fentrium_blocks_tab\" icon fentriummod:mechasand: fentriummod:blue_bricks,"));
        int[] sizes = {19, 4, 17};
        for (int i = 0; i < 3; i++) {
            // Takes the text after the first ": " as the item list, so 19, 4 and 17 are the item
            // counts of the tabs in their listed order.
            String[] items = tabs.get(i).substring(tabs.get(i).indexOf(": ") + 2).split(", ");
            assertEquals(sizes[i], items.length);
            for (String id : items) assertTrue(id.startsWith("fentriummod:") && ForgeRegistries.ITEMS.containsKey(new ResourceLocation(id)), id);
        }
    }
}
