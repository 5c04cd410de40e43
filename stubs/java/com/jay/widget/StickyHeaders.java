// Stand-in for StickyHeaders (com.jay.widget): an adapter that says which rows stick to the top of the list.
package com.jay.widget;

public interface StickyHeaders {
    boolean isStickyHeader(int position);
}
