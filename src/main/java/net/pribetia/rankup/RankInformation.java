package net.pribetia.rankup;

import java.beans.ConstructorProperties;

import lombok.Data;

/**
 * Equality covers name and neededKills, which the rank-change check relies on.
 */
@Data
public class RankInformation {

    private final String name;
    private final int neededKills;

    @ConstructorProperties({"name", "neededKills"})
    public RankInformation(String name, int neededKills) {
        this.name = name;
        this.neededKills = neededKills;
    }
}
