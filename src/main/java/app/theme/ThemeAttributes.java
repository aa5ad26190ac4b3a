/*
 * Holds fixed tables of integer constants, one public static array per name, with no methods. The
 * abstract class cannot be instantiated directly and serves only as a namespace. Within each array
 * the values rise strictly, and every smaller value (around 16.8 million) comes before every
 * larger one (around 2.13 billion). The same constant can appear in several arrays. Because final
 * binds only the array reference, an element written by any caller would be seen by every other
 * reader.
 */
package app.theme;

public abstract class ThemeAttributes {
    /**
     * 24 entries in rising order. Inserting a value moves every later entry to a new index, so
     * anything that reads by index would then get a different value.
     */
    public static final int[] Card = {
        16843039,
        16843040,
        16843840,
        2130903119,
        2130903144,
        2130903145,
        2130903146,
        2130903147,
        2130903148,
        2130903150,
        2130903151,
        2130903152,
        2130903153,
        2130903557,
        2130903750,
        2130903751,
        2130903752,
        2130903888,
        2130903890,
        2130903891,
        2130903895,
        2130903967,
        2130903975,
        2130903979
    };

    /**
     * One entry, and 2130903206 appears in no other array here.
     */
    public static final int[] QMUIRoundLinearLayout = {
        2130903206
    };

    /**
     * 42 entries. 16842804 is shared with TextView, and 16842901 and 16842904 with Slider, while
     * 16842923 appears only here.
     */
    public static final int[] QMUIContinuousNestedScrollView = {
        16842804,
        16842901,
        16842904,
        16842923,
        16843039,
        16843087,
        16843237,
        2130903215,
        2130903216,
        2130903220,
        2130903221,
        2130903224,
        2130903225,
        2130903226,
        2130903228,
        2130903229,
        2130903230,
        2130903231,
        2130903232,
        2130903233,
        2130903234,
        2130903239,
        2130903240,
        2130903241,
        2130903243,
        2130903252,
        2130903253,
        2130903254,
        2130903255,
        2130903256,
        2130903257,
        2130903258,
        2130903458,
        2130903569,
        2130903583,
        2130903587,
        2130903949,
        2130903967,
        2130903975,
        2130903985,
        2130904128,
        2130904138
    };

    public static final int[] QMUIFloatLayout = {
        2130903248,
        2130903251
    };

    /**
     * The middle entry, 2130903781, is also the single entry of Menu.
     */
    public static final int[] QMUIRadiusImageView = {
        2130903249,
        2130903781,
        2130903966
    };

    public static final int[] QMUIRoundRelativeLayout = {
        2130903142,
        2130903143
    };

    /**
     * Its only entry, 2130903142, is also the first of QMUIRoundRelativeLayout's two entries.
     */
    public static final int[] MaterialCalendarItem = {
        2130903142
    };

    public static final int[] FloatingActionButton_Behavior_Layout = {
        16843017,
        16843264,
        2130903554
    };

    public static final int[] Badge = {
        16842964,
        16843191,
        16843192,
        16843193,
        16843194,
        16843237,
        2130903119,
        2130903120,
        2130903365,
        2130903442,
        2130903582,
        2130903584,
        2130903585,
        2130903586,
        2130903588,
        2130903589,
        2130903949,
        2130903967,
        2130903975,
        2130904033,
        2130904034,
        2130904183
    };

    public static final int[] QMUITouchableSpanTextView = {
        16842766,
        2130903213,
        2130903965,
        2130903998
    };

    public static final int[] ShapeableImageView = {
        16843277,
        2130903119,
        2130903393,
        2130903394,
        2130903395,
        2130903396,
        2130903874,
        2130903937,
        2130904258,
        2130904259,
        2130904260
    };

    public static final int[] DrawerLayout = {
        16843191,
        16843192,
        16843193,
        16843194,
        2130903610,
        2130903622,
        2130903623,
        2130903630,
        2130903631,
        2130903636
    };

    /**
     * These two values, 2130903967 and 2130903975, also appear together in Card,
     * QMUIContinuousNestedScrollView, Badge, FlowLayout, SearchView and TabLayout.
     */
    public static final int[] Toolbar = {
        2130903967,
        2130903975
    };

    public static final int[] QMUITabSegment = {
        16843958,
        16844159,
        2130903723
    };

    public static final int[] Chip = {
        2130903743,
        2130903745,
        2130903868,
        2130904042,
        2130904169
    };

    public static final int[] Menu = {
        2130903781
    };

    public static final int[] Navigation = {
        2130903149
    };

    /**
     * Runs consecutively from 2130903360 to 2130903370 except for 2130903365, which is absent here
     * and appears in Badge.
     */
    public static final int[] ProgressBar = {
        2130903360,
        2130903361,
        2130903362,
        2130903363,
        2130903364,
        2130903366,
        2130903367,
        2130903368,
        2130903369,
        2130903370
    };

    /**
     * Repeats Card's first five entries, 16843039 through 2130903144, then diverges at 2130903359.
     */
    public static final int[] FlowLayout = {
        16843039,
        16843040,
        16843840,
        2130903119,
        2130903144,
        2130903359,
        2130903967,
        2130903975
    };

    public static final int[] SearchView = {
        16843039,
        2130903075,
        2130903092,
        2130903116,
        2130903119,
        2130903120,
        2130903442,
        2130903801,
        2130903967,
        2130903975
    };

    public static final int[] Slider = {
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        16844165,
        2130903540,
        2130903550,
        2130904088,
        2130904137
    };

    public static final int[] SwitchMaterial = {
        2130904132
    };

    /**
     * 74 entries, the most in this class. It starts with seven values below 2130903162.
     */
    public static final int[] TabLayout = {
        16842766,
        16842906,
        16843039,
        16843071,
        16843088,
        16843095,
        16843098,
        2130903162,
        2130903163,
        2130903164,
        2130903165,
        2130903166,
        2130903167,
        2130903168,
        2130903169,
        2130903170,
        2130903171,
        2130903172,
        2130903371,
        2130903372,
        2130903373,
        2130903374,
        2130903375,
        2130903376,
        2130903379,
        2130903380,
        2130903448,
        2130903449,
        2130903450,
        2130903451,
        2130903452,
        2130903453,
        2130903454,
        2130903455,
        2130903461,
        2130903462,
        2130903463,
        2130903464,
        2130903465,
        2130903466,
        2130903468,
        2130903469,
        2130903473,
        2130903564,
        2130903565,
        2130903566,
        2130903567,
        2130903573,
        2130903574,
        2130903575,
        2130903576,
        2130903899,
        2130903900,
        2130903901,
        2130903902,
        2130903903,
        2130903912,
        2130903913,
        2130903914,
        2130903926,
        2130903927,
        2130903928,
        2130903967,
        2130903975,
        2130904014,
        2130904015,
        2130904016,
        2130904017,
        2130904018,
        2130904019,
        2130904020,
        2130904046,
        2130904047,
        2130904048
    };

    /**
     * Shares its first value, 16842804, with QMUIContinuousNestedScrollView. Its other two values
     * appear in no other array.
     */
    public static final int[] TextView = {
        16842804,
        2130903456,
        2130903457
    };
}
