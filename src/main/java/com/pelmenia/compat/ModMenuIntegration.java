/*
 * Gives Mod Menu a factory that builds the config screen with Mod Menu's current screen as its
 * parent, so closing it returns there.
 */
package com.pelmenia.compat;

import com.pelmenia.config.NocturneConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/** Points Mod Menu's "config" button for Nocturne itself at the Nocturne config screen. */
public final class ModMenuIntegration implements ModMenuApi {

	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return NocturneConfigScreen::new;
	}
}
