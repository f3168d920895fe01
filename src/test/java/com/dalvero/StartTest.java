/*
 * Checks start-up in two ways. One test runs HostExample and searches its captured output for the
 * mod id, the main entrypoint, and exactly one loaded or skipped line per listed mixin. The other
 * walks the compiled classes, finds every class annotated @Mixin with ASM, and requires each to be
 * listed exactly once across the configs named in fabric.mod.json. It also requires that no listed
 * name lacks a class. Both tests rely on listedMixins, which reads those configs from the class
 * path.
 */
package com.dalvero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.HostExample;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

/** The mod starts the way Fabric Loader starts it, and every mixin in the build is applied once. */
class StartTest {

	@Test
	void hostStartsTheModFromFabricModJson() throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output goes to a buffer rather than the console so the assertions can search it.
		HostExample.start(new PrintStream(printed, true, StandardCharsets.UTF_8));
		String out = printed.toString(StandardCharsets.UTF_8);
		assertTrue(out.contains("mod toroidal_world"), out);
		assertTrue(out.contains("ran main entrypoint com.dalvero.DalveRo"), out);
		// The count is one line per listed mixin, whether loaded or skipped, so an entry the host
		// reports twice or never changes the count.
		assertEquals(listedMixins().size(), out.lines()
				.filter(line -> line.startsWith("loaded mixin ") || line.startsWith("skipped mixin ")).count());
		// No other mod is present here, so their mixins are not applied and the mod starts without them.
		assertTrue(out.contains("skipped mixin com.dalvero.compat.create.mixin.CarriagePairMixin (mixins)"), out);
		assertTrue(out.contains("loaded mixin com.dalvero.mixin.LevelMixin (mixins)"), out);
	}

	@Test
	void everyMixinInTheBuildIsListedInExactlyOneConfig() throws Exception {
		Map<String, Integer> listed = new HashMap<>();
		listedMixins().forEach(name -> listed.merge(name, 1, Integer::sum));
		// The root walked is the location of DalveRo's compiled classes. Relative paths under it
		// become dotted class names, such as com/dalvero/mixin/LevelMixin.class becoming
		// com.dalvero.mixin.LevelMixin.
		Path classes = Path.of(DalveRo.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		List<String> mixins;
		try (Stream<Path> files = Files.walk(classes)) {
			mixins = files.filter(file -> file.toString().endsWith(".class") && carriesMixin(file))
					.map(file -> classes.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", ""))
					.toList();
		}
		// Guards against a walk that finds nothing, which would let the loop below pass without
		// checking anything.
		assertTrue(!mixins.isEmpty());
		for (String mixin : mixins) {
			assertEquals(1, listed.getOrDefault(mixin, 0), mixin + " must be listed in exactly one mixin config");
		}
		// Together with the loop, equal sizes mean the listed names and the mixin classes form the
		// same set.
		assertEquals(mixins.size(), listed.size(), "every listed mixin is a mixin class in the build");
	}

	/** Every class named by the mixin configs that fabric.mod.json lists, by its full name. */
	private static List<String> listedMixins() {
		JsonObject mod = read("fabric.mod.json");
		// Each entry of the mod's mixins array names a config resource. From each config, the
		// mixins, client and server arrays are joined and each name is prefixed with the config's
		// package.
		return mod.getAsJsonArray("mixins").asList().stream().map(JsonElement::getAsString).map(StartTest::read)
				.flatMap(config -> Stream.of("mixins", "client", "server").filter(config::has)
						.flatMap(side -> config.getAsJsonArray(side).asList().stream())
						.map(name -> config.get("package").getAsString() + "." + name.getAsString()))
				.toList();
	}

	private static JsonObject read(String resource) {
		try (InputStream in = StartTest.class.getClassLoader().getResourceAsStream(resource)) {
			// A missing resource yields a null stream, which fails in the reader's constructor
			// rather than as an IOException.
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static boolean carriesMixin(Path classFile) {
		boolean[] found = {false};
		try {
			// SKIP_CODE avoids reading method bodies, since only class-level annotations are
			// inspected. The one-element array lets the anonymous visitor set the flag.
			new ClassReader(Files.readAllBytes(classFile)).accept(new ClassVisitor(Opcodes.ASM9) {
				@Override
				public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
					// Only the Mixin descriptor is matched. Returning null skips reading the
					// annotation's values.
					found[0] |= descriptor.equals("Lorg/spongepowered/asm/mixin/Mixin;");
					return null;
				}
			}, ClassReader.SKIP_CODE);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return found[0];
	}
}
