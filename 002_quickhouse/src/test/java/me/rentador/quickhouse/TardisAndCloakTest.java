/*
 * Covers the TARDIS houses and cloaked houses of 002. A TARDIS is a custom blueprint built at 0 64
 * 0 in a world named after its owner, reached through a door placed where the player looks;
 * right-clicking the door moves people between the worlds, with other players admitted by the
 * owner's /ht answer. A cloaked house is built for real while players are shown what stood there
 * before, until decloaking, walking nearby or removal changes that view. Output lines tagged
 * '[name sees]' report what that player is shown.
 */
package me.rentador.quickhouse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The TARDIS house and cloaked house jobs of 002, typed into the stand-in host. */
class TardisAndCloakTest extends HostTest {
	/** Blueprint hut and a TARDIS of it, with its door at 5 64 5. */
	String tardis() {
		blueprint("hut");
		// The TARDIS plug-in is installed and the player looks at 5 64 5 before /qhtardis, so the
		// doorway is placed there.
		return run("give DIRT", "hold DIRT", "install TARDIS", "look 5 64 5", "/qhtardis hut");
	}

	String where() {
		return run("where").trim();
	}

	@Test
	void qhtardisMakesTheInteriorWorldAndTheDoorway() throws Exception {
		assertTrue(tardis().contains("Making Custom house hut as interior!"));
		assertEquals("1 64 1 LAPIS_BLOCK 0", run("block 1 64 1 player1").trim());
		assertEquals("2 64 1 GLASS 0", run("block 2 64 1 player1").trim());
		// The interior world is empty outside the blueprint, so 0 63 0 is AIR there while the main
		// world still has DIRT.
		assertEquals("0 63 0 AIR 0", run("block 0 63 0 player1").trim());
		assertEquals("DIRT 0", at(0, 63, 0));
		assertEquals("WOODEN_DOOR 1", at(5, 64, 5));
		assertEquals("WOODEN_DOOR 8", at(5, 65, 5));
		assertEquals("WOOD 0", at(4, 66, 5));
		// The save lists the door's world, x, y, z and the interior's blueprint; the interior
		// world's folder is named player1.
		assertEquals(List.of("world", "5", "64", "5", "hut"), Files.readAllLines(file("saves/tardis/player1.txt")));
		assertTrue(Files.isDirectory(Paths.get("player1")));
		assertTrue(run("look 9 64 9", "/qhtardis hut").contains("You already have a Tardis house!"));
		assertTrue(run("player bob", "look 20 64 20", "/qhtardis").contains("Please enter the name of a custom house"));
		assertTrue(run("/qhtardis castle").contains("A custom house of that name doesn't exist!"));
		// A protected column at 30 60..70 30 leaves no room for the doorway.
		assertTrue(run("player carl", "install WorldGuard", "protect 30 60 30 30 70 30", "look 30 64 30", "/qhtardis hut")
				.contains("There is no room for the doorway here!"));
	}

	@Test
	void theDoorTakesTheOwnerInAndTheExitDoorOut() {
		tardis();
		assertTrue(run("right 5 64 5").contains("Please Right-Click an exit door"));
		assertEquals("player1 is in player1 at 0 64 0", where());
		// The exit at 3 64 3 in the interior returns the owner to 5 64 4, the block in front of
		// the door; the exit hint is given on the first entry but not the second.
		run("right 3 64 3");
		assertEquals("player1 is in world at 5 64 4", where());
		assertFalse(run("right 5 64 5").contains("exit door"));
		assertEquals("player1 is in player1 at 0 64 0", where());
		run("right 3 64 3");
		assertEquals("player1 is in world at 5 64 4", where());
	}

	@Test
	void anotherPlayerAsksAndIsLetInOrKeptOut() {
		tardis();
		String out = run("player bob", "right 5 64 5");
		assertTrue(out.contains("[bob] §cAsked for access to player1's TARDIS house!"), out);
		assertTrue(out.contains("[player1] Can bob enter your TARDIS house? /ht yes to accept /ht no to deny"), out);
		assertEquals("bob is in world at 0 64 0", where());
		// Bob waits in the main world until player1 answers /ht with yes or no and his name.
		assertTrue(run("player player1", "/ht no bob").contains("bob was denyed access"));
		assertTrue(run("player bob", "right 5 64 5").contains("You have been denied access to player1's TARDIS house!"));
		assertTrue(run("player player1", "/ht yes bob").contains("bob was granted access"));
		assertTrue(run("player bob", "right 5 64 5").contains("You are entering player1's TARDIS house!"));
		assertEquals("bob is in player1 at 0 64 0", where());
		assertTrue(run("/ht yes").contains("Please enter YES or NO"));
		assertTrue(run("/ht yes nobody").contains("That player is not online!"));
	}

	@Test
	void anotherPlayerIsLetInWhileTheOwnerIsOffline() throws Exception {
		run("player bob");
		tardis();
		// Access given to player1 survives a restart and lets them in while bob is offline; a
		// visitor asking an offline owner gets a reply, with no listener error logged.
		run("/ht yes player1");
		restart();
		String out = run("right 5 64 5", "where");
		assertTrue(out.contains("You are entering bob's TARDIS house!") && out.contains("player1 is in bob at 0 64 0"), out);
		out = run("player carl", "right 5 64 5");
		assertTrue(out.contains("[carl] §cThat player is not online!") && !out.contains("Could not pass"), out);
	}

	@Test
	void qhtremoveAsksThenRemovesOrKeepsTheTardis() {
		tardis();
		assertTrue(run("/qhtremove").contains("Are you sure you want to remove your tardis?"));
		// Any answer but yes or no repeats the prompt; yes deletes the save file and the interior
		// world's folder.
		assertTrue(run("/qhtremove maybe").contains("'/qhtremove yes' to accept"));
		assertTrue(run("/qhtremove no").contains("Not removing your tardis house"));
		assertTrue(Files.exists(file("saves/tardis/player1.txt")));
		assertTrue(run("/qhtremove", "/qhtremove yes").contains("Tardis House removed!"));
		assertFalse(Files.exists(file("saves/tardis/player1.txt")));
		assertFalse(Files.exists(Paths.get("player1")));
		assertTrue(run("block 1 64 1 player1").contains("No world player1"));
		assertTrue(run("/qhtremove", "/qhtremove yes").contains("You do not have a Tardis House to remove!"));
	}

	/** Blueprint hut built cloaked from 10 64 10: LAPIS_BLOCK at 11 64 11, GLASS at 12 64 11. */
	String cloaked() {
		blueprint("hut");
		return run("tp 10 64 10", "/qhccloak hut");
	}

	@Test
	void cloakedHouseIsBuiltButShownAsWhatStoodThere() throws Exception {
		String out = cloaked();
		assertTrue(out.contains("Making Custom house hut!") && out.contains("[player1 sees] 11 64 11 AIR"), out);
		assertEquals("LAPIS_BLOCK 0", at(11, 64, 11));
		// The 2,2,2 blueprint has 8 blocks, each saved with the AIR that stood in its place.
		assertEquals(8, Files.readAllLines(file("saves/cloak/Player{name=player1}.DAT")).stream().filter("AIR"::equals).count());
		assertTrue(run("player bob", "/qhcloak").contains("You need to have an invisible house!"));
	}

	@Test
	void decloakShowsTheHouseToAllOrOnePlayerAndCloakHidesItAgain() {
		cloaked();
		run("player bob", "player player1");
		String out = run("/qhdecloak");
		assertTrue(out.contains("[player1 sees] 11 64 11 LAPIS_BLOCK") && out.contains("[bob sees] 12 64 11 GLASS"), out);
		out = run("/qhcloak");
		assertTrue(out.contains("[player1 sees] 11 64 11 AIR") && out.contains("[bob sees] 11 64 11 AIR"), out);
		out = run("/qhdecloak bob");
		assertTrue(out.contains("[bob sees] 11 64 11 LAPIS_BLOCK") && !out.contains("[player1 sees]"), out);
		out = run("/qhdecloak me");
		assertTrue(out.contains("[player1 sees] 11 64 11 LAPIS_BLOCK") && !out.contains("[bob sees]"), out);
		// An unknown name decloaks for the sender, as 'me' does.
		assertTrue(run("/qhdecloak nobody").contains("[player1 sees] 11 64 11 LAPIS_BLOCK"));
	}

	@Test
	void walkingBesideHiddenBlocksShowsThemAsRedGlass() {
		cloaked();
		// From 11 64 9 the hidden blocks two blocks away show as stained glass; from 30 64 30 they
		// are shown as AIR again.
		String out = run("tp 11 64 9");
		assertTrue(out.contains("[player1 sees] 11 64 11 STAINED_GLASS"), out);
		assertTrue(out.contains("[player1 sees] 12 64 11 STAINED_GLASS"), out);
		out = run("tp 30 64 30");
		assertTrue(out.contains("[player1 sees] 11 64 11 AIR") && !out.contains("STAINED_GLASS"), out);
	}

	@Test
	void startAndJoiningHideCloakedHousesAgain() throws Exception {
		run("player bob");
		cloaked();
		restart();
		// After a restart the cloaked house is hidden from online players, and a joining player
		// gets the same view.
		assertTrue(printed().contains("[player1 sees] 11 64 11 AIR"), printed());
		assertTrue(run("player bob").contains("[bob sees] 12 64 11 AIR"));
	}

	@Test
	void breakingAHiddenBlockRestoresTheCloakedHouse() {
		cloaked();
		assertTrue(run("break 11 64 11").contains("Removing a custom house!"));
		assertEquals("AIR 0", at(11, 64, 11));
		assertEquals("AIR 0", at(12, 64, 11));
		assertFalse(Files.exists(file("saves/cloak/Player{name=player1}.DAT")));
		// Breaking a hidden block removes the house, its cloak save and its key in the plug-in's
		// HiddenBlock map.
		assertFalse(quickhouse.HiddenBlock.containsKey(host.getServer().getWorld("world").getBlockAt(11, 64, 11)));
	}
}
