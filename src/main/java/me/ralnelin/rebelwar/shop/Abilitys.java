/*
 * Lists the abilities that a shop item's options section can name, parsed by exact constant name.
 */
package me.ralnelin.rebelwar.shop;

public enum Abilitys {
    XP,
    DAMAGE,
    SPEED,
    FLY,
    EXPLODE,
}
