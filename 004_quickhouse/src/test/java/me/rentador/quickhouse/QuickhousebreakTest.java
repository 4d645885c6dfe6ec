package me.rentador.quickhouse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The jobs of 004: its listener with 002's quickhouse, typed into the stand-in host. */
class QuickhousebreakTest extends HostTest {
	@Test
	void startsAndAnswersCommandsThrough002sQuickhouse() {
		assertTrue(Files.isDirectory(file("saves/tardisplayers")));
		assertTrue(run("/qhouse").contains("TARDIS (only if TARDIS plugin installed)"));
		assertTrue(run("/qhouse basic").contains("You have made a basic house!"));
		assertEquals("WOODEN_DOOR 1", at(0, 64, 3));
		assertTrue(run("/qhcloak").contains("You need to have an invisible house!"));
	}

	@Test
	void breakingOwnHouseRemovesItAndKeepsTheBlock() {
		run("/qhouse basic", "tp 20 64 0", "/qhouse tent");
		String out = run("break 2 64 4");
		assertTrue(out.contains("Removing a basic house !") && out.contains("The block stays"), out);
		assertEquals("AIR 0", at(0, 64, 3));
		assertEquals("DIRT 0", at(0, 63, 5));
		assertFalse(Files.exists(file("saves/regions/Player{name=player1}1.DAT")));
		assertTrue(run("break 23 64 4").contains("Removing a tent !"));
		assertEquals("AIR 0", at(23, 64, 4));
		assertFalse(run("break 40 63 0").contains("The block stays"));
		assertEquals("AIR 0", at(40, 63, 0));
	}

	@Test
	void breakingInsideAnotherPlayersHouseIsRefused() {
		run("/qhouse basic");
		String out = run("player bob", "break 2 64 4");
		assertTrue(out.contains("[bob] §cThat is not your house!") && out.contains("The block stays"), out);
		assertEquals("WOOD 0", at(2, 64, 4));
	}

	@Test
	void qhremoveTakesTheHousesDownThroughTheStaticRestore() {
		run("/qhouse tent", "tp 20 64 0", "/qhouse basic");
		assertTrue(run("/qhremove player1 basic").contains("Removing a basic house!"));
		assertEquals("AIR 0", at(22, 64, 4));
		assertEquals("WOOL 0", at(3, 64, 4));
		assertTrue(run("/qhremove player1").contains("player1's first house!"));
		assertEquals("AIR 0", at(3, 64, 4));
	}

	@Test
	void movingOutsideTheTimeWindowTakesTheBasicHouseDown() throws Exception {
		run("time 1500", "/qhouse basic");
		config(5, "1000");
		config(6, "2000");
		assertFalse(run("tp 0 64 1").contains("Removing"));
		assertTrue(run("time 500", "tp 0 64 2").contains("Removing a basic house !"));
		assertEquals("AIR 0", at(2, 64, 4));
	}

	@Test
	void goldHoeSelectionMakesABlueprint() throws Exception {
		String out = blueprint("hut");
		assertTrue(out.contains("Point 1 saved at") && out.contains("Point 2 saved at") && out.contains("Blueprint Created!"), out);
		assertEquals("2,2,2", Files.readAllLines(file("blueprints/hut.txt")).get(0));
		assertTrue(run("give GOLD_HOE", "left 5 63 5").isEmpty(), "two hoes are not one gold hoe");
	}

	@Test
	void tardisDoorsLeadInAndOut() {
		blueprint("hut");
		run("give DIRT", "hold DIRT", "install TARDIS", "look 5 64 5", "/qhtardis hut");
		assertTrue(run("right 5 64 5").contains("Please Right-Click an exit door"));
		assertEquals("player1 is in player1 at 0 64 0", run("where").trim());
		run("right 3 64 3");
		assertEquals("player1 is in world at 5 64 4", run("where").trim());
		assertTrue(run("player bob", "right 5 64 5").contains("Asked for access to player1's TARDIS house!"));
		run("player player1", "/ht yes bob");
		assertTrue(run("player bob", "right 5 64 5").contains("You are entering player1's TARDIS house!"));
	}

	@Test
	void tardisDoorsLeadInAndOutAfterARestart() throws Exception {
		blueprint("hut");
		run("install TARDIS", "look 5 64 5", "/qhtardis hut", "right 5 64 5", "right 3 64 3");
		run("player bob", "look 9 64 9", "/qhtardis hut", "/ht yes player1", "player player1");
		restart();
		String out = run("right 5 63 5");
		assertFalse(out.contains("Could not pass event"), out);
		run("right 5 64 5");
		assertEquals("player1 is in player1 at 0 64 0", run("where").trim());
		run("right 3 64 3");
		assertEquals("player1 is in world at 5 64 4", run("where").trim());
		out = run("right 9 64 9", "where");
		assertTrue(out.contains("You are entering bob's TARDIS house!") && out.contains("player1 is in bob at 0 64 0"), "bob is offline: " + out);
		out = run("player carl", "right 9 64 9");
		assertTrue(out.contains("[carl] §cThat player is not online!") && !out.contains("Could not pass"), out);
	}

	@Test
	void rightClickWithAHouseItemRunsItsCommand() throws Exception {
		Files.write(file("Custom Items/tent.yml"), List.of("Name:", "Tent", "Item:", "STICK", "House:", "tent"));
		run("/qhgive tent", "hold STICK");
		assertTrue(run("right").contains("You have made a tent!"));
	}
}
