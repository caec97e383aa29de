/*
 * Client entry point: it loads the settings before registering the screen hooks, so the hooks and
 * the startup log line read the loaded configuration and not the defaults.
 */
package com.pelmenia;

import com.pelmenia.config.NocturneConfig;
import com.pelmenia.screen.ScreenHooks;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NocturneClient implements ClientModInitializer {

	public static final String MOD_ID = "nocturne";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitializeClient() {
		NocturneConfig.load();
		ScreenHooks.register();
		LOGGER.info("Nocturne UI loaded (theme {})", NocturneConfig.get().enabled ? "enabled" : "disabled");
	}
}
