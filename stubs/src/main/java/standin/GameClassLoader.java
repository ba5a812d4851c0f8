// Stand-in for Fabric Loader's game class loader (not the real one): child-first for the game, Fabric and mod classes, each passed through the Mixin transformer.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

class GameClassLoader extends URLClassLoader {
	private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "standin.", "org.spongepowered.", "org.objectweb.asm.",
			"org.slf4j.", "com.google.gson.", "org.lwjgl.", "org.junit.", "org.opentest4j."};
	private final Set<String> loaded = ConcurrentHashMap.newKeySet();
	IMixinTransformer transformer;

	static {
		registerAsParallelCapable();
	}

	GameClassLoader(URL[] urls, ClassLoader parent) {
		super(urls, parent);
	}

	boolean isLoaded(String name) {
		return loaded.contains(name.replace('/', '.'));
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null) {
				for (String prefix : PARENT_FIRST) {
					if (name.startsWith(prefix)) return super.loadClass(name, resolve);
				}
				URL url = findResource(name.replace('.', '/') + ".class");
				if (url == null) return super.loadClass(name, resolve);
				try (InputStream in = url.openStream()) {
					byte[] bytes = in.readAllBytes();
					// Only the Mixin transformer runs; Fabric Loader also applies access wideners
					// and strips members marked for the other environment.
					if (transformer != null) bytes = transformer.transformClassBytes(name, name, bytes);
					c = defineClass(name, bytes, 0, bytes.length);
					loaded.add(name);
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
			}
			if (resolve) resolveClass(c);
			return c;
		}
	}

	@Override
	public URL getResource(String name) {
		URL url = findResource(name);
		return url != null ? url : super.getResource(name);
	}
}
