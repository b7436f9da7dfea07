package com.briroria.draritra.coach.client.lib3rd_map.bean;

/**
 * One input tip (suggested place) for a typed keyword; latLng is null for tips without a point.
 */
public class TipMsg {
    private final String name;
    private final String address;
    private final String district;
    private final LatLngMsg latLng;

    public TipMsg(String name, String address, String district, LatLngMsg latLng) {
        this.name = name;
        this.address = address;
        this.district = district;
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }

    public LatLngMsg getLatLng() {
        return latLng;
    }
}
