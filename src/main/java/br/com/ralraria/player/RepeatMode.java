package br.com.ralraria.player;

/**
 * Enumeração para os modos de repetição
 */
public enum RepeatMode {
    OFF,
    ONE,
    ALL;

    /**
     * Built once from values(), so the order of getEntries matches declaration order: OFF, ONE,
     * ALL.
     */
    private static final r7.a_2 $ENTRIES = a.a_2.s(values());

    public static r7.a_2 getEntries() {
        return $ENTRIES;
    }
}
