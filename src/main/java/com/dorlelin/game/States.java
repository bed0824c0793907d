/*
 * Movement states that Player.Update switches on.
 */
package com.dorlelin.game;

enum States {
	run,
	jump,
	fall,
	death
}
