package me.rentador.quickhouse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The jobs of 003, typed into the stand-in host. */
class QuickhouseTest extends HostTest {
	@Test
	void startWritesTheDefaultFilesAndTheRecipeCraftsTheHouseItem() throws Exception {
		assertTrue(Files.isDirectory(file("saves")) && Files.isDirectory(file("blueprints")));
		assertEquals(List.of("NightTimeHouse: ", "false", "shouse: ", "50", "bhouse:", "63"),
				Files.readAllLines(file("config.yml")));
		String out = run("give STICK", "give DIAMOND", "craft STICK DIAMOND", "inv");
		assertTrue(out.contains("STICK x1 \"Quickhouse creater\" [basic]"), out);
	}

	@Test
	void qhouseAloneGivesTheUsage() {
		assertTrue(run("/qhouse").contains("Type >/qhouse basic OR >/qhouse tent"));
	}

	@Test
	void basicHouseIsSavedBuiltAndRefusedASecondTime() {
		assertTrue(run("/qhouse basic").contains("You have made a basic house!"));
		assertEquals("WOODEN_DOOR 1", at(0, 64, 3));
		assertEquals("WOODEN_DOOR 8", at(0, 65, 3));
		assertEquals("BED_BLOCK 0", at(1, 64, 5));
		assertEquals("CHEST 0", at(-1, 64, 4));
		assertEquals("WOOD 0", at(2, 64, 4));
		assertTrue(Files.exists(file("saves/Player{name=player1}1.DAT")));
		assertTrue(run("/qhouse basic").contains("You already have a house!"));
	}

	@Test
	void withTheTimeBracketHousesAreBuiltAtNightOnly() throws Exception {
		config(1, "true");
		assertTrue(run("time 6000", "/qhouse basic").contains("You can't make a house at this time!"));
		assertTrue(run("/qhouse tent").contains("You can't make a tent at this time!"));
		assertEquals("AIR 0", at(2, 64, 4));
		assertTrue(run("time 14000", "/qhouse basic").contains("You have made a basic house!"));
		assertEquals("WOODEN_DOOR 1", at(0, 64, 3));
		assertTrue(run("tp 20 64 0", "/qhouse tent").contains("You have made a tent!"));
		assertEquals("WOOL 0", at(23, 64, 4));
	}

	@Test
	void tentIsBuiltOnce() {
		assertTrue(run("/qhouse tent").contains("You have made a tent!"));
		assertEquals("WOOL 0", at(3, 64, 4));
		assertEquals("WOODEN_DOOR 1", at(0, 64, 3));
		assertTrue(run("/qhouse tent").contains("New tent NOT created"));
	}

	@Test
	void smallAndBigHousesArePaidWithItemsFromTheFirstStack() {
		assertTrue(run("give IRON_INGOT 49", "/qhouse shouse").contains("You don't have enough. You need 50 Iron Ingots"));
		assertEquals("AIR 0", at(-6, 64, 3));
		String out = run("give IRON_INGOT 11", "/qhouse shouse", "inv");
		assertTrue(out.contains("You are making a small house!") && out.contains("IRON_INGOT x10"), out);
		assertEquals("WOOD 0", at(-6, 64, 3));
		assertTrue(run("tp 0 64 40", "/qhouse bhouse").contains("You don't have enough. You need 63 Diamonds"));
		assertTrue(run("give DIAMOND 63", "/qhouse bhouse").contains("You are making a big house!"));
		assertEquals("WOOD 0", at(-20, 64, 50));
	}

	@Test
	void beaconStandsOnItsBase() {
		assertTrue(run("/qhouse beacon").contains("Generating default beacon"));
		assertEquals("BEACON 0", at(0, 63, 0));
		assertEquals("DIAMOND_BLOCK 0", at(2, 61, -2));
		run("tp 20 64 0", "/qhouse beacon emerald 1");
		assertEquals("EMERALD_BLOCK 0", at(21, 62, 1));
		assertEquals("DIRT 0", at(20, 61, 0));
		assertTrue(run("/qhouse beacon glass 9").contains("Types: diamond,iron,emerald and gold"));
	}

	@Test
	void pistonHouseIsBuiltFromTheServerOwnersFile() throws Exception {
		assertTrue(run("/qhouse phouse").contains("You do not have the bonus pack loaded!"));
		Files.write(file("pistonhousesave.DAT"), List.of("20", "14", "41", "TORCH", "5", "20", "14", "40", "LAPIS_BLOCK", "0",
				"20", "14", "42", "PISTON_BASE", "1", "20", "14", "43", "STONE", "0"));
		run("tp 10 64 10", "/qhouse phouse");
		assertEquals("LAPIS_BLOCK 0", at(10, 64, 10));
		assertEquals("TORCH 5", at(10, 64, 11));
		assertEquals("PISTON_BASE 1", at(10, 64, 12));
		assertEquals("STONE 0", at(10, 64, 13));
	}

	@Test
	void goldHoeSelectionIsWrittenAsABlueprintAndBuiltFreeOnce() throws Exception {
		assertTrue(run("/blueprintcreate hut").contains("Please make a selection first!"));
		assertTrue(blueprint("hut").contains("Blueprint Created!"));
		assertEquals(List.of("2,2,2", "true", "22,20,", "0,0,", ":", "0,0,", "0,0,", ":"),
				Files.readAllLines(file("blueprints/hut.txt")));
		assertTrue(run("/blueprintcreate ../hut").contains("Invalid house name!"));
		assertTrue(run("/qhcustom").contains("Available houses are: \n[player1] hut"));
		assertTrue(run("tp 10 64 10", "/qhcustom hut").contains("Making Custom house hut!"));
		assertEquals("LAPIS_BLOCK 0", at(10, 64, 10));
		assertTrue(run("/qhcustom hut").contains("You already have a house!"));
		assertTrue(run("/qhcustom nothing").contains("No such house!"));
		assertTrue(run("deny quickhouse.qhcustom.hut", "/qhcustom hut").contains("You don't have permission"));
	}

	@Test
	void paidCustomHouseTakesItsItems() throws Exception {
		blueprint("hut");
		List<String> lines = Files.readAllLines(file("blueprints/hut.txt"));
		lines.set(1, "264,2");
		Files.write(file("blueprints/hut.txt"), lines);
		assertTrue(run("tp 10 64 10", "/qhcustom hut").contains("You don't have enough!"), "no diamond at all");
		assertTrue(run("give DIAMOND 1", "/qhcustom hut").contains("You don't have enough!"));
		assertEquals("AIR 0", at(10, 64, 10));
		String out = run("give DIAMOND 2", "/qhcustom hut", "inv");
		assertTrue(out.contains("You are making a custom house!") && out.contains("DIAMOND x1"), out);
		assertEquals("LAPIS_BLOCK 0", at(10, 64, 10));
	}

	@Test
	void breakingOwnHouseRestoresTheSite() {
		blueprint("hut");
		run("/qhouse basic", "tp 20 64 0", "/qhouse tent", "tp 40 64 0", "/qhcustom hut");
		assertTrue(run("break 2 64 4").contains("Removing a basic house !"));
		assertEquals("AIR 0", at(0, 64, 3));
		assertEquals("DIRT 0", at(0, 63, 5));
		assertTrue(run("break 23 64 4").contains("Removing a tent !"));
		assertEquals("AIR 0", at(20, 64, 3));
		assertTrue(run("break 40 64 1").contains("Removing a custom house !"));
		assertEquals("AIR 0", at(40, 64, 0));
		assertFalse(run("break 30 64 30").contains("Removing"));
	}

	@Test
	void leavingABedInsideTheHouseWithTheTimeBracketTakesItDown() throws Exception {
		run("/qhouse basic", "tp 20 64 0", "/qhouse tent", "bed 1 64 5", "leavebed");
		assertEquals("WOOD 0", at(2, 64, 4), "the time bracket is off");
		config(1, "true");
		assertTrue(run("leavebed").contains("Removing a basic house !"));
		assertEquals("AIR 0", at(2, 64, 4));
		assertEquals("WOOL 0", at(23, 64, 4), "the bed is not in the tent");
		assertTrue(run("bed 20 64 5", "leavebed").contains("Removing a tent !"));
		assertEquals("AIR 0", at(23, 64, 4));
	}

	@Test
	void rightClickWithAHouseItemRunsItsHouse() {
		run("give STICK", "give DIAMOND", "craft STICK DIAMOND", "hold STICK");
		assertTrue(run("right 0 63 0").contains("You have made a basic house!"));
		assertFalse(run("give GOLD_HOE", "hold GOLD_HOE", "right 0 63 0").contains("You already have"));
	}

	@Test
	void missingPermissionRefusesTheHouse() {
		assertTrue(run("deny quickhouse.qhouse.phouse", "/qhouse phouse").contains("You don't have permission!"));
	}
}
