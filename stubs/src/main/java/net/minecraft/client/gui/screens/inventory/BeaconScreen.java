// Stand-in for the game's beacon screen: power buttons, each drawing its own sprite for its state and an
// effect icon; pressing one selects it.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class BeaconScreen extends AbstractContainerScreen {
	private final List<BeaconScreenButton> powers = new ArrayList<>();

	public BeaconScreen() {
		super(Component.literal("Beacon"), Identifier.withDefaultNamespace("textures/gui/container/beacon.png"), 0);
	}

	@Override
	protected void init() {
		super.init();
		powers.clear();
		String[] effects = { "speed", "haste", "resistance", "jump_boost", "strength" };
		for (int i = 0; i < effects.length; i++) {
			powers.add(addRenderableWidget(new BeaconScreenButton(leftPos + 30 + i * 25, topPos + 22, effects[i])));
		}
	}

	private final class BeaconScreenButton extends AbstractButton {
		private final Identifier icon;
		private boolean selected;

		BeaconScreenButton(int x, int y, String effect) {
			super(x, y, 22, 22, Component.literal(effect));
			this.icon = Identifier.withDefaultNamespace("mob_effect/" + effect);
		}

		@Override
		public void onPress() {
			// Selects this button only; the game's beacon stores the effect, checks the beacon
			// level per power and sends the choice from a confirm button.
			powers.forEach(b -> b.selected = b == this);
		}

		@Override
		public String value() {
			return Boolean.toString(selected);
		}

		@Override
		protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
			String sprite = !active ? "button_disabled" : selected ? "button_selected" : isHoveredOrFocused() ? "button_highlighted" : "button";
			graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("container/beacon/" + sprite), x, y, width, height);
			extractIcon(graphics);
		}

		private void extractIcon(GuiGraphicsExtractor graphics) {
			graphics.blitSprite(RenderPipelines.GUI_TEXTURED, icon, x + 2, y + 2, 18, 18);
		}
	}
}
