/*
 * Fills both tables at class load so that each index from 1 up to the last slot holds its own
 * number, and index 0 stays 0.
 */
package app.measurement;

/**
 * Lookup tables of 5 and 7 slots. Writing an index past that length throws at class
 * initialization. A slot left at 0 means unmapped.
 */
abstract public class SwitchMaps {
    /**
     * For example, PRIMARY_MAP[5] is 5.
     */
    public static final int[] PRIMARY_MAP;
    /**
     * For example, SECONDARY_MAP[4] is 4 and SECONDARY_MAP[0] is 0.
     */
    public static final int[] SECONDARY_MAP;

    static {
        int[] secondary = new int[5];
        SECONDARY_MAP = secondary;
        try {
            secondary[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            secondary[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            secondary[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            secondary[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        int[] primary = new int[7];
        PRIMARY_MAP = primary;
        try {
            primary[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            primary[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            primary[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            primary[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            primary[5] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            primary[6] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
