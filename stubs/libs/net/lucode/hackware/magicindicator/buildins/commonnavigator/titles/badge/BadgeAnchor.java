// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge):
// the point of the title a badge is placed against.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    /** The title's top edge (vertical placement). */
    TOP,
    /** The title's horizontal centre (horizontal placement). */
    CENTER_X
}
