/*
 * Immutable holder for the address parts found for one position: the formatted text, province,
 * city, cityCode, district and adCode. All of them are set once in the constructor and read
 * through getters.
 */
package com.briroria.draritra.coach.client.lib3rd_map.bean;

/**
 * The address found for a position by a reverse geocode query.
 */
public class ReGeocodeAddressMsg {
    private final String formatAddress;
    private final String province;
    private final String city;
    private final String cityCode;
    private final String district;
    private final String adCode;

    /**
     * The arguments follow the field order. Because they are all Strings, swapping two of them
     * still compiles but fills the wrong fields.
     */
    public ReGeocodeAddressMsg(String formatAddress, String province, String city, String cityCode,
                               String district, String adCode) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.adCode = adCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }
}
