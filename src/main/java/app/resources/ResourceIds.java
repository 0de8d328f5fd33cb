/*
 * Holds fixed int tables together with named positions into them. A caller reads one entry by
 * indexing a table such as STYLEABLE_42 with a constant carrying the same table number, such as
 * STYLEABLE_42_INDEX_62. In every position constant here, the number after INDEX_ equals the
 * constant's value. The position constants are interleaved across tables, and the tables
 * themselves follow in numeric order. The class has no methods and no instance state; every field
 * is static final.
 */
package app.resources;

/**
 * Styleable attribute sets, each followed by the positions of its attributes within the set.
 */
public final class ResourceIds {
    /**
     * Position constants like this one are compile-time constants, so javac copies the value into
     * each class that reads it. A changed value reaches other classes only after they are
     * recompiled. Reading such a constant does not trigger initialization of this class.
     * STYLEABLE_04 has nine entries, so 6 selects its seventh entry, 2130969801.
     */
    public static final int STYLEABLE_04_INDEX_6 = 6;
    /**
     * Selects entry 33 of STYLEABLE_07, the value 2130969037. That table has 42 entries, so its
     * valid positions run from 0 to 41. A position taken from another table's constants can land
     * out of range or on an unrelated entry.
     */
    public static final int STYLEABLE_07_INDEX_33 = 33;
    public static final int STYLEABLE_14_INDEX_4 = 4;
    public static final int STYLEABLE_22_INDEX_16 = 16;
    /**
     * STYLEABLE_30 and STYLEABLE_31 hold the same values at positions 1 and 2 but differ at
     * position 0. This constant therefore reads 16844159 from either table, while their position 0
     * constants do not read the same value.
     */
    public static final int STYLEABLE_31_INDEX_1 = 1;
    public static final int STYLEABLE_39_INDEX_11 = 11;
    public static final int STYLEABLE_42_INDEX_20 = 20;
    public static final int STYLEABLE_04_INDEX_7 = 7;
    public static final int STYLEABLE_07_INDEX_34 = 34;
    public static final int STYLEABLE_14_INDEX_5 = 5;
    public static final int STYLEABLE_22_INDEX_19 = 19;
    public static final int STYLEABLE_31_INDEX_2 = 2;
    public static final int STYLEABLE_39_INDEX_12 = 12;
    public static final int STYLEABLE_42_INDEX_21 = 21;
    public static final int STYLEABLE_04_INDEX_8 = 8;
    public static final int STYLEABLE_07_INDEX_35 = 35;
    public static final int STYLEABLE_22_INDEX_20 = 20;
    public static final int STYLEABLE_39_INDEX_13 = 13;
    public static final int STYLEABLE_42_INDEX_22 = 22;
    public static final int STYLEABLE_07_INDEX_36 = 36;
    public static final int STYLEABLE_15_INDEX_0 = 0;
    /**
     * STYLEABLE_32 holds one entry, so 0 is its only valid position. Callers still index it
     * through a named position, as with the larger tables.
     */
    public static final int STYLEABLE_32_INDEX_0 = 0;
    public static final int STYLEABLE_39_INDEX_14 = 14;
    public static final int STYLEABLE_42_INDEX_23 = 23;
    public static final int STYLEABLE_05_INDEX_0 = 0;
    public static final int STYLEABLE_07_INDEX_37 = 37;
    public static final int STYLEABLE_15_INDEX_1 = 1;
    public static final int STYLEABLE_23_INDEX_0 = 0;
    public static final int STYLEABLE_39_INDEX_15 = 15;
    public static final int STYLEABLE_42_INDEX_24 = 24;
    public static final int STYLEABLE_05_INDEX_1 = 1;
    public static final int STYLEABLE_07_INDEX_39 = 39;
    public static final int STYLEABLE_23_INDEX_1 = 1;
    public static final int STYLEABLE_33_INDEX_0 = 0;
    public static final int STYLEABLE_39_INDEX_16 = 16;
    public static final int STYLEABLE_42_INDEX_25 = 25;
    public static final int STYLEABLE_05_INDEX_2 = 2;
    public static final int STYLEABLE_07_INDEX_40 = 40;
    public static final int STYLEABLE_16_INDEX_0 = 0;
    public static final int STYLEABLE_23_INDEX_2 = 2;
    public static final int STYLEABLE_39_INDEX_17 = 17;
    public static final int STYLEABLE_42_INDEX_26 = 26;
    public static final int STYLEABLE_05_INDEX_3 = 3;
    public static final int STYLEABLE_07_INDEX_41 = 41;
    public static final int STYLEABLE_16_INDEX_1 = 1;
    public static final int STYLEABLE_34_INDEX_0 = 0;
    public static final int STYLEABLE_39_INDEX_18 = 18;
    public static final int STYLEABLE_42_INDEX_27 = 27;
    public static final int STYLEABLE_05_INDEX_4 = 4;
    public static final int STYLEABLE_16_INDEX_2 = 2;
    /**
     * Reads 2130968878 from STYLEABLE_24. Positions 1 to 4 of that table hold four consecutive
     * values, 2130968878 through 2130968881, so the matching constants here read values that
     * differ by exactly one.
     */
    public static final int STYLEABLE_24_INDEX_1 = 1;
    public static final int STYLEABLE_39_INDEX_19 = 19;
    public static final int STYLEABLE_42_INDEX_28 = 28;
    public static final int STYLEABLE_05_INDEX_5 = 5;
    public static final int STYLEABLE_08_INDEX_0 = 0;
    public static final int STYLEABLE_16_INDEX_3 = 3;
    public static final int STYLEABLE_24_INDEX_2 = 2;
    public static final int STYLEABLE_35_INDEX_0 = 0;
    public static final int STYLEABLE_39_INDEX_20 = 20;
    public static final int STYLEABLE_42_INDEX_29 = 29;
    public static final int STYLEABLE_05_INDEX_6 = 6;
    public static final int STYLEABLE_08_INDEX_1 = 1;
    public static final int STYLEABLE_16_INDEX_4 = 4;
    public static final int STYLEABLE_24_INDEX_3 = 3;
    public static final int STYLEABLE_35_INDEX_1 = 1;
    public static final int STYLEABLE_39_INDEX_21 = 21;
    public static final int STYLEABLE_42_INDEX_30 = 30;
    public static final int STYLEABLE_05_INDEX_7 = 7;
    public static final int STYLEABLE_08_INDEX_2 = 2;
    public static final int STYLEABLE_16_INDEX_5 = 5;
    public static final int STYLEABLE_24_INDEX_4 = 4;
    public static final int STYLEABLE_35_INDEX_2 = 2;
    public static final int STYLEABLE_39_INDEX_22 = 22;
    public static final int STYLEABLE_42_INDEX_31 = 31;
    public static final int STYLEABLE_05_INDEX_8 = 8;
    public static final int STYLEABLE_08_INDEX_3 = 3;
    public static final int STYLEABLE_16_INDEX_6 = 6;
    public static final int STYLEABLE_24_INDEX_6 = 6;
    public static final int STYLEABLE_35_INDEX_3 = 3;
    public static final int STYLEABLE_39_INDEX_23 = 23;
    public static final int STYLEABLE_42_INDEX_32 = 32;
    public static final int STYLEABLE_05_INDEX_9 = 9;
    public static final int STYLEABLE_08_INDEX_4 = 4;
    public static final int STYLEABLE_16_INDEX_7 = 7;
    public static final int STYLEABLE_24_INDEX_7 = 7;
    public static final int STYLEABLE_35_INDEX_4 = 4;
    public static final int STYLEABLE_39_INDEX_24 = 24;
    public static final int STYLEABLE_42_INDEX_33 = 33;
    public static final int STYLEABLE_05_INDEX_10 = 10;
    public static final int STYLEABLE_08_INDEX_5 = 5;
    public static final int STYLEABLE_16_INDEX_8 = 8;
    public static final int STYLEABLE_24_INDEX_8 = 8;
    public static final int STYLEABLE_35_INDEX_5 = 5;
    public static final int STYLEABLE_39_INDEX_25 = 25;
    public static final int STYLEABLE_42_INDEX_34 = 34;
    /**
     * Entry 11 of STYLEABLE_05 is 2130969559. The same value sits at position 37 in STYLEABLE_07,
     * 20 in STYLEABLE_16, 17 in STYLEABLE_22 and 0 in STYLEABLE_29. A position found for one table
     * therefore cannot be reused for another, even when both contain the value sought.
     */
    public static final int STYLEABLE_05_INDEX_11 = 11;
    public static final int STYLEABLE_08_INDEX_6 = 6;
    public static final int STYLEABLE_16_INDEX_9 = 9;
    public static final int STYLEABLE_24_INDEX_9 = 9;
    public static final int STYLEABLE_35_INDEX_6 = 6;
    public static final int STYLEABLE_42_INDEX_35 = 35;
    public static final int STYLEABLE_16_INDEX_17 = 17;
    public static final int STYLEABLE_35_INDEX_7 = 7;
    public static final int STYLEABLE_40_INDEX_0 = 0;
    public static final int STYLEABLE_42_INDEX_36 = 36;
    /**
     * Reads 2130968717 from STYLEABLE_06. The 13 entries of that table begin with two values near
     * 16.8 million, followed by larger ones.
     */
    public static final int STYLEABLE_06_INDEX_3 = 3;
    public static final int STYLEABLE_09_INDEX_0 = 0;
    public static final int STYLEABLE_16_INDEX_18 = 18;
    public static final int STYLEABLE_25_INDEX_0 = 0;
    public static final int STYLEABLE_35_INDEX_8 = 8;
    public static final int STYLEABLE_40_INDEX_1 = 1;
    public static final int STYLEABLE_42_INDEX_37 = 37;
    public static final int STYLEABLE_09_INDEX_1 = 1;
    public static final int STYLEABLE_16_INDEX_19 = 19;
    public static final int STYLEABLE_25_INDEX_1 = 1;
    public static final int STYLEABLE_35_INDEX_9 = 9;
    public static final int STYLEABLE_40_INDEX_2 = 2;
    public static final int STYLEABLE_42_INDEX_38 = 38;
    /**
     * Positions 0 through 6 of STYLEABLE_07 hold its seven values near 16.8 million. From position
     * 7 on, every entry is above two billion. In this table, a constant below 7 selects from the
     * smaller group and any constant from 7 to 41 selects from the larger one.
     */
    public static final int STYLEABLE_07_INDEX_0 = 0;
    public static final int STYLEABLE_09_INDEX_2 = 2;
    public static final int STYLEABLE_16_INDEX_22 = 22;
    public static final int STYLEABLE_25_INDEX_2 = 2;
    public static final int STYLEABLE_40_INDEX_3 = 3;
    public static final int STYLEABLE_42_INDEX_39 = 39;
    public static final int STYLEABLE_07_INDEX_1 = 1;
    public static final int STYLEABLE_16_INDEX_23 = 23;
    public static final int STYLEABLE_25_INDEX_3 = 3;
    public static final int STYLEABLE_36_INDEX_0 = 0;
    public static final int STYLEABLE_40_INDEX_4 = 4;
    public static final int STYLEABLE_42_INDEX_40 = 40;
    public static final int STYLEABLE_07_INDEX_2 = 2;
    public static final int STYLEABLE_10_INDEX_0 = 0;
    public static final int STYLEABLE_25_INDEX_4 = 4;
    public static final int STYLEABLE_36_INDEX_1 = 1;
    public static final int STYLEABLE_40_INDEX_5 = 5;
    public static final int STYLEABLE_42_INDEX_41 = 41;
    public static final int STYLEABLE_07_INDEX_3 = 3;
    public static final int STYLEABLE_10_INDEX_1 = 1;
    /**
     * 0 is the only valid position of the one-entry STYLEABLE_17. Applied to STYLEABLE_15, the
     * same position reads the same value, 2130968664, because that table also starts with it.
     */
    public static final int STYLEABLE_17_INDEX_0 = 0;
    public static final int STYLEABLE_25_INDEX_5 = 5;
    public static final int STYLEABLE_36_INDEX_2 = 2;
    public static final int STYLEABLE_40_INDEX_6 = 6;
    public static final int STYLEABLE_42_INDEX_42 = 42;
    public static final int STYLEABLE_07_INDEX_4 = 4;
    public static final int STYLEABLE_25_INDEX_6 = 6;
    public static final int STYLEABLE_36_INDEX_3 = 3;
    public static final int STYLEABLE_40_INDEX_7 = 7;
    public static final int STYLEABLE_42_INDEX_43 = 43;
    public static final int STYLEABLE_07_INDEX_5 = 5;
    public static final int STYLEABLE_11_INDEX_0 = 0;
    public static final int STYLEABLE_18_INDEX_0 = 0;
    public static final int STYLEABLE_25_INDEX_7 = 7;
    public static final int STYLEABLE_36_INDEX_4 = 4;
    public static final int STYLEABLE_40_INDEX_8 = 8;
    public static final int STYLEABLE_42_INDEX_44 = 44;
    public static final int STYLEABLE_07_INDEX_6 = 6;
    public static final int STYLEABLE_11_INDEX_1 = 1;
    public static final int STYLEABLE_18_INDEX_1 = 1;
    public static final int STYLEABLE_25_INDEX_8 = 8;
    public static final int STYLEABLE_36_INDEX_5 = 5;
    public static final int STYLEABLE_40_INDEX_9 = 9;
    public static final int STYLEABLE_42_INDEX_45 = 45;
    public static final int STYLEABLE_07_INDEX_7 = 7;
    public static final int STYLEABLE_11_INDEX_2 = 2;
    public static final int STYLEABLE_25_INDEX_9 = 9;
    public static final int STYLEABLE_36_INDEX_6 = 6;
    public static final int STYLEABLE_40_INDEX_10 = 10;
    public static final int STYLEABLE_42_INDEX_46 = 46;
    /**
     * STYLEABLE_01 has eight entries, and positions 0 through 7 each have a constant. Every entry
     * of that table can therefore be read by name, from 16842964 at position 0 to 2130969643 at
     * position 7.
     */
    public static final int STYLEABLE_01_INDEX_0 = 0;
    public static final int STYLEABLE_07_INDEX_8 = 8;
    public static final int STYLEABLE_19_INDEX_0 = 0;
    public static final int STYLEABLE_36_INDEX_9 = 9;
    public static final int STYLEABLE_40_INDEX_12 = 12;
    public static final int STYLEABLE_42_INDEX_47 = 47;
    public static final int STYLEABLE_01_INDEX_1 = 1;
    public static final int STYLEABLE_07_INDEX_9 = 9;
    public static final int STYLEABLE_12_INDEX_0 = 0;
    public static final int STYLEABLE_19_INDEX_1 = 1;
    public static final int STYLEABLE_26_INDEX_0 = 0;
    public static final int STYLEABLE_36_INDEX_10 = 10;
    public static final int STYLEABLE_40_INDEX_14 = 14;
    public static final int STYLEABLE_42_INDEX_48 = 48;
    public static final int STYLEABLE_01_INDEX_2 = 2;
    public static final int STYLEABLE_07_INDEX_10 = 10;
    public static final int STYLEABLE_12_INDEX_1 = 1;
    public static final int STYLEABLE_19_INDEX_2 = 2;
    public static final int STYLEABLE_26_INDEX_1 = 1;
    public static final int STYLEABLE_42_INDEX_49 = 49;
    public static final int STYLEABLE_01_INDEX_3 = 3;
    public static final int STYLEABLE_07_INDEX_11 = 11;
    public static final int STYLEABLE_12_INDEX_2 = 2;
    public static final int STYLEABLE_26_INDEX_2 = 2;
    /**
     * Reads 16843039, the only value below two billion in STYLEABLE_37. The same value is entry 4
     * of STYLEABLE_07, so the two tables share a value but not its position.
     */
    public static final int STYLEABLE_37_INDEX_0 = 0;
    public static final int STYLEABLE_41_INDEX_0 = 0;
    public static final int STYLEABLE_42_INDEX_50 = 50;
    public static final int STYLEABLE_01_INDEX_4 = 4;
    public static final int STYLEABLE_07_INDEX_12 = 12;
    public static final int STYLEABLE_12_INDEX_3 = 3;
    public static final int STYLEABLE_20_INDEX_0 = 0;
    public static final int STYLEABLE_26_INDEX_3 = 3;
    public static final int STYLEABLE_37_INDEX_1 = 1;
    public static final int STYLEABLE_42_INDEX_51 = 51;
    public static final int STYLEABLE_01_INDEX_5 = 5;
    public static final int STYLEABLE_07_INDEX_13 = 13;
    public static final int STYLEABLE_12_INDEX_4 = 4;
    public static final int STYLEABLE_20_INDEX_1 = 1;
    public static final int STYLEABLE_26_INDEX_4 = 4;
    public static final int STYLEABLE_37_INDEX_2 = 2;
    /**
     * Position 0 of STYLEABLE_42 is 16842766, the same value that opens STYLEABLE_16. The two
     * tables diverge at position 1 (16842906 here, 2130968655 there), so STYLEABLE_16 positions
     * must not be applied to STYLEABLE_42.
     */
    public static final int STYLEABLE_42_INDEX_0 = 0;
    public static final int STYLEABLE_42_INDEX_52 = 52;
    public static final int STYLEABLE_01_INDEX_6 = 6;
    public static final int STYLEABLE_07_INDEX_14 = 14;
    public static final int STYLEABLE_12_INDEX_5 = 5;
    public static final int STYLEABLE_26_INDEX_5 = 5;
    public static final int STYLEABLE_37_INDEX_3 = 3;
    public static final int STYLEABLE_42_INDEX_1 = 1;
    public static final int STYLEABLE_42_INDEX_55 = 55;
    public static final int STYLEABLE_01_INDEX_7 = 7;
    public static final int STYLEABLE_07_INDEX_15 = 15;
    public static final int STYLEABLE_12_INDEX_6 = 6;
    public static final int STYLEABLE_21_INDEX_0 = 0;
    public static final int STYLEABLE_26_INDEX_6 = 6;
    public static final int STYLEABLE_37_INDEX_4 = 4;
    public static final int STYLEABLE_42_INDEX_2 = 2;
    public static final int STYLEABLE_42_INDEX_56 = 56;
    public static final int STYLEABLE_07_INDEX_16 = 16;
    public static final int STYLEABLE_12_INDEX_7 = 7;
    /**
     * Reads 2130969645 from STYLEABLE_26. STYLEABLE_22 holds that value at position 19 and
     * STYLEABLE_36 at position 9, so each of the three tables reaches it through its own constant.
     */
    public static final int STYLEABLE_26_INDEX_10 = 10;
    public static final int STYLEABLE_37_INDEX_5 = 5;
    public static final int STYLEABLE_42_INDEX_3 = 3;
    public static final int STYLEABLE_42_INDEX_57 = 57;
    public static final int STYLEABLE_02_INDEX_0 = 0;
    public static final int STYLEABLE_07_INDEX_17 = 17;
    public static final int STYLEABLE_12_INDEX_8 = 8;
    public static final int STYLEABLE_22_INDEX_0 = 0;
    public static final int STYLEABLE_26_INDEX_11 = 11;
    public static final int STYLEABLE_37_INDEX_6 = 6;
    public static final int STYLEABLE_42_INDEX_4 = 4;
    public static final int STYLEABLE_42_INDEX_58 = 58;
    public static final int STYLEABLE_02_INDEX_1 = 1;
    public static final int STYLEABLE_07_INDEX_18 = 18;
    public static final int STYLEABLE_12_INDEX_9 = 9;
    public static final int STYLEABLE_22_INDEX_1 = 1;
    public static final int STYLEABLE_37_INDEX_7 = 7;
    public static final int STYLEABLE_42_INDEX_5 = 5;
    public static final int STYLEABLE_42_INDEX_59 = 59;
    public static final int STYLEABLE_07_INDEX_19 = 19;
    public static final int STYLEABLE_12_INDEX_10 = 10;
    public static final int STYLEABLE_22_INDEX_2 = 2;
    public static final int STYLEABLE_27_INDEX_0 = 0;
    public static final int STYLEABLE_42_INDEX_6 = 6;
    public static final int STYLEABLE_42_INDEX_60 = 60;
    public static final int STYLEABLE_03_INDEX_0 = 0;
    public static final int STYLEABLE_07_INDEX_20 = 20;
    public static final int STYLEABLE_12_INDEX_11 = 11;
    public static final int STYLEABLE_22_INDEX_3 = 3;
    public static final int STYLEABLE_27_INDEX_1 = 1;
    public static final int STYLEABLE_38_INDEX_0 = 0;
    public static final int STYLEABLE_42_INDEX_7 = 7;
    public static final int STYLEABLE_42_INDEX_61 = 61;
    public static final int STYLEABLE_03_INDEX_1 = 1;
    public static final int STYLEABLE_07_INDEX_21 = 21;
    public static final int STYLEABLE_12_INDEX_12 = 12;
    public static final int STYLEABLE_22_INDEX_4 = 4;
    public static final int STYLEABLE_42_INDEX_8 = 8;
    /**
     * Highest position declared in this class. STYLEABLE_42 has 63 entries, so 62 addresses its
     * last value, 2130969656. Any position of 63 or more used on that table throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int STYLEABLE_42_INDEX_62 = 62;
    public static final int STYLEABLE_03_INDEX_2 = 2;
    public static final int STYLEABLE_07_INDEX_22 = 22;
    public static final int STYLEABLE_12_INDEX_13 = 13;
    public static final int STYLEABLE_22_INDEX_5 = 5;
    public static final int STYLEABLE_28_INDEX_0 = 0;
    public static final int STYLEABLE_39_INDEX_0 = 0;
    public static final int STYLEABLE_42_INDEX_9 = 9;
    public static final int STYLEABLE_03_INDEX_3 = 3;
    public static final int STYLEABLE_07_INDEX_23 = 23;
    public static final int STYLEABLE_12_INDEX_14 = 14;
    public static final int STYLEABLE_22_INDEX_6 = 6;
    public static final int STYLEABLE_28_INDEX_1 = 1;
    public static final int STYLEABLE_39_INDEX_1 = 1;
    public static final int STYLEABLE_42_INDEX_10 = 10;
    /**
     * STYLEABLE_43 has three entries, 16842804 followed by two larger values, and positions 0 to 2
     * each have a constant. The value 16842804 also opens STYLEABLE_07 and STYLEABLE_31.
     */
    public static final int STYLEABLE_43_INDEX_0 = 0;
    public static final int STYLEABLE_03_INDEX_4 = 4;
    public static final int STYLEABLE_07_INDEX_24 = 24;
    public static final int STYLEABLE_12_INDEX_15 = 15;
    public static final int STYLEABLE_22_INDEX_7 = 7;
    public static final int STYLEABLE_39_INDEX_2 = 2;
    public static final int STYLEABLE_42_INDEX_11 = 11;
    public static final int STYLEABLE_43_INDEX_1 = 1;
    public static final int STYLEABLE_03_INDEX_5 = 5;
    public static final int STYLEABLE_07_INDEX_25 = 25;
    public static final int STYLEABLE_12_INDEX_16 = 16;
    public static final int STYLEABLE_22_INDEX_8 = 8;
    public static final int STYLEABLE_29_INDEX_0 = 0;
    public static final int STYLEABLE_39_INDEX_3 = 3;
    public static final int STYLEABLE_42_INDEX_12 = 12;
    public static final int STYLEABLE_43_INDEX_2 = 2;
    public static final int STYLEABLE_03_INDEX_6 = 6;
    public static final int STYLEABLE_07_INDEX_26 = 26;
    public static final int STYLEABLE_22_INDEX_9 = 9;
    public static final int STYLEABLE_29_INDEX_1 = 1;
    public static final int STYLEABLE_39_INDEX_4 = 4;
    public static final int STYLEABLE_42_INDEX_13 = 13;
    public static final int STYLEABLE_07_INDEX_27 = 27;
    public static final int STYLEABLE_13_INDEX_0 = 0;
    public static final int STYLEABLE_22_INDEX_10 = 10;
    public static final int STYLEABLE_39_INDEX_5 = 5;
    public static final int STYLEABLE_42_INDEX_14 = 14;
    public static final int STYLEABLE_04_INDEX_1 = 1;
    public static final int STYLEABLE_07_INDEX_28 = 28;
    public static final int STYLEABLE_13_INDEX_1 = 1;
    public static final int STYLEABLE_22_INDEX_11 = 11;
    public static final int STYLEABLE_30_INDEX_0 = 0;
    public static final int STYLEABLE_39_INDEX_6 = 6;
    public static final int STYLEABLE_42_INDEX_15 = 15;
    public static final int STYLEABLE_04_INDEX_2 = 2;
    public static final int STYLEABLE_07_INDEX_29 = 29;
    public static final int STYLEABLE_22_INDEX_12 = 12;
    public static final int STYLEABLE_30_INDEX_1 = 1;
    public static final int STYLEABLE_39_INDEX_7 = 7;
    public static final int STYLEABLE_42_INDEX_16 = 16;
    public static final int STYLEABLE_04_INDEX_3 = 3;
    public static final int STYLEABLE_07_INDEX_30 = 30;
    public static final int STYLEABLE_14_INDEX_0 = 0;
    public static final int STYLEABLE_22_INDEX_13 = 13;
    public static final int STYLEABLE_30_INDEX_2 = 2;
    public static final int STYLEABLE_39_INDEX_8 = 8;
    public static final int STYLEABLE_42_INDEX_17 = 17;
    public static final int STYLEABLE_04_INDEX_4 = 4;
    public static final int STYLEABLE_07_INDEX_31 = 31;
    public static final int STYLEABLE_14_INDEX_2 = 2;
    public static final int STYLEABLE_22_INDEX_14 = 14;
    public static final int STYLEABLE_39_INDEX_9 = 9;
    public static final int STYLEABLE_42_INDEX_18 = 18;
    public static final int STYLEABLE_04_INDEX_5 = 5;
    public static final int STYLEABLE_07_INDEX_32 = 32;
    public static final int STYLEABLE_14_INDEX_3 = 3;
    public static final int STYLEABLE_22_INDEX_15 = 15;
    public static final int STYLEABLE_31_INDEX_0 = 0;
    public static final int STYLEABLE_39_INDEX_10 = 10;
    public static final int STYLEABLE_42_INDEX_19 = 19;
    /**
     * Each table below is built once, when the class is initialized, and every reader shares that
     * one instance. The final modifier fixes the reference, not the elements, so a change to any
     * element is seen by all readers. STYLEABLE_01 holds eight values in ascending order: three
     * near 16.8 million, then five above two billion.
     */
    public static final int[] STYLEABLE_01 = {16842964, 16843919, 16844096, 2130968930, 2130968956, 2130969288, 2130969289, 2130969643};
    public static final int[] STYLEABLE_02 = {2130969286, 2130969287};
    public static final int[] STYLEABLE_03 = {2130968647, 2130968657, 2130968659, 2130969046, 2130969364, 2130969453, 2130969845};
    /**
     * Nine entries in ascending order. The STYLEABLE_04 position constants declared here run from
     * 1 to 8, covering 2130969035 through 2130969806; position 0 holds 16843065.
     */
    public static final int[] STYLEABLE_04 = {16843065, 2130969035, 2130969131, 2130969375, 2130969581, 2130969583, 2130969801, 2130969804, 2130969806};
    /**
     * Thirteen entries, with 16843840 first and then twelve larger values. Constants cover
     * positions 0 to 11, so STYLEABLE_05_INDEX_10 reads 2130969018 and STYLEABLE_05_INDEX_11 reads
     * 2130969559.
     */
    public static final int[] STYLEABLE_05 = {16843840, 2130968655, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968672, 2130968673, 2130968674, 2130969018, 2130969559, 2130969562};
    public static final int[] STYLEABLE_06 = {16843071, 16843072, 2130968716, 2130968717, 2130968718, 2130968720, 2130968721, 2130968722, 2130968830, 2130968831, 2130968833, 2130968834, 2130968836};
    /**
     * Forty-two entries in ascending order: seven small values, then 35 large ones. Positions 0 to
     * 41 are valid; for example, STYLEABLE_07_INDEX_40 reads 2130969730 and STYLEABLE_07_INDEX_41
     * reads the last entry, 2130969738.
     */
    public static final int[] STYLEABLE_07 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968728, 2130968729, 2130968732, 2130968733, 2130968735, 2130968736, 2130968737, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968750, 2130968751, 2130968752, 2130968754, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968944, 2130969037, 2130969113, 2130969119, 2130969529, 2130969559, 2130969562, 2130969586, 2130969730, 2130969738};
    public static final int[] STYLEABLE_08 = {2130968727, 2130968746, 2130968747, 2130968748, 2130969554, 2130969596, 2130969597};
    public static final int[] STYLEABLE_09 = {2130969132, 2130969134, 2130969135};
    public static final int[] STYLEABLE_10 = {2130968759, 2130968762};
    public static final int[] STYLEABLE_11 = {2130968760, 2130969356, 2130969555};
    /**
     * Seventeen entries, all above two billion. Positions 0 to 16 each have a constant, so
     * STYLEABLE_12_INDEX_16 reads the last value, 2130969790. Entries 3 to 9 are the consecutive
     * run 2130968958 through 2130968964.
     */
    public static final int[] STYLEABLE_12 = {2130968774, 2130968775, 2130968838, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130969368, 2130969537, 2130969539, 2130969644, 2130969777, 2130969778, 2130969790};
    public static final int[] STYLEABLE_13 = {2130969230, 2130969231};
    public static final int[] STYLEABLE_14 = {2130968773, 2130968930, 2130968965, 2130969037, 2130969586, 2130969594};
    public static final int[] STYLEABLE_15 = {2130968664, 2130968665};
    /**
     * Twenty-four entries, valid at positions 0 to 23. STYLEABLE_16_INDEX_22 reads 2130969586. The
     * same value is entry 39 of STYLEABLE_07 and entry 4 of STYLEABLE_14.
     */
    public static final int[] STYLEABLE_16 = {16842766, 2130968655, 2130968656, 2130968676, 2130968930, 2130968944, 2130968972, 2130968973, 2130969037, 2130969047, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969367, 2130969510, 2130969529, 2130969559, 2130969562, 2130969586, 2130969837};
    /**
     * A single entry, 2130968664, which is also the first of STYLEABLE_15's two entries.
     */
    public static final int[] STYLEABLE_17 = {2130968664};
    public static final int[] STYLEABLE_18 = {2130969201, 2130969293};
    public static final int[] STYLEABLE_19 = {16843017, 16843264, 2130969015};
    public static final int[] STYLEABLE_20 = {2130969128, 2130969133};
    public static final int[] STYLEABLE_21 = {16843296};
    /**
     * Twenty-one entries, valid at positions 0 to 20. The last two are read by
     * STYLEABLE_22_INDEX_19 (2130969645) and STYLEABLE_22_INDEX_20 (2130969646). Positions 1 to 4
     * hold the consecutive values 16843191 to 16843194.
     */
    public static final int[] STYLEABLE_22 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968655, 2130968656, 2130968847, 2130968930, 2130969110, 2130969114, 2130969116, 2130969117, 2130969120, 2130969121, 2130969529, 2130969559, 2130969562, 2130969645, 2130969646};
    public static final int[] STYLEABLE_23 = {2130968726, 2130969554, 2130969597};
    /**
     * Ten entries ending with 2130969872, the largest value in any table here. That value is
     * 16513775 below Integer.MAX_VALUE, so int arithmetic that adds more than that to it wraps to
     * a negative number.
     */
    public static final int[] STYLEABLE_24 = {16843277, 2130968878, 2130968879, 2130968880, 2130968881, 2130969439, 2130969518, 2130969870, 2130969871, 2130969872};
    public static final int[] STYLEABLE_25 = {16843191, 16843192, 16843193, 16843194, 2130969183, 2130969194, 2130969195, 2130969202, 2130969203, 2130969207};
    public static final int[] STYLEABLE_26 = {16843237, 2130968719, 2130968728, 2130968730, 2130968731, 2130968732, 2130969529, 2130969559, 2130969562, 2130969639, 2130969645, 2130969646};
    public static final int[] STYLEABLE_27 = {2130968706, 2130969838};
    /**
     * Holds the same two values as STYLEABLE_27, in the same order, but as a separate array
     * object. An == comparison between the two is false, and a change to one leaves the other as
     * it was. Position 0 or 1 gives the same value on both.
     */
    public static final int[] STYLEABLE_28 = {2130968706, 2130969838};
    public static final int[] STYLEABLE_29 = {2130969559, 2130969562};
    public static final int[] STYLEABLE_30 = {16843958, 16844159, 2130969292};
    public static final int[] STYLEABLE_31 = {16842804, 16844159, 2130969292};
    public static final int[] STYLEABLE_32 = {2130969434};
    public static final int[] STYLEABLE_33 = {2130969356};
    public static final int[] STYLEABLE_34 = {2130968671};
    /**
     * Ten entries, all above two billion and in ascending order. Positions 0 to 9 each have a
     * constant, from 2130968842 at position 0 to 2130968852 at position 9.
     */
    public static final int[] STYLEABLE_35 = {2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852};
    /**
     * Eleven entries, valid at positions 0 to 10. The first seven are the consecutive values
     * 2130968830 to 2130968836. STYLEABLE_36_INDEX_9 reads 2130969645 and STYLEABLE_36_INDEX_10
     * reads 2130969646.
     */
    public static final int[] STYLEABLE_36 = {2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130969559, 2130969562, 2130969645, 2130969646};
    public static final int[] STYLEABLE_37 = {16843039, 2130968614, 2130968630, 2130968652, 2130968655, 2130968656, 2130968930, 2130969362};
    public static final int[] STYLEABLE_38 = {2130969838};
    /**
     * Twenty-six entries, and every position from 0 to 25 has a constant. Entries 0 to 22 rise by
     * one, so the entry at position i equals 2130969670 + i for i up to 22. For example, position
     * 22 reads 2130969692, while STYLEABLE_39_INDEX_25 reads 2130969696.
     */
    public static final int[] STYLEABLE_39 = {2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969694, 2130969695, 2130969696};
    /**
     * Sixteen entries: twelve values below 16.9 million at positions 0 to 11, then four above two
     * billion. STYLEABLE_40_INDEX_12 reads 2130969003, the first of the larger group, and
     * STYLEABLE_40_INDEX_14 reads 2130969704.
     */
    public static final int[] STYLEABLE_40 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969003, 2130969013, 2130969704, 2130969733};
    public static final int[] STYLEABLE_41 = {2130969731};
    /**
     * The largest table, 63 entries in ascending order: three small values, then sixty above two
     * billion. As an example of reading across its runs, STYLEABLE_42_INDEX_55 reads 2130969631,
     * which starts a run of five consecutive values ending at position 59.
     */
    public static final int[] STYLEABLE_42 = {16842766, 16842906, 16843088, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968957, 2130969026, 2130969027, 2130969028, 2130969029, 2130969040, 2130969041, 2130969042, 2130969043, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969493, 2130969494, 2130969495, 2130969506, 2130969507, 2130969508, 2130969559, 2130969562, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969654, 2130969655, 2130969656};
    /**
     * Three entries. Only the first, 16842804, is below two billion, and positions 0 to 2 are read
     * through STYLEABLE_43_INDEX_0 to STYLEABLE_43_INDEX_2.
     */
    public static final int[] STYLEABLE_43 = {16842804, 2130968942, 2130968943};
}
