package com.briroria.draritra.coach.client.lib_utils.other;

import java.util.List;

/**
 * List helpers.
 */
public class ListUtils {

    /**
     * True when the list is not null and index is a valid position in it.
     */
    public static boolean checkPositionRight(int index, List<?> list) {
        return list != null && index >= 0 && index < list.size();
    }
}
