package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.response;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

/**
 * description: 行驶证返回体
 */
public class OCRVehicleLicenseResponse extends BaseEntity {
}
