/*
 * Holds a rank's name and required kills; Lombok's generated equals lets ranks be compared.
 */
package net.pribetia.rankup;

import lombok.Data;

@Data
public class RankInformation {

    private final String name;
    private final int neededKills;
}
