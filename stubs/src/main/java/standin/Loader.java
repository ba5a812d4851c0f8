// Stand-in for Fabric Loader (not the real loader): reads each mod's fabric.mod.json, applies its mixins through sponge-mixin,
// then the stand-in client calls the main and client entrypoints and reads console lines.
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Loader {
	private static final Set<String> CONFIGS = new HashSet<>();
	private static IMixinTransformer transformer;

	/** Usage: Loader <mod folder or jar>...; then one console line per input line. */
	public static void main(String[] args) throws Exception {
		Function<String, String> client = start(Arrays.stream(args).map(Path::of).toList(), true);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			client.apply(line);
		}
		System.exit(0);
	}

	/** Starts a client on the given mods; each call of the result runs one console line and returns what it printed. */
	public static Function<String, String> start(List<Path> mods) throws Exception {
		return start(mods, false);
	}

	@SuppressWarnings("unchecked")
	private static synchronized Function<String, String> start(List<Path> mods, boolean echo) throws Exception {
		List<URL> urls = new ArrayList<>(List.of(Loader.class.getProtectionDomain().getCodeSource().getLocation()));
		List<String> ids = new ArrayList<>(), main = new ArrayList<>(), client = new ArrayList<>(), configs = new ArrayList<>();
		for (Path mod : mods) {
			URL url = mod.toUri().toURL();
			urls.add(url);
			try (URLClassLoader one = new URLClassLoader(new URL[]{url}, null); InputStream in = one.getResourceAsStream("fabric.mod.json")) {
				if (in == null) throw new IllegalArgumentException("No fabric.mod.json in " + mod);
				JsonObject json = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
				// Only id, entrypoints and mixins are read; dependencies, environment, nested jars
				// and other fields are ignored, so nothing is checked or resolved.
				ids.add(json.get("id").getAsString());
				JsonObject entrypoints = json.getAsJsonObject("entrypoints");
				if (entrypoints != null) {
					add(entrypoints.get("main"), main);
					add(entrypoints.get("client"), client);
				}
				add(json.get("mixins"), configs);
			}
		}
		GameClassLoader loader = new GameClassLoader(urls.toArray(URL[]::new), Loader.class.getClassLoader());
		MixinService.loader = loader;
		if (transformer == null) {
			MixinBootstrap.init();
			MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		}
		for (String config : configs) {
			if (CONFIGS.add(config)) Mixins.addConfiguration(config);
		}
		if (transformer == null) {
			MixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
			transformer = MixinService.factory.createTransformer();
		}
		loader.transformer = transformer;
		return (Function<String, String>) loader.loadClass("net.minecraft.client.main.Console")
				.getConstructor(List.class, List.class, List.class, boolean.class).newInstance(ids, main, client, echo);
	}

	private static void add(JsonElement list, List<String> to) {
		// Entries must be plain strings; fabric.mod.json also allows objects, such as a mixin
		// config with an environment or an entrypoint with an adapter, and getAsString fails on
		// those.
		if (list != null) list.getAsJsonArray().forEach(e -> to.add(e.getAsString()));
	}
}
