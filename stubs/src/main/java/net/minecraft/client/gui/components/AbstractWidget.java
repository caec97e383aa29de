// Stand-in for the game's widget base: bounds, message, visibility, activity, hover, focus and alpha.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	private Component message;
	private Tooltip tooltip;
	public boolean visible = true;
	public boolean active = true;
	protected boolean isHovered;
	protected float alpha = 1f;
	private boolean focused;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public final void extractWidget(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		if (visible) {
			isHovered = isMouseOver(mouseX, mouseY);
			extractContents(graphics, mouseX, mouseY, delta);
		}
	}

	protected abstract void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta);

	public boolean isMouseOver(double mouseX, double mouseY) {
		return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	/** The widget that takes a click at this point: this one, or one inside it. */
	public AbstractWidget childAt(double mouseX, double mouseY) {
		return isMouseOver(mouseX, mouseY) ? this : null;
	}

	public void onClick(double mouseX, double mouseY) {
	}

	public void onDrag(double mouseX, double mouseY) {
	}

	/** The value shown by the widgets command, if any. */
	public String value() {
		return "";
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getRight() {
		return x + width;
	}

	public int getBottom() {
		return y + height;
	}

	public float getAlpha() {
		return alpha;
	}

	public boolean isActive() {
		return visible && active;
	}

	public boolean isFocused() {
		return focused;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	public boolean isHovered() {
		return isHovered;
	}

	public boolean isHoveredOrFocused() {
		return isHovered || focused;
	}

	public Component getMessage() {
		return message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public void setTooltip(Tooltip tooltip) {
		// The tooltip is only stored and never drawn here, whereas the game's widget shows it on
		// hover or focus.
		this.tooltip = tooltip;
	}

	public Tooltip getTooltip() {
		return tooltip;
	}
}
