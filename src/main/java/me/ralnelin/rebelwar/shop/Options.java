/*
 * Holds the extras a shop item grants: a list of abilities, a list of effects and an integer
 * multiplier, all read from shop.yml by ShopItemManager.
 */
package me.ralnelin.rebelwar.shop;

import java.util.List;

public class Options {
    List<Abilitys> abilytys;
    List<Effects> effects;
    int multiplier;

    /**
     * Stores the given lists themselves, so addAbility and addEffect change the caller's lists and
     * need them to be modifiable.
     */
    public Options(List<Abilitys> abilytys, List<Effects> effects, int multiplier) {
        this.abilytys = abilytys;
        this.effects = effects;
        this.multiplier = multiplier;
    }

    public List<Abilitys> getAbilytys() {
        return abilytys;
    }

    public List<Effects> getEffects() {
        return effects;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    public void addAbility(Abilitys ab) {
        abilytys.add(ab);

    }

    public void addEffect(Effects ef) {
        effects.add(ef);
    }

    /**
     * The add methods accept duplicates, and both has checks only test whether a value is present.
     */
    public boolean hasEffect(Effects ef) {
        if (effects.contains(ef)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean hasAbility(Abilitys ab) {
        if (abilytys.contains(ab)) {
            return true;
        } else {
            return false;
        }
    }
}
