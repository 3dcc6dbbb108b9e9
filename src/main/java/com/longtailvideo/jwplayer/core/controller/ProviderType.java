/*
 * Enumerates the two provider kinds, PLAYER_PROVIDER and CAST_PROVIDER.
 */
package com.longtailvideo.jwplayer.core.controller;

public enum ProviderType {

	PLAYER_PROVIDER,
	CAST_PROVIDER
}
