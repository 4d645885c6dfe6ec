/*
 * Checks the 002 Quickhouse plug-in through HostTest commands: building, paying for, refusing,
 * removing and giving houses, with the replies, blocks, region files and settings each step
 * leaves. Settings are changed by number with config before the command that reads them, and some
 * tests restart so the plug-in reads its files again. The player starts at 0 64 0, and a tp moves
 * them to each new site, since a second house next to the first is refused as a nearby quickhouse.
 */
package me.rentador.quickhouse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The house jobs of 002, typed into the stand-in host. */
class QuickhouseTest extends HostTest {
	/**
	 * Expected /qhouse list; it appears both without arguments and for an unknown type such as
	 * castle.
	 */
	static final String LIST = "Available houses are:\n[player1] basic (disposable)";

	/** Writes Custom Items/NAME.yml, a TYPE item whose lore is NAME, gives it and holds it. */
	void holdItem(String name, String type) throws Exception {
		// Item file layout: display name, item type, the house the item runs, then nine crafting
		// slots, the first DIRT and the rest null.
		Files.write(file("Custom Items/" + name + ".yml"), List.of("Name:", name + " item", "Item:", type, "House:",
				name, "Crafting item 1:", "DIRT", "Crafting item 2:", "null", "Crafting item 3:", "null",
				"Crafting item 4:", "null", "Crafting item 5:", "null", "Crafting item 6:", "null", "Crafting item 7:",
				"null", "Crafting item 8:", "null", "Crafting item 9:", "null"));
		run("/qhgive " + name, "hold " + type);
	}

	@Test
	void startWritesTheFoldersAndConfigAndRegistersTheRecipes() throws Exception {
		for (String name : new String[] {"saves/regions", "saves/cloak", "saves/tardis", "saves/tardisint",
				"saves/tardisplayers", "blueprints", "Custom Items/example.yml"}) {
			assertTrue(Files.exists(file(name)), name);
		}
		// The 002 config has 22 lines with 'tent house cost:' at index 20, and no item.yml is
		// written at start.
		List<String> config = Files.readAllLines(file("config.yml"));
		assertEquals(22, config.size());
		assertEquals("tent house cost:", config.get(20));
		assertFalse(Files.exists(file("item.yml")));
		assertTrue(run("give STICK", "give DIAMOND", "give WORKBENCH", "craft STICK DIAMOND WORKBENCH")
				.contains("Crafted STICK x1 \"Custom House creator\" [modern]"));
		holdItem("basic", "STICK");
		// Moving the basic item file to item.yml and restarting registers its recipe, so one DIRT
		// crafts the basic item.
		Files.copy(file("Custom Items/basic.yml"), file("item.yml"));
		Files.delete(file("Custom Items/basic.yml"));
		restart();
		assertTrue(run("give DIRT", "craft DIRT").contains("Crafted STICK x1 \"basic item\" [basic]"));
	}

	@Test
	void qhouseAloneOrWithAnUnknownTypeListsTheHouses() {
		assertTrue(run("/qhouse").contains(LIST));
		assertTrue(run("/qhouse castle").contains(LIST));
		// House commands need a player; from the console they get this reply.
		assertTrue(run("console /qhouse basic").contains("This command can only be run by a player."));
	}

	@Test
	void basicHouseIsSavedBuiltAndRefusedASecondTime() throws Exception {
		assertTrue(run("/qhouse basic").contains("You have made a basic house!"));
		assertEquals("WOODEN_DOOR 1", at(0, 64, 3));
		assertEquals("WOODEN_DOOR 8", at(0, 65, 3));
		assertEquals("BED_BLOCK 0", at(1, 64, 5));
		assertEquals("CHEST 0", at(-1, 64, 4));
		assertEquals("WOOD 0", at(2, 64, 4));
		// Region file: owner, one corner -2 63 3, a blank line, then the opposite corner 2 67 7,
		// the box around a basic house built from 0 64 0.
		assertEquals(List.of("player1", "-2", "63", "3", "", "2", "67", "7"),
				Files.readAllLines(file("saves/regions/Player{name=player1}1.DAT")));
		// The limit follows the player, not the site: from 20 64 0 the second basic house is
		// refused and 20 64 3 stays AIR.
		assertTrue(run("tp 20 64 0", "/qhouse basic").contains("You already have a basic house!"));
		assertEquals("AIR 0", at(20, 64, 3));
	}

	@Test
	void tentIsBuiltOnce() {
		assertTrue(run("/qhouse tent").contains("You have made a tent!"));
		assertEquals("WOOL 0", at(3, 64, 4));
		assertEquals("WOODEN_DOOR 1", at(0, 64, 3));
		assertEquals("CHEST 0", at(2, 64, 4));
		assertTrue(run("tp 20 64 0", "/qhouse tent").contains("You already have a tent!"));
	}

	@Test
	void basicHouseAndTentCostsArePaidThroughVault() throws Exception {
		// Settings 10 and 11 price the basic house at 5 and the tent at 7; 6 pays the house,
		// leaving 1.0, too little for the tent.
		config(10, "5");
		config(11, "7");
		String out = run("install Vault", "money 6", "/qhouse basic");
		assertTrue(out.contains("5 was taken from your account. You now have 1.0 in your account."), out);
		assertTrue(run("tp 20 64 0", "/qhouse tent").contains("Insufficient funds"));
		assertEquals("AIR 0", at(23, 64, 4));
	}

	@Test
	void smallHouseIsPaidThroughVaultOrWithIronIngots() throws Exception {
		assertTrue(run("install Vault", "money 6000", "/qhouse shouse").contains("6000 was taken from your account."));
		assertEquals("WOOD 0", at(-6, 64, 3));
		// With setting 7 false the small house asks for 50 iron ingots: none, then 20, are
		// refused; adding 40 makes 60, 50 are paid and 10 remain.
		config(7, "false");
		assertTrue(run("tp 30 64 0", "/qhouse shouse").contains("You do not have any Iron Ingots(s)!"));
		assertTrue(run("give IRON_INGOT 20", "/qhouse shouse").contains("You do not have enough Iron Ingots! You need 50"));
		assertEquals("AIR 0", at(24, 64, 3));
		String out = run("give IRON_INGOT 40", "/qhouse shouse", "inv");
		assertTrue(out.contains("You are making a small house!") && out.contains("IRON_INGOT x10"), out);
		assertEquals("WOOD 0", at(24, 64, 3));
	}

	@Test
	void bigHouseIsPaidWithDiamondsWhenVaultIsOff() throws Exception {
		// Setting 3 prices the big house at 2 diamonds while Vault is absent; once Vault is
		// installed, money is asked and 100 is not enough.
		config(3, "2");
		assertTrue(run("/qhouse bhouse").contains("You do not have any Diamond(s)!"));
		String out = run("give DIAMOND 2", "/qhouse bhouse", "inv");
		assertTrue(out.contains("You are making a big house!") && out.contains("The inventory is empty"), out);
		assertEquals("WOOD 0", at(-20, 64, 10));
		assertTrue(run("install Vault", "money 100", "tp 0 64 40", "/qhouse bhouse").contains("Insufficient funds"));
	}

	@Test
	void beaconStandsOnItsBaseUnlessTheSpotIsProtectedOrTaken() throws Exception {
		assertTrue(run("/qhouse beacon").contains("Generating default beacon"));
		assertEquals("BEACON 0", at(0, 63, 0));
		assertEquals("DIAMOND_BLOCK 0", at(-2, 61, 2));
		run("tp 20 64 0", "/qhouse beacon iron 3");
		// Layer 3 of an iron beacon from 20 64 0 reaches three blocks out on y 60.
		assertEquals("IRON_BLOCK 0", at(23, 60, -3));
		assertTrue(run("/qhouse beacon iron 4").contains("You cannot have a beacon height bigger than 3"));
		// The protected column 41 60..63 1 lies inside a gold beacon's area at 40 64 0, so no
		// beacon is placed and 40 63 0 stays dirt.
		assertTrue(run("install WorldGuard", "protect 41 60 1 41 63 1", "tp 40 64 0", "/qhouse beacon gold 1")
				.contains("There is a protected region nearby!"));
		assertEquals("DIRT 0", at(40, 63, 0));
		config(4, "false");
		assertTrue(run("tp 60 64 0", "/qhouse beacon gold 1").contains("There is no room for the beacon here!"));
		assertEquals("DIRT 0", at(60, 63, 0));
	}

	@Test
	void housesAreRefusedInForeignLandNearChestsHousesAndBlocks() throws Exception {
		// Factions land 0 0 10 10 belongs to red, so a blue member is refused and joining red lets
		// the tent go up.
		String out = run("install mcore", "install Factions", "faction red 0 0 10 10", "joinfaction blue", "/qhouse basic");
		assertTrue(out.contains("This area does not belong to your faction!"), out);
		assertTrue(run("joinfaction red", "/qhouse tent").contains("You have made a tent!"));
		// A WorldGuard region and another player's GriefPrevention claim both block the site with
		// the same reply; even on the player's own claim a chest nearby refuses it.
		assertTrue(run("tp 20 64 0", "install WorldGuard", "protect 20 64 5 20 64 5", "/qhouse basic")
				.contains(" There is a protected region nearby!"));
		assertTrue(run("tp 40 64 0", "install GriefPrevention", "claim bob 40 5 40 5", "/qhouse shouse")
				.contains(" There is a protected region nearby!"));
		assertTrue(run("tp 60 64 0", "claim player1 60 5 60 5", "set 60 64 5 CHEST", "/qhouse basic")
				.contains("There is a chest in this area!"));
		// At 1 64 0 the tent built from 0 64 0 is close enough to refuse a new house.
		assertTrue(run("tp 1 64 0", "/qhouse basic").contains("There is another quickhouse nearby!"));
		config(4, "false");
		// With setting 4 false a lapis block in the site refuses the tent and the ground at 80 63
		// 3 is left as dirt.
		assertTrue(run("tp 80 64 0", "set 81 65 5 LAPIS_BLOCK", "/qhouse tent").contains("This area is obstructed by blocks!"));
		assertEquals("DIRT 0", at(80, 63, 3));
	}

	@Test
	void basicHouseIsRefusedOutsideTheTimeBracket() throws Exception {
		config(1, "true");
		config(5, "1000");
		config(6, "2000");
		config(10, "5");
		config(11, "3");
		// Refusals outside the 1000 to 2000 window take no money: of 10, only the basic house
		// built at 1500 takes 5.
		assertTrue(run("install Vault", "money 10", "time 3000", "/qhouse basic").contains("You can't make a house at this time of day!"));
		assertTrue(run("/qhouse tent").contains("You can't put up a tent at this time of day!"));
		String out = run("time 1500", "/qhouse basic");
		assertTrue(out.contains("You have made a basic house!") && out.contains("You now have 5.0 in your account."), out);
	}

	@Test
	void tardisBoxIsPlacedAtTheBlockLookedAt() {
		assertTrue(run("look 0 64 2", "/qhouse tardis").contains("No TARDIS plugin found"));
		assertTrue(run("install TARDIS", "/qhouse tardis").contains("Generating TARDIS"));
		// The box stands on the looked-at block 0 64 2: iron base, lapis body, redstone torch on
		// top; deluxe uses a diamond base and the given block as body.
		assertEquals("IRON_BLOCK 0", at(0, 64, 2));
		assertEquals("LAPIS_BLOCK 0", at(0, 65, 2));
		assertEquals("REDSTONE_TORCH_ON 0", at(0, 66, 2));
		run("look 5 64 2", "/qhouse tardis deluxe GLASS");
		assertEquals("DIAMOND_BLOCK 0", at(5, 64, 2));
		assertEquals("GLASS 0", at(5, 65, 2));
		// An unknown type gets the type list yet is still built as the basic iron box.
		assertTrue(run("look 9 64 2", "/qhouse tardis gold").contains("Types: deulxe,basic and medium"));
		assertEquals("IRON_BLOCK 0", at(9, 64, 2));
	}

	@Test
	void goldHoeSelectionIsWrittenAsABlueprint() throws Exception {
		assertTrue(run("/blueprintcreate hut").contains("Please make a selection first!"));
		assertTrue(blueprint("hut").contains("Blueprint Created!"));
		assertEquals(List.of("2,2,2", "true", "22,20,", "0,0,", ":", "0,0,", "0,0,", ":"),
				Files.readAllLines(file("blueprints/hut.txt")));
		assertEquals(List.of("-1", "0", "-1"), Files.readAllLines(file("saves/hut_player.txt")));
		assertTrue(run("/blueprintcreate hut").contains("You already have a house with that name!"));
		// A name with a path part is refused; without the blueprintcreate permission a left click
		// gives no reply.
		assertTrue(run("/blueprintcreate ../hut").contains("Please enter the name of a house!"));
		assertTrue(run("deny quickhouse.blueprintcreate", "left 5 63 5").isEmpty());
	}

	@Test
	void customHouseIsListedAndBuiltFreeOnce() {
		blueprint("hut");
		assertTrue(run("/qhcustom").contains("Available houses are: \n[player1] hut"));
		assertTrue(run("tp 10 64 10", "/qhcustom hut").contains("Making Custom house hut!"));
		assertEquals("LAPIS_BLOCK 0", at(11, 64, 11));
		assertEquals("GLASS 0", at(12, 64, 11));
		assertTrue(run("tp 30 64 30", "/qhcustom hut").contains("You already have a custom house! (Remove that one first)"));
		assertTrue(run("/qhcustom castle").contains("A custom house of that name doesn't exist!"));
		// Standing inside the existing house at 11 64 11 leaves no room; permission is checked per
		// house name.
		assertTrue(run("tp 11 64 11", "/qhcustom hut").contains("There is no room for the house there!"));
		assertTrue(run("tp 50 64 50", "deny quickhouse.qhcustom.hut", "/qhcustom hut").contains("You don't have permission!"));
	}

	@Test
	void paidCustomHousesTakeItemsOrVaultMoney() throws Exception {
		blueprint("hut");
		List<String> lines = Files.readAllLines(file("blueprints/hut.txt"));
		lines.set(1, "264,2");
		Files.write(file("blueprints/hut.txt"), lines);
		// None, then one of the two diamonds, are refused; a second diamond pays both and leaves
		// no DIAMOND.
		assertTrue(run("tp 10 64 10", "/qhcustom hut").contains("You do not have any diamond(s) !"));
		assertTrue(run("give DIAMOND 1", "/qhcustom hut").contains("You do not have enough! You need 2 diamond"));
		String out = run("give DIAMOND 1", "/qhcustom hut", "inv");
		assertTrue(out.contains("Making Custom house hut!") && !out.contains("DIAMOND"), out);
		assertEquals("LAPIS_BLOCK 0", at(11, 64, 11));
		// A plain number as price is paid through Vault: 299 is too little, 300 is taken and the
		// house goes up at 31 64 31.
		lines.set(1, "300");
		Files.write(file("blueprints/hut.txt"), lines);
		assertTrue(run("install Vault", "money 299", "tp 30 64 30", "/qhcustom hut").contains("Insufficient funds"));
		assertTrue(run("money 300", "/qhcustom hut").contains("300 was taken from your account."));
		assertEquals("LAPIS_BLOCK 0", at(31, 64, 31));
		lines.set(1, "true");
		Files.write(file("blueprints/hut.txt"), lines);
		// Bob builds hut while it is free; made paid again, his request is refused as a second
		// custom house before his two diamonds are taken.
		run("player bob", "tp 50 64 50", "/qhcustom hut");
		lines.set(1, "264,2");
		Files.write(file("blueprints/hut.txt"), lines);
		String second = run("give DIAMOND 2", "tp 70 64 70", "/qhcustom hut", "inv");
		assertTrue(second.contains("You already have a custom house!") && second.contains("DIAMOND x2"), second);
	}

	@Test
	void customHouseIsRefusedOutsideTheTimeBracket() throws Exception {
		blueprint("hut");
		config(1, "true");
		config(5, "1000");
		config(6, "2000");
		// Custom houses follow the same time bracket: 5000 is outside 1000 to 2000 and refused,
		// 1200 builds.
		assertTrue(run("time 5000", "tp 10 64 10", "/qhcustom hut").contains("You cannot make the house at this time of day!"));
		assertTrue(run("time 1200", "/qhcustom hut").contains("Making Custom house hut!"));
	}

	@Test
	void breakingOwnHouseRestoresTheSiteAndOthersAreRefused() {
		blueprint("hut");
		run("/qhouse basic", "tp 20 64 0", "/qhouse tent", "tp 40 64 0", "/qhcustom hut");
		String out = run("player bob", "break 2 64 4");
		// Only the owner may break a house; bob's break is cancelled and the wood at 2 64 4
		// remains.
		assertTrue(out.contains("That is not your house!") && out.contains("The block stays"), out);
		assertEquals("WOOD 0", at(2, 64, 4));
		assertTrue(run("player player1", "break 2 64 4").contains("Removing a basic house!"));
		assertEquals("AIR 0", at(0, 64, 3));
		assertEquals("DIRT 0", at(0, 63, 5));
		assertTrue(run("break 23 64 4").contains("Removing a tent!"));
		assertEquals("AIR 0", at(23, 64, 4));
		assertTrue(run("break 41 64 1").contains("Removing a custom house!"));
		assertEquals("AIR 0", at(42, 64, 1));
		// Removing the custom house deletes player1's customs save file.
		assertFalse(Files.exists(file("saves/regions/Player{name=player1}customs.DAT")));
	}

	@Test
	void movingOutsideTheTimeWindowTakesTheBasicHouseDown() throws Exception {
		run("time 1500", "/qhouse basic");
		config(1, "true");
		config(5, "1000");
		config(6, "2000");
		// A move inside the window leaves the house; at 2500, past the 2000 end, the next move
		// removes it.
		assertFalse(run("tp 0 64 1").contains("Removing"));
		assertTrue(run("time 2500", "tp 0 64 2").contains("Removing a basic house !"));
		assertEquals("AIR 0", at(2, 64, 4));
	}

	@Test
	void qhremoveTakesDownThePlayersHouses() {
		blueprint("hut");
		run("/qhouse basic", "tp 20 64 0", "/qhouse tent", "tp 40 64 0", "/qhcustom hut", "player bob");
		// Naming a type removes just that house while the basic one stays; naming only the player
		// removes the rest, and the console may use it too.
		assertTrue(run("/qhremove player1 tent").contains("Removing a tent!"));
		assertEquals("AIR 0", at(23, 64, 4));
		assertEquals("WOOD 0", at(2, 64, 4));
		String out = run("/qhremove player1");
		assertTrue(out.contains("Removing all houses of player1") && out.contains("player1's first house!"), out);
		assertEquals("AIR 0", at(2, 64, 4));
		assertEquals("AIR 0", at(42, 64, 1));
		assertTrue(run("/qhremove").contains("Please provide a player!"));
		run("player player1", "tp 60 64 0", "/qhouse basic");
		assertTrue(run("console /qhremove player1 basic").contains("Removing a basic house!"));
		assertEquals("AIR 0", at(62, 64, 4));
	}

	@Test
	void qhgiveGivesCustomItemsHouseItems() {
		// The item comes from Custom Items/example.yml and is given as many times as asked; the
		// third argument picks an online receiver, required from the console.
		assertTrue(run("/qhgive example 2").contains("Gave player1 2 of Custom House creator"));
		assertTrue(run("inv").contains("STICK x2 \"Custom House creator\" [modern]"));
		run("player bob", "player player1");
		assertTrue(run("/qhgive example 1 bob").contains("Gave bob 1 of Custom House creator"));
		assertTrue(run("/qhgive").contains("Please specify the name of the item!"));
		assertTrue(run("/qhgive castle").contains("There is not house item with that name!"));
		assertTrue(run("/qhgive example many").contains("The amount needs to be a number"));
		assertTrue(run("/qhgive example 1 nobody").contains("The player needs to be online"));
		assertTrue(run("console /qhgive example").contains("You need to provide a player!"));
	}

	@Test
	void rightClickWithAHouseItemRunsItsCommand() throws Exception {
		// The held item's house value decides what runs: basic and tent build those, qhtardis and
		// tardis run those commands, and another name builds that custom house.
		holdItem("basic", "STICK");
		assertTrue(run("right 0 63 0").contains("You have made a basic house!"));
		holdItem("tent", "BEACON");
		assertTrue(run("tp 20 64 0", "right").contains("You have made a tent!"));
		holdItem("qhtardis", "FURNACE");
		assertTrue(run("right").contains("Please enter the name of a custom house to use as an interior!"));
		holdItem("tardis", "CHEST");
		assertTrue(run("right").contains("No TARDIS plugin found"));
		blueprint("hut");
		holdItem("hut", "WOOL");
		assertTrue(run("tp 40 64 0", "right").contains("Making Custom house hut!"));
	}
}
