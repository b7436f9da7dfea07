package com.briroria.draritra.coach.client.lib3rd_map.geocode;

import com.briroria.draritra.coach.client.lib3rd_map.bean.EnumCoordType;

/**
 * Address lookup for a map provider. Results come only through the callbacks, and destroy must be
 * called once the searcher is no longer used.
 */
public interface IGeocodeSearch {
    /**
     * 地理编码查询
     * @param name     地址名称
     * @param city     城市
     * @param callback 查询结果回调
     */
    void geocodeQuery(String name, String city, IGeocodeSearchedCallback callback);

    /**
     * 逆地理编码查询
     * @param latitude      纬度
     * @param longitude     经度
     * @param radius        周边范围
     * @param type          经纬度坐标系类型(GPS WGS84等---GCJ02国测局坐标系)
     * @param callback      查询结果回调
     */
    void reGeocodeQuery(double latitude, double longitude, float radius, EnumCoordType type, IReGeocodeSearchedCallback callback);

    /**
     * 必须要在使用完成后调用此方法
     */
    void destroy();

}
