/*
 * Drives the 001 Quickhouse plug-in end to end by feeding text commands through HostTest and
 * checking the replies, the blocks left in the world and the files the plug-in writes. run takes
 * command lines and returns the printed output, config changes a numbered setting before the next
 * command, and blueprint creates a named blueprint from a prepared selection. State carries from
 * one run call to the next inside a test, so each scenario depends on its order: houses built
 * earlier decide what later commands and breaks see. The player starts at 0 64 0 until a tp moves
 * them.
 */
package me.rentador.quickhouse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The jobs of 001, typed into the stand-in host. */
class QuickhouseTest extends HostTest {
	static final String BASIC = "saves/Player{name=player1}.DAT";

	@Test
	void startWritesTheDefaultFilesAndTheRecipesCraftHouseItems() {
		// These exist before any command runs, so starting the plug-in alone writes both folders,
		// both yml files and the example custom item.
		for (String name : new String[] {"saves", "blueprints", "config.yml", "item.yml", "Custom Items/example.yml"}) {
			assertTrue(Files.exists(file(name)), name);
		}
		// Each craft consumes one stick and one diamond, hence two of each: stick plus diamond
		// gives the basic house item, and adding the workbench gives the modern one.
		String out = run("give STICK 2", "give DIAMOND 2", "give WORKBENCH", "craft STICK DIAMOND",
				"craft STICK DIAMOND WORKBENCH", "inv");
		assertTrue(out.contains("STICK x1 \"Quickhouse creater\" [basic]"), out);
		assertTrue(out.contains("STICK x1 \"Custom House creator\" [modern]"), out);
	}

	@Test
	void qhouseAloneGivesTheUsage() {
		assertTrue(run("/qhouse").contains("Type >/qhouse basic OR >/qhouse tent"));
	}

	@Test
	void basicHouseIsSavedBuiltAndRefusedASecondTime() throws Exception {
		assertTrue(run("/qhouse basic").contains("You have made a basic house!"));
		// From 0 64 0 the door is three blocks ahead, data 1 below and 8 above; the bed foot has 0
		// and its head 8, and the floor at y 63 replaced the ground.
		assertEquals("WOODEN_DOOR 1", at(0, 64, 3));
		assertEquals("WOODEN_DOOR 8", at(0, 65, 3));
		assertEquals("BED_BLOCK 0", at(1, 64, 5));
		assertEquals("BED_BLOCK 8", at(1, 64, 6));
		assertEquals("CHEST 0", at(-1, 64, 4));
		assertEquals("GLASS 0", at(2, 65, 5));
		assertEquals("WOOD 0", at(0, 63, 5));
		// The save file records DIRT, the ground under the floor, which a later removal puts back.
		assertTrue(Files.readAllLines(file(BASIC)).contains("DIRT"));
		assertTrue(run("/qhouse basic").contains("You already have a house!"));
	}

	@Test
	void basicHouseIsRefusedInAProtectedRegionOnAnOccupiedSiteAndOutsideTheTimeBracket() throws Exception {
		// The protected block at 1 64 7 falls inside the footprint of a house built from 0 64 0,
		// so nothing is placed.
		assertTrue(run("install WorldGuard", "protect 1 64 7 1 64 7 someone", "/qhouse basic")
				.contains("There is a protect region nearby!"));
		assertEquals("AIR 0", at(0, 64, 3));
		// By default the house overrides the lapis block in its site; after breaking that house
		// and resetting the block, setting 4 false makes the same site refuse for lack of room.
		run("tp 20 64 0", "set 20 66 5 LAPIS_BLOCK");
		assertTrue(run("/qhouse basic").contains("You have made a basic house!"), "overriding is on by default");
		run("break 22 64 4", "set 20 66 5 LAPIS_BLOCK");
		config(4, "false");
		assertTrue(run("/qhouse basic").contains("There is not enough room for the house here!"));
		config(4, "true");
		// Setting 1 enables the time bracket and settings 5 and 6 bound it at 1000 and 2000: time
		// 2500 is refused, 1500 builds.
		config(1, "true");
		config(5, "1000");
		config(6, "2000");
		assertTrue(run("time 2500", "/qhouse basic").contains("You can't make a house at this time!"));
		assertTrue(run("time 1500", "/qhouse basic").contains("You have made a basic house!"));
	}

	@Test
	void tentIsBuiltOnceAndRefusedOutsideTheTimeBracket() throws Exception {
		assertTrue(run("/qhouse tent").contains("You have made a tent!"));
		assertEquals("WOOL 0", at(3, 64, 4));
		assertEquals("WOODEN_DOOR 1", at(0, 64, 3));
		assertEquals("FURNACE 0", at(2, 64, 6));
		assertTrue(run("/qhouse tent").contains("New tent NOT created"));
		run("break 3 64 4");
		config(1, "true");
		config(5, "1000");
		assertTrue(run("time 500", "/qhouse tent").contains("You can't make a tent at this time!"));
	}

	@Test
	void smallHouseIsPaidThroughVault() {
		String out = run("install Vault", "money 7000", "/qhouse shouse");
		assertTrue(out.contains("6000 was taken from your account. You now have 1000.0 in your account."), out);
		assertEquals("WOOD 0", at(-6, 64, 3));
		assertEquals("TORCH 0", at(0, 66, 8));
		// From 20 64 0 the protected 25 64 9 lies in the small house's area, so it is refused
		// before Vault charges anything and 14 64 3 stays AIR.
		out = run("install WorldGuard", "protect 25 64 9 25 64 9 someone", "tp 20 64 0", "money 7000", "/qhouse shouse");
		assertTrue(out.contains("There is a protect region nearby!") && !out.contains("taken"), out);
		assertEquals("AIR 0", at(14, 64, 3));
	}

	@Test
	void smallHouseIsPaidWithIronIngotsFromTheFirstStack() {
		assertTrue(run("/qhouse shouse").contains("You don't have enough. You need 50 Iron Ingots"));
		// Thirty ingots fall short of 50; another thirty make 60, of which 50 are taken, leaving
		// IRON_INGOT x10.
		assertTrue(run("give IRON_INGOT 30", "/qhouse shouse").contains("You don't have enough. You need 50 Iron Ingots"));
		assertEquals("AIR 0", at(-6, 64, 3));
		String out = run("give IRON_INGOT 30", "/qhouse shouse", "inv");
		assertTrue(out.contains("You are making a small house!") && out.contains("IRON_INGOT x10"), out);
		assertEquals("WOOD 0", at(-6, 64, 3));
	}

	@Test
	void bigHouseFallsBackToDiamondsWhenVaultRefuses() {
		String out = run("install Vault", "money 100", "/qhouse bhouse");
		assertTrue(out.contains("Insufficient funds") && out.contains("You need 63 Diamonds"), out);
		out = run("give DIAMOND 63", "/qhouse bhouse", "inv");
		assertTrue(out.contains("You are making a big house!") && !out.contains("DIAMOND"), out);
		assertEquals("WOOD 0", at(-20, 64, 10));
		assertEquals("THIN_GLASS 0", at(-10, 65, 4));
	}

	@Test
	void beaconStandsOnItsBaseOfTheChosenTypeAndHeight() {
		// Layer k under the beacon at 0 63 0 reaches k blocks out: diamond at y 62 one out and at
		// y 61 two out, while 3 60 3 stays dirt, so the default base has two layers.
		assertTrue(run("/qhouse beacon").contains("Generating default beacon"));
		assertEquals("BEACON 0", at(0, 63, 0));
		assertEquals("DIAMOND_BLOCK 0", at(1, 62, -1));
		assertEquals("DIAMOND_BLOCK 0", at(-2, 61, 2));
		assertEquals("DIRT 0", at(3, 60, 3));
		run("tp 20 64 0", "/qhouse beacon gold 3");
		assertEquals("GOLD_BLOCK 0", at(23, 60, 3));
		assertEquals("GOLD_BLOCK 0", at(22, 61, -2));
		assertTrue(run("/qhouse beacon wood").contains("Types: diamond,iron,emerald and gold"));
		assertTrue(run("/qhouse beacon iron 4").contains("You cannot have a beacon height bigger than 3"));
		assertTrue(run("/qhouse beacon iron -1").contains("You cannot have a beacon height less than 0"));
		assertEquals("DIRT 0", at(20, 58, 0));
		// From 40 64 0 the protected 43 61 3 is three out on y 61; the two-layer base reaches only
		// two there and is built, but the area checked for height 3 includes it.
		run("install WorldGuard", "protect 43 61 3 43 61 3 someone", "tp 40 64 0");
		assertTrue(run("/qhouse beacon iron 2").contains("Generating custom beacon"), "the protected block is outside the base");
		assertTrue(run("/qhouse beacon iron 3").contains("There is a protect region nearby!"));
		assertEquals("DIRT 0", at(43, 60, 3));
	}

	@Test
	void goldHoeSelectionIsWrittenAsABlueprintWithDataAndOffset() throws Exception {
		assertTrue(run("/blueprintcreate hut").contains("Please make a selection first!"));
		assertTrue(blueprint("hut").contains("Blueprint Created!"));
		// Size line, the free flag 'true', then comma-terminated rows with ':' closing each layer.
		assertEquals(List.of("2,2,2", "true", "22,20,", "0,0,", ":", "0,0,", "0,0,", ":"),
				Files.readAllLines(file("blueprints/hut.txt")));
		assertEquals("2,2,2", Files.readAllLines(file("saves/hut_datavalues.txt")).get(0));
		// Stored player offset -1 0 -1 is why a build from 10 64 10 starts at 11 64 11.
		assertEquals(List.of("-1", "0", "-1"), Files.readAllLines(file("saves/hut_player.txt")));
		assertTrue(run("/blueprintcreate hut").contains("You already have a house with that name!"));
	}

	@Test
	void customHouseIsListedAndBuiltFreeOnce() {
		blueprint("hut");
		assertTrue(run("/qhcustom").contains("Available houses are: \n[player1] hut"));
		assertTrue(run("tp 10 64 10", "/qhcustom hut").contains("Making Custom house hut!"));
		assertEquals("LAPIS_BLOCK 0", at(11, 64, 11));
		assertEquals("GLASS 0", at(12, 64, 11));
		assertTrue(run("/qhcustom hut").contains("You already have a house!"));
		assertTrue(run("/qhcustom nothing").contains("No such house!"));
	}

	@Test
	void paidCustomHouseTakesItsItemsFromTheFirstStack() throws Exception {
		blueprint("hut");
		List<String> lines = Files.readAllLines(file("blueprints/hut.txt"));
		// The second blueprint line, the free flag, becomes the price '264,2', paid below with two
		// diamonds.
		lines.set(1, "264,2");
		Files.write(file("blueprints/hut.txt"), lines);
		assertTrue(run("tp 10 64 10", "/qhcustom hut").contains("You don't have enough!"), "no diamond at all");
		assertTrue(run("give DIAMOND 1", "/qhcustom hut").contains("You don't have enough!"));
		assertEquals("AIR 0", at(11, 64, 11));
		// Three diamonds pay two and leave DIAMOND x1; one more then pays for another house, so
		// paid houses skip the one-house limit.
		String out = run("give DIAMOND 2", "/qhcustom hut", "inv");
		assertTrue(out.contains("You are making a custom house!") && out.contains("DIAMOND x1"), out);
		assertEquals("LAPIS_BLOCK 0", at(11, 64, 11));
		assertTrue(run("give DIAMOND 1", "/qhcustom hut").contains("You are making a custom house!"), "paid houses are not limited");
	}

	@Test
	void breakingOwnBasicHouseTentOrCustomHouseRestoresTheSite() throws Exception {
		blueprint("hut");
		run("/qhouse basic", "tp 20 64 0", "/qhouse tent", "tp 40 64 0", "/qhcustom hut");
		assertTrue(run("break 2 64 4").contains("Removing a basic house !"));
		assertEquals("AIR 0", at(0, 64, 3));
		assertEquals("DIRT 0", at(0, 63, 5));
		assertTrue(run("break 23 64 4").contains("Removing a tent !"));
		assertEquals("AIR 0", at(20, 64, 3));
		assertTrue(run("break 41 64 1").contains("Removing a custom house !"));
		assertEquals("AIR 0", at(42, 64, 1));
		assertFalse(Files.exists(file(BASIC)));
		run("/qhouse basic");
		// Twenty breaks outside any house may add fewer than 10 open files, so a break that misses
		// a house must not keep a house file open.
		long open = openFiles();
		for (int i = 0; i < 20; i++) {
			run("break 60 63 " + i);
		}
		assertTrue(openFiles() < open + 10, "breaks outside the house leave its file open");
		// Breaking the floor block 40 63 5 of the rebuilt house is cancelled, yet the house comes
		// down and the ground returns, freeing the site for bob.
		assertTrue(run("break 40 63 5").contains("The block stays"));
		assertEquals("DIRT 0", at(40, 63, 5), "the ground under the floor is back");
		assertTrue(run("player bob", "/qhouse basic").contains("You have made a basic house!"));
	}

	@Test
	void movingOutsideTheTimeWindowWithABedTakesBasicHouseAndTentDown() throws Exception {
		// With the bracket still off, a move at 13000 outside the 1000 to 12000 window changes
		// nothing.
		run("/qhouse basic", "tp 20 64 0", "/qhouse tent", "bed 1 64 5", "time 13000");
		config(5, "1000");
		config(6, "12000");
		run("tp 21 64 0");
		assertEquals("WOOL 0", at(23, 64, 4), "the time bracket is off");
		config(1, "true");
		run("time 5000", "tp 22 64 0");
		assertEquals("WOOD 0", at(2, 64, 4), "inside the window");
		assertEquals("WOOL 0", at(23, 64, 4), "inside the window");
		// With the bracket on, a move at 13000 takes down both the basic house and the tent and
		// restores the ground.
		String out = run("time 13000", "tp 21 64 0");
		assertTrue(out.contains("Removing a basic house !") && out.contains("Removing a tent !"), out);
		assertEquals("AIR 0", at(2, 64, 4));
		assertEquals("DIRT 0", at(0, 63, 5));
		assertEquals("AIR 0", at(23, 64, 4));
		long open = openFiles();
		for (int i = 0; i < 20; i++) {
			run("tp 22 64 " + i);
		}
		assertTrue(openFiles() < open + 10, "each move leaves config.yml open");
	}

	@Test
	void rightClickWithAHouseItemRunsItsHouse() {
		run("give STICK 1", "give DIAMOND 1", "craft STICK DIAMOND", "hold STICK");
		assertTrue(run("right 0 63 0").contains("You have made a basic house!"));
		blueprint("modern");
		run("give STICK 1", "give DIAMOND 1", "give WORKBENCH", "craft STICK DIAMOND WORKBENCH", "hold STICK");
		assertTrue(run("tp 30 64 0", "right 30 63 0").contains("Making Custom house modern!"));
		assertEquals("LAPIS_BLOCK 0", at(31, 64, 1));
	}

	@Test
	void missingPermissionsRefuseTheHouses() {
		String out = run("deny quickhouse.qhouse.basic", "deny quickhouse.qhouse.tent", "/qhouse basic", "/qhouse tent");
		// Split with limit -1 keeps trailing empty parts, so two occurrences give three parts even
		// if the output ends with the message.
		assertEquals(2, out.split("You don't have permission!", -1).length - 1, out);
		assertEquals("AIR 0", at(0, 64, 3));
	}
}
