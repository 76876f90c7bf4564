/*
 * Lists the effects that a shop item's options section can name, parsed by exact constant name.
 */
package me.ralnelin.rebelwar.shop;

public enum Effects {
    TRAIL,
}
