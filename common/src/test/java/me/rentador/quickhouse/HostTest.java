package me.rentador.quickhouse;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.bukkit.Location;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.Console;

/**
 * Starts a part in the stand-in host, as a server does, in an emptied scratch server folder
 * (target/server, where surefire runs the tests), and types console lines. Each part's tests
 * take this file as a test source of their own.
 */
abstract class HostTest {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	Console host;

	@BeforeEach
	void start() throws Exception {
		Path folder = Paths.get("").toAbsolutePath();
		assertTrue(folder.endsWith(Paths.get("target", "server")), "not a scratch folder: " + folder);
		try (Stream<Path> files = Files.walk(folder)) {
			files.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(folder)).forEach(p -> p.toFile().delete());
		}
		restart();
	}

	/** Starts the server anew on the files that are there: the plug-in's static fields are reset. */
	void restart() throws Exception {
		if (host != null) {
			host.close();
		}
		for (Class<?> type : new Class<?>[] {quickhouse.class, quickhousebreak.class}) {
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					if (field.get(null) instanceof Map) {
						((Map<?, ?>) field.get(null)).clear();
					} else if (field.getType() == Location.class) {
						field.set(null, null);
					}
				}
			}
		}
		printed.reset();
		host = new Console(new PrintStream(printed, true));
		host.load(getClass().getClassLoader());
	}

	/** What was printed since the last lines were typed, such as at the start. */
	String printed() {
		return printed.toString();
	}

	@AfterEach
	void stop() {
		host.close();
		host = null;
	}

	/** Types the lines and returns what they printed. */
	String run(String... lines) {
		printed.reset();
		for (String line : lines) {
			host.line(line);
		}
		return printed.toString();
	}

	/** Makes blueprint NAME of the two blocks LAPIS_BLOCK at 1 64 1 and GLASS at 2 64 1, from 0 64 0. */
	String blueprint(String name) {
		return run("set 1 64 1 LAPIS_BLOCK", "set 2 64 1 GLASS", "give GOLD_HOE", "hold GOLD_HOE", "left 1 64 1",
				"right 2 65 2", "/blueprintcreate " + name);
	}

	/** Type and data of a block of "world", such as "WOOD 0". */
	String at(int x, int y, int z) {
		return run("block " + x + " " + y + " " + z).trim().split(" ", 4)[3];
	}

	/** How many files the process holds open: a reader left open on each event adds one. */
	static long openFiles() throws IOException {
		try (Stream<Path> open = Files.list(Paths.get("/proc/self/fd"))) {
			return open.count();
		}
	}

	static Path file(String name) {
		return Paths.get("plugins/quickhouse", name);
	}

	/** Sets the n-th value of config.yml, which stands on line 2n under its header. */
	static void config(int n, String value) throws IOException {
		List<String> lines = Files.readAllLines(file("config.yml"));
		lines.set(2 * n - 1, value);
		Files.write(file("config.yml"), lines);
	}
}
