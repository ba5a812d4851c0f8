// Stand-in for Minecraft's PlayerAbilities (not the game's code).
package net.minecraft;

public class class_1656 {
	public boolean field_7477;
	private float flySpeed = 0.05F;

	public void method_7248(float flySpeed) {
		this.flySpeed = flySpeed;
	}

	public float method_7252() {
		return flySpeed;
	}
}
