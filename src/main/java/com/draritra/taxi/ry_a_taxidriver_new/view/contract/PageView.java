package com.draritra.taxi.ry_a_taxidriver_new.view.contract;

/**
 * @description Base page view contract.
 */
public interface PageView extends BaseView {
}
