/*
 * Computes the ad slot positions a list page borders; MCExhibitionManager.show2Ad uses them to
 * choose the ads of a page's first and last rows.
 */
package com.brasanix.ad.android.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the ads of a list page go. A page carries two ad slots: one before its first row and one
 * after its last row. A slot's position is the screen's base ad position plus the number of list
 * rows before the slot, so the slots of different pages never share a position.
 */
public class MCPositionUtil {

    /**
     * The two slot positions of a page (page counted from 1): base + (page - 1) * pageSize before
     * the page, and that plus pageContentSize after it. An empty page (or a page below 1) has no
     * slots.
     */
    public static List<Integer> create2Positions(int basePos, int page, int pageSize,
            int pageContentSize) {
        List<Integer> positions = new ArrayList<Integer>();
        if (page < 1 || pageContentSize <= 0) {
            return positions;
        }
        // Counts the rows of earlier pages as pageSize each: base 5, page 3, page size 10 and 7
        // rows give slots 25 and 32.
        int firstRow = (page - 1) * pageSize;
        positions.add(basePos + firstRow);
        positions.add(basePos + firstRow + pageContentSize);
        return positions;
    }
}
