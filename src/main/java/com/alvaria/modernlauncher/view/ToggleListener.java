/*
 * Single callback that hands its implementer a boolean on/off state.
 */
package com.alvaria.modernlauncher.view;

public interface ToggleListener {
	void onToggled(boolean on);
}
