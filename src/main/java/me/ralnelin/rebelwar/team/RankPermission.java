/*
 * Lists the rights a team rank can hold; Team saves them by constant name and TeamManager reads
 * them back with valueOf.
 */
package me.ralnelin.rebelwar.team;

public enum RankPermission {
    DEFAULT,
    BROADCAST,
    INVITE,
    DELETE,
    KICK,
    RANK_PROMOTE,
    RANK_REMOVE,
    RANK_CREATE,
}
