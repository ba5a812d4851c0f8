// Stand-in for Fabric Loader's API (not the real one): marks a class for one side; the stand-in loader only runs the client.
package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Environment {
	EnvType value();
}
