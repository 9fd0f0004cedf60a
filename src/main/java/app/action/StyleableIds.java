/*
 * Holds three fixed int arrays of attribute resource ids as public static fields. The class is
 * abstract and has no other members, so these fields are reached only through the class name.
 */
package app.action;

/**
 * 自定义属性的ID
 */
public abstract class StyleableIds {

    public static final int[] attrIdsFirst = new int[]{
            2130969151,
            2130969207,
            2130969769,
            2130969915,
            2130969971
    };

    public static final int[] attrIdsSecond = new int[]{
            2130969737,
            2130969738,
            2130969739,
            2130969740
    };

    public static final int[] attrIdsThird = new int[]{
            2130968705,
            2130969298,
            2130969299,
            2130969300,
            2130969566,
            2130969582,
            2130969583,
            2130969584,
            2130969589,
            2130969590,
            2130969940
    };

}
