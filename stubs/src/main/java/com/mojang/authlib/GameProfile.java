// Stand-in for Mojang's authlib (not the real one): a player's id and name.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
	public String getName() {
		return name;
	}
}
