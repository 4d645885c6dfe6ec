/*
 * Protects and tears down player houses that are stored as plain-text save files under
 * plugins/quickhouse/saves, shows cloaked blocks near walking players, and turns right-clicks into
 * TARDIS trips or house commands. Block saves share one layout: a header (two lines for cloak
 * files, one otherwise), then five-line records of x, y, z, material name and data value.
 * ellreadfromFile writes those records back into the world and then deletes the file. Region files
 * hold an owner line, start x/y/z, a skipped line and end x/y/z. ellreadfromFileBB tests a
 * position against that box before restoring the matching block save. The static maps here and
 * quickhouse's Hidden, HiddenBlock and InvisibleBlocks hold cloak state shared across handlers.
 */
package me.rentador.quickhouse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class quickhousebreak implements Listener {
	/**
	 * Marks players whose next right-click on a block records a TARDIS exit door; only the key
	 * matters, and createhouse stores an empty string as the value.
	 */
	static final HashMap<Player, String> TardisDoor = new HashMap<Player, String>();
	static final HashMap<Player, String> TardisPlayer = new HashMap<Player, String>();
	/**
	 * Per player, up to 27 cloaked blocks that were sent as red glass; WalkIntoBuilding reverts
	 * them on the player's next move before choosing new ones.
	 */
	static final HashMap<Player, Block[]> ShowingBlocks = new HashMap<Player, Block[]>();
	/**
	 * Read only in this class: a block mapped to the moving player is reverted to its real type,
	 * and a block present under any player is not painted red.
	 */
	static final HashMap<Block, Player> NotHiddenTo = new HashMap<Block, Player>();

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerJoin(PlayerJoinEvent event) throws IOException {
		// Rebuilds a player's cloak on join; the save path embeds the player object's string form,
		// the same form onBlockBreak uses.
		Player player = event.getPlayer();
		if (new File("plugins/quickhouse/saves/cloak/" + player + ".DAT")
				.exists()) {
			BufferedReader r = new BufferedReader(new FileReader(new File(
					"plugins/quickhouse/saves/cloak/" + player + ".DAT")));
			// Skips the cloak header's first line; the second line is the record count that sizes
			// the array, so it must be at least the number of records because each record fills
			// the next slot.
			r.readLine();
			String line1 = r.readLine();
			Block[] blocks = new Block[Integer.valueOf(line1)];
			int b = 0;
			int sx = 0;
			int sy = 0;
			int sz = 0;
			boolean notfoundstart = true;
			while ((line1 = r.readLine()) != null) {
				String line2 = r.readLine();
				String line3 = r.readLine();
				String line4 = r.readLine();
				String line5 = r.readLine();
				int RX = Integer.valueOf(line1);
				int RY = Integer.valueOf(line2);
				int RZ = Integer.valueOf(line3);
				if (notfoundstart) {
					sx = RX;
					sy = RY;
					sz = RZ;
					notfoundstart = false;
				}
				Material Mats = Material.getMaterial(line4);
				int dataa = Integer.valueOf(line5);
				byte data = (byte) dataa;
				// Coordinates are placed in whatever world the player joined in; the save holds no
				// world name.
				World currentWorld = player.getWorld();
				Location FBlock2 = new Location(currentWorld, RX, RY, RZ);
				// The delay grows with Manhattan distance from the first record, so hiding spreads
				// outward. For example, if the first record is (10,64,10), a block at (12,65,10)
				// gets 2+2+1+0 = 5.
				long delay = 2 + Math.abs(RX - sx) + Math.abs(RY - sy)
						+ Math.abs(RZ - sz);
				quickhouse.HideBlock(FBlock2.getBlock(), Mats, data, delay);
				blocks[b] = FBlock2.getBlock();
				b++;
			}
			// Registered so that ellreadfromFile can later drop this entry by player name when the
			// cloak is restored.
			quickhouse.InvisibleBlocks.put(player, blocks);
			r.close();
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockBreak(BlockBreakEvent event) throws IOException {
		// Breaking a block inside one of the breaker's own houses (basic "1.DAT", tent "t1.DAT",
		// custom "customs.DAT") removes that whole house and cancels the break. The region check
		// runs only when the file exists, because ellreadfromFileBB opens it unconditionally.
		int BX = event.getBlock().getLocation().getBlockX();
		int BY = event.getBlock().getLocation().getBlockY();
		int BZ = event.getBlock().getLocation().getBlockZ();
		World currentWorld = event.getBlock().getWorld();
		CommandSender sender = event.getPlayer();
		if (new File("plugins/quickhouse/saves/regions/" + sender + "1.DAT")
				.exists()
				&& ellreadfromFileBB(currentWorld, sender + "1.DAT", sender,
						BX, BY, BZ, ".DAT", "basic house", "false")) {
			event.setCancelled(true);
		}
		if (new File("plugins/quickhouse/saves/regions/" + sender + "t1.DAT")
				.exists()
				&& ellreadfromFileBB(currentWorld, sender + "t1.DAT", sender,
						BX, BY, BZ, "t.DAT", "tent", "false")) {
			event.setCancelled(true);
		}
		if (new File("plugins/quickhouse/saves/regions/" + sender + "customs.DAT")
				.exists()
				&& ellreadfromFileBB(currentWorld, sender + "customs.DAT",
						sender, BX, BY, BZ, "custom.DAT", "custom house",
						"false")) {
			event.setCancelled(true);
		}
		// Breaking any block that quickhouse marks as hidden, while the breaker has a cloak file,
		// restores that player's whole cloak and deletes the file.
		if (new File("plugins/quickhouse/saves/cloak/" + sender + ".DAT")
				.exists()) {
			if (quickhouse.HiddenBlock.containsKey(event.getBlock())) {
				ellreadfromFile(currentWorld, "cloak/" + sender + ".DAT",
						sender);
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void WalkIntoBuilding(PlayerMoveEvent event) throws IOException {
		Player player = event.getPlayer();
		// Phase one reverts the previous frame's glass. Each block that is still hidden gets its
		// hidden material, or its real type if NotHiddenTo maps it to this player, and always
		// keeps the block's real data. Null slots fail the HashMap lookups and are skipped.
		if (ShowingBlocks.containsKey(player)) {
			Block[] blocks = ShowingBlocks.get(player);
			for (int b = 0; b < blocks.length; b++) {
				Block block = blocks[b];
				if (quickhouse.Hidden.containsKey(block)
						&& quickhouse.HiddenBlock.containsKey(block)) {
					Material mat = quickhouse.HiddenBlock.get(block);
					if (NotHiddenTo.containsKey(block)
							&& player.equals(NotHiddenTo.get(block))) {
						mat = blocks[b].getType();
					}
					player.sendBlockChange(block.getLocation(), mat,
							blocks[b].getData());
				}
			}
			ShowingBlocks.remove(player);
		}
		// Phase two scans a 4×4×4 cube, from -1 to +2 on each axis around the player's block, for
		// non-air blocks that are still hidden.
		Block block = player.getLocation().getBlock();
		int nx = block.getX();
		int ny = block.getY();
		int nz = block.getZ();
		for (int x = nx - 1; x < nx + 3; x++) {
			for (int y = ny - 1; y < ny + 3; y++) {
				for (int z = nz - 1; z < nz + 3; z++) {
					Location loc = new Location(block.getWorld(), x, y, z);
					if (quickhouse.Hidden.containsKey(loc.getBlock())
							&& !loc.getBlock().getType().equals(Material.AIR)) {
						// A fresh 27-slot array is used only when the player has no entry.
						// Otherwise the existing array is taken out and extended, so several finds
						// in one move share it.
						Block[] blocks = new Block[27];
						if (ShowingBlocks.containsKey(player)) {
							blocks = ShowingBlocks.get(player);
							ShowingBlocks.remove(player);
						}
						boolean notfound = true;
						// Fills only the first empty slot. Once all 27 slots are used, further
						// hidden blocks in range get no glass and are not tracked.
						for (int bb = 0; bb < blocks.length; bb++) {
							if (blocks[bb] == null && notfound) {
								if (!NotHiddenTo.containsKey(loc.getBlock())) {
									player.sendBlockChange(loc,
											Material.STAINED_GLASS, DyeColor.RED.getData());
								}
								blocks[bb] = loc.getBlock();
								notfound = false;
							}
						}
						ShowingBlocks.put(player, blocks);
					}
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockBreakOthers(BlockBreakEvent event) throws IOException {
		// Scans every file in the regions folder, each of which must follow the region layout. The
		// break is cancelled when the block lies in a box whose first-line owner differs from the
		// breaker's name, and the message is repeated for each such box.
		int BX = event.getBlock().getLocation().getBlockX();
		int BY = event.getBlock().getLocation().getBlockY();
		int BZ = event.getBlock().getLocation().getBlockZ();
		World currentWorld = event.getBlock().getWorld();
		Player player = event.getPlayer();
		File[] files = new File("plugins/quickhouse/saves/regions/").listFiles();
		for (int i = 0; i < files.length; i++) {
			BufferedReader r = new BufferedReader(new FileReader(files[i]));
			String name = r.readLine();
			int SX = Integer.valueOf(r.readLine());
			int SY = Integer.valueOf(r.readLine());
			int SZ = Integer.valueOf(r.readLine());
			r.readLine();
			int EX = Integer.valueOf(r.readLine());
			int EY = Integer.valueOf(r.readLine());
			int EZ = Integer.valueOf(r.readLine());
			r.close();
			if (player.getWorld().equals(currentWorld) && BX >= SX && BY >= SY
					&& BZ >= SZ && BX <= EX && BY <= EY && BZ <= EZ) {
				if (!name.equals(player.getName())) {
					player.sendMessage(ChatColor.RED + "That is not your house!");
					event.setCancelled(true);
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onGetOutOfBed(PlayerMoveEvent event) throws IOException {
		// Runs on every move. When the time bracket is enabled and world time is before StartTime
		// or after EndTime, the player's basic house is removed.
		if (quickhouse.TimeBracket().equals("true")) {
			if (event.getPlayer().getWorld().getTime() < quickhouse
					.StartTime()
					|| event.getPlayer().getWorld().getTime() > quickhouse
							.EndTime()) {
				Player player = event.getPlayer();
				World currentWorld = event.getPlayer().getWorld();
				CommandSender sender = player;
				if (new File("plugins/quickhouse/saves/regions/" + sender
						+ "1.DAT").exists()) {
					BufferedReader r = new BufferedReader(new FileReader(
							new File("plugins/quickhouse/saves/regions/"
									+ sender + "1.DAT")));
					r.readLine();
					int SX = Integer.valueOf(r.readLine());
					int SY = Integer.valueOf(r.readLine());
					int SZ = Integer.valueOf(r.readLine());
					r.close();
					// Passes the house's own start corner as the point, so the box test succeeds
					// whenever the start corner is not beyond the end corner.
					ellreadfromFileBB(currentWorld, sender + "1.DAT", sender,
							SX, SY, SZ, ".DAT", "basic house ", "false");
				}
			}
		}
	}

	/**
	 * fName names the region file and rfile the block save suffix appended to the sender's string
	 * form. With "true" as night, the point becomes the start corner. Example: for the box
	 * (0,60,0)-(10,70,10), a point (5,65,12) fails because 12 > 10, and the method returns false
	 * without touching files.
	 */
	public static boolean ellreadfromFileBB(World currentWorld, String fName,
			CommandSender sender, int BX, int BY, int BZ, String rfile,
			String htype, String night) throws IOException {
		String defdir = System.getProperty("user.dir");
		String ffName = defdir + "/plugins/quickhouse/saves/regions/" + fName;
		BufferedReader r = new BufferedReader(new FileReader(ffName));
		r.readLine();
		int SX = Integer.valueOf(r.readLine());
		int SY = Integer.valueOf(r.readLine());
		int SZ = Integer.valueOf(r.readLine());
		r.readLine();
		int EX = Integer.valueOf(r.readLine());
		int EY = Integer.valueOf(r.readLine());
		int EZ = Integer.valueOf(r.readLine());
		r.close();
		if (night.equals("true")) {
			BX = SX;
			BY = SY;
			BZ = SZ;
		}
		if (BX >= SX && BY >= SY && BZ >= SZ && BX <= EX && BY <= EY
				&& BZ <= EZ) {
			// When the point is inside, the block save is restored, then the region file is
			// deleted, so a second call finds no file and throws.
			sender.sendMessage("Removing a " + htype + "!");
			ellreadfromFile(currentWorld, sender + rfile, sender);
			Delete("regions/" + fName, sender);
			return true;
		}
		return false;
	}

	/**
	 * Restores a block save relative to plugins/quickhouse/saves. The prefix "cloak/" switches on
	 * cloak handling: a two-line header whose first line is the owner's name, plus cleanup of the
	 * hidden-block maps.
	 */
	public static void ellreadfromFile(World currentWorld, String fName,
			CommandSender sender) throws IOException {
		String ffName = "plugins/quickhouse/saves/" + fName;
		BufferedReader r = new BufferedReader(new FileReader(ffName));
		if (!fName.startsWith("cloak/"))
			ellreadtogetridofrelaxables(currentWorld, fName, sender);
		String line1 = r.readLine();
		if (fName.startsWith("cloak/"))
			r.readLine();
		if (fName.startsWith("cloak/")) {
			// The first header line of a cloak file is looked up as an online player's name to
			// drop their InvisibleBlocks entry.
			if (quickhouse.InvisibleBlocks.containsKey(Bukkit
					.getPlayer(line1))) {
				quickhouse.InvisibleBlocks.remove(Bukkit
						.getPlayer(line1));
			}
		}
		while ((line1 = r.readLine()) != null) {
			String line2 = r.readLine();
			String line3 = r.readLine();
			String line4 = r.readLine();
			String line5 = r.readLine();
			int RX = Integer.valueOf(line1);
			int RY = Integer.valueOf(line2);
			int RZ = Integer.valueOf(line3);
			Material Mats = Material.getMaterial(line4);
			int dataa = Integer.valueOf(line5);
			byte data = (byte) dataa;
			Location FBlock2 = new Location(currentWorld, RX, RY, RZ);
			// Type is set before data so the data value applies to the restored material.
			FBlock2.getBlock().setType(Mats);
			FBlock2.getBlock().setData(data);
			// Restored cloak blocks leave both hidden maps, so WalkIntoBuilding and onBlockBreak
			// no longer treat them as cloaked.
			if (fName.startsWith("cloak/")) {
				if (quickhouse.Hidden.containsKey(FBlock2.getBlock())) {
					quickhouse.Hidden.remove(FBlock2.getBlock());
				}
				if (quickhouse.HiddenBlock.containsKey(FBlock2.getBlock())) {
					quickhouse.HiddenBlock.remove(FBlock2.getBlock());
				}
			}
		}
		r.close();
		Delete(fName, sender);
	}

	/**
	 * Reads the same record layout after one header line, but overwrites a position only if it is
	 * currently a torch or wooden door. All other positions are left to the full pass in
	 * ellreadfromFile.
	 */
	public static void ellreadtogetridofrelaxables(World currentWorld,
			String fName, CommandSender sender) throws IOException {
		String ffName = "plugins/quickhouse/saves/" + fName;
		BufferedReader r = new BufferedReader(new FileReader(ffName));
		String line1 = r.readLine();
		while ((line1 = r.readLine()) != null) {
			String line2 = r.readLine();
			String line3 = r.readLine();
			String line4 = r.readLine();
			String line5 = r.readLine();
			int RX = Integer.valueOf(line1);
			int RY = Integer.valueOf(line2);
			int RZ = Integer.valueOf(line3);
			Material Mats = Material.getMaterial(line4);
			int dataa = Integer.valueOf(line5);
			byte data = (byte) dataa;
			Location FBlock2 = new Location(currentWorld, RX, RY, RZ);
			if ((FBlock2.getBlock().getType().equals(Material.TORCH))
					|| (FBlock2.getBlock().getType()
							.equals(Material.WOODEN_DOOR))) {
				FBlock2.getBlock().setType(Mats);
				FBlock2.getBlock().setData(data);
			}
		}
		r.close();
		Delete(fName, sender);
	}

	/**
	 * Canonical paths resolve ".." and links, and the appended separator stops a sibling such as
	 * "blueprints2" from matching "blueprints". A lore name like "../config" therefore resolves
	 * outside and returns false, as does any IOException.
	 */
	private static boolean isInsideFolder(File folder, File file) {
		try {
			String base = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * The path is relative to plugins/quickhouse/saves; the boolean from File.delete is not
	 * checked, so a missing file is not reported.
	 */
	public static void Delete(String filename, CommandSender sender) {
		String fffName = "plugins/quickhouse/saves/" + filename;
		File f = new File(fffName);
		f.delete();
	}

	public void ellMR(World currentWorld, CommandSender sender,
			int BX, int BY, int BZ, String daytime) throws IOException {
		// The sender must be a Player, or the cast throws.
		Player player = (Player) sender;
		String ffName = "plugins/quickhouse/config.yml";
		BufferedReader r = new BufferedReader(new FileReader(ffName));
		r.readLine();
		String TF = r.readLine();
		r.close();
		// Uses the raw second line of config.yml. When it is exactly "true", both houses are
		// removed in night mode, so BX/BY/BZ have no effect. Both region files must exist, because
		// an absent basic-house file throws before the tent is tried.
		if ("true".equals(TF)) {
			ellreadfromFileBB(currentWorld, player + "1.DAT", player, BX,
					BY, BZ, ".DAT", "basic house ", "true");
			ellreadfromFileBB(currentWorld, player + "t1.DAT", player,
					BX, BY, BZ, "t.DAT", "tent ", "true");
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void createblueprint(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		ItemStack ITEMinHAND = player.getItemInHand();
		Action action = event.getAction();
		if (player.hasPermission("quickhouse.blueprintcreate")) {
			// ItemStack equality compares amount and meta too, so only a single plain gold hoe
			// matches. The corners go into quickhouse's static fields, so all players share them.
			if (ITEMinHAND.equals(new ItemStack(Material.GOLD_HOE))) {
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
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void createhouse(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		ItemStack ITEMinHAND = player.getItemInHand();
		Action action = event.getAction();
		if (player.hasPermission("quickhouse.tardis")) {
			if (action.equals(Action.RIGHT_CLICK_BLOCK)) {
				if (event.getClickedBlock() != null) {
					// A pending exit-door request consumes this click and appends the block's
					// world and coordinates to tardisint/<world>.txt. This runs before the TARDIS
					// scan, so the click that enters a TARDIS does not itself record a door.
					if (TardisDoor.containsKey(player)) {
						TardisDoor.remove(player);
						try {
							FileWriter writer = new FileWriter(
									System.getProperty("user.dir")
											+ "/plugins/quickhouse/saves/tardisint/"
											+ player.getWorld().getName()
											+ ".txt", true);
							String eol = System.getProperty("line.separator");
							Block block = event.getClickedBlock();
							writer.write(player.getWorld().getName() + eol);
							writer.write(block.getX() + eol);
							writer.write(block.getY() + eol);
							writer.write(block.getZ() + eol);
							writer.close();
						} catch (IOException e) {
							player.sendMessage(ChatColor.RED + "The exit door was not saved: " + e.getMessage());
						}
					}
					// Each tardis/<owner>.txt holds the world and coordinates of the owner's
					// outside door. Clicking that block cancels the interaction and decides entry
					// by the owner and access rules below.
					File file = new File(System.getProperty("user.dir")
							+ "/plugins/quickhouse/saves/tardis/");
					if (file.exists()) {
						File[] files = file.listFiles();
						for (int i = 0; i < files.length; i++) {
							try {
								BufferedReader br = new BufferedReader(
										new FileReader(files[i]));
								String worldstring = br.readLine();
								String X = br.readLine();
								String Y = br.readLine();
								String Z = br.readLine();
								br.close();
								World world = Bukkit.getWorld(worldstring);
								if (world != null) {
									Location doorbottom = new Location(world,
											Integer.valueOf(X), Integer
													.valueOf(Y), Integer
													.valueOf(Z));
									if (doorbottom.getBlock().equals(
											event.getClickedBlock())) {
										event.setCancelled(true);
										String PlayerName = files[i].getName()
												.replace(".txt", "");
										boolean go = false;
										if (player.getName()
												.equals(PlayerName)) {
											go = true;
										} else {
											Player owner = Bukkit.getPlayer(PlayerName);
											String ownerName = owner == null ? PlayerName : owner.getDisplayName();
											String defdir = System
													.getProperty("user.dir");
											File playerinfofile = new File(
													defdir
															+ "/plugins/quickhouse/saves/tardisplayers/"
															+ player.getName()
															+ ".dat");
											// A non-owner needs a tardisplayers file whose first
											// line is "Yes" and whose second line is this owner's
											// name. With no file, the owner is asked, if online.
											if (playerinfofile.exists()) {
												BufferedReader r = new BufferedReader(
														new FileReader(
																playerinfofile));
												if ("Yes".equals(r.readLine())) {
													if (PlayerName.equals(r.readLine())) {
														player.sendMessage(ChatColor.GREEN
																+ "You are entering "
																+ ownerName
																+ "'s TARDIS house!");
														go = true;
													} else {
														player.sendMessage(ChatColor.DARK_PURPLE
																+ "You currently have access to someone elses TARDIS house! If you want access to this house, the owner needs to do /ht yes.");
													}
												} else {
													player.sendMessage(ChatColor.RED
															+ "You have been denied access to "
															+ ownerName
															+ "'s TARDIS house!");
												}
												r.close();
											} else if (owner == null) {
												player.sendMessage(ChatColor.RED + "That player is not online!");
											} else {
												player.sendMessage(ChatColor.RED
														+ "Asked for access to "
														+ ownerName
														+ "'s TARDIS house!");
												owner
														.sendMessage(
																"Can "
																		+ player.getDisplayName()
																		+ " enter your TARDIS house? /ht yes to accept /ht no to deny");
											}
										}
										if (go) {
											// The interior is a world named after the owner,
											// created or loaded on entry, with arrival at 0,64,0.
											// Without a tardisint file for it, the player is asked
											// to click an exit door, which the next right-click
											// records under this world's name.
											Bukkit.createWorld(new WorldCreator(
													files[i].getName()
															.replace(
																	".txt", "")));
											Location blockLocation = new Location(
													Bukkit.getWorld(files[i]
															.getName()
															.replace(
																	".txt", "")),
													0, 64, 0);
											player.teleport(blockLocation);
											file = new File(
													System.getProperty("user.dir")
															+ "/plugins/quickhouse/saves/tardisint/"
															+ files[i].getName()
																	.replace(
																			".txt",
																			"")
															+ ".txt");
											if (!file.exists()) {
												player.sendMessage("Please Right-Click an exit door");
												if (TardisDoor
														.containsKey(player)) {
													TardisDoor.remove(player);
												}
												TardisDoor.put(player, "");
											}
										}
									}
								}
							} catch (IOException e) {
							}
						}
					}
					// Each tardisint file names an interior world and its exit door. Clicking that
					// door reads tardis/<that world>.txt for the outside door and teleports one
					// block toward lower Z from it.
					file = new File(System.getProperty("user.dir")
							+ "/plugins/quickhouse/saves/tardisint/");
					if (file.exists()) {
						File[] files = file.listFiles();
						for (int i = 0; i < files.length; i++) {
							try {
								BufferedReader br = new BufferedReader(
										new FileReader(files[i]));
								String worldstring = br.readLine();
								String X = br.readLine();
								String Y = br.readLine();
								String Z = br.readLine();
								br.close();
								World world = Bukkit.getWorld(worldstring);
								if (world != null) {
									Location doorbottom = new Location(world,
											Integer.valueOf(X), Integer
													.valueOf(Y), Integer
													.valueOf(Z));
									if (doorbottom.getBlock().equals(
											event.getClickedBlock())) {
										event.setCancelled(true);
										file = new File(
												System.getProperty("user.dir")
														+ "/plugins/quickhouse/saves/tardis/"
														+ worldstring + ".txt");
										br = new BufferedReader(new FileReader(
												file));
										worldstring = br.readLine();
										X = br.readLine();
										Y = br.readLine();
										Z = br.readLine();
										br.close();

										World worldgen = Bukkit
												.getWorld(worldstring);
										if (worldgen != null) {
											Location blockLocation = new Location(
													worldgen,
													Integer.valueOf(X),
													Integer.valueOf(Y),
													Integer.valueOf(Z) - 1);
											player.teleport(blockLocation);
										}
									}
								}
							} catch (IOException e) {
							}
						}
					}
				}
			}
		}
		// The first lore line picks a command, so lore must have at least one line.
		if (player.hasPermission("quickhouse.item")) {
			if (action.equals(Action.RIGHT_CLICK_BLOCK)
					|| action.equals(Action.RIGHT_CLICK_AIR)) {
				if (ITEMinHAND != null
						&& ITEMinHAND.getItemMeta() != null
						&& ITEMinHAND.getItemMeta().getLore() != null) {
					if (ITEMinHAND.getItemMeta().getLore().get(0)
							.equals("basic")) {
						player.performCommand("qhouse basic");
					}
					if (ITEMinHAND.getItemMeta().getLore().get(0)
							.equals("tardis")) {
						player.performCommand("qhouse tardis");
					}
					if (ITEMinHAND.getItemMeta().getLore().get(0)
							.equals("qhtardis")) {
						player.performCommand("qhtardis");
					}
					if (ITEMinHAND.getItemMeta().getLore().get(0)
							.equals("tent")) {
						player.performCommand("qhouse tent");
					}
					if (ITEMinHAND.getItemMeta().getLore().get(0)
							.equals("shouse")) {
						player.performCommand("qhouse shouse");
					}
					// Only the "bhouse" test has an else branch. Any other first lore line,
					// including the five keywords above, also reaches the blueprint lookup and
					// runs qhcustom when a matching file exists.
					if (ITEMinHAND.getItemMeta().getLore().get(0)
							.equals("bhouse")) {
						player.performCommand("qhouse bhouse");
					} else {
						String housename = ITEMinHAND.getItemMeta().getLore()
								.get(0);
						File blueprints = new File(System.getProperty("user.dir")
								+ "/plugins/quickhouse/blueprints/");
						File blueprint = new File(System.getProperty("user.dir")
								+ "/plugins/quickhouse/blueprints/"
								+ housename + ".txt");
						// The folder check keeps lore names containing path parts from reaching
						// files outside the blueprints folder.
						if (blueprint.exists()
								&& isInsideFolder(blueprints, blueprint)) {
							player.performCommand("qhcustom " + housename);
						}
					}

				}
			}
		}
	}
}
