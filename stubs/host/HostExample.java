package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2960;
import net.minecraft.class_3264;

import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;

/**
 * The host example: plays Fabric Loader's part for this mod and no more. It reads {@code fabric.mod.json} from the
 * classpath, loads each class that the mod's mixin configs list and their plugins accept (Mixin would apply them to
 * the game; here they are only loaded), then creates each entrypoint and calls it, printing what it did.
 */
public final class HostExample {

	public static void main(String[] args) throws Exception {
		start(System.out);
	}

	/** Starts the mod the way the loader does, printing each step to {@code out}. */
	public static void start(PrintStream out) throws Exception {
		ClassLoader loader = HostExample.class.getClassLoader();
		JsonObject mod = read(loader, "fabric.mod.json");
		out.println("mod " + mod.get("id").getAsString() + " " + mod.get("version").getAsString());
		for (JsonElement configName : mod.getAsJsonArray("mixins")) {
			JsonObject config = read(loader, configName.getAsString());
			String pkg = config.get("package").getAsString();
			IMixinConfigPlugin plugin = null;
			if (config.has("plugin")) {
				plugin = (IMixinConfigPlugin) Class.forName(config.get("plugin").getAsString(), true, loader)
						.getDeclaredConstructor().newInstance();
				plugin.onLoad(pkg);
			}
			// Every side's list is loaded, unlike Fabric Loader, which takes client mixins only on
			// a client and server mixins only on a dedicated server.
			for (String side : new String[] {"mixins", "client", "server"}) {
				if (!config.has(side)) continue;
				for (JsonElement mixin : config.getAsJsonArray(side)) {
					String name = pkg + "." + mixin.getAsString();
					// The target class name is passed as null, unlike Mixin, which passes the
					// class that the mixin applies to.
					if (plugin != null && !plugin.shouldApplyMixin(null, name)) {
						out.println("skipped mixin " + name + " (" + side + "): its config's plugin declines it");
						continue;
					}
					Class.forName(name, false, loader);
					out.println("loaded mixin " + name + " (" + side + ")");
				}
			}
		}
		for (Map.Entry<String, JsonElement> kind : mod.getAsJsonObject("entrypoints").entrySet()) {
			for (JsonElement name : kind.getValue().getAsJsonArray()) {
				Object entrypoint = Class.forName(name.getAsString(), true, loader).getDeclaredConstructor().newInstance();
				switch (kind.getKey()) {
					case "main" -> ((ModInitializer) entrypoint).onInitialize();
					case "client" -> ((ClientModInitializer) entrypoint).onInitializeClient();
					// A server entrypoint throws here, unlike Fabric Loader, which runs it on a
					// dedicated server.
					default -> throw new IllegalStateException("unknown entrypoint kind " + kind.getKey());
				}
				out.println("ran " + kind.getKey() + " entrypoint " + name.getAsString());
			}
		}
		for (class_2960 id : PayloadTypeRegistry.playS2C().ids()) {
			out.println("registered payload type " + id + " (play, server to client)");
		}
		for (IdentifiableResourceReloadListener listener : ResourceManagerHelper.get(class_3264.field_14190).listeners()) {
			out.println("registered reload listener " + listener.getFabricId() + " (server data)");
		}
		for (class_2960 id : ClientPlayNetworking.receivers()) {
			out.println("registered client receiver " + id);
		}
	}

	private static JsonObject read(ClassLoader loader, String resource) throws IOException {
		try (InputStream in = loader.getResourceAsStream(resource)) {
			if (in == null) throw new IOException(resource + " is not on the classpath");
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	private HostExample() {}
}
