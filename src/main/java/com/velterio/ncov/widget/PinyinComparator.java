/*
 * Orders NeiBean items by sort letter: "@" sorts before every other letter, "#" after every other
 * letter, and the rest use String.compareTo. For example, "@" against "A" gives -1 and "#" against
 * "Z" gives 1.
 */
package com.velterio.ncov.widget;

import com.velterio.ncov.entity.NeiBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<NeiBean> {
    @Override
    public int compare(NeiBean neiBean, NeiBean other) {
        // getSortLetter must not return null for either item.
        if (neiBean.getSortLetter().equals(other.getSortLetter())) {
            return 0;
        }
        if (neiBean.getSortLetter().equals("@") || other.getSortLetter().equals("#")) {
            return -1;
        } else if (neiBean.getSortLetter().equals("#") || other.getSortLetter().equals("@")) {
            return 1;
        } else {
            return neiBean.getSortLetter().compareTo(other.getSortLetter());
        }
    }
}
