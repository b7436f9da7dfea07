package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event;

/**
 * Posted after the home page loads its orders in progress (the doing-order tab): how many there are, for the tab title.
 */
public class UpdateDoingOrderNumberEvent {

    private final int count;

    public UpdateDoingOrderNumberEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
