package me.rentador.quickhouse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

/*When the world's user breaks a block this class will look through all the users
 * .DAT files to see if the block is in the radius of one of the .DATs.
 * If any of these if statements are true, this class will restore the area.
 */

public class quickhousebreak implements Listener {
	/**
	 * Checks the breaker's three save files in turn (basic house, tent, custom). Each file name is
	 * the player's string form plus a fixed suffix. Any match restores that area and deletes its
	 * save files, so a later break in the same spot finds nothing.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockBreak(BlockBreakEvent event) throws IOException {
		int BX = event.getBlock().getLocation().getBlockX();
		int BY = event.getBlock().getLocation().getBlockY();
		int BZ = event.getBlock().getLocation().getBlockZ();
		World currentWorld = event.getBlock().getWorld();
		CommandSender sender = event.getPlayer();
		// The header file is opened only if it exists, because ellreadfromFileBB opens it without
		// checking.
		boolean exists = (new File("plugins/quickhouse/saves/" + sender
				+ "1.DAT")).exists();
		if (exists) {
			if (ellreadfromFileBB(currentWorld, sender + "1.DAT", sender, BX, BY,
					BZ, ".DAT", "basic house ", "false")) {
				// The restored block stays: the break is cancelled.
				event.setCancelled(true);
			}
		}
		boolean exists2 = (new File("plugins/quickhouse/saves/" + sender
				+ "t1.DAT")).exists();
		if (exists2) {
			if (ellreadfromFileBB(currentWorld, sender + "t1.DAT", sender, BX, BY,
					BZ, "t.DAT", "tent ", "false")) {
				event.setCancelled(true);
			}
		}
		boolean exists3 = (new File("plugins/quickhouse/saves/" + sender
				+ "customs.DAT")).exists();
		if (exists3) {
			if (ellreadfromFileBB(currentWorld, sender + "customs.DAT", sender, BX,
					BY, BZ, "custom.DAT", "custom house ", "false")) {
				event.setCancelled(true);
			}
		}
	}

	/**
	 * Runs on every move event, not only on leaving a bed. The bed spawn location is the point
	 * tested against saved houses.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onGetOutOfBed(PlayerMoveEvent event) throws IOException {
		// Fires on every move while world time is outside the StartTime..EndTime window.
		if (event.getPlayer().getWorld().getTime() < quickhouse.StartTime()
				|| event.getPlayer().getWorld().getTime() > quickhouse
						.EndTime()) {
			Player player = event.getPlayer();
			World currentWorld = event.getPlayer().getWorld();
			Location loc = event.getPlayer().getBedSpawnLocation();
			// players without a bed have no spawn location
			if (loc == null) {
				return;
			}
			int BX = loc.getBlockX();
			int BY = loc.getBlockY();
			int BZ = loc.getBlockZ();
			// ellMR passes night "true" to ellreadfromFileBB, which then ignores these coordinates
			// and tests the save's own start corner instead.
			ellMR(currentWorld, player, BX, BY, BZ, "daytime");

		}
	}

	/**
	 * Reads a header file with this line layout: title, start x, y, z, a separator line, then end
	 * x, y, z. Any missing or non-numeric coordinate line makes Integer.valueOf throw. The test is
	 * inclusive on all six bounds: with start (0,60,0) and end (10,70,10), block (10,65,0) matches
	 * but (11,65,0) does not. On a match it messages the sender, rebuilds the area from sender +
	 * rfile, deletes the header file and returns true.
	 */
	public boolean ellreadfromFileBB(World currentWorld, String fName,
			CommandSender sender, int BX, int BY, int BZ, String rfile,
			String htype, String night) throws IOException {
		String ffName = "plugins/quickhouse/saves/" + fName;
		BufferedReader r = new BufferedReader(new FileReader(ffName));
		String title = " ";
		String linex = " ";
		String liney = " ";
		String linez = " ";
		String space = " ";

		String linexx = " ";
		String lineyy = " ";
		String linezz = " ";

		title = r.readLine();

		linex = r.readLine();
		liney = r.readLine();
		linez = r.readLine();
		space = r.readLine();

		linexx = r.readLine();
		lineyy = r.readLine();
		linezz = r.readLine();
		r.close();

		int SX = Integer.valueOf(linex);
		int SY = Integer.valueOf(liney);
		int SZ = Integer.valueOf(linez);
		int EX = Integer.valueOf(linexx);
		int EY = Integer.valueOf(lineyy);
		int EZ = Integer.valueOf(linezz);
		// Using the start corner as the test point makes the box test pass whenever start is not
		// greater than end on any axis, so the house is removed wherever the player is.
		if (night.equals("true")) {
			BX = SX;
			BY = SY;
			BZ = SZ;
		}
		if (BX >= SX && BY >= SY && BZ >= SZ && BX <= EX && BY <= EY
				&& BZ <= EZ) {
			sender.sendMessage("Removing a " + htype + "!");
			ellreadfromFile(currentWorld, sender + rfile, sender);
			Delete(fName, sender);
			return true;
		}
		return false;
	}

	/**
	 * Restore file layout: one skipped header line, then five-line records of x, y, z, material
	 * name and data value. For example, 5, 64, 7, STONE, 0 sets the block at (5,64,7) to stone
	 * with data 0. When the loop ends, the restore file is deleted.
	 */
	public void ellreadfromFile(World currentWorld, String fName,
			CommandSender sender) throws IOException {
		String ffName = "plugins/quickhouse/saves/" + fName;
		BufferedReader r = new BufferedReader(new FileReader(ffName));
		int RX = 0;
		int RY = 0;
		int RZ = 0;
		String line1 = " ";
		String line2 = " ";
		String line3 = " ";
		String line4 = " ";
		r.readLine();
		Player player = (Player) sender;
		// The torch and door pass opens its own reader on the same file and runs to completion
		// before the full restore loop starts.
		ellreadtogetridofrelaxables(currentWorld, fName, sender);
		while ((line1 = r.readLine()) != null) {
			line2 = r.readLine();
			line3 = r.readLine();
			line4 = r.readLine();
			String line5 = r.readLine();
			RX = Integer.valueOf(line1);
			RY = Integer.valueOf(line2);
			RZ = Integer.valueOf(line3);
			Material Mats = Material.getMaterial(line4);
			int dataa = Integer.valueOf(line5);
			// The byte cast keeps only the low 8 bits, so 300 would become 44.
			byte data = (byte) dataa;
			Location FBlock2 = new Location(currentWorld, RX, RY, RZ);
			FBlock2.getBlock().setType(Mats);
			FBlock2.getBlock().setData(data);
		}
		r.close();
		Delete(fName, sender);
	}

	/**
	 * Uses the same five-line record layout as ellreadfromFile. It restores only positions whose
	 * current block is a torch or a wooden door, and leaves every other saved position untouched.
	 */
	public void ellreadtogetridofrelaxables(World currentWorld, String fName,
			CommandSender sender) throws IOException {
		String ffName = "plugins/quickhouse/saves/" + fName;
		BufferedReader r = new BufferedReader(new FileReader(ffName));
		int RX = 0;
		int RY = 0;
		int RZ = 0;
		String line1 = " ";
		String line2 = " ";
		String line3 = " ";
		String line4 = " ";
		r.readLine();
		Player player = (Player) sender;

		while ((line1 = r.readLine()) != null) {
			line2 = r.readLine();
			line3 = r.readLine();
			line4 = r.readLine();
			RX = Integer.valueOf(line1);
			RY = Integer.valueOf(line2);
			RZ = Integer.valueOf(line3);
			String line5 = r.readLine();
			Material Mats = Material.getMaterial(line4);
			Location FBlock2 = new Location(currentWorld, RX, RY, RZ);
			if (FBlock2.getBlock().getType().equals(Material.TORCH)
					|| FBlock2.getBlock().getType()
							.equals(Material.WOODEN_DOOR)) {
				FBlock2.getBlock().setType(Mats);
				int dataa = Integer.valueOf(line5);
				byte data = (byte) dataa;
				FBlock2.getBlock().setType(Mats);
				FBlock2.getBlock().setData(data);
			}
		}
		r.close();
	}

	/**
	 * Resolves the name under the saves folder. It throws IllegalArgumentException if the file is
	 * missing, not writable, a non-empty directory, or cannot be deleted. Callers do not catch
	 * this, so it propagates out of the event handler.
	 */
	public static void Delete(String filename, CommandSender sender) {

		String fffName = "plugins/quickhouse/saves/" + filename;
		File f = new File(fffName);
		if (!f.exists()) {
			throw new IllegalArgumentException(
					"Delete: no such file or directory: " + fffName);
		}
		if (!f.canWrite()) {
			throw new IllegalArgumentException("Delete: write protected: "
					+ fffName);
		}
		if (f.isDirectory()) {
			String[] files = f.list();
			if (files.length > 0) {
				throw new IllegalArgumentException(
						"Delete: directory not empty: " + fffName);
			}
		}
		boolean success = f.delete();
		if (!success) {
			throw new IllegalArgumentException("Delete: deletion failed");
		}
	}

	public void ellMR(World currentWorld, CommandSender sender, int BX,
			int BY, int BZ, String daytime) throws IOException {
		Player player = (Player) sender;
		// Read the settings from the config
		String ffName = "plugins/quickhouse/config.yml";
		BufferedReader r = new BufferedReader(new FileReader(ffName));
		String MR = "";
		String TF = "";
		String SH = "";
		int cost = 0;
		String CH = "";
		int CHC = 0;
		String line1 = " ";
		String line2 = " ";
		String line3 = " ";
		String line4 = " ";
		String line5 = " ";
		String line6 = " ";
		line1 = r.readLine();
		line2 = r.readLine();
		line3 = r.readLine();
		line4 = r.readLine();
		line5 = r.readLine();
		line6 = r.readLine();
		r.close();
		MR = String.valueOf(line1);
		TF = String.valueOf(line2);
		SH = String.valueOf(line3);
		cost = Integer.valueOf(line4);
		CH = String.valueOf(line5);
		CHC = Integer.valueOf(line6);
		// The literal comes first, so a config with fewer than two lines gives "null" from
		// String.valueOf rather than a NullPointerException.
		if ("true".equals(TF)) {
			if (new File("plugins/quickhouse/saves/" + player + "1.DAT")
					.exists()) {
				ellreadfromFileBB(currentWorld, player + "1.DAT", player, BX,
						BY, BZ, ".DAT", "basic house ", "true");
			}
			if (new File("plugins/quickhouse/saves/" + player + "t1.DAT")
					.exists()) {
				ellreadfromFileBB(currentWorld, player + "t1.DAT", player, BX,
						BY, BZ, "t.DAT", "tent ", "true");
			}
		}
	}

	/**
	 * The held item must equal a plain gold hoe as a whole ItemStack. A left click on a block
	 * stores point1, and a right click stores point2. Both are static fields on quickhouse, so any
	 * player's click overwrites the last one stored. Cancelling the event stops the hoe from
	 * acting on the block.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void createblueprint(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		ItemStack ITEMinHAND = player.getItemInHand();
		Action action = event.getAction();
		if (player.hasPermission("quickhouse.blueprintcreate")
				&& ITEMinHAND.equals(new ItemStack(Material.GOLD_HOE))) {
			if (action.equals(Action.LEFT_CLICK_BLOCK)) {
				Location location = event.getClickedBlock().getLocation();
				event.setCancelled(true);
				player.sendMessage("Point 1 saved at " + location);
				quickhouse.point1 = location;
			}

			if (action.equals(Action.RIGHT_CLICK_BLOCK)) {
				Location location = event.getClickedBlock().getLocation();
				event.setCancelled(true);
				player.sendMessage("Point 2 saved at " + location);
				quickhouse.point2 = location;
			}
		}
	}

	/**
	 * The first lore line of the held item chooses the command the player runs. The keywords
	 * basic, tent, shouse and bhouse map to qhouse subcommands, and any other text is passed to
	 * qhcustom; lore "castle" runs "qhcustom castle". Items without meta or lore do nothing.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void createhouse(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		ItemStack ITEMinHAND = player.getItemInHand();
		Action action = event.getAction();
		if (player.hasPermission("quickhouse.item")){
			if (action.equals(Action.RIGHT_CLICK_BLOCK)) {
				if (ITEMinHAND != null) {
					if (ITEMinHAND.getItemMeta() != null) {
						if (ITEMinHAND.getItemMeta().getLore() != null) {
							if (ITEMinHAND.getItemMeta().getLore().get(0)
									.equals("basic")) {
								player.performCommand("qhouse basic");
							} else if (ITEMinHAND.getItemMeta().getLore().get(0)
									.equals("tent")) {
								player.performCommand("qhouse tent");
							} else if (ITEMinHAND.getItemMeta().getLore().get(0)
									.equals("shouse")) {
								player.performCommand("qhouse shouse");
							} else if (ITEMinHAND.getItemMeta().getLore().get(0)
									.equals("bhouse")) {
								player.performCommand("qhouse bhouse");
							} else {
								player.performCommand("qhcustom "
										+ ITEMinHAND.getItemMeta().getLore()
												.get(0));
							}
						}
					}
				}
			}
		}
	}
}
