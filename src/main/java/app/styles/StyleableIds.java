/*
 * Public static final int arrays of attribute ids, one per kind of styled component, with no
 * methods. Code that reads styled attributes refers to each attribute by its index in the array
 * passed, so an entry's position matters as much as its value. The class is abstract, so it cannot
 * be instantiated directly.
 */
package app.styles;

// Attribute id arrays used for styled attribute lookups.
public abstract class StyleableIds {
    /**
     * Like every array here, this one lists its ids in ascending numeric order. That ordering is
     * what Android's styled-attribute lookup expects. A new id must be inserted at its sorted
     * position, which shifts the index of every later entry and of any index that refers to it.
     * This array holds 29 ids, indexed 0 to 28.
     */
    public static final int[] mainAttrs = new int[]{
            2130968652, 2130968659, 2130968660, 2130968897, 2130968898, 2130968899, 2130968900,
            2130968901, 2130968902, 2130968942, 2130968973, 2130968977, 2130969008, 2130969132,
            2130969140, 2130969146, 2130969147, 2130969151, 2130969171, 2130969193, 2130969323,
            2130969494, 2130969549, 2130969556, 2130969557, 2130969769, 2130969773, 2130969915,
            2130969929
    };
    /**
     * Has a single entry, so its only valid index is 0.
     */
    public static final int[] backgroundAttrs = new int[]{
        16842931
    };
    /**
     * Also a single entry, read at index 0.
     */
    public static final int[] colorAttrs = new int[]{
        16843071
    };
    /**
     * Shares several ids with mainAttrs but at different positions. For example, 2130969773 sits
     * at index 4 here and at index 26 in mainAttrs, so an index for one array must not be reused
     * with the other.
     */
    public static final int[] sizeAttrs = new int[]{
            2130968652, 2130968659, 2130968811, 2130969132, 2130969773, 2130969929
    };
    public static final int[] iconAttrs = new int[]{
            2130969039, 2130969177
    };
    /**
     * The single id below the 2130968000 range comes first, as ascending order requires.
     */
    public static final int[] paddingAttrs = new int[]{
            16842994, 2130968726, 2130968729, 2130969312, 2130969313, 2130969489, 2130969647,
            2130969655
    };
    public static final int[] gravityAttrs = new int[]{
            16843033, 2130969674, 2130969912, 2130969913
    };
    public static final int[] marginAttrs = new int[]{
            16843074, 2130969905, 2130969906, 2130969907
    };
    /**
     * 16842804 opens this array and also opens textAttrs and progressAttrs, so it is read at index
     * 0 in all three.
     */
    public static final int[] scrollAttrs = new int[]{
        16842804,
        16843117,
        16843118,
        16843119,
        16843120,
        16843666,
        16843667
    };
    public static final int[] textAttrs = new int[]{
            16842804, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130968989,
            2130968990, 2130968991, 2130968992, 2130968994, 2130968995, 2130968996, 2130968997,
            2130969014, 2130969072, 2130969108, 2130969118, 2130969220, 2130969305, 2130969824,
            2130969879
    };
    /**
     * The longest array here. Its ids run in ascending order from the two low values through the
     * long sorted run that follows, so any insertion moves many later indices.
     */
    public static final int[] themeAttrs = new int[]{
            16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
            2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605,
            2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968615,
            2130968620, 2130968621, 2130968622, 2130968623, 2130968644, 2130968698, 2130968718,
            2130968719, 2130968720, 2130968721, 2130968722, 2130968731, 2130968732, 2130968758,
            2130968769, 2130968825, 2130968826, 2130968827, 2130968829, 2130968830, 2130968831,
            2130968832, 2130968857, 2130968859, 2130968881, 2130968912, 2130968970, 2130968971,
            2130968972, 2130968979, 2130968984, 2130969001, 2130969002, 2130969005, 2130969006,
            2130969007, 2130969146, 2130969164, 2130969308, 2130969309, 2130969310, 2130969311,
            2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320,
            2130969321, 2130969322, 2130969522, 2130969523, 2130969524, 2130969548, 2130969550,
            2130969565, 2130969568, 2130969569, 2130969570, 2130969600, 2130969601, 2130969602,
            2130969603, 2130969665, 2130969666, 2130969781, 2130969847, 2130969849, 2130969850,
            2130969851, 2130969853, 2130969854, 2130969855, 2130969856, 2130969867, 2130969868,
            2130969932, 2130969933, 2130969935, 2130969936, 2130969975, 2130969989, 2130969990,
            2130969991, 2130969992, 2130969993, 2130969994, 2130969995, 2130969996, 2130969997,
            2130969998
    };
    /**
     * A single entry, read at index 0.
     */
    public static final int[] shadowAttrs = new int[]{
            2130968624
    };
    public static final int[] insetAttrs = new int[]{
            16843016, 2130968755, 2130968756, 2130968757
    };
    public static final int[] borderAttrs = new int[]{
            16843015, 2130968723, 2130968733, 2130968734
    };
    /**
     * Every id here is from the 2130968000 range, still kept in ascending order.
     */
    public static final int[] listAttrs = new int[]{
            2130968637, 2130968638, 2130968678, 2130968824, 2130968993, 2130969124, 2130969664,
            2130969890
    };
    public static final int[] rippleAttrs = new int[]{
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968977, 2130968982, 2130969406,
            2130969643
    };
    public static final int[] lineAttrs = new int[]{
        16843436,
        16843437
    };
    public static final int[] spinnerAttrs = new int[]{
        16842766,
        16842960,
        16843156,
        16843230,
        16843231,
        16843232
    };
    /**
     * The low ids fill indices 0 to 12 and the rest follow in order, so a low id added here would
     * shift every later index.
     */
    public static final int[] tabAttrs = new int[]{
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614,
            2130968626, 2130968896, 2130969157, 2130969158, 2130969502, 2130969641, 2130969938
    };
    public static final int[] searchAttrs = new int[]{
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969554,
            2130969763
    };
    public static final int[] ratingAttrs = new int[]{
            16843126, 16843465, 2130969511
    };
    public static final int[] switchAttrs = new int[]{
            2130969513, 2130969519
    };
    public static final int[] progressAttrs = new int[]{
            16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968629,
            2130968630, 2130968645, 2130968804, 2130968886, 2130968963, 2130969126, 2130969131,
            2130969139, 2130969159, 2130969223, 2130969561, 2130969562, 2130969597, 2130969598,
            2130969599, 2130969768, 2130969777, 2130969969, 2130969981
    };
    /**
     * 2130969549 is at index 4 here but at index 22 in mainAttrs, so each array needs its own
     * index for the same attribute.
     */
    public static final int[] seekAttrs = new int[]{
            16842930, 16843126, 16843131, 16843362, 2130969549
    };
    public static final int[] toolbarAttrs = new int[]{
            16843044, 16843045, 16843074, 2130969646, 2130969667, 2130969779, 2130969780,
            2130969782, 2130969899, 2130969900, 2130969901, 2130969944, 2130969954, 2130969955
    };
    /**
     * Every low id is placed before the four high ones, which keeps the array in ascending order.
     */
    public static final int[] frameAttrs = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, 2130969108, 2130969118, 2130969824, 2130969879
    };
    /**
     * Many of these ids also appear in mainAttrs, each at a different index from the one it has
     * there.
     */
    public static final int[] chipAttrs = new int[]{
            16842927, 16843072, 2130968724, 2130968812, 2130968813, 2130968897, 2130968898,
            2130968899, 2130968900, 2130968901, 2130968902, 2130969323, 2130969325, 2130969399,
            2130969407, 2130969491, 2130969492, 2130969549, 2130969769, 2130969771, 2130969772,
            2130969915, 2130969919, 2130969920, 2130969921, 2130969922, 2130969923, 2130969924,
            2130969926, 2130969927
    };
    public static final int[] menuAttrs = new int[]{
            16842752, 16842970, 2130969515, 2130969518, 2130969889
    };
    public static final int[] menuItemAttrs = new int[]{
            16842964, 2130968661, 2130968662
    };
    /**
     * Holds three ids in ascending order, read at indices 0 to 2.
     */
    public static final int[] menuViewAttrs = new int[]{
        16842960,
        16842994,
        16842995
    };
}
