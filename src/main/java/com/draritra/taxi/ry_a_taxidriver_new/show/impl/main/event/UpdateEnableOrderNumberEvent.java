package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event;

/**
 * Posted after the home page loads its orders waiting to be carried out (the enable-order tab): how many there are, for the tab title.
 */
public class UpdateEnableOrderNumberEvent {

    private final int count;

    public UpdateEnableOrderNumberEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
