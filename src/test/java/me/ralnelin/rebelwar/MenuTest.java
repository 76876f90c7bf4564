/*
 * Exercises the menus a player meets after joining: the deploy menu, the kit editor and the shop,
 * each driven by scripted slot clicks through ServerHarness. Each test starts from join, which
 * leaves Alice with the deploy menu open, then checks menu titles, item lore, chat messages and
 * changes to Alice's PlayerFile. Expected titles and lore are built from messages.yml with &
 * colour codes translated.
 */
package me.ralnelin.rebelwar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class MenuTest extends ServerHarness {

    /** Alice and Bob set up the game, Bob stands near the deploy point North, Alice joins: the deploy menu is open. */
    private void join() throws Exception {
        start();
        setUpGame();
        // Bob stands near North, so the deploy icon lists him as one player.
        run("connect Bob", "move Bob rebelwar 105 64 0", "cmd Alice /rebelwar join");
    }

    private String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    private Inventory menu() {
        return player("Alice").getOpenInventory();
    }

    private String title(String key) {
        return color(plugin.getData().getMessages().getString(key));
    }

    /**
     * UpgradeKitsMenu with the used and max kit power filled in, then a space and the page number;
     * for example 0 used of 5 on page 1.
     */
    private String kitEditorTitle(int page) {
        return color(plugin.getData().getMessages().getString("UpgradeKitsMenu").replace("%used%", "" + file("Alice").getKitPowerUsed())
                .replace("%max%", "" + file("Alice").getKitPowerMax()) + " " + page);
    }

    @Test
    void deployIconTeleportsAndGivesTheKit() throws Exception {
        join();
        ItemStack icon = menu().getItem(0);
        // Icon lore counts the players near the point and names them.
        assertEquals(java.util.List.of(ChatColor.RED + "Players: 1", ChatColor.GRAY + "Bob"), icon.getItemMeta().getLore());
        run("click Alice 0");
        assertSaid("Alice", "TeleportedToDeploy", "%name%", "North");
        // Clicking slot 0 places Alice at x 100 on North and gives her kit: a wooden sword, five
        // bread, and a nether star in slot 8.
        assertEquals(100, player("Alice").getLocation().getX());
        ItemStack[] slots = player("Alice").getInventory().getContents();
        assertEquals(Material.WOODEN_SWORD, slots[0].getType());
        assertEquals(Material.BREAD, slots[1].getType());
        assertEquals(5, slots[1].getAmount());
        assertEquals(Material.NETHER_STAR, slots[8].getType());
        // A second point, NorthEast, is added at Alice's spot. Using slot 8 and then clicking slot
        // 1 deploys her there.
        run("move Alice rebelwar 100 64 100", "cmd Alice /rebelwar admin adddeploy NorthEast", "use Alice 8", "click Alice 1");
        assertSaid("Alice", "TeleportedToDeploy", "%name%", "NorthEast");
        assertEquals(100, player("Alice").getLocation().getZ());
    }

    @Test
    void kitEditorSelectsDeselectsAndSwapsWithinKitPower() throws Exception {
        join();
        // Level 150 unlocks the kits shown. With 2 of 5 power in use, the cost-1 kit in slot 2
        // shows green and the cost-4 kit in slot 14 red. The leather helmet takes usage to 3. The
        // chainmail helmet swaps it out: 3 - 1 + 2 = 4. Deselecting it leaves 2 and no helmet.
        file("Alice").setLvl(150);
        run("click Alice 17");
        assertEquals(kitEditorTitle(1), menu().getName());
        assertTrue(menu().getItem(2).getItemMeta().getLore().contains(color(plugin.getData().getMessages().getString("KitCost").replace("%power%", "&21"))));
        assertTrue(menu().getItem(14).getItemMeta().getLore().contains(color(plugin.getData().getMessages().getString("KitCost").replace("%power%", "&c4"))));
        run("click Alice 2");
        assertSaid("Alice", "KitSelected", "%name%", color("&7Leather Helmet"), "%current%", "3", "%max%", "5");
        run("click Alice 10");
        assertEquals("&fChainmail Helmet", file("Alice").getHelmet());
        assertEquals(4, file("Alice").getKitPowerUsed());
        run("click Alice 10");
        assertSaid("Alice", "KitDeSelected", "%name%", color("&fChainmail Helmet"), "%current%", "2", "%max%", "5");
        assertEquals("none", file("Alice").getHelmet());
    }

    @Test
    void kitEditorRefusesKitsPastTheKitPowerAndHidesLockedKits() throws Exception {
        join();
        // Slots 3, 4 and 5 are tried in turn until the 5 points run out. The next choice is
        // refused with NotEnoughPower at 5 of 5, and the boots stay none. At the default level
        // slot 6 stays empty because that kit is locked.
        run("click Alice 17", "click Alice 3", "click Alice 4", "click Alice 5");
        assertSaid("Alice", "NotEnoughPower", "%current%", "5", "%max%", "5");
        assertEquals("none", file("Alice").getBoots());
        assertNull(menu().getItem(6));
    }

    @Test
    void kitEditorPagesAndBack() throws Exception {
        join();
        // Slot 27 goes back a page and leaves page 1 unchanged, 28 goes forward, and 35 returns to
        // the deploy menu.
        run("click Alice 17", "click Alice 27");
        assertEquals(kitEditorTitle(1), menu().getName());
        run("click Alice 28");
        assertEquals(kitEditorTitle(2), menu().getName());
        run("click Alice 27");
        assertEquals(kitEditorTitle(1), menu().getName());
        run("click Alice 35");
        assertEquals(title("DeployMenuName"), menu().getName());
    }

    @Test
    void shopSellsAnAbilityWithItsTimer() throws Exception {
        join();
        // With 120 credits, the 100-credit Double XP shows a green price and the 250 item a red
        // one. Buying it leaves 20 and returns to the deploy menu, and after a tick the sidebar
        // shows its timer as 5:0.
        file("Alice").setCredits(120);
        run("click Alice 16");
        assertEquals(title("ShopMenuName"), menu().getName());
        assertTrue(menu().getItem(0).getItemMeta().getLore().contains(color("&6Price: &2100")));
        assertTrue(menu().getItem(1).getItemMeta().getLore().contains(color("&6Price: &c250")));
        run("click Alice 0");
        assertSaid("Alice", "ItemBought", "%itemName%", "&aDouble XP", "%price%", "100", "%time%", "5");
        assertEquals(20, file("Alice").getCredits());
        assertEquals(title("DeployMenuName"), menu().getName());
        run("tick 1");
        assertTrue(player("Alice").getScoreboard().getObjective(org.bukkit.scoreboard.DisplaySlot.SIDEBAR).getEntries()
                .contains(color("&c&aDouble XP: [&65&c:&60&c]")));
    }

    @Test
    void shopRefusesWithoutCreditsOrWhileAnAbilityRunsAndGoesBack() throws Exception {
        join();
        // With no credits the first item is refused. With 500, buying it leaves 400, and buying
        // the slot 2 item while that one runs is refused with ActiveItem at no charge.
        run("click Alice 16", "click Alice 0");
        assertSaid("Alice", "notEnoughCredits");
        file("Alice").setCredits(500);
        run("click Alice 0", "click Alice 16", "click Alice 2");
        assertSaid("Alice", "ActiveItem");
        assertEquals(400, file("Alice").getCredits());
        run("click Alice 35");
        assertEquals(title("DeployMenuName"), menu().getName());
    }
}
