/*
 * Payload-free marker event whose class alone is what subscribers match on.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

public class ScanBindingCarSuccessEvent extends BaseEntity {
}
